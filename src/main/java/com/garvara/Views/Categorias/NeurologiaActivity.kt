/*
 * Shows a paged, sortable and filterable two-column grid of products for a banner or a category,
 * and lets the user add, remove and change cart quantities from that grid. onCreate resets the
 * shared FilterService state, builds one NetworkManager per request type, then asks for the first
 * page of products and the current cart. Every reply comes back through
 * networkManagerFinishWithResult or networkManagerFinishWithError, which tell requests apart by
 * which manager instance answered. Product pages accumulate in dataSourceProductos, which the
 * adapter displays, while cart replies overwrite CartService.cart.products and redraw the grid.
 * FilterService, CartService, AddToCart and User are shared objects read and written here, so
 * values set on other screens (filters, sort flags, click origin) steer what this screen requests.
 */
package com.garvara.Views.Categorias

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.garvara.Models.Cart
import com.garvara.Models.Category
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.CategoryService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own network listener and as the product adapter's listener, so grid button presses
 * call the add and remove methods below, and all seven managers report back to the two
 * networkManagerFinish methods.
 */
class NeurologiaActivity : BaseActivity(),
    NetworkManagerListener,
    ProductsRecyclerAdapter.ProductsListener
{

    // Created by loadAdapter on the first call and kept for later calls; until then it is null, so
    // the ?. calls on it do nothing.
    var adapter: ProductsRecyclerAdapter? = null

    // One dialog slot shared by every request that shows progress; starting a new one replaces the
    // reference, and each reply handler dismisses whatever is stored here at that moment.
    var progressDialog: ProgressDialog? = null
    private lateinit var analytics: FirebaseAnalytics

    // Each request type has its own manager so networkManagerFinishWithResult can route a reply by
    // comparing the manager instance; two requests sharing one manager could not be told apart.
    var networkManagerCalculate: NetworkManager? = null
    var networkManagerProducts: NetworkManager? = null
    var networkManagerBannerProducts: NetworkManager? = null
    var networkManagerAddItem: NetworkManager? = null
    var networkManagerRemoveItem: NetworkManager? = null
    var networkManagerReplaceQuantityCart: NetworkManager? = null
    var networkManagerCartCounter: NetworkManager? = null
    // loadAdapter assigns dataSourceProductos to this, so both names end up referring to one list
    // object.
    var dataSource = ArrayList<Product>()
    // Accumulates products across pages; only refreshProducts clears it, so onBottomReached
    // appends to it rather than replacing it.
    var dataSourceProductos = ArrayList<Product>()
    var candidatesDataSource = ArrayList<String>()
    // Sent as "page"; starts at 1, is raised by onBottomReached and lowered again by
    // networkManagerFinishWithError when a next-page load fails.
    var paginationProducts = 1
    // Sent as "limit"; a reply with fewer items than this marks the last page.
    var limitProducts = 50
    // Set to false by a short page; refreshProducts sets it back to true.
    var thereAreMoreProductsAvailable = true
    // Keeps onBottomReached to one next-page request at a time; cleared when a products request
    // succeeds or fails.
    var isLoadingMoreProducts = false
    // Decide whether addItem and removeItem show a blocking dialog: the plus and minus buttons set
    // them false, the add and delete actions set them true.
    var showAddItemMessages = false
    var showRemoveItemMessages = false
    // Local copies of FilterService's sort flags, refreshed each time the sort dialog opens and
    // used only to pre-check its radio buttons.
    var azRbtn = true
    var zaRbtn = false
    var exisRbtn = false
    var menorRbtn = false
    var mayorRbtn = false
    // Read from the "BannerId" extra and used only as the promotion id of the view_promotion
    // event; if the extra is absent, toString on null gives the text "null".
    var bannerId: String = ""


    // Order matters: loadVars must run before getProducts and calculate, because it resets the
    // FilterService values getProducts reads and creates the managers their dispatch calls go
    // through; while the managers are null those ?. calls would send nothing.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neurologia)

        analytics = Firebase.analytics

        bannerId = intent.getStringExtra("BannerId").toString()
        // The banner and category blocks are checked separately; if both flags are true, the
        // header ends with the category name and both screen_view events are logged.
        val bool = FilterService.bannerClk
        if(bool){
            findViewById<TextView>(R.id.nav_header_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.nav_header_txt).text = "Productos"

            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "Banner_Results")
            }

            analytics.logEvent(FirebaseAnalytics.Event.VIEW_PROMOTION) {
                param("promotion_id", bannerId)
            }
        }

        val boolCategoria = FilterService.categoClk
        if(boolCategoria){
            val category = Category()
            category.name = intent.getStringExtra("name").toString()
            findViewById<TextView>(R.id.nav_header_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.nav_header_txt).text = category.name

            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "Products ${category.name}")
            }
        }

        loadVars()
        loadViews()
        getProducts()
        calculate()
        loadListeners()
    }

    // Also runs right after onCreate, but there loadVars has just set applyFilter to false, so the
    // first resume only refreshes the cart badge and does not load products a second time.
    override fun onResume() {
        super.onResume()

        getCartCounter()

        // The filter button opens FiltrarProductoActivity with fromView "SUBCATEGORIES"; when the
        // screen resumes with an applied filter from that view, the list reloads from page 1 with
        // it.
        if(FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES"){
            refreshProducts()
        }

    }

    // Sort code 5 is the same code the existing-stock option of the sort dialog applies; the
    // laboratory and form ids are emptied so that a filter left over from another screen is not
    // sent with the first request.
    fun loadVars() {

        FilterService.productsSort(5)
        FilterService.laboratoryId = ""
        FilterService.pharmaceuticalFormId = ""
        FilterService.applyFilter = false

        networkManagerCalculate = NetworkManager(this, this)
        networkManagerCalculate?.listener = this

        networkManagerProducts = NetworkManager(this, this)
        networkManagerProducts?.listener = this

        networkManagerBannerProducts = NetworkManager(this, this)
        networkManagerBannerProducts?.listener = this

        networkManagerAddItem = NetworkManager(this, this)
        networkManagerAddItem?.listener = this

        networkManagerRemoveItem = NetworkManager(this, this)
        networkManagerRemoveItem?.listener = this

        networkManagerReplaceQuantityCart = NetworkManager(this, this)
        networkManagerReplaceQuantityCart?.listener = this

        networkManagerCartCounter = NetworkManager(this, this)
        networkManagerCartCounter?.listener = this

    }

    // Hides the left navigation button and the header image on this screen.
    fun loadViews() {
        val navView: RelativeLayout = findViewById(R.id.leftNavView)
        navView.visibility = View.GONE

        val image: ImageView = findViewById(R.id.nav_header_image)
        image.visibility = View.GONE
    }

    // Called last in onCreate, so the views exist and the managers that refreshProducts needs are
    // ready.
    fun loadListeners(){
        val swipeRefresh: SwipeRefreshLayout? = findViewById(R.id.productsNeuroSwipeRefresh)
        swipeRefresh?.setOnRefreshListener {

            // Pull-to-refresh drops the chosen sort and filter, using the same defaults as
            // loadVars, before reloading from page 1.
            FilterService.productsSort(5)
            FilterService.laboratoryId = ""
            FilterService.pharmaceuticalFormId = ""
            FilterService.applyFilter = false

            refreshProducts()

        }
        // The header text, the search bar and the search button all open the same search screen.
        val navHeaderTxt: TextView? = findViewById(R.id.nav_header_txt)
        navHeaderTxt?.setOnClickListener {
            startActivity(Intent(this, SearchProducts::class.java))
        }

        val searchBar: LinearLayout? = findViewById(R.id.searchBar)
        searchBar?.setOnClickListener{
            startActivity(Intent(this, SearchProducts::class.java))
        }

        val searchBtn: Button? = findViewById(R.id.searchBtn)
        searchBtn?.setOnClickListener{
            startActivity(Intent(this, SearchProducts::class.java))
        }
        val filtrarBtn: LinearLayout = findViewById(R.id.btnFiltrar)
        filtrarBtn.setOnClickListener{
            val intent = Intent(this, FiltrarProductoActivity::class.java)
            intent.putExtra("fromView", "SUBCATEGORIES")
            startActivity(intent)
        }
        val ordenarBtn: LinearLayout = findViewById(R.id.btnOrdenar)
        ordenarBtn.setOnClickListener {
            // Builds a new dialog on every tap; the radio state is restored from FilterService's
            // flags, not kept by this screen.
            val dialogView = View.inflate(this, R.layout.dialog_ordenar_produ, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            alertDialog.show()
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            mayorRbtn = FilterService.mayorRbtn
            menorRbtn = FilterService.menorRbtn
            azRbtn = FilterService.azRbtn
            zaRbtn = FilterService.zaRbtn
            exisRbtn= FilterService.exisRbtn

            val cancelarOrdenarBtn: TextView = dialogView.findViewById(R.id.cancelar_ordenar_produ_btn)
            cancelarOrdenarBtn.setOnClickListener {
                alertDialog.dismiss()
            }

            // These buttons are checked before the group listener below is attached, so restoring
            // the saved choice does not trigger it.
            if(mayorRbtn){
                dialogView.findViewById<RadioButton>(R.id.mayorRBTN)?.isChecked = true
            }
            if(menorRbtn){
                dialogView.findViewById<RadioButton>(R.id.menorRBTN)?.isChecked = true
            }
            if(azRbtn){
                dialogView.findViewById<RadioButton>(R.id.azRBTN)?.isChecked = true
            }
            if(zaRbtn){
                dialogView.findViewById<RadioButton>(R.id.zaRBTN)?.isChecked = true
            }
            if(exisRbtn){
                dialogView.findViewById<RadioButton>(R.id.exisRBTN)?.isChecked = true
            }

            // The options map to productsSort codes as follows: mayor 1, menor 2, az 3, za 4, exis
            // 5. The confirm button gets its click listener only inside the checked-change
            // callback, so each new selection replaces the previous listener.
            val radioBtnGroup: RadioGroup? = dialogView.findViewById(R.id.radioBtnGroupOrder)

            // The confirm button applies the sort matching the last checked option
            radioBtnGroup?.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.mayorRBTN) {

                    val confirmarOrdenar: TextView = dialogView.findViewById(R.id.confirmar_ordenar_produ_btn)
                    confirmarOrdenar.setOnClickListener {

                        FilterService.productsSort(1)
                        // refreshProducts restarts at page 1, so the newly sorted results replace
                        // the old pages instead of being appended to them.
                        refreshProducts()

                        alertDialog.dismiss()
                    }
                }
                if (checkedId == R.id.menorRBTN) {

                    val confirmarOrdenar: TextView = dialogView.findViewById(R.id.confirmar_ordenar_produ_btn)
                    confirmarOrdenar.setOnClickListener {

                        FilterService.productsSort(2)
                        refreshProducts()

                        alertDialog.dismiss()
                    }
                }
                if (checkedId == R.id.azRBTN) {

                    val confirmarOrdenar: TextView = dialogView.findViewById(R.id.confirmar_ordenar_produ_btn)
                    confirmarOrdenar.setOnClickListener {

                        FilterService.productsSort(3)
                        refreshProducts()

                        alertDialog.dismiss()
                    }
                }
                if (checkedId == R.id.zaRBTN) {

                    val confirmarOrdenar: TextView = dialogView.findViewById(R.id.confirmar_ordenar_produ_btn)
                    confirmarOrdenar.setOnClickListener {

                        FilterService.productsSort(4)
                        refreshProducts()

                        alertDialog.dismiss()
                    }
                }
                if (checkedId == R.id.exisRBTN) {

                    val confirmarOrdenar: TextView = dialogView.findViewById(R.id.confirmar_ordenar_produ_btn)
                    confirmarOrdenar.setOnClickListener {

                        FilterService.productsSort(5)
                        refreshProducts()

                        alertDialog.dismiss()
                    }
                }
            }
        }
        // The cart icon opens the cart screen.
        val rightNavView: RelativeLayout? = findViewById(R.id.rightNavView)
        rightNavView?.setOnClickListener {
            startActivity(Intent(this, CarritoActivity::class.java))
        }

        val leftNavView: RelativeLayout? = findViewById(R.id.leftNavView)
        leftNavView?.setOnClickListener {
            (this as? MainActivity)?.openDrawer()
        }

    }

    // Sends the user, company and branch ids as query parameters;
    // onResponseNetworkManagerCartCounter writes the returned piece count to cartTV. It runs on
    // every resume and after each successful add, remove or quantity change.
    fun getCartCounter() {

        val razonSocialId = User.razonSocial._id
        val sucursalId = User.branchOffice._id
        val userId = User._id


        val getString = "?razonSocialId=$razonSocialId&sucursalId=$sucursalId&userId=$userId"

        networkManagerCartCounter?.dispatcherGETService(NetworkManager.urlCartTotalAndPieces + getString)

    }

    // Writes the result-count label, not the cart badge: getProducts sets it to "0" while loading,
    // and the products reply replaces it with the server's total.
    fun setCounterResults(counter: String){

        val cantidad: TextView = findViewById(R.id.cantProduCat)
        cantidad.text = counter

    }

    // Fetches the cart contents with company and branch ids only, with no user id unlike
    // getCartCounter; the reply stores them in CartService.cart.products and redraws the grid.
    fun calculate() {

        val razonSocialId = User.razonSocial._id
        val sucursalId = User.branchOffice._id

        val getString = "?razonSocialId=$razonSocialId&sucursalId=$sucursalId"

        networkManagerCalculate?.dispatcherGETService(NetworkManager.urlGetCart + getString)

    }

    // Resets paging and empties the accumulated list before asking again, so the reply replaces
    // the grid instead of extending it. Because the adapter holds this same list, it is emptied at
    // once, but the grid only redraws when loadAdapter runs on the reply.
    fun refreshProducts() {

        dataSourceProductos.clear()
        candidatesDataSource.clear()

        paginationProducts = 1
        limitProducts = 50
        thereAreMoreProductsAvailable = true

        getProducts()
        calculate()

    }

    // Builds the adapter and the two-column grid on the first call only. Every call then points
    // the adapter at the current list and rebinds all rows, which is why the cart replies also
    // call it after changing CartService.cart.
    fun loadAdapter() {

        dataSource = dataSourceProductos

        if(adapter == null) {
            adapter = ProductsRecyclerAdapter(this, false, dataSource)
            adapter?.hideFavorite = true
            adapter?.listener = this
            findViewById<RecyclerView>(R.id.productsRecyclerView)?.adapter = adapter

            val layoutManager = GridLayoutManager(this, 2,
                RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.productsRecyclerView).layoutManager = layoutManager
        }
        adapter?.dataSource = dataSource
        adapter?.notifyDataSetChanged()

    }

    // Builds one request body and, depending on FilterService.bannerClk and categoClk, sends it to
    // the banner endpoint, the category endpoint, both or neither; replies from either endpoint go
    // to onResponseNetworkManagerProducts. A new progress dialog replaces the stored one each
    // time.
    fun getProducts() {

        setCounterResults("0")

        progressDialog = ProgressDialog(this)
        if (progressDialog != null) {
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle("Cargando productos")
            progressDialog?.show()
        }

        val category = Category()
        // A missing "_id" extra becomes the text "null" through the string template, so it reaches
        // the final branch below unless a principal id has that same text.
        category._id = "${intent.getStringExtra("_id")}"


        val parametros = JSONObject()
        // Filter ids are sent only while a filter applied from this screen's filter view is
        // active; otherwise both are sent as empty strings.
        if(FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
            parametros.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
            parametros.put("laboratorio", FilterService.laboratoryId)
        }else{
            parametros.put("pharmaceuticalFormId", "")
            parametros.put("laboratorio", "")
        }
        parametros.put("innerBranchId", User.branchOffice.innerBranchId)
        parametros.put("razonSocialId", User.razonSocial._id)
        // existencia comes from FilterService's stock flag, and sort and fieldSort come from
        // whatever the last productsSort call left in FilterService.
        parametros.put("existencia", FilterService.exisRbtn)
        parametros.put("sort", FilterService.sort)
        parametros.put("fieldSort", FilterService.fieldSort)
        parametros.put("limit", limitProducts)
        parametros.put("page", paginationProducts)
        parametros.put("sucursalId", User.branchOffice._id)

        if(FilterService.bannerClk){

            // The SKUs from FilterService are copied into a JSONArray under "no_saps". parametros
            // is the same object later given to the category request, so when both flags are set
            // the category body carries no_saps too.
            val skues = JSONArray()
            for(i in 0 until FilterService.skues.size){
                skues.put(FilterService.skues[i])
            }
            parametros.put("no_saps", skues)

            networkManagerBannerProducts?.dispatcherService(NetworkManager.urlProductsBanner, parametros)

        }

        if(FilterService.categoClk){

            // Chooses how deep the category filter goes by comparing the incoming id with
            // CategoryService's principal ids. Example: an id equal to subcatego_principal_id
            // sends categoryId and parent_subcategoryId without subcategoryId, while any other id
            // is also sent as subcategoryId under both principals.
            if(category._id == CategoryService.catego_principal_id){

                parametros.put("categoryId", CategoryService.catego_principal_id)

            } else if(category._id == CategoryService.subcatego_principal_id){

                parametros.put("categoryId", CategoryService.catego_principal_id)
                parametros.put("parent_subcategoryId", CategoryService.subcatego_principal_id)

            }else if(category._id != CategoryService.catego_principal_id && category._id != CategoryService.subcatego_principal_id) {

                parametros.put("categoryId", CategoryService.catego_principal_id)
                parametros.put("parent_subcategoryId", CategoryService.subcatego_principal_id)
                parametros.put("subcategoryId", category._id)

            }

            networkManagerProducts?.dispatcherService(NetworkManager.urlProductos, parametros)

        }

    }

    // Stores the product in AddToCart so the add_to_cart event can be built when the reply
    // arrives; unlike plusPressed, which adds the same single unit, it shows a progress dialog.
    override fun addProductPressed(product: Product) {

        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showAddItemMessages = true

        addItem(1, product.articuloSKU)

    }

    // Removes one unit with no dialog; deletePressed is the variant that removes a given quantity
    // and shows one.
    override fun minusPressed(product: Product) {

        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showRemoveItemMessages = false

        removeItem(1, product.articuloSKU)

    }

    override fun plusPressed(product: Product) {

        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showAddItemMessages = false

        addItem(1, product.articuloSKU)

    }

    // Logs an add_to_cart event in MXN with one item bundle; the add reply calls it with the
    // AddToCart values and then clears them.
    fun addCartAnalytics(id: String, name: String, price: Float){
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, id)
                putString(FirebaseAnalytics.Param.ITEM_NAME, name)
                putFloat(FirebaseAnalytics.Param.PRICE, price)
            }
            param(FirebaseAnalytics.Param.ITEMS, bundle)
        }
    }

    // Mirror of addCartAnalytics for remove_from_cart, called from the remove reply.
    fun removeCartAnalytics(id: String, name: String, price: Float){
        analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, id)
                putString(FirebaseAnalytics.Param.ITEM_NAME, name)
                putFloat(FirebaseAnalytics.Param.PRICE, price)
            }
            param(FirebaseAnalytics.Param.ITEMS, bundle)
        }
    }

    // Posts the SKU, quantity and user, company and branch ids to the add endpoint; the dialog
    // appears only if the caller set showAddItemMessages, and the reply goes to
    // onResponseNetworkManagerAddItem.
    fun addItem(quantity: Int, sku: String){

        if(showAddItemMessages){
            progressDialog = ProgressDialog(this)
            if (progressDialog != null) {
                progressDialog?.setCancelable(false)
                progressDialog?.setTitle("Agregando a carrito")
                progressDialog?.show()
            }
        }

        val parametros: JSONObject = JSONObject()
        parametros.put("no_sap", sku)
        parametros.put("innerBranchId", User.branchOffice.innerBranchId)
        parametros.put("userId", User._id)
        parametros.put("razonSocialId", User.razonSocial._id)
        parametros.put("sucursalId", User.branchOffice._id)
        parametros.put("quantity", quantity)

        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, parametros)

    }



    // Same body as addItem but sent to the remove endpoint, with the dialog controlled by
    // showRemoveItemMessages.
    fun removeItem(quantity: Int, sku: String) {

        if(showRemoveItemMessages){
            progressDialog = ProgressDialog(this)
            if (progressDialog != null) {
                progressDialog?.setCancelable(false)
                progressDialog?.setTitle("Quitando de carrito")
                progressDialog?.show()
            }
        }

        val parametros: JSONObject = JSONObject()
        parametros.put("no_sap", sku)
        parametros.put("innerBranchId", User.branchOffice.innerBranchId)
        parametros.put("userId", User._id)
        parametros.put("razonSocialId", User.razonSocial._id)
        parametros.put("sucursalId", User.branchOffice._id)
        parametros.put("quantity", quantity)

        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, parametros)

    }

    // Always shows a dialog, unlike addItem and removeItem; its reply has a different shape and is
    // parsed by onResponseNetworkManagerReplaceQuantityCart.
    fun replaceProductQuantity(quantity: Int, sku: String) {

        progressDialog = ProgressDialog(this)
        if (progressDialog != null) {
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle("Actualizando carrito")
            progressDialog?.show()
        }

        val parametros: JSONObject = JSONObject()
        parametros.put("no_sap", sku)
        parametros.put("innerBranchId", User.branchOffice.innerBranchId)
        parametros.put("userId", User._id)
        parametros.put("razonSocialId", User.razonSocial._id)
        parametros.put("sucursalId", User.branchOffice._id)
        parametros.put("quantity", quantity)

        networkManagerReplaceQuantityCart?.dispatcherService(NetworkManager.urlReplaceQuantityCart, parametros)

    }

    // Logs select_item and opens the detail screen by SKU; from_offer carries the offer type, or
    // an empty string when the product has no offer. productClicked does the same.
    override fun revProductPressed(product: Product) {

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Banner_Products")
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }

        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)

        if (product.offer == null) {
            intent.putExtra("from_offer", "")
        } else {
            intent.putExtra("from_offer", product.offer?.type)
        }
        startActivity(intent)
    }

    // Removes the quantity passed by the adapter in one request, with a progress dialog.
    override fun deletePressed(producto: Product, quantity: Int) {

        AddToCart.id = producto.articuloSKU
        AddToCart.nombre = producto.descripcion
        AddToCart.precio = producto.precioMB

        showRemoveItemMessages = true

        removeItem(quantity, producto.articuloSKU)

    }

    // Asks for the next page only when the last page was not short and no page request is pending;
    // the page number is raised before the call so getProducts sends it, and a failed request
    // lowers it again.
    override fun onBottomReached() {

        if(thereAreMoreProductsAvailable) {

            if (isLoadingMoreProducts == false) {

                isLoadingMoreProducts = true

                paginationProducts += 1

                candidatesDataSource.clear()

                getProducts()
            }
        }
    }

    // Sends the product's SKU with the quantity from the adapter to the replace endpoint.
    override fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int) {
        replaceProductQuantity(quantity, producto.articuloSKU)
    }

    override fun productClicked(product: Product) {

        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Banner_Products")
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }

        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)

        if (product.offer == null) {
            intent.putExtra("from_offer", "")
        } else {
            intent.putExtra("from_offer", product.offer?.type)
        }
        startActivity(intent)
    }

    // Every reply carries status.code: "0000" is success and is routed by the answering manager,
    // with banner and category replies sharing one handler. Code "1054" is handled specially only
    // for add requests, and any other code closes the dialog and shows the server message.
    // Exceptions thrown by a handler, such as org.json's getJSONObject on a missing key, are
    // caught here and shown as an error.
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {

        try {

            val statusObject = result.get_JSONObject("status")

            val code = statusObject.get_String("code", "")

            val message = statusObject.get_String("message","")

            if (code == "0000") {

                when(manager) {

                    networkManagerProducts -> onResponseNetworkManagerProducts(result, message)

                    networkManagerBannerProducts -> onResponseNetworkManagerProducts(result, message)

                    networkManagerAddItem -> onResponseNetworkManagerAddItem(result, message)

                    networkManagerRemoveItem -> onResponseNetworkManagerRemoveItem(result, message)

                    networkManagerReplaceQuantityCart -> onResponseNetworkManagerReplaceQuantityCart(
                        result,
                        message
                    )

                    networkManagerCartCounter -> onResponseNetworkManagerCartCounter(
                        result,
                        message
                    )

                    networkManagerCalculate -> onResponseNetworkManagerCalculate(result, message)

                }

            } else if(code == "1054" && manager == networkManagerAddItem){

                // The server rejected the add; start over with an empty cart
                CartService.cart = Cart()

                progressDialog?.dismiss()

                showSnackBarInfo(message)

            } else {

                progressDialog?.dismiss()

                showSnackBarError("Error: " + message)

            }

        } catch (e: Exception) {

            showSnackBarError("Error: " + e)

        }

    }

    // Stops the swipe spinner and clears the paging guard before parsing, then shows the server's
    // total.
    fun onResponseNetworkManagerProducts(result: JSONObject, message: String) {
        val swipeRefresh: SwipeRefreshLayout? = findViewById(R.id.productsNeuroSwipeRefresh)
        swipeRefresh?.isRefreshing = false

        isLoadingMoreProducts = false

        val resultObject = result.get_JSONObject("result")

        val total: Int = resultObject.get_Int("total")

        setCounterResults(total.toString())

        if (resultObject != null) {

            if (resultObject.has("result")) {

                val data: JSONArray? = resultObject.get_JSONArray("result")

                data?.let {

                    // Example with limit 50: for 120 matches, pages 1 and 2 return 50 each and
                    // page 3 returns 20, which is under 50 and ends paging; for exactly 100
                    // matches, page 3 returns 0, which also ends it.
                    if (data.length() < limitProducts) {
                        thereAreMoreProductsAvailable = false
                    }

                    if(data.length() > 0) {

                        findViewById<LinearLayout>(R.id.productosBanYCatego)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.sinProduBanYCatego)?.visibility = View.GONE

                        for (i in 0..data.length() - 1) {
                            val item = data.get_JSONObject(i)
                            val producto = Product(item)
                            // Skip products already listed (same articulo)
                            if (dataSourceProductos.size > 0) {
                                var skuFound = false
                                // Each incoming product is compared with every product already
                                // held, and the loop does not stop early, so a page of 50 against
                                // 100 held makes at least 5,000 comparisons; a product whose
                                // articulo is already present is dropped, keeping the earlier
                                // copy.
                                for (j in 0..dataSourceProductos.size - 1) {
                                    if (dataSourceProductos[j].articulo == producto.articulo) {
                                        skuFound = true
                                    }
                                }
                                if (skuFound == false) {
                                    dataSourceProductos.add(producto)
                                }
                            } else {
                                dataSourceProductos.add(producto)
                            }
                        }
                    } else if (dataSourceProductos.isEmpty()) {

                        findViewById<LinearLayout>(R.id.productosBanYCatego)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.sinProduBanYCatego)?.visibility = View.VISIBLE

                        if(FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
                            showSnackBarError("No se encontraron productos.\nIntenta otro filtro")
                        } else {
                            showSnackBarError("No se encontraron productos")
                        }

                    }

                }

                // Runs even when nothing new arrived, so after a refresh that returns no products
                // the grid redraws empty.
                loadAdapter()

                progressDialog?.dismiss()

            } else {

                showSnackBarError("Error: " + message)

            }

        }

    }

    // Replaces the cart's product list with the one the server returns, logs the add event from
    // AddToCart and clears it, then refreshes the badge and the grid.
    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String) {
        val products = ArrayList<Product>()

        // getJSONObject and getJSONArray throw when the key is missing;
        // networkManagerFinishWithResult catches the exception.
        val resultObject: JSONObject = result.getJSONObject("result")
        val products_data: JSONArray = resultObject.getJSONArray("products")

        for (i in 0..products_data.length() - 1) {
            val item = products_data.get_JSONObject(i)
            val producto = Product(item)
            products.add(producto)
        }

        addCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())

        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0

        CartService.cart.products = products

        getCartCounter()

        loadAdapter()

        showSnackBarInfo(message)

        progressDialog?.dismiss()

    }

    // Same flow as the add reply, except the remove_from_cart event is logged after the screen
    // updates, and AddToCart is cleared after that.
    fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String) {
        val products = ArrayList<Product>()

        val resultObject: JSONObject = result.getJSONObject("result")
        val products_data: JSONArray = resultObject.getJSONArray("products")

        for (i in 0..products_data.length() - 1) {
            val item = products_data.get_JSONObject(i)
            val producto = Product(item)
            products.add(producto)
        }

        CartService.cart.products = products

        getCartCounter()

        loadAdapter()

        showSnackBarInfo(message)

        progressDialog?.dismiss()

        removeCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())

        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0

    }

    // If the products array is missing, an empty list is stored, so the cart becomes empty rather
    // than staying as it was.
    fun onResponseNetworkManagerCalculate(result: JSONObject, message: String) {
        val resultObject = result.get_JSONObject("result")

        val productos: JSONArray? = resultObject.get_JSONArray("products")

        val products = ArrayList<Product>()

        productos?.let {

            for (i in 0..productos.length() - 1) {
                val item = productos.get_JSONObject(i)
                val producto = Product(item)
                products.add(producto)
            }

        }

        CartService.cart.products = products

        loadAdapter()

    }

    // Here result is an array whose first element holds the cart; that element is turned into a
    // string and parsed again to reach products. An empty array makes get(0) throw, and the caller
    // catches the exception.
    fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String) {
        val products = ArrayList<Product>()

        val jsonarray = result.getJSONArray("result")
        val string_data = jsonarray.get(0).toString()
        val object_data = JSONObject(string_data)
        val data = object_data.getJSONArray("products")

        for (i in 0..data.length() - 1) {
            val item = data.get_JSONObject(i)
            val producto = Product(item)
            products.add(producto)
        }

        CartService.cart.products = products

        getCartCounter()

        showSnackBarInfo(message)

        loadAdapter()

        progressDialog?.dismiss()

    }

    // Writes pieces to the cart badge and to CartService.pieces; getInt throws if pieces is
    // absent.
    fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String) {
        val resultObject = result.get_JSONObject("result")

        resultObject?.let {

            val cartTV: TextView = findViewById(R.id.cartTV)
            cartTV.text = resultObject.getInt("pieces").toString()

        }

        resultObject?.let {

            CartService.pieces = resultObject.getInt("pieces")

        }

    }

    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        // Each failed request closes the shared dialog and reports its own message. Products
        // failures also show the empty-results panel when no products are loaded yet.
        if (manager == networkManagerProducts || manager == networkManagerBannerProducts) {
            val swipeRefresh: SwipeRefreshLayout? = findViewById(R.id.productsNeuroSwipeRefresh)
            swipeRefresh?.isRefreshing = false

            progressDialog?.dismiss()

            if (dataSourceProductos.isEmpty()) {
                findViewById<LinearLayout>(R.id.productosBanYCatego)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.sinProduBanYCatego)?.visibility = View.VISIBLE
            }

            showSnackBarError("Lo sentimos, no se pudieron obtener productos. " + error.errorMessage)

            // Undoes the page increase from onBottomReached so the next scroll to the bottom asks
            // for the same page again: a failed page 3 sets the number back to 2, and the retry
            // sends 3.
            if (isLoadingMoreProducts && paginationProducts > 1) paginationProducts -= 1
            isLoadingMoreProducts = false
        }
        if (manager == networkManagerAddItem) {
            progressDialog?.dismiss()

            showSnackBarError("Lo sentimos, no se pudo agregar el producto. " + error.errorMessage)

        }
        if (manager == networkManagerRemoveItem) {
            progressDialog?.dismiss()

            showSnackBarError("Lo sentimos, no se pudo eliminar el producto. " + error.errorMessage)

        }
        // A failed quantity replacement only closes the dialog and reports the error; the cart and
        // the grid are left as they were.
        if (manager == networkManagerReplaceQuantityCart) {
            progressDialog?.dismiss()

            showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. " + error.errorMessage)

        }
        // A failed cart fetch leaves CartService.cart.products unchanged.
        if (manager == networkManagerCalculate) {
            progressDialog?.dismiss()

            showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. " + error.errorMessage)

        }
    }

}
