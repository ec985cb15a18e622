/*
 * Callbacks for a tapped order and for binding the last order.
 */
package com.garvara.Adapters

import com.garvara.Models.Order

interface ComprasListener{
    fun selectedPedido(pedido: Order?)
    fun ComOnBottomReached()
}
