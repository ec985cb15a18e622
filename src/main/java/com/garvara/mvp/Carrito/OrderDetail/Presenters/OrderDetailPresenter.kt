/*
 * Actions the order-detail screen delegates: setup, checkout submission, survey-status loading,
 * and error or alert display.
 */
package com.garvara.mvp.Carrito.OrderDetail.Presenters

interface OrderDetailPresenter {
    fun init()
    fun onRealizarCompra(telefono: String, pickup: Boolean, requiereFactura: Boolean, splitPurchase: Boolean)
    fun loadValidationModal()
    fun sendError(message: String)
    fun sendAlert(message: String)
}
