/*
 * Fetches categories and subcategories over the network and routes each reply to a listener. Each
 * request type has its own NetworkManager, and both share one NetworkManagerListener, so replies
 * are told apart by which manager sent them. A reply is passed on only if its status code is
 * "0000"; any other code, or a malformed reply, becomes a snackbar message. Transport errors go to
 * a separate error callback for each request type. initNetworkManager must run before either fetch
 * so the shared listener is attached.
 */
package com.garvara.mvp.Categorias.Categories.Models

import android.content.Context

import com.garvara.BaseFragment
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener

import org.json.JSONObject

class CategoriesModelImpl(
    private val context: Context,
    private val fragment: BaseFragment,
    private val listener: CategoriesModelListener
) : CategoriesModel {

    /**
     * Two separate managers let handleNetworkResult and handleNetworkError tell which request a
     * reply belongs to by comparing references.
     */
    private val networkManagerCategoria: NetworkManager = NetworkManager(context, fragment.requireActivity())
    private val networkManagerSubCategoria: NetworkManager = NetworkManager(context, fragment.requireActivity())

    private val networkManagerListener = object : NetworkManagerListener {
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            handleNetworkResult(manager, result)
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            handleNetworkError(manager, error)
        }
    }

    /**
     * Attaches the shared listener to both managers; until this runs, neither manager has this
     * model's listener to report to.
     */
    override fun initNetworkManager() {
        networkManagerCategoria.listener = networkManagerListener
        networkManagerSubCategoria.listener = networkManagerListener
    }

    override fun fetchCategories() {
        networkManagerCategoria?.dispatcherGETService(NetworkManager.urlCategorias)
    }

    override fun fetchSubCategorias(categoriaId: String) {
        // The subcategory request body carries only the parent category id under the key "id".
        val data = JSONObject().apply {
            put("id", categoriaId)
        }
        networkManagerSubCategoria?.dispatcherService(NetworkManager.urlSubCategorias, data)
    }

    /**
     * Reads status.code and status.message from the reply. For example, code "0000" from
     * networkManagerCategoria goes to onResponseNetworkManagerCategory, while code "0001" shows
     * "Error: <message>". A missing key throws a JSONException, and exceptions thrown by the
     * listener callbacks are caught here too, so both become "Error: <exception>".
     */
    private fun handleNetworkResult(manager: NetworkManager, result: JSONObject) {
        try {
            val status = result.getJSONObject("status")
            val code = status.getString("code")
            val message = status.getString("message")

            if (code == "0000") {
                if (manager == networkManagerCategoria) {
                    listener.onResponseNetworkManagerCategory(result, message)
                } else if (manager == networkManagerSubCategoria) {
                    listener.onResponseNetworkManagerSubCategory(result, message)
                }
            } else {
                listener.showSnackBarError("Error: $message")
            }
        } catch (e: Exception) {
            listener.showSnackBarError("Error: $e")
        }
    }

    /**
     * A manager that matches neither field is ignored.
     */
    private fun handleNetworkError(manager: NetworkManager, error: CustomError) {
        if (manager == networkManagerCategoria) {
            listener.onErrornetworkManagerCategory(manager, error)
        } else if (manager == networkManagerSubCategoria) {
            listener.onErrornetworkManagerSubCategory(manager, error)
        }
    }
}
