/*
 * Declares the hooks a presenter uses to drive the stock screen. Three parallel groups (plain, Two
 * and Tree) each take Product objects, then rebuild and refresh a separate data source. Progress
 * dialogs, errors, button state, navigation and finishing the activity have their own hooks.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Existencias.Views

import com.garvara.Models.Product

interface ExistenciasView {

	fun CartService()
	fun showCustomAlertMessage (message: String)
	fun setAdapterDataSource()
	fun setAdapterDataSourceTwo()
	fun notifyDataChanged()
	fun notifyDataChangedTwo()
	fun updateVisibility()
	fun finishActivity ()

	fun setDataSource(producto: Product)
	fun updateDataSource()
	fun setDataSourceTwo(productTwo: Product)
	fun updateDataSourceTwo()

	fun enabledButton(isEnabled: Boolean, text: String, color: String)
	fun showProgressDialog(message: String)
	fun dismissProgressDialog()
	fun onShowSnackBarError (message: String)

	fun navigateToCartActivity()
    fun updateView()
    fun updatemensajes()


	fun setAdapterDataSourceTree()
	fun notifyDataChangedTree()
	fun setDataSourceTree(productTree: Product)
	fun updateDataSourceTree()

}
