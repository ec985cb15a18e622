/*
 * Sends a password-recovery request for an email and relays the backend's answer to the caller's
 * listener. One NetworkManager is built at construction and given a callback object that forwards
 * success and error to whatever listener the last recoverPassword call stored. recoverPassword
 * therefore sets the listener before dispatching the request, so the reply always finds a target.
 */
package com.garvara.mvp.RecoverPass.Models

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import org.json.JSONObject

class RecoverPassModelImpl(
    private val context: Context,
    private val activity: BaseActivity
) : RecoverPassModel {

    /**
     * Holds only the most recent caller's listener, so a reply to an earlier request is reported
     * to whoever called last.
     */
    private var listener: RecoverPassModelListener? = null
    private val networkManager = NetworkManager(context, activity).apply {
        // Inside apply this assignment targets the manager's own listener, which is why the
        // callbacks reach the model's field through this@RecoverPassModelImpl.
        listener = (object : NetworkManagerListener {
            override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                this@RecoverPassModelImpl.listener?.onRecoverSuccess(result)
            }

            override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
                this@RecoverPassModelImpl.listener?.onRecoverError(error)
            }
        })
    }

    override fun recoverPassword(email: String, listener: RecoverPassModelListener) {
        // Must be set before dispatching, otherwise a fast reply would find a null listener and be
        // silently dropped.
        this.listener = listener
        val jsonParams = JSONObject().apply {
            put("email", email)
            put("recover", true)
        }
        networkManager.dispatcherService(NetworkManager.urlRecoverPass, jsonParams)
    }
}
