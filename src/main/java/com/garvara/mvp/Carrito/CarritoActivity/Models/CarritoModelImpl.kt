/*
 * Builds the cart's server requests, sends each through its own NetworkManager, and turns the
 * results into CarritoModelListener calls. Request bodies are JSONObjects filled from the User
 * object, its branch office and razonSocial ids, and the current CartService cart.
 * initializeNetwork attaches one shared listener object to all seven managers. That object reads
 * the response status, hides the dialog and routes by which manager answered. Because routing
 * depends on manager identity, each operation keeps its own instance, and the is-checkers expose
 * that identity to callers.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Models

import android.content.Context


import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Services.CartService
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Utils.CartOperations.CartOperations
import com.garvara.mvp.Utils.CartOperations.CartOperationsImpl

import org.json.JSONObject

class CarritoModelImpl(
    private val context: Context,
    private val activity: BaseActivity,
    private val listener: CarritoModelListener
): CarritoModel {

    /**
     * Every instance shares the same context and activity.
     */
    private val networkManagerDeleteCart = NetworkManager(context, activity)
    /**
     * One manager per request type, because the shared listener tells responses apart only by
     * which instance finished.
     */
    private val networkManagerCalculate = NetworkManager(context, activity)
    private val networkManagerRemoveItem = NetworkManager(context, activity)
    private val networkManagerVerifyProduct = NetworkManager(context, activity)
    private val networkManagerAddItem = NetworkManager(context, activity)
    private val networkManagerCenterOpenpay = NetworkManager(context, activity)
    private val networkManagerReplaceQuantityCart = NetworkManager(context, activity)

    /**
     * Gets the same add, remove and replace manager instances as this class, plus the User object.
     * Any request it dispatches through them reports to the listener set in initializeNetwork, as
     * long as that listener stays in place.
     */
    private val cartOperations : CartOperations = CartOperationsImpl(
        networkManagerAddItem,
        networkManagerRemoveItem,
        networkManagerReplaceQuantityCart,
        User
    )

    /**
     * Must run before any fetch so results reach networkManagerListener. That property is set
     * during construction, so it already holds its object by the time this can be called.
     */
    override fun initializeNetwork() {
        networkManagerDeleteCart.listener = networkManagerListener
        networkManagerCalculate.listener = networkManagerListener
        networkManagerRemoveItem.listener = networkManagerListener
        networkManagerVerifyProduct.listener = networkManagerListener
        networkManagerAddItem.listener = networkManagerListener
        networkManagerCenterOpenpay.listener = networkManagerListener
        networkManagerReplaceQuantityCart.listener = networkManagerListener
    }

    private val networkManagerListener = object : NetworkManagerListener {
        // hideDialog runs first for every result, success or not. The status object's code picks
        // the path: only "0000" reaches a per-manager handler, which gets the status message. Any
        // other code, including a missing one read as "", goes to sendError. Example: "0000" from
        // networkManagerAddItem calls onResponseNetworkManagerAddItem(result, message); code "E1"
        // with message "x" calls sendError("Error: x").
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            listener.hideDialog()
            val status = get_JSONObject(result, "status")
            val code = get_String(status, "code", "")
            val message = get_String(status, "message", "")
            if (code == "0000") {
                // All seven managers are covered; a result from any other manager produces no
                // callback beyond the hidden dialog.
                when (manager) {
                    networkManagerCalculate ->
                        listener.onResponseNetworkManagerCalculate(result, message)
                    networkManagerAddItem ->
                        listener.onResponseNetworkManagerAddItem(result, message)
                    networkManagerRemoveItem ->
                        listener.onResponseNetworkManagerRemoveItem(result, message)
                    networkManagerDeleteCart ->
                        listener.onResponseNetworkManagerDeleteCart(result, message)
                    networkManagerReplaceQuantityCart ->
                        listener.onResponseNetworkManagerReplaceQuantityCart(result, message)
                    networkManagerCenterOpenpay ->
                        listener.onResponseNetworkManagerCenter(result, message)
                    networkManagerVerifyProduct ->
                        listener.onResponseNetworkManagerVerifyProduct(result, message)
                }
            } else {
                listener.sendError("Error: $message")
            }
        }

        // Transport failures skip the status check and do not call hideDialog here. Every known
        // manager forwards to the same handleNetworkError and passes itself, so the receiver can
        // use the is-checkers to tell which request failed.
        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            when (manager) {
                networkManagerCalculate -> listener.handleNetworkError(manager, error)
                networkManagerAddItem -> listener.handleNetworkError(manager, error)
                networkManagerRemoveItem -> listener.handleNetworkError(manager, error)
                networkManagerDeleteCart -> listener.handleNetworkError(manager, error)
                networkManagerReplaceQuantityCart -> listener.handleNetworkError(manager, error)
                networkManagerCenterOpenpay -> listener.handleNetworkError(manager, error)
                networkManagerVerifyProduct -> listener.handleNetworkError(manager, error)
            }
        }
    }

    /**
     * Sends only the current cart id. The answer goes to onResponseNetworkManagerVerifyProduct,
     * and this manager has no is-checker.
     */
    fun fetchVerifyProduct() {
        val params = JSONObject()
        params.put("cartId", CartService.cart._id)
        networkManagerVerifyProduct?.dispatcherService(NetworkManager.urlVerifyProduct, params)
    }

    /**
     * Sends a single branch office field; the answer arrives through
     * onResponseNetworkManagerCenter.
     */
    fun fetchCenterWithOpenpay() {
        val params = JSONObject()
        params.put("innerBranchId", User.branchOffice.innerBranch_id)
        networkManagerCenterOpenpay?.dispatcherService(NetworkManager.urlCenterWithOpenpay, params)
    }

    /**
     * Not part of CarritoModel. It identifies the cart by id together with the branch, and the
     * answer arrives through onResponseNetworkManagerDeleteCart.
     */
    fun deleteShoppingCart() {
        val params = JSONObject()
        params.put("cartId", CartService.cart._id)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        networkManagerDeleteCart?.dispatcherService(NetworkManager.urlDeleteCart, params)
    }

    /**
     * Sends no cart id, only the razonSocial, branch office and user ids. The answer arrives
     * through onResponseNetworkManagerCalculate.
     */
    override fun fetchCalculate() {
        val params = JSONObject()
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("userId", User._id)
        networkManagerCalculate?.dispatcherService(NetworkManager.urlCartCalculate, params)
    }

    /**
     * Sends the given quantity for one SKU and ofertaLoteId directly through
     * networkManagerReplaceQuantityCart. The similarly named method below delegates to
     * cartOperations instead.
     */
    override fun fetchreplaceProductQuantity(quantity: Int, sku: String, ofertaLoteId: String) {
        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("userId", User._id)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("quantity", quantity)
        params.put("ofertaLoteId", ofertaLoteId)
        networkManagerReplaceQuantityCart?.dispatcherService(NetworkManager.urlReplaceQuantityCart, params)
    }

    /**
     * Not part of CarritoModel; it hands the call to cartOperations rather than building params
     * here.
     */
    fun fetchReplaceProductQuantity(quantity: Int, sku: String, ofertaLoteId: String) {
        cartOperations.replaceProductQuantity(quantity, sku, ofertaLoteId)
    }

    /**
     * Always sends quantity 1. It shares networkManagerRemoveItem with fetchDeletePresed, so both
     * answers arrive at onResponseNetworkManagerRemoveItem, and the listener cannot tell them
     * apart by manager.
     */
    override fun fetchMinusPressed(product: Product) {
        val params = JSONObject()
        params.put("no_sap", product.articuloSKU)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("quantity", 1)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("userId", User._id)
        params.put("ofertaLoteId", product.ofertaLoteId)
        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, params)
    }

    /**
     * Uses the same remove endpoint as fetchMinusPressed, but adds the cart id and sends the
     * product's own quantity. For a product with quantity 3, the request carries 3 rather than 1.
     */
    override fun fetchDeletePresed(product: Product) {
        val params = JSONObject()
        params.put("cartId", CartService.cart._id)
        params.put("no_sap", product.articuloSKU)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("quantity", product.quantity)
        params.put("sucursalId", User.branchOffice._id)
        params.put("userId", User._id)
        params.put("ofertaLoteId", product.ofertaLoteId)
        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, params)
    }

    /**
     * Counterpart of fetchMinusPressed: quantity 1 on the add endpoint, answered through
     * onResponseNetworkManagerAddItem.
     */
    override fun fetchPlusPressed(product: Product) {
        val params = JSONObject()
        params.put("no_sap", product.articuloSKU)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("quantity", 1)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("userId", User._id)
        params.put("ofertaLoteId", product.ofertaLoteId)
        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, params)
    }

    /**
     * The checkers compare with ==, so they match the managers this instance created. The
     * verify-product and CenterOpenpay managers have no checker.
     */
    override fun isNetworkManagerCalculate(manager: NetworkManager): Boolean {
        return manager == networkManagerCalculate
    }

    override fun isNetworkManagerRemoveItem(manager: NetworkManager): Boolean {
        return manager == networkManagerRemoveItem
    }

    override fun isNetworkManagerAddItem(manager: NetworkManager): Boolean {
        return manager == networkManagerAddItem
    }

    override fun isNetworkManagerDeleteCart(manager: NetworkManager): Boolean {
        return manager == networkManagerDeleteCart
    }

    override fun isNetworkManagerReplaceQuantityCart(manager: NetworkManager): Boolean {
        return manager == networkManagerReplaceQuantityCart
    }

}
