/*
 * Lists the operations the stock view calls on its presenter: setup, loading stock by list or
 * file, adding to cart, and errors.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Existencias.Presenters

import com.garvara.Models.Product

import java.util.ArrayList

interface ExistenciasPresenter {
    fun onCreate()
    fun updateView()
    fun productsExistenciaListas()
    fun productsCart(dataSource: ArrayList<Product>)
    fun productsExisCarga()
    fun showSnackBarError(message:String)
}
