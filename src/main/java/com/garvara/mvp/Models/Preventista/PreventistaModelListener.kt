/*
 * Callbacks through which PreventistaModelImpl reports the server's JSON reply or error.
 */
package com.garvara.mvp.Models.Preventista

import com.garvara.Networking.CustomError
import org.json.JSONObject

interface PreventistaModelListener {
    fun onLoginSuccess(result: JSONObject)
    fun onLoginError(error: CustomError)
}
