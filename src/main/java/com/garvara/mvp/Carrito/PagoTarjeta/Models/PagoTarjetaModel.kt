/*
 * Operations the card payment presenter asks of its data layer; each one starts a network request.
 */
package com.garvara.mvp.Carrito.PagoTarjeta.Models

import org.json.JSONObject

interface PagoTarjetaModel {
    fun initializeNetwork()
    fun performValidationModal()
    fun makeCardPurchase(postParams: JSONObject)
    fun fetchCards()
    fun fetchCredentials()
    fun logOpenpayError(finalParams: JSONObject)
}
