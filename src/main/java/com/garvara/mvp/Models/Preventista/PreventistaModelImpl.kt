/*
 * Requests preventista data from the server by sending two identifiers. One NetworkManager does
 * the request, and its listener is set once in init. That listener forwards the JSON result or the
 * error to the PreventistaModelListener passed to the latest login call.
 */
package com.garvara.mvp.Models.Preventista

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import org.json.JSONObject

class PreventistaModelImpl(private val context: Context, private val activity: FragmentActivity) : PreventistaModel {
    private val networkManagerLogin = NetworkManager(context, activity)
    private var listener: PreventistaModelListener? = null

    init {
        networkManagerLogin.listener = (object : NetworkManagerListener {
            override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                listener?.onLoginSuccess(result)
            }

            override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
                listener?.onLoginError(error)
            }
        })
    }

    override fun login(noMb: String, noSap: String, listener: PreventistaModelListener) {
        // The listener must be set before dispatching. A later call replaces it, so earlier
        // callers receive no further replies.
        this.listener = listener
        val params = JSONObject().apply {
            // Both arguments are sent unchanged, under the keys "mybusiness" and "numero_sap".
            put("mybusiness", noMb)
            put("numero_sap", noSap)
        }
        networkManagerLogin.dispatcherService(NetworkManager.urlDataForPreventista, params)
    }
}
