/*
 * Declares the calls the cart screen makes into its presenter: network setup, stock and
 * payment-center checks, cart totals, per-product quantity changes and deletion, and the
 * forwarding of alerts, errors and dialogs.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Presenters

import com.garvara.Models.Product
import org.json.JSONException

interface CarritoPresenter {

    fun initNetworkManager()

    fun loadVerifyProduct()
    @Throws(JSONException::class)
    fun loadCenterOpenpay()
    fun deleteCartShopping()
    fun getCalculate()

    fun loadReplaceProductQuantity(quantity:Int,sku:String,ofertaLoteId:String)
    fun getMinusPressed(product: Product)
    fun getDeletePressed(product: Product)
    fun getPlusPressed(product: Product)

    fun sendAlert(message:String)
    fun sendError(message:String)

    fun hideDialog()

}
