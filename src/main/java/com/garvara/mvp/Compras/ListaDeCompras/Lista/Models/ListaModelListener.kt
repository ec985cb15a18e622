/*
 * Callbacks through which ListaModelImpl reports back. Each kind of request (products, second
 * products fetch, list deletion) has one success method and one transport-error method.
 * showSnackBarError receives replies whose status code is not "0000". Success methods get the full
 * reply and its status message.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Lista.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONException
import org.json.JSONObject

interface ListaModelListener {

    @Throws(JSONException::class)
    fun onResponseNetworkManagerProducts (response: JSONObject, message: String)

    @Throws(JSONException::class)
    fun onResponseNetworkManagerProductsEli (response: JSONObject, message: String)

    fun onErrorNetworkManagerProducts (manager: NetworkManager, error: CustomError)

    fun onErrorNetworkManagerProductsElim (manager: NetworkManager, error: CustomError)

    fun showSnackBarError (message: String)

    fun onResponseNetworkManagerDeleteProduList (response: JSONObject, message: String)

    fun onErrorNetworkManagerDeleteProduList (manager: NetworkManager, error: CustomError)


}
