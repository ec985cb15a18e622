/*
 * Screen-facing actions, each forwarded to the model; onCreate attaches the model's network
 * listeners.
 */
package com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Presenters

import com.garvara.Models.ShoppingList

import java.util.ArrayList

interface ListaComprasPresenter {

    fun onCreate()

    fun getsLista()

    fun createLista(nombre: String)

    fun getsListasEli()

    fun removeListas(arrayListas: ArrayList<ShoppingList>)

}
