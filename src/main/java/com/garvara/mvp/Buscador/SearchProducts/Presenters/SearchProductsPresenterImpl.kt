/*
 * Presenter for the product search screen. It turns view requests and scanner results into model
 * calls and, as the model's listener, turns each model callback back into view updates.
 * Product-list requests are built from shared FilterService and User state plus the view's paging
 * values. Cart callbacks replace CartService.cart.products with the server's list and then refresh
 * the counter and adapter. AddToCart acts as shared scratch state: a scanned product fills it, and
 * the add and remove callbacks clear it.
 */
package com.garvara.mvp.Buscador.SearchProducts.Presenters

import android.content.Context
import android.content.Intent
import com.garvara.BaseActivity
import com.garvara.Models.Category
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.mvp.Buscador.SearchProducts.Models.SearchProductsModel
import com.garvara.mvp.Buscador.SearchProducts.Models.SearchProductsModelImpl
import com.garvara.mvp.Buscador.SearchProducts.Models.SearchProductsModelListener
import com.garvara.mvp.Buscador.SearchProducts.Views.SearchProductsView
import com.google.zxing.integration.android.IntentIntegrator
import org.json.JSONArray
import org.json.JSONObject

class SearchProductsPresenterImpl(private val view: SearchProductsView, private val context: Context, private val activity: BaseActivity) : SearchProductsPresenter, SearchProductsModelListener {

    /**
     * The model is given this presenter as its listener, so every onResponse… and error callback
     * below is called by the model.
     */
    private val model: SearchProductsModel = SearchProductsModelImpl(context, activity, this)
    /**
     * Passed as the quantity when a scanned product is shown in place. It starts empty and nothing
     * in this class assigns it.
     */
    var cantidadBarras: String = ""

    override fun initialize() {
        getLoadVars()
    }

