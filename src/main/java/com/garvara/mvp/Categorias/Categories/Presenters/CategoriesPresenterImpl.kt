/*
 * Connects the categories screen to its model. It creates the model with itself as the listener,
 * forwards fetch requests to it, and turns replies into view updates. A category reply becomes a
 * list of Category objects. A subcategory reply decides the next screen by whether it is empty.
 * Errors are turned into user-facing messages on the view.
 */
package com.garvara.mvp.Categorias.Categories.Presenters

import android.content.Context

import com.garvara.BaseFragment
import com.garvara.Models.Category
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Services.FilterService
import com.garvara.mvp.Categorias.Categories.Models.CategoriesModelImpl
import com.garvara.mvp.Categorias.Categories.Models.CategoriesModelListener
import com.garvara.mvp.Categorias.Categories.Views.CategoriesView

import java.util.ArrayList

import org.json.JSONObject

class CategoriesPresenterImpl(
    private val view: CategoriesView,
    private val context: Context,
    private val activity: BaseFragment
) : CategoriesPresenter, CategoriesModelListener {
    /**
     * Passing this as the listener means model replies come back into the callbacks below.
     */
    private val model: CategoriesModelImpl = CategoriesModelImpl(context, activity, this)

    /**
     * onCreate must run before any fetch, because it attaches the network listener.
     */
    override fun onCreate() {
        initialized()
    }

    override fun initialized() {
        model.initNetworkManager()
    }

    override fun getsCategories() {
        model.fetchCategories()
    }

    override fun getsSubCategories(categoriaId: String) {
        model.fetchSubCategorias(categoriaId)
    }

    /**
     * Each element of "result" must be a JSON object; otherwise the cast throws. That exception is
     * caught by the model's handleNetworkResult and shown as an error, so the list is not updated.
     */
    override fun onResponseNetworkManagerCategory(result: JSONObject, message: String) {
        val categoriasEntities = ArrayList<Category>()
        val jsonCategories = result.getJSONArray("result")
        for (i in 0 until jsonCategories.length()) {
            categoriasEntities.add(Category(jsonCategories.get(i) as JSONObject))
        }
        view.updateCategoryList(categoriasEntities)
    }

    /**
     * A non-empty "result" array opens the subcategory screen. An empty one sets the filter flags
     * and opens the product list. Because a length is never negative, the second branch covers
     * exactly the empty case.
     */
    override fun onResponseNetworkManagerSubCategory(result: JSONObject, message: String) {
        val jsonSubCategories = result.getJSONArray("result")
        if (jsonSubCategories.length() >= 1) {
            view.navigateToSubCategoriesActivity()
        } else if (jsonSubCategories.length() == 0) {
            FilterService.bannerClk = false
            FilterService.categoClk = true
            view.navigateToNeurologiaActivity()
        }
    }

    override fun onErrornetworkManagerCategory(manager: NetworkManager, error: CustomError) {
        view.showError("Lo sentimos, no se pudieron obtener categorías. ${error.errorMessage}")
    }

    override fun onErrornetworkManagerSubCategory(manager: NetworkManager, error: CustomError) {
        view.showError("Lo sentimos, no se pudieron obtener subcategorías. ${error.errorMessage}")
    }

    override fun showSnackBarError(message: String) {
        view.showError("Error: $message")
    }
}
