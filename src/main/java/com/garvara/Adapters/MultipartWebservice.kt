/*
 * Assembles Volley requests that upload one spreadsheet file plus form fields as
 * multipart/form-data. sendMultipartRequest writes the JSON parameters and file bytes into a byte
 * array via buildMultipartContent, adds bearer-token and content-type headers, and wraps them in
 * MultipartRequest, which hands Volley that body and those headers and returns the raw
 * NetworkResponse. The body and the headers share one boundary that is fixed per instance.
 */
package com.garvara.Adapters

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.garvara.Models.User
import com.garvara.Utilities.LogUtility

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.HashMap

import org.json.JSONObject

class MultipartWebservice {
    /**
     * Delivers the unparsed NetworkResponse, so the listener reads status, headers and data
     * itself.
     */
    class MultipartRequest(
        method: Int,
        url: String,
        errorListener: Response.ErrorListener?,
        listener: Response.Listener<NetworkResponse>,
        headers: Map<String, String?>,
        mimeType: String,
        multipartBody: ByteArray
    ) : Request<NetworkResponse>(method, url, errorListener) {
        private val listener: Response.Listener<NetworkResponse>
        private val headers: Map<String, String?>
        private val multipartBody: ByteArray
        private val mimeType: String
        override fun getHeaders(): Map<String, String?> {
            // An empty map falls back to Volley's default headers; a non-empty one replaces them
            // entirely rather than merging with them.
            return if (headers.isEmpty()) super.getHeaders() else headers
        }

        override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> {
            return try {
                // The whole response becomes the result, with a cache entry taken from its
                // headers; any exception here becomes a ParseError.
                Response.success(
                    response,
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            } catch (e: Exception) {
                Response.error(ParseError(e))
            }
        }

        override fun deliverResponse(response: NetworkResponse) {
            listener.onResponse(response)
        }

        override fun getBody(): ByteArray? {
            return multipartBody
        }

        override fun getBodyContentType(): String {
            return mimeType
        }

        init {
            this.listener = listener
            this.headers = headers
            this.mimeType = mimeType
            this.multipartBody = multipartBody
        }
    }

    /**
     * Set once per instance, so every request this instance builds reuses the same boundary.
     */
    private val boundary = "apiclient-" + System.currentTimeMillis()
    /**
     * This type is declared only for the file part; the request itself is multipart/form-data.
     */
    private val mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
    fun sendMultipartRequest(
        method: Int,
        url: String,
        fileData: ByteArray,
        fileName: String,
        listener: Response.Listener<NetworkResponse>,
        errorListener: Response.ErrorListener,
        postParams: JSONObject
    ): MultipartRequest {
        val bos = ByteArrayOutputStream()
        val dos = DataOutputStream(bos)
        buildMultipartContent(dos, fileData, fileName, postParams)
        val multipartBody = bos.toByteArray()
        LogUtility.log(multipartBody.toString())
        val headers: MutableMap<String, String?> = HashMap()
        headers["Authorization"] = "Bearer " + User.token
        headers["Content-Type"] = "multipart/form-data;boundary=$boundary"
        return MultipartRequest(
            method,
            url,
            errorListener,
            listener,
            headers,
            "multipart/form-data;boundary=$boundary",
            multipartBody
        )
    }

    @Throws(IOException::class)
    private fun buildMultipartContent(
        dos: DataOutputStream,
        fileData: ByteArray,
        fileName: String,
        postParams: JSONObject
    ) {
        // Each JSON entry becomes a text field; for {"id":7} with boundary apiclient-1 it writes
        // --apiclient-1, a Content-Disposition line naming id, a blank line and 7, each ending in
        // CRLF.
        var keys = postParams.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            dos.writeBytes("--$boundary\r\n")
            dos.writeBytes("Content-Disposition: form-data; name=\"$key\"\r\n")
            dos.writeBytes("\r\n")
            dos.writeBytes(postParams[key].toString() + "\r\n")
        }
        dos.writeBytes("--$boundary\r\n")
        // The file part follows all fields, under the field name productos.
        dos.writeBytes("Content-Disposition: form-data; name=\"productos\"; filename=\"$fileName\"\r\n")
        dos.writeBytes("Content-Type: $mimeType\r\n")
        dos.writeBytes("\r\n")
        dos.write(fileData)
        dos.writeBytes("\r\n")
        // Two trailing hyphens mark the end of the body.
        dos.writeBytes("--$boundary--\r\n")
    }
}
