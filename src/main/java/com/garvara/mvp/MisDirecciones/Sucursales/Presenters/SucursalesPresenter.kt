/*
 * Presenter contract: initialize first, then load branches for a razonSocialId.
 */
package com.garvara.mvp.MisDirecciones.Sucursales.Presenters

interface SucursalesPresenter {
    fun initialized()
    fun loadSucursales(razonSocialId: String)
}
