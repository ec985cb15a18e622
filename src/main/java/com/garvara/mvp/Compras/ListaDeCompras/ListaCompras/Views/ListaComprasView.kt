/*
 * Contract the shopping-lists presenter uses to drive ListaCompras: clear, fill and refresh two
 * list sources, toggle visibility, close the progress dialog and report errors.
 */
package com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Views

import com.garvara.Models.ShoppingList

import org.json.JSONObject

interface ListaComprasView {

    fun reloadRecyclerView()

    fun onResponseDeleteShoppingList(result: JSONObject, message: String)

    fun clearDataSource()

    fun clearDataSourceTwo()

    fun clearArrayListas()

    fun dismissProgressDialog()

    fun updateViewDelete(isVisible: Boolean)

    fun updateVisibility(isVisible: Boolean)

    fun notifyDataChanged()

    fun notifyDataChangedTwo()

    fun setDataSource(lista: ShoppingList)

    fun setDataSourceTwo(lista: ShoppingList)

    fun setAdapterDataSource()

    fun setAdapterDataSourceTwo()

    fun onShowSnackBarError(message: String)

    /**
     * Only clears the delete-mode flag.
     */
    fun setSelectd();

}
