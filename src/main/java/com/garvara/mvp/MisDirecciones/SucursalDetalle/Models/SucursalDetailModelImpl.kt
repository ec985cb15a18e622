/*
 * Sends one request for a sucursal by id through a single NetworkManager and routes the reply to
 * the SucursalDetailModelListener. initNetworkManager attaches the anonymous listener to that
 * manager, so it must run before fetchSucursalDetail; until then no callback of this class is
 * attached. Replies go to handleNetworkResult, which reads the status block. Failures go to
 * handleNetworkError, which passes them straight to the listener.
 */
package com.garvara.mvp.MisDirecciones.SucursalDetalle.Models

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import org.json.JSONObject

class SucursalDetailModelImpl(
    private val context: Context,
    private val activity: BaseActivity,
    private val listener: SucursalDetailModelListener
) : SucursalDetailModel {

    /**
     * This is the only manager this class owns, and handleNetworkResult compares against it to
     * tell which request answered.
     */
    private val networkManagerGetSucursalData = NetworkManager(context, activity)

    private val networkManagerListener = object : NetworkManagerListener {
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            handleNetworkResult(manager, result)
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            handleNetworkError(manager, error)
        }
    }

    override fun initNetworkManager() {
        networkManagerGetSucursalData.listener = networkManagerListener
    }

    /**
     * Reads status.code and status.message, passing "" to get_String as the fallback. For example,
     * a status of code "0000" forwards the whole result with its message, while a status of code
     * "0101" with message "Not found" shows "Error: Not found".
     */
    private fun handleNetworkResult(manager: NetworkManager, result: JSONObject) {
        val status = get_JSONObject(result, "status")
        val code = get_String(status, "code", "")
        val msg = get_String(status, "message", "")

        if (code == "0000") {
            // A "0000" reply that comes from any other manager is dropped without notice.
            if (manager == networkManagerGetSucursalData) {
                listener.onResponseNetworkManagerGetSucdata(result, msg)
            }
        } else {
            listener.showSnackBarError("Error: $msg")
        }
    }

    private fun handleNetworkError(manager: NetworkManager, error: CustomError) {
        listener.onErrornetworkManagerGetSucursalData(manager, error)
    }

    /**
     * The request body is a JSON object whose single key is sucursalId, sent to
     * urlGetSucursalById.
     */
    override fun fetchSucursalDetail(sucursalId: String) {
        val params = JSONObject()
        params.put("sucursalId", sucursalId)
        networkManagerGetSucursalData.dispatcherService(NetworkManager.urlGetSucursalById, params)
    }
}
