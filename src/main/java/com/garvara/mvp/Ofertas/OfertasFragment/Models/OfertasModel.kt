/*
 * Contract for reading how many items the cart currently holds.
 */
package com.garvara.mvp.Ofertas.OfertasFragment.Models

interface OfertasModel {
    fun getCartItems(): Int
}
