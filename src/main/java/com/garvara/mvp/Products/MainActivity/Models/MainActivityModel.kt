/*
 * Contract for the main screen's model: network setup plus three server requests.
 */
package com.garvara.mvp.Products.MainActivity.Models

interface MainActivityModel {
    fun initNetworkManager()
    fun updateDevice()
    fun fetchCheckAppVersion()
    fun fetchRazonesSociales()
}
