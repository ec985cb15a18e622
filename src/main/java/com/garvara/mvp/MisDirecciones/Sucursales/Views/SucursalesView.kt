/*
 * Operations the presenter uses to refill the branch list and clear loading indicators.
 */
package com.garvara.mvp.MisDirecciones.Sucursales.Views

import com.garvara.Models.BranchOffice

interface SucursalesView {
    fun setDataSource(branchOffice: BranchOffice)
    fun clearDataSource()
    fun notifyDataChanged()
    fun setRazonesSwipeRefresh()
    fun dismissProgressDialog()
}
