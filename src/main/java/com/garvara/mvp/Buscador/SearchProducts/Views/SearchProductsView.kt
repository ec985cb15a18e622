/*
 * Declares what a product-search screen provides to the code that drives it: barcode and SKU
 * lookups, a paged product list with its own data source and adapter, spelling candidates, cart
 * counter updates, and progress and error feedback.
 */
package com.garvara.mvp.Buscador.SearchProducts.Views

import android.content.Intent

import com.garvara.Models.Product

interface SearchProductsView {

        //Products methods
        fun getProductByBarCode(code: String)
        fun setCounterResults(counter: String)
        fun addCartAnalytics (id: String, name:String, price: Float)
        fun getIntentStringExtra(key: String): String?
        fun getProductBySKU(sku:String, cantidad:String)
        fun showProductsSection(visible: Boolean)
        fun startBarcodeScan()
        fun loadAdapter()
        /**
         * Mutable, so callers can both read and advance the pagination position through the view.
         */
        var onPaginationProducts: Int
        val onWord: String?
        fun getProductFromDataSource(index: Int): Product
        fun addProductToDataSource(product: Product)
        fun dataSourceProductosSize(): Int
        fun notifyCandidatesAdapter()
        fun getOnLimitProducts(): Int
        fun setOnLimitProduct(limitProducts: Int)
        fun setOnWord (word: String)
        fun setProductsSearchSwipeRefresh(isRefreshing: Boolean)
        fun getOnfromScannView(): Boolean
        fun setOnFromScannView(_FromScannView: Boolean)
        fun setMoreProductsAvailable(available: Boolean)
        fun setIsLoadingMoreProducts(isLoading: Boolean)
        fun hideQuisisteDecirView()
        fun addCandidate(candidato: String)
        fun showProductBySKU(articuloSKU:String, cantidad:String)

        fun navigateToProductDetail(sku: String)
        fun showProgressDialog(title: String)
        fun hideProgressDialog()
        fun showError(errorMessage: String)
        fun updateCartCounter(pieces: Int)

    /// Error Views
    fun showErrorSnackBar(message : String)
    fun updateError()

        /**
         * Takes the request code, result code and optional Intent of an activity result, the same
         * arguments as Android's onActivityResult.
         */
        fun onActivityResultFallback(requestCode: Int, resultCode: Int, data: Intent?)
    }
