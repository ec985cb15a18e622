/*
 * Sends a password-recovery request for an email typed on this screen. recoverPressed checks the
 * field, shows a non-cancelable progress dialog and dispatches the request. The two listener
 * callbacks dismiss that dialog and report the outcome through a snack bar or alert. A screen-view
 * event is logged on creation.
 */
package com.garvara.Views.Login

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import com.garvara.BaseActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import org.json.JSONException
import org.json.JSONObject

class RecoverPassActivity : BaseActivity(), NetworkManagerListener {
    private lateinit var analytics: FirebaseAnalytics

    var networkManagerRecoverPass: NetworkManager? = null
    /**
     * Sent as the "recover" field of every request; nothing here changes it from true.
     */
    var recover: Boolean = true
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_pass)

        // Obtiene la instancia de Firebase Analytics
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Recover_Password")
        }

        // loadListener runs before loadVars; the manager is only needed once the button is tapped,
        // after onCreate has finished.
        loadListener()
        loadVars()
    }

    fun loadVars() {
        networkManagerRecoverPass = NetworkManager(this, this)
        networkManagerRecoverPass?.listener = this
    }

    fun loadListener() {
        findViewById<Button>(R.id.enviarBtn).setOnClickListener { recoverPressed() }
    }

    fun recoverPressed() {
        // The trim predicate strips leading and trailing characters up to and including space; a
        // blank entry becomes empty and is rejected below.
        val email = findViewById<EditText>(R.id.correoInput).text.toString().trim { it <= ' ' }
        var error = ""

        if (email.isEmpty())
            error = "Ingresa tu correo electrónico"

        if (error.isEmpty()) {
            try {
                this.progressDialog = ProgressDialog(this).apply {
                    setTitle("Recuperando contraseña...")
                }
                this.progressDialog?.setMessage("Por favor espera...")
                this.progressDialog?.setCancelable(false)
                this.progressDialog?.show()

                val data = JSONObject()
                data.put("email", email)
                // The body always has two fields, for example {"email": "...", "recover": true}.
                data.put("recover", recover)

                networkManagerRecoverPass?.dispatcherService(
                    NetworkManager.urlRecoverPass,
                    data
                )
            } catch (e: JSONException) {
                showSnackBarError("Error: $e")
            }
        } else {
            showSnackBarError("Error: $error")
        }
    }

    // Peticiones
    override fun networkManagerFinishWithResult(
        manager: NetworkManager,
        response: JSONObject
    ) {


        // Status code "0000" is the only success value; the server message is shown in both
        // branches.
        val status = get_JSONObject(response, "status")
        val code = get_String(status, "code", "")
        val message = get_String(status, "message", "")

        // On success an info snack bar with the server message is followed by an alert asking the
        // user to check their mail, and the field is cleared; any other code keeps the typed
        // email.
        if (code == "0000") {
            this.progressDialog?.dismiss()

            showSnackBarInfo(message)
            showAlert("Verifique su correo electrónico para continuar con el proceso de restaurar contraseña, por favor")
            findViewById<EditText>(R.id.correoInput)?.setText("")
        } else {
            showSnackBarError("Error: $message")
            this.progressDialog?.dismiss()
        }
    }

    /**
     * A transport error dismisses the dialog and also clears the email field, unlike a non-zero
     * status code, which keeps it.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        this.progressDialog?.dismiss()
        findViewById<EditText>(R.id.correoInput)?.setText("")
        showSnackBarError("Lo sentimos, ocurrió un error al recuperar contraseña. " + error.errorMessage)
    }


}
