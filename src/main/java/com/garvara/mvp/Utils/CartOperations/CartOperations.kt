/*
 * Cart actions by product code: add, remove, or set a quantity.
 */
package com.garvara.mvp.Utils.CartOperations

interface CartOperations {

    fun addItem(quantity: Int, sku: String)
    fun removeItem(quantity: Int, sku: String)
    fun replaceProductQuantity(quantity: Int, sku: String , ofertaLoteId:String)

}
