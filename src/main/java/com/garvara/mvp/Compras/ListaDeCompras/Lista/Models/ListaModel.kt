/*
 * Declares the network operations the list presenter asks of its model. ListaModelImpl attaches
 * its reply handling only in initNetworkManager, so that call comes first.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Lista.Models

import com.garvara.Models.Product

import java.util.ArrayList

import org.json.JSONArray

interface ListaModel {
    fun initNetworkManager ()
    fun fetchProducts()
    fun fetchProductsEli()
    fun deleteProductos(productsArray: ArrayList<Product>, deleteProdList: JSONArray)
}
