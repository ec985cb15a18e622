/*
 * Declares the actions a subcategory screen asks of its presenter: loading two subcategory levels
 * and paged products, reading the cart counter, triggering the cart calculation, and adding,
 * removing or replacing cart quantities by sku.
 */
package com.garvara.mvp.Categorias.Subcategories.Presenters

// methods that your views can use
interface SubcategoriesPresenter {
    fun getsCartCounter()
    fun getCalculate()
    fun initializedNetwork()
    fun loadSubCategorias(categoriaId: String)
    fun loadSubSubCategorias(subCategoriaId: String)
    fun getsSubSubCategory(limitProducts : Int, paginationProducts : Int)
    fun loadProducts(limitProducts : Int, paginationProducts : Int)
    fun searchItemAdd(quantity : Int,sku: String)
    fun searchItemDelete(quantity : Int,sku: String)
    fun searchItemReplace(quantity: Int, sku: String)
}
