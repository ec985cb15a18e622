/*
 * Shows the branch's top-selling products in a two-column grid, lets the user change the cart from
 * each product card, and keeps the cart badge and the shared CartService cart in step with the
 * server. Six NetworkManager instances, all created in loadVars with this fragment as listener,
 * send the requests. The two callbacks tell the replies apart by comparing which manager finished.
 * Product pages of fifty are fetched using the filter and sort values held in the shared
 * FilterService, merged into dataSourceProductos without repeating an articulo, and pushed to the
 * adapter by loadAdapter.
 */
package com.garvara.Views.Products

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garvara.Adapters.ProductsRecyclerAdapter
import com.garvara.BaseFragment
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_String
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase

import org.json.JSONObject

/**
 * Acts as the screen, as the receiver of every network reply, and as the listener for card events
 * from ProductsRecyclerAdapter. Each card action ends in one of the request methods, and each
 * successful reply ends in one of the onResponse methods.
 */
class MasVendidosFragment : BaseFragment(), NetworkManagerListener,
    ProductsRecyclerAdapter.ProductsListener {
    /**
     * Assigned in onActivityCreated. Any analytics call made before that, such as loadData running
     * before the activity is created, throws UninitializedPropertyAccessException because the
     * property is lateinit.
     */
    private lateinit var analytics: FirebaseAnalytics
    var firstLoad: Boolean = true
    /**
     * After the first loadAdapter this holds the same list object as dataSourceProductos. Clearing
     * one therefore clears the other.
     */
    var dataSource = ArrayList<Product>()
    /**
     * The merged product pages shown in the grid. refreshProducts empties it, and each page reply
     * appends only products whose articulo is not already present.
     */
    var dataSourceProductos = ArrayList<Product>()
    var adapter: ProductsRecyclerAdapter? = null
    /**
     * One-based page number sent as "page". onBottomReached raises it, a failed next-page request
     * lowers it again, and refreshProducts resets it to 1.
     */
    var paginationProducts = 1
    var limitProducts = 50
    /**
     * Cleared when a page returns fewer than limitProducts items. With 120 products in total,
     * pages return 50, 50 and 20, and the 20 stops further loading. With exactly 100, a third
     * request returns 0 items before loading stops.
     */
    var thereAreMoreProductsAvailable = true
    /**
     * Each request kind has its own manager so the callbacks can identify a reply by comparing
     * references. These stay null until loadVars runs, and every call goes through ?., so a
     * request made earlier is silently skipped.
     */
    var networkManagerProducts: NetworkManager? = null
    var networkManagerCartCounter: NetworkManager? = null
    var networkManagerAddItem: NetworkManager? = null
    var networkManagerRemoveItem: NetworkManager? = null
    var networkManagerReplaceQuantityCart: NetworkManager? = null
    var networkManagerCalculate: NetworkManager? = null
    /**
     * Each dialog belongs to one request kind. It is dismissed by that request's success or
     * failure handling and again in onDestroy.
     */
    var progressDialog: ProgressDialog? = null
    var progressDialogProducts: ProgressDialog? = null
    var progressDialogAdd: ProgressDialog? = null
    var progressDialogRe: ProgressDialog? = null
    var progressDialogrep: ProgressDialog? = null
    /**
     * Set by onBottomReached and cleared by every products reply or error, so only one next-page
     * request is in flight at a time.
     */
    var isLoadingMoreProducts = false
    /**
     * True only when the request comes from addProductPressed. Plus and minus taps set it false,
     * so they change the cart without a blocking dialog.
     */
    var showAddItemMessages = false
    /**
     * True only for deletePressed. minusPressed sets it false.
     */
    var showRemoveItemMessages = false
    /**
     * Mirrors of the sort choice. They are copied from FilterService each time the sort dialog
     * opens, so the initial true on azRbtn only matters until the first copy.
     */
    var zaRbtn = false
    var azRbtn = true
    var menorRbtn = false
    var mayorRbtn = false
    var exisRbtn = false
    /**
     * False from onActivityCreated until loadData sets it. The "no products found" snackbars are
     * shown only while it is true.
     */
    var masVenView = false
    var comesFromPreventista = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_mas_vendidos, container, false)
    }


    /**
     * Order matters here. loadVars creates the managers that getProducts and calculate use, and it
     * resets FilterService before the first products request reads it. Requests are sent only when
     * a branch office id is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shows the cached piece count at once. onResponseNetworkManagerCartCounter later replaces
        // it with the server value.
        requireView().findViewById<TextView>(R.id.cartTV)?.text =
            CartService.pieces.toString()
        analytics = Firebase.analytics
        masVenView = false
        loadVars()
        loadViews()
        loadListeners()
        if (User.branchOffice._id != "") {
            getProducts()
            calculate()
        }
    }

    /**
     * Refreshes the badge each time the screen returns. It reloads from page 1 when another screen
     * has set a FilterService flag. Neither flag is cleared here, so while applyFilter stays true
     * every resume reloads the list.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.cartTV)?.text =
            CartService.pieces.toString()
        if (User.branchOffice._id != "") {
            getCartCounter()
        }
        if (FilterService.applyFilter || FilterService.posicionMas) {
            refreshProducts()
        }
    }

    /**
     * Marks the screen as visible, which enables the empty-result snackbars, and logs a
     * screen_view event. The list reloads only when FilterService.posicionMas is set.
     */
    fun loadData() {
        requireView().findViewById<TextView>(R.id.cartTV)?.text =
            CartService.pieces.toString()
        masVenView = true
        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.SCREEN_NAME, "Top_Seller")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)
        if (firstLoad) {
            firstLoad = false
        }
        if (FilterService.posicionMas) {
            refreshProducts()
        }
    }

    /**
     * Resets the shared filter so this screen starts unfiltered. Sort 5 is the same value the
     * exisRBTN option applies in the sort dialog. It then creates the six managers, each with this
     * fragment as listener.
     */
    fun loadVars() {
        FilterService.applyFilter = false
        FilterService.posicionMas = false
        FilterService.laboratoryId = ""
        FilterService.pharmaceuticalFormId = ""
        FilterService.productsSort(5)
        this.networkManagerProducts =
            NetworkManager(this.activity, this.activity)
        this.networkManagerProducts!!.listener = this
        this.networkManagerCartCounter =
            NetworkManager(this.activity, this.activity)
        this.networkManagerCartCounter!!.listener = this
        this.networkManagerAddItem =
            NetworkManager(this.activity, this.activity)
        this.networkManagerAddItem!!.listener = this
        this.networkManagerRemoveItem =
            NetworkManager(this.activity, this.activity)
        this.networkManagerRemoveItem!!.listener = this
        this.networkManagerReplaceQuantityCart =
            NetworkManager(this.activity, this.activity)
        this.networkManagerReplaceQuantityCart!!.listener = this
        this.networkManagerCalculate =
            NetworkManager(this.activity, this.activity)
        this.networkManagerCalculate!!.listener = this

    }

    /**
     * The header shows a text label in place of the image. That label also opens search, through
     * loadListeners.
     */
    fun loadViews() {
        requireView().findViewById<ImageView>(R.id.nav_header_image).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.nav_header_txt).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.nav_header_txt).text =
            "Más destacados"
        requireView().findViewById<TextView>(R.id.cartTV)?.text =
            CartService.pieces.toString()
    }

    /**
     * Wires three search entry points, the drawer, the cart screen, pull-to-refresh, filtering and
     * sorting. The drawer opens only when the host activity is a MainActivity. With any other host
     * the safe cast yields null and the tap does nothing.
     */
    fun loadListeners() {
        requireView().findViewById<TextView>(R.id.nav_header_txt)?.setOnClickListener {
            startActivity(Intent(this.activity, SearchProducts::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.searchBar)?.setOnClickListener {
            startActivity(Intent(this.activity, SearchProducts::class.java))
        }
        requireView().findViewById<Button>(R.id.searchBtn)?.setOnClickListener {
            startActivity(Intent(this.activity, SearchProducts::class.java))
        }
        requireView().findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            (this.activity as? MainActivity)?.openDrawer()
        }
        requireView().findViewById<RelativeLayout>(R.id.rightNavView)?.setOnClickListener {
            startActivity(Intent(this.activity, CarritoActivity::class.java))
        }
        // Pull-to-refresh clears any filter and restores sort 5 before reloading. The spinner
        // stops in the products reply or error handler.
        requireView().findViewById<SwipeRefreshLayout>(R.id.productsMasVendSwipeRefresh)?.setOnRefreshListener {
                FilterService.productsSort(5)
            FilterService.laboratoryId = ""
            FilterService.pharmaceuticalFormId = ""
            FilterService.applyFilter = false
            refreshProducts()
        }
            // The extra marks this screen as the origin. getProducts sends laboratory and form
            // filters only when FilterService.fromView also equals "MAS_VENDIDOS", so a filter set
            // for another origin is not applied here.
            requireView().findViewById<LinearLayout>(R.id.filtrarMasVend)?.setOnClickListener {
                val intent = Intent(activity, FiltrarProductoActivity::class.java)
                intent.putExtra("fromView", "MAS_VENDIDOS")
                startActivity(intent)
            }
            requireView().findViewById<LinearLayout>(R.id.ordenarMasVend)?.setOnClickListener {
                // The dialog is inflated anew on each tap, so listeners from an earlier opening
                // never carry over.
                val dialogoOrdenar =  View.inflate(activity, R.layout.dialog_ordenar_produ,null)
                val orden = AlertDialog.Builder(this.activity)
                orden.setView(dialogoOrdenar)
                val dialog = orden.create()
                dialog.show()
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialogoOrdenar.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn)
                    .setOnClickListener {
                        dialog.dismiss()
                    }
                // Preselects the radio button for the sort currently stored in FilterService.
                this.mayorRbtn = FilterService.mayorRbtn
                this.menorRbtn = FilterService.menorRbtn
                this.azRbtn = FilterService.azRbtn
                this.zaRbtn = FilterService.zaRbtn
                this.exisRbtn = FilterService.exisRbtn
                if (this.mayorRbtn) {
                    dialogoOrdenar.findViewById<RadioButton>(R.id.mayorRBTN)?.let {
                        it.isChecked = true
                    }
                }
                if (this.menorRbtn) {
                    dialogoOrdenar.findViewById<RadioButton>(R.id.menorRBTN)?.let {
                        it.isChecked = true
                    }
                }
                if (this.azRbtn) {
                    dialogoOrdenar.findViewById<RadioButton>(R.id.azRBTN)?.let {
                        it.isChecked = true
                    }
                }
                if (this.zaRbtn) {
                    dialogoOrdenar.findViewById<RadioButton>(R.id.zaRBTN)?.let {
                        it.isChecked = true
                    }
                }
                if (this.exisRbtn) {
                    dialogoOrdenar.findViewById<RadioButton>(R.id.exisRBTN)?.let {
                        it.isChecked = true
                    }
                }
                // Every checked change replaces the confirm button's click action with the sort
                // for the option just checked: 1 for mayor, 2 for menor, 3 for az, 4 for za and 5
                // for exis. The preselected button is checked before this listener is attached, so
                // confirm gets an action only after the user checks an option.
                dialogoOrdenar.findViewById<RadioGroup>(R.id.radioBtnGroupOrder)
                    ?.setOnCheckedChangeListener { _, checkedId ->
                        if (checkedId == R.id.mayorRBTN) {
                            dialogoOrdenar.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                                .setOnClickListener {
                                    FilterService.productsSort(1)
                                    refreshProducts()
                                    dialog.dismiss()
                                }
                        }
                        if (checkedId == R.id.menorRBTN) {
                            dialogoOrdenar.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                                .setOnClickListener {
                                    FilterService.productsSort(2)
                                    refreshProducts()
                                    dialog.dismiss()
                                }
                        }
                        if (checkedId == R.id.azRBTN) {
                            dialogoOrdenar.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                                .setOnClickListener {
                                    FilterService.productsSort(3)
                                    refreshProducts()
                                    dialog.dismiss()
                                }
                        }
                        if (checkedId == R.id.zaRBTN) {
                            dialogoOrdenar.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                                .setOnClickListener {
                                    FilterService.productsSort(4)
                                    refreshProducts()
                                    dialog.dismiss()
                                }
                        }
                        if (checkedId == R.id.exisRBTN) {
                            dialogoOrdenar.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                                .setOnClickListener {
                                    FilterService.productsSort(5)
                                    refreshProducts()
                                    dialog.dismiss()
                                }
                        }
                    }
        }
        }
    /**
     * Asks for the cart's piece total. The reply updates both the badge and CartService.pieces.
     */
    fun getCartCounter() {
        val params =
            "?razonSocialId=" + User.razonSocial._id + "&" +
                    "sucursalId=" + User.branchOffice._id + "&" +
                    "userId=" + User._id
        networkManagerCartCounter?.dispatcherGETService(NetworkManager.urlCartTotalAndPieces + params)
    }

    /**
     * Starts paging over from page 1 with an empty list, so the reply replaces the grid instead of
     * merging into it. It also reloads the cart so the cards redraw alongside the new list.
     */
    fun refreshProducts() {
        dataSourceProductos.clear()
        paginationProducts = 1
        limitProducts = 50
        thereAreMoreProductsAvailable = true
        getProducts()
        calculate()
    }

    /**
     * Fetches the current cart. The reply is stored in CartService.cart.products and the grid is
     * redrawn.
     */
    fun calculate() {
        val params = "?" +
                "razonSocialId=" + User.razonSocial._id + "&" +
                "sucursalId=" + User.branchOffice._id
        networkManagerCalculate?.dispatcherGETService(NetworkManager.urlGetCart + params)
    }

    /**
     * The first call creates the adapter, attaches it to the RecyclerView and sets a two-column
     * vertical grid. Later calls only hand over the list and redraw all items. It needs the
     * fragment's view, because requireView throws without one.
     */
    fun loadAdapter() {
        this.dataSource = dataSourceProductos
        if (this.adapter == null) {
            this.adapter = ProductsRecyclerAdapter(this.activity, true, this.dataSource)
            adapter?.hideFavorite = true
            this.adapter!!.listener = this
            requireView().findViewById<RecyclerView>(R.id.masVendRecyclerView)?.adapter = this.adapter
            val layoutManager = GridLayoutManager(this.activity, 2, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.masVendRecyclerView).layoutManager = layoutManager
        }
        adapter?.dataSource = this.dataSource
        adapter?.notifyDataSetChanged()
    }

    /**
     * When User.forceUpdate is true, no dialog is shown and no request is sent. Otherwise a
     * non-cancelable dialog blocks the screen until the products reply or error dismisses it.
     */
    fun getProducts() {
        if (!User.forceUpdate){
            progressDialogProducts = ProgressDialog(activity)
            progressDialogProducts!!.setCancelable(false);
            progressDialogProducts!!.setTitle("Cargando productos")
            progressDialogProducts!!.setMessage("Más destacados")
            progressDialogProducts!!.show()
            val params = JSONObject()
            params.put("limit", limitProducts)
            params.put("page", paginationProducts)
            // The filter ids are added only for a filter started from this screen. Otherwise the
            // request carries no laboratory or form restriction.
            if (FilterService.applyFilter && FilterService.fromView == "MAS_VENDIDOS") {
                params.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
                params.put("laboratorio", FilterService.laboratoryId)
            }
            params.put("innerBranchId", User.branchOffice.innerBranchId)
            // The sort and stock options come from FilterService, so a sort chosen on another
            // screen sharing that service also applies here.
            params.put("existencia", FilterService.exisRbtn)
            params.put("sort", FilterService.sort)
            params.put("fieldSort", FilterService.fieldSort)
            params.put("razonSocialId", User.razonSocial._id)
            params.put("sucursalId", User.branchOffice._id)
            networkManagerProducts?.dispatcherService(NetworkManager.urlProductosMas, params)
        }
    }

    /**
     * Logs add_to_cart with one item bundle and currency fixed to MXN. It is called from
     * onResponseNetworkManagerAddItem with the values stored in AddToCart.
     */
    fun addCartAnalytics(id:String, name:String, price:Float){
        val product = Bundle()
        product.putString("item_id", id)
        product.putString("item_name", name)
        product.putFloat("price", price)
        val params = ParametersBuilder()
        params.param("currency", "MXN")
        params.param("items", product)
        analytics.logEvent("add_to_cart", params.bundle)
    }

    /**
     * Mirror of addCartAnalytics for the remove_from_cart event, called from
     * onResponseNetworkManagerRemoveItem.
     */
    fun removeCartAnalytics(id:String, name:String, price:Float){
        val product = Bundle()
        product.putString("item_id", id)
        product.putString("item_name", name)
        product.putFloat("price", price)
        val params = ParametersBuilder()
        params.param("currency", "MXN")
        params.param("items", product)
        analytics.logEvent("remove_from_cart", params.bundle)
    }

    /**
     * Sends a fixed quantity to add for one SKU. A dialog is shown only when showAddItemMessages
     * was set by the caller, and the reply handler reads AddToCart for analytics.
     */
    fun addItem(quantity: Int, sku: String) {
        if (showAddItemMessages){
            progressDialogAdd = ProgressDialog(activity)
            progressDialogAdd!!.setCancelable(false);
            progressDialogAdd!!.setTitle("Agregando a carrito")
            progressDialogAdd!!.show()
        }
        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("quantity", quantity)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("userId", User._id)
        params.put("ofertaLoteId", "")
        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, params)
    }

    /**
     * Same request shape as addItem, sent to the remove endpoint. deletePressed passes the
     * quantity it receives and minusPressed passes 1.
     */
    fun removeItem(quantity: Int, sku: String) {
        if (showRemoveItemMessages){
            progressDialogRe = ProgressDialog(activity)
            progressDialogRe!!.setCancelable(false);
            progressDialogRe!!.setTitle("Quitando de carrito")
            progressDialogRe!!.show()
        }
        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("quantity", quantity)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("userId", User._id)
        params.put("ofertaLoteId", "")
        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, params)
    }

    /**
     * Unlike addItem and removeItem, this always shows a blocking dialog. The request carries no
     * ofertaLoteId.
     */
    fun replaceProductQuantity(quantity: Int, sku: String) {
        progressDialogrep = ProgressDialog(activity)
        progressDialogrep!!.setCancelable(false);
        progressDialogrep!!.setTitle("Actualizando carrito")
        progressDialogrep!!.show()
        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("userId", User._id)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("quantity", quantity)
        networkManagerReplaceQuantityCart?.dispatcherService(NetworkManager.urlReplaceQuantityCart, params)
    }

    /**
     * Logs select_item for this list, then opens the detail screen by SKU with "MASVEN" as its
     * origin.
     */
    override fun productClicked(product: Product) {
        val params = ParametersBuilder()
        params.param(
            "item_list_name",
            "TopSeller_Products"
        )
        params.param(
            "item_id",
            product._id
        )
        params.param("item_name", product.descripcion)
        analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM,
            params.bundle
        )
        val intent = Intent(this.activity, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)
        intent.putExtra("from_offer", "MASVEN")
        startActivity(intent)
    }

    /**
     * AddToCart holds the product's id, name and price so the reply handler can log analytics. It
     * must be filled before the request is sent, and it is reset to empty values after a
     * successful reply.
     */
    override fun minusPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        this.showRemoveItemMessages = false
        removeItem(1, product.articuloSKU)
    }

    /**
     * Adds one unit without a dialog. addProductPressed sends the same request but shows a dialog.
     */
    override fun plusPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        this.showAddItemMessages = false
        addItem(1, product.articuloSKU)
    }

    override fun addProductPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        this.showAddItemMessages = true
        addItem(1, product.articuloSKU)
    }

    /**
     * Performs the same steps as productClicked: it logs the same event and opens the same detail
     * screen.
     */
    override fun revProductPressed(product: Product) {
        val params = ParametersBuilder()
        params.param(
            "item_list_name",
            "TopSeller_Products"
        )
        params.param(
            "item_id",
            product._id
        )
        params.param("item_name", product.descripcion)
        analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM,
            params.bundle
        )
        val intent = Intent(this.activity, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)
        intent.putExtra("from_offer", "MASVEN")
        startActivity(intent)
    }

    /**
     * The guard keeps scroll events that arrive while a page is loading, or after the last page,
     * from sending more requests.
     */
    override fun onBottomReached() {
        if (this.thereAreMoreProductsAvailable && !this.isLoadingMoreProducts) {
            this.isLoadingMoreProducts = true
            // The page is advanced before the request is sent, and a request that fails with a
            // network error rolls it back, so the next bottom-reached event asks for the failed
            // page again.
            this.paginationProducts++
            getProducts()
        }
    }

    /**
     * Only the new quantity and the SKU are sent. quantityRemove is not used.
     */
    override fun replaceProduct(
        producto: Product,
        quantity: Int,
        quantityRemove: Int
    ) {
        this.replaceProductQuantity(quantity, producto.articuloSKU)
    }

    /**
     * Removes the given quantity with a blocking dialog. The shown snackbar comes from the reply
     * message.
     */
    override fun deletePressed(producto: Product, quantity: Int) {
        AddToCart.id = producto.articuloSKU
        AddToCart.nombre = producto.descripcion
        AddToCart.precio = producto.precioMB
        this.showRemoveItemMessages = true
        removeItem(quantity, producto.articuloSKU)
    }

    /**
     * Each branch undoes the loading state of its own request only. The cart counter and calculate
     * branches dismiss progressDialog, which nothing here creates.
     */
    override fun networkManagerFinishWithError(
        manager: NetworkManager,
        error: CustomError
    ) {
        if (manager == networkManagerProducts) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.productsMasVendSwipeRefresh)?.isRefreshing = false
            // For example, if loading page 3 fails, the page goes back to 2, and the next
            // bottom-reached event asks for 3 again. Page 1 is never lowered.
            if (isLoadingMoreProducts && paginationProducts > 1) paginationProducts--
            isLoadingMoreProducts = false
            progressDialogProducts?.dismiss()
            // A products error hides the list and shows the empty state only when no products
            // are loaded yet; a failed next-page load keeps the products already showing.
            if (dataSourceProductos.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.produMasVend)?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.sinProduMas)?.visibility =
                    View.VISIBLE
            }
            showSnackBarError("Lo sentimos, no se pudieron obtener productos. " + error.errorMessage)
        }
        if (manager == networkManagerAddItem) {
            progressDialogAdd?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo agregar el producto. " + error.errorMessage)
        }
        if (manager == networkManagerRemoveItem) {
            progressDialogRe?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo eliminar el producto. " + error.errorMessage)
        }
        if (manager == networkManagerCartCounter) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. " + error.errorMessage)
        }
        if (manager == networkManagerReplaceQuantityCart) {
            progressDialogrep?.dismiss()
        }
        if (manager == networkManagerCalculate) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. " + error.errorMessage)

        }
    }

    /**
     * Every reply passes through one try block. An exception from any handler, such as a missing
     * key read with getJSONObject, is caught here and shown as a snackbar. In that case the
     * handler's later steps, including its dialog dismissal, are skipped.
     */
    override fun networkManagerFinishWithResult(
        manager: NetworkManager,
        result: JSONObject
    ) {
        try{
            // get_String is given "" as its fallback, so a reply without a code falls into the
            // non-success branch.
            val status =
                result.get_JSONObject("status")
            val code =
                status.get_String("code", "")
            val message =
                status.get_String("message", "")
            // Only the status code "0000" is treated as success. Any other code shows its message,
            // and only closes the progress dialog and loading state of that request.
            if (code == "0000") {
                if (manager == networkManagerProducts) {
                    onResponseNetworkManagerProducts(result, message)
                } else if (manager == networkManagerAddItem) {
                    onResponseNetworkManagerAddItem(result, message)
                } else if (manager == networkManagerRemoveItem) {
                    onResponseNetworkManagerRemoveItem(result, message)
                } else if (manager == networkManagerCartCounter) {
                    onResponseNetworkManagerCartCounter(result, message)
                } else if (manager == networkManagerCalculate) {
                    onResponseNetworkManagerCalculate(result, message)
                } else if (manager == networkManagerReplaceQuantityCart) {
                    onResponseNetworkManagerReplaceQuantityCart(result, message)
                }
            } else {
                // The cart counter and calculate requests have no dialog of their own, so for them
                // a non-success code only shows the message.
                if (manager == networkManagerProducts) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.productsMasVendSwipeRefresh)?.isRefreshing = false
                    isLoadingMoreProducts = false
                    progressDialogProducts?.dismiss()
                } else if (manager == networkManagerAddItem) {
                    progressDialogAdd?.dismiss()
                } else if (manager == networkManagerRemoveItem) {
                    progressDialogRe?.dismiss()
                } else if (manager == networkManagerReplaceQuantityCart) {
                    progressDialogrep?.dismiss()
                }
                showSnackBarError("Error: $message")
            }
        }catch(exe: Exception){
            showSnackBarError("Error: $exe")
        }
    }

    /**
     * Clears the loading state before parsing, so a reply that later fails to parse still allows
     * the next bottom-reached request.
     */
    fun onResponseNetworkManagerProducts(result: JSONObject, message: String) {
        progressDialogProducts?.dismiss()
        requireView().findViewById<SwipeRefreshLayout>(R.id.productsMasVendSwipeRefresh)?.isRefreshing = false
        isLoadingMoreProducts = false
        val resultProducto =
            result.get_JSONObject("result")
        val totalProductos =
            resultProducto.get_Int("total")
        // The label shows the server's total count, not how many products are loaded. With 120 in
        // total and one page loaded, it reads 120 while the grid holds 50.
        requireView().findViewById<TextView>(R.id.cantProduMasVend)?.text = totalProductos.toString()
        if (resultProducto != null) {
            if (resultProducto.has("result")) {
                val jsonResult =
                    resultProducto.get_JSONArray("result")
                if (jsonResult != null) {
                    // A short page ends paging. A full page of exactly limitProducts items leaves
                    // it on, so one more request follows.
                    if (jsonResult.length() < limitProducts) {
                        thereAreMoreProductsAvailable = false
                    }
                }
                if (jsonResult != null) {
                    if (jsonResult.length() > 0) {
                        requireView().findViewById<LinearLayout>(R.id.produMasVend)?.visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.sinProduMas)?.visibility = View.GONE
                        // New products are appended after those from earlier pages, keeping page
                        // order in the grid.
                        for (i in 0..jsonResult.length() - 1) {
                            val resultProduct =
                                jsonResult.get_JSONObject(i)
                            val product = Product(resultProduct)
                            // Add only products whose articulo is not already listed
                            if (dataSourceProductos.size > 0) {
                                var contains = false
                                // Linear scan over the whole list for each incoming product.
                                // Merging 50 products into 100 already loaded takes up to 5000
                                // comparisons.
                                for (j in 0..dataSourceProductos.size - 1) {
                                    val existingProduct =
                                        dataSourceProductos[j]
                                    if (existingProduct.articulo == product.articulo) {
                                        contains = true
                                    }
                                }
                                if (!contains) {
                                    dataSourceProductos.add(product)
                                }
                            } else {
                                dataSourceProductos.add(product)
                            }
                        }
                    } else if (dataSourceProductos.isEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.produMasVend)?.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.sinProduMas)?.visibility =
                            View.VISIBLE
                        if (this.masVenView) {
                            // The message points to the filter only when the filter came from this
                            // screen. Otherwise it is a plain "no products" message.
                            if (FilterService.applyFilter && FilterService.fromView == "MAS_VENDIDOS") {
                                showSnackBarError("No se encontraron productos.\nIntenta otro filtro")
                                progressDialogProducts?.dismiss();
                            } else {
                                showSnackBarError("No se encontraron productos")
                            }
                        }
                    }
                }
                // Runs for empty pages too, so after refreshProducts has cleared the list an empty
                // reply also empties the grid.
                loadAdapter()
            } else {
                showSnackBarError("Error: $message")
            }
        }
    }

    /**
     * A missing products array stores an empty list in CartService.cart.products rather than
     * leaving the old cart in place.
     */
    fun onResponseNetworkManagerCalculate(
        result: JSONObject,
        message: String
    ) {
        val resultCart =
            result.get_JSONObject("result")
        val productos =
            resultCart.get_JSONArray("products")
        val products = ArrayList<Product>()
        if (productos != null) {
            for (i in 0..productos.length() - 1) {
                val resultProduct =
                    productos.get_JSONObject(i)
                val product = Product(resultProduct)
                products.add(product);
            }
        }
        CartService.cart.products = products
        loadAdapter()
    }

    /**
     * The order matters. Analytics reads AddToCart before it is reset, then the badge is refreshed
     * by a separate counter request, the grid is redrawn, and the dialog is dismissed last.
     */
    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String) {
        val resultCart = result.getJSONObject("result")
        val productos = resultCart.getJSONArray("products")
        val products = ArrayList<Product>()
        for (i in 0..productos.length() - 1) {
            val resultProduct =
                productos.get_JSONObject(i)
            val product = Product(resultProduct)
            products.add(product);
        }
        CartService.cart.products = products
        addCartAnalytics(AddToCart.id,AddToCart.nombre,AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0
        getCartCounter()
        showSnackBarInfo(message)
        loadAdapter()
        progressDialogAdd?.dismiss()
    }

    fun onResponseNetworkManagerRemoveItem(
        result: JSONObject,
        message: String
    ) {
        // Unlike the calculate reply, this reads with getJSONObject and getJSONArray. A missing
        // key throws and is handled by the catch in networkManagerFinishWithResult.
        val resultCart = result.getJSONObject("result")
        val productos = resultCart.getJSONArray("products")
        val products = ArrayList<Product>()
        for (i in 0..productos.length() - 1) {
            val resultProduct =
                productos.get_JSONObject(i)
            val product = Product(resultProduct)
            products.add(product)
        }
        CartService.cart.products = products
        removeCartAnalytics(AddToCart.id,AddToCart.nombre,AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0
        getCartCounter()
        showSnackBarInfo(message)
        loadAdapter()
        progressDialogRe?.dismiss()
    }

    fun onResponseNetworkManagerReplaceQuantityCart(
        result: JSONObject,
        message: String
    ) {
        // Here "result" is an array. The first element is turned into a string and parsed back
        // into an object, and an empty array throws at index 0.
        val result1 = result.getJSONArray("result")
        val result2 = result1[0].toString()
        val resultCart = JSONObject(result2)
        val productos = resultCart.getJSONArray("products")
        val products = ArrayList<Product>()
        for (i in 0..productos.length() - 1) {
            val resultProduct =
                productos.get_JSONObject(i)
            val product = Product(resultProduct)
            products.add(product);
        }
        CartService.cart.products = products
        this.getCartCounter()
        this.showSnackBarInfo(message)
        // Only redraws the existing adapter without handing over a list. If the adapter was never
        // created, nothing redraws.
        adapter?.notifyDataSetChanged()
        progressDialogrep?.dismiss()
    }

    /**
     * The badge and CartService.pieces are set only when "result" is present. getInt throws if
     * "pieces" is missing.
     */
    fun onResponseNetworkManagerCartCounter(
        result: JSONObject,
        message: String
    ) {
        val resultCart =
            result.get_JSONObject("result")
        if (resultCart != null) {
            requireView().findViewById<TextView>(R.id.cartTV).text =
                resultCart.getInt("pieces").toString()
        }
        if (resultCart != null) {
            CartService.pieces = resultCart.getInt("pieces")
        }
    }

    /**
     * Dismisses every dialog that may still be open so none outlives the fragment. Requests still
     * in flight can still call back afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialogProducts?.dismiss()
        progressDialogrep?.dismiss()
        progressDialog?.dismiss()
        progressDialogAdd?.dismiss()
        progressDialogRe?.dismiss()
    }
}
