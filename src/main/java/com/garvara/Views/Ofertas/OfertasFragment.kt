/*
 * Shows the offers screen: it inflates fragment_ofertas and, once the host activity is created,
 * shows the cart piece count, gets the analytics instance, wires the click listeners and sets the
 * header. The taps open product search, OffersActivity with a typeOffer extra, the drawer of a
 * MainActivity host, or the cart. The cart count is re-read from CartService on resume and in
 * loadData. loadData reads analytics, so it must run only after onActivityCreated has assigned it.
 */
package com.garvara.Views.Ofertas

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
import com.garvara.Services.CartService
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class OfertasFragment : BaseFragment() {

    /**
     * Assigned in onActivityCreated; calling loadData before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analytics: FirebaseAnalytics
    var comesFromPreventista = false
    var firstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ofertas, container, false)
    }

    /**
     * requireView works here because onCreateView has already returned the inflated view;
     * listeners are wired before loadViews sets the header text.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().apply {
            // The ?. skips the assignment when the layout has no cartTV, instead of throwing.
            findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()
        }
        analytics = Firebase.analytics
        loadListeners()
        loadViews()
    }

    /**
     * Re-reading the count on resume lets changes made in another screen, such as the cart, show
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        requireView().apply {
            findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()
        }
    }

    fun loadData() {
        requireView().apply {
            findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()
        }

        // Logs a screen_view event named "Offers" on every loadData call, not just the first.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Offers")
        }

        // The flag flips only once; later calls leave it false.
        if (firstLoad) {
            firstLoad = false
        }
    }

    fun loadListeners() {
        requireView().apply {
            findViewById<TextView>(R.id.nav_header_txt)?.setOnClickListener { startActivity(Intent(activity, SearchProducts::class.java)) }
            findViewById<LinearLayout>(R.id.searchBar)?.setOnClickListener { startActivity(Intent(activity, SearchProducts::class.java)) }
            findViewById<Button>(R.id.searchBtn)?.setOnClickListener { startActivity(Intent(activity, SearchProducts::class.java)) }
            // The three offer rows each open OffersActivity, differing only in the typeOffer
            // extra: "LOTE", "PRICING" or "VOLUME".
            findViewById<LinearLayout>(R.id.descLote)?.setOnClickListener {
                val intent = Intent(activity, OffersActivity::class.java)
                intent.putExtra("typeOffer", "LOTE")
                startActivity(intent)
            }
            findViewById<LinearLayout>(R.id.descPrecio)?.setOnClickListener {
                val intent = Intent(activity, OffersActivity::class.java)
                intent.putExtra("typeOffer", "PRICING")
                startActivity(intent)
            }
            findViewById<LinearLayout>(R.id.descCorrugado)?.setOnClickListener {
                val intent = Intent(activity, OffersActivity::class.java)
                intent.putExtra("typeOffer", "VOLUME")
                startActivity(intent)
            }
            findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
                // The as? cast yields null for any other host, so the tap then does nothing.
                val mainActivity = activity as? MainActivity
                mainActivity?.openDrawer()
            }
            findViewById<RelativeLayout>(R.id.rightNavView)?.setOnClickListener { startActivity(Intent(activity, CarritoActivity::class.java)) }
        }
    }

    fun loadViews() {
        requireView().apply {
            // Unlike the cart count, these lookups have no ?., so the layout must contain
            // nav_header_image and nav_header_txt or this throws.
            findViewById<ImageView>(R.id.nav_header_image).visibility = View.GONE
            findViewById<TextView>(R.id.nav_header_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.nav_header_txt).text = "Ofertas"
            findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()
        }
    }
}
