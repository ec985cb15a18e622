/*
 * Contract for the model that sets up networking and requests an order's status.
 */
package com.garvara.mvp.Compras.Estatus.Models

interface EstatusModel {
    fun initNetworkManager()
    fun getStatus(orderId : String)
}
