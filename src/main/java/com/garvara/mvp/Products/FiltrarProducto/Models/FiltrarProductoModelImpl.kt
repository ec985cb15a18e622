/*
 * Issues GET requests for laboratories and pharmaceutical forms through two separate network
 * managers that share one listener, and routes each reply to the presenter. The shared listener
 * tells the replies apart by comparing the finishing manager against each field, so each manager
 * must stay dedicated to one endpoint. initNetworkManager has to run before either fetch, because
 * it is the step that attaches that listener. A reply with status code "0000" goes to the matching
 * response callback; any other code shows the status message as an error. In both of those cases
 * the progress dialog is then dismissed.
 */
package com.garvara.mvp.Products.FiltrarProducto.Models

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Utilities.LogUtility
import org.json.JSONObject

// Presenter - Model

class FiltrarProductoModelImpl(private val context: Context, private val activity: BaseActivity, private val listener: FiltrarProductoModelListener) : FiltrarProductoModel {

    //LATERAL: Declare services
    private val networkManagerLaboratorios = NetworkManager(context, activity)
    /**
     * A second instance, so that pharmaceutical-form replies can be told apart from laboratory
     * replies by identity.
     */
    private val networkPharmaceuticalForms = NetworkManager(context, activity)

    //METHODS: Network services
    override fun initNetworkManager() {
        // Both managers get the same listener object, which is initialized before this method can
        // be called because property initializers have already run.
        networkManagerLaboratorios.listener = networkManagerListener
        networkPharmaceuticalForms.listener = networkManagerListener
    }

    override fun fetchLaboratories() {
        networkManagerLaboratorios?.dispatcherGETService(NetworkManager.urlLaboratories)
    }

    override fun fetchPharmacuticalForms() {
        networkPharmaceuticalForms?.dispatcherGETService(NetworkManager.urlPharmaceuticalForms)
    }


    //SERVICES: Networking manager
    private val networkManagerListener = object : NetworkManagerListener {
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            try {
                // Any exception in this block, including a JSONException thrown by the presenter's
                // parsing callback, lands in the catch below.
                val statusCode = result.get_JSONObject("status")
                val code = statusCode.get_String("code", "");
                val message = statusCode.get_String("message", "");
                // Only this exact status code counts as success; an empty or absent code falls
                // into the error branch.
                if (code == "0000") {
                    if (manager == networkManagerLaboratorios) {
                        listener.onResponseNetworkManagerLaboratories(result, message)
                    } else if (manager == networkPharmaceuticalForms) {
                        listener.onResponseNetworkManagerPharmaceuticalForms(result, message)
                    }
                } else {
                    listener.sendSnackBarError("Error: " + message)
                }
                // Reached on success and on a non-success code; when an exception is thrown the
                // catch below dismisses the progress dialog instead.
                listener.progressDialog()
            } catch (e: Exception) {
                LogUtility.log("Exception : " + e)
                listener.sendSnackBarError("Error: " + e)
                listener.progressDialog()
            }
        }

        // Error replies skip the progress-dialog call here; the presenter's error callbacks hide
        // the dialog themselves.
        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            if (manager == networkManagerLaboratorios) {
                listener.onResponseNetworkManagerLaboratoriesError(error)
            } else if (manager == networkPharmaceuticalForms) {
                listener.onResponseNetworkManagerPharmaceuticalFormsError(error)
            }
        }
    }
}
