/*
 * Drives the login screen: on creation it restores the stored user, fills the form for a
 * remembered user, sends an app-version check, and may jump straight to the next screen for a
 * logged, remembered user. Two NetworkManager instances share this activity. The login one reports
 * back through the activity's own listener methods, while the version-check one has its listener
 * replaced by an anonymous object in validateSession. A successful login stores the token and user
 * info, saves the user and routes to the preventista or main screen. loadVars must run before
 * validateSession, because the version check dispatches through the manager created there.
 */
package com.garvara.Views.Login

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Switch

import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Utilities.get_Boolean
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Views.Preventista.PreventistaActivity
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import org.json.JSONException
import org.json.JSONObject

class LoginActivity : BaseActivity(), NetworkManagerListener {
    private lateinit var analytics: FirebaseAnalytics

    //Lo usamos para iniciar sesion
    var networkManager: NetworkManager? = null

    //Lo usamos para checar si existe version vigente
    var networkManagerCheckAppVersion: NetworkManager? = null
    /**
     * Read once in loadVars; validateFields and validateSession both use this cached value rather
     * than asking User again.
     */
    var isUserRemember: Boolean = false

    /**
     * Created anew on each login attempt and dismissed by either login callback; until the first
     * attempt it is null, so the ?. calls on it do nothing.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtiene la instancia de Firebase Analytics
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Login")
        }

        // Runs before loadVars, validateFields and validateSession, which all read User values.
        User.loadUser(this)

        setContentView(R.layout.activity_login)

        // Order matters: loadVars sets isUserRemember and the managers used next, and listeners
        // are attached last, so the switch state set in validateFields does not pass through the
        // change listener.
        loadVars()
        validateFields()
        validateSession()
        loadListeners()
    }

    fun loadVars() {

        isUserRemember = User.isUserRemember(this)

        networkManager = NetworkManager(this, this)
        // Login replies arrive through this activity's networkManagerFinishWithResult and
        // networkManagerFinishWithError overrides.
        networkManager?.listener = this

        networkManagerCheckAppVersion = NetworkManager(this, this)
        // validateSession replaces this listener with an anonymous one, so version-check replies
        // never reach the activity's own callbacks.
        networkManagerCheckAppVersion?.listener = this
    }

    fun loadListeners() {
        val buttonLogin = findViewById<Button>(R.id.buttonLogin)
        buttonLogin?.setOnClickListener { loginPressed() }

        val recoverPassButton = findViewById<Button>(R.id.recoverPassButton)
        recoverPassButton?.setOnClickListener {
            val intent = Intent(this, RecoverPassActivity::class.java)
            startActivity(intent)
        }

        val rememberSwitch = findViewById<Switch>(R.id.rememberSwitch)
        // Each toggle writes straight to User.rememberPressed; validateFields reads the same value
        // to set the switch when the screen is created again.
        rememberSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->

            User.rememberPressed = isChecked
        }
    }

    fun validateSession() {
        // Request body that identifies the client build for the version check; os and app are
        // fixed to "android" and "b2b".
        val params = JSONObject()
        params.put("appVersion", User.appVersion)
        params.put("osVersion", User.OSVersion)
        params.put("build", User.codeVersion)
        params.put("os", "android")
        params.put("app", "b2b")

        this.networkManagerCheckAppVersion?.listener = (object : NetworkManagerListener {

            override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
                // A remembered user has moved on to the main screen, which checks the version itself
                if (isFinishing || isDestroyed) return

                val status = get_JSONObject(result, "status")
                val code = get_String(status, "code", "")

                // Only status code "0000" is acted on; any other code is ignored here, whereas a
                // non-zero login reply shows an error.
                if (code == "0000") {
                    val json = get_JSONObject(result, "result")
                    val forceUpdate = get_Boolean(json, "forceUpdate", false)
                    val needsUpdate = get_Boolean(json, "needsUpdate", false)
                    val url = get_String(json, "url")
                    val message = get_String(json, "message")

                    // When needsUpdate is false nothing is shown, whatever forceUpdate says.
                    if (needsUpdate) {
                        // Construct the alert dialog
                        val dialogBuilder = AlertDialog.Builder(this@LoginActivity)

                        // Set message
                        dialogBuilder.setCancelable(false)
                        dialogBuilder.setTitle("Actualización")
                        dialogBuilder.setMessage(message)

                        // Set up the button
                        dialogBuilder.setPositiveButton(
                            "Actualizar",
                            DialogInterface.OnClickListener { _, _ ->
                                openPlayStore(url)
                            })

                        // Without forceUpdate a "Después" button lets the user close the dialog.
                        // With it, Actualizar is the only button on a non-cancelable dialog.
                        // User.forceUpdate records which case applied.
                        if (!forceUpdate) {
                            User.forceUpdate = false

                            dialogBuilder.setNegativeButton("Después", DialogInterface.OnClickListener { _, _ ->

                            })
                        } else {
                            User.forceUpdate = true
                        }

                        // Show the alert
                        dialogBuilder.show()
                    }
                }
            }

            // Version-check failures always show a snack bar; login failures are filtered by
            // manager identity in the activity's own override instead.
            override fun networkManagerFinishWithError(
                manager: NetworkManager,
                error: CustomError
            ) {
                // Lo sentimos, no se pudo obtener respuesta
                showSnackBarError("Lo sentimos, no se pudo obtener respuesta. " + error.errorMessage)
            }
        })

        // The check is sent before the remembered-user jump below, so the request may still be in
        // flight when this activity finishes; the isFinishing/isDestroyed guard then drops the
        // reply.
        networkManagerCheckAppVersion?.dispatcherService(
            NetworkManager.urlCheckAppVersion,
            params
        )

        // Both a logged session and the remember flag are required; otherwise the form stays on
        // screen. isPreventista picks the destination, as in successLogin.
        if (User.isUserLogged(this) && isUserRemember) {
            val intent = Intent(this, if (User.isPreventista) PreventistaActivity::class.java else MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    fun validateFields() {
        val rememberSwitch = findViewById<Switch>(R.id.rememberSwitch)
        // Uses findViewById without ?., so the layout must contain rememberSwitch.
        rememberSwitch.isChecked = User.rememberPressed

        // The stored email and contrasena are put into the form only for a remembered user.
        if (isUserRemember) {
            val email = findViewById<EditText>(R.id.usernameET)
            email?.setText(User.email)

            val password = findViewById<EditText>(R.id.passwordET)
            password?.setText(User.contrasena)
        }
    }

    fun openPlayStore(url: String) {
        val appPackageName: String = packageName
        // Tries the store app's market scheme first; if no activity handles it, the catch opens
        // the web store page for the same package name.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    fun loginPressed() {
        // The trim predicate strips leading and trailing characters up to and including space, so
        // control characters go as well.
        val email = findViewById<EditText>(R.id.usernameET).text.toString().trim { it <= ' ' }
        val password = findViewById<EditText>(R.id.passwordET).text.toString().trim { it <= ' ' }
        var error = ""

        // Both checks run; if both fields are empty the email message wins because it is assigned
        // last, e.g. email "" and password "" give "Ingresa tu correo electrónico".
        if (password.isEmpty())
            error = "Ingresa tu contraseña"

        if (email.isEmpty())
            error = "Ingresa tu correo electrónico"

        if (error.isEmpty()) {
            // JSONObject.put can throw JSONException, which is reported as a snack bar.
            try {
                // Avisamos que se esta iniciando sesion...
                this.progressDialog = ProgressDialog(this).apply {
                    setTitle("Iniciando sesión...")
                }

                this.progressDialog?.setMessage("Por favor espera...")
                this.progressDialog?.setCancelable(false)
                this.progressDialog?.show()

                // Credentials are stored on User before the reply arrives; successLogin later
                // calls User.saveUser, and validateFields reads User.email and User.contrasena on
                // a later start.
                User.email = email
                User.contrasena = password

                val data = JSONObject()
                data.put("email", email)
                data.put("password", password)

                this.networkManager?.dispatcherService(NetworkManager.urlLogin, data)

            } catch (e: JSONException) {
                showSnackBarError("Error: $e")
            }
        } else {
            showSnackBarError("Error: $error")
        }
    }

    /**
     * Reached only after a "0000" reply from the login manager. A missing result, token or user
     * leaves the existing User values unchanged, and saveUser runs in every case.
     */
    fun successLogin(result: JSONObject) {
        val json = result.optJSONObject("result")

        if (json != null) {
            if (json.has("token"))
                User.token = json.optString("token")

            if (json.has("user"))
                User.setUserInfo(this, json.optJSONObject("user"))
        }

        //Aqui se guarda el objeto usuario
        User.saveUser(this)

        // Preventista users go on directly; others must pass User.canContinue or get an alert and
        // stay on this screen.
        if (User.isPreventista) {
            goToPreventistaFlow()
        } else {
            goToNormalFlow()
        }
    }

