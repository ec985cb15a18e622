/*
 * Drives the purchase-detail screen. It sits between the view and a model that makes the network
 * calls, and it receives the model's replies as its listener. Requests start from the view or from
 * button clicks and go through the model. Replies come back through the two response callbacks or
 * the shared error callback, and each of these closes the progress dialog and updates the view.
 * Results are kept in the shared User and CartService objects, and User.pedido supplies the order
 * id for the receipt link.
 */
package com.garvara.mvp.Compras.DetalleCompra.Presenters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.garvara.BaseActivity
import com.garvara.Models.Cart
import com.garvara.Models.OrderDetail
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Services.CartService
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Compras.DetalleCompra.Models.DetalleCompraModel
import com.garvara.mvp.Compras.DetalleCompra.Models.DetalleCompraModelImpl
import com.garvara.mvp.Compras.DetalleCompra.Models.DetalleCompraModelListener
import com.garvara.mvp.Compras.DetalleCompra.Views.DetalleCompraView

import org.json.JSONObject

class DetalleCompraPresenterImpl(
    private val view: DetalleCompraView,
    private val context: Context,
    private val activity: BaseActivity
) : DetalleCompraPresenter, DetalleCompraModelListener {
    
    /**
     * The model is built with this presenter as its listener, so its replies arrive in the
     * onResponse and onnetworkManagerFinishWithError methods below.
     */
    private val model: DetalleCompraModel = DetalleCompraModelImpl(context, activity, this)
    
    override fun onCreate() {
        // With an empty token the hosting activity is asked to finish, but the setup calls below
        // still run in this same call.
        if (User.token.isEmpty()) {
            (context as? Activity)?.finish()
        }
        
        // loadVars goes first so the model's network manager is initialised before getOrderDetail
        // and reorder call into the model.
        loadVars()
        loadListeners()
        getOrderDetail()
        reorder()
    }
    
    override fun loadVars() {
        model.initNetworkManager()
    }
    
    override fun loadListeners() {
        // Back button
        activity.findViewById<android.view.View?>(com.garvara.R.id.backImage)?.setOnClickListener {
            activity.finish()
        }
        
        // Receipt button
        activity.findViewById<android.view.View?>(com.garvara.R.id.receiptButton)?.setOnClickListener {
            // The receipt address is urlRecibo with the current order id appended. It is opened
            // through ACTION_VIEW so the system picks an app that can show it.
            val url = NetworkManager.Companion.urlRecibo + User.pedido._id
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(i)
        }
        
        // Reorder button
        activity.findViewById<android.view.View?>(com.garvara.R.id.reorderButton)?.setOnClickListener {
            // Disables and greys out the button with a waiting label. It is re-enabled with its
            // normal label and colour after a successful reorder reply or a reorder error.
            view.enabledButton(false, "Espere...", "#AAAAAA")
            reorder()
        }
    }
    
    override fun getOrderDetail() {
        view.showProgressDialog("Cargando compra, por favor espera...")
        model.fetchOrderDetail()
    }
    
    override fun reorder() {
        model.reorderOrder()
    }
    
    // Network Callbacks
    override fun onResponseNetworkManagerOrderDetail(result: JSONObject, message: String?) {
        try {
            val status = get_JSONObject(result, "status")
            // A missing code falls back to an empty string, so only an explicit "0000" counts as
            // success and anything else shows the message.
            val statusCode = get_String(status, "code", "")
            // Dismissed before branching so the dialog closes on both success and a
            // server-reported failure.
            view.dismissProgressDialog()
            
            if (statusCode == "0000") {
                val resultObject = get_JSONObject(result, "result")
                val orderDetail = OrderDetail(resultObject)
                
                // Stored on User first because the status line below reads tipo from
                // User.detallePedido rather than from the local value.
                User.detallePedido = orderDetail
                
                view.showOrderDetail(orderDetail)
                view.showOrderStatus(User.detallePedido.tipo)
            } else {
                view.sendSnackBarError("Error: $message")
            }
        } catch (e: Exception) {
            // Any exception raised while reading the reply, including from the OrderDetail
            // constructor, is shown as a snackbar instead of propagating.
            view.sendSnackBarError("Error: ${e.message}")
        }
    }
    
    override fun onResponseNetworkManagerReorder(result: JSONObject, message: String?) {
        try {
            val status = get_JSONObject(result, "status")
            val statusCode = get_String(status, "code", "")
            view.dismissProgressDialog()
            
            if (statusCode == "0000") {
                // On success the local cart is replaced with an empty Cart, the activity sends its
                // finish intent, the cart screen opens and the button gets back its normal label
                // and colour.
                CartService.cart = Cart()
                view.onsendFinishIntent()
                view.navigateToCart()
                view.enabledButton(true, "Volver a ordenar", "#164289")
                // A null message becomes an empty snackbar text.
                view.sendSnackBarInfo(message ?: "")
            } else {
                view.sendSnackBarError("Error: $message")
            }
        } catch (e: Exception) {
            view.sendSnackBarError("Error: ${e.message}")
        }
    }
    
    override fun onnetworkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        view.dismissProgressDialog()
        // Removes every "Error: " occurrence so the prefix is not repeated in the composed text,
        // e.g. "Error: timeout" becomes "timeout".
        val errorMessage = error.errorMessage.replace("Error: ", "")
        
        // The failing manager is matched against the model's two managers to pick the message.
        // Only the reorder path re-enables the button, and a manager matching neither just closes
        // the dialog.
        if (model.isReorderManager(manager)) {
            view.sendSnackBarError("Lo sentimos, no se pudieron agregar estos productos a carrito de compras. $errorMessage")
            view.enabledButton(true, "Volver a ordenar", "#164289")
        } else if (model.isOrderDetailManager(manager)) {
            view.sendSnackBarError("Lo sentimos, no se pudo cargar el detalle de pedido. $errorMessage")
        }
    }
}
