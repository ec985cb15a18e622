/*
 * Links a subcategory screen to its model. Each request method passes its arguments to
 * SubcategoriesModelImpl, which answers through the SubcategoriesModelListener callbacks
 * implemented below. Success callbacks read the org.json response under its "result" key, build
 * Category or Product objects and push them to the view. The cart callbacks also overwrite the
 * shared CartService.cart.products list. The add and remove callbacks send the AddToCart fields,
 * as they stand when the response arrives, to analytics and then reset them. Most error callbacks
 * close the view's dialog and show a snackbar through the view cast to BaseActivity.
 */
package com.garvara.mvp.Categorias.Subcategories.Presenters

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.Category
import com.garvara.Models.Product
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.CategoryService
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.mvp.Categorias.Subcategories.Models.SubcategoriesModelImpl
import com.garvara.mvp.Categorias.Subcategories.Models.SubcategoriesModelListener
import com.garvara.mvp.Categorias.Subcategories.Views.SubcategoriesView

import org.json.JSONObject

class SubcategoriesPresenterImpl( private val view: SubcategoriesView, private val context : Context, private val activity: BaseActivity) :
    SubcategoriesPresenter, SubcategoriesModelListener {
    /**
     * The model is given this presenter as its listener, so every reply to a forwarded request
     * comes back into one of the onResponse or onError methods of this same instance.
     */
    private val model : SubcategoriesModelImpl = SubcategoriesModelImpl(this.context,this.activity,this)

    override fun initializedNetwork(){
        model.initNetworkManager()
    }

    override fun loadSubCategorias(categoriaId: String) {
        model.fetchSubCategorias(categoriaId)
    }

    override fun loadSubSubCategorias(subCategoriaId: String) {
        model.fetchSubSubCategorias(subCategoriaId)
    }

    override fun getsSubSubCategory(limitProducts : Int, paginationProducts: Int) {
        model.getSubSubCategory(limitProducts,paginationProducts)
    }

    override fun getsCartCounter() {
        model.fetchCartCounter()
    }

    override fun getCalculate() {
        model.calculate()
    }

    override fun loadProducts(limitProducts : Int, paginationProducts: Int) {
        model.fetchProducts(limitProducts,paginationProducts)
    }

    override fun searchItemAdd(quantity : Int,sku: String) {
        model.fetchItemAdd(quantity,sku)
    }

    override fun searchItemDelete(quantity : Int,sku: String) {
        model.fetchItemRemove(quantity,sku)
    }

    override fun searchItemReplace(quantity: Int, sku: String) {
        model.fetchItemReplace(quantity,sku)
    }

    override fun onResponseNetworkManagerProducts(result: JSONObject, message: String) {
        // Called before any parsing, so it runs even when the response has no "result" object. In
        // that case nothing else happens, and the dialog is not closed.
        view.loadingProducts()
        val auxResult = get_JSONObject(result,"result")
        if (auxResult != null) {
            //get Results array
            if(auxResult.has("result")){
                // get array inside results
                val results = get_JSONArray(auxResult, "result")
                if(results != null) {
                    // A page shorter than the requested limit counts as the last one: with a limit
                    // of 20, a reply of 12 products calls moreProductsAvailable, while a reply of
                    // 20 does not.
                    if (results.length() < view.getOnLimitProducts()) view.moreProductsAvailable() // stop call network
                }

                if(results != null && results.length() > 0) {
                    for (i in 0..results.length()-1) {
                        val jsonProduct = get_JSONObject(results, i)                        //iterate in Array and create object product
                        val product = Product(jsonProduct)
                        // A product is only appended if no product already in the view's data
                        // source has the same articulo. Example: with A and B shown and a reply of
                        // B and C, only C is added, so reloading a page never duplicates items.
                        // The check scans the whole data source once for each incoming product.
                        var isRepeat : Boolean = false
                        if(view.dataSourceProductosSize() > 0){
                            for (x in 0..view.dataSourceProductosSize()-1) {
                                if(view.getProductFromDataSource(x).articulo == product.articulo){
                                    isRepeat = true
                                }
                            }
                            if(!isRepeat){
                                view.addProductToDataSource(product)
                            }
                        }
                        else{
                            view.addProductToDataSource(product)
                        }
                    }
                }else if (view.dataSourceProductosSize() == 0){
                    // Reached both for an empty array and when the array under "result" is
                    // missing, when no products are shown yet; the adapter is still reloaded and
                    // the dialog closed below.
                    showSnackBarError("No se encontraron productos")
                }
                // Runs for every reply that has the inner "result" key, including empty ones, so
                // the list refreshes and the dialog closes after each page.
                view.loadAdapter()
                view.dialog()
            }else{
                // Reached when the outer "result" object lacks its own "result" key. The server
                // message is shown, but the adapter is not reloaded and the dialog is not closed
                // here.
                showSnackBarError("Error: " + message)
            }
        }
    }

    override fun onResponseNetworkManagerSubCategory(result: JSONObject, message: String) {
        // The shared id is cleared before the new subcategories are read.
        CategoryService.subcatego_principal_id = ""
        // org.json's getJSONArray throws if "result" is missing or is not an array. Each element
        // is then cast to JSONObject, so a non-object element also throws.
        val results = result.getJSONArray("result")
        val categories = ArrayList<Category>()
        // The old entries are cleared before the new list is handed over, so the view ends up
        // holding only this reply's subcategories.
        view.clearSubCategories()
        for (subIndex in 0 until results.length()) {
            categories.add(Category(results.get(subIndex) as JSONObject))
        }
        view.onSubCategoriasLoaded(categories)
        view.notifyDataChanged()
    }

    override fun onResponseNetworkManagerSubSubCategory(result: JSONObject, message: String) {
        val auxObject = get_JSONObject(result,"result")
        // The sub-subcategories sit one level deeper, under result.subcategories. If they are
        // absent, an empty list is still sent to the view.
        val jsonSubCategories = get_JSONArray(auxObject,"subcategories")
        val categories = ArrayList<Category>()
        view.clearSubSubCategories()
        if(jsonSubCategories != null) {
            for (subIndex in 0 until jsonSubCategories.length()) {
                categories.add(Category(jsonSubCategories.get(subIndex) as JSONObject))
            }
        }
        view.onSubSubCategoriesLoaded(categories)
        view.notifySubSubCategoriesDataChanged()
        // Missing array: the view is updated but does not navigate. Empty array:
        // navigateToNeurologiaActivity. One or more entries: showSubSubCategory.
        if (jsonSubCategories != null) {
            when {
                jsonSubCategories.length() > 0 ->
                    view.showSubSubCategory()
                else -> view.navigateToNeurologiaActivity()
            }
        }
    }

    override fun onResponseNetworkManagerAddItem(result: JSONObject, message: String) {
        val jsonProducts = result.getJSONObject("result")
        // The reply holds the whole cart, not just the added item, so the loop rebuilds the full
        // product list. An empty array leaves the cart empty.
        var auxJSONArrayProducts = jsonProducts.getJSONArray("products")
        //create array products
        val products = ArrayList<Product>()
        if (auxJSONArrayProducts.length() - 1 >= 0) {
            for (i in 0..auxJSONArrayProducts.length() - 1) {
                val jsonProduct = get_JSONObject(auxJSONArrayProducts, i)
                //iterate in Array and create object product
                products.add(Product(jsonProduct))
            }
        }
        // Replaces the shared cart list outright rather than merging into it, so whatever the
        // server returned becomes the cart.
        CartService.cart.products = products
        showSnackBarInfo(message)
        view.loadAdapter()
        view.getCartCounter()
        view.dialog()
        // Analytics must run before the reset below, or it would report the cleared values.
        // toFloat narrows the Double price.
        view.addTrackCartAnalytics(AddToCart.id,AddToCart.nombre,AddToCart.precio.toFloat())
        AddToCart.id=""
        AddToCart.nombre=""
        AddToCart.precio=0.0
    }

    /**
     * Refreshes the cart from the calculation reply without a snackbar, counter update or dialog
     * call. A missing "products" array sets the cart to an empty list.
     */
    override fun onResponseNetworkManagerCalculate(result: JSONObject, message: String) {
        val auxResult = get_JSONObject(result,"result")
        val jsonProducts = get_JSONArray(auxResult,"products")
        val products = ArrayList<Product>()
        if (jsonProducts != null) {
            for(i in 0..jsonProducts.length() - 1) {
                val jsonProduct = get_JSONObject(jsonProducts, i)
                //iterate in Array and create object product
                products.add(Product(jsonProduct))
            }
        }
        CartService.cart.products = products
        view.loadAdapter()
    }

    override fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String) {
        val jsonProducts = result.getJSONObject("result")
        var auxJSONArrayProducts = jsonProducts.getJSONArray("products")
        //create array products
        val products = ArrayList<Product>()
        if (auxJSONArrayProducts.length() - 1 >= 0) {
            for (i in 0..auxJSONArrayProducts.length() - 1) {
                val jsonProduct = get_JSONObject(auxJSONArrayProducts, i)
                //iterate in Array and create object product
                products.add(Product(jsonProduct))
            }
        }
        // Same order as in the add callback: the AddToCart fields are tracked first and reset
        // afterwards, then the cart is replaced with the server's remaining products.
        view.removeTrackCartAnalytics(AddToCart.id,AddToCart.nombre,AddToCart.precio.toFloat())
        AddToCart.id=""
        AddToCart.nombre=""
        AddToCart.precio=0.0
        CartService.cart.products = products
        showSnackBarInfo(message)
        view.loadAdapter()
        view.getCartCounter()
        view.dialog()
    }

    override fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String) {
        // Unlike add and remove, "result" here is an array, and only its first element is read.
        // get(0) throws if the array is empty. The element is re-parsed from its string form into
        // a JSONObject.
        var jsonProducts = result.getJSONArray("result")
        var jbObject = JSONObject(jsonProducts.get(0).toString())
        var auxJSONArrayProducts = jbObject.getJSONArray("products")

        //create array products
        val products = ArrayList<Product>()
        if (auxJSONArrayProducts.length() - 1 >= 0) {
            for (i in 0..auxJSONArrayProducts.length() - 1) {
                val jsonProduct = get_JSONObject(auxJSONArrayProducts, i)
                //iterate in Array and create object product
                products.add(Product(jsonProduct))
            }
        }
        // The cart list and the counter are updated, but the adapter is not reloaded here, unlike
        // in the add and remove callbacks.
        CartService.cart.products = products
        showSnackBarInfo(message)
        view. getCartCounter()
        view.dialog()
    }

    override fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String) {
        val auxResult = get_JSONObject(result,"result")
        auxResult?.let {
            // The count is stored in CartService before the view shows it, so other readers of
            // CartService.pieces see the same value. getInt throws if "pieces" is missing. A null
            // "result" leaves both unchanged.
            CartService.pieces = auxResult.getInt("pieces")
            view.updateCartCounter(CartService.pieces)
        }
    }

    //when error
    override fun onErrorNetworkManagerProducts(manager: NetworkManager, error: CustomError) {
        // Every error callback first closes the dialog, so a failed request does not leave it
        // open. The CustomError text is appended to a fixed prefix.
        view.dialog()
        showSnackBarError("Lo sentimos, no se pudieron obtener productos. "+ error.errorMessage)
    }
    //when error
    override fun onErrorNetworkManagerReplaceQuantityCart(manager: NetworkManager, error: CustomError) {
        view.dialog()
        showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. "+ error.errorMessage)
    }
    //when error
    override fun onErrorNetworkManagerSubCategoria(manager: NetworkManager, error: CustomError) {
        view.dialog()
        showSnackBarError("Lo sentimos, no se pudieron obtener subcategorías. "+ error.errorMessage)
    }

    override fun onErrorNetworkManagerSubSubCategory(manager: NetworkManager, error: CustomError) {
        view.dialog()
        showSnackBarError("Lo sentimos, no se pudieron obtener subcategorías. "+ error.errorMessage)
    }

    //when error
    override fun onErrorNetworkManagerAddItem(manager: NetworkManager, error: CustomError) {
        view.dialog()
        showSnackBarError("Lo sentimos, no se pudo agregar el producto. "+ error.errorMessage)
    }

    override fun onErrorNetworkManagerCalculate(manager: NetworkManager, error: CustomError) {
        view.dialog()
        showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. "+ error.errorMessage)
    }

    override fun onErrorNetworkManagerRemoveItem(manager: NetworkManager, error: CustomError) {
        view.dialog()
        showSnackBarError("Lo sentimos, no se pudo eliminar el producto. "+ error.errorMessage)
    }

    override fun onErrorNetworkManagerCartCounter(manager: NetworkManager, error: CustomError) {
        // The only error callback that shows no message; the counter keeps its previous value.
        view.dialog()
    }

    override fun onErrorGeneral(message: String) {
        view.dialog()
        // Also calls loadingProducts, as the products response does, before showing the general
        // error.
        view.loadingProducts()
        showSnackBarError("Error: "+message)
    }
    /**
     * Snackbars go through the view cast to BaseActivity, so the view passed in must be a
     * BaseActivity or these calls throw ClassCastException.
     */
    fun showSnackBarInfo(message: String){
        (view as BaseActivity).showSnackBarInfo(message)
    }
    fun showSnackBarError(message: String) {
        (view as BaseActivity).showSnackBarError(message)
    }
}
