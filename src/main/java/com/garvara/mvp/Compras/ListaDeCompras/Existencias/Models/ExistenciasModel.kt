/*
 * Declares the four operations the stock screen's model offers: network setup, add to cart, list
 * stock and file stock.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Existencias.Models

import com.garvara.Models.Product

import java.util.ArrayList

interface ExistenciasModel {
    fun  initNetworkManager()
    fun fetchProductsToCart(dataSource: ArrayList<Product>)
    fun fetchProductsExistenciaListas()
    fun fetchProductsExisCarga()
}
