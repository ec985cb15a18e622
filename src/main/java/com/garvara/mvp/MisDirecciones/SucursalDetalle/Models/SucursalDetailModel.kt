/*
 * Declares the model's two steps for the presenter: set up the network manager, then fetch one
 * sucursal by id.
 */
package com.garvara.mvp.MisDirecciones.SucursalDetalle.Models

interface SucursalDetailModel {
    fun initNetworkManager()
    fun fetchSucursalDetail(sucursalId: String)
}
