/*
 * Supplies the four pages of the product ViewPager in a fixed order: products, offers, best
 * sellers and categories. getItem creates each page lazily, keeps it in a field and gives it the
 * comesFromPreventista flag. instantiateItem keeps those fields pointing at the fragment that is
 * actually attached. This matters because TabsFragment calls loadData through these fields when a
 * page is selected.
 */
package com.garvara.Views.Products

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garvara.Views.Ofertas.OfertasFragment
import com.garvara.mvp.Categorias.Categories.Views.Categories

class TabsAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    // MARK: - Vars

    var comesFromPreventista: Boolean = false

    // MARK: Fragments

    var productsFragment: ProductsFragment? = null
    var masVendFragment: MasVendidosFragment? = null
    var ofertasFragment: OfertasFragment? = null
    var categoriasFragment: Categories? = null

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                if (productsFragment == null) {
                    productsFragment = ProductsFragment()
                    productsFragment?.comesFromPreventista = comesFromPreventista
                }
                return productsFragment!!
            }
            1 -> {
                if (ofertasFragment == null) {
                    ofertasFragment = OfertasFragment()
                    ofertasFragment?.comesFromPreventista = comesFromPreventista
                }
                return ofertasFragment!!
            }
            2 -> {
                if (masVendFragment == null) {
                    masVendFragment = MasVendidosFragment()
                    masVendFragment?.comesFromPreventista = comesFromPreventista
                }
                return masVendFragment!!
            }
            3 -> {
                if (categoriasFragment == null) {
                    categoriasFragment = Categories()
                    categoriasFragment?.comesFromPreventista = comesFromPreventista
                }
                return categoriasFragment!!
            }
        }
        // Fallback for positions other than 0 to 3. With getCount returning 4, the pager does not
        // ask for them.
        return ProductsFragment()
    }

    override fun getCount(): Int {
        return 4
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The state adapter may return a fragment restored from saved state without calling
        // getItem. When that fragment differs from the cached field, the field is repointed to it
        // and the flag is applied again, so later loadData calls reach the live page.
        val fragment = super.instantiateItem(container, position)
        when (position) {
            0 -> (fragment as? ProductsFragment)?.let {
                if (productsFragment !== it) { productsFragment = it; it.comesFromPreventista = comesFromPreventista }
            }
            1 -> (fragment as? OfertasFragment)?.let {
                if (ofertasFragment !== it) { ofertasFragment = it; it.comesFromPreventista = comesFromPreventista }
            }
            2 -> (fragment as? MasVendidosFragment)?.let {
                if (masVendFragment !== it) { masVendFragment = it; it.comesFromPreventista = comesFromPreventista }
            }
            3 -> (fragment as? Categories)?.let {
                if (categoriasFragment !== it) { categoriasFragment = it; it.comesFromPreventista = comesFromPreventista }
            }
        }
        return fragment
    }
}
