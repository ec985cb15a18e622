/*
 * Operations the list screen calls on its presenter. onCreate must come first, because it attaches
 * the model's network listener.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Lista.Presenters

import com.garvara.Models.Product

import java.util.ArrayList

import org.json.JSONArray

interface ListaPresenter {
    fun onCreate()
    fun getsProducts()
    fun getsProductsEli()
    fun eliminaProductos(productsArray:ArrayList<Product>, deleteProdList:JSONArray)
}
