/*
 * Feeds three kinds of bad input to the catalogue and checks that each leaves things as they were.
 * The first is a non-number quantity typed in the grid and then in the product detail. The second
 * is a sort dialog cancelled on an offers list, and the third is a filter that matches nothing.
 * All steps share one session: the line added at the start is the one checked in the detail, and
 * the offers screen used for the sort is the one the filter returns to.
 */
package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.Views.Ofertas.OffersActivity
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.host.Host
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ListMistakesTest {
    @Test
    fun aFilterWithNoProductsACancelledSortAndANonNumberQuantityLeaveThingsAsTheyWere() {
        val (main, home) = Catalog.home()
        val grid = home.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)

        // a quantity that is no number: the cart keeps what it had
        Catalog.row(grid, home.dataSourceProductos, "100001").findViewById<View>(R.id.addButton).tap()
        // The add must finish with one line and no dialog before the bad quantity is typed, so the
        // later check compares against the kept line.
        Host.waitFor { Catalog.cartLines() == mapOf("100001" to 1) && home.progressDialog?.isShowing != true }
        Catalog.typeDone(Catalog.row(grid, home.dataSourceProductos, "100001").findViewById(R.id.quantityTV), "x")
        // There is no new count to wait for, since the count must not change, so only the dialog's
        // closing is awaited.
        Host.waitFor { home.progressDialog?.isShowing != true }
        assertEquals(mapOf("100001" to 1), Catalog.cartLines())
        // ... and in the detail it counts as one piece
        Catalog.row(grid, home.dataSourceProductos, "100001").findViewById<View>(R.id.productView).tap()
        val detail = Catalog.next(main) as ProductDetailActivity
        // A non-null productStored marks the detail as loaded.
        Host.waitFor { detail.productStored != null && detail.progressDialog?.isShowing != true }
        assertEquals("1", detail.findViewById<EditText>(R.id.quantityTVDetail).text.toString())
        Catalog.typeDone(detail.findViewById(R.id.quantityTVDetail), "dos")
        // The wait requires false rather than just not true, so it passes only once proDiaReplace
        // exists and has closed.
        Host.waitFor { detail.proDiaReplace?.isShowing == false }
        assertEquals(mapOf("100001" to 1), Catalog.cartLines())
        Catalog.back(detail, main)

        // price offers of a laboratory that has none: the "no products" view
        Catalog.tab(main, 1).requireView().findViewById<View>(R.id.descPrecio).tap()
        val offers = Catalog.next(main) as OffersActivity
        // The price offers list holds two products before any filter is applied.
        Host.waitFor { offers.dataSourceProductos.size == 2 && offers.progressDialog?.isShowing != true }
        // a sort dialog cancelled: nothing reloads
        val searches = { Host.backend.log.count { it == "POST /v2/products/pagination" } }
        val before = searches()
        offers.findViewById<View>(R.id.ordenarOffers).tap()
        val sort = Catalog.dialog()
        sort.findViewById<RadioButton>(R.id.zaRBTN).tap()
        // An option is picked before cancelling, so the check shows that the choice is dropped,
        // not merely that nothing was chosen.
        sort.findViewById<View>(R.id.cancelar_ordenar_produ_btn).tap()
        Host.waitFor { !sort.isShowing }
        // An unchanged count of pagination requests means the list did not reload.
        assertEquals(before, searches())

        offers.findViewById<View>(R.id.filtrarOffers).tap()
        val filter = Catalog.next(offers) as FiltrarProductoActivity
        val labs = filter.findViewById<RecyclerView>(R.id.rv_laboratories)
        Host.waitFor { labs.adapter!!.itemCount == 3 }
        filter.findViewById<TextView>(R.id.tv_laboratory).tap()
        Flow.row(labs, "Laboratorios Pisa").tap()
        filter.findViewById<Button>(R.id.btn_apply_filters).tap()
        Catalog.back(filter, offers)
        // The empty view together with a zero count shows that the filtered search ran and came
        // back empty.
        Host.waitFor { offers.findViewById<View>(R.id.sinProduOffers).visibility == View.VISIBLE && offers.progressDialog?.isShowing != true }
        assertEquals(0, offers.dataSourceProductos.size)
        assertEquals("0", offers.findViewById<TextView>(R.id.cantProduOffers).text.toString())
        // the snackbar shows once the one before it has slid out: the clock runs meanwhile
        Host.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Catalog.shown(offers).contains("No se encontraron productos") }
    }
}
