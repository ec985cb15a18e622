/*
 * Callbacks the categories model uses to report results: one success and one error callback per
 * request type, plus a generic error message.
 */
package com.garvara.mvp.Categorias.Categories.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONObject

interface CategoriesModelListener {
    fun onResponseNetworkManagerCategory(result: JSONObject, message: String)
    fun onResponseNetworkManagerSubCategory(result: JSONObject, message: String)
    fun onErrornetworkManagerCategory(manager: NetworkManager, error: CustomError)
    fun onErrornetworkManagerSubCategory(manager: NetworkManager, error: CustomError)
    /**
     * Used for non-"0000" status codes and for exceptions raised while handling a reply.
     */
    fun showSnackBarError(message: String)

}
