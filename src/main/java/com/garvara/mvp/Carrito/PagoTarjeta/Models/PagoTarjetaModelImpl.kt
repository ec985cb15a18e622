/*
 * Sends the card payment screen's network requests and passes each reply to the listener. Each
 * request type has its own NetworkManager, and all of them share one listener object, so a reply
 * is matched to its request by comparing the manager against each field. A reply whose status code
 * matches the expected literal goes to that request's success callback, any other code goes to
 * sendError whatever the request, and transport failures go to that request's own error callback.
 * initializeNetwork must run first because it attaches the shared listener.
 */
package com.garvara.mvp.Carrito.PagoTarjeta.Models

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String

import org.json.JSONException
import org.json.JSONObject

class PagoTarjetaModelImpl(
    private val context: Context,
    private val activity: BaseActivity,
    private val listener: PagoTarjetaModelListener
) : PagoTarjetaModel {

    /**
     * There is one manager per request type because the shared listener tells replies apart only
     * by which of these instances delivered them.
     */
    private val networkManager = NetworkManager(context, activity)
    private val networkManagerGetCards = NetworkManager(context, activity)
    private val networkManagerEncuesta = NetworkManager(context, activity)
    private val networkManagerGetCredentials = NetworkManager(context, activity)
    private val networkManagerLogOpenpayError = NetworkManager(context, activity)

    private val networkManagerListener = object : NetworkManagerListener {
        @Throws(JSONException::class)
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            // Code and message are read with an empty default, so a reply without a code fails the
            // comparison below and goes to sendError.
            val status = result.get_JSONObject("status")
            val statusCode = status.get_String("code", "")
            val message = status.get_String("message", "")
            if (statusCode == "0000") {
                if (manager == networkManagerGetCards) {
                    listener.onResponseNetworkManagerGetCards(result, message)
                } else if (manager == networkManager) {
                    listener.onResponseNetworkManager(result, message)
                } else if (manager == networkManagerEncuesta) {
                    listener.onResponseNetworkManagerEncuesta(result, message)
                } else if (manager == networkManagerGetCredentials) {
                    listener.onResponseNetworkManagerGetCredentials(result, message)
                } else if (manager == networkManagerLogOpenpayError) {
                    listener.onResponseNetworkManagerLogOpenpayError(result, message)
                }
            } else {
                // A rejected status is reported the same way for every request, with the server
                // message prefixed by "Error: ".
                listener.sendError("Error: $message")
            }
        }

        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            if (manager == networkManager) {
                listener.onNetworkManagerError(manager, error)
            } else if (manager == networkManagerGetCards) {
                listener.onNetworkManagerErrorGetCards(manager, error)
            } else if (manager == networkManagerEncuesta) {
                listener.onNetworkManagerErrorEncuesta(manager, error)
            } else if (manager == networkManagerGetCredentials) {
                listener.onNetworkManagerErrorGetCredentials(manager, error)
            } else if (manager == networkManagerLogOpenpayError) {
                listener.onNetworkManagerErrorLogOpenpayError(manager, error)
            }
        }
    }

    /**
     * Attaches the shared listener to all five managers, so call it before any request method
     * below.
     */
    override fun initializeNetwork() {
        networkManager.listener = networkManagerListener
        networkManagerGetCards.listener = networkManagerListener
        networkManagerEncuesta.listener = networkManagerListener
        networkManagerGetCredentials.listener = networkManagerListener
        networkManagerLogOpenpayError.listener = networkManagerListener
    }

    override fun performValidationModal() {
        val userId = User._id
        // The survey id is fixed, and only the user id taken from the current User varies between
        // calls.
        val surveyId = "623b7c70687371d2f9e45274"
        networkManagerEncuesta?.dispatcherGETService(
            NetworkManager.urlSurveyConducted + "?id=$surveyId&&userId=$userId"
        )
    }

    /**
     * Posts the body built by the caller unchanged to the checkout endpoint; the reply comes back
     * through onResponseNetworkManager.
     */
    override fun makeCardPurchase(postParams: JSONObject) {
        networkManager?.dispatcherService(NetworkManager.urlCheckout, postParams)
    }

    /**
     * Builds the body from the current User, using its id and its razonSocial id.
     */
    override fun fetchCards() {
        val postParams = JSONObject()
        postParams.accumulate("userId", User._id)
        postParams.accumulate("razonSocialId", User.razonSocial._id)
        networkManagerGetCards?.dispatcherService(NetworkManager.urlFindCard, postParams)
    }

    override fun fetchCredentials() {
        // The credentials lookup is a GET keyed by the user's branch office id in the query
        // string.
        val urlGetCredentialsQuery = "?sucursalId=${User.branchOffice._id}"
        networkManagerGetCredentials?.dispatcherGETService(
            NetworkManager.urlGetCredentials + urlGetCredentialsQuery
        )
    }

    /**
     * Posts the error envelope built by the presenter as is; its reply reaches only
     * onResponseNetworkManagerLogOpenpayError.
     */
    override fun logOpenpayError(finalParams: JSONObject) {
        networkManagerLogOpenpayError?.dispatcherService(
            NetworkManager.urlLogOpenPayError,
            finalParams
        )
    }
}
