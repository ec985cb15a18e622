/*
 * Checks that adding, stepping, typing and deleting a grid row's quantity keeps several things in
 * agreement: the cart counter, the row's own controls and Catalog.cartLines. Each step first waits
 * for the counter to show the expected piece total and for the progress dialog to close, and only
 * then asserts.
 */
package com.garvara.catalog

import com.garvara.tap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridCartTest {
    @Test
    fun addingChangingAndRemovingAProductFromTheGridKeepsTheCounterInStep() {
        val (main, home) = Catalog.home()
        val view = home.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.productsRecyclerView)
        val cartTV = view.findViewById<TextView>(R.id.cartTV)
        // The row is looked up again on every call because the RecyclerView can rebind its row
        // views after each update.
        fun row() = Catalog.row(grid, home.dataSourceProductos, "100001")
        // Waits until the counter text equals pieces and no progress dialog is showing.
        fun settle(pieces: String) = Host.waitFor { cartTV.text == pieces && home.progressDialog?.isShowing != true }

        row().findViewById<View>(R.id.addButton).tap()
        settle("1")
        assertEquals(mapOf("100001" to 1), Catalog.cartLines())
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.otherButtons).visibility)
        assertEquals("1", row().findViewById<EditText>(R.id.quantityTV).text.toString())

        // Two pluses and one minus step the count 1 → 2 → 3 → 2.
        row().findViewById<View>(R.id.plusButton).tap()
        settle("2")
        row().findViewById<View>(R.id.plusButton).tap()
        settle("3")
        row().findViewById<View>(R.id.minusButton).tap()
        settle("2")
        assertEquals(mapOf("100001" to 2), Catalog.cartLines())
        assertEquals("2", row().findViewById<EditText>(R.id.quantityTV).text.toString())

        // A typed quantity replaces the count rather than adding to it, so 2 becomes 7.
        Catalog.typeDone(row().findViewById(R.id.quantityTV), "7")
        settle("7")
        assertEquals(mapOf("100001" to 7), Catalog.cartLines())

        row().findViewById<View>(R.id.deleteButton).tap()
        settle("0")
        assertEquals(emptyMap<String, Int>(), Catalog.cartLines())
        // Deleting the line turns the row back to its add layout.
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.addLayout).visibility)
    }
}
