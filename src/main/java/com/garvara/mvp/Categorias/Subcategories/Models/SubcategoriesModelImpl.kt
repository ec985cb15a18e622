/*
 * Sends the subcategory catalog and cart requests to the server and turns each reply into a
 * callback on SubcategoriesModelListener. Each request type has its own NetworkManager, and
 * initNetworkManager attaches one shared listener object to all eight, so the only way a reply is
 * identified is by the manager that delivered it. The fetch methods build their parameters from
 * their arguments plus the current User, FilterService and CategoryService values. They then send
 * either a JSON body through dispatcherService or a query string through dispatcherGETService. A
 * delivered reply must pass a status-code check before it reaches its per-request callback, while
 * errors reported by a manager go straight to their per-request error callbacks.
 */
package com.garvara.mvp.Categorias.Subcategories.Models

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Services.CategoryService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String

import org.json.JSONException
import org.json.JSONObject

/**
 * The context and activity are only passed to the NetworkManager instances, and listener receives
 * every outcome, both success and failure.
 */
class SubcategoriesModelImpl(
    private val context: Context,
    private val activity: BaseActivity,
    private val listener: SubcategoriesModelListener
) : SubcategoriesModel {

    // 1. Un NetworkManager por cada petición
    private val networkManagerSubCategoria = NetworkManager(context, activity)
    /**
     * Replies are told apart only by which manager instance delivered them. networkManagerProducts
     * serves both fetchProducts and getSubSubCategory, so the replies to both reach the same
     * products callbacks.
     */
    private val networkManagerCalculate = NetworkManager(context, activity)
    private val networkManagerSubSubCategoria = NetworkManager(context, activity)
    private val networkManagerProducts = NetworkManager(context, activity)
    private val networkManagerAddItem = NetworkManager(context, activity)
    private val networkManagerRemoveItem = NetworkManager(context, activity)
    private val networkManagerReplaceQuantityCart = NetworkManager(context, activity)
    private val networkManagerCartCounter = NetworkManager(context, activity)

    // 2. Un solo Listener para capturar y delegar los eventos de red
    private val networkManagerListener = object : NetworkManagerListener {
        // A delivered JSON result is not yet treated as success, because handleNetworkResult
        // checks its status code first.
        override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
            handleNetworkResult(manager, result)
        }

        // Error reports skip the status-code parsing and are routed only by manager.
        override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
            handleNetworkError(manager, error)
        }
    }

    /**
     * Reads status.code and status.message from the reply. Only code "0000" goes to a per-request
     * success callback, which receives the whole result and parses its own payload. Any other
     * code, from any manager, becomes onErrorGeneral(message). Example: a products reply with code
     * "0000" and message "ok" calls onResponseNetworkManagerProducts(result, "ok").
     */
    fun handleNetworkResult(manager: NetworkManager, result: JSONObject) {
        try {
            val status = get_JSONObject(result, "status")
            val code = get_String(status, "code", "")
            val message = get_String(status, "message", "")

            if (code == "0000") {
                // If manager matches none of the eight fields, nothing is reported at all.
                when (manager) {
                    networkManagerSubCategoria -> listener.onResponseNetworkManagerSubCategory(result, message)
                    networkManagerSubSubCategoria -> listener.onResponseNetworkManagerSubSubCategory(result, message)
                    networkManagerProducts -> listener.onResponseNetworkManagerProducts(result, message)
                    networkManagerAddItem -> listener.onResponseNetworkManagerAddItem(result, message)
                    networkManagerCalculate -> listener.onResponseNetworkManagerCalculate(result, message)
                    networkManagerRemoveItem -> listener.onResponseNetworkManagerRemoveItem(result, message)
                    networkManagerCartCounter -> listener.onResponseNetworkManagerCartCounter(result, message)
                    networkManagerReplaceQuantityCart -> listener.onResponseNetworkManagerReplaceQuantityCart(result, message)
                }
            } else {
                listener.onErrorGeneral(message)
            }
        } catch (e: Exception) {
            listener.onErrorGeneral("Error: ${e.message}")
        }
    }

    /**
     * The manager and error are passed to that request's own error callback unchanged, and
     * onErrorGeneral is never called from here.
     */
    private fun handleNetworkError(manager: NetworkManager, error: CustomError) {
        when (manager) {
            networkManagerProducts -> listener.onErrorNetworkManagerProducts(manager, error)
            networkManagerReplaceQuantityCart -> listener.onErrorNetworkManagerReplaceQuantityCart(manager, error)
            networkManagerSubCategoria -> listener.onErrorNetworkManagerSubCategoria(manager, error)
            networkManagerSubSubCategoria -> listener.onErrorNetworkManagerSubSubCategory(manager, error)
            networkManagerAddItem -> listener.onErrorNetworkManagerAddItem(manager, error)
            networkManagerCalculate -> listener.onErrorNetworkManagerCalculate(manager, error)
            networkManagerRemoveItem -> listener.onErrorNetworkManagerRemoveItem(manager, error)
            networkManagerCartCounter -> listener.onErrorNetworkManagerCartCounter(manager, error)
        }
    }

    // 3. IMPLEMENTACIÓN DE MÉTODOS DE LA INTERFAZ

    override fun initNetworkManager() {
        // handleNetworkResult and handleNetworkError are reached only through
        // networkManagerListener, which is attached here. This must therefore run before any fetch
        // method for their replies to be dispatched. Calling it again just assigns the same object
        // again.
        networkManagerSubCategoria.listener = networkManagerListener
        networkManagerCalculate.listener = networkManagerListener
        networkManagerSubSubCategoria.listener = networkManagerListener
        networkManagerProducts.listener = networkManagerListener
        networkManagerAddItem.listener = networkManagerListener
        networkManagerRemoveItem.listener = networkManagerListener
        networkManagerReplaceQuantityCart.listener = networkManagerListener
        networkManagerCartCounter.listener = networkManagerListener
    }

    override fun fetchSubCategorias(categoriaId: String) {
        val parameters = JSONObject()
        // On a fresh JSONObject the key is absent, so accumulate stores the value just as put
        // would, and the body is {"id": categoriaId}.
        parameters.accumulate("id", categoriaId)
        networkManagerSubCategoria.dispatcherService(
            NetworkManager.urlSubCategorias,
            parameters
        )
    }

    override fun fetchSubSubCategorias(subCategoriaId: String) {
        val parameters = JSONObject()
        // The body has the same shape as in fetchSubCategorias; only the endpoint and manager
        // differ, and therefore the callbacks.
        parameters.accumulate("id", subCategoriaId)
        networkManagerSubSubCategoria.dispatcherService(
            NetworkManager.urlSubSubCategorias,
            parameters
        )
    }

    /**
     * This requests products: it uses urlProductos and networkManagerProducts, so its reply
     * arrives through the products callbacks. limit and page come from the caller, while the
     * filters and ids are read at call time, so a filter change takes effect on the next call.
     */
    @Throws(JSONException::class)
    override fun getSubSubCategory(limitProducts: Int, paginationProducts: Int) {
        val parameters = JSONObject()
        parameters.put("limit", limitProducts)
        parameters.put("page", paginationProducts)
        parameters.put("innerBranchId", User.branchOffice.innerBranchId)
        parameters.put("razonSocialId", User.razonSocial._id)
        parameters.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
        parameters.put("laboratorio", FilterService.laboratoryId)
        parameters.put("existencia", FilterService.exisRbtn)
        parameters.put("sort", FilterService.sort)
        parameters.put("fieldSort", FilterService.fieldSort)
        parameters.put("innerBranchId", User.branchOffice.innerBranchId)
        // parent_subcategoryId is the key that fetchProducts does not send.
        parameters.put("parent_subcategoryId", CategoryService.subcatego_principal_id)
        parameters.put("categoryId", CategoryService.catego_principal_id)
        parameters.put("sucursalId", User.branchOffice._id)

        networkManagerProducts.dispatcherService(
            NetworkManager.urlProductos,
            parameters
        )
    }

    override fun fetchCartCounter() {
        // The query is built by plain string interpolation with the values inserted as they are.
        // For example, with razonSocialId "R1", sucursalId "S1" and userId "U1", the request goes
        // to urlCartTotalAndPieces + "?razonSocialId=R1&sucursalId=S1&userId=U1".
        val parameters =
            "?razonSocialId=${User.razonSocial._id}&sucursalId=${User.branchOffice._id}&userId=${User._id}"
        networkManagerCartCounter.dispatcherGETService(
            NetworkManager.urlCartTotalAndPieces + parameters
        )
    }

    override fun calculate() {
        // This is the same query as in fetchCartCounter but without userId, and the reply comes
        // back through the Calculate callbacks.
        val parameters =
            "?razonSocialId=${User.razonSocial._id}&sucursalId=${User.branchOffice._id}"
        networkManagerCalculate.dispatcherGETService(
            NetworkManager.urlGetCart + parameters
        )
    }

    /**
     * Apart from omitting parent_subcategoryId, this builds the same body as getSubSubCategory and
     * shares its endpoint and manager, so both report through onResponseNetworkManagerProducts or
     * onErrorNetworkManagerProducts.
     */
    override fun fetchProducts(limitProducts: Int, paginationProducts: Int) {
        val parameters = JSONObject()
        parameters.put("limit", limitProducts)
        parameters.put("existencia", FilterService.exisRbtn)
        parameters.put("sort", FilterService.sort)
        parameters.put("fieldSort", FilterService.fieldSort)
        parameters.put("page", paginationProducts)
        parameters.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
        parameters.put("laboratorio", FilterService.laboratoryId)
        parameters.put("innerBranchId", User.branchOffice.innerBranchId)
        parameters.put("razonSocialId", User.razonSocial._id)
        parameters.put("categoryId", CategoryService.catego_principal_id)
        parameters.put("sucursalId", User.branchOffice._id)

        networkManagerProducts.dispatcherService(
            NetworkManager.urlProductos,
            parameters
        )
    }

    /**
     * quantity and sku are sent unchanged as quantity and no_sap, the remaining ids are read from
     * User at call time, and ofertaLoteId is always sent as an empty string.
     */
    override fun fetchItemAdd(quantity: Int, sku: String) {
        val parameters = JSONObject()
        parameters.put("no_sap", sku)
        parameters.put("innerBranchId", User.branchOffice.innerBranchId)
        parameters.put("userId", User._id)
        parameters.put("razonSocialId", User.razonSocial._id)
        parameters.put("sucursalId", User.branchOffice._id)
        parameters.put("quantity", quantity)
        parameters.put("ofertaLoteId", "")

        networkManagerAddItem.dispatcherService(
            NetworkManager.urlAddProCart,
            parameters
        )
    }

    /**
     * This sends the same body as fetchItemAdd, but to urlRemoveProductCart through its own
     * manager, so only the endpoint and callbacks differ.
     */
    override fun fetchItemRemove(quantity: Int, sku: String) {
        val parameters = JSONObject()
        parameters.put("no_sap", sku)
        parameters.put("innerBranchId", User.branchOffice.innerBranchId)
        parameters.put("userId", User._id)
        parameters.put("razonSocialId", User.razonSocial._id)
        parameters.put("sucursalId", User.branchOffice._id)
        parameters.put("quantity", quantity)
        parameters.put("ofertaLoteId", "")

        networkManagerRemoveItem.dispatcherService(
            NetworkManager.urlRemoveProductCart,
            parameters
        )
    }

    /**
     * Unlike add and remove, the body has no ofertaLoteId key, and the reply comes back through
     * the ReplaceQuantityCart callbacks.
     */
    override fun fetchItemReplace(quantity: Int, sku: String) {
        val parameters = JSONObject()
        parameters.put("no_sap", sku)
        parameters.put("innerBranchId", User.branchOffice.innerBranchId)
        parameters.put("userId", User._id)
        parameters.put("razonSocialId", User.razonSocial._id)
        parameters.put("sucursalId", User.branchOffice._id)
        parameters.put("quantity", quantity)

        networkManagerReplaceQuantityCart.dispatcherService(
            NetworkManager.urlReplaceQuantityCart,
            parameters
        )
    }
}
