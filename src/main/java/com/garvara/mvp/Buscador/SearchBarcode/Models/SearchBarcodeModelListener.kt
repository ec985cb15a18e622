/*
 * Callbacks for a barcode lookup: the raw JSON on success, which is declared to throw
 * JSONException, or a CustomError.
 */
package com.garvara.mvp.Buscador.SearchBarcode.Models

import com.garvara.Networking.CustomError
import org.json.JSONException
import org.json.JSONObject

interface  SearchBarcodeModelListener {
    @Throws(JSONException::class)
    fun onGetProductSuccess(result: JSONObject)
    fun onGetProductError(error: CustomError)
}
