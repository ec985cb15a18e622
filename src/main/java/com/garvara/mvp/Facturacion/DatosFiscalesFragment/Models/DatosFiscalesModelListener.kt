/*
 * Callbacks through which the model hands parsed replies, snackbar errors and transport failures
 * back to its owner, here the presenter.
 */
package com.garvara.mvp.Facturacion.DatosFiscalesFragment.Models

import org.json.JSONException
import org.json.JSONObject

/**
 * Listener to communicate presenter and model
 *
 */
interface DatosFiscalesModelListener {
    @Throws(JSONException::class)
    fun onResponseNetworkManagerRazones(result: JSONObject, message: String)
    fun onError(message: String)
    fun onshowSnackBarError(message: String)
}
