/*
 * Builds and sends the order-list request and passes the network manager's outcome on to a
 * listener. initNetworkManager must run first: it creates the manager and attaches a callback that
 * relays each result or error to the listener given at construction. getPedidos then posts a JSON
 * body built from the current User data and the paging arguments.
 */
package com.garvara.mvp.Compras.EstatusDePedido.Models

import android.content.Context


import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener

import org.json.JSONObject

class EstatusDePedidoModelImpl(private val context: Context,
                               private val activity: BaseActivity,
                               private val listener: EstatusDePedidoModelListener) : EstatusDePedidoModel {
    /**
     * Stays null until initNetworkManager runs, so a getPedidos call made earlier sends nothing.
     */
    private var networkManager: NetworkManager? = null

    override fun initNetworkManager() {
        networkManager = NetworkManager(context, activity)
        networkManager?.listener = (object : NetworkManagerListener {
            override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                listener.onnetworkManagerFinishWithResult(manager, result)
            }

            override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
               listener.onnetworkManagerFinishWithError(error)
            }
        })
    }

    override fun getPedidos(paginationProducts: Int, limitProducts: Int) {
        val pedidossBody = JSONObject()
        pedidossBody.put("innerBranchId", User.branchOffice.innerBranch_id)
        pedidossBody.put("limit", limitProducts)
        // The caller's page number goes out as skip with no conversion, next to a fixed DESC sort.
        pedidossBody.put("skip", paginationProducts)
        pedidossBody.put("sort", "DESC")
        pedidossBody.put("userId", User._id)
        networkManager?.dispatcherService(NetworkManager.urlPedidos, pedidossBody)
    }
}
