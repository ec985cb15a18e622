/*
 * Declares what the presenter may do to the offers screen: progress, products, messages and cart
 * count.
 */
package com.garvara.mvp.Ofertas.OffersActivity.Views

import com.garvara.Models.Product

interface OffersView {
    fun showProgress()
    fun hideProgress()
    fun displayProducts(products: List<Product>)
    fun displayMessage(message: String)
    fun updateCartCounter(count: Int)
}
