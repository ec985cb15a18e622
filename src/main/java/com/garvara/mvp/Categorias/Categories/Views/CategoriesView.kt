/*
 * Screen callbacks the categories presenter uses: refresh the list, navigate, or show an error.
 */
package com.garvara.mvp.Categorias.Categories.Views

import com.garvara.Models.Category

import java.util.ArrayList

interface CategoriesView {
    fun updateCategoryList(categories: ArrayList<Category>)
    fun navigateToSubCategoriesActivity()
    fun navigateToNeurologiaActivity()
    fun showError(message: String)
}
