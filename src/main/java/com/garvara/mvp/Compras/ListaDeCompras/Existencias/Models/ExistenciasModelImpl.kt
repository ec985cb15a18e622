/*
 * Sends three kinds of stock requests and routes their replies to an ExistenciasModelListener.
 * Each request kind has its own NetworkManager. All three managers share one
 * NetworkManagerListener, which forwards to handleNetworkResult or handleNetworkError, and those
 * compare the reporting manager with the three fields to pick the callback. The file upload is
 * built as a Volley multipart request with its own response and error callbacks before it is
 * handed to its manager.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Existencias.Models

import android.content.Context
import android.content.Intent

import com.android.volley.Request
import com.android.volley.Response
import com.garvara.Adapters.MultipartWebservice
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Services.ShoppingListService
import com.garvara.Services.UrlXlsxService
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Views.Login.LoginActivity

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ExistenciasModelImpl constructor(private val context: Context, private val activity:BaseActivity, private val listener: ExistenciasModelListener): ExistenciasModel {
    /**
     * The instance is the key that handleNetworkResult and handleNetworkError match on, so each
     * request kind needs its own manager.
     */
    private val networkManagerProductsExistencia: NetworkManager
    private val networkManagerProductsExisCarga: NetworkManager
    private val networkManagerAddProducts: NetworkManager
    private val networkManagerListener = object :
        NetworkManagerListener {
        @Throws(JSONException::class)
        override fun networkManagerFinishWithResult(
            manager: NetworkManager,
            result: JSONObject
        ) {
            handleNetworkResult(manager, result)
        }

        override fun networkManagerFinishWithError(
            manager: NetworkManager,
            error: CustomError
        ) {
            handleNetworkError(manager, error)
        }
    }

    /**
     * The managers get the shared listener only here, and the presenter calls this from onCreate
     * before any fetch.
     */
    override fun initNetworkManager() {
        networkManagerProductsExistencia.listener = networkManagerListener
        networkManagerProductsExisCarga.listener = networkManagerListener
        networkManagerAddProducts.listener = networkManagerListener
    }

    init {
        this.networkManagerProductsExistencia = NetworkManager(context,activity)
        this.networkManagerProductsExisCarga = NetworkManager(context,activity)
        this.networkManagerAddProducts = NetworkManager(context,activity)
    }

    @Throws(JSONException::class)
    private fun handleNetworkResult(
        networkResponseService: NetworkManager,
        result: JSONObject
    ) {
        // Code and message default to empty strings, so a reply without a code does not equal
        // "0000" and goes to the else branch.
        val status = result.get_JSONObject("status")
        val statusCode = status.get_String("code", "")
        val statusMessage = status.get_String("message", "")
        if (statusCode == "0000") {

            if (networkResponseService == this.networkManagerProductsExistencia) {
                this.listener.onResponseNetworkManagerProductsExistencia(result, statusMessage)
            } else if (networkResponseService == this.networkManagerProductsExisCarga) {
                this.listener.onResponseNetworkManagerProductsExisCarga(result, statusMessage)
            } else if (networkResponseService == this.networkManagerAddProducts) {
                this.listener.onResponseNetworkManagerAddProducts(result, statusMessage)
            }
        } else {
            // Any non-success code ends here whatever request sent it; a message "X" is shown as
            // "Error: X". On this path, "1002" gets no special handling, unlike the multipart
            // callback.
            listener.updateView()
            listener.showSnackBarError("Error: ${statusMessage}")
        }
    }

    /**
     * A manager that is none of the three gets no callback.
     */
    private fun handleNetworkError(networkResponseService: NetworkManager, error: CustomError) {
        if (networkResponseService == this.networkManagerProductsExistencia) {
            this.listener.onErrorNetworkManagerProductsExistencia(networkResponseService, error)

        } else if (networkResponseService == this.networkManagerProductsExisCarga) {
            this.listener.onErrorNetworkManagerProductsExisCarga(networkResponseService, error)

        } else if (networkResponseService == this.networkManagerAddProducts) {
            this.listener.onErrorNetworkManagerAddProducts(networkResponseService, error)
        }
    }


    //Agregar productos a carrito desde listas
    override fun fetchProductsToCart(dataSource: ArrayList<Product>) {
        // An empty list never reaches the network, and the listener is told so it can close the
        // dialog the presenter opened.
        if (dataSource.size == 0) {
            listener.onNoProductsAvailable()
            return
        }
        val products = JSONArray()
        // Each product becomes {no_sap, quantity}, so two products give an array of two objects in
        // list order.
        for (product in dataSource) {
            val productSerialized = JSONObject()
            productSerialized.put("no_sap", product.articuloSKU)
            productSerialized.put("quantity", product.quantity)
            products.put(productSerialized)
        }

        // The ids come from the User singleton, so they must be set before this call.
        val body = JSONObject()
        body.put("innerBranchId", User.branchOffice.innerBranch_id)
        body.put("razonSocialId", User.razonSocial._id)
        body.put("sucursalId", User.branchOffice._id)
        body.put("userId", User._id)
        body.put("products", products)

        //llamar a la funcion de AddProductsTocart
        this.networkManagerAddProducts.dispatcherService(
            NetworkManager.urlAddProductsListToCart,
            body
        )
    }

    //Obtener productos existencia
    override fun fetchProductsExistenciaListas() {
        // ShoppingListService.listaCompras must hold the current list; stock is always sent as 1.
        val lista = ShoppingListService.listaCompras
        val body = JSONObject()
        body.put("listId", lista._id)
        body.put("sucursalId", User.branchOffice._id)
        body.put("razonSocialId", User.razonSocial._id)
        body.put("innerBranchId", User.branchOffice.innerBranch_id)
        body.put("stock", 1)
        this.networkManagerProductsExistencia.dispatcherService(
            NetworkManager.urlProductsBuylist,
            body
        )
    }

    //Obtener productos existencia carga
    override fun fetchProductsExisCarga() {

        val body = JSONObject()
        body.put("userId", User._id)
        body.put("sucursalId", User.branchOffice._id)
        body.put("razonSocialId", User.razonSocial._id)
        body.put("innerBranchId", User.branchOffice.innerBranch_id)

        // The whole chosen file is read into memory. A null uri, or a null stream from the
        // resolver, makes the !! here or below throw NullPointerException before any request is
        // built.
        val documentData = context.contentResolver.openInputStream(UrlXlsxService.uri!!)?.readBytes()
        val genericXlsxMultipartRequest = MultipartWebservice().sendMultipartRequest(
            Request.Method.POST,
            //Endpoint
            NetworkManager.urlProductsByExcel,
            //Documento
            documentData!!,
            //UriUbicacionArchivo
            UrlXlsxService.filename,
            Response.Listener {
                val response = String(
                    it.data, Charsets.UTF_8
                )
                // A body that is not a JSON object makes this constructor throw JSONException.
                val result = JSONObject(response)
                val status = result.get_JSONObject("status")
                val satusCode = status.get_String("code", "")
                val statusMessage = status.get_String("message", "")
                // This is the same check as handleNetworkResult, plus code "1002", which ends the
                // session.
                if (satusCode == "0000") {
                    listener.onResponseNetworkManagerProductsExisCarga(result,statusMessage)
                } else if (satusCode == "1002") {
                    // Clears the stored user, opens login and finishes the activity, so no
                    // listener callback runs for this reply.
                    User.clearAll(context)
                    // Sesión inválida: volver al login
                    val newActivity = Intent(context, LoginActivity::class.java)
                    context.startActivity(newActivity)
                    activity.finish()
                } else {
                    listener.updateView()
                    listener.showSnackBarError("Error: ${statusMessage}")
                }
            },
            Response.ErrorListener{
                // Reports the error under the file-upload manager, so the presenter handles it
                // like the other error callbacks.
                val custError = CustomError(it)
                listener.onErrorNetworkManagerProductsExisCarga(networkManagerProductsExisCarga, custError)
            },
            body
        )
        this.networkManagerProductsExisCarga.dispatchMultipartRequest(genericXlsxMultipartRequest)
    }

}
