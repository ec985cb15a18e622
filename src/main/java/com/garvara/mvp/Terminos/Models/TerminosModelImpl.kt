/*
 * Records a screen-view analytics event for the terms and conditions screen, taking the analytics
 * instance once when the model is built and reusing it on every call.
 */
package com.garvara.mvp.Terminos.Models

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class TerminosModelImpl : TerminosModel {
    private val analytics: FirebaseAnalytics = Firebase.analytics

    override fun logScreenView() {
        // Each call logs a separate event, so calling it twice counts two views.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Terms&Conditions")
        }
    }
}
