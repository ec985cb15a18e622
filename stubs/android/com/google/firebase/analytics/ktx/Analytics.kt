// Plain stand-in for Firebase Analytics KTX (com.google.firebase:firebase-analytics-ktx), which is not
// served here. Only the members the app calls: `Firebase.analytics`, `logEvent(name) { param(k, v) }`
// and ParametersBuilder with its `bundle`.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * Passes null; the real property uses the default app's context.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    logEvent(name, builder.bundle)
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    fun param(key: String, value: Bundle) {
        bundle.putBundle(key, value)
    }
}
