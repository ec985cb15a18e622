/*
 * Collects a MyBusiness number and a SAP number, posts them through a NetworkManager and, on a
 * successful reply, stores the user id and opens InfoSurtidoActivity with the whole response.
 * onCreate logs a screen view, then builds the manager, clears both fields and attaches the button
 * listener, in that order. loginPressed shows a blocking progress dialog and starts the request.
 * The reply comes back through the NetworkManagerListener callbacks, which dismiss that dialog and
 * choose a handler by comparing the reporting manager with networkManagerLogin.
 */
package com.garvara.Views.Preventista

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.json.JSONException
import org.json.JSONObject

class PreventistaActivity: BaseActivity(), NetworkManagerListener {

    // MARK: - Life cycle

    private lateinit var analytics: FirebaseAnalytics
    var progressDialog: ProgressDialog? = null
    /**
     * The callbacks compare the reporting manager against this reference to decide whether the
     * login handler runs.
     */
    var networkManagerLogin: NetworkManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preventista)

        analytics = Firebase.analytics
        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.SCREEN_NAME, "Preventative")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)


        loadVars()
        loadViews()
        loadListeners()
    }


    // MARK: - Network Manager Listener

    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        if (manager == networkManagerLogin) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo obtener respuesta. ${error.errorMessage}")
        }
    }

    /**
     * A reply counts as successful only when status.code is exactly "0000"; any other code, from
     * any manager, shows status.message as an error. The dialog is dismissed before the code
     * check, so it closes on both branches.
     */
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        progressDialog?.dismiss()
        val status = result.get_JSONObject("status")
        val code = status.get_String("code")
        val message = status.get_String("message")
        if (code == "0000") {
            if (manager == networkManagerLogin) {
                onResponseNetworkManagerLogin(result, message)
            }
        }
        else {
            showSnackBarError("Error: $message")
        }
    }

    // MARK: - Network Manager Login

    fun onResponseNetworkManagerLogin(result: JSONObject, message: String) {
        // Requires a non-empty "result" array. Its first element is parsed again as an object to
        // read user_id, and the full response, unchanged, is forwarded as the "data" extra.
        val data = result.getJSONArray("result").get(0).toString()
        val dataUser = JSONObject(data)
        val userId = dataUser.getString("user_id")
        User._id = userId

        val intent = Intent(this, InfoSurtidoActivity::class.java)
        intent.putExtra("data", result.toString())
        startActivity(intent)
    }

    // MARK: - Setup Views / Listeners

    fun loadVars() {
        // NetworkManagers
        networkManagerLogin = NetworkManager(this, this)
        networkManagerLogin?.listener = this
    }

    fun loadViews() {
        findViewById<EditText>(R.id.myBusinessEditTxt).setText("")
        findViewById<EditText>(R.id.noSAPEditTxt).setText("")
    }

    fun loadListeners() {
        findViewById<Button>(R.id.btnEntrar).setOnClickListener {
            loginPressed()
        }
    }

    fun loginPressed() {
        // The trim predicate drops leading and trailing characters up to and including the space
        // character, so input made only of blanks counts as empty.
        val myBusiness = findViewById<EditText>(R.id.myBusinessEditTxt).text.toString().trim { it <= ' ' }
        val noSAP = findViewById<EditText>(R.id.noSAPEditTxt).text.toString().trim { it <= ' ' }

        //obtener status
        var statusError = ""
        if (myBusiness.isEmpty()) {
            statusError = "Ingresa tu número MyBussiness"
        }
        // This check runs after the MyBusiness check and overwrites its message, so when both
        // fields are empty the user sees only the SAP prompt.
        if (noSAP.isEmpty()) {
            statusError = "Ingresa tu número SAP"
        }

        if (statusError.isEmpty()) {
            // Sin problemas
            try {
                // The dialog is not cancelable, so it stays up until one of the listener callbacks
                // dismisses it.
                progressDialog = ProgressDialog(this).apply {
                    this.setTitle("Obteniendo datos...")
                }
                progressDialog?.setMessage("Por favor espera...")
                progressDialog?.setCancelable(false)
                progressDialog?.show()
                var jsonData = JSONObject()
                jsonData.put("mybusiness", findViewById<EditText>(R.id.myBusinessEditTxt).text)
                jsonData.put("numero_sap", findViewById<EditText>(R.id.noSAPEditTxt).text)
                networkManagerLogin?.dispatcherService(NetworkManager.urlDataForPreventista, jsonData)
            } catch (e: JSONException) {
                showSnackBarError("Error al obtener datos $e")
            }
        } else {
            showSnackBarError("Error: $statusError")
        }
    }
}
