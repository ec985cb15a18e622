/*
 * Contract for preparing the network layer and requesting a page of orders.
 */
package com.garvara.mvp.Compras.EstatusDePedido.Models

interface EstatusDePedidoModel {
    fun initNetworkManager()

    fun getPedidos(paginationProducts: Int, limitProducts: Int)
}
