/*
 * Volley JSON request used by NetworkManager. It records the status of parsed responses, sends
 * only a bearer Authorization header taken from User.token, and fixes its own retry policy.
 */
package com.garvara.Networking

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.garvara.Models.User

import java.util.HashMap

import org.json.JSONObject

class MyJSONObjectRequest : JsonObjectRequest {

    var statusCode : Int = -1

    /**
     * JsonObjectRequest uses POST when jsonRequest is non-null and GET when it is null.
     */
    constructor(url: String, jsonRequest: JSONObject?, listener: Response.Listener<JSONObject?>, errorListener: Response.ErrorListener?
    ) : super(url, jsonRequest, listener, errorListener)


    override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
        statusCode = response?.statusCode ?: -1
        return super.parseNetworkResponse(response)
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Authorization"] = "Bearer ${User.token}"
        return headers
    }

    /**
     * Volley's Request constructor calls this method, so the policy holds from creation: a 30 s
     * first attempt, then one retry at 60 s, because the timeout grows by itself times 1.
     */
    override fun setRetryPolicy(retryPolicy: RetryPolicy?): Request<*> {
        // Ignore the given policy and always use a longer timeout
        return super.setRetryPolicy(
            DefaultRetryPolicy(
                30000, // Timeout in milliseconds
                1,  // Max number of retries
                1f    // Backoff multiplier
            )
        )
    }

}
