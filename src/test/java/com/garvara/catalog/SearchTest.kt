/*
 * Tests the search screen across four cases. Typing offers suggestions from a dictionary, Enter
 * fetches server results, and a misspelt word yields did-you-mean candidates. A product with no
 * barcode is still suggested. The companion helpers are shared with other tests: openSearch
 * reaches the screen from home, type sets the box text and advances the main looper, and enter
 * sends Enter and waits for the progress dialog to close.
 */
package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.backend.catalog
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        /** opens the search from the home header */
        fun openSearch(): SearchProducts {
            val (main, home) = Catalog.home()
            // Waits until User.dicc_master_clean has entries, so suggestions have data once the
            // search opens.
            Host.waitFor { com.garvara.Models.User.dicc_master_clean.length() > 0 }
            home.requireView().findViewById<View>(R.id.editBusca).tap()
            return Catalog.next(main) as SearchProducts
        }

        fun type(search: SearchProducts, text: String) {
            search.findViewById<EditText>(R.id.editBuscador).setText(text)
            // Advancing the main looper by 400 ms lets work scheduled by the text change run
            // before anything is asserted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }

        fun enter(search: SearchProducts) {
            // Only the key-down event is sent.
            search.findViewById<EditText>(R.id.editBuscador).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            Host.waitFor { search.progressDialog?.isShowing != true }
        }
    }

    @Test
    fun typingSuggestsFromTheDictionaryAndEnterSearchesTheServerWithDidYouMean() {
        val search = openSearch()
        // suggestions from the centre's dictionary
        type(search, "ibupro")
        val suggestions = search.findViewById<RecyclerView>(R.id.predictivoReyclerView)
        Host.waitFor { suggestions.adapter!!.itemCount > 0 }
        // the product, matched by its description and by its active ingredient
        for (i in 0 until suggestions.adapter!!.itemCount) {
            val row = Flow.row(suggestions, i)
            assertEquals("Ibuprofeno 400 mg caja con 20 tabletas", row.findViewById<TextView>(R.id.txt_product).text)
            assertEquals("7501010000303", row.findViewById<TextView>(R.id.txt_codigo_barras).text)
        }
        val suggestion = Flow.row(suggestions, 0)
        suggestion.findViewById<View>(R.id.productSearchBtn).tap()
        val detail = Catalog.next(search) as ProductDetailActivity
        // The suggestion opens the detail of SKU 100003.
        Host.waitFor { detail.productStored?.articulo == "100003" }
        Catalog.back(detail, search)

        // Enter: the server's results
        type(search, "amoxi")
        enter(search)
        // The search for amoxi returns two products, 100005 and 100006.
        Host.waitFor { search.dataSourceProductos.size == 2 }
        assertEquals("2", search.findViewById<TextView>(R.id.cantProduCatSearch).text.toString())
        assertEquals(setOf("100005", "100006"), search.dataSourceProductos.map { it.articulo }.toSet())

        // a misspelt word: no products, "¿Quisiste decir?" offers the right one, and tapping it searches
        type(search, "amoxicilna")
        enter(search)
        val candidates = search.findViewById<RecyclerView>(R.id.candidatosSearchRecyclerView)
        // The misspelt word gets exactly one candidate.
        Host.waitFor { candidates.adapter!!.itemCount == 1 }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.quisisteDecirViewSearch).visibility)
        val candidate = Flow.row(candidates, 0)
        assertEquals("amoxicilina", candidate.findViewById<TextView>(R.id.txt_candidates).text)
        candidate.tap()
        // Tapping the candidate runs a new search, and the header shows the corrected word.
        Host.waitFor { search.dataSourceProductos.size == 2 && search.progressDialog?.isShowing != true }
        assertEquals("amoxicilina", search.findViewById<TextView>(R.id.nav_header_txt).text)
        val grid = search.findViewById<RecyclerView>(R.id.productsSearchRecyclerView)
        assertTrue(Host.texts(Flow.row(grid, 0)).any { it.startsWith("Amoxicilina") })
    }

    @Test
    fun aProductWithoutABarCodeIsStillSuggested() {
        // The barcode is removed from the backend product before start, so the dictionary is built
        // without it.
        val (main, home) = Catalog.start("cliente@farmacia.test", "Cliente123") { Host.backend.catalog.product("100003")!!.remove("codigoBarras") }
        // Waits until the dictionary entry records the barcode field with no value.
        Host.waitFor { User.dicc_master.toString().contains("\"codigo_barras\":\"\"") }
        home.requireView().findViewById<View>(R.id.editBusca).tap()
        val search = Catalog.next(main) as SearchProducts
        type(search, "ibupro")
        val suggestions = search.findViewById<RecyclerView>(R.id.predictivoReyclerView)
        Host.waitFor { suggestions.adapter!!.itemCount > 0 }
        // The product is still suggested by its description.
        assertEquals("Ibuprofeno 400 mg caja con 20 tabletas", Flow.row(suggestions, 0).findViewById<TextView>(R.id.txt_product).text)
    }
}
