/*
 * Presenter contract for the offers screen: resume and data loading, click-listener setup, and one
 * handler per clickable view.
 */
package com.garvara.mvp.Ofertas.OfertasFragment.Presenters

interface OfertasPresenter {
    fun onResume()
    fun loadListeners()
    fun loadData()
    fun onNavHeaderClicked()
    fun onSearchBarClicked()
    fun onSearchBtnClicked()
    fun onDescLoteClicked()
    fun onDescPrecioClicked()
    fun onDescCorrugadoClicked()
    fun onLeftNavViewClicked()
    fun onRightNavViewClicked()
}
