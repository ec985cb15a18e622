/*
 * Implements the product search model with seven NetworkManager instances, one for each kind of
 * request, all sharing one listener object. Each fetch method builds query-string or JSON
 * parameters from the current User and sends them through its own manager. Remove and replace go
 * through a CartOperations built on three of those managers. When a request finishes, the shared
 * listener matches the reporting manager against each field and forwards the response to the
 * matching SearchProductsModelListener callback.
 */
package com.garvara.mvp.Buscador.SearchProducts.Models

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.Cart
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Services.CartService
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Utils.CartOperations.CartOperations
import com.garvara.mvp.Utils.CartOperations.CartOperationsImpl
import org.json.JSONException
import org.json.JSONObject

class SearchProductsModelImpl(
    private val context: Context,
    private val activity: BaseActivity,
    private val listener: SearchProductsModelListener // Listener reference
) : SearchProductsModel {
    /**
     * Each request type has its own manager so that a finished callback can be routed by which
     * manager reported it. If two request types shared one manager, the when blocks below could
     * not tell their responses apart.
     */
    private val networkManagerProduct = NetworkManager(context, activity)
    private val networkManagerAddItem = NetworkManager(context, activity)
    private val networkManagerCartCounter = NetworkManager(context, activity)
    private val networkManagerProducts = NetworkManager(context, activity)
    private val networkManagerRemoveItem = NetworkManager(context, activity)
    private val networkManagerReplaceQuantityCart = NetworkManager(context, activity)
    private val networkManagerCalculate = NetworkManager(context, activity)

    // Creating a single CartOperations instance to handle cart operations
    private val cartOperations: CartOperations = CartOperationsImpl(
        networkManagerAddItem,
        networkManagerRemoveItem,
        networkManagerReplaceQuantityCart,
        User
    )

    // Create a network manager listener
    val networkManagerListener: NetworkManagerListener = object : NetworkManagerListener {
        @Throws(JSONException::class)
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            // Every response is read as a status object carrying code and message before any
            // routing happens.
            val status = result.get_JSONObject("status")
            val responseCode = status.get_String("code")
            val responseMessage = status.get_String("message")

            // Code "0000" is the only case routed to a per-request callback. A manager that
            // matches none of the branches is ignored.
            if (responseCode == "0000") {
                when (manager) {
                    networkManagerProduct -> listener.onResponseNetworkManagerProductByCodebar(result, responseMessage)

                    networkManagerAddItem -> listener.onResponseNetworkManagerAddItem(result, responseMessage)

                    networkManagerCartCounter -> listener.onResponseNetworkManagerCartCounter(result, responseMessage)

                    networkManagerProducts -> listener.onResponseNetworkManagerProducts(result, responseMessage)

                    networkManagerRemoveItem -> listener.onResponseNetworkManagerRemoveItem(result, responseMessage)

                    networkManagerReplaceQuantityCart -> listener.onResponseNetworkManagerReplaceQuantityCart(result, responseMessage)

                    networkManagerCalculate -> listener.onResponseNetworkManagerCalculate(result, responseMessage)
                }
            } else if (responseCode == "1054" && manager == networkManagerAddItem) {
                // Vacía el carrito local y muestra el mensaje como información
                CartService.cart = Cart()
                // For code "1054" from the add-item manager only, the local cart has just been
                // replaced with a new empty Cart, and the message is shown as info rather than as
                // an error.
                listener.showSnackBarInfo(responseMessage)
            } else {
                // Any other code is shown as an error snackbar, and no onResponse callback runs.
                // This includes "1054" from any manager other than add-item.
                listener.showSnackBarError("Error: $responseMessage")
            }
        }

        // Transport failures from all seven managers go to the same
        // onNetworkManagerFinishWithError with the manager itself, and the listener can tell which
        // request failed with the isNetworkManager… methods. A manager outside the seven is
        // ignored.
        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            when (manager) {
                networkManagerProduct -> {
                    listener.onNetworkManagerFinishWithError(manager, error)
                }

                networkManagerAddItem -> {
                    listener.onNetworkManagerFinishWithError(manager, error)
                }

                networkManagerCartCounter -> {
                    listener.onNetworkManagerFinishWithError(manager, error)
                }

                networkManagerProducts -> {
                    listener.onNetworkManagerFinishWithError(manager, error)
                }

                networkManagerRemoveItem -> {
                    listener.onNetworkManagerFinishWithError(manager, error)
                }

                networkManagerReplaceQuantityCart -> {
                    listener.onNetworkManagerFinishWithError(manager, error)
                }

                networkManagerCalculate -> {
                    listener.onNetworkManagerFinishWithError(manager, error)
                }
            }
        }
    }

    // Initialization of network managers
    override fun initNetworkManagers(context: Context) {
        // Until this runs, this class has set no listener on the managers, so call it before any
        // fetch.
        networkManagerProduct.listener = networkManagerListener
        networkManagerAddItem.listener = networkManagerListener
        networkManagerCartCounter.listener = networkManagerListener
        networkManagerProducts.listener = networkManagerListener
        networkManagerRemoveItem.listener = networkManagerListener
        networkManagerReplaceQuantityCart.listener = networkManagerListener
        networkManagerCalculate.listener = networkManagerListener
    }

    // Methods for making network calls
    override fun fetchCartCounter() {
        // Builds a GET query from the razonSocial, branch office and user ids. For example, ids A,
        // B and C give "?razonSocialId=A&sucursalId=B&userId=C", which is appended to
        // urlCartTotalAndPieces.
        val params = "?razonSocialId=${User.razonSocial._id}&sucursalId=${User.branchOffice._id}&userId=${User._id}"
        networkManagerCartCounter?.dispatcherGETService(NetworkManager.urlCartTotalAndPieces + params) // Handle GET
    }

    override fun fetchCalculate() {
        // Same query as the cart counter but without userId, sent to urlGetCart. The result
        // arrives as onResponseNetworkManagerCalculate.
        val params = "?razonSocialId=${User.razonSocial._id}&sucursalId=${User.branchOffice._id}"
        networkManagerCalculate.dispatcherGETService(NetworkManager.urlGetCart + params) // Handle GET
    }


    override fun fetchProducts(url: String, params: JSONObject) {
        // Posts params as the body to NetworkManager.urlProductos. The result arrives as
        // onResponseNetworkManagerProducts.
        networkManagerProducts?.dispatcherService(NetworkManager.urlProductos, params) // Handle POST
    }

    override fun fetchProductByBarCode(code: String) {
        // The barcode lookup sends the branch's innerBranchId, the razonSocial id and the scanned
        // code. The result arrives as onResponseNetworkManagerProductByCodebar.
        val params = JSONObject().apply {
            put("branchId", User.branchOffice.innerBranchId)
            put("razonSocialId", User.razonSocial._id)
            put("codigoBarras", code)
        }
        networkManagerProduct?.dispatcherService(NetworkManager.urlProductByInnerbranchIdAndBarCode, params) // Handle POST
    }

    override fun fetchProductBySKU(sku: String, cantidad: String) {
        // Posts to urlAddProCart through the add-item manager, with quantity sent as the given
        // string. Success therefore arrives as onResponseNetworkManagerAddItem, and a "1054" reply
        // empties the local cart.
        val params = JSONObject().apply {
            put("no_sap", sku)
            put("innerBranchId", User.branchOffice.innerBranchId)
            put("userId", User._id)
            put("razonSocialId", User.razonSocial._id)
            put("sucursalId", User.branchOffice._id)
            put("quantity", cantidad)
        }
        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, params) // Handle POST
    }

    // Cart-related operations using CartOperations
    override fun addItemToCart(quantity: Int, sku: String) = cartOperations.addItem(quantity, sku)

    /**
     * Remove and replace delegate to cartOperations, which was built with the same manager
     * instances that the listener above routes on.
     */
    override fun removeItem(quantity: Int, sku: String) = cartOperations.removeItem(quantity, sku)

    override fun replaceProductQuantity(quantity: Int, sku: String) =
        cartOperations.replaceProductQuantity(quantity, sku, "")

    // Verification methods for network managers
    override fun isNetworkManagerProduct(manager: NetworkManager): Boolean = manager == networkManagerProduct

    /**
     * These checks use the same equality as the when branches above, so they match the manager
     * passed to onNetworkManagerFinishWithError.
     */
    override fun isNetworkManagerAddItem(manager: NetworkManager): Boolean = manager == networkManagerAddItem

    override fun isNetworkManagerCartCounter(manager: NetworkManager): Boolean = manager == networkManagerCartCounter

    override fun isNetworkManagerProducts(manager: NetworkManager): Boolean = manager == networkManagerProducts

    override fun isNetworkManagerRemoveItem(manager: NetworkManager): Boolean = manager == networkManagerRemoveItem

    override fun isNetworkManagerReplaceQuantityCart(manager: NetworkManager): Boolean =
        manager == networkManagerReplaceQuantityCart

    override fun isNetworkManagerCalculate(manager: NetworkManager): Boolean = manager == networkManagerCalculate

    // Getters for network managers
    override fun getNetworkManagerProducts(): NetworkManager = networkManagerProducts

    /**
     * Only three managers are exposed: the products manager, and the remove and replace managers
     * that cartOperations was built with.
     */
    override fun getNetworkManagerRemoveItem(): NetworkManager = networkManagerRemoveItem

    override fun getNetworkManagerReplaceQuantityCart(): NetworkManager = networkManagerReplaceQuantityCart
}
