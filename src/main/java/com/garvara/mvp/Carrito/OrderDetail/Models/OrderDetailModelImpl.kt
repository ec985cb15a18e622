/*
 * Validates the contact phone, posts the checkout request and asks whether the user has conducted
 * a survey. It uses two NetworkManager instances that share one result listener.
 * initNetworkManager has to run before either request so that responses are forwarded to
 * OrderDetailModelListener. Validation failures never reach the network; they report an error and
 * re-enable the button directly.
 */
package com.garvara.mvp.Carrito.OrderDetail.Models

import android.content.Context
import android.text.TextUtils
import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Services.CartService
import org.json.JSONObject

class OrderDetailModelImpl(private val context: Context, private val activity: BaseActivity, private val listener: OrderDetailModelListener) : OrderDetailModel  {

    /**
     * Two separate instances let the presenter tell checkout responses from survey responses by
     * comparing the manager it receives.
     */
    val networkManager: NetworkManager = NetworkManager(context, activity)
    val networkManagerEncuesta : NetworkManager = NetworkManager(context, activity)

    /**
     * Passes each outcome on unchanged, together with the manager that produced it.
     */
    private val networkManagerListener = object : NetworkManagerListener {
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            listener.onNetworkManagerSuccess(manager, result)
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            listener.onNetworkManagerError(manager, error)
        }
    }

    override fun initNetworkManager() {
        networkManager.listener = networkManagerListener
        networkManagerEncuesta.listener = networkManagerListener
    }

    override fun onRealizarCompra(telefono: String, pickup: Boolean, requiereFactura: Boolean, splitPurchase: Boolean) {
        // Only an empty phone produces a message, so an empty message means the emptiness check
        // passed.
        val validationMessage = if (TextUtils.isEmpty(telefono)) "Por favor introduce un número telefónico" else ""

        if (TextUtils.isEmpty(validationMessage)) {
            // Only the length is checked: "5512345678" proceeds, a 9- or 11-character value is
            // rejected, and any 10 characters pass whether or not they are digits.
            if (telefono.length == 10) {
                listener.showProgressDialog("Realizando compra, por favor espera...")
                val params = JSONObject()
                params.put("cartId", CartService.cart._id)
                params.put("paymentMethod", "EFECTIVO")
                params.put("pickup", pickup)
                params.put("requiereFactura", requiereFactura)
                params.put("splitPurchase", splitPurchase)
                params.put("referencias", " ")
                params.put("telefonoContacto", telefono)
                params.put("frontEnd", "ANDROID")

                // The result arrives later through networkManagerListener, and the presenter calls
                // hideLoading on either outcome.
                networkManager?.dispatcherService(NetworkManager.urlCheckout, params)

            } else {
                listener.sendError("Error: El número introducido no es un número telefónico")
                listener.enabledButton(true, "Continuar", "#164289")
            }

        } else {
            val error = "Error: $validationMessage"
            listener.sendError(error)
            listener.enabledButton(true, "Continuar", "#164289")
        }
    }

    override fun getValidationModal(){
        val userId = User._id
        val idSurvey = "623b7c70687371d2f9e45274"
        // Sends the fixed survey id and the current user id as query parameters; the presenter
        // reads a boolean "result" from the reply.
        networkManagerEncuesta?.dispatcherGETService("${NetworkManager.urlSurveyConducted}?id=$idSurvey&&userId=${userId}")
    }


}
