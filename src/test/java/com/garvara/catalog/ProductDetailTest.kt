/*
 * Exercises the product detail screen. The first test covers price, stock tint, image slides,
 * volume tiers, related and cross-sell lists, quantity changes that reach the cart, and a reload
 * on resume. The second covers the lot picker of a lot offer. open taps a chosen button on a grid
 * row, takes the started detail and waits until it holds its product, so every check runs on a
 * loaded screen. Cart changes are verified after the matching progress dialog has closed.
 */
package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.slider.library.SliderAdapter
import com.daimajia.slider.library.SliderLayout
import com.garvara.R
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.backend.catalog
import com.garvara.backend.sales
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    /**
     * Reads the SliderLayout's private mSliderAdapter by reflection and returns its slide count.
     */
    private fun slides(detail: ProductDetailActivity) = (SliderLayout::class.java.getDeclaredField("mSliderAdapter")
        .apply { isAccessible = true }.get(detail.findViewById(R.id.sliderdetalle)) as SliderAdapter).count

    /**
     * The button picks how the detail is reached: productView in the first test, revButton in the
     * lot test.
     */
    private fun open(main: android.app.Activity, grid: RecyclerView, products: List<com.garvara.Models.Product>, sku: String, button: Int): ProductDetailActivity {
        Catalog.row(grid, products, sku).findViewById<View>(button).tap()
        val detail = Catalog.next(main) as ProductDetailActivity
        Host.waitFor { detail.productStored != null && detail.progressDialog?.isShowing != true }
        return detail
    }

    @Test
    fun detailShowsPriceStockImagesVolumeTiersAndRelatedAndAddsToTheCart() {
        val (main, home) = Catalog.home()
        val grid = home.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)
        // the product has two pictures
        Host.backend.catalog.product("100003")!!.put("image", Host.backend.url + "/static/p100003a.png")
            .put("image1", Host.backend.url + "/static/p100003b.png")
        // Both images are set on the backend product before the detail opens, so it loads two
        // slides.
        val detail = open(main, grid, home.dataSourceProductos, "100003", R.id.productView)
        val price = detail.findViewById<TextView>(R.id.precioproducto)
        assertEquals("Ibuprofeno 400 mg caja con 20 tabletas", detail.findViewById<TextView>(R.id.nombreProducto).text)
        assertEquals("$54.9", price.text.toString().trim())
        // Only checks that a tint was set, not which colour it is.
        assertNotNull(detail.findViewById<View>(R.id.existenciaProView).backgroundTintList)
        assertEquals(2, slides(detail))
        // the tiers of the VOLUME offer
        val shown = Catalog.shown(detail)
        // Each tier line reads as a minimum quantity and its price: 10 units at $49.9, 50 units at
        // $45.
        assertTrue(shown, shown.contains("*Compra desde 10 unidades a un precio de | $49.9 MXN"))
        assertTrue(shown, shown.contains("*Compra desde 50 unidades a un precio de | $45 MXN"))
        // related (same category) and cross-sell lists
        val related = detail.findViewById<RecyclerView>(R.id.relacionadosRecyclerView)
        val cross = detail.findViewById<RecyclerView>(R.id.cruzadasRecyclerView)
        Host.waitFor { related.adapter!!.itemCount == 3 && cross.adapter!!.itemCount == 2 }
        // The cross-sell order is checked as a list, while the related list is only counted.
        assertEquals(listOf("100001", "100009"), detail.dataSourceCruzadas.map { it.articulo })

        // typing 10 pieces: the cart gets 10 and the price is the tier's
        Catalog.typeDone(detail.findViewById(R.id.quantityTVDetail), "10")
        // 10 pieces reach the first tier, which starts at 10 units, so the shown price moves from
        // $54.9 to $49.9.
        Host.waitFor { detail.proDiaReplace?.isShowing == false }
        assertEquals(mapOf("100003" to 10), Catalog.cartLines())
        assertEquals("$49.9", price.text.toString().trim())
        // "Agregar" adds one more
        detail.findViewById<View>(R.id.addBtnProductDetail).tap()
        // The 10 typed pieces plus the one from Agregar make 11.
        Host.waitFor { detail.proDiaReplace?.isShowing == false && Catalog.cartLines()["100003"] == 11 }
        assertEquals("11", detail.findViewById<EditText>(R.id.quantityTVDetail).text.toString())
        // a related product added from its row
        Catalog.row(related, detail.dataSourceRelacionados, "100001").findViewById<View>(R.id.addButton).tap()
        // An add from a related row goes through proDiaAddItem, not proDiaReplace.
        Host.waitFor { detail.proDiaAddItem?.isShowing == false }
        assertEquals(mapOf("100003" to 11, "100001" to 1), Catalog.cartLines())
        // its quantity typed, then one less: the screen's own product keeps its count
        Catalog.typeDone(Catalog.row(related, detail.dataSourceRelacionados, "100001").findViewById(R.id.quantityTV), "3")
        // Typing 3 and then one minus leaves 2 on the related line.
        Host.waitFor { detail.proDiaReplace?.isShowing == false && Catalog.cartLines()["100001"] == 3 }
        Catalog.row(related, detail.dataSourceRelacionados, "100001").findViewById<View>(R.id.minusButton).tap()
        Host.waitFor { detail.proDiaRemoveItem?.isShowing == false && Catalog.cartLines()["100001"] == 2 }
        assertEquals(mapOf("100003" to 11, "100001" to 2), Catalog.cartLines())
        assertEquals("11", detail.findViewById<EditText>(R.id.quantityTVDetail).text.toString())

        // coming back to the screen reloads it without repeating the images
        Catalog.resume(detail)
        Host.waitFor { detail.progressDialog?.isShowing != true }
        // Still 2, whereas a reload that added its images again would give 4.
        assertEquals(2, slides(detail))
    }

    @Test
    fun lotOfferShowsItsLotsAndAddsTheChosenLot() {
        val (main, home) = Catalog.home()
        val grid = home.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)
        // Opened through revButton rather than productView.
        val detail = open(main, grid, home.dataSourceProductos, "100005", R.id.revButton)
        val lots = detail.findViewById<RecyclerView>(R.id.lotesOfferRecyclerview)
        // The lot offer lists two lots.
        Host.waitFor { lots.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.lotesView).visibility)
        // Choosing a lot fills in its validity, its expiry and the lot price of $79.
        Flow.row(lots, "AMX2405A").tap()
        assertEquals("Vigencia: 2025-01-01 - 2026-12-31", detail.findViewById<TextView>(R.id.vigenciaTxt).text)
        assertEquals("Caducidad: 2027-05-31", detail.findViewById<TextView>(R.id.caducidadTxt).text)
        // Only one text mentions Caducidad, so the expiry appears just once on screen.
        assertEquals(listOf("Caducidad: 2027-05-31"), Host.texts(detail).filter { it.contains("Caducidad") })
        assertEquals("$79", detail.findViewById<TextView>(R.id.precioproducto).text.toString().trim())
        // The plus step from zero adds one piece of the chosen lot.
        detail.findViewById<View>(R.id.plusDetailButton).tap()
        Host.waitFor { detail.proDiaReplace?.isShowing == false }
        // Read from the backend sales cart because Catalog.cartLines maps SKUs to counts only and
        // carries no lot id.
        val line = Host.backend.sales.cart("u001", "rs001", "suc001").lines.single()
        assertEquals(Triple("100005", "lot001", 1), Triple(line.sap, line.loteId, line.quantity))
        assertEquals("1", detail.findViewById<EditText>(R.id.quantityTVDetail).text.toString())
        // a cross-sell product added next goes in without the lot
        val cross = detail.findViewById<RecyclerView>(R.id.cruzadasRecyclerView)
        Host.waitFor { cross.adapter!!.itemCount == 2 }
        Catalog.row(cross, detail.dataSourceCruzadas, "100009").findViewById<View>(R.id.addButton).tap()
        Host.waitFor { detail.proDiaAddItem?.isShowing == false }
        // The cross-sell line has an empty loteId, so the chosen lot applies only to the detail's
        // own product.
        assertEquals(listOf(Triple("100005", "lot001", 1), Triple("100009", "", 1)),
            Host.backend.sales.cart("u001", "rs001", "suc001").lines.map { Triple(it.sap, it.loteId, it.quantity) })
    }
}
