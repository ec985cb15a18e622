/*
 * Carries out the contact actions. It logs a screen view to Firebase Analytics and starts outside
 * apps with intents from the given context. Each launch catches any exception, so a failure leaves
 * the user on this screen with nothing shown.
 */
package com.garvara.mvp.Contacto.Models

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class Contactomodelimpl(private val context: Context) : Contactomodel{
    private val analytics: FirebaseAnalytics = Firebase.analytics

    override fun logScreenView(){
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW){
            param(FirebaseAnalytics.Param.SCREEN_NAME, "ContactUs")
        }
    }

    override fun dialFirstWhatsAppNumber(){
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:5550100000")
            }
            context.startActivity(intent)
        }catch (ex: Exception){
        }
    }

    override fun openSecondWhatsApp(){
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://api.whatsapp.com/send?phone=+525550100001")
            }
            context.startActivity(intent)
        }catch (ex: Exception){
        }
    }

    override fun sendEmail(){
        try {
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf("soporte@tienda.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Contácto Mi Tienda")
                type = "message/rfc822"
            }
            // The chooser makes the system offer the app picker every time instead of a default
            // email app.
            context.startActivity(Intent.createChooser(emailIntent, "Selecciona una opción"))
        }catch (ex: Exception){
        }
    }

}
