/*
 * Callbacks the model uses to report a successful reply, a network error, or a message to show as
 * an error.
 */
package com.garvara.mvp.MisDirecciones.RazonesSociales.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import org.json.JSONException
import org.json.JSONObject

interface RazonesSocialesModelListener {

    @Throws(JSONException::class)
    fun onResponseNetworkManagerRazones(result: JSONObject, message: String)

    fun onErrornetworkManagerRazones(manager: NetworkManager, error: CustomError)

    fun showSnackBarError(message: String)
}
