/*
 * Callbacks for picking an order and for reaching the list's last row.
 */
package com.garvara.Adapters

import com.garvara.Models.Order

interface PedidoListener {
    fun selectedPedido(pedido: Order)
    fun ComOnBottomReached()
}
