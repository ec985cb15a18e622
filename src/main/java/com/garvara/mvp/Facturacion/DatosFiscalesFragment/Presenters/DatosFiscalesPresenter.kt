/*
 * Contract the fragment drives: onCreate prepares networking, loadRazonesSociales starts a fetch
 * and onRazonSocialClicked opens a detail screen, while the response and error methods mirror the
 * model listener's callbacks.
 */
package com.garvara.mvp.Facturacion.DatosFiscalesFragment.Presenters

import com.garvara.Models.RazonSocial

import org.json.JSONException
import org.json.JSONObject

/**
 * Presenter interface to define methods associated to DatosFiscalesFragment
 *
 */
interface DatosFiscalesPresenter {
    fun initNetworkManager()
    fun loadRazonesSociales(email: String)
    fun onRazonSocialClicked(razonSocial: RazonSocial)
    @Throws(JSONException::class)
    fun onResponseNetworkManagerRazones(result: JSONObject, message: String)
    fun onError(message: String)
    fun onshowSnackBarError(errorMessages: String)
    fun onCreate()
}
