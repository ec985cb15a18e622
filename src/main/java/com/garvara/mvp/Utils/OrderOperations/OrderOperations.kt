/*
 * Declares fetching one page of orders, which may throw a JSONException.
 */
package com.garvara.mvp.Utils.OrderOperations

import org.json.JSONException

interface OrderOperations {
    @Throws(JSONException::class)
    fun getPedidos(paginationProducts: Int, limitProducts: Int)
}
