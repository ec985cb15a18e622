/*
 * Volley PUT that sends a JSON body with a Basic Authorization header built from a pre-encoded
 * credential; CardActivity uses it to send a stored Openpay card's new CVV.
 */
package com.garvara.Views.FormasPago

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

public class UpdateOpenpayRequest( url: String,
                                   jsonObject: JSONObject,
                                   private val base64: String,
                                   successListener: Response.Listener<JSONObject>,
                                   errorListener: Response.ErrorListener)
    : JsonObjectRequest(
    Request.Method.PUT,
        url,
        jsonObject,
        successListener,
        errorListener
) {
    /**
     * Builds a new map holding only the Authorization header each time it is called, always from
     * the base64 value given at construction.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Basic ${base64}"
        return headers
    }
}
