/*
 * Shows a paged two-column grid of offer products for one offer type passed in the launching
 * intent, and lets the user sort, filter, search and change cart quantities from it. Six
 * NetworkManager instances, all reporting to this activity, carry the product, cart-total,
 * cart-contents and add, remove and replace requests. networkManagerFinishWithResult tells their
 * replies apart by instance and routes each one to its own handler. Product pages build up in
 * dataSourceProductos, which the adapter shares by reference, while cart contents are written to
 * the shared CartService. Sort and filter choices live in the shared FilterService, which
 * getProducts reads when it builds each request body.
 */
package com.garvara.Views.Ofertas

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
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
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import org.json.JSONObject

/**
 * Acts as the listener for the product grid's adapter callbacks and for every NetworkManager it
 * creates, so all user actions and server replies come back through this one instance.
 */
class OffersActivity : BaseActivity(), NetworkManagerListener,
    ProductsRecyclerAdapter.ProductsListener {

    /**
     * Set in onCreate before any event is logged; the analytics helpers and click handlers expect
     * it to be set already.
     */
    private lateinit var analytics: FirebaseAnalytics

    /**
     * True while a load-more page request is in flight. onBottomReached asks for no further page
     * until the products reply, a failed status or a network error sets it back to false.
     */
    var isLoadingMoreProducts = false

    /**
     * Created once, by the first loadAdapter call, and reused after that; later calls only swap
     * its list and notify it.
     */
    var adapter: ProductsRecyclerAdapter? = null

    /**
     * After loadAdapter this points to the same ArrayList as dataSourceProductos, not a copy, so
     * clearing one clears what the adapter shows.
     */
    var dataSource = ArrayList<Product>()

    /**
     * Holds every product received for the current sort and filter, page after page, with
     * duplicates by articulo left out. It is cleared whenever the list restarts from page 1.
     */
    var dataSourceProductos = ArrayList<Product>()
    /**
     * 1-based page number, sent as "page". onBottomReached raises it, and it is lowered again if
     * that request fails.
     */
    var paginationProducts = 1
    /**
     * Page size, sent as "limit". A reply shorter than this marks the last page. Example: 50
     * requested and 37 received, so no further pages are asked for.
     */
    var limitProducts = 50
    /**
     * Set to false once a short page arrives, and reset to true whenever the list restarts.
     */
    var thereAreMoreProductsAvailable: Boolean = true

    /**
     * One reference shared by every request's progress dialog. Each new request replaces it, and
     * the handlers that dismiss a dialog close whichever one is currently held.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * One manager per kind of request, so the shared callbacks can tell which request a reply
     * belongs to by comparing instances.
     */
    var networkManagerProducts: NetworkManager? = null
    var networkManagerAddItem: NetworkManager? = null
    var networkManagerCartCounter: NetworkManager? = null
    var networkManagerRemoveItem: NetworkManager? = null
    var networkManagerReplaceQuantityCart: NetworkManager? = null
    var networkManagerCalculate: NetworkManager? = null
    /**
     * These two flags decide whether addItem and removeItem show a blocking progress dialog. The
     * plus and minus buttons clear them; addProductPressed and deletePressed set them.
     */
    var showRemoveItemMessages: Boolean = false
    var showAddItemMessages: Boolean = false

    /**
     * Local copies of FilterService's sort flags. They are refreshed each time the sort dialog
     * opens and are used only to pre-check its radio buttons.
     */
    var mayorRbtn: Boolean = false
    var menorRbtn: Boolean = false
    var azRbtn: Boolean = true
    var zaRbtn: Boolean = false
    var exisRbtn: Boolean = false
    /**
     * Offer code from the launching intent. It is sent as "offerType" with every product request
     * and passed to the detail screen. If the extra is absent, it becomes the text "null".
     */
    var typeOffer: String = ""

    /**
     * Order matters here. loadVars must create the managers before getProducts and calculate run,
     * or their ?. calls would send nothing. typeOffer must also be read before loadViews uses it
     * for the header.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers)
        typeOffer = intent.getStringExtra("typeOffer").toString()
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Products_Offer")
        }
        loadVars()
        loadViews()
        getProducts()
        calculate()
        loadListeners()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate. loadVars has already cleared applyFilter, so the
        // first launch does not fetch twice. The cart badge is refreshed on every return from
        // another screen.
        getCartCounter()
        loadAdapter()
        // A filter chosen in FiltrarProductoActivity takes effect when the user returns here. It
        // is honoured only when the filter was started from this screen (fromView "OFFERS_PRICE").
        // The list is cleared and fetched again from page 1.
        if (FilterService.applyFilter) {
            if (FilterService.fromView == "OFFERS_PRICE") {
                dataSourceProductos.clear()
                paginationProducts = 1
                thereAreMoreProductsAvailable = true
                // Apart from the swipe refresh, nothing in this class clears applyFilter after
                // this reload. So while the flag stays set, every later resume repeats it.
                getProducts()
                calculate()
                // Shows the cleared list right away; the products reply fills it again.
                loadAdapter()
            }
        }
    }

    /**
     * Each visit starts with sort code 5 and no laboratory or pharmaceutical-form filter, so
     * choices made on another screen do not carry over.
     */
    fun loadVars() {
        FilterService.productsSort(5)
        FilterService.applyFilter = false
        FilterService.laboratoryId = ""
        FilterService.pharmaceuticalFormId = ""

        networkManagerProducts = NetworkManager(this, this)
        networkManagerProducts?.listener = this
        networkManagerAddItem = NetworkManager(this, this)
        networkManagerAddItem?.listener = this
        networkManagerCartCounter = NetworkManager(this, this)
        networkManagerCartCounter?.listener = this
        networkManagerRemoveItem = NetworkManager(this, this)
        networkManagerRemoveItem?.listener = this
        networkManagerReplaceQuantityCart = NetworkManager(this, this)
        networkManagerReplaceQuantityCart?.listener = this
        networkManagerCalculate = NetworkManager(this, this)
        networkManagerCalculate?.listener = this
    }

    /**
     * Hides the side-menu trigger and the logo, and shows the offer title from typeOffer instead.
     * The same text view opens the search screen, as set up in loadListeners.
     */
    fun loadViews() {
        findViewById<RelativeLayout>(R.id.leftNavView).visibility = View.GONE
        findViewById<ImageView>(R.id.nav_header_image).visibility = View.GONE
        findViewById<TextView>(R.id.nav_header_txt).visibility = View.VISIBLE
        findViewById<TextView>(R.id.nav_header_txt).text = typeOffer(typeOffer)
    }

    fun loadListeners() {
        // fromView "OFFERS_PRICE" tags the filter as coming from this screen. onResume and
        // getProducts only honour filters that carry this tag.
        findViewById<LinearLayout>(R.id.filtrarOffers)?.setOnClickListener {
            val intent = Intent(this, FiltrarProductoActivity::class.java)
            intent.putExtra("fromView", "OFFERS_PRICE")
            startActivity(intent)
        }
        findViewById<TextView>(R.id.nav_header_txt)?.setOnClickListener {
            val intent = Intent(this, SearchProducts::class.java)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.searchBar)?.setOnClickListener {
            val intent = Intent(this, SearchProducts::class.java)
            startActivity(intent)
        }
        findViewById<Button>(R.id.searchBtn)?.setOnClickListener {
            val intent = Intent(this, SearchProducts::class.java)
            startActivity(intent)
        }
        // Pull-to-refresh puts every sort and filter choice back to the defaults set in loadVars,
        // then reloads from page 1.
        findViewById<SwipeRefreshLayout>(R.id.productsOfferSwipeRefresh)?.setOnRefreshListener {
            FilterService.productsSort(5)
            FilterService.laboratoryId = ""
            FilterService.pharmaceuticalFormId = ""
            FilterService.applyFilter = false
            refreshProducts()
        }
        // Sort dialog. Each option maps to a FilterService.productsSort code: mayorRBTN 1,
        // menorRBTN 2, azRBTN 3, zaRBTN 4 and exisRBTN 5.
        findViewById<LinearLayout>(R.id.ordenarOffers)?.setOnClickListener {
            val context: Context = this
            val view = View.inflate(context, R.layout.dialog_ordenar_produ, null)

            val builder = AlertDialog.Builder(context)
            builder.setView(view)
            val dialog: AlertDialog = builder.create()
            dialog.show()

            val window: Window? = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }

            view.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn).setOnClickListener {
                dialog.dismiss()
            }
            // The dialog pre-checks the option that matches FilterService's flags. These checks
            // run before the change listener below is attached, so they install no confirm
            // handler.
            mayorRbtn = FilterService.mayorRbtn
            menorRbtn = FilterService.menorRbtn
            azRbtn = FilterService.azRbtn
            zaRbtn = FilterService.zaRbtn
            exisRbtn = FilterService.exisRbtn
            if (mayorRbtn) {
                view.findViewById<RadioButton>(R.id.mayorRBTN)?.isChecked = true
            }
            if (menorRbtn) {
                view.findViewById<RadioButton>(R.id.menorRBTN)?.isChecked = true
            }
            if (azRbtn) {
                view.findViewById<RadioButton>(R.id.azRBTN)?.isChecked = true
            }
            if (zaRbtn) {
                view.findViewById<RadioButton>(R.id.zaRBTN)?.isChecked = true
            }
            if (exisRbtn) {
                view.findViewById<RadioButton>(R.id.exisRBTN)?.isChecked = true
            }
            // Each selection replaces the confirm button's click handler, so the last option
            // picked is the one applied. Until the user changes the selection, this code gives
            // confirm no handler.
            view.findViewById<RadioGroup>(R.id.radioBtnGroupOrder)?.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.mayorRBTN) {
                    view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(1)
                        refreshProducts()
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.menorRBTN) {
                    view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(2)
                        refreshProducts()
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.azRBTN) {
                    view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(3)
                        refreshProducts()
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.zaRBTN) {
                    view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(4)
                        refreshProducts()
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.exisRBTN) {
                    view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(5)
                        refreshProducts()
                        dialog.dismiss()
                    }
                }
            }
        }
        findViewById<RelativeLayout>(R.id.rightNavView)?.setOnClickListener {
            val intent = Intent(this, CarritoActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Asks for the cart's totals, with a query such as "?razonSocialId=R&sucursalId=S&userId=U".
     * The reply sets the badge and CartService.pieces.
     */
    fun getCartCounter() {
        var cartParams = "?"
        cartParams += "razonSocialId=${User.razonSocial._id}"
        cartParams += "&"
        cartParams += "sucursalId=${User.branchOffice._id}"
        cartParams += "&"
        cartParams += "userId=${User._id}"
        networkManagerCartCounter?.dispatcherGETService(NetworkManager.urlCartTotalAndPieces + cartParams)
    }

    /**
     * Maps the three offer codes to header titles. Any other code, "null" included, gives an empty
     * string. Example: "LOTE" gives "Descuento por lotes".
     */
    fun typeOffer(offer: String): String {
        var texto = ""
        if (offer == "PRICING") {
            texto = "Descuento por precios"
        }
        if (offer == "LOTE") {
            texto = "Descuento por lotes"
        }
        if (offer == "VOLUME") {
            texto = "Descuento por volumen"
        }
        return texto

    }

    /**
     * Fetches the current cart for the user's razón social and branch. Unlike getCartCounter, it
     * sends no userId. The reply replaces CartService.cart.products and redraws the grid.
     */
    fun calculate() {
        var cartParams = "?"
        cartParams += "razonSocialId=${User.razonSocial._id}"
        cartParams += "&"
        cartParams += "sucursalId=${User.branchOffice._id}"
        networkManagerCalculate?.dispatcherGETService(NetworkManager.urlGetCart + cartParams)
    }

    /**
     * Restarts the list from page 1 using the current FilterService sort and filter. It does not
     * redraw anything itself; the products reply calls loadAdapter.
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
     * Links dataSource to the same list object as dataSourceProductos. Only the first call builds
     * the adapter and a two-column vertical grid; later calls just notify it of changes.
     */
    fun loadAdapter() {
        dataSource = dataSourceProductos

        if (adapter == null) {
            adapter = ProductsRecyclerAdapter(this, false, dataSource)
            adapter?.hideFavorite = true
            adapter?.listener = this
            findViewById<RecyclerView>(R.id.offersRecyclerView)?.adapter = adapter
            val layoutM = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.offersRecyclerView).layoutManager = layoutM
        }
        adapter?.dataSource = dataSource
        adapter?.notifyDataSetChanged()
    }

    /**
     * Requests one page of offer products. Example body for the second page: limit 50 and page 2,
     * plus branch, razón social, offerType, and sort and fieldSort from FilterService. existencia
     * is taken from FilterService.exisRbtn.
     */
    fun getProducts() {
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Cargando productos con oferta")
        progressDialog?.show()

        var body = JSONObject()
        body.put("limit", limitProducts)
        body.put("page", paginationProducts)
        // The laboratory and pharmaceutical-form filters are sent only when a filter was applied
        // from this screen; otherwise neither key is in the body.
        if (FilterService.applyFilter) {
            if (FilterService.fromView == "OFFERS_PRICE") {
                body.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
                body.put("laboratorio", FilterService.laboratoryId)
            }
        }
        body.put("innerBranchId", User.branchOffice.innerBranchId)
        body.put("existencia", FilterService.exisRbtn)
        body.put("razonSocialId", User.razonSocial._id)
        body.put("offerType", typeOffer)
        body.put("sort", FilterService.sort)
        body.put("fieldSort", FilterService.fieldSort)
        body.put("sucursalId", User.branchOffice._id)
        networkManagerProducts?.dispatcherService(NetworkManager.urlProductos, body)
    }

    /**
     * Logs an add-to-cart event in MXN for one item. It is called from the add-item reply, using
     * the product stashed in AddToCart.
     */
    fun addCartAnalytics(id: String, name: String, price: Float) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putFloat(FirebaseAnalytics.Param.PRICE, price)
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEMS, bundle)
        }
    }

    /**
     * Has the same shape as addCartAnalytics but logs a remove-from-cart event. It is called from
     * the remove-item reply.
     */
    fun removeCartAnalytics(id: String, name: String, price: Float) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putFloat(FirebaseAnalytics.Param.PRICE, price)
        analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEMS, bundle)
        }
    }

    /**
     * Adds quantity units of sku to the cart, with ofertaLoteId sent empty. The progress dialog
     * appears only when showAddItemMessages is set.
     */
    fun addItem(quantity: Int, sku: String) {
        if (showAddItemMessages) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle("Agregando a carrito")
            progressDialog?.show()
        }

        var body = JSONObject()
        body.put("no_sap", sku)
        body.put("innerBranchId", User.branchOffice.innerBranchId)
        body.put("quantity", quantity)
        body.put("razonSocialId", User.razonSocial._id)
        body.put("sucursalId", User.branchOffice._id)
        body.put("userId", User._id)
        body.put("ofertaLoteId", "")
        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, body)
    }

    /**
     * Works like addItem but removes quantity units. deletePressed passes the quantity it is
     * given; minusPressed passes 1.
     */
    fun removeItem(quantity: Int, sku: String) {
        if (showRemoveItemMessages) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle("Quitando de carrito")
            progressDialog?.show()
        }

        var body = JSONObject()
        body.put("no_sap", sku)
        body.put("innerBranchId", User.branchOffice.innerBranchId)
        body.put("quantity", quantity)
        body.put("razonSocialId", User.razonSocial._id)
        body.put("sucursalId", User.branchOffice._id)
        body.put("userId", User._id)
        body.put("ofertaLoteId", "")
        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, body)
    }

    /**
     * Sets the cart line for sku to quantity, rather than adding or removing units, and always
     * shows a progress dialog. Unlike addItem, it sends no ofertaLoteId.
     */
    fun replaceProductQuantity(quantity: Int, sku: String) {
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Actualizando carrito")
        progressDialog?.show()

        var body = JSONObject()
        body.put("no_sap", sku)
        body.put("innerBranchId", User.branchOffice.innerBranchId)
        body.put("userId", User._id)
        body.put("razonSocialId", User.razonSocial._id)
        body.put("sucursalId", User.branchOffice._id)
        body.put("quantity", quantity)
        networkManagerReplaceQuantityCart?.dispatcherService(NetworkManager.urlReplaceQuantityCart, body)
    }


    /**
     * Opens the product detail and passes this screen's offer code as from_offer.
     */
    override fun productClicked(product: Product) {
        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)
        intent.putExtra("from_offer", typeOffer)
        startActivity(intent)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }
    }

    /**
     * AddToCart holds one product at a time. It is filled here, then read and cleared by the
     * remove-item reply for analytics.
     */
    override fun minusPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        showRemoveItemMessages = false
        removeItem(1, product.articuloSKU)
    }

    /**
     * A quiet add of one unit: no progress dialog appears, but the reply still shows a snackbar.
     */
    override fun plusPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        showAddItemMessages = false
        addItem(1, product.articuloSKU)
    }

    /**
     * Sends the same request as plusPressed, but with the progress dialog shown.
     */
    override fun addProductPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        showAddItemMessages = true
        addItem(1, product.articuloSKU)
    }
    /**
     * Opens the detail like productClicked, but always passes "LOTE" as from_offer, whatever
     * typeOffer is.
     */
    override fun revProductPressed(product: Product) {
        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)
        intent.putExtra("from_offer", "LOTE")
        startActivity(intent)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }
    }

    /**
     * The adapter calls this at the end of the list. The page number is raised before the request,
     * and networkManagerFinishWithError lowers it again if the request fails. Example: if page 3
     * fails, the next attempt asks for page 3 again.
     */
    override fun onBottomReached() {
        if (thereAreMoreProductsAvailable && !isLoadingMoreProducts) {
            isLoadingMoreProducts = true
            paginationProducts += 1
            getProducts()
        }
    }

    /**
     * Only quantity is used here. AddToCart is not filled, and no analytics event is logged for
     * this change.
     */
    override fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int) {
        replaceProductQuantity(quantity, producto.articuloSKU)
    }

    /**
     * Removes the given quantity with a progress dialog shown; the remove-item reply logs the
     * analytics event.
     */
    override fun deletePressed(producto: Product, quantity: Int) {
        AddToCart.id = producto.articuloSKU
        AddToCart.nombre = producto.descripcion
        AddToCart.precio = producto.precioMB
        showRemoveItemMessages = true
        removeItem(quantity, producto.articuloSKU)
    }

    /**
     * Replies from all six managers arrive here. A status code of "0000" sends the reply, by
     * manager instance, to its handler. Any other code, or any exception thrown while parsing or
     * handling, goes to onFailedResult and an error snackbar. The strict getJSONObject and
     * getJSONArray calls in the handlers throw JSONException when a key is missing, and that
     * exception ends up in this catch.
     */
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        try {
            val status = result.get_JSONObject("status")
            val code = status.get_String("code", "")
            val message = status.get_String("message", "")

            if (code == "0000") {
                if (manager == networkManagerProducts) {
                    onResponseNetworkManagerProducts(result, message)

                } else if (manager == networkManagerAddItem) {
                    onResponseNetworkManagerAddItem(result, message)

                } else if (manager == networkManagerRemoveItem) {
                    onResponseNetworkManagerRemoveItem(result, message)

                }else if (manager == networkManagerCartCounter) {
                    onResponseNetworkManagerCartCounter(result, message)

                }else if (manager == networkManagerReplaceQuantityCart) {
                    onResponseNetworkManagerReplaceQuantityCart(result, message)

                }else if (manager == networkManagerCalculate) {
                    onResponseNetworkManagerCalculate(result, message)

                }

            } else {
                onFailedResult(manager)
                showSnackBarError("Error: " + message)
            }

        }catch (e: Exception){
            onFailedResult(manager)
            showSnackBarError("Error: " + e)
        }
    }

    /**
     * After a failed products reply, this stops the pull-to-refresh spinner and lets pagination
     * retry. For every manager, it closes the progress dialog if one is showing.
     */
    private fun onFailedResult(manager: NetworkManager) {
        if (manager == networkManagerProducts) {
            findViewById<SwipeRefreshLayout>(R.id.productsOfferSwipeRefresh)?.isRefreshing = false
            isLoadingMoreProducts = false
        }
        dismissProgressDialog()
    }

    /**
     * Handles one page of products: it shows the total, decides whether more pages exist, appends
     * the new products and redraws.
     */
    fun onResponseNetworkManagerProducts(result: JSONObject, message: String) {

        findViewById<SwipeRefreshLayout>(R.id.productsOfferSwipeRefresh)?.isRefreshing = false
        isLoadingMoreProducts = false
        val resultBody = result.get_JSONObject("result")
        val total = resultBody.get_Int("total")
        findViewById<TextView>(R.id.cantProduOffers)?.text = total.toString()

        if (resultBody != null) {
            if (resultBody.has("result")) {
                val jsonArray = resultBody.get_JSONArray("result")
                if (jsonArray != null) {
                    // A short page is the last one. A full page of exactly limitProducts items
                    // leaves more pages enabled, so the next scroll fetches an empty page, and
                    // that empty page turns further pages off.
                    if (jsonArray.length() < limitProducts) {
                        thereAreMoreProductsAvailable = false
                    }
                }

                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        findViewById<LinearLayout>(R.id.produOffers)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.sinProduOffers)?.visibility = View.GONE
                        val lastIndex = jsonArray.length() - 1
                        for (i in 0..lastIndex) {
                            val cadaObjeto: JSONObject? = jsonArray.get_JSONObject(i)
                            var product = Product(cadaObjeto)

                            // Only add products whose articulo is not already listed
                            if (dataSourceProductos.size > 0) {
                                val lastProduct = dataSourceProductos.size - 1
                                var isAdded: Boolean = false
                                // Scans every held product and decides at the last index, so a
                                // match anywhere blocks the add. Example: with [A, B] held, an
                                // incoming B matches at index 1 and is skipped. Products already
                                // added from the same page are part of the scan.
                                for (j in 0..lastProduct) {
                                    if (dataSourceProductos[j].articulo == product.articulo) {
                                        isAdded = true
                                    }
                                    if (j == lastProduct) {
                                        if (!isAdded) {
                                            dataSourceProductos.add(product)
                                        }
                                    }
                                }
                            } else {
                                dataSourceProductos.add(product)
                            }
                        }


                    } else if (dataSourceProductos.isEmpty()) {
                        // An empty page hides the grid only when no earlier pages are held in
                        // dataSourceProductos.
                        findViewById<LinearLayout>(R.id.produOffers)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.sinProduOffers)?.visibility = View.VISIBLE
                        if (FilterService.applyFilter && FilterService.fromView == "OFFERS_PRICE") {
                            showSnackBarError("No se encontraron productos.\nIntenta otro filtro")
                        } else {
                            showSnackBarError("No se encontraron productos")
                        }
                    }
                }
                // The grid is redrawn only when the reply carries a result array key. Otherwise
                // the error message is shown and the grid is left as it is.
                loadAdapter()
            } else {
                showSnackBarError("Error: " + message)
            }
        }

        progressDialog?.dismiss()
    }

    /**
     * Replaces the shared cart list with the products in the reply; when resultProductos is null,
     * the cart becomes an empty list. The grid is then redrawn.
     */
    fun onResponseNetworkManagerCalculate(result: JSONObject, message: String) {
        val resultObject = result.get_JSONObject("result")
        val resultProductos = resultObject.get_JSONArray("products")

        var productos: ArrayList<Product> = ArrayList<Product>()
        if (resultProductos != null) {
            // In Kotlin, 0..length-1 is an empty range when the array has no items, so an empty
            // cart also gives an empty list.
            for (i in 0..resultProductos.length()-1) {
                val cadaObjeto: JSONObject? = resultProductos.get_JSONObject(i)
                productos.add(Product(cadaObjeto))
            }
        }
        CartService.cart.products = productos
        loadAdapter()
    }

    /**
     * The reply carries the whole cart, which replaces CartService.cart.products. The analytics
     * event uses the product stashed in AddToCart, which is then cleared.
     */
    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String) {
        val resultBody = result.getJSONObject("result")
        val resultProducts = resultBody.getJSONArray("products")
        var productos: ArrayList<Product> = ArrayList<Product>()
        for (i in 0..resultProducts.length()-1) {
            val cadaObjeto: JSONObject? = resultProducts.get_JSONObject(i)
            productos.add(Product(cadaObjeto))


        }
        addCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0
        CartService.cart.products = productos
        // The counter is fetched again from the server rather than worked out from the returned
        // list.
        getCartCounter()
        showSnackBarInfo(message)
        loadAdapter()
        progressDialog?.dismiss()

    }

    /**
     * Follows the same flow as the add handler, but logs a remove-from-cart event.
     */
    fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String) {

        val resultBody = result.getJSONObject("result")
        val resultProducts = resultBody.getJSONArray("products")
        var productos: ArrayList<Product> = ArrayList<Product>()
        for (i in 0..resultProducts.length()-1) {
            val cadaObjeto: JSONObject? = resultProducts.get_JSONObject(i)
            productos.add(Product(cadaObjeto))


        }
        removeCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0
        CartService.cart.products = productos

        progressDialog?.dismiss()
        showSnackBarInfo(message)
        getCartCounter()
        loadAdapter()
    }

    /**
     * Here result is an array whose first element is the updated cart. An empty array makes get(0)
     * throw, and the caller's catch turns that into an error snackbar. Only the shared cart list
     * is replaced; the grid and badge are not refreshed here.
     */
    fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String) {
        val resultBody = result.getJSONArray("result")
        val resultCart = resultBody.get(0).toString()
        val resultCartJsonObject = JSONObject(resultCart)
        val resultProducts = resultCartJsonObject.getJSONArray("products")
        var productos: ArrayList<Product> = ArrayList<Product>()
        for (i in 0..resultProducts.length()-1) {
            val cadaObjeto: JSONObject? = resultProducts.get_JSONObject(i)
            productos.add(Product(cadaObjeto))

        }
        CartService.cart.products = productos
        showSnackBarInfo(message)
        progressDialog?.dismiss()
    }

    /**
     * Shows the cart's piece count on the badge and stores it in CartService.pieces. getInt throws
     * if pieces is missing.
     */
    fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String) {
        val resultBody = result.get_JSONObject("result")
        if (resultBody != null) {
            findViewById<TextView>(R.id.cartTV).text = resultBody.getInt("pieces").toString()
        }
        if (resultBody != null) {
            CartService.pieces = resultBody.getInt("pieces")
        }
    }

    /**
     * Called on network errors, as opposed to bad status codes. Every branch closes the progress
     * dialog, and every branch except the replace-quantity one also shows a message.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {

        if (manager == networkManagerProducts) {

            findViewById<SwipeRefreshLayout>(R.id.productsOfferSwipeRefresh)?.isRefreshing = false
            // Only a failed load-more rolls the page number back, and never below 1.
            if (isLoadingMoreProducts && paginationProducts > 1) paginationProducts -= 1
            isLoadingMoreProducts = false
            // The empty-state view appears only when nothing was loaded before; earlier pages stay
            // visible.
            if (dataSourceProductos.isEmpty()) {
                findViewById<LinearLayout>(R.id.produOffers)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.sinProduOffers)?.visibility = View.VISIBLE
            }
            dismissProgressDialog()
            showSnackBarError("Lo sentimos, no se pudieron obtener productos. " + error.errorMessage)
        }
        if (manager == networkManagerAddItem) {
            dismissProgressDialog()
            showSnackBarError("Lo sentimos, no se pudo agregar el producto. " + error.errorMessage)
        }
        if (manager == networkManagerRemoveItem) {
            dismissProgressDialog()
            showSnackBarError("Lo sentimos, no se pudo eliminar el producto. " + error.errorMessage)
        }
        if (manager == networkManagerCartCounter) {
            dismissProgressDialog()
            showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. " + error.errorMessage)
        }
        if (manager == networkManagerCalculate) {
            dismissProgressDialog()
            showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. " + error.errorMessage)
        }
        if (manager == networkManagerReplaceQuantityCart) {
            dismissProgressDialog()

        }
    }
    /**
     * Skips dismissal when the dialog is already hidden or the activity is finishing or destroyed.
     * That way a late reply does not touch a dialog whose window may already be gone.
     */
    private fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing && !isFinishing && !isDestroyed) {
                it.dismiss()
            }
        }
    }

}
