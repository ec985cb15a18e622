/*
 * Receives per-product cart actions: decrement, increment, delete, and a quantity replacement that
 * also carries a quantity to remove.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Views

import com.garvara.Models.Product

interface CarritoListener {
    fun minusPressed(product: Product)
    fun plusPressed(product: Product)
    fun deletePresed(product: Product)

    fun replaceProduct(product: Product, quantity: Int,quantityRemove:Int)
}
