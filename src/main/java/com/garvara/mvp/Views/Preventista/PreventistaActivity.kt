/*
 * Screen where a preventista enters a business and an SAP number. onCreate logs a screen view,
 * builds the presenter over its model, clears both fields and wires the Entrar button. The button
 * passes the trimmed values to the presenter, which calls back through PreventistaView to show
 * progress, report errors or open InfoSurtidoActivity with a data string. Unlike the login screen,
 * this activity is not finished on navigation, so Back returns here.
 */
package com.garvara.mvp.Views.Preventista

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.garvara.BaseActivity
import com.garvara.R
import com.garvara.mvp.Models.Preventista.PreventistaModelImpl
import com.garvara.mvp.Presenters.Preventista.PreventistaPresenter
import com.garvara.mvp.Presenters.Preventista.PreventistaPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class PreventistaActivity : BaseActivity(), PreventistaView {

    private lateinit var presenter: PreventistaPresenter
    private var progressDialog: ProgressDialog? = null
    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preventista)

        analytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Preventista")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        
        // Inicializar el presenter
        val impl = PreventistaModelImpl(this, this)
        // Assigned before loadListeners, so the Entrar click never meets an uninitialized
        // presenter.
        this.presenter = PreventistaPresenterImpl(this, impl)

        loadViews()
        loadListeners()
    }
    
    private fun loadViews() {
        findViewById<EditText>(R.id.myBusinessEditTxt).setText("")
        findViewById<EditText>(R.id.noSAPEditTxt).setText("")
    }

    private fun loadListeners() {
        findViewById<Button>(R.id.btnEntrar).setOnClickListener {
            // Trimming turns an input of "  123 " into "123" before the presenter sees it.
            val myBusiness = findViewById<EditText>(R.id.myBusinessEditTxt).text.toString().trim()
            val noSAP = findViewById<EditText>(R.id.noSAPEditTxt).text.toString().trim()
            presenter.loginPressed(myBusiness, noSAP)
        }
    }
    
    // ========== PreventistaView Interface Implementation ==========
    
    override fun showProgress() {
        // A new dialog on each call; hideProgress dismisses only the most recent one.
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle("Obteniendo datos...")
        progressDialog?.setMessage("Por favor espera...")
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }
    
    override fun hideProgress() {
        progressDialog?.dismiss()
    }
    
    override fun showError(message: String) {
        showSnackBarError("Error: $message")
    }
    
    override fun navigateToInfoSurtido(data: String) {
        val intent = Intent(this, com.garvara.Views.Preventista.InfoSurtidoActivity::class.java)
        // The target screen reads the payload under the key "data".
        intent.putExtra("data", data)
        startActivity(intent)
    }

}
