/*
 * Turns order-history requests into JSON calls on a NetworkManager and passes its results and
 * errors back to a HistoricoModelListener. initNetworkManager must run first, because it creates
 * the manager and attaches a callback object that forwards each outcome. Until then networkManager
 * is null, so both fetch methods quietly send nothing. Both fetch methods build the same request
 * body from the current User's branch and id plus the caller's paging values, and post it to the
 * orders endpoint.
 */
package com.garvara.mvp.Compras.HistoricoCompras.Models

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import org.json.JSONObject

class HistoricoModelImpl(
    private val context: Context,
    private val activity: FragmentActivity,
    private val listener: HistoricoModelListener
) : HistoricoModel {

    /**
     * Null until initNetworkManager runs; each later call replaces it with a fresh manager and
     * callback.
     */
    private var networkManager: NetworkManager? = null
    
    override fun initNetworkManager() {
        networkManager = NetworkManager(context, activity).apply {
            listener = (object : NetworkManagerListener {
                override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                    this@HistoricoModelImpl.listener.onnetworkManagerFinishWithResult(manager, result)
                }

                override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
                    // The error path forwards only the error and drops the manager reference that
                    // the result path passes on.
                    this@HistoricoModelImpl.listener.onnetworkManagerFinishWithError(error)
                }
            })
        }
    }

    override fun fetchPedidosWithDate(dateFil: String, limitProducts: Int, paginationProducts: Int) {
        val params = JSONObject().apply {
            put("innerBranchId", User.branchOffice.innerBranch_id)
            put("limit", limitProducts)
            put("skip", paginationProducts)
            put("sort", "DESC")
            put("sortDate", dateFil)
            put("userId", User._id)
        }
        
        networkManager?.dispatcherService(NetworkManager.urlPedidos, params)
    }

    override fun fetchPedidos(dateFil: String, limitProducts: Int, paginationProducts: Int) {
        val params = JSONObject().apply {
            put("innerBranchId", User.branchOffice.innerBranch_id)
            put("limit", limitProducts)
            put("skip", paginationProducts)
            put("sort", "DESC")
            put("sortDate", dateFil)
            put("userId", User._id)
        }
        
        networkManager?.dispatcherService(NetworkManager.urlPedidos, params)
    }
}
