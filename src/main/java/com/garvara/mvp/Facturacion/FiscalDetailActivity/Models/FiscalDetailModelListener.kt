/*
 * Model callbacks: status-0000 result with its message, transport error, or non-0000 message for a
 * snackbar.
 */
package com.garvara.mvp.Facturacion.FiscalDetailActivity.Models

import com.garvara.Networking.CustomError
import org.json.JSONObject

interface FiscalDetailModelListener {
    fun onResponseNetworkManagerDomicilioFacturacion(result: JSONObject, message: String)
    fun onDomicilioFacturacionError(error: CustomError)
    fun onshowSnackBarError(message: String)
}
