/*
 * Sits between the activity and the model and acts as the model's listener. onCreate sets up the
 * model's network manager, and loadDomicilioFacturacion then forwards requests. Each model
 * callback becomes one or two view calls.
 */
package com.garvara.mvp.Facturacion.FiscalDetailActivity.Presenters

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Networking.CustomError
import com.garvara.mvp.Facturacion.FiscalDetailActivity.Models.FiscalDetailModelImpl
import com.garvara.mvp.Facturacion.FiscalDetailActivity.Models.FiscalDetailModelListener
import com.garvara.mvp.Facturacion.FiscalDetailActivity.Views.FiscalDetailView
import org.json.JSONObject

class FiscalDetailPresenterImpl(
    private val view: FiscalDetailView,
    private val context: Context,
    private val activity: BaseActivity
) : FiscalDetailPresenter, FiscalDetailModelListener {

    /**
     * This presenter is passed in as the listener, so model callbacks land in the overrides below.
     */
    private val model = FiscalDetailModelImpl(context, activity, this)

    override fun onCreate() {
        init()
    }

    override fun init() {
        model.initNetworkManager()
    }

    override fun loadDomicilioFacturacion(domicilioFacturacion: String) {
        model.fetchDomicilioFacturacion(domicilioFacturacion)
    }

    override fun onResponseNetworkManagerDomicilioFacturacion(result: JSONObject, message: String) {
        // The status message is not passed on; the view gets only the full response.
        view.onDomicilioFacturacionLoaded(result)
    }

    override fun onDomicilioFacturacionError(error: CustomError) {
        view.showError(error.errorMessage)
    }

    override fun onshowSnackBarError(errorMessages: String) {
        view.onshowSnackBarError(errorMessages)
        // Only the status-error path asks the view to hide loading; the transport-error path does
        // not.
        view.hideLoading()
    }
}
