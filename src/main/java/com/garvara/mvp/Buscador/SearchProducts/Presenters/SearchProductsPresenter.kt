/*
 * Declares what a product-search screen can ask of its presenter: barcode scanning and its
 * activity result, paged product loading, cart counting and recalculation, and adding, removing or
 * replacing item quantities by SKU.
 */
package com.garvara.mvp.Buscador.SearchProducts.Presenters

import android.content.Intent

interface SearchProductsPresenter {
    fun initialize()
    fun loadActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun initiateBarcodeScan()
    fun loadCartCounter()
    fun getLoadVars()
    fun loadProductByBarCode(code: String)
    fun loadCalculate()
    fun loadProductBySKU(sku: String, cantidad: String)
    fun loadProducts()
    fun loadAddItem(quantity: Int, sku: String)
    fun loadRemoveItem(quantity: Int, sku: String)
    fun loadReplaceProductQuantity(quantity: Int, sku: String)
}
