/*
 * Defines the cart screen's network operations on a Product: totals calculation, add, subtract,
 * delete and quantity replacement, plus checks that say which internal NetworkManager produced a
 * callback.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Models

import com.garvara.Models.Product
import com.garvara.Networking.NetworkManager

interface CarritoModel
{
    fun initializeNetwork()
    fun fetchCalculate()
    fun fetchDeletePresed(product: Product)
    fun fetchMinusPressed(product: Product)
    fun fetchPlusPressed(product: Product)
    fun fetchreplaceProductQuantity(quantity: Int, sku: String, ofertaLoteId: String)

    //NetworkManager Checkers
    fun isNetworkManagerCalculate(manager: NetworkManager) : Boolean
    // Like the other checkers, true only when the argument is the implementation's own manager for
    // that request.
    fun isNetworkManagerRemoveItem(manager: NetworkManager) : Boolean
    fun isNetworkManagerAddItem(manager: NetworkManager) : Boolean
    fun isNetworkManagerDeleteCart(manager: NetworkManager) : Boolean
    fun isNetworkManagerReplaceQuantityCart(manager: NetworkManager) : Boolean
}
