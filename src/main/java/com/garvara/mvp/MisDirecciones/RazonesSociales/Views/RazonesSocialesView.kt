/*
 * Callbacks the presenter uses to edit and refresh the list and to clear loading indicators.
 */
package com.garvara.mvp.MisDirecciones.RazonesSociales.Views

import com.garvara.Models.RazonSocial

interface RazonesSocialesView {
    fun setRazonesSwipeRefresh()
    fun dismissProgressDialog()
    fun showError(message: String)
    fun clearDataSource()
    fun setDataSource(razonSocial: RazonSocial)
    fun notifyDataChanged()
}
