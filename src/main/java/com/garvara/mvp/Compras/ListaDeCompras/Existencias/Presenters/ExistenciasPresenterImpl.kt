/*
 * Connects the stock screen to the model. View actions call the model's fetch methods, and the
 * model calls back here as its listener. Success handlers close the progress dialog and fill up to
 * three view lists: in stock, out of stock, and not found in the uploaded file. Each list is
 * refreshed only when its array has entries. The add-to-cart reply either shows the first server
 * message and keeps the user here, or moves to the cart and finishes the screen.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Existencias.Presenters

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Models.ExistenciasModel
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Models.ExistenciasModelImpl
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Models.ExistenciasModelListener
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Views.ExistenciasView

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class ExistenciasPresenterImpl constructor(private val view:ExistenciasView, private val context: Context, private val activity: BaseActivity) : ExistenciasPresenter,ExistenciasModelListener {
    /**
     * The model gets this presenter as its listener, so every reply arrives through the overrides
     * below.
     */
    private val model:ExistenciasModel = ExistenciasModelImpl(context,activity,this)
    /**
     * Must run before any fetch, since it attaches the model's network listeners.
     */
    override fun onCreate(){model.initNetworkManager()}

    override fun updateView(){
        view.updateView()
    }
    //Function products to cart
    override fun productsCart(dataSource: ArrayList<Product>){
        // The progress dialog is dismissed by the add-products response or error handlers; an
        // empty list dismisses it in onNoProductsAvailable.
        view.showProgressDialog("Agregando productos a carrito de compras, por favor espera...")
        model.fetchProductsToCart(dataSource)
    }
    /**
     * No request was made for the empty list, so the dialog and the add button are restored here.
     */
    override fun onNoProductsAvailable(){
        view.dismissProgressDialog()
        view.onShowSnackBarError("No hay productos con existencia")
        view.enabledButton(true,"Agregar a carrito","#06B4CC")
    }
    override fun productsExistenciaListas(){
        model.fetchProductsExistenciaListas()
    }
    override fun productsExisCarga(){
        model.fetchProductsExisCarga()
    }
    /**
     * Every in-stock product starts with quantity 1. For example, 3 products with stock and none
     * without give three setDataSource calls and one adapter set and notify, while the second list
     * only gets updateDataSourceTwo.
     */
    @Throws(JSONException::class)
    override fun onResponseNetworkManagerProductsExistencia(result:JSONObject,message: String){
        view.dismissProgressDialog()
        val resultRequest = result.get_JSONObject("result")
        val ExistenciaArray = resultRequest.get_JSONArray("productsWithStock")
        val SinexistenciaArray = resultRequest.get_JSONArray("productsWithoutStock")

        view.updateDataSource()
        if (ExistenciaArray != null) {
            // A present but empty in-stock array calls updateVisibility; a null array skips both
            // branches.
            if (ExistenciaArray.length() > 0) {
                for (it in 0 until ExistenciaArray.length()) {
                    val product = ExistenciaArray.get_JSONObject(it)
                    val productobj = Product(product)
                    productobj.quantity = 1
                    view.setDataSource(productobj)
                }
                view.setAdapterDataSource()
                view.notifyDataChanged()
            } else view.updateVisibility()
        }

        view.updateDataSourceTwo()
        if (SinexistenciaArray != null && SinexistenciaArray.length() > 0) {

            for (it in 0 until SinexistenciaArray.length()) {
                val product = SinexistenciaArray.get_JSONObject(it)
                val productobj = Product(product)
                view.setDataSourceTwo(productobj)
            }
            view.setAdapterDataSourceTwo()
            view.notifyDataChangedTwo()
        }

    }
    /**
     * Works like the list reply, but the keys use underscores, the quantity comes from each
     * product's solicitud, and a third list takes products_not_found.
     */
    @Throws(JSONException::class)
    override fun onResponseNetworkManagerProductsExisCarga(result:JSONObject,message: String){
        view.dismissProgressDialog()
        val resultRequest = result.get_JSONObject("result")
        val ExistenciaArray = resultRequest.get_JSONArray("products_with_exist")
        val SinexistenciaArray = resultRequest.get_JSONArray("products_without_exist")
        val filenotfound = resultRequest.get_JSONArray("products_not_found")

        view.updateDataSource()
        if (ExistenciaArray != null) {
            if (ExistenciaArray.length() > 0) {
                for (it in 0 until ExistenciaArray.length()) {
                    val product = ExistenciaArray.get_JSONObject(it)
                    val productobj = Product(product)
                    // A product with solicitud 12 is offered with quantity 12.
                    productobj.quantity = productobj.solicitud
                    view.setDataSource(productobj)
                }
                view.setAdapterDataSource()
                view.notifyDataChanged()
            } else view.updateVisibility()
        }

        view.updateDataSourceTwo()
        if (SinexistenciaArray != null && SinexistenciaArray.length() > 0) {

            for (it in 0 until SinexistenciaArray.length()) {
                val product = SinexistenciaArray.get_JSONObject(it)
                val productobj = Product(product)
                view.setDataSourceTwo(productobj)
            }
            view.setAdapterDataSourceTwo()
            view.notifyDataChangedTwo()
        }

        view.updateDataSourceTree()
        if (filenotfound != null && filenotfound.length() > 0) {

            for (it in 0 until filenotfound.length()) {
                val product = filenotfound.get_JSONObject(it)
                val productobj = Product(product)
                view.setDataSourceTree(productobj)
            }
            view.setAdapterDataSourceTree()
            view.notifyDataChangedTree()
        }
    }
    /**
     * Any returned message blocks the move to the cart and only the first is shown, so two
     * messages show just messages[0].
     */
    @Throws(JSONException::class)
    override fun onResponseNetworkManagerAddProducts(result:JSONObject,message: String){
        view.updatemensajes()
        view.dismissProgressDialog()
        val resultRequest = result.get_JSONObject("result")
        val MessagesArray = resultRequest.get_JSONArray("messages")

        // If messages is null, nothing runs after the dialog dismissal, so the add button is not
        // re-enabled here.
        if (MessagesArray != null) {
            if (MessagesArray.length() > 0) {
                view.showCustomAlertMessage(MessagesArray.get(0)
                    .toString())
                view.enabledButton(true,"Agregar a carrito", "#06B4CC")
            } else if (MessagesArray.length() == 0) {
                view.CartService()
                view.navigateToCartActivity()
                view.enabledButton(true, "Agregar a carrito", "#06B4CC")
                view.finishActivity()
            }
        }
    }
    override fun onErrorNetworkManagerProductsExistencia(manager: NetworkManager, error: CustomError){
        view.dismissProgressDialog()
        view.onShowSnackBarError("Lo sentimos, no se pudieron obtener productos con existencia. ${error.errorMessage}")
    }
    override fun onErrorNetworkManagerProductsExisCarga(manager: NetworkManager, error: CustomError){
        // Unlike the list error, a failed file load also calls updateVisibility.
        view.updateVisibility()
        view.dismissProgressDialog()
        view.onShowSnackBarError("Error al cargar productos desde archivo: ${error.errorMessage}")
    }
    /**
     * Re-enables the add button so the user can retry.
     */
    override fun onErrorNetworkManagerAddProducts(manager: NetworkManager, error: CustomError){
        view.dismissProgressDialog()
        view.onShowSnackBarError("Lo sentimos, no se pudieron agregar estos productos a carrito de compra. ${error.errorMessage}")
        view.enabledButton(true,"Agregar a carrito","#06B4CC")
    }
    /**
     * The model reaches this when a reply's status code is not success.
     */
    override fun showSnackBarError(message:String){
        view.dismissProgressDialog()
        view.onShowSnackBarError(message)
    }
}
