/*
 * Shows a two-column grid of products loaded page by page from the server, lets the user queue
 * products, and sends the queue to the shopping list held by ShoppingListService. Two
 * NetworkManager instances both report to this activity, and networkManagerFinishWithResult tells
 * their responses apart by comparing the manager reference. Sort and filter settings live in the
 * shared FilterService object; onCreate, swipe refresh, the sort dialog and the filter screen
 * change them before calling refreshProducts or getProducts. Paging state is held in
 * paginationProducts, limitProducts and thereAreMoreProductsAvailable, and isLoadingMoreProducts
 * keeps onBottomReached from starting a second page request while one is pending.
 */
package com.garvara.Views.Compras

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garvara.Adapters.ProductListRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.FilterService
import com.garvara.Services.ShoppingListService
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Views.Lista
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as listener for both network managers and for the product grid adapter, so every callback
 * lands here and must check which source fired it.
 */
class ProductosListaActivity : BaseActivity(), NetworkManagerListener,
    ProductListRecyclerAdapter.ProductsListListener{
    /**
     * Carries only product page requests; its identity is what routes responses to
     * onResponseNetworkManagerProducts.
     */
    var networkManagerProducts: NetworkManager? = null
    /**
     * Carries only the request that adds queued products to the shopping list.
     */
    var networkManagerAddProduct: NetworkManager? = null
    /**
     * Each request replaces this with a new dialog, and the callbacks dismiss whichever dialog the
     * field holds at that moment.
     */
    var progressDialog: ProgressDialog? = null

    /*Adapters*/
    var adapter: ProductListRecyclerAdapter? = null
    /**
     * After the first loadAdapter call this refers to the same list object as dataSourceProductos.
     */
    var dataSource = ArrayList<Product>()
    /**
     * Accumulates every loaded page, with duplicates by articulo skipped; refreshProducts clears
     * it.
     */
    var dataSourceProductos = ArrayList<Product>()

    /*Pagination*/
    var isLoadingMoreProducts: Boolean = false
    /**
     * One-based page number sent as "page"; refreshProducts resets it to 1.
     */
    var paginationProducts: Int = 1
    /**
     * Sent as "limit"; a page returned with fewer items than this marks the end of paging.
     */
    var limitProducts: Int = 100
    /**
     * Cleared once a short page arrives, which stops onBottomReached from requesting further
     * pages.
     */
    var thereAreMoreProductsAvailable: Boolean = true
    /**
     * Products queued with the add button, in press order; the same product pressed twice appears
     * twice and is sent twice.
     */
    var productsArray = ArrayList<Product>()

    /*Filtro*/
    var mayorRbtn = false
    var menorRbtn = false
    var azRbtn = true
    var zaRbtn = false
    var exisRbtn = false


    //Firebase Start
    private lateinit var analytics: FirebaseAnalytics
    //Firebase End

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_productos_lista)

        //Firebase Start
        analytics = Firebase.analytics
        // Records the screen view under a fixed screen name.
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Products_ShoppingList")
        }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle.bundle)
        //Firebase End

        loadVars()
        // loadVars must run first because it creates networkManagerProducts; with the field still
        // null, the safe call in getProducts would skip the request while the progress dialog
        // stays up.
        getProducts()
        loadListeners()
    }

    override fun onResume() {
        super.onResume()

        // Reloads after returning from the filter screen; because loadVars clears applyFilter, the
        // onResume that follows onCreate does not send a second request.
        if (FilterService.applyFilter && FilterService.fromView.equals("SUBCATEGORIES")) {
            refreshProducts()
        }
    }

    fun loadVars() {
        // Sort code 5 is the same code the sort dialog applies for the existencia option; the
        // laboratory and form ids are cleared and filtering is switched off.
        FilterService.productsSort(5);
        FilterService.laboratoryId = "";
        FilterService.pharmaceuticalFormId = "";
        FilterService.applyFilter = false;
        // The qualified this is needed because inside apply the receiver is the NetworkManager.
        networkManagerProducts = NetworkManager(this, this).apply { listener = this@ProductosListaActivity }
        networkManagerAddProduct = NetworkManager(this, this).apply { listener = this@ProductosListaActivity }
    }

    fun loadListeners() {
        // Pull to refresh drops any filter and sort choice, using the same reset as loadVars, and
        // reloads from page 1.
        findViewById<SwipeRefreshLayout>(R.id.productsListSwipeRefresh)?.setOnRefreshListener {
            FilterService.productsSort(5);
            FilterService.laboratoryId = "";
            FilterService.pharmaceuticalFormId = "";
            FilterService.applyFilter = false;
            refreshProducts()
        }

        // Sends every product queued in productsArray to the current shopping list.
        findViewById<Button>(R.id.finalizarButton)?.setOnClickListener {
            addProducts();
        }

        // The "SUBCATEGORIES" tag is the value that onResume, getProducts and the empty-result
        // message check before honouring filter settings.
        findViewById<LinearLayout>(R.id.btnFiltrarSub).setOnClickListener {
            var intent = Intent(this, FiltrarProductoActivity::class.java)
            intent.putExtra("fromView", "SUBCATEGORIES")
            startActivity(intent)
        }
        // A new dialog is built on every tap; the transparent window background lets the layout
        // draw its own background.
        findViewById<LinearLayout>(R.id.btnOrdenarSub).setOnClickListener {
            //Alert
            var dialogView = View.inflate(this, R.layout.dialog_ordenar_produ, null)
            var alertBuilder = AlertDialog.Builder(this)
            alertBuilder.setView(dialogView);
            var alert = alertBuilder.create();
            alert.show()
            alert.window?.setBackgroundDrawableResource(android.R.color.transparent)

            dialogView.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn).setOnClickListener {
                alert.dismiss()
            }

            // Copies the saved sort flags from FilterService and checks the radio button for each
            // flag that is set.
            mayorRbtn = FilterService.mayorRbtn
            menorRbtn = FilterService.menorRbtn
            azRbtn = FilterService.azRbtn
            zaRbtn = FilterService.zaRbtn
            exisRbtn = FilterService.exisRbtn

            if (mayorRbtn) {
                dialogView.findViewById<RadioButton>(R.id.mayorRBTN)?.isChecked = true
            }

            if (menorRbtn) {
                dialogView.findViewById<RadioButton>(R.id.menorRBTN)?.isChecked = true
            }

            if (azRbtn) {
                dialogView.findViewById<RadioButton>(R.id.azRBTN)?.isChecked = true
            }

            if (zaRbtn) {
                dialogView.findViewById<RadioButton>(R.id.zaRBTN)?.isChecked = true
            }

            if (exisRbtn) {
                dialogView.findViewById<RadioButton>(R.id.exisRBTN)?.isChecked = true

            }
            // Each selection change replaces the confirm button's click listener with one that
            // applies that option's sort code, 1 for mayor, 2 for menor, 3 for A to Z, 4 for Z to
            // A and 5 for existencia, reloads from page 1 and closes the dialog.
            dialogView.findViewById<RadioGroup>(R.id.radioBtnGroupOrder)?.setOnCheckedChangeListener { group, i ->
                if (i == R.id.mayorRBTN) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(1)
                        refreshProducts()
                        alert.dismiss()
                    }
                }
                if (i == R.id.menorRBTN) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(2)
                        refreshProducts()
                        alert.dismiss()
                    }
                }
                if (i == R.id.azRBTN) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(3)
                        refreshProducts()
                        alert.dismiss()
                    }
                }
                if (i == R.id.zaRBTN) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(4)
                        refreshProducts()
                        alert.dismiss()
                    }
                }
                if (i == R.id.exisRBTN) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                        FilterService.productsSort(5)
                        refreshProducts()
                        alert.dismiss()
                    }
                }
            }

        }
    }

    /**
     * Clears loaded products and resets paging before fetching page 1; queued products in
     * productsArray are kept.
     */
    fun refreshProducts() {
        dataSourceProductos.clear()
        paginationProducts = 1
        limitProducts = 100
        thereAreMoreProductsAvailable = true
        getProducts()
    }

    fun loadAdapter() {
        // Aliases the accumulated list, so later appends to dataSourceProductos are visible to the
        // adapter.
        dataSource = dataSourceProductos
        // The adapter and its two-column vertical grid are created only once, with the favourite
        // control hidden; later calls only refresh the data.
        if (adapter == null) {
            adapter = ProductListRecyclerAdapter(this, dataSource).apply { this.hideFavorite = true }
            adapter?.listener = this
            findViewById<RecyclerView>(R.id.productsProduRecyclerView)?.adapter = adapter
            var layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.productsProduRecyclerView).layoutManager = layoutManager
        }
        // Rebinds the list and redraws the whole grid after every page, refresh or empty result.
        adapter?.dataSource = dataSource
        adapter?.notifyDataSetChanged()
    }

    fun getProducts() {
        // A non-cancelable dialog blocks input until a callback dismisses it.
        progressDialog = ProgressDialog(this).apply {
            setTitle("Cargando productos, por favor espera...")
        }
        progressDialog?.setCancelable(false)
        progressDialog?.show()

        // For example, the first load sends limit 100 and page 1; scrolling to the bottom then
        // sends page 2 with the same limit.
        var params: JSONObject = JSONObject()
        params.put("limit", limitProducts)
        params.put("page", paginationProducts)
        // Filter ids are included only when a filter was applied from this screen's filter button.
        if (FilterService.applyFilter && FilterService.fromView.equals("SUBCATEGORIES")) {
            params.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
            params.put("laboratorio", FilterService.laboratoryId)
        }

        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("razonSocialId", User.razonSocial._id)
        // The existencia flag, sort and fieldSort come from FilterService as last set through
        // productsSort.
        params.put("existencia", FilterService.exisRbtn)
        params.put("sort", FilterService.sort)
        params.put("fieldSort", FilterService.fieldSort)
        params.put("sucursalId", User.branchOffice._id)

        // The response arrives in networkManagerFinishWithResult or networkManagerFinishWithError.
        this.networkManagerProducts?.dispatcherService(
            NetworkManager.urlProductos,
            params
        )
    }

    /**
     * Builds one entry per queued product and posts them with the current shopping list id.
     */
    fun addProducts() {
        /*Agregar Producto*/
        val listaDeCompra = ShoppingListService.listaCompras

        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Agregando productos a lista ${listaDeCompra.nombre}")
        progressDialog?.show()

        val jsonData = JSONObject()
        val productsArr = JSONArray()

        // With an empty queue the range 0..-1 is empty, so the request is still sent with an empty
        // products array.
        for (i:Int in 0 .. productsArray.size -1) {
            val articuloSKU: String = productsArray[i].articuloSKU

            // Each entry carries quantity 1, so a product pressed three times becomes three
            // separate entries.
            var product = JSONObject().apply {
                put("no_sap", articuloSKU)
                put("quantity", 1)
            }
            productsArr.put(product)
        }

        jsonData.put("listId", listaDeCompra._id)
        jsonData.put("products", productsArr)

        this.networkManagerAddProduct?.dispatcherService(
            NetworkManager.urlAddProductList,
            jsonData
        )
    }

    /**
     * Logs the selection, then opens the detail screen by SKU.
     */
    override fun productClicked(product: Product) {
        val bundle = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "ShoppingList_Products")
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle.bundle)

        var intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)
        // The detail screen gets an empty from_offer value when the product has no offer,
        // otherwise the offer type.
        if (product.offer == null) {
            intent.putExtra("from_offer", "")
        }
        else {
            intent.putExtra("from_offer", product.offer!!.type)

        }
        startActivity(intent)
    }

    override fun addProductPressed(product: Product) {
        // Appends without checking for an existing entry; nothing is sent until the finish button
        // is pressed.
        productsArray.add(product)
    }

    override fun onBottomReached() {
        // Requests the next page only when the last page was full and no page request is pending.
        if (thereAreMoreProductsAvailable && !isLoadingMoreProducts) {
            isLoadingMoreProducts = true
            // The page is advanced before the request is sent, and it is rolled back if the
            // request fails with a network error.
            paginationProducts = paginationProducts + 1
            getProducts()
        }
    }

    override fun networkManagerFinishWithResult(
        manager: NetworkManager,
        result: JSONObject
    ) {
        try {
            // Any thrown error in parsing or in the response handlers falls through to the catch
            // block below.
            var status: JSONObject = result.get_JSONObject("status")
            var errorCode: String = status.get_String("code", "")
            var responseMessage:String = status.get_String("message", "")

            // Only status code "0000" counts as success; any other code shows the server message
            // instead.
            if (errorCode.equals("0000")) {
                if (manager == networkManagerProducts) {
                    onResponseNetworkManagerProducts(result, responseMessage)
                } else if (manager == networkManagerAddProduct) {
                    onResponseNetworkManagerAddProduct(result, responseMessage)
                }
            } else {
                progressDialog?.dismiss()
                if (manager == networkManagerProducts) {
                    // Clearing the flag and spinner lets a later bottom-reached or refresh send a
                    // new request.
                    isLoadingMoreProducts = false
                    findViewById<SwipeRefreshLayout>(R.id.productsListSwipeRefresh)?.isRefreshing = false
                }
                showSnackBarError("Error: ${responseMessage}")
            }

        } catch (e: Exception) {
            progressDialog?.dismiss()
            // The same recovery as for an error status, so one failure does not block later
            // loading.
            if (manager == networkManagerProducts) {
                isLoadingMoreProducts = false
                findViewById<SwipeRefreshLayout>(R.id.productsListSwipeRefresh)?.isRefreshing = false
            }
            showSnackBarError("Error: ${e}")
        }
    }

    fun onResponseNetworkManagerProducts(result: JSONObject, message: String) {
        // Stops the pull-to-refresh spinner and frees the pagination guard before the page is
        // parsed.
        findViewById<SwipeRefreshLayout>(R.id.productsListSwipeRefresh)?.isRefreshing = false
        isLoadingMoreProducts = false
        var resultObject: JSONObject? = result.get_JSONObject("result")

        // The server-reported total is shown as-is, independent of how many products are loaded.
        var total = resultObject.get_Int("total")
        findViewById<TextView>(R.id.cantProduSubCat)?.text = "$total"

        if (resultObject != null) {
            if (resultObject.has("result")) {
                // This local productsArray is the page from the response and hides the field of
                // queued products inside this block.
                val productsArray = resultObject.get_JSONArray("result")
                if (productsArray != null) {
                    // For example, with limit 100 a page of 37 ends paging, while a page of
                    // exactly 100 leaves paging on, so one more request is made and may return an
                    // empty page.
                    if (productsArray.length() < limitProducts) {
                        thereAreMoreProductsAvailable = false

                    }
                }
                if (productsArray != null) {
                    // An empty page toggles the empty-state view only when no products are loaded
                    // yet. Products already loaded in dataSourceProductos stay in the list.
                    if (productsArray.length() > 0) {
                        findViewById<LinearLayout>(R.id.produListas).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.sinProduListas)?.visibility = View.GONE

                        for (position: Int in 0..(productsArray.length() - 1)) {
                            var productObject: JSONObject = productsArray.get_JSONObject(position)
                            val nuevoProduct = Product(productObject)
                            // Checks each new product against every product already loaded, so the
                            // cost grows with loaded items times page size.
                            if (dataSourceProductos.size > 0) {
                                // Skip products already listed with the same articulo
                                var agregarNuevoProducto = true
                                for (index: Int in 0..(dataSourceProductos.size - 1)) {
                                    if (dataSourceProductos[index].articulo == nuevoProduct.articulo) {
                                        agregarNuevoProducto = false
                                    }
                                }

                                if (agregarNuevoProducto) {
                                    dataSourceProductos.add(nuevoProduct)
                                }

                            } else {
                                dataSourceProductos.add(nuevoProduct)
                            }
                        }
                    } else if (dataSourceProductos.isEmpty()) {
                        findViewById<LinearLayout>(R.id.produListas).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.sinProduListas)?.visibility = View.VISIBLE

                        if (FilterService.applyFilter && FilterService.fromView.equals("SUBCATEGORIES")) {
                            showSnackBarError("No se encontraron productos.\nIntenta otro filtro ")
                        } else {
                            showSnackBarError("No se encontraron productos")
                        }
                    }
                }
                // The adapter is refreshed even when the page added nothing, such as a page made
                // only of duplicates.
                loadAdapter()
                progressDialog?.dismiss()
            } else {
                // Reached when the result object lacks its "result" key.
                showSnackBarError("Error: ${message}")
            }
        }
    }

    /**
     * Appends the products echoed back by the server to the shared shopping list, then opens the
     * list screen.
     */
    fun onResponseNetworkManagerAddProduct(result: JSONObject, message: String) {
        progressDialog?.dismiss()
        var resultObject: JSONObject? = result.get_JSONObject("result")
        var products: JSONArray? = resultObject.get_JSONArray("products")
        if (products != null) {
            for (i: Int in 0..(products.length() - 1)) {
                var productObject: JSONObject = products.get_JSONObject(i)
                val nuevoProducto = Product(productObject)
                ShoppingListService.listaCompras.products.add(nuevoProducto)
            }
        }
        var intent = Intent(this, Lista::class.java)
        startActivity(intent)
        // Finishing keeps Back from returning to this screen with its queue still filled.
        finish()
    }

    override fun networkManagerFinishWithError(
        manager: NetworkManager,
        error: CustomError
    ) {
        // Network failures on the product request stop the spinner and show the empty state only
        // when nothing has been loaded yet.
        if (manager == networkManagerProducts) {
            //Dismiss progress dialog
            progressDialog?.dismiss()
            findViewById<SwipeRefreshLayout>(R.id.productsListSwipeRefresh)?.isRefreshing = false
            if (dataSourceProductos.isEmpty()) {
                findViewById<LinearLayout>(R.id.produListas).visibility = View.GONE
                findViewById<LinearLayout>(R.id.sinProduListas)?.visibility = View.VISIBLE
            }
            // Rollback applies only to a pending next-page request; a first load or refresh
            // already sits on page 1 and is left there.
            if (isLoadingMoreProducts && paginationProducts > 1) {
                paginationProducts = paginationProducts - 1
            }
            isLoadingMoreProducts = false
            //Show error message
            showSnackBarError("Lo sentimos, no se pudieron obtener los productos. ${error.errorMessage}")
        }
        // A failed add keeps productsArray, so pressing finish again resends the whole queue.
        if (manager == networkManagerAddProduct) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo agregar el producto. ${error.errorMessage}")

        }
    }



}
