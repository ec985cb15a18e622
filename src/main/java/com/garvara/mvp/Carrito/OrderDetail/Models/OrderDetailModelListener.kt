/*
 * Callbacks from the model to its owner. They carry raw network outcomes tagged with the
 * originating manager, plus UI requests for progress, errors and the checkout button's state.
 */
package com.garvara.mvp.Carrito.OrderDetail.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import org.json.JSONObject

interface OrderDetailModelListener {
    fun onNetworkManagerSuccess(manager: NetworkManager, result: JSONObject)
    fun onNetworkManagerError(manager: NetworkManager, error: CustomError)
    fun showProgressDialog(message: String)
    fun sendError(message: String)
    fun enabledButton(enabled: Boolean, text: String, color: String)
}
