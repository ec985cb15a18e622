/*
 * Operations the presenter calls on the purchase-detail screen: progress dialog control, rendering
 * detail and status, reorder button styling, finish intent, cart navigation and snackbars.
 */
package com.garvara.mvp.Compras.DetalleCompra.Views

import com.garvara.Models.OrderDetail

interface DetalleCompraView {
    fun showProgressDialog(message: String)
    fun dismissProgressDialog()
    fun showOrderDetailLoading()
    
    fun showOrderDetail(orderDetail: OrderDetail)
    fun showOrderStatus(status: String)
    fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String)
    
    fun onsendFinishIntent()
    fun navigateToCart()
    
    fun sendSnackBarInfo(message: String)
    fun sendSnackBarError(message: String)
    
    fun reorder()
}
