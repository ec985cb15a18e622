/*
 * Drives the offers screen. loadListeners attaches click handlers to the view elements that exist,
 * and each handler asks the view to open product search, open the drawer, or open the offers
 * activity with a category string. onResume and loadData show the CartService piece count, and
 * loadData also logs a screen-view analytics event.
 */
package com.garvara.mvp.Ofertas.OfertasFragment.Presenters

import com.garvara.Services.CartService
import com.garvara.mvp.Ofertas.OfertasFragment.Views.OfertasView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class OfertasPresenterImpl(private val view: OfertasView) : OfertasPresenter {
    private var firstLoad = true
    private val analytics: FirebaseAnalytics = Firebase.analytics

    var comesFromPreventista = false

    override fun onResume() {
        // The count is read again on every resume, so changes made on other screens appear here.
        view.displayCartItems(CartService.pieces)
    }

    override fun loadListeners() {
        // Each target is nullable. If an element is null when this runs, it gets no handler and no
        // error is raised.
        view.navHeaderTxt?.setOnClickListener { onNavHeaderClicked() }
        view.searchBar?.setOnClickListener { onSearchBarClicked() }
        view.searchBtn?.setOnClickListener { onSearchBtnClicked() }
        view.descLote?.setOnClickListener { onDescLoteClicked() }
        view.descPrecio?.setOnClickListener { onDescPrecioClicked() }
        view.descCorrugado?.setOnClickListener { onDescCorrugadoClicked() }
        view.leftNavView?.setOnClickListener { onLeftNavViewClicked() }
        view.rightNavView?.setOnClickListener { onRightNavViewClicked() }
    }

    override fun loadData() {
        view.displayCartItems(CartService.pieces)
        val screenName = "Offers"
        // The event is logged on every loadData call with the screen name "Offers", not only on
        // the first load.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        if (firstLoad) {
            firstLoad = false
        }
    }

    override fun onNavHeaderClicked() {
        // The header text, the search bar and the search button all open the same product search.
        view.navigateToSearchProducts()
    }

    override fun onSearchBarClicked() {
        view.navigateToSearchProducts()
    }

    override fun onSearchBtnClicked() {
        view.navigateToSearchProducts()
    }

    override fun onDescLoteClicked() {
        // The string passed here is the only difference between the three discount buttons and the
        // right nav view: LOTE, PRICING, VOLUME and CAR.
        view.navigateToOffersActivity("LOTE")
    }

    override fun onDescPrecioClicked() {
        view.navigateToOffersActivity("PRICING")
    }

    override fun onDescCorrugadoClicked() {
        view.navigateToOffersActivity("VOLUME")
    }

    override fun onLeftNavViewClicked() {
        view.openDrawer()
    }

    override fun onRightNavViewClicked() {
        view.navigateToOffersActivity("CAR")
    }
}
