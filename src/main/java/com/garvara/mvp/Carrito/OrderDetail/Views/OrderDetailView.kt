/*
 * Declares the callbacks the order-detail presenter uses to drive the checkout screen, from button
 * state and purchase logging to closing dialogs and loading feedback.
 */
package com.garvara.mvp.Carrito.OrderDetail.Views

interface OrderDetailView{
    fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String)
    fun finishIntent()
    fun isSplitPurchaseChecked(): Boolean
    fun purchase()
    fun modalOption()
    fun updateSurveyStatus(formFBool: Boolean)
    //BASE
    fun showProgressDialog(message: String)
    fun hideLoading()
    fun Alert(message: String)
    fun SnackBarError(message: String)
    // FIN
}
