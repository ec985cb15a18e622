/*
 * Callbacks the model uses to report back to its owner. There is one onResponse and one onError
 * callback per request kind. showSnackBarError covers replies with a non-success status code or
 * whose handling threw. onResponse receives the full reply plus its status message, and onError
 * receives the failing manager and its CustomError.
 */
package com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONObject

interface ListaComprasModelListener {

    fun showSnackBarError(message: String)

    fun onResponseNetworkManagerGetShoppingList(result: JSONObject, message: String)

    fun onResponseNetworkManagerGetShoppingListElim(result: JSONObject, message: String)

    fun onResponseNetworkManagerCreateShoppingList(result: JSONObject, message: String)

    fun onResponseNetworkManagerDeleteShoppingList(result: JSONObject, message: String)

    fun onErrorNetworkManagerGetShoppingList(manager: NetworkManager, error: CustomError)

    fun onErrorNetworkManagerGetShoppingListElim(manager: NetworkManager, error: CustomError)

    fun onErrorNetworkManagerCreateShoppingList(manager: NetworkManager, error: CustomError)

    fun onErrorNetworkManagerDeleteShoppingList(manager: NetworkManager, error: CustomError)

}
