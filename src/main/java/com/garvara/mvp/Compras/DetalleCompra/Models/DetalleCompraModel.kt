/*
 * Contract for the order-detail model: set up networking, fetch an order, reorder it, and identify
 * managers.
 */
package com.garvara.mvp.Compras.DetalleCompra.Models

import com.garvara.Networking.NetworkManager

interface DetalleCompraModel {
    fun initNetworkManager()
    fun fetchOrderDetail()
    fun reorderOrder()
    fun isReorderManager(manager: NetworkManager): Boolean
    fun isOrderDetailManager(manager: NetworkManager): Boolean
}
