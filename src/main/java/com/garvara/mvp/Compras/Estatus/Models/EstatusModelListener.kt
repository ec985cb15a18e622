/*
 * Callbacks through which EstatusModelImpl hands the presenter either the JSON result or a
 * CustomError from the status request.
 */
package com.garvara.mvp.Compras.Estatus.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import org.json.JSONObject

interface EstatusModelListener {
    fun onnetworkManagerFinishWithResult(manager: NetworkManager, result: JSONObject)
    fun onnetworkManagerFinishWithError(error: CustomError)
}
