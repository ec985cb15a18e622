/*
 * Receives results from OffersModelImpl: one success callback per operation, each with the full
 * response and its status message, and onError with a message prefixed by "Error: ".
 */
package com.garvara.mvp.Ofertas.OffersActivity.Models

import org.json.JSONObject

interface OffersModelListener {
    fun onProductsLoaded(result: JSONObject, message: String)
    fun onItemAdded(result: JSONObject, message: String)
    fun onItemRemoved(result: JSONObject, message: String)
    fun onCartCounterUpdated(result: JSONObject, message: String)
    fun onProductQuantityReplaced(result: JSONObject, message: String)
    fun onCalculateCompleted(result: JSONObject, message: String)
    fun onError(message: String)
}
