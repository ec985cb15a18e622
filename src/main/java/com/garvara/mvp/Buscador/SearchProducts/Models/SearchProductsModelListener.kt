/*
 * Callbacks that SearchProductsModelImpl makes into its owner. There is one callback per request
 * type, called only when the status code is "0000" and given the full JSON and the status message.
 * A shared error callback receives the failing NetworkManager.
 */
package com.garvara.mvp.Buscador.SearchProducts.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import org.json.JSONException
import org.json.JSONObject

interface SearchProductsModelListener {

    // Network Manager results
    @Throws(JSONException::class)
    fun onResponseNetworkManagerProductByCodebar(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerProducts(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerCalculate(result: JSONObject, message: String)

    // Error Handling
    fun onNetworkManagerFinishWithError(manager: NetworkManager, error: CustomError)
    /**
     * Carries the status message of any reply that is not "0000", except "1054" from the add-item
     * request, which goes to showSnackBarInfo.
     */
    fun showSnackBarError(message: String)
    /**
     * Used only for the add-item "1054" reply, shown after the local cart has been emptied.
     */
    fun showSnackBarInfo(message: String) // For info messages
}