    override fun loadActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult yields null when the result is not from the scanner; that case goes
        // to the view's fallback. A scan with null contents, such as a cancelled one, does
        // nothing.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            if (scanResult.contents != null) {
                model.fetchProductByBarCode(scanResult.contents.toString())
            }
        } else {
            view.onActivityResultFallback(requestCode, resultCode, data)
        }
    }

    override fun loadCartCounter() {
        model.fetchCartCounter()
    }

    override fun getLoadVars() {
        // initialize only reaches this, which asks the model to set up its network managers with
        // the context.
        model.initNetworkManagers(context)
    }

    override fun initiateBarcodeScan() {
        view.startBarcodeScan()
    }

    override fun loadProductByBarCode(code: String) {
        model.fetchProductByBarCode(code)
    }

    override fun loadCalculate() {
        model.fetchCalculate()
    }

    override fun loadProductBySKU(sku: String, cantidad: String) {
        model.fetchProductBySKU(sku, cantidad)
    }

    override fun loadProducts() {

        // The dialog is hidden again by the products callback when the nested result is present,
        // or by the products branch of the error handler.
        view.showProgressDialog("Cargando productos")
        Category()._id = view.getIntentStringExtra("_id").toString()

        val parameter = JSONObject()
        // Form and laboratory filters are sent only when a filter was applied from the
        // SUBCATEGORIES view. Otherwise the keys are still sent, with empty strings.
        if (FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
            parameter.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
            parameter.put("laboratorio", FilterService.laboratoryId)
        } else {
            parameter.put("pharmaceuticalFormId", "")
            parameter.put("laboratorio", "")
        }
        parameter.put("innerBranchId", User.branchOffice.innerBranchId)
        parameter.put("razonSocialId", User.razonSocial._id)
        parameter.put("existencia", FilterService.exisRbtn)
        parameter.put("sort", FilterService.sort)
        parameter.put("fieldSort", FilterService.fieldSort)
        // limit and page come from the view. The response size is later compared against the same
        // limit to decide whether more pages exist.
        parameter.put("limit", view.getOnLimitProducts())


        parameter.put("page", view.onPaginationProducts)
        parameter.put("sucursalId", User.branchOffice._id)
        parameter.put("word", view.onWord)


        model.fetchProducts(NetworkManager.urlProductos, parameter)
    }

    override fun loadAddItem(quantity: Int, sku: String) {
        model.addItemToCart(quantity, sku)
    }

    override fun loadRemoveItem(quantity: Int, sku: String) {
        model.removeItem(quantity, sku)
    }

    override fun loadReplaceProductQuantity(quantity: Int, sku: String) {
        model.replaceProductQuantity(quantity, sku)
    }

    override fun onResponseNetworkManagerProducts(result: JSONObject, message: String) {

        // Loading and swipe-refresh flags are cleared first, so a later page request is not
        // blocked by a stale flag.
        view.setIsLoadingMoreProducts(false)
        view.setProductsSearchSwipeRefresh(false)
        val resultObj = result.getJSONObject("result")

        val total = resultObj.getInt("total")
        view.setCounterResults(total.toString())


        // Each candidate is handed to the view as its raw string. An empty candidate list hides
        // the suggestion view instead.
        val candidates: JSONArray? = resultObj.getJSONArray("candidates")

        if (candidates != null) {
            if (candidates.length() > 0) {
                for (i in 0 until candidates.length()) {
                    val jsonObject: String = candidates.getString(i)
                    view.addCandidate(jsonObject)
                }

                view.notifyCandidatesAdapter()
            } else {

                view.hideQuisisteDecirView()
            }
        }

        // The product list sits under result.result. Without that key, only an error snackbar with
        // the server message is shown.
        if (resultObj.has("result")) {

            val products: JSONArray? = resultObj.getJSONArray("result")

            if (products != null) {

                // This block is to determine if there are more results to query
                if (products.length() < view.getOnLimitProducts()) {
                    // For example, with limit 20 a page of 12 products turns paging off, while a
                    // full page of 20 leaves it on. This method never sets the flag back to true.
                    view.setMoreProductsAvailable(false)
                }

                if (products.length() > 0) {
                    view.showProductsSection(true)

                    for (i in 0 until products.length()) {
                        val jsonObject: JSONObject = products.getJSONObject(i)
                        val product = Product(jsonObject)

                        // Products are de-duplicated by articulo with a linear scan of the data
                        // source, so the copy already present is kept and later ones are dropped.
                        // This also applies within one page, because each added product joins the
                        // data source before the next one is checked.
                        if (view.dataSourceProductosSize() > 0) {
                            var exists = false
                            for (j in 0 until view.dataSourceProductosSize()) {
                                if (view.getProductFromDataSource(j).articulo == product.articulo) {
                                    exists = true
                                }
                            }
                            if (!exists) {
                                view.addProductToDataSource(product)
                            }
                        } else {
                            view.addProductToDataSource(product)
                        }

                    }
                } else {
                    view.showProductsSection(false)
                    // The empty-result message suggests another filter only when the same
                    // SUBCATEGORIES filter condition used for the request holds.
                    if (FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
                        showSnackBarError("No se encontraron productos.\nIntenta otro filtro")
                    } else {
                        showSnackBarError("No se encontraron productos")
                    }
                }
            }

            // The adapter is reloaded and the dialog hidden whenever the nested result exists,
            // including when it is empty.
            view.loadAdapter()
            view.hideProgressDialog()
        } else {
            showSnackBarError("Error: $message")
        }
    }

    /**
     * Every entry of "products" becomes part of the cart. The analytics event is
     * sent before AddToCart is reset, because it reads those shared fields.
     */
    override fun onResponseNetworkManagerAddItem(result: JSONObject, message: String) {
        val resultJSONObject = result.getJSONObject("result")
        val productsJSONArray = resultJSONObject.getJSONArray("products")
        val productsArray = ArrayList<Product>()
        for (i in 0 until productsJSONArray.length()) {
            val productJSONObject = productsJSONArray.getJSONObject(i)
            val product = Product(productJSONObject)
            productsArray.add(product)
        }


        // precio is a Double and is narrowed to Float for the analytics call.
        view.addCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0

        // The cart's product list is replaced with the server's full list, not merged. The counter
        // is then fetched again through a separate model request.
        CartService.cart.products = productsArray
        loadCartCounter()
        view.loadAdapter()
        showSnackBarInfo(message)
        view.hideProgressDialog()
    }

    /**
     * Same flow as the add callback, but no analytics event is sent, and AddToCart is cleared only
     * after the view is updated.
     */
    override fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String) {
        val resultJSONObject = result.getJSONObject("result")
        val productsJSONArray = resultJSONObject.getJSONArray("products")
        val productsArray = ArrayList<Product>()

        for (i in 0 until productsJSONArray.length()) {
            val productJSONObject = get_JSONObject(productsJSONArray, i)
            val product = Product(productJSONObject)
            productsArray.add(product)
        }
        CartService.cart.products = productsArray
        loadCartCounter()
        view.loadAdapter()
        showSnackBarInfo(message)
        view.hideProgressDialog()
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0
    }

    override fun onResponseNetworkManagerCalculate(result: JSONObject, message: String) {
        // Built with the helper functions and a null check on the array, so a response without
        // products leaves the cart with an empty list. Only the adapter is refreshed here.
        val products: JSONArray? = get_JSONArray(get_JSONObject(result,"result"),"products")
        val productsArray = ArrayList<Product>()

        products?.let {
            for (i in 0 until products.length()) {
                val product: JSONObject = get_JSONObject(products,i)

                productsArray.add(Product(product))
            }
        }

        CartService.cart.products = productsArray
        view.loadAdapter()
    }

    override fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String) {
        try {
            // Here result is an array. Only its first element is used, re-parsed from its string
            // form.
            val resultJSONArray = result.getJSONArray("result")

            val resultJSONString = resultJSONArray.get(0).toString()
            val resultJSONObject = JSONObject(resultJSONString)

            val productsJSONArray = resultJSONObject.getJSONArray("products")
            val productsArray = ArrayList<Product>()
            for (i in 0 until productsJSONArray.length()) {
                val productJSONObject = get_JSONObject(productsJSONArray, i)
                val product = Product(productJSONObject)
                productsArray.add(product)
            }
            CartService.cart.products = productsArray
            loadCartCounter()
            showSnackBarInfo(message)
            view.loadAdapter()
        } finally {
            view.hideProgressDialog()
        }
    }


    override fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String) {
        val resultJSONObject = get_JSONObject(result,"result")
        // When no result object is returned, neither the view counter nor CartService.pieces
        // changes.
        if(resultJSONObject != null){
            val pieces = resultJSONObject.getInt("pieces")
            view.updateCartCounter(pieces)
            // The count is kept both on screen and in the shared CartService.pieces.
            CartService.pieces = pieces
        }
    }

    override fun onResponseNetworkManagerProductByCodebar(result: JSONObject, message: String) {
        val resultJSONObject = result.getJSONObject("result")
        val productJSONObject = resultJSONObject.getJSONObject("product")
        val product = Product(productJSONObject)

        // Outside the scan view, a found barcode opens the product detail screen. In the scan
        // view, the product is shown in place with cantidadBarras, and its SKU, name and price go
        // into AddToCart so the add-item callback can report them.
        if (!view.getOnfromScannView()) {
            view.navigateToProductDetail(product.articuloSKU)
        } else {
            view.showProductBySKU(product.articuloSKU, cantidadBarras)
            AddToCart.id = product.articuloSKU
            AddToCart.nombre = product.descripcion
            AddToCart.precio = product.precio
        }
    }

    /**
     * updateError runs for every failure. The when picks the first matching manager check; if none
     * matches, nothing more happens.
     */
    override fun onNetworkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        view.updateError()
        when {
            model.isNetworkManagerProduct(manager) -> {
                // The first three branches use the view's own error snackbar and leave the
                // progress dialog as it is. The rest hide the dialog and use showSnackBarError.
                view.showErrorSnackBar("Lo sentimos, no se pudo obtener el producto. " + error.errorMessage)
            }
            model.isNetworkManagerAddItem(manager) -> {
                view.showErrorSnackBar("Lo sentimos, no se pudo agregar el producto. " + error.errorMessage)
            }
            model.isNetworkManagerCartCounter(manager) -> {
                view.showErrorSnackBar("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. " + error.errorMessage)
            }
            model.isNetworkManagerProducts(manager) -> {
                // Besides hiding the dialog and showing an error, the products branch resets the
                // refresh and loading flags so paging can be retried.
                view.showProductsSection(false)
                view.setProductsSearchSwipeRefresh(false)
                view.hideProgressDialog()
                showSnackBarError("Lo sentimos, no se pudo obtener el producto. " + error.errorMessage)
                view.setIsLoadingMoreProducts(false)
            }
            model.isNetworkManagerRemoveItem(manager) -> {
                view.hideProgressDialog()
                showSnackBarError("Lo sentimos, no se pudo eliminar el producto. " + error.errorMessage)
            }
            model.isNetworkManagerReplaceQuantityCart(manager) -> {
                view.hideProgressDialog()
                showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. " + error.errorMessage)
            }
            model.isNetworkManagerCalculate(manager) -> {
                view.hideProgressDialog()
                showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. " + error.errorMessage)
            }
        }
    }

    /**
     * These two overrides are not declared in SearchProductsPresenter, so they implement
     * SearchProductsModelListener. Both cast view to BaseActivity, which throws ClassCastException
     * if the view is not one.
     */
    override fun showSnackBarInfo(message: String) {
        (view as BaseActivity).showSnackBarInfo(message)
    }

    override fun showSnackBarError(message: String) {
        (view as BaseActivity).showSnackBarError(message)
    }
}
