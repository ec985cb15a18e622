/*
 * Declares login-screen data operations: server login, app-version check, and saving or reading
 * remembered credentials.
 */
package com.garvara.mvp.Models.Login

import org.json.JSONObject

interface LoginModel {
    fun login(email: String, password: String, listener: LoginModelListener)
    fun checkAppVersion(params: JSONObject, listener: LoginModelListener)
    fun saveRememberedUser(email: String, password: String)
    fun loadRememberedUser(): Pair<String, String>?
}
