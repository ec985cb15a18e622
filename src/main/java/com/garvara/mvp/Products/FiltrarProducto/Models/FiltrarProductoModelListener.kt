/*
 * Callbacks the model uses to hand responses, error messages and progress-dialog dismissal back to
 * the presenter.
 */
package com.garvara.mvp.Products.FiltrarProducto.Models

import com.garvara.Networking.CustomError
import org.json.JSONException
import org.json.JSONObject

//PRESENTER: Listener
interface FiltrarProductoModelListener {
    //Error
    fun sendSnackBarError(message: String)
    /**
     * Called after each successful or status-error reply and after a caught exception, but not on
     * network errors.
     */
    fun progressDialog()

    //Response
    @Throws(JSONException::class)
    fun onResponseNetworkManagerLaboratories(result: JSONObject, message: String)
    /**
     * Implementations may throw while parsing; the model catches the exception and reports it as
     * an error.
     */
    @Throws(JSONException::class)
    fun onResponseNetworkManagerPharmaceuticalForms(result: JSONObject, message: String)

    //Error
    fun onResponseNetworkManagerLaboratoriesError(error: CustomError)
    fun onResponseNetworkManagerPharmaceuticalFormsError(error: CustomError)
}
