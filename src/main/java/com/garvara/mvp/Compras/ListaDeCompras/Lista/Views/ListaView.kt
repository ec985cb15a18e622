/*
 * Methods through which the Lista presenter drives this screen: loading, clearing, refilling and
 * redrawing the main and delete product lists, the progress dialog, errors and the layout shown.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Lista.Views

import com.garvara.Models.Product

interface ListaView {
    fun getProducts()
    fun reloadRecyclerView()
    fun clearDataSource()
    fun setDataSource(product: Product)
    fun setAdapterDataSource()
    fun notifyDataChanged()
    fun clearDataSourceTwo()
    fun setDataSourceTwo(product: Product)
    fun setAdapterDataSourceTwo()
    fun notifyDataChangedTwo()
    fun showProgressDialog(message: String)
    fun dismissProgressDialog()
    fun showEmptyProductList()
    fun showProductList()
    fun showError(message: String)
}
