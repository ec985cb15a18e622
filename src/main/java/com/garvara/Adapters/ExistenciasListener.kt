/*
 * Callbacks for product quantity changes: minus, plus, and a replacement carrying quantity,
 * removed quantity and an empty flag.
 */
package com.garvara.Adapters

import com.garvara.Models.Product

interface ExistenciasListener {
    fun replaceProduct(product: Product, quantity: Int, quantityRemove: Int, isempty: Int)
    fun minusPressed(product: Product)
    fun plusPressed(product: Product)
}
