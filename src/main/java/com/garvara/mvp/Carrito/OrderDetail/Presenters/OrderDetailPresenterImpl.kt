/*
 * Mediates between the order-detail view and its model. View actions are passed to the model, and
 * the model's network callbacks are turned into view updates. The presenter creates the model with
 * itself as the listener, so init must be called before checkout or survey loading for responses
 * to arrive here. Each callback tells checkout from survey responses by comparing the manager it
 * receives with the model's two managers.
 */
package com.garvara.mvp.Carrito.OrderDetail.Presenters

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.Cart
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Services.CartService
import com.garvara.Utilities.get_Boolean
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Carrito.OrderDetail.Models.OrderDetailModelImpl
import com.garvara.mvp.Carrito.OrderDetail.Models.OrderDetailModelListener
import com.garvara.mvp.Carrito.OrderDetail.Views.OrderDetailView
import org.json.JSONObject

class OrderDetailPresenterImpl(private val view: OrderDetailView,
                                private val context: Context,
                                private val activity: BaseActivity) : OrderDetailPresenter, OrderDetailModelListener {

    private val model = OrderDetailModelImpl(context, activity, this)

    override fun init() {
        model.initNetworkManager()
    }

    override fun onRealizarCompra(telefono: String, pickup: Boolean, requiereFactura: Boolean, splitPurchase: Boolean) {
        model.onRealizarCompra(telefono, pickup, requiereFactura, splitPurchase)
    }

    override fun loadValidationModal() {
        model.getValidationModal()
    }

    /**
     * Both branches show their own message followed by the server's error text and re-enable the
     * button; hideLoading runs first whatever the origin.
     */
    override fun onNetworkManagerError(manager: NetworkManager, error: CustomError) {
        view.hideLoading()
        if (manager == model.networkManager){
            val errorAPI = "Lo sentimos, no se pudo realizar la compra. ${error.errorMessage}"
            sendError(errorAPI)
            view.enabledButton(true, "Continuar", "#164289")
        }
        if (manager == model.networkManagerEncuesta){
            val errorAPI = "Lo sentimos, no se pudo obtener la encuesta. ${error.errorMessage}"
            sendError(errorAPI)
            view.enabledButton(true, "Continuar", "#164289")
        }
    }

    override fun onNetworkManagerSuccess(manager: NetworkManager, result: JSONObject) {
        view.hideLoading()
        try {
            if (manager == model.networkManager){
                // The split flag is read from the view when the response arrives, not taken from
                // the value passed to onRealizarCompra.
                if(view.isSplitPurchaseChecked()){
                    val statusObject = result.get_JSONObject("status")
                    val code = statusObject.get_String("code")
                    // With split purchase, code 1066 is the only failure: "0000" or any other code
                    // falls through to the success branch.
                    if (code == "1066"){
                        sendAlert("Error: Algunos productos superan la cantidad de $2,000.00 MXN")
                        view.enabledButton(true, "Continuar", "#164289")
                    }else{
                        // Success order: record the purchase, finish the intent, replace the
                        // shared cart with an empty Cart so the next checkout starts fresh, then
                        // show the modal option.
                        view.purchase()
                        view.finishIntent()
                        CartService.cart = Cart()
                        view.modalOption()
                    }
                }else{
                    val statusObject = result.get_JSONObject("status")
                    val code = statusObject.get_String("code")
                    val message = statusObject.get_String("message")
                    // Without split purchase, only code 0000 is success; the server message is
                    // shown otherwise, and the button is re-enabled on both outcomes.
                    if (code == "0000"){
                        view.purchase()
                        view.finishIntent()
                        CartService.cart = Cart()
                        view.modalOption()
                        // The non-split success path re-enables the button.
                        view.enabledButton(true, "Continuar", "#164289")

                    } else {
                        val error = "Error: $message"
                        sendError(error)
                        view.enabledButton(true, "Continuar", "#164289")
                    }
                }
            }
            if (manager == model.networkManagerEncuesta){
                // The survey reply's boolean "result" field goes straight to the view as the
                // survey-conducted status.
                val surveyConducted = result.get_Boolean("result")
                view.updateSurveyStatus(surveyConducted)
            }
        }catch (error: Exception){
            sendError("Error: $error")
        }
    }

    /**
     * The remaining overrides forward requests to the view: progress to showProgressDialog, alerts
     * to Alert, errors to SnackBarError, and button state to enabledButton.
     */
    override fun showProgressDialog(message: String) {
        view.showProgressDialog(message)
    }

    override fun sendAlert(message: String) {
        view.Alert(message)
    }

    override fun sendError(message: String) {
        view.SnackBarError(message)
    }

    override fun enabledButton(enabled: Boolean, text: String, color: String) {
        view.enabledButton(enabled, text, color)
    }


}
