/*
 * Callback pair through which the recovery model reports the backend reply or a failure.
 */
package com.garvara.mvp.RecoverPass.Models

import com.garvara.Networking.CustomError
import org.json.JSONObject

interface RecoverPassModelListener {
    fun onRecoverSuccess(result: JSONObject)
    fun onRecoverError(error: CustomError)
}
