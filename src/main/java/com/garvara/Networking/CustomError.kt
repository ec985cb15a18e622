/*
 * Turns a failed request or exception into one Spanish message kept in errorMessage. The
 * three-argument constructor maps each Volley error type to a fixed text. On an authentication
 * failure it also clears the stored user and opens the login screen. The Exception constructor
 * instead reads the server's JSON "message" field through the private handlers. The String and
 * empty constructors only set the text, and callers read errorMessage once construction finishes.
 */
package com.garvara.Networking

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garvara.Models.User
import com.garvara.Views.Login.LoginActivity

import org.json.JSONException
import org.json.JSONObject

class CustomError {

    /**
     * Every constructor assigns it, and NetworkManager compares it and may reset it afterwards.
     */
    var errorMessage : String = ""

    /**
     * Only the three-argument constructor sets context and activity; with every other constructor
     * they stay null.
     */
    var context: Context? = null
    var activity: FragmentActivity? = null

    // On an authentication failure the stored user is cleared and the login screen is shown
    constructor(volleyError: VolleyError?, context: Context?, activity: FragmentActivity?){

        this.context = context
        this.activity = activity

        // In Volley, NoConnectionError is a subclass of NetworkError, so its branch must stay
        // above the NetworkError one. Otherwise offline errors would get the generic network text.
        // ServerError has no branch here and falls into else.
        when (volleyError) {
            null -> {
                errorMessage = "Error desconocido de red"
            }
            is TimeoutError -> {
                errorMessage = "Expiró el tiempo de conexión. Intenta de nuevo"
            }
            is NoConnectionError -> {
                errorMessage = "Revisa tu conexión a Internet"
            }
            is AuthFailureError -> {
                errorMessage = "Error de autenticación"
                User.clearAll(context)
                // The arguments of a safe call are not evaluated when activity is null, so both
                // steps are skipped and only the user data is cleared.
                activity?.startActivity(Intent(activity, LoginActivity::class.java))
                activity?.finish()
            }
            is NetworkError -> {
                errorMessage = "Error de red. Intenta más tarde"
            }

            is ParseError -> {
                errorMessage = "Error al procesar la información"
            }
            else -> {
                errorMessage = "Error desconocido de red"
            }
        }
    }

    constructor(exception: Exception){

        errorMessage = ""

        // ServerError extends VolleyError, so it must be tested first to reach its own handler.
        // Any other exception type is reported as if no response arrived.
        when (exception) {
            is JSONException -> {
                errorMessage = "Error al procesar respuesta"
            }
            is ServerError -> {
                handleServerError(exception)
            }
            is VolleyError -> {
                handleVolleyError(exception)
            }
            else -> {
                handleNoResponse()
            }
        }
    }

    constructor(message :String){
        errorMessage = message
    }

    constructor(){
        errorMessage = "Error desconocido"
    }

    //ERROR  HANDLERS
    private fun handleServerError(exception: ServerError) {
        // Kotlin's String(ByteArray) decodes the body as UTF-8.
        val responseString = String(exception.networkResponse.data)

        try {
            val jsonObject = JSONObject(responseString)
            errorMessage = jsonObject.getString("message")
        } catch (e: JSONException) {
            // Handle the case where the response string is not a valid JSON
            handleNonJsonResponse(responseString)
        }
    }

    private fun handleVolleyError(exception: VolleyError) {
        val networkResponse = exception.networkResponse

        if (networkResponse == null || networkResponse.data == null) {
            Log.e("CustomError", "Error desconocido. La respuesta de la red es nula.")
            errorMessage = "Error de red. intenta nuevamente."
            return
        }

        val responseString = String(networkResponse.data)

        // Example: the body {"message":"Unauthorized."} sets errorMessage to "Unauthorized.". A
        // JSON body without "message" makes getString throw, and a non-JSON body fails to parse;
        // both end in the generic text.
        try {
            val jsonObject = JSONObject(responseString)
            errorMessage = jsonObject.getString("message")
        } catch (e: JSONException) {
            // Handle the case where the response string is not a valid JSON
            handleNonJsonResponse(responseString)
        }
    }

    private fun handleNonJsonResponse(responseString: String?) {
        val errorMsg = "La respuesta no es un JSON válido: $responseString"
        Log.e("CustomError", errorMsg)
        errorMessage = "Ocurrió un error al procesar la respuesta del servidor."
    }

    private fun handleNoResponse() {
        Log.e("CustomError", "No se recibió ninguna respuesta del servidor.")
        errorMessage = "No se recibió respuesta del servidor. Por favor, inténtalo de nuevo más tarde."
    }
}
