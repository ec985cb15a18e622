package com.garvara.Networking

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.garvara.Models.User

import java.util.HashMap

/**
 * The companion urls of NetworkManager are built from this, so they follow the baseURL setting.
 */
fun getBaseURL() = baseURL

/**
 * StringRequest to the API that sends the stored user token as a Bearer header.
 */
open class PostStringRequest(method: Int, url: String, listener: Response.Listener<String?>, errorListener: Response.ErrorListener?
) : StringRequest(method, url, listener, errorListener) {

    /**
     * A fresh map is built on each call, so the header carries whatever User.token holds when
     * Volley sends. It replaces StringRequest's headers rather than adding to them.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Authorization"] = "Bearer ${User.token}"
        return headers
    }
}
