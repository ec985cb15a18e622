/*
 * Forward each call straight to the matching JSONObject, JSONArray or View extension, passing the
 * receiver as the first argument and adding no logic. The defaults match the extensions': empty
 * string, 0, 0.0 and false.
 */
package com.garvara.Utilities

import android.view.View
import org.json.JSONArray
import org.json.JSONObject

/**
 * Plain-call forms of the extensions in Extensions.kt (get_String(obj, key) == obj.get_String(key)).
 */
fun get_String(obj: JSONObject?, key: String, defValue: String = "") = obj.get_String(key, defValue)
fun get_Int(obj: JSONObject?, key: String, defValue: Int = 0) = obj.get_Int(key, defValue)
fun get_Double(obj: JSONObject?, key: String, defValue: Double = 0.0) = obj.get_Double(key, defValue)
fun get_Boolean(obj: JSONObject?, key: String, defValue: Boolean = false) = obj.get_Boolean(key, defValue)
fun get_JSONArray(obj: JSONObject?, key: String) = obj.get_JSONArray(key)
fun get_JSONObject(obj: JSONObject?, key: String) = obj.get_JSONObject(key)
fun get_JSONObject(array: JSONArray?, position: Int) = array.get_JSONObject(position)
/**
 * Likewise only forwards the view to its extension.
 */
fun hideKeyboard(view: View) = view.hideKeyboard()
