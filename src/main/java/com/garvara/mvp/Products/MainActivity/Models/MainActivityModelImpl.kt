/*
 * Runs the main screen's network requests and turns their outcomes into callbacks on a
 * MainActivityModelListener. Each kind of request has its own NetworkManager. One shared listener
 * tells them apart by reference identity so it can route results and errors. initNetworkManager
 * must run before any fetch or update, because until then the managers have no listener attached.
 * A success needs status code "0000", and any other code becomes one sendError call, whichever
 * manager finished.
 */
package com.garvara.mvp.Products.MainActivity.Models

import android.content.Context


import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Utilities.LogUtility

import org.json.JSONObject

class MainActivityModelImpl(private val context: Context, private val activity: BaseActivity,
                            private val listener: MainActivityModelListener) : MainActivityModel
{
    // There is a separate instance per request so the shared callback can tell which call finished
    // by comparing references.
    private val networkManager: NetworkManager = NetworkManager(context, activity)
    private val networkManagerRazones: NetworkManager = NetworkManager(context, activity)
    private val networkManagerCheckAppVersion: NetworkManager = NetworkManager(context, activity)
    private val networkManagerListener: NetworkManagerListener = object: NetworkManagerListener {
        // Example: code "0000" from the razones manager forwards the whole result, while code
        // "1234" with message "x" sends "Error: x". A successful result from the device-update
        // manager matches no branch and produces no callback.
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            val status: JSONObject = get_JSONObject(result, "status")!!
            val code: String = get_String(status, "code", "")
            val message: String = get_String(status, "message", "")
            if (code == "0000") {
                if (manager === networkManagerRazones) {
                    listener.onResponseNetworkManagerRazones(result, message)
                } else if (manager === networkManagerCheckAppVersion) {
                    LogUtility.log("CheckApp Finish: $result")
                    // The nested result is read with strict getters, so forceUpdate, needsUpdate
                    // and message must all be present.
                    val resulto: JSONObject = result.getJSONObject("result")

                    val forceUpdate: Boolean = resulto.getBoolean("forceUpdate")
                    val needsUpdate: Boolean = resulto.getBoolean("needsUpdate")
                    val message: String  = resulto.getString("message")

                    listener.loadUpdateDialog(forceUpdate, needsUpdate, message)
                }
            } else {
                listener.sendError("Error: $message")
            }
        }

        // Errors use the same identity check, so each manager reaches its own error callback.
        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            if (manager === networkManager) {
                listener.onNetworkManagerFinishWithError(manager, error)
            } else  if (manager === networkManagerRazones) {
                listener.onNetworkManagerRazonesFinishWithError(manager, error)
            } else  if (manager === networkManagerCheckAppVersion) {
                listener.onNetworkManagerCheckAppVersionFinishWithError(manager, error)
            }
        }
    }
    override fun initNetworkManager() {
        networkManager.listener = networkManagerListener
        networkManagerRazones.listener = networkManagerListener
        networkManagerCheckAppVersion.listener = networkManagerListener
    }
    override fun updateDevice() {
        networkManager.updateDevice(context)
    }
    // The server's reply to this installed app, OS and build data arrives as the forceUpdate and
    // needsUpdate flags passed to loadUpdateDialog.
    override fun fetchCheckAppVersion() {
        val params = JSONObject()
        params.put("appVersion", User.appVersion)
        params.put("osVersion", User.OSVersion)
        params.put("build", User.codeVersion)
        params.put("os", "android")
        params.put("app", "b2b")

        networkManagerCheckAppVersion?.dispatcherService(NetworkManager.urlCheckAppVersion, params)
    }

    // The reply to this request for the current User.email arrives through
    // onResponseNetworkManagerRazones.
    override fun fetchRazonesSociales() {
        val params = JSONObject()
        params.put("email", User.email)

        networkManagerRazones?.dispatcherService(NetworkManager.urlRazonesSociales, params);
    }
}
