package com.garvara.catalog

import com.garvara.tap
import android.view.View
import android.widget.EditText
import com.garvara.R
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchMistakesTest {
    @Test
    fun emptyOrFruitlessSearchUnknownSkuAndUnknownOrCancelledScanChangeNothing() {
        val search = SearchTest.openSearch()
        // Counts the search requests the backend logged, so the steps below can show they sent
        // none.
        val searches = { Host.backend.log.count { it == "POST /v2/products/pagination" } }
        val before = searches()

        // an empty box: the search button does nothing; one letter suggests nothing
        search.findViewById<View>(R.id.searchBtn).tap()
        SearchTest.type(search, "a")
        Host.waitFor { true }
        // Neither the empty box nor a single letter may reach the server.
        assertEquals(before, searches())
        assertEquals(View.GONE, search.findViewById<View>(R.id.viewProducts).visibility)
        assertEquals(View.GONE, search.findViewById<View>(R.id.predictivoReyclerView).visibility)

        // a word nothing holds: the "no products" view
        SearchTest.type(search, "zzzz")
        SearchTest.enter(search)
        // The "no products" view shows only after the Enter search has come back empty.
        Host.waitFor { search.findViewById<View>(R.id.sinProduSearch).visibility == View.VISIBLE }
        assertTrue(Catalog.shown(search), Catalog.shown(search).contains("No se encontraron productos"))

        // quick add of a SKU the catalogue lacks (its button shows once the field is cleared): refused, the cart stays empty
        SearchTest.type(search, "")
        search.findViewById<View>(R.id.buscaAgrega).tap()
        val dialog = Catalog.dialog()
        dialog.findViewById<EditText>(R.id.edit_sku).setText("999999")
        dialog.findViewById<EditText>(R.id.edit_cantidad).setText("1")
        dialog.findViewById<View>(R.id.confirmar_ordenar_produ_btn).tap()
        Host.waitFor { Catalog.shown(search).contains("Lo sentimos, no se pudo agregar el producto.") }
        // The refused SKU leaves no cart line at all.
        assertEquals(emptyMap<String, Int>(), Catalog.cartLines())

        // a scan of an unknown barcode: a message and no detail; a cancelled scan: nothing
        search.findViewById<View>(R.id.buscaCodigo).tap()
        Catalog.scanned(search, "1234567890123")
        Host.waitFor { Catalog.shown(search).contains("Lo sentimos, no se pudo obtener el producto.") }
        search.findViewById<View>(R.id.buscaCodigo).tap()
        // A null result stands for a cancelled scan.
        Catalog.scanned(search, null)
        // Neither the unknown barcode nor the cancelled scan started a detail screen.
        assertNull(shadowOf(search).nextStartedActivity)
    }
}
