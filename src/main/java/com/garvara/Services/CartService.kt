/*
 * Process-wide singleton sharing cart, shipping costs, piece count and integer total.
 */
package com.garvara.Services

import com.garvara.Models.Cart
import com.garvara.Models.ShippingCosts

object CartService {
    var pieces:Int = 0
    var total:Int = 0
    var cart: Cart = Cart()
    var shippingCosts: ShippingCosts = ShippingCosts()
}
