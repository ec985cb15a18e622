/*
 * Receives the outcomes of CarritoModelImpl's requests. There is one success callback per manager,
 * each given the full response and the status message. hideDialog, sendError for status codes
 * other than "0000", and handleNetworkError for transport failures complete the set.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONObject

interface CarritoModelListener {
    fun onResponseNetworkManagerCalculate(result: JSONObject, message: String)
    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String)
    fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String)
    fun onResponseNetworkManagerDeleteCart(result: JSONObject, message: String)
    fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String)
    fun onResponseNetworkManagerCenter(result: JSONObject, message: String)
    fun onResponseNetworkManagerVerifyProduct(result: JSONObject, message: String)
    /**
     * Called before any result is routed, for success and status errors alike, but not on
     * transport failure.
     */
    fun hideDialog()
    fun sendError(message: String)
    /**
     * Called for transport failures on any known manager.
     */
    fun handleNetworkError(manager: NetworkManager, error: CustomError)
}
