/*
 * Screen where a user requests a password reset, wiring the recovery view, presenter and model
 * together. onCreate logs a screen view, builds the model with this activity as both context and
 * base activity, hands both to the presenter and attaches the send button's click handler. Clicks
 * pass the trimmed email to the presenter, which calls back into the view methods here to show a
 * progress dialog, messages or an alert and to clear the field.
 */
package com.garvara.mvp.RecoverPass.Views

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.garvara.BaseActivity
import com.garvara.R
import com.garvara.mvp.RecoverPass.Models.RecoverPassModelImpl
import com.garvara.mvp.RecoverPass.Presenters.RecoverPassPresenter
import com.garvara.mvp.RecoverPass.Presenters.RecoverPassPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class RecoverPassActivity : BaseActivity(), RecoverPassView {

    private lateinit var presenter: RecoverPassPresenter
    private lateinit var analytics: FirebaseAnalytics
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recover_pass)

        // Inicializar Analytics
        analytics = Firebase.analytics
        // Runs on each onCreate, so a recreated activity logs another screen view.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Recover_Password")
        }

        // Inicializar MVP
        val model = RecoverPassModelImpl(this, this)
        // The activity is both the view the presenter drives and the context the model's network
        // calls use.
        presenter = RecoverPassPresenterImpl(this, model)

        // Inicializar vistas y listeners
        loadListener()
    }

    private fun loadListener() {
        findViewById<Button>(R.id.enviarBtn).setOnClickListener {
            // Trimming means an input of only spaces reaches the presenter as empty and is
            // rejected there.
            val email = findViewById<EditText>(R.id.correoInput).text.toString().trim()
            presenter.onRecoverButtonClicked(email)
        }
    }

    // Implementación de RecoverPassView

    override fun showProgress() {
        // Each call builds a new dialog and overwrites the reference, so hideProgress can close
        // only the newest one.
        progressDialog = ProgressDialog(this).apply {
            setTitle("Recuperando contraseña...")
            setMessage("Por favor espera...")
            // The user cannot dismiss it, so it stays until the presenter calls hideProgress from
            // a callback.
            setCancelable(false)
            show()
        }
    }

    override fun hideProgress() {
        // Does nothing if showProgress was never called.
        progressDialog?.dismiss()
    }

    override fun showError(message: String) {
        // Delegates to the base activity's snackbar helpers, as showInfos and showAlerts do with
        // theirs.
        showSnackBarError(message)
    }

    override fun showInfos(message: String) {
        showSnackBarInfo(message)
    }

    override fun showAlerts(message: String) {
        showAlert(message)
    }

    override fun clearInputFields() {
        // Called only after a successful request, so a failed attempt keeps the typed email for
        // retrying.
        findViewById<EditText>(R.id.correoInput).setText("")
    }
}
