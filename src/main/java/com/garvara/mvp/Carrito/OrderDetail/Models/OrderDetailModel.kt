/*
 * Declares the order-detail model's operations: network setup, checkout submission and the
 * survey-status request.
 */
package com.garvara.mvp.Carrito.OrderDetail.Models

interface OrderDetailModel {
    fun initNetworkManager()
    fun onRealizarCompra(telefono: String, pickup: Boolean, requiereFactura: Boolean, splitPurchase: Boolean)
    fun getValidationModal()
}
