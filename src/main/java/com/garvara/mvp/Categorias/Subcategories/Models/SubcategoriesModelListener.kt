/*
 * Receives every outcome of SubcategoriesModelImpl's requests. Each of the eight request types has
 * a success callback, which gets the whole reply JSON and the server's status message, and an
 * error callback, which gets the NetworkManager and CustomError. If a reply's status code is not
 * "0000", or if handling the reply throws, onErrorGeneral receives the server message or "Error: "
 * plus the exception message.
 */
package com.garvara.mvp.Categorias.Subcategories.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONException
import org.json.JSONObject

interface SubcategoriesModelListener {

    // --- Respuestas Exitosas ---
    @Throws(JSONException::class)
    fun onResponseNetworkManagerSubCategory(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerSubSubCategory(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerProducts(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerCalculate(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String)

    // --- Errores de API ---
    fun onErrorNetworkManagerSubCategoria(manager: NetworkManager, error: CustomError)
    /**
     * The manager passed to these error callbacks is the model field that matched the request, and
     * the CustomError arrives unchanged with no status message parsed.
     */
    fun onErrorNetworkManagerSubSubCategory(manager: NetworkManager, error: CustomError)
    fun onErrorNetworkManagerProducts(manager: NetworkManager, error: CustomError)
    fun onErrorNetworkManagerCartCounter(manager: NetworkManager, error: CustomError)
    fun onErrorNetworkManagerCalculate(manager: NetworkManager, error: CustomError)
    fun onErrorNetworkManagerAddItem(manager: NetworkManager, error: CustomError)
    fun onErrorNetworkManagerRemoveItem(manager: NetworkManager, error: CustomError)
    fun onErrorNetworkManagerReplaceQuantityCart(manager: NetworkManager, error: CustomError)

    // --- Errores genéricos ---
    fun onErrorGeneral(message: String)
}
