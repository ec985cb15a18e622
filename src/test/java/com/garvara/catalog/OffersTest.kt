/*
 * Opens each of the three offer tiles on Catalog.tab(main, 1) in turn and checks the list it
 * opens. The checks cover the header title, the two SKUs it holds, the count label and the first
 * row's description. Each pass goes back to main before tapping the next tile, so Catalog.next
 * returns the newly started list.
 */
package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.Views.Ofertas.OffersActivity
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OffersTest {
    @Test
    fun eachOfferKindOfTheOffersTabOpensItsProducts() {
        val (main, _) = Catalog.home()
        val offers = Catalog.tab(main, 1).requireView()
        // Each triple pairs a tile with the title and SKUs its list should show.
        for ((tile, title, skus) in listOf(
            Triple(R.id.descLote, "Descuento por lotes", setOf("100005", "100011")),
            Triple(R.id.descPrecio, "Descuento por precios", setOf("100002", "100007")),
            Triple(R.id.descCorrugado, "Descuento por volumen", setOf("100003", "100009")))) {
            offers.findViewById<View>(tile).tap()
            val list = Catalog.next(main) as OffersActivity
            // Labels are read only after exactly two products are loaded and no progress dialog
            // shows.
            Host.waitFor { list.dataSourceProductos.size == 2 && list.progressDialog?.isShowing != true }
            assertEquals(title, list.findViewById<TextView>(R.id.nav_header_txt).text)
            assertEquals(skus, list.dataSourceProductos.map { it.articulo }.toSet())
            assertEquals("2", list.findViewById<TextView>(R.id.cantProduOffers).text.toString())
            val grid = list.findViewById<RecyclerView>(R.id.offersRecyclerView)
            assertTrue(Host.texts(Flow.row(grid, 0)).contains(list.dataSourceProductos[0].descripcion))
            Catalog.back(list, main)
        }
    }
}
