/*
 * Callbacks the model uses to report back: the full JSON reply with its status message, a network
 * failure, or an error text to show.
 */
package com.garvara.mvp.MisDirecciones.SucursalDetalle.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import org.json.JSONObject

interface SucursalDetailModelListener {
    fun onResponseNetworkManagerGetSucdata(result: JSONObject, message: String)
    fun onErrornetworkManagerGetSucursalData(manager: NetworkManager, error: CustomError)
    fun showSnackBarError(message: String)
}
