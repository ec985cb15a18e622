/*
 * Sends the shopping-list requests and routes each reply back to a ListaComprasModelListener. Each
 * operation has its own NetworkManager, and all four share one NetworkManagerListener, so a reply
 * is told apart only by comparing the reporting manager with the four fields. Successful replies
 * pass through handleNetworkResult, which checks the status block before calling the matching
 * onResponse callback. Failures pass through handleNetworkError to the matching onError callback.
 * Only initNetworkManager attaches the shared listener. Request bodies take the user and
 * razonSocial ids from the User object.
 */
package com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Models

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.ShoppingList
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class ListaComprasModelImpl(private val context: Context,private val activity: BaseActivity,private val listener: ListaComprasModelListener) : ListaComprasModel{

    /**
     * One manager per request kind, because the manager a reply arrives on decides which callback
     * receives it.
     */
    private val networkManagerGetShoppingList: NetworkManager = NetworkManager(context,activity)
    private val networkManagerGetShoppingListElim: NetworkManager = NetworkManager(context,activity)
    private val networkManagerCreateShoppingList: NetworkManager = NetworkManager(context,activity)
    private val networkManagerDeleteShoppingList: NetworkManager = NetworkManager(context,activity)

    /**
     * Forwards both outcomes to the private handlers, which keeps the dispatch by manager in one
     * place.
     */
    private val networkManagerListener: NetworkManagerListener = object : NetworkManagerListener {
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            handleNetworkResult(manager, result)
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            handleNetworkError(manager, error)
        }
    }

    override fun initNetworkManager() {
        this.networkManagerGetShoppingList.listener = this.networkManagerListener
        this.networkManagerGetShoppingListElim.listener = this.networkManagerListener
        this.networkManagerCreateShoppingList.listener = this.networkManagerListener
        this.networkManagerDeleteShoppingList.listener = this.networkManagerListener
    }

    /**
     * Reads status.code and status.message from the reply. Only code "0000" is treated as success
     * and passed on with the full result. A manager that matches none of the four fields is
     * ignored.
     */
    private fun handleNetworkResult(manager: NetworkManager, result: JSONObject) {

        try {

            val status: JSONObject = result.get_JSONObject("status")
            val code: String = status.get_String("code", "")
            val message: String = status.get_String("message", "")

            if (code == "0000") {

                if (manager == this.networkManagerGetShoppingList) {

                    this.listener.onResponseNetworkManagerGetShoppingList(result,message)

                } else if (manager == this.networkManagerGetShoppingListElim) {

                    this.listener.onResponseNetworkManagerGetShoppingListElim(result,message)

                } else if (manager == this.networkManagerCreateShoppingList) {

                    this.listener.onResponseNetworkManagerCreateShoppingList(result,message)

                }else if (manager == this.networkManagerDeleteShoppingList) {

                    this.listener.onResponseNetworkManagerDeleteShoppingList(result,message)

                }

            } else {

                // Any other code shows the server's message as an error, and no onResponse
                // callback runs.
                this.listener.showSnackBarError("Error: $message")

            }

        } catch (error: Exception) {

            // The listener callbacks run inside this try, so exceptions they throw are reported
            // here as text, along with any failure while reading the status.
            this.listener.showSnackBarError("Error: $error")

        }

    }

    /**
     * Network-level failures skip the status check and go straight to the manager's onError
     * callback with the CustomError unchanged.
     */
    private fun handleNetworkError(manager: NetworkManager, error: CustomError) {

        if (manager == this.networkManagerGetShoppingList) {

            this.listener.onErrorNetworkManagerGetShoppingList(manager,error)

        } else if (manager == this.networkManagerGetShoppingListElim) {

            this.listener.onErrorNetworkManagerGetShoppingListElim(manager,error)

        } else if (manager == this.networkManagerCreateShoppingList) {

            this.listener.onErrorNetworkManagerCreateShoppingList(manager,error)

        } else if (manager == this.networkManagerDeleteShoppingList) {

            this.listener.onErrorNetworkManagerDeleteShoppingList(manager,error)

        }

    }

    /**
     * fetchListasEli sends this same body to the same URL, but on its own manager, so its reply
     * reaches the Elim callback instead.
     */
    override fun fetchLista()
    {

        val params = JSONObject()

        params.put("userId", User._id)
        params.put("razonSocialId", User.razonSocial._id)

        this.networkManagerGetShoppingList.dispatcherService(NetworkManager.urlGetBuylist, params)

    }

    override fun addLista(nombre: String)
    {

        val params = JSONObject()

        params.put("razonSocialId", User.razonSocial._id)
        params.put("userId", User._id)
        params.put("nombre", nombre)
        // A new list always starts with an empty products array.
        params.put("products", JSONArray())
        this.networkManagerCreateShoppingList.dispatcherService(NetworkManager.urlCreateBuylist, params)

    }

    override fun fetchListasEli()
    {

        val params = JSONObject()

        params.put("userId", User._id)
        params.put("razonSocialId", User.razonSocial._id)

        this.networkManagerGetShoppingListElim.dispatcherService(NetworkManager.urlGetBuylist, params)

    }

    /**
     * Sends only each list's _id, in input order. An empty input still sends a request, with an
     * empty buylists array.
     */
    override fun deleteListas(arrayListas: ArrayList<ShoppingList>)
    {

        val buylists = JSONArray()

        for(item in arrayListas) {

            buylists.put(item._id)

        }

        val params = JSONObject()

        params.put("buylists", buylists)

        this.networkManagerDeleteShoppingList.dispatcherService(NetworkManager.urlDeleteBuylist, params)

    }

}
