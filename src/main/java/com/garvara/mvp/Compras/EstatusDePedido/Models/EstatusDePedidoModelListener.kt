/*
 * Callbacks through which the model hands back a request's JSON result or its error.
 */
package com.garvara.mvp.Compras.EstatusDePedido.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONObject

interface EstatusDePedidoModelListener {
    fun onnetworkManagerFinishWithResult(manager: NetworkManager, result: JSONObject)
    fun onnetworkManagerFinishWithError(error: CustomError)
}
