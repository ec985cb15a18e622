/*
 * Callbacks through which the model reports back to the presenter. Each request has a success
 * callback, which gets the full reply and its status message, and an error callback, which gets
 * the failing manager and its CustomError. sendError receives any reply whose status code was
 * rejected, with its message already prefixed.
 */
package com.garvara.mvp.Carrito.PagoTarjeta.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONException
import org.json.JSONObject

interface PagoTarjetaModelListener {
    fun onResponseNetworkManagerGetCards(result: JSONObject, message: String)
    fun onResponseNetworkManager(result: JSONObject, message: String)
    fun onNetworkManagerError(manager: NetworkManager, error: CustomError)
    fun onResponseNetworkManagerEncuesta(result: JSONObject, message: String)
    fun onNetworkManagerErrorGetCards(manager: NetworkManager, error: CustomError)
    fun onNetworkManagerErrorEncuesta(manager: NetworkManager, error: CustomError)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerGetCredentials(result: JSONObject, message: String)
    fun onNetworkManagerErrorGetCredentials(manager: NetworkManager, error: CustomError)
    fun onResponseNetworkManagerLogOpenpayError(result: JSONObject, message: String)
    fun onNetworkManagerErrorLogOpenpayError(manager: NetworkManager, error: CustomError)

    fun sendError(error: String)
}
