/*
 * Callbacks the model uses to report outcomes: a status-checked success with its message, a raw
 * network error, or an error text.
 */
package com.garvara.mvp.MisDirecciones.Sucursales.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import org.json.JSONException
import org.json.JSONObject

interface SucursalesModelListener {
    @Throws(JSONException::class)
    fun onResponseNetworkManagerSucursales(result: JSONObject, message : String)
    fun onErrornetworkManagerSucursales (manager: NetworkManager, error: CustomError)
    fun showError(message: String)
}
