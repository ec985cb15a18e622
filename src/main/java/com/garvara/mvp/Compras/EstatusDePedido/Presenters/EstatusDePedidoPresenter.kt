/*
 * Actions the order-status screen asks of its presenter: setup, paging and selection.
 */
package com.garvara.mvp.Compras.EstatusDePedido.Presenters

import com.garvara.Models.Order

interface EstatusDePedidoPresenter {
    fun onCreate()
    fun initNetworkManager()
    fun getPedidos(paginationProducts: Int)
    fun onPedidoSelected(pedido: Order?)

}
