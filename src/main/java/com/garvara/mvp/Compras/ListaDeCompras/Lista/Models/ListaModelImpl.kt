/*
 * Builds the JSON requests that load and delete the products of the current shopping list, and
 * sends each through its own NetworkManager. All three managers share one listener. Replies reach
 * handleNetworkResult or handleNetworkError, which tell the requests apart by the manager that
 * answered and forward to the matching ListaModelListener callback. Request fields are read from
 * ShoppingListService.listaCompras and User at the moment each request is sent. initNetworkManager
 * is the only place the shared listener is attached, so it must run before any request.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Lista.Models

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.ShoppingList
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Services.ShoppingListService
import com.garvara.Utilities.get_String
import com.garvara.Utilities.get_JSONObject

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ListaModelImpl(private val context: Context, private val activity: BaseActivity, private val listener: ListaModelListener
) : ListaModel {

    /**
     * There is one manager per kind of request, so the manager handed back in a callback
     * identifies which request answered.
     */
    private val networkManagerProducts = NetworkManager(context, activity)

    private val networkManagerProductsElim = NetworkManager(context, activity)

    private val networkManagerDeleteProduList = NetworkManager(context, activity)



    /**
     * Shared by all three managers; it only forwards, and the routing happens in the handlers
     * below.
     */
    private val networkManagerListener = object : NetworkManagerListener {
        @Throws(JSONException::class)
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            handleNetworkResult(manager, result)
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            handleNetworkError(manager, error)
        }
    }

    override fun initNetworkManager() {
        networkManagerProducts.listener = networkManagerListener
        networkManagerProductsElim.listener = networkManagerListener
        networkManagerDeleteProduList.listener  = networkManagerListener
    }

    /**
     * Reads status.code and status.message from the reply. Only the code "0000" counts as success;
     * a missing code defaults to an empty string and so takes the failure branch.
     */
    @Throws(JSONException::class)
    private fun handleNetworkResult(manager: NetworkManager, result: JSONObject) {
        val status = get_JSONObject(result, "status")
        val statusCode: String = get_String(status, "code", "")
        val statusMessage: String = get_String(status, "message", "")

        if (statusCode == "0000") {

            if (manager == networkManagerProducts) {
                listener.onResponseNetworkManagerProducts(result, statusMessage)
            } else if (manager == networkManagerProductsElim) {
                listener.onResponseNetworkManagerProductsEli(result, statusMessage)
            } else if (manager == networkManagerDeleteProduList) {
                listener.onResponseNetworkManagerDeleteProduList(result, statusMessage)
            }

        } else {
            // For every kind of request, failures reported in the reply body go to
            // showSnackBarError rather than to the per-request error callbacks, with the server
            // message after "Error: ".
            listener.showSnackBarError("Error: $statusMessage")
        }
    }

    /**
     * Transport errors instead reach a callback specific to the manager; a manager that matches
     * none of the three is ignored.
     */
    private fun handleNetworkError(manager: NetworkManager, error: CustomError) {
        if (manager == networkManagerProducts) {
            listener.onErrorNetworkManagerProducts(manager, error)
        }else if (manager == networkManagerDeleteProduList){
            listener.onErrorNetworkManagerDeleteProduList(manager,error)
        }else if (manager == networkManagerProductsElim){
            listener.onErrorNetworkManagerProductsElim(manager,error)}
    }

    override fun fetchProducts() {
        val userBuyList = ShoppingListService.listaCompras
        val data = JSONObject()
        data.put("listId", userBuyList._id)
        data.put("sucursalId", User.branchOffice._id)
        data.put("razonSocialId", User.razonSocial._id)
        data.put("innerBranchId", User.branchOffice.innerBranch_id)
        data.put("stock", 0)
        this.networkManagerProducts?.dispatcherService(NetworkManager.urlProductsBuylist, params = data)
    }

    /**
     * Sends the same payload to the same URL as fetchProducts. Only the manager differs, so the
     * reply is routed to onResponseNetworkManagerProductsEli instead.
     */
    override fun fetchProductsEli() {
        val userBuyList = ShoppingListService.listaCompras
        val data = JSONObject()
        data.put("listId", userBuyList._id)
        data.put("sucursalId", User.branchOffice._id)
        data.put("razonSocialId", User.razonSocial._id)
        data.put("innerBranchId", User.branchOffice.innerBranch_id)
        data.put("stock", 0)
        this.networkManagerProductsElim?.dispatcherService(NetworkManager.urlProductsBuylist, params = data)
    }

    /**
     * Appends to the caller's deleteProdList, which Lista makes new for each request.
     */
    override fun deleteProductos(productsArray: ArrayList<Product>,deleteProdList: JSONArray){
        val userBuyList = ShoppingListService.listaCompras

        // Appends each product's articuloSKU in list order, keeping duplicates; an empty
        // productsArray appends nothing.
        for (i in 0 until productsArray.size) {
            val product = productsArray[i]
            deleteProdList.put(product.articuloSKU)
        }

        val data = JSONObject()
        data.put("listId", userBuyList._id)
        data.put("products", deleteProdList)

        this.networkManagerDeleteProduList?.dispatcherService(NetworkManager.urlDeleteProductlist, params = data)
    }
}
