/*
 * Callbacks the model uses to report back to its presenter: a success callback for razones, a
 * version-update signal, one error callback per network manager, and sendError for status codes
 * other than "0000".
 */
package com.garvara.mvp.Products.MainActivity.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONObject

interface MainActivityModelListener {
    fun onResponseNetworkManagerRazones(result: JSONObject, message:String)
    fun onNetworkManagerFinishWithError(manager: NetworkManager, error: CustomError)
    fun onNetworkManagerCheckAppVersionFinishWithError(manager: NetworkManager, error: CustomError)
    fun onNetworkManagerRazonesFinishWithError(manager: NetworkManager, error: CustomError)
    fun loadUpdateDialog(forceUpdate: Boolean, needsUpdate : Boolean, message : String)
    fun sendError(message: String)
}
