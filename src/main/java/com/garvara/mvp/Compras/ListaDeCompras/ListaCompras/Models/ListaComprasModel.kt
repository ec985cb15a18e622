/*
 * Declares the model operations: listener setup, two list fetches, creating one list and deleting
 * several.
 */
package com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Models

import com.garvara.Models.ShoppingList

import java.util.ArrayList

interface ListaComprasModel {

    fun initNetworkManager()

    fun fetchLista()

    fun addLista(nombre: String)

    fun fetchListasEli()

    fun deleteListas(arrayListas: ArrayList<ShoppingList>)

}
