package com.garvara.Networking

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

/**
 * Plain StringRequest for files served as they are (a bare JSON array), so no headers are added.
 */
open class PostStringRequestS3(method: Int, url: String, listener: Response.Listener<String?>, errorListener: Response.ErrorListener?
) : StringRequest(method, url, listener, errorListener)
