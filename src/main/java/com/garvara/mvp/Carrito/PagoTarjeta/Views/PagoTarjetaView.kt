/*
 * Contract for the card payment screen. Its methods receive saved cards, show and hide progress,
 * report errors, and expose the screen's checkbox states, selected card, merchant id and phone, so
 * other code can read them and drive the purchase.
 */
package com.garvara.mvp.Carrito.PagoTarjeta.Views

import com.garvara.Models.Card

import java.util.ArrayList

interface PagoTarjetaView {
    fun onCardsReceived(cardsEntities: ArrayList<Card>)
    fun getCurrentDay(): String
    fun hideProgressDialogCards()
    fun hideLoading()
    fun showProgressDialog(message: String)
    fun getIsFacturaChecked() : Boolean
    fun getIsPickupChecked() : Boolean
    fun getIsSplitPurchaseChecked() : Boolean
    fun retrieveSelectedCard() : Card?
    fun snackBarError(message: String)
    fun loadMerchantId() : String
    fun selectMerchantId(merchantId: String)
    fun updateSurveyStatus(formFBool: Boolean)
    fun getTelefonoCredito(): String
    fun enableConfirmButton()
    fun modalOption()
    fun purchase()
}
