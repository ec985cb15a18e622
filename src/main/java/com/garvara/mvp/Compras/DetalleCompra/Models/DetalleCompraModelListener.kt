/*
 * Callbacks from the order-detail model. There is one success callback per request, carrying the
 * full response and the status message, and a shared error callback that carries the originating
 * manager.
 */
package com.garvara.mvp.Compras.DetalleCompra.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONObject

interface DetalleCompraModelListener {
    fun onResponseNetworkManagerOrderDetail(jsonObject: JSONObject, message: String?)
    fun onResponseNetworkManagerReorder(jsonObject: JSONObject, message: String?)
    fun onnetworkManagerFinishWithError(manager: NetworkManager, customError: CustomError)
}
