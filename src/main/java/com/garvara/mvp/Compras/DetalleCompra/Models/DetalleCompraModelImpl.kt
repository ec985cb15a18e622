/*
 * Sends the order-detail and reorder requests through two separate NetworkManager instances, with
 * request bodies built from User's fields. initNetworkManager must run before either request,
 * because it is what assigns both managers their shared callback. That callback reads the
 * response's status, matches the finished manager against the two fields, and forwards the result
 * to the listener.
 */
package com.garvara.mvp.Compras.DetalleCompra.Models

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String

import org.json.JSONObject

class DetalleCompraModelImpl (private val context: Context, private val activity: FragmentActivity, private val listener: DetalleCompraModelListener): DetalleCompraModel {

    /**
     * One manager per request, so the shared callback can tell the two responses apart by which
     * manager finished.
     */
    private var networkManagerOrderDetail:NetworkManager = NetworkManager(context, activity)
    private var networkManagerReorder:NetworkManager = NetworkManager(context, activity)

    override fun initNetworkManager() {
        val networkManagerCallback = object : NetworkManagerListener {
            override fun networkManagerFinishWithResult(manager: NetworkManager, jsonObject: JSONObject) {
                // Both code and message come from the nested "status" object.
                val json:JSONObject = jsonObject.get_JSONObject("status")
                var message:String? = ""
                var code: String? = json.get_String("code")
                message = json.get_String("message")

                // Only status code "0000" reaches the success callbacks; any other code goes to the
                // error callback with the server's message.
                if(code == "0000"){
                    // A success from any manager other than these two reaches no listener method.
                    if(manager == networkManagerOrderDetail){
                    listener.onResponseNetworkManagerOrderDetail(jsonObject,message)

                    }else if(manager == networkManagerReorder){
                        listener.onResponseNetworkManagerReorder(jsonObject, message)
                    }
                }else{
                    // A non-"0000" code is sent through the error path, with the message or an
                    // empty string if it is null.
                    networkManagerFinishWithError(manager, CustomError(message ?: ""))
                }
            }

            override fun networkManagerFinishWithError(manager: NetworkManager, customError: CustomError) {
                // Errors are forwarded only for this model's own two managers.
                if(manager == networkManagerOrderDetail || manager == networkManagerReorder){
                    listener.onnetworkManagerFinishWithError(manager, customError)
                }
            }
        }

        networkManagerOrderDetail.listener = networkManagerCallback
        networkManagerReorder.listener = networkManagerCallback



    }

    override fun fetchOrderDetail() {
        var orderDetailData = JSONObject()
        // The order is taken from User.pedido.
        orderDetailData.put("orderId", User.pedido._id)

        networkManagerOrderDetail?.dispatcherService(NetworkManager.urlSpecificOrder, orderDetailData)

    }

    override fun reorderOrder() {
        var reorderData = JSONObject()
        reorderData.put("razonSocialId",User.razonSocial._id)
        reorderData.put("sucursalId",User.branchOffice._id)

        reorderData.put("userId",User._id)
        // Unlike fetchOrderDetail, the reorder's orderId comes from User.detallePedido rather than
        // User.pedido.
        reorderData.put("orderId",User.detallePedido._id)
        networkManagerReorder?.dispatcherService(NetworkManager.urlbuyback, reorderData)
    }

    /**
     * Lets code holding a manager, such as the one passed to the error callback, tell which
     * request it belongs to.
     */
    override fun isOrderDetailManager(manager: NetworkManager): Boolean {
        return manager == networkManagerOrderDetail
    }

    override fun isReorderManager(manager: NetworkManager): Boolean {
        return manager == networkManagerReorder
    }
}
