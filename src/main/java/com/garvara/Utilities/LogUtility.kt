/*
 * Writes debug-level messages to Logcat under the fixed tag "App".
 */
package com.garvara.Utilities

import android.util.Log

class LogUtility {
    companion object {
        fun log(message: String) {
            Log.d("App", message);
        }
    }
}
