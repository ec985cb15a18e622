/*
 * Contract between the subcategories presenter and its screen. It covers reading and appending to
 * a product data source by position, loading and cart-counter updates, and delivering subcategory
 * and sub-subcategory lists. It also covers clearing those lists and refreshing adapters, a
 * product limit kept by the view, snackbar and error messages, and cart analytics for adding and
 * removing products.
 */
package com.garvara.mvp.Categorias.Subcategories.Views

import com.garvara.Models.Category
import com.garvara.Models.Product

import java.util.ArrayList

import org.json.JSONException

interface SubcategoriesView {

    fun dataSourceProductosSize(): Int
    fun getProductFromDataSource(position: Int): Product
    fun addProductToDataSource(product: Product)
    fun loadingProducts()
    fun getCartCounter()
    fun updateCartCounter(pieces: Int)
    fun onSubCategoriasLoaded(dataSource: ArrayList<Category>)
    fun onSubSubCategoriesLoaded(subCategory: ArrayList<Category>)
    @Throws(JSONException::class)
    fun showSubSubCategorias()
    fun loadAdapter()
    fun notifyDataChanged()
    /**
     * Getter and setter pair for one limit value held by the view.
     */
    fun getOnLimitProducts(): Int
    fun setOnLimitProduct(newvalue: Int)
    fun snackBarInfo(message: String)
    fun addTrackCartAnalytics(id: String, name: String, price: Float)
    fun removeTrackCartAnalytics(id: String, name: String, price: Float)
    fun onErrorGeneral(msg: String)
    fun moreProductsAvailable()
    fun navigateToNeurologiaActivity()
    @Throws(JSONException::class)
    fun showSubSubCategory()
    fun clearSubSubCategories()
    fun clearSubCategories()
    fun notifySubSubCategoriesDataChanged()
    fun dialog()

}
