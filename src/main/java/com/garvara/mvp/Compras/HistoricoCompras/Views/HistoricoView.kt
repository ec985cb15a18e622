/*
 * Declares the callbacks the order-history presenter uses to drive its screen: list contents,
 * loading dialogs, paging flags, empty-state layout and navigation to an order's detail.
 */
package com.garvara.mvp.Compras.HistoricoCompras.Views

import com.garvara.Models.Order

/**
 * The list-changing members do not redraw anything themselves; updateAdapter does.
 */
interface HistoricoView {

    fun clearPedidos()
    fun updateAdapter()
    fun navigateToDetalleCompra()
    fun selectedPedido(pedido: Order)
    fun showProgressDialog(title: String)
    fun dismissProgressDialog()
    fun showLoading(message: String)
    fun hideLoading()
    fun setOnisLoadingMoreShop(isLoadingMoreShopedit: Boolean)
    fun setthereAreMoreAvailable(thereAreMoreAvailableedit: Boolean)
    fun setdataSource(pedido: Order)
    fun showSnackBarError(message: String)
    fun showError(message:String)
    fun hideSwipeRefresh()
    fun showNoPedidos()
    fun updateVisibility(isVisible:Boolean)
    fun getPedidosWithDate()
    fun updateDataSource(newData: List<Order>)
}
