/*
 * Drives the offers screen: it inflates its layout, builds a presenter around itself once the host
 * activity exists, and then carries out that presenter's commands through OfertasView. The
 * presenter is handed this fragment, loadData and loadListeners run in that order, and every later
 * resume is forwarded to it. Every view method and getter goes through the root view with !!, so
 * they may only be used while the fragment's view exists. A layout id that is not found yields
 * null, which the safe calls or the nullable getters pass on instead of failing.
 */
package com.garvara.mvp.Ofertas.OfertasFragment.Views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.garvara.BaseFragment
import com.garvara.R
import com.garvara.mvp.Buscador.SearchProducts.Views.SearchProductsActivity
import com.garvara.mvp.Ofertas.OfertasFragment.Presenters.OfertasPresenter
import com.garvara.mvp.Ofertas.OfertasFragment.Presenters.OfertasPresenterImpl
import com.garvara.mvp.Ofertas.OffersActivity.Views.OffersActivity
import com.garvara.mvp.Products.MainActivity.Views.MainActivity

class OfertasFragment : BaseFragment(), OfertasView {

    /**
     * Assigned in onActivityCreated, which the fragment lifecycle runs before onResume, so the
     * forwarding in onResume finds it initialized.
     */
    private lateinit var presenter: OfertasPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ofertas, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter gets this fragment as its view, so anything it asks for comes back through
        // the overrides below.
        presenter = OfertasPresenterImpl(this)
        // loadData is called before loadListeners, and both run on each onActivityCreated,
        // including after a view is recreated.
        presenter.loadData()
        presenter.loadListeners()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun displayCartItems(count: Int) {
        // The count is shown as plain digits; for example, 3 becomes "3".
        view!!.findViewById<TextView>(R.id.cartTV)?.text = count.toString()
    }

    override fun navigateToSearchProducts() {
        val intent = Intent(activity, SearchProductsActivity::class.java)
        startActivity(intent)
    }

    override fun navigateToOffersActivity(typeOffer: String) {
        val intent = Intent(activity, OffersActivity::class.java)
        // The offer type travels under the extra key "typeOffer", and the receiving screen has to
        // read that same key.
        intent.putExtra("typeOffer", typeOffer)
        startActivity(intent)
    }

    /**
     * Does nothing when the host is not a MainActivity, because the safe cast yields null.
     */
    override fun openDrawer() {
        (activity as? MainActivity)?.openDrawer()
    }

    override fun setNavHeaderTitle(title: String) {
        view!!.findViewById<TextView>(R.id.nav_header_txt)?.text = title
    }

    override fun hideNavHeaderImage() {
        view!!.findViewById<ImageView>(R.id.nav_header_image)?.visibility = View.GONE
    }

    override fun showNavHeaderText() {
        view!!.findViewById<TextView>(R.id.nav_header_txt)?.visibility = View.VISIBLE
    }

    /**
     * Each getter runs findViewById again on every read with no caching, and callers receive a
     * plain View whatever widget type the lookup uses.
     */
    override val navHeaderTxt: View?
        get() = view!!.findViewById<TextView>(R.id.nav_header_txt)

    override val searchBar: View?
        get() = view!!.findViewById<LinearLayout>(R.id.searchBar)

    override val searchBtn: View?
        get() = view!!.findViewById<Button>(R.id.searchBtn)

    override val descLote: View?
        get() = view!!.findViewById<LinearLayout>(R.id.descLote)

    override val descPrecio: View?
        get() = view!!.findViewById<LinearLayout>(R.id.descPrecio)

    override val descCorrugado: View?
        get() = view!!.findViewById<LinearLayout>(R.id.descCorrugado)

    override val leftNavView: View?
        get() = view!!.findViewById<RelativeLayout>(R.id.leftNavView)

    override val rightNavView: View?
        get() = view!!.findViewById<RelativeLayout>(R.id.rightNavView)
}
