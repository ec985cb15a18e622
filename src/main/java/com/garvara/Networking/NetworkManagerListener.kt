/*
 * The callback pair through which NetworkManager reports each request, either as a result
 * JSONObject or as a CustomError.
 */
package com.garvara.Networking

import org.json.JSONException
import org.json.JSONObject

interface NetworkManagerListener {
    @Throws(JSONException::class)
    fun networkManagerFinishWithResult(
        manager: NetworkManager,
        result: JSONObject,
    )

    fun networkManagerFinishWithError(
        manager: NetworkManager,
        error: CustomError,
    )
}
