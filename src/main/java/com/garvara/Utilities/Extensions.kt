/*
 * Adds small helpers on Date, JSONObject, JSONArray and View. The Date helpers read the clock
 * rather than the receiver. The JSON readers return a typed value and fall back to a default when
 * the receiver is null, the key is absent or the value is JSON null. The View helper clears
 * FilterService.scroll and hides the soft keyboard.
 */
package com.garvara.Utilities

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garvara.Services.FilterService
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Ignores the receiver and returns whole seconds since the epoch, not milliseconds; for example,
 * 12345 ms becomes 12.
 */
fun Date.currentMillis() : Long {
    val millis = Calendar.getInstance().timeInMillis/1000
    return millis
}
/**
 * Gives the same seconds value as currentMillis by the same division.
 */
fun Date.getTimeStamp() : Long {
    return Calendar.getInstance().timeInMillis.div(1000)
}
/**
 * Both branches format today's local date as day/month/year and ignore the receiver's own time.
 */
fun Date.getCurrentDay():String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        val currentDate = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyy")
        return currentDate.format(formatter)
    } else {
       val d = Date()
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        return formatter.format(d)
    }
}

/**
 * Returns defValue only for a null receiver, a missing key or JSON null; otherwise optString also
 * turns numbers and booleans into text.
 */
fun JSONObject?.get_String(key: String, defValue: String = ""): String {

    var result = defValue
    if (this != null && this.has(key) && !this.isNull(key)) {

        result = this.optString(key)
    }

    return result
}
 /**
  * A present value that cannot be read as a number yields 0 from optInt, not defValue; a string
  * such as "12" still gives 12.
  */
 fun JSONObject?.get_Int(key: String, defValue: Int = 0): Int {

    var result = defValue
    if (this != null && this.has(key) && !this.isNull(key)) {

        result = this.optInt(key)
    }

    return result
}
 /**
  * A present value that is not numeric yields NaN from optDouble, not defValue.
  */
 fun JSONObject?.get_Double(key: String, defValue: Double = 0.0): Double {

    var result = defValue
    if (this != null && this.has(key) && !this.isNull(key)) {

        result = this.optDouble(key)
    }

    return result
}
 /**
  * A present value other than a boolean or the strings "true" and "false" yields false, not
  * defValue.
  */
 fun JSONObject?.get_Boolean(key: String, defValue: Boolean = false): Boolean {

    var result = defValue
    if (this != null && this.has(key) && !this.isNull(key)) {

        result = this.optBoolean(key)
    }

    return result
}
// Yields null when the value under the key is not an array
 fun JSONObject?.get_JSONArray(key: String) =
    if (this != null && this.has(key) && !this.isNull(key)) this.optJSONArray(key) else JSONArray()

// Yields null when the value under the key is not an object
 fun JSONObject?.get_JSONObject(key: String) =
    if (this != null && this.has(key) && !this.isNull(key)) this.optJSONObject(key) else JSONObject()

 /**
  * Never returns null, so callers can chain further reads on the result without null checks.
  */
 fun JSONArray?.get_JSONObject(position: Int): JSONObject {

    var result = JSONObject()
    if (this != null && !this.isNull(position)) {

        // A non-object element keeps the empty object; an out-of-range position counts as null
        // and keeps the empty object.
        result = this.optJSONObject(position) ?: result
    }

    return result
}

fun View.hideKeyboard() {
    // The flag is cleared even when the view is detached and nothing gets hidden.
    FilterService.scroll = false
    // A view that is not attached to a window has no token, so only the flag changes.
    if(this.getContext() != null && this.getWindowToken() != null) {
        val inputMethodManager =
            this.getContext()!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0)
    }
}
