/*
 * Data-layer contract for the product search screen. The fetch and cart methods start requests,
 * and their results come back to a listener that is told which NetworkManager finished. The is…
 * methods let that listener tell the managers apart, and three of the managers are exposed through
 * getters. In the implementation, initNetworkManagers attaches the response listener, so it has to
 * run before any fetch.
 */
package com.garvara.mvp.Buscador.SearchProducts.Models

import android.content.Context
import com.garvara.Networking.NetworkManager
import org.json.JSONObject

interface SearchProductsModel {
    fun initNetworkManagers(context: Context)

    fun fetchCartCounter()
    fun fetchCalculate()
    fun fetchProducts(url: String, params: JSONObject)
    fun fetchProductByBarCode(code: String)
    fun fetchProductBySKU(sku: String, cantidad: String)
    fun addItemToCart(quantity: Int, sku: String)
    fun removeItem(quantity: Int, sku: String)
    fun replaceProductQuantity(quantity: Int, sku: String)


    // Verification methods for NetworkManagers
    fun isNetworkManagerProduct(manager: NetworkManager): Boolean
    fun isNetworkManagerAddItem(manager: NetworkManager): Boolean
    fun isNetworkManagerCartCounter(manager: NetworkManager): Boolean
    fun isNetworkManagerProducts(manager: NetworkManager): Boolean
    fun isNetworkManagerRemoveItem(manager: NetworkManager): Boolean
    fun isNetworkManagerReplaceQuantityCart(manager: NetworkManager): Boolean
    fun isNetworkManagerCalculate(manager: NetworkManager): Boolean

    // Getter methods for NetworkManagers
    fun getNetworkManagerProducts(): NetworkManager
    fun getNetworkManagerRemoveItem(): NetworkManager
    fun getNetworkManagerReplaceQuantityCart(): NetworkManager
}
