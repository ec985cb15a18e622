/*
 * Fetches the branch list for one razonSocialId through a single NetworkManager and turns its
 * replies into calls on a SucursalesModelListener. initNetworkManager attaches the private
 * callback object, so it must run before fetchSucursales for replies to reach this class.
 * Successful replies pass a status check before the listener sees them. Transport errors go
 * straight through to the listener.
 */
package com.garvara.mvp.MisDirecciones.Sucursales.Models

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import org.json.JSONObject

class SucursalesModelImpl(context: Context, activity: BaseActivity, private val listener: SucursalesModelListener): SucursalesModel {

    /**
     * Bridges the manager's callbacks to the two private handlers below; it is attached only by
     * initNetworkManager.
     */
    private val networkManagerListener = object : NetworkManagerListener {
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            handleNetworkResult(manager, result)
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            handleNetworkError(manager, error)
        }
    }

    private val networkManagerSucursales: NetworkManager =  NetworkManager(context, activity)


    override fun initNetworkManager() {
        networkManagerSucursales.listener = networkManagerListener
    }

    private fun handleNetworkResult(manager: NetworkManager, result: JSONObject){
        try {
            val status = get_JSONObject(result, "status")
            val code = get_String(status, "code", "")
            val message = get_String(status, "message", "")

            // Success requires status code "0000"; any other code becomes showError with the
            // server's message.
            if (code == "0000") {
                when(manager){
                    networkManagerSucursales -> listener.onResponseNetworkManagerSucursales(result, message)
                }
            } else {
                listener.showError("Error: $message")
            }
        } catch (ex: Exception) {
            listener.showError("Error: $ex")
        }
    }

    private fun handleNetworkError(manager: NetworkManager, error: CustomError){
        listener.onErrornetworkManagerSucursales(manager, error)
    }

    override fun fetchSucursales(razonSocialId: String) {
       // Always asks for active branches only, through is_active=true.
       networkManagerSucursales?.dispatcherGETService(
            "${NetworkManager.urlSucursalesByRazonSocial}?razonSocialId=$razonSocialId&is_active=true")
    }
}
