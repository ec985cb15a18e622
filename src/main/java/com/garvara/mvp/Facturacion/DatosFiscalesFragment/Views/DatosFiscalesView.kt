/*
 * Display operations the presenter calls: a loading dialog, an in-place list that is cleared,
 * appended to and then redrawn, error snackbars, and navigation to detail.
 */
package com.garvara.mvp.Facturacion.DatosFiscalesFragment.Views

import com.garvara.Models.RazonSocial

/**
 * View interface to define methods associated to DatosFiscalesFragment
 *
 */
interface DatosFiscalesView {
    fun showLoading(message: String)
    fun hideLoading()
    fun cleanDataSource()
    fun setDataSource(razonSocial: RazonSocial)
    fun notifyDataChanged()
    fun showSnackError(errorMessages: String)
    fun showError(message: String)
    fun navigateToFiscalDetail(razonSocial: String)
}
