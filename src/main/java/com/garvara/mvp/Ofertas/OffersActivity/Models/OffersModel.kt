/*
 * Cart and product operations for the offers screen; the methods return nothing, and the
 * implementation delivers results through OffersModelListener.
 */
package com.garvara.mvp.Ofertas.OffersActivity.Models

import org.json.JSONObject

interface OffersModel {
    fun getProducts(params: JSONObject)
    fun addItem(params: JSONObject)
    fun removeItem(params: JSONObject)
    fun calculate(params: JSONObject)
    fun getCartCounter(params: String)
    fun replaceProductQuantity(params: JSONObject)
}
