/*
 * Declares what the order-history model offers: preparing networking first, then requesting one
 * page of orders.
 */
package com.garvara.mvp.Compras.HistoricoCompras.Models

interface HistoricoModel {
    
    fun initNetworkManager()
    
    // Fetch Data
    fun fetchPedidosWithDate(dateFil: String, limitProducts: Int, paginationProducts: Int)
    fun fetchPedidos(dateFil: String, limitProducts: Int, paginationProducts: Int)
}
