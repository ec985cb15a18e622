/*
 * Drives the login screen and also serves as the model's listener, so login and version-check
 * results come back through its onLogin and onCheckAppVersion callbacks. A successful login stores
 * the token and user data in the shared User object, saves it, and routes by the preventista flag.
 * The view is cast to Context for intents and storage, so it must be a Context at runtime.
 */
package com.garvara.mvp.Presenters.Login

import android.content.Context
import android.content.Intent
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Views.Login.RecoverPassActivity
import com.garvara.mvp.Models.Login.LoginModel
import com.garvara.mvp.Models.Login.LoginModelListener
import com.garvara.mvp.Views.Login.LoginView
import org.json.JSONObject

class LoginPresenterImpl(private val view: LoginView,
                         private val model: LoginModel): LoginPresenter, LoginModelListener {

    override fun onViewCreated() {
        // When the model returns a remembered pair, its first and second items go to the view; a
        // null result leaves the form untouched.
        this.model.loadRememberedUser()?.also {
            view.fillRememberedUser(it.first, it.second)
        }
    }

    override fun onViewLoaded() {
        if (view.isUserRemembered()) {
            view.populateUserData(User.email, User.contrasena)
        }
    }

    override fun onLoginButtonClicked(email: String, password: String, rememberUser: Boolean) {
        // If either field is empty, an error is shown and the method returns before saving,
        // showing progress or calling the model.
        if (email.isEmpty() || password.isEmpty()) {
            view.showError("Ingresa tu correo electrónico y contraseña")
            return
        }
        // Credentials are saved before the login result is known.
        if (rememberUser) {
            this.model.saveRememberedUser(email, password)
        }
        view.showProgress()
        this.model.login(email, password, this)
    }

    override fun onRecoverPassButtonClicked() {
        val intent = Intent(view as Context, RecoverPassActivity::class.java)
        (view as Context).startActivity(intent)
    }

    override fun onRememberSwitchChanged(isChecked: Boolean) {
        User.rememberPressed = isChecked
    }

    override fun onLoginSuccess(result: JSONObject) {
        view.hideProgress()
        // If the result object is missing, the token and user info are skipped, but the user is
        // still saved and routed.
        result.optJSONObject("result")?.also {
            User.token = it.optString("token")
            User.setUserInfo(view as Context, it.optJSONObject("user"))
        }
        User.saveUser(view as Context)
        if (User.isPreventista) {
            view.navigateToPreventista()
        } else {
            view.navigateToMain()
        }
    }

    override fun onLoginError(error: CustomError) {
        view.hideProgress()
        view.showError("Lo sentimos, no se pudo realizar inicio de sesión. ${error.errorMessage}")
    }

    override fun onCheckAppVersionSuccess(result: JSONObject) {
        // Any status code other than 0000 is ignored. getJSONObject, getString and getBoolean
        // throw JSONException if status, code or any result field is absent.
        if (result.getJSONObject("status").getString("code").equals("0000")) {
            val info = result.getJSONObject("result")
            val forceUpdate = info.getBoolean("forceUpdate")
            val needsUpdate = info.getBoolean("needsUpdate")
            val url = info.getString("url")
            val message = info.getString("message")

            // When needsUpdate is false, no dialog appears, whatever forceUpdate says.
            if (needsUpdate) {
                view.showUpdateDialog(url, message, forceUpdate)
            }
        }
    }

    override fun onCheckAppVersionError(error: CustomError) {
        view.showError("Lo sentimos, no se pudo obtener respuesta. ${error.errorMessage}")
    }

    /**
     * Sends version and platform details for the model's version check; the answer arrives in
     * onCheckAppVersionSuccess or onCheckAppVersionError.
     */
    override fun validateSession() {
        val params = JSONObject()
        params.put("appVersion", User.appVersion)
        params.put("osVersion", User.OSVersion)
        params.put("build", User.codeVersion)
        params.put("os", "android")
        params.put("app", "b2b")

        this.model.checkAppVersion(params, this)
    }
}
