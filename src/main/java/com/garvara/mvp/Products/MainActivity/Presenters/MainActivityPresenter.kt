/*
 * Actions the main screen's view asks its presenter to start.
 */
package com.garvara.mvp.Products.MainActivity.Presenters

interface MainActivityPresenter {
    fun initializeNetworkManager()
    fun loadOnResume()
    fun loadCheckAppVersion()
    fun loadRazonesSociales()
}
