/*
 * Volley POST that sends a JSON body with a Basic Authorization header built from an already
 * Base64-encoded credential; CardActivity uses it to create an Openpay card token.
 */
package com.garvara.Views.FormasPago

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

public class GenerateOpenpayTokenRequest(
        url: String,
        jsonObject: JSONObject,
        private val base64: String,
        successListener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
) : JsonObjectRequest(
        Request.Method.POST,
        url,
        jsonObject,
        successListener,
        errorListener) {

    /**
     * Returns only this header, with no other headers added here.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Basic ${base64}"
        return headers
    }

}
