/*
 * Lists what the cart presenter needs from its screen: navigation into the payment flows, progress
 * and message display, analytics events, and the product list that it keeps as a data source and
 * refreshes through an adapter.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Views

import com.garvara.Models.Product
import org.json.JSONException

interface CarritoView {
    fun goToEfectivoPay()
    fun openPaymentMethod()
    @Throws(JSONException::class)
    fun centerWithOpenpay()
    /**
     * Defaults to true; the presenter passes false after an item is added.
     */
    fun calculate( reloadRecyclerViewEnabled: Boolean = true)
    fun handleAfterRemoveAction()
    fun SnackBarError(message : String)
    fun Alert(message : String)
    fun addCartAnalytics(id: String, name: String,price : Float)
    fun removeCartAnalytics(id: String, name: String,price : Float)
    fun clearAddToCartData()
    fun updateValues()
    fun showProducts()
    fun hideProgressDialog()
    fun snackBarInfo(message: String)
    fun updateAdapter()
    fun setAdapterDataSource()
    fun setDataS(product :Product)
    fun dataSourceClear()
    fun showEmptyCart()
    fun enabledButton(isenabled : Boolean, txt : String,colorbtn : String)
    fun showProductVerificationDialog(produArrayEntities: ArrayList<String>)
    fun onGetDataSource() : ArrayList<Product>
    fun onSetDataSource(products : ArrayList<Product>)
}
