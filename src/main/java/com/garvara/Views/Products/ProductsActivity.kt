/*
 * Hosts the product tabs screen. It logs a screen view under Products_Search, then places a
 * TabsFragment, flagged as coming from the preventista flow, into R.id.productsLayout.
 */
package com.garvara.Views.Products

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.garvara.BaseActivity
import com.garvara.BaseFragment
import com.garvara.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class ProductsActivity: BaseActivity() {

    // MARK: - Life cycle

    var tabsFragment: TabsFragment? = null
    private lateinit var analytics: FirebaseAnalytics


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products)

        analytics = Firebase.analytics
        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.SCREEN_NAME, "Products_Search")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)


        tabsFragment = TabsFragment()
        // Must be set before the fragment's view is built, because TabsFragment copies it into its
        // adapter in loadViews.
        tabsFragment?.comesFromPreventista = true
        tabsFragment?.let {
            loadFragment(it)
        }
    }

    // MARK: - Load Fragments

    fun loadFragment(fragment: BaseFragment) {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, so each call leaves exactly one
        // fragment there.
        fragmentTransaction.replace(R.id.productsLayout, fragment).commit()
    }
}
