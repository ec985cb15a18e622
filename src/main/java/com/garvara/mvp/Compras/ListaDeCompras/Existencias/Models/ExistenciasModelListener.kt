/*
 * Defines the callbacks the model uses to report back to the presenter. There is one success and
 * one error callback for each request kind: list stock, file upload and add to cart. updateView
 * and showSnackBarError handle non-success status codes, and onNoProductsAvailable handles an
 * empty cart submission.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Existencias.Models

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager

import org.json.JSONException
import org.json.JSONObject

interface ExistenciasModelListener {
    fun updateView()
    @Throws(JSONException::class)
    fun onResponseNetworkManagerProductsExistencia(result:JSONObject,message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerProductsExisCarga(result:JSONObject,message: String)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerAddProducts(result:JSONObject,message: String)
    fun onErrorNetworkManagerProductsExistencia(manager: NetworkManager, error: CustomError)
    fun onNoProductsAvailable()
    fun showSnackBarError(message:String)
    fun onErrorNetworkManagerProductsExisCarga(manager: NetworkManager, error: CustomError)
    fun onErrorNetworkManagerAddProducts(manager: NetworkManager, error: CustomError)
}
