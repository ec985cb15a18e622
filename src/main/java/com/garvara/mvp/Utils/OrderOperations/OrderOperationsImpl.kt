/*
 * Builds a JSON request for one page of orders, sorted descending, and hands it to the network
 * manager together with the orders endpoint. The branch and user ids are read from User's shared
 * members, not from the constructor's user.
 */
package com.garvara.mvp.Utils.OrderOperations

import com.garvara.Models.User
import com.garvara.Networking.NetworkManager
import org.json.JSONException
import org.json.JSONObject

class OrderOperationsImpl(
    private val networkManager: NetworkManager?,
    private val user: User
) : OrderOperations {

    @Throws(JSONException::class)
    override fun getPedidos(paginationProducts: Int, limitProducts: Int) {
        val obj = JSONObject()
        obj.put("innerBranchId", User.branchOffice.innerBranch_id)
        obj.put("limit", limitProducts)
        obj.put("skip", paginationProducts)
        obj.put("sort", "DESC")
        obj.put("userId", User._id)
        // With a null manager the request object is built but never sent.
        networkManager?.dispatcherService(NetworkManager.urlPedidos, obj)
    }
}