    fun goToPreventistaFlow() {
        val intent = Intent(this, PreventistaActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun goToNormalFlow() {
        if (User.canContinue()) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            showAlert("Tu usuario no es válido para continuar")
        }
    }


    // Errores de peticiones
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {

        // Only the login manager's failures close the dialog and are shown here; the version-check
        // manager reports through its own listener.
        if (manager == (this.networkManager)) {
            this.progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo realizar inicio de sesión. " + error.errorMessage)
        }
    }

    /**
     * Dismisses the dialog before reading the reply. Only a "0000" from the login manager
     * proceeds; a non-zero code shows the server message. Any exception from parsing, successLogin
     * or navigation is caught and shown.
     */
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        this.progressDialog?.dismiss()

        try {
            val status = get_JSONObject(result, "status")
            val code = get_String(status, "code", "")
            val message = get_String(status, "message", "")

            if (code == "0000") {
                if (manager == this.networkManager) {
                    onResponseNetworkManager(result, message)
                }
            } else {
                showSnackBarError("Error: $message")
            }
        } catch (e: Exception) {
            showSnackBarError("Error: $e")
        }
    }

    fun onResponseNetworkManager(result: JSONObject, message: String) {

        // Obtenemos los datos y los registramos para ingresar...
        successLogin(result)

        // Logged after successLogin returns, so it is recorded even when goToNormalFlow shows the
        // invalid-user alert instead of navigating.
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN) {
            param(FirebaseAnalytics.Param.METHOD, "Normal")
        }
    }
}
