/*
 * Sends login and app-version requests through two separate NetworkManager instances, and keeps
 * remembered credentials in the private "loginPrefs" SharedPreferences file. In init, each
 * manager's listener is set once to forward its result or error to the matching LoginModelListener
 * callback. Both requests store their caller in one shared listener field, so the listener from
 * the most recent login or checkAppVersion call receives the replies to both.
 */
package com.garvara.mvp.Models.Login

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import org.json.JSONObject

class LoginModelImpl(private val context: Context, private val activity: FragmentActivity) : LoginModel {

    private val networkManager = NetworkManager(context, activity)
    private var listener: LoginModelListener? = null
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE)
    /**
     * A second manager keeps version-check replies apart from login replies, because each manager
     * has only one listener.
     */
    private val networkManagerCheckAppVersion = NetworkManager(context, activity)

    init {
        networkManager.listener = (object : NetworkManagerListener {
            override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                // If no call has set a listener yet, the reply is dropped.
                listener?.onLoginSuccess(result)
            }

            override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
                listener?.onLoginError(error)
            }
        })

        networkManagerCheckAppVersion.listener = (object : NetworkManagerListener {
            override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                listener?.onCheckAppVersionSuccess(result)
            }

            override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
                listener?.onCheckAppVersionError(error)
            }
        })
    }

    override fun login(email: String, password: String, listener: LoginModelListener) {
        val trimmedEmail = email.trim()
        // The global User gets the credentials before the request is sent, so it holds them even
        // when login fails.
        User.email = trimmedEmail
        User.contrasena = password
        this.listener = listener

        val params = JSONObject().apply {
            put("email", trimmedEmail)
            put("password", password)
        }
        networkManager.dispatcherService(NetworkManager.urlLogin, params)
    }

    override fun checkAppVersion(params: JSONObject, listener: LoginModelListener) {
        this.listener = listener
        networkManagerCheckAppVersion.dispatcherService(NetworkManager.urlCheckAppVersion, params)
    }

    override fun saveRememberedUser(email: String, password: String) {
        val editor = sharedPreferences.edit()
        editor.putString("email", email)
        editor.putString("password", password)
        editor.apply()
    }

    override fun loadRememberedUser(): Pair<String, String>? {
        val email = sharedPreferences.getString("email", null)
        val password = sharedPreferences.getString("password", null)
        // If either key is missing, the method returns null rather than a partly filled pair.
        return if (email != null && password != null) {
            Pair(email, password)
        } else {
            null
        }
    }
}
