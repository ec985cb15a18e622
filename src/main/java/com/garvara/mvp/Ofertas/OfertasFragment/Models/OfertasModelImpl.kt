/*
 * Returns the cart count by reading the shared CartService.pieces value directly.
 */
package com.garvara.mvp.Ofertas.OfertasFragment.Models

import com.garvara.Services.CartService

class OfertasModelImpl: OfertasModel {
    override fun getCartItems(): Int {
        return CartService.pieces
    }
}
