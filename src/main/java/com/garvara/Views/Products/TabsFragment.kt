/*
 * Builds the tabbed product browser: a ViewPager fed by TabsAdapter through the child fragment
 * manager, linked to a TabLayout whose four tabs get custom icon-and-title views.
 * comesFromPreventista must be set before onActivityCreated, because loadViews passes it to the
 * adapter at that point. Selecting a page asks the matching cached fragment in the adapter to load
 * its data.
 */
package com.garvara.Views.Products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.garvara.BaseFragment
import com.garvara.R
import com.google.android.material.tabs.TabLayout

class TabsFragment: BaseFragment() {

    // MARK: - Life cycle

    var tabsAdapter: TabsAdapter? = null
    var comesFromPreventista = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tabs, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadViews()
        loadListeners()
    }

    // MARK: - Setup Views

    fun loadViews() {
        // childFragmentManager scopes the pages to this fragment, so they are removed along with
        // it.
        tabsAdapter = TabsAdapter(childFragmentManager)
        tabsAdapter?.comesFromPreventista = comesFromPreventista
        requireView().findViewById<ViewPager>(R.id.tabsViewPager)?.adapter = tabsAdapter
        // setupWithViewPager creates one tab per adapter page, so configureTab must run after it;
        // before that, getTabAt returns null.
        requireView().findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.tabsViewPager))
        // A limit of 3 on each side keeps all four pages alive, so switching tabs never destroys
        // one.
        requireView().findViewById<ViewPager>(R.id.tabsViewPager)?.offscreenPageLimit = 3
        configureTab(R.drawable.tab_inicio, "Inicio", 0)
        configureTab(R.drawable.tab_oferta, "Ofertas", 1)
        configureTab(R.drawable.tab_produc_estrella, "Más destacados", 2)
        configureTab(R.drawable.tab_categoria, "Categorías", 3)
    }

    fun loadListeners() {
        requireView().findViewById<ViewPager>(R.id.tabsViewPager)?.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    // Each call goes through the adapter's field, so nothing happens if that page
                    // has not been created yet.
                    tabsAdapter?.productsFragment?.loadData()
                }
                if (position == 1) {
                    tabsAdapter?.ofertasFragment?.loadData()
                }
                if (position == 2) {
                    tabsAdapter?.masVendFragment?.loadData()
                }
                if (position == 3) {
                    tabsAdapter?.categoriasFragment?.loadData()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    fun configureTab(image: Int, title: String, position: Int) {
        // Inflated with no parent; the TabLayout attaches it as the tab's custom view.
        val customView = View.inflate(activity, R.layout.tab_layout, null)
        customView?.findViewById<TextView>(R.id.tabTitle)?.text = title
        customView?.findViewById<ImageView>(R.id.tabIcon)?.setImageResource(image)

        requireView().findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(position)?.customView = customView
    }
}
