/*
 * Fetches a billing address over the network and routes the outcome to a listener.
 * initNetworkManager builds one NetworkManager whose callback reads the response status.
 * fetchDomicilioFacturacion sends a GET through that same manager, so initNetworkManager must run
 * first. Successful results, status errors and transport errors each reach a different listener
 * method.
 */
package com.garvara.mvp.Facturacion.FiscalDetailActivity.Models

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import org.json.JSONObject

class FiscalDetailModelImpl(
    private val context: Context,
    private val activity: FragmentActivity,
    private val listener: FiscalDetailModelListener
) : FiscalDetailModel {

    /**
     * Null until initNetworkManager runs; callbacks also compare against it to tell which manager
     * answered.
     */
    private var networkManagerGetDomicilioFacturacion: NetworkManager? = null

    override fun initNetworkManager() {
        networkManagerGetDomicilioFacturacion = NetworkManager(context, activity).apply {
            listener = (object : NetworkManagerListener {
                override fun networkManagerFinishWithResult(
                    manager: NetworkManager,
                    result: JSONObject
                ) {
                    // getJSONObject and getString throw if status, code or message is missing, so
                    // every response must carry all three.
                    val status = result.getJSONObject("status")
                    val code = status.getString("code")
                    val message = status.getString("message")
                    
                    if (code == "0000") {
                        // A success reported by any other manager is dropped without notifying the
                        // listener.
                        if (manager == networkManagerGetDomicilioFacturacion) {
                            this@FiscalDetailModelImpl.listener.onResponseNetworkManagerDomicilioFacturacion(result, message)
                        }
                    } else {
                        // Any code other than 0000 goes to the snackbar path, so a message "X" is
                        // shown as "Error: X".
                        this@FiscalDetailModelImpl.listener.onshowSnackBarError("Error: $message")
                    }
                }

                override fun networkManagerFinishWithError(
                    manager: NetworkManager,
                    error: CustomError
                ) {
                    this@FiscalDetailModelImpl.listener.onDomicilioFacturacionError(error)
                }
            })
        }
    }

    override fun fetchDomicilioFacturacion(domicilioFacturacion: String) {
        // Construir el endpoint dinámicamente
        val endpoint = NetworkManager.urlDomicilioFacturacion + "/" + domicilioFacturacion
        // Without a prior initNetworkManager this safe call does nothing and no callback ever
        // fires; an identifier "42" yields the base URL followed by "/42".
        networkManagerGetDomicilioFacturacion?.dispatcherGETService(endpoint)
    }
}
