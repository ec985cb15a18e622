/*
 * Contract for the purchase-detail presenter: setup, listener wiring, order-detail loading and
 * reordering.
 */
package com.garvara.mvp.Compras.DetalleCompra.Presenters

interface DetalleCompraPresenter {
    
    // Activity Lifecycle
    fun onCreate()
    
    // Initialization
    fun loadVars()
    fun loadListeners()
    
    // Business Logic
    fun getOrderDetail()
    fun reorder()
}
