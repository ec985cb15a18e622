/*
 * Sends cart changes to the backend for the signed-in user, one network manager per kind of
 * change. Every method builds the same identity fields from the user, plus the product code and
 * quantity, and replacing a quantity also sends an offer lot id. Each operation dispatches through
 * its own manager, so its reply arrives through that manager's listener and not a shared one. A
 * manager passed as null turns its operation into a silent no-op.
 */
package com.garvara.mvp.Utils.CartOperations

import com.garvara.Models.User
import com.garvara.Networking.NetworkManager
import org.json.JSONObject

/**
 * Any of the three managers may be null, and the matching method then sends nothing.
 */
class CartOperationsImpl(
    private val networkManagerAddItem: NetworkManager?,
    private val networkManagerRemoveItem: NetworkManager?,
    private val networkManagerReplaceQuantityCart  : NetworkManager?,
    private val user: User
) : CartOperations {

    override fun addItem(quantity: Int, sku: String) {

        // Built fresh on each call from the user object, so changes to its branch or company are
        // picked up by the next request.
        val jsonParams = JSONObject().apply {
            put("no_sap", sku)
            put("innerBranchId", user.branchOffice.innerBranchId)
            put("userId", user._id)
            put("razonSocialId", user.razonSocial._id)
            put("sucursalId", user.branchOffice._id)
            put("quantity", quantity)
        }
        // Safe call: with a null manager the params are built but nothing is sent.
        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, jsonParams)

    }

    override fun removeItem(quantity: Int, sku: String) {

        val jsonParams = JSONObject().apply {
            put("no_sap", sku)
            put("innerBranchId", user.branchOffice.innerBranchId)
            put("userId", user._id)
            put("razonSocialId", user.razonSocial._id)
            put("sucursalId", user.branchOffice._id)
            put("quantity", quantity)
        }
        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, jsonParams)
    }

    override fun replaceProductQuantity(quantity: Int, sku: String , ofertaLoteId:String ) {

        val jsonParams = JSONObject().apply {
            put("no_sap", sku)
            put("innerBranchId", user.branchOffice.innerBranchId)
            put("userId", user._id)
            put("razonSocialId", user.razonSocial._id)
            put("sucursalId", user.branchOffice._id)
            put("quantity", quantity)
            // Only this request carries the offer lot id; the add and remove requests send the
            // shared fields alone.
            put("ofertaLoteId", ofertaLoteId) // Ensure this is passed to the backend

        }
        networkManagerReplaceQuantityCart?.dispatcherService(NetworkManager.urlReplaceQuantityCart, jsonParams)
    }

}
