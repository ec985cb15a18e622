/*
 * Requests the razones sociales for the email held in User over one NetworkManager and routes the
 * outcome to a RazonesSocialesModelListener. initNetworkManager must run before
 * fetchRazonesSociales, or the manager has no listener to report to. Replies are passed on only
 * when their status code is "0000"; other codes, parse failures and network errors each reach
 * their own listener callback.
 */
package com.garvara.mvp.MisDirecciones.RazonesSociales.Models

import android.content.Context
import com.garvara.BaseFragment
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import org.json.JSONObject

class RazonesSocialesModelImpl(
    private val context: Context,
    private val fragment: BaseFragment,
    private val listener: RazonesSocialesModelListener
) : RazonesSocialesModel {

    /**
     * This is built at construction, so the fragment must already be attached to an activity, or
     * requireActivity throws.
     */
    private val networkManagerRazones = NetworkManager(context, fragment.requireActivity())

    private val networkManagerListener = object : NetworkManagerListener {
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            handleNetworkResult(manager, result)
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            handleNetworkError(manager, error)
        }
    }

    override fun initNetworkManager() {
        networkManagerRazones.listener = networkManagerListener
    }

    private fun handleNetworkResult(manager: NetworkManager, result: JSONObject) {
        try {
            val status = result.get_JSONObject("status")
            val statusCode = status.get_String("code", "")
            val statusMessage = status.get_String("message", "")

            // Only "0000" counts as success. For example, code "0001" with message "X" yields the
            // snackbar text "Error: X".
            if (statusCode == "0000") {
                // Results from any other manager match no branch and are dropped.
                when (manager) {
                    networkManagerRazones -> listener.onResponseNetworkManagerRazones(result, statusMessage)
                }
            } else {
                listener.showSnackBarError("Error: $statusMessage")
            }
        } catch (e: Exception) {
            // Any exception from reading the status or from the listener's parsing is shown as
            // text.
            listener.showSnackBarError("Error: $e")
        }
    }

    private fun handleNetworkError(manager: NetworkManager, error: CustomError) {
        listener.onErrornetworkManagerRazones(manager, error)
    }

    override fun fetchRazonesSociales() {
        val params = JSONObject()
        params.put("email", User.email)
        networkManagerRazones?.dispatcherService(NetworkManager.urlRazonesSociales, params)
    }
}
