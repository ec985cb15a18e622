/*
 * Runs the offers screen's network calls with one NetworkManager per operation and turns their
 * callbacks into typed events on listener. Each public method posts its params to a fixed
 * endpoint, except getCartCounter, which issues a GET with its string appended to the URL. All six
 * managers report back to this object, which tells the operations apart by which manager finished.
 * A response counts as success only when status.code is "0000"; any other code, and any parse
 * failure, goes to onError. If listener is unset when a request completes, that result is
 * discarded.
 */
package com.garvara.mvp.Ofertas.OffersActivity.Models

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener

import org.json.JSONObject

class OffersModelImpl(private val context: Context, private val activity: FragmentActivity) : OffersModel, NetworkManagerListener {

    /**
     * Separate managers let networkManagerFinishWithResult match a response to its operation by
     * the manager that finished; a shared manager would leave the when unable to tell operations
     * apart.
     */
    private val networkManagerProducts = NetworkManager(context, activity)
    private val networkManagerAddItem = NetworkManager(context, activity)
    private val networkManagerRemoveItem = NetworkManager(context, activity)
    private val networkManagerCalculate = NetworkManager(context, activity)
    private val networkManagerCartCounter = NetworkManager(context, activity)
    private val networkManagerReplaceQuantityCart = NetworkManager(context, activity)

    /**
     * Every callback goes through ?., so while this is null both results and errors are dropped.
     */
    var listener: OffersModelListener? = null

    /**
     * Registers this object with all six managers; a manager left out of this list would never
     * deliver its results here.
     */
    init {
        listOf(networkManagerProducts, networkManagerAddItem, networkManagerRemoveItem, networkManagerCalculate,
            networkManagerCartCounter, networkManagerReplaceQuantityCart).forEach { it.listener = this }
    }

    override fun getProducts(params: JSONObject) {
        networkManagerProducts.dispatcherService(NetworkManager.urlProductos, params)
    }

    override fun addItem(params: JSONObject) {
        networkManagerAddItem.dispatcherService(NetworkManager.urlAddProCart, params)
    }

    override fun removeItem(params: JSONObject) {
        networkManagerRemoveItem.dispatcherService(NetworkManager.urlRemoveProductCart, params)
    }

    override fun calculate(params: JSONObject) {
        networkManagerCalculate.dispatcherService(NetworkManager.urlGetCart, params)
    }

    override fun getCartCounter(params: String) {
        // params is appended to the URL exactly as given, so it must already contain any
        // separators or encoding the endpoint expects.
        networkManagerCartCounter.dispatcherGETService(NetworkManager.urlCartTotalAndPieces + params)
    }

    override fun replaceProductQuantity(params: JSONObject) {
        networkManagerReplaceQuantityCart.dispatcherService(NetworkManager.urlReplaceQuantityCart, params)
    }

    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        try {
            // getJSONObject and getString throw when status, code or message is missing, and the
            // catch below turns that into onError.
            val status = result.getJSONObject("status")
            val code = status.getString("code")
            val mensaje = status.getString("message")

            // For example, status {code "0000", message "OK"} coming from networkManagerAddItem
            // calls onItemAdded(result, "OK"), while any other code calls onError with "Error: "
            // plus the message.
            if (code == "0000") {
                // The full response object is passed on, not only its status, so listeners read
                // their own fields from it.
                when (manager) {
                    networkManagerProducts -> listener?.onProductsLoaded(result, mensaje)
                    networkManagerAddItem -> listener?.onItemAdded(result, mensaje)
                    networkManagerRemoveItem -> listener?.onItemRemoved(result, mensaje)
                    networkManagerCartCounter -> listener?.onCartCounterUpdated(result, mensaje)
                    networkManagerReplaceQuantityCart -> listener?.onProductQuantityReplaced(result, mensaje)
                    networkManagerCalculate -> listener?.onCalculateCompleted(result, mensaje)
                }
            } else {
                listener?.onError("Error: $mensaje")
            }
        } catch (ex: Exception) {
            // The try also encloses the listener calls, so an exception thrown inside a success
            // callback is reported to the same listener through onError.
            listener?.onError("Error: ${ex.message}")
        }
    }

    /**
     * Network failures are forwarded to the listener through onError.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        listener?.onError("Error: ${error.errorMessage}")
    }
}
