/*
 * Defines the contract between the offers logic and its screen: commands for the cart count,
 * navigation, the drawer and the nav header, plus nullable getters for layout elements so code
 * holding only this interface can reach them.
 */
package com.garvara.mvp.Ofertas.OfertasFragment.Views

import android.view.View

interface OfertasView {

    fun displayCartItems(count: Int)
    fun navigateToSearchProducts()
    fun navigateToOffersActivity(typeOffer: String)
    fun openDrawer()
    fun setNavHeaderTitle(title: String)
    fun hideNavHeaderImage()
    fun showNavHeaderText()

    // Getters para las vistas
    val navHeaderTxt: View?
    val searchBar: View?
    val searchBtn: View?
    val descLote: View?
    val descPrecio: View?
    val descCorrugado: View?
    val leftNavView: View?
    val rightNavView: View?
}
