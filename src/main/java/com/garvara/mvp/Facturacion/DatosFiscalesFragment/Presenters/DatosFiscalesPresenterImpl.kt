/*
 * Sits between the fragment and the model: it starts fetches with a loading dialog, flattens the
 * server's reply into rows for the view and forwards errors to the view's snackbar. It implements
 * the model listener itself, so the model it builds calls straight back into it. onCreate must
 * come before loadRazonesSociales, because the model's network manager is created there.
 */
package com.garvara.mvp.Facturacion.DatosFiscalesFragment.Presenters

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.garvara.Models.RazonSocial
import com.garvara.Utilities.get_JSONObject
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Models.DatosFiscalesModel
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Models.DatosFiscalesModelImpl
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Models.DatosFiscalesModelListener
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Views.DatosFiscalesView

import org.json.JSONException
import org.json.JSONObject

/**
 * Presenter implementation for DatosFiscalesFragment
 *
 */
class DatosFiscalesPresenterImpl(
    private val view: DatosFiscalesView,
    private val context: Context,
    private val activity: FragmentActivity
) : DatosFiscalesPresenter, DatosFiscalesModelListener {

    /**
     * Passing this as the listener links the model's callbacks to this presenter.
     */
    private val model: DatosFiscalesModel = DatosFiscalesModelImpl(context, activity, this)

    override fun onCreate() {
        initNetworkManager()
    }

    override fun initNetworkManager() {
        model.initNetworkManager()
    }

    override fun loadRazonesSociales(email: String) {
        view.showLoading("Cargando razones sociales")
        model.fetchRazonesSociales(email)
    }

    override fun onRazonSocialClicked(razonSocial: RazonSocial) {
        // The item is passed on as a JSON string, which is the form placed in the detail screen's
        // intent extra.
        val rsJSON = razonSocial.toJsonString()
        view.navigateToFiscalDetail(rsJSON)
    }

    override fun onError(message: String) {
        view.showError(message)
    }

    override fun onshowSnackBarError(errorMessages: String) {
        view.showSnackError(errorMessages)
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerRazones(result: JSONObject, message: String) {
        view.cleanDataSource()
        // Each razon social contributes one row per entry of its "rfcs" array, and one without
        // that array adds nothing. For example, entries with 2 and 0 rfcs give 2 rows.
        val razonesSocialesObj = result.getJSONObject("result").getJSONArray("razonesSociales")
        for (i in 0 until razonesSocialesObj.length()) {
            val razonSocialObj = razonesSocialesObj.getJSONObject(i)
            val razonesFiscalesArray = razonSocialObj.optJSONArray("rfcs")
            if (razonesFiscalesArray != null) {
                for (j in 0 until razonesFiscalesArray.length()) {
                    val rsJSON = get_JSONObject(razonesFiscalesArray, j)
                    val rs = RazonSocial(rsJSON)
                    view.setDataSource(rs)
                }
            }
        }
        view.notifyDataChanged()
        view.hideLoading()
    }
}
