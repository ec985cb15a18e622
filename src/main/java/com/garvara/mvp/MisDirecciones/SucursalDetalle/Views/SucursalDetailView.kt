/*
 * Display operations the presenter calls once the sucursal reply or an error arrives.
 */
package com.garvara.mvp.MisDirecciones.SucursalDetalle.Views

import com.garvara.Models.BranchOffice

interface SucursalDetailView {
    fun setBranchOfficeName(name: String)
    fun setBranchOfficeAddress(branchOffice: BranchOffice)
    fun hideProgressDialog()
}
