/*
 * Commands the presenter issues to the order-status screen: the progress dialog, list rows and
 * adapter refresh, empty-state visibility, paging flags, errors and navigation to an order's
 * detail.
 */
package com.garvara.mvp.Compras.EstatusDePedido.Views

import com.garvara.Models.Order

interface EstatusDePedidoView {
    fun getAdapter()
    fun updateAdapter()
    fun loadListeners()
    fun clearPedidos()
    fun createDialog(message: String)
    fun showLoading(message: String)
    fun hideLoading()
    fun selectedPedido(pedido: Order?)
    fun navigateToDetalleCompra()
    fun ComOnBottomReached()
    fun hideSwipeRefresh()
    fun updateVisibility(isVisible: Boolean)
    fun updateDataSource(newData: List<Order>)
    fun showError(message: String)
    fun dismissProgressDialog()
    fun setOnisLoadingMoreShop(isLoadingMoreShop: Boolean)
    fun setdataSource(pedido: Order)
    fun setthereAreMoreAvailable(thereAreMoreAvailable: Boolean)
}
