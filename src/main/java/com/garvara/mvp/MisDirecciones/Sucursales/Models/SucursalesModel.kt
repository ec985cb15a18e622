/*
 * Model contract: prepare the network manager, then request branches per razonSocialId.
 */
package com.garvara.mvp.MisDirecciones.Sucursales.Models

interface SucursalesModel{
    fun initNetworkManager()
    fun fetchSucursales(razonSocialId: String)
}
