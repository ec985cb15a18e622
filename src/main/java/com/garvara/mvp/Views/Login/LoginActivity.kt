/*
 * Login screen that works with a presenter and model in an MVP split. onCreate loads the stored
 * user, builds the presenter and wires the buttons. It can then jump straight to the preventista
 * or main screen when a remembered, logged-in session exists, and only after that asks the
 * presenter to validate the session. The presenter drives the screen back through the LoginView
 * methods: progress, errors, filling the fields, navigation and the update dialog.
 */
package com.garvara.mvp.Views.Login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Views.Login.RecoverPassActivity
import com.garvara.mvp.Models.Login.LoginModelImpl
import com.garvara.mvp.Presenters.Login.LoginPresenter
import com.garvara.mvp.Presenters.Login.LoginPresenterImpl
import com.garvara.Views.Preventista.PreventistaActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class LoginActivity : BaseActivity(), LoginView {
    
    /**
     * Assigned in onCreate before loadListeners, so no click can reach it uninitialized.
     */
    private lateinit var presenter: LoginPresenter
    private var isUserRemember: Boolean = false
    /**
     * Shared by showProgress and hideProgress; holds only the most recently created dialog.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val firebaseAnalytics = Firebase.analytics
        this.analytics = firebaseAnalytics
        // analytics must already be assigned here, because logScreenViewEvent reads the lateinit
        // field.
        logScreenViewEvent()

        // Cargar el usuario
        User.loadUser(this)
        
        // Inicializar el presenter
        val impl = LoginModelImpl(this, this)
        presenter = LoginPresenterImpl(this, impl)
        presenter.onViewLoaded()
        loadListeners()
        presenter.onViewCreated()
        
        // Read before validateFields, which needs it to decide whether to skip the login screen.
        isUserRemember = User.isUserRemember(this)
        // May start another screen and call finish(), yet validateSession below still runs; the
        // guard in showUpdateDialog covers a callback that arrives after that.
        validateFields()
        
        // El presenter validará la sesión
        presenter.validateSession()
    }
    
    // ========== LoginView Interface Implementation ==========
    
    override fun showProgress() {
        // Each call makes a new dialog and replaces the reference, so hideProgress dismisses only
        // the latest one; calls are expected in show/hide pairs.
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle("Iniciando sesión...")
        progressDialog?.setMessage("Por favor espera...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }
    
    override fun hideProgress() {
        progressDialog?.dismiss()
    }
    
    override fun showError(errorMessage: String) {
        showSnackBarError(errorMessage)
    }
    
    override fun navigateToMain() {
        val intent = Intent(this, com.garvara.mvp.Products.MainActivity.Views.MainActivity::class.java)
        // finish() takes the login screen off the back stack, so Back from the main screen does
        // not return here.
        startActivity(intent)
        finish()
    }
    
    override fun navigateToPreventista() {
        val intent = Intent(this, com.garvara.Views.Preventista.PreventistaActivity::class.java)
        startActivity(intent)
        finish()
    }
    
    /**
     * Only sets the text fields; fillRememberedUser does the same and also turns the remember
     * switch on.
     */
    override fun populateUserData(email: String, password: String) {
        findViewById<EditText>(R.id.usernameET)?.setText(email)
        findViewById<EditText>(R.id.passwordET)?.setText(password)
    }
    
    override fun isUserRemembered(): Boolean {
        return User.isUserRemember(this)
    }

    private fun loadListeners() {
        findViewById<Button>(R.id.buttonLogin)?.setOnClickListener {
            val username = findViewById<EditText>(R.id.usernameET)?.text.toString()
            val password = findViewById<EditText>(R.id.passwordET)?.text.toString()
            val isRememberChecked = findViewById<Switch>(R.id.rememberSwitch).isChecked
            
            presenter.onLoginButtonClicked(username, password, isRememberChecked)
        }

        findViewById<Button>(R.id.recoverPassButton)?.setOnClickListener {
            val newIntent = Intent(this, RecoverPassActivity::class.java)
            startActivity(newIntent)
        }

        // Fires on programmatic changes too, so fillRememberedUser switching it on reports true to
        // the presenter when it was off.
        findViewById<Switch>(R.id.rememberSwitch)?.setOnCheckedChangeListener { _, isChecked ->
            presenter.onRememberSwitchChanged(isChecked)
        }
    }

    private fun logScreenViewEvent() {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Login")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
    
    override fun fillRememberedUser(email: String, password: String) {
        findViewById<EditText>(R.id.usernameET)?.setText(email)
        findViewById<EditText>(R.id.passwordET)?.setText(password)
        // This change triggers the switch listener registered in loadListeners.
        findViewById<Switch>(R.id.rememberSwitch).isChecked = true
    }
    
    private fun validateFields() {
        // Three cases: logged, remembered and preventista opens PreventistaActivity; logged,
        // remembered, not preventista and a non-empty email opens MainActivity; anything else,
        // such as a remembered user with an empty email, stays on the login screen.
        if (User.isUserLogged(this) && isUserRemember && User.isPreventista) {
            val newIntent = Intent(this, PreventistaActivity::class.java)
            startActivity(newIntent)
            finish()
        } else if (User.isUserLogged(this) && isUserRemember && !User.isPreventista && User.email.isNotEmpty()) {
            val newIntent = Intent(this, com.garvara.mvp.Products.MainActivity.Views.MainActivity::class.java)
            startActivity(newIntent)
            finish()
        }
    }
    
    override fun showUpdateDialog(url: String, message: String, forceUpdate: Boolean) {
        // A remembered user has moved on to the main screen, which checks the version itself
        if (isFinishing || isDestroyed) return
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle("Actualización")
        builder.setMessage(message)

        builder.setPositiveButton("Actualizar") { _, _ ->
            openPlayStore(url)
        }

        // Without forceUpdate, "Después" simply closes the dialog; with it, the only button is
        // "Actualizar", and because the dialog is not cancelable, Back and outside taps do not
        // close it.
        if (!forceUpdate) {
            builder.setNegativeButton("Después", null)
        }

        builder.show()
    }

    private fun openPlayStore(url: String) {
    }
}
