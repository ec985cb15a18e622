/*
 * Callbacks that report LoginModelImpl's server replies as JSON or as a CustomError, for login and
 * version check.
 */
package com.garvara.mvp.Models.Login

import com.garvara.Networking.CustomError
import org.json.JSONObject

interface LoginModelListener {
    fun onLoginSuccess(result: JSONObject)
    fun onLoginError(error: CustomError)
    fun onCheckAppVersionSuccess(result: JSONObject)
    fun onCheckAppVersionError(error: CustomError)
}
