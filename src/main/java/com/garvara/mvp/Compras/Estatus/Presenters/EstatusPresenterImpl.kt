/*
 * Connects the status screen to the model. It passes itself to EstatusModelImpl as the listener,
 * asks for the status of the order held in User.pedido, and turns the reply into view calls. A
 * reply is acted on only when its status object carries code "0000". The result field then picks
 * which stage images and message the view shows. Other codes, network errors and exceptions raised
 * while reading the reply all end in a snackbar.
 */
package com.garvara.mvp.Compras.Estatus.Presenters

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Compras.Estatus.Models.EstatusModel
import com.garvara.mvp.Compras.Estatus.Models.EstatusModelImpl
import com.garvara.mvp.Compras.Estatus.Models.EstatusModelListener
import com.garvara.mvp.Compras.Estatus.Views.EstatusView
import org.json.JSONObject

class EstatusPresenterImpl (private val view : EstatusView, private val context : Context, private val activity : BaseActivity) : EstatusPresenter, EstatusModelListener {

    /**
     * Built at construction with this presenter as the listener, so model callbacks come back
     * here.
     */
    private val model : EstatusModel = EstatusModelImpl(context, activity, this)

    override fun onCreate() {
        view.loadViews()
        initNetworkManager()
    }
    override fun initNetworkManager() {
        model.initNetworkManager()
    }

    override fun loadStatus() {
        // Reads the order id from the shared User.pedido at the moment of the call.
        model.getStatus(User.pedido._id)
    }

    override fun onnetworkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        try {
            val status: JSONObject = result.get_JSONObject("status")
            val htmlCode : String = status.get_String("code", "")
            val htmlMessage : String = status.get_String("message", "")
            // Any code other than "0000" shows the server's message instead of updating the
            // status.
            if (htmlCode == "0000") {
                handleNetworkResponse(result)
            }else {
                view.onshowSnackBarError("Error: $htmlMessage")
            }
        }catch (e : Exception) {
            view.onshowSnackBarError("Error: $e")
        }
    }

    override fun onnetworkManagerFinishWithError(error: CustomError) {
        view.showError("Lo sentimos, no se pudo obtener el estatus de este pedido. ${error.errorMessage}")
    }

    override fun handleNetworkResponse(result: JSONObject) {
        // SUR, EN and RT all light every stage through entregado and differ only in their text. A
        // result that matches no case leaves the screen unchanged.
        when (result.get_String("result")) {
            "PE" -> {
                view.showOrderStatus("Tu pedido se está procesando")
                // PE also re-attaches the button listeners, which replaces any set earlier.
                view.loadListeners()
            }
            "RE" -> {
                view.updateStatusReceived()
                view.showOrderStatus("Tu pedido fue recibido")
            }
            "SU" -> {
                view.updateStatusSurtiendo()
                view.showOrderStatus("Tu pedido se está surtiendo")
            }
            "SUR" -> {
                view.showOrderStatus("Tu pedido ha sido surtido")
                view.entregado()
            }
            "CA" -> {
                view.updateStatusCancelado()
                view.showOrderStatus("Tu pedido fue cancelado")
            }
            "EN" -> {
                view.showOrderStatus("Tu pedido fue entregado")
                view.entregado()
            }
            "RT" -> {
                view.showOrderStatus("Tu pedido está en ruta")
                view.entregado()
            }
        }
    }
}
