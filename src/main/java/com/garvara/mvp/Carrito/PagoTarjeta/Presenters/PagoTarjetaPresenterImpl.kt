/*
 * Connects the card payment screen to its model. The load methods read inputs from the view, build
 * JSON bodies and start requests. The model's replies come back here because the presenter passes
 * itself as the model's listener. initNetworkManager has to run before any load method so that
 * replies are delivered. Success callbacks parse the reply and update the view, and error
 * callbacks show a snackbar and close the loading indicator their request used.
 */
package com.garvara.mvp.Carrito.PagoTarjeta.Presenters

import android.content.Context
import android.text.TextUtils

import com.garvara.BaseActivity
import com.garvara.Models.Card
import com.garvara.Models.Cart
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Services.CardService
import com.garvara.Services.CartService
import com.garvara.Utilities.get_Boolean
import com.garvara.mvp.Carrito.PagoTarjeta.Models.PagoTarjetaModelImpl
import com.garvara.mvp.Carrito.PagoTarjeta.Models.PagoTarjetaModelListener
import com.garvara.mvp.Carrito.PagoTarjeta.Views.PagoTarjetaView

import org.json.JSONException
import org.json.JSONObject

class PagoTarjetaPresenterImpl(
    private val view: PagoTarjetaView,
    private val context: Context,
    private val activity: BaseActivity
) : PagoTarjetaPresenter, PagoTarjetaModelListener {

    /**
     * The model is created with this presenter as its listener, so every reply is handled by the
     * overrides below.
     */
    private val model = PagoTarjetaModelImpl(context, activity, this)

    override fun initNetworkManager() {
        model.initializeNetwork()
    }

    override fun requestValidationModal() {
        model.performValidationModal()
    }

    /**
     * Validates the contact phone before buying. Empty input gives the missing-number message, any
     * other length than 10 gives the invalid-number message, and only a length of 10 starts the
     * purchase. For example, "55123" is rejected, while "5512345678" shows the progress dialog and
     * posts the checkout.
     */
    override fun loadMakePurchaseCard() {
        val phone = view.getTelefonoCredito()

        var error = ""
        if (TextUtils.isEmpty(phone)) {
            error = "Por favor introduce un número telefónico"
        }

        if (TextUtils.isEmpty(error)) {
            // The check counts characters, not digits, so any 10-character string passes.
            if (phone.length == 10) {
                view.showProgressDialog("Realizando compra, por favor espera...")

                val postParams = JSONObject().apply {
                    put("cartId", CartService.cart._id)
                    put("paymentMethod", "TARJETA")

                    val card = view.retrieveSelectedCard()
                    // With no card selected the value is null, and JSONObject.put with a null
                    // value leaves cardId out of the body.
                    put("cardId", card?.openpay_id)

                    put("device_session_id", CardService.device_session_id)
                    put("pickup", view.getIsPickupChecked())
                    put("requiereFactura", view.getIsFacturaChecked())
                    put("splitPurchase", view.getIsSplitPurchaseChecked())
                    put("referencias", " ")
                    put("telefonoContacto", phone)
                    put("frontEnd", "ANDROID")
                }

                model.makeCardPurchase(postParams)
            } else {
                error = "El número introducido no es un número telefónico"
            }
        }

        // Both validation failures end here, so one snackbar is shown and no request is sent.
        if (!TextUtils.isEmpty(error)) {
            view.snackBarError("Error: $error")
        }
    }

    override fun loadCards() {
        model.fetchCards()
    }

    override fun loadCredentials() {
        model.fetchCredentials()
    }

    /**
     * Wraps the card error in the envelope {"error": {source_id, code, message, date, url,
     * merchant_id}, "type": "UPDATE_CVV"}, with the date and merchant id read from the view.
     */
    @Throws(JSONException::class)
    override fun loadLogOpenpayError(code: Int, message: String, card_id: String, url: String) {
        val date = view.getCurrentDay()
        val merchantId: String = view.loadMerchantId()

        val openPayErrorParams = JSONObject().apply {
            put("source_id", card_id)
            put("code", code)
            put("message", message)
            put("date", date)
            put("url", url)
            put("merchant_id", merchantId)
        }

        val params = JSONObject().apply {
            put("error", openPayErrorParams)
            put("type", "UPDATE_CVV")
        }

        model.logOpenpayError(params)
    }

    /**
     * Stores the customer id in CardService before reading the cards, then builds one Card per
     * object entry in the array.
     */
    override fun onResponseNetworkManagerGetCards(result: JSONObject, message: String) {
        try {
            val resultJson = result.getJSONObject("result")
            val customerId = resultJson.getString("customerId")
            val cardsJson = resultJson.getJSONArray("cards")

            val cards = ArrayList<Card>()
            CardService.customer_id = customerId

            for (i in 0 until cardsJson.length()) {
                // optJSONObject gives null for entries that are not objects, so those entries are
                // skipped instead of failing the whole list.
                val cardJson = cardsJson.optJSONObject(i)
                cardJson?.let {
                    cards.add(Card(it))
                }
            }

            view.onCardsReceived(cards)

        } catch (e: JSONException) {
            view.snackBarError("Error procesando datos de tarjetas: ${e.message}")
        } finally {
            // Runs after success and after a parse failure alike, so the card loading dialog
            // closes once a reply is handled.
            view.hideProgressDialogCards()
        }
    }

    /**
     * The cart is replaced with an empty Cart only after view.purchase, so purchase still sees the
     * bought cart in CartService.
     */
    override fun onResponseNetworkManager(result: JSONObject, message: String) {
        view.hideLoading()
        view.purchase()
        CartService.cart = Cart()
        view.modalOption()
    }

    override fun onResponseNetworkManagerEncuesta(result: JSONObject, message: String) {
        val surveyStatus = result.get_Boolean("result")
        view.updateSurveyStatus(surveyStatus)
    }

    /**
     * Reads result.openpay_access.MerchantId; if any level is missing, a JSONException leaves the
     * method before hideLoading runs.
     */
    @Throws(JSONException::class)
    override fun onResponseNetworkManagerGetCredentials(result: JSONObject, message: String) {
        val merchantId = result.getJSONObject("result")
            .getJSONObject("openpay_access")
            .getString("MerchantId")

        view.selectMerchantId(merchantId)
        view.hideLoading()
    }

    override fun onResponseNetworkManagerLogOpenpayError(result: JSONObject, message: String) {
        // No hace nada actualmente
    }

    /**
     * Handles a transport failure of the checkout request; rejected status codes from any request
     * go to sendError instead.
     */
    override fun onNetworkManagerError(manager: NetworkManager, error: CustomError) {
        view.snackBarError("Lo sentimos, no se pudo realizar la compra. ${error.errorMessage}")
        view.hideLoading()
    }

    override fun onNetworkManagerErrorGetCards(manager: NetworkManager, error: CustomError) {
        view.hideProgressDialogCards()
        view.snackBarError("Lo sentimos, no se pudieron obtener tarjetas. ${error.errorMessage}")
    }

    override fun onNetworkManagerErrorEncuesta(manager: NetworkManager, error: CustomError) {
        view.enableConfirmButton()
        view.snackBarError("Lo sentimos, no se pudo obtener la encuesta. ${error.errorMessage}")
    }

    override fun onNetworkManagerErrorGetCredentials(
        manager: NetworkManager,
        error: CustomError
    ) {
        view.hideLoading()
        view.snackBarError("Lo sentimos, no se pudieron obtener credenciales. ${error.errorMessage}")
    }

    override fun onNetworkManagerErrorLogOpenpayError(
        manager: NetworkManager,
        error: CustomError
    ) {
        view.snackBarError("Lo sentimos, ocurrió un error en Openpay. ${error.errorMessage}")
    }

    /**
     * Gets the prefixed message for a rejected status code from any request, yet closes only the
     * general loading indicator.
     */
    override fun sendError(message: String) {
        view.snackBarError(message)
        view.hideLoading()
    }
}
