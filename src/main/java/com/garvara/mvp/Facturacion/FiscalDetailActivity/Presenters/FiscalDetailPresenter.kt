/*
 * Presenter contract: set up on create, request a billing address, and receive its loaded result.
 */
package com.garvara.mvp.Facturacion.FiscalDetailActivity.Presenters

import org.json.JSONObject

interface FiscalDetailPresenter {
    fun onCreate()
    fun init()
    fun loadDomicilioFacturacion(domicilioFacturacion: String)
    fun onResponseNetworkManagerDomicilioFacturacion(result: JSONObject, message: String)
}
