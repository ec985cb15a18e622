/*
 * Actions the card payment view triggers; the implementation collects inputs from the view and
 * hands each request to the model.
 */
package com.garvara.mvp.Carrito.PagoTarjeta.Presenters

import org.json.JSONException

interface PagoTarjetaPresenter {
    fun initNetworkManager()
    fun requestValidationModal()
    fun loadMakePurchaseCard()
    fun loadCards()
    fun loadCredentials()
    @Throws(JSONException::class)
    fun loadLogOpenpayError(code: Int, message: String, card_id: String, url: String)

}
