/*
 * Screen operations the presenter drives: resetting and advancing the stage images, setting the
 * status text and showing errors.
 */
package com.garvara.mvp.Compras.Estatus.Views

interface EstatusView {
    fun loadViews()
    fun loadVars()
    fun loadListeners()
    fun getStatus()
    fun updateStatusReceived()
    fun updateStatusSurtiendo()
    fun updateStatusCancelado()
    fun showOrderStatus(message: String)
    fun onshowSnackBarError(message: String)
    fun showError(message: String)
    fun entregado()
}
