package com.garvara.mvp.Facturacion.DatosFiscalesFragment.Models

/**
 * Model interface to define methods associated to DatosFiscalesFragment
 *
 */
interface DatosFiscalesModel {
    /**
     * Must run before fetchRazonesSociales; until then the fetch has no manager and does nothing.
     */
    fun initNetworkManager()
    fun fetchRazonesSociales(email: String)
}
