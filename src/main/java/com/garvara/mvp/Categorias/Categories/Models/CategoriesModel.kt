/*
 * Data layer for categories: set up networking, then request categories or subcategories.
 */
package com.garvara.mvp.Categorias.Categories.Models

interface CategoriesModel {
    fun initNetworkManager()
    fun fetchCategories()
    fun fetchSubCategorias(categoriaId: String)
}
