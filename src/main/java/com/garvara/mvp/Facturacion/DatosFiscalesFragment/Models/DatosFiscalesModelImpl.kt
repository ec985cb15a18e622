/*
 * Wraps one NetworkManager that requests the user's razones sociales and turns its JSON replies
 * into calls on the presenter-side listener. initNetworkManager must run before
 * fetchRazonesSociales, since the fetch does nothing while the manager is still null. A reply
 * whose status code is "0000" goes to onResponseNetworkManagerRazones along with the status
 * message. Any other code, or any exception thrown while reading or handling the reply, becomes a
 * snackbar error, and transport failures go to onError.
 */
package com.garvara.mvp.Facturacion.DatosFiscalesFragment.Models

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener

import org.json.JSONObject

/**
 * Model implementation for DatosFiscalesFragment
 *
 */
class DatosFiscalesModelImpl(
    private val  context: Context,
    private val activity: FragmentActivity,
    private val listener: DatosFiscalesModelListener
) : DatosFiscalesModel {

    /**
     * Null until initNetworkManager runs; also used to recognise which manager a reply came from.
     */
    private var networkManagerRazones: NetworkManager? = null

    override fun initNetworkManager() {

        networkManagerRazones = NetworkManager(context, activity).apply {
            listener = (object : NetworkManagerListener {
                override fun networkManagerFinishWithResult(networkManager: NetworkManager, result: JSONObject) {
                    try {
                        val dataResponse = result.getJSONObject("status")
                        val code = dataResponse.getString("code")
                        val message = dataResponse.getString("message")
                        if (code == "0000") {
                            // Successful replies from a different NetworkManager instance are
                            // ignored, so no callback fires for them.
                            if (networkManager == networkManagerRazones) {
                                this@DatosFiscalesModelImpl.listener.onResponseNetworkManagerRazones(result, message)
                            }
                        } else {
                            this@DatosFiscalesModelImpl.listener.onshowSnackBarError("Error: $message")
                        }
                    } catch (e: Exception) {
                        // Also catches exceptions from the listener's own parsing, since that call
                        // runs inside this try block.
                        this@DatosFiscalesModelImpl.listener.onshowSnackBarError("Error: ${e.message}")
                    }
                }

                override fun networkManagerFinishWithError(networkManager: NetworkManager, error: CustomError) {
                    this@DatosFiscalesModelImpl.listener.onError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. " + error.errorMessage)
                }
            })
        }
    }

    override fun fetchRazonesSociales(email: String) {
        val httpRequest = JSONObject()
        httpRequest.put("email", User.email)
        networkManagerRazones?.dispatcherService(NetworkManager.urlRazonesSociales, httpRequest)
    }
}
