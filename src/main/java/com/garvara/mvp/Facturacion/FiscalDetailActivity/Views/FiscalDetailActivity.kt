/*
 * Shows a billing entity's tax ID, name and billing address. onCreate logs a screen view and
 * builds the presenter with this activity as view, context and activity. It then reads the entity
 * from the intent, fills the static fields and asks the presenter for the address. The result or
 * error comes back through the FiscalDetailView methods. Tapping the left nav view closes the
 * screen.
 */
package com.garvara.mvp.Facturacion.FiscalDetailActivity.Views

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.garvara.BaseActivity
import com.garvara.Models.RazonSocial
import com.garvara.R
import com.garvara.Utilities.get_JSONObject
import com.garvara.mvp.Facturacion.FiscalDetailActivity.Presenters.FiscalDetailPresenter
import com.garvara.mvp.Facturacion.FiscalDetailActivity.Presenters.FiscalDetailPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import org.json.JSONObject

class FiscalDetailActivity : BaseActivity(), FiscalDetailView {

    private lateinit var progressDialog: ProgressDialog
    private lateinit var presenter: FiscalDetailPresenter
    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        analytics = Firebase.analytics
        // Logged before the layout is set and the extra is read, so the Billing_Detail screen view
        // is recorded even if those later steps throw.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Billing_Detail")
        }

        setContentView(R.layout.activity_fiscal_detail)
        
        presenter = FiscalDetailPresenterImpl(this, this, this)
        // Must run before getDomicilioFacturacion, because it creates the network manager the
        // request goes through.
        presenter.onCreate()

        val jsonCard = intent.getStringExtra("razon_social")
        // DatosFiscalesFragment always sets the extra; an absent one throws here.
        val razonSocial = RazonSocial.fromJsonString(jsonCard!!)

        loadViews(razonSocial)
        getDomicilioFacturacion(razonSocial.domicilioFacturacion)
        loadListeners()
    }

    private fun loadViews(razonSocial: RazonSocial) {
        // The safe calls leave the screen unchanged if the layout lacks these views.
        findViewById<TextView>(R.id.rfcTV)?.text = razonSocial.rfc
        findViewById<TextView>(R.id.razTV)?.text = razonSocial.nombre
    }

    fun getDomicilioFacturacion(domicilioFacturacion: String) {
        // Llama al Presenter
        presenter.loadDomicilioFacturacion(domicilioFacturacion)
    }

    private fun loadListeners() {
        findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            finish()
        }
    }

    override fun hideLoading() {
        // El diálogo de carga puede no haberse creado nunca
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }

    }

    override fun onDomicilioFacturacionLoaded(result: JSONObject) {
        // A null result object leaves the address text as it was; an empty one clears it.
        val domicilioJson = result.get_JSONObject("result")
        if (domicilioJson != null) {
            if (domicilioJson.length() > 0) {
                // Each field defaults to empty, so a missing one leaves a blank slot. For example,
                // calle "A", numeroExterior "5", no numeroInterior and colonia "B" show "A , 5 , "
                // with "B" on a second line.
                findViewById<TextView>(R.id.dirTV)?.text =
                    "${domicilioJson.optString("calle", "")} , " +
                            "${domicilioJson.optString("numeroExterior", "")} , " +
                            "${domicilioJson.optString("numeroInterior", "")}\n" +
                            "${domicilioJson.optString("colonia", "")}"
            } else {
                findViewById<TextView>(R.id.dirTV)?.text = ""
            }
        }
    }

    override fun onshowSnackBarError(errorMessages: String) {
        showSnackBarError(errorMessages)
    }

    override fun showError(errorMessage: String) {
        // Transport errors get a fixed apology before the error text, unlike status errors, which
        // arrive already prefixed with "Error: ".
        showSnackBarError("Lo sentimos, no se pudo obtener el domicilio de facturación. $errorMessage")

    }
}
