/*
 * Presenter entry points; initialized must be called before loadSucursalDetail.
 */
package com.garvara.mvp.MisDirecciones.SucursalDetalle.Presenters

interface SucursalDetailPresenter {
    fun initialized()
    fun loadSucursalDetail(sucursalId: String)
}
