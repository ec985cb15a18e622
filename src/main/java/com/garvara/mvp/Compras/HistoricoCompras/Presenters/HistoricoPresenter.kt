/*
 * Actions the history view calls on its presenter: setup, date filtering, paging through orders
 * and opening one order.
 */
package com.garvara.mvp.Compras.HistoricoCompras.Presenters

import com.garvara.Models.Order

interface HistoricoPresenter {
    fun loadVars()
    fun onCreate()
    fun onDateSelected(month: Boolean, period: Int, paginationProducts: Int)
    fun onPedidoSelected(pedido: Order?)
    fun getPedidos(paginationProducts: Int)
    fun getPedidosWithDate(paginationProducts: Int)
}
