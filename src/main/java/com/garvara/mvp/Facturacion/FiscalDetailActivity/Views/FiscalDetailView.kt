/*
 * Callbacks the presenter drives: loaded address, two error messages, and hiding the loading
 * indicator.
 */
package com.garvara.mvp.Facturacion.FiscalDetailActivity.Views

import org.json.JSONObject

interface FiscalDetailView {
    fun onDomicilioFacturacionLoaded(result: JSONObject)
    fun onshowSnackBarError(errorMessages:String)
    fun showError(errorMessage: String)
    fun hideLoading()
}
