/*
 * Robolectric tests of the cart screen. One fills the cart through the home grid's Agregar buttons
 * and follows the counts and totals through plus, a typed quantity, minus, removing a line and
 * emptying the cart. The other checks the messages for a quantity over stock, a zero quantity and
 * emptying an empty cart. Each change is checked on screen with Shop.see and in the stored cart
 * lines with Shop.lines, which maps product code to quantity.
 */
package com.garvara.cart

import com.garvara.tap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val paracetamol = "Paracetamol 500 mg caja con 10 tabletas"
    private val complejoB = "Complejo B solución oral 120 ml"

    @Test
    fun cartShowsLinesAndTotalsAndChangesThem() {
        val (main, home) = Shop.home()
        // two products through the home grid's "Agregar"
        val grid = home.requireView().findViewById<RecyclerView>(R.id.productsRecyclerView)
        for (name in listOf(paracetamol, complejoB)) {
            Shop.row(grid, name).findViewById<View>(R.id.addButton).tap()
            Shop.idle(main)
        }
        // Both grid taps count once each code holds quantity 1.
        Host.waitFor { Shop.lines() == mapOf("100001" to 1, "100010" to 1) }

        val cart = Shop.openCart(main, home)
        val list = cart.findViewById<RecyclerView>(R.id.carritoRecyclerView)
        // 25.50 + 95.00 (81.90 + 13.10 IVA) + shipping 99 + 16% under $1,500
        Shop.see(cart, R.id.articulosTV, "2")
        // Importe sums the prices before tax: 25.50 + 81.90 = 107.40, shown as $107.4.
        Shop.see(cart, R.id.importeTV, "$107.4 MXN")
        // Shipping with 16% added: 99 × 1.16 = 114.84.
        Shop.see(cart, R.id.envioTV, "$114.84")
        // Total = 25.50 + 95.00 + 114.84 = 235.34.
        Shop.see(cart, R.id.totalTV, "$235.34")
        val row = Host.texts(Shop.row(list, complejoB))
        assertTrue(row.toString(), row.containsAll(listOf(complejoB, "$95 MXN", "$81.9 MXN", "1")))

        // + one piece of paracetamol
        Shop.row(list, paracetamol).findViewById<View>(R.id.plusButton).tap()
        Shop.see(cart, R.id.articulosTV, "3")
        // One more paracetamol adds 25.50: 235.34 + 25.50 = 260.84.
        Shop.see(cart, R.id.totalTV, "$260.84")
        assertEquals(2, Shop.lines()["100001"])
        Shop.later(1)

        // typed quantity 5
        Shop.row(list, paracetamol).findViewById<EditText>(R.id.quantityTVCart).apply { setText("5"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        Shop.see(cart, R.id.articulosTV, "6")
        // Five paracetamol: 5 × 25.50 + 95.00 + 114.84 = 337.34.
        Shop.see(cart, R.id.totalTV, "$337.34")
        assertEquals(5, Shop.lines()["100001"])

        // - one piece: the totals follow right after a typed quantity too
        Shop.row(list, paracetamol).findViewById<View>(R.id.minusButton).tap()
        Shop.see(cart, R.id.articulosTV, "5")
        // Four paracetamol: 102.00 + 95.00 + 114.84 = 311.84.
        Shop.see(cart, R.id.totalTV, "$311.84")
        assertEquals(4, Shop.lines()["100001"])
        Shop.later(1)

        // remove the Complejo B line
        Shop.row(list, complejoB).findViewById<View>(R.id.deleteButto).tap()
        Shop.see(cart, R.id.articulosTV, "4")
        Shop.see(cart, R.id.importeTV, "$102 MXN")
        // Without the Complejo B line: 102.00 + 114.84 = 216.84, and importe drops to the
        // paracetamol's 102.
        Shop.see(cart, R.id.totalTV, "$216.84")
        assertEquals(mapOf("100001" to 4), Shop.lines())
        assertEquals(1, Shop.rows(list).size)

        // empty the cart, confirming in its dialog
        cart.findViewById<View>(R.id.eliminarBtn).tap()
        val ask = Shop.dialog(R.id.confirmar_cerrar_btn)
        assertTrue(Shop.texts(ask).contains("Estás por eliminar tu carrito"))
        ask.findViewById<View>(R.id.confirmar_cerrar_btn).tap()
        Shop.see(cart, R.id.articulosTV, "0")
        // With the cart emptied the total is $0, so no shipping is charged on an empty cart.
        Shop.see(cart, R.id.totalTV, "$0")
        assertEquals(emptyMap<String, Int>(), Shop.lines())
        assertEquals(View.VISIBLE, cart.findViewById<View>(R.id.sinProduCarrito).visibility)
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun cartMistakesShowTheirMessages() {
        val (main, home) = Shop.home()
        // Sets the cart to two of code 100002 before the cart screen opens.
        Shop.fill("100002" to 2)
        val cart = Shop.openCart(main, home)
        val list = cart.findViewById<RecyclerView>(R.id.carritoRecyclerView)
        val name = "Paracetamol infantil solución 120 ml"
        fun type(n: String) = Shop.row(list, name).findViewById<EditText>(R.id.quantityTVCart).apply { setText(n); onEditorAction(EditorInfo.IME_ACTION_DONE) }

        // more than the 8 in stock, and zero
        type("20")
        // Twenty exceeds the 8 in stock and is refused with a snackbar that names the stock.
        Shop.snackbar(cart, "Lo sentimos, no se pudo agregar al carrito: Existen 8 productos en el inventario actual.")
        type("0")
        Shop.snackbar(cart, "Lo sentimos, no se pudo agregar al carrito: La cantidad debe ser mayor a 0")
        // Both refused quantities leave the stored line at 2.
        assertEquals(mapOf("100002" to 2), Shop.lines())
        Shop.idle(cart)

        // emptying an empty cart
        Shop.row(list, name).findViewById<View>(R.id.deleteButto).tap()
        Shop.see(cart, R.id.articulosTV, "0")
        cart.findViewById<View>(R.id.eliminarBtn).tap()
        // With the last line deleted, emptying the cart raises an alert with the empty-cart error.
        assertTrue(Shop.alert().contains("Error: Tu carrito esta vacio"))
    }
}
