/*
 * Declares the actions the offers screen can request, each taking its parameters as JSON or a
 * string.
 */
package com.garvara.mvp.Ofertas.OffersActivity.Presenters

import org.json.JSONObject

interface OffersPresenter {
    fun loadProducts(params: JSONObject)
    fun addItem(params: JSONObject)
    fun removeItem(params: JSONObject)
    fun calculate(params: JSONObject)
    fun getCartCounter(params: String)
    fun replaceProductQuantity(params: JSONObject)
}
