/*
 * Declares what the subcategory model can do: attach its network listeners, then request
 * subcategories, product pages, cart totals and cart item changes, with each answer delivered
 * later through SubcategoriesModelListener.
 */
package com.garvara.mvp.Categorias.Subcategories.Models

import org.json.JSONException

interface SubcategoriesModel {
    fun initNetworkManager()
    fun fetchSubCategorias(categoriaId: String)
    fun fetchSubSubCategorias(subCategoriaId: String)
    @Throws(JSONException::class)
    fun getSubSubCategory(limitProducts: Int, paginationProducts: Int)
    fun fetchCartCounter()
    fun calculate()
    fun fetchProducts(limitProducts: Int, paginationProducts: Int)
    fun fetchItemAdd(quantity: Int, sku: String)
    fun fetchItemRemove(quantity: Int, sku: String)
    fun fetchItemReplace(quantity: Int, sku: String)
}
