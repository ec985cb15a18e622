/*
 * Checks the best-sellers tab, which is position 2 of the home tabs. Once the fragment has loaded
 * nine products and its progress dialog is gone, the header, the count label and the rows must
 * reflect them, and three known SKUs must be absent. Catalog.home and Catalog.tab reach the tab,
 * and Flow.row lays out a row so its badge and title can be read.
 */
package com.garvara.catalog

import com.garvara.Flow
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.Views.Products.MasVendidosFragment
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BestSellersTest {
    @Test
    fun bestSellersTabListsTheProductsThatSellWithTheirBadge() {
        val (main, _) = Catalog.home()
        val best = Catalog.tab(main, 2) as MasVendidosFragment
        val view = best.requireView()
        Host.waitFor { best.dataSourceProductos.size == 9 && best.progressDialog?.isShowing != true }
        assertEquals("Más destacados", view.findViewById<TextView>(R.id.nav_header_txt).text)
        assertEquals("9", view.findViewById<TextView>(R.id.cantProduMasVend).text.toString())
        // products never sold are not among them
        assertEquals(emptySet<String>(), best.dataSourceProductos.map { it.articulo }.toSet() intersect setOf("100006", "100008", "100010"))
        // The first row shows the badge and the description of the first loaded product, so the
        // rows follow the order of the loaded list.
        val row = Flow.row(view.findViewById<RecyclerView>(R.id.masVendRecyclerView), 0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.masVendidosImg).visibility)
        assertEquals(best.dataSourceProductos[0].descripcion, row.findViewById<TextView>(R.id.tituloProducto).text)
    }
}
