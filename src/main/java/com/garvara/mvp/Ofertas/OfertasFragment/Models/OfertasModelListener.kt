/*
 * Callback for receiving an updated count of cart items.
 */
package com.garvara.mvp.Ofertas.OfertasFragment.Models

interface OfertasModelListener {
    fun onCartItemsUpdated(count: Int)
}
