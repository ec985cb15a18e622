/*
 * Sends the order-status request and passes its outcome on to an EstatusModelListener.
 * initNetworkManager must run first: it builds the NetworkManager and attaches a listener that
 * relays both success and error callbacks. getStatus then posts the order id through that manager.
 */
package com.garvara.mvp.Compras.Estatus.Models

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import org.json.JSONObject

class EstatusModelImpl(private val context : Context, private val activity : BaseActivity, private val listener: EstatusModelListener) : EstatusModel {

    /**
     * Null until initNetworkManager runs, and each call to it replaces the manager with a new one.
     */
    var networkManagerEstatus: NetworkManager? = null

    override fun initNetworkManager() {
        networkManagerEstatus = NetworkManager(context, activity)
        networkManagerEstatus?.listener = (object : NetworkManagerListener {
            override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                listener?.onnetworkManagerFinishWithResult(manager, result)
            }

            override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
                listener?.onnetworkManagerFinishWithError(error)
            }
        })
    }

    override fun getStatus(orderId : String) {
        val params = JSONObject()
        params.put("orderId",orderId)
        // If initNetworkManager has not run, the manager is null and no request is sent.
        networkManagerEstatus?.dispatcherService(NetworkManager.urlStatusOrder, params)
    }
}
