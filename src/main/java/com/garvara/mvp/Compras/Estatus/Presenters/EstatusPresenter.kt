package com.garvara.mvp.Compras.Estatus.Presenters

import org.json.JSONObject

/**
 * Presenter contract for the order status screen; getAdapter sets up networking.
 */
interface EstatusPresenter{
    fun onCreate()
    fun getAdapter()
    fun loadStatus()
    fun handleNetworkResponse(result: JSONObject)
}
