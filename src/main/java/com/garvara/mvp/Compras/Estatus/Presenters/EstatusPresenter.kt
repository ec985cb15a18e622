package com.garvara.mvp.Compras.Estatus.Presenters

import org.json.JSONObject

/**
 * Presenter contract for the order status screen; initNetworkManager sets up networking.
 */
interface EstatusPresenter{
    fun onCreate()
    fun initNetworkManager()
    fun loadStatus()
    fun handleNetworkResponse(result: JSONObject)
}
