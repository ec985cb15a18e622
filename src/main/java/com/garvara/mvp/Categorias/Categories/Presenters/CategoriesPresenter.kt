/*
 * Presenter actions for the categories screen: setup, then category and subcategory requests.
 */
package com.garvara.mvp.Categorias.Categories.Presenters

interface CategoriesPresenter {
    fun onCreate()
    fun initialized()
    fun getsCategories()
    fun getsSubCategories(categoriaId: String)
}
