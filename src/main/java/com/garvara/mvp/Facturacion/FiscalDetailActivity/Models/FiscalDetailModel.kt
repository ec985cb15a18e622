/*
 * Contract for preparing networking, then fetching a billing address by identifier.
 */
package com.garvara.mvp.Facturacion.FiscalDetailActivity.Models

interface FiscalDetailModel {
    fun initNetworkManager()
    fun fetchDomicilioFacturacion(domicilioFacturacion: String)
}
