package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.Views.Products.MasVendidosFragment
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortTest {
    @Test
    fun sortingBestSellersByLowestPriceReordersTheGrid() {
        val (main, _) = Catalog.home()
        val best = Catalog.tab(main, 2) as MasVendidosFragment
        Host.waitFor { best.dataSourceProductos.size == 9 && best.progressDialog?.isShowing != true }
        // most stock first, as the screen opens
        assertEquals("100011", best.dataSourceProductos[0].articulo)
        best.requireView().findViewById<View>(R.id.ordenarMasVend).tap()
        val dialog = Catalog.dialog()
        // The dialog opens with the stock order already checked.
        assertTrue(dialog.findViewById<RadioButton>(R.id.exisRBTN).isChecked)
        dialog.findViewById<RadioButton>(R.id.menorRBTN).tap()
        dialog.findViewById<View>(R.id.confirmar_ordenar_produ_btn).tap()
        // Waits for the dialog to close and for the first row to change to the cheapest product.
        Host.waitFor { !dialog.isShowing && best.dataSourceProductos.size == 9 && best.dataSourceProductos[0].articulo == "100001" }
        // Lowest price first, in this exact order.
        assertEquals(listOf("100001", "100002", "100003", "100012", "100004", "100011", "100005", "100007", "100009"),
            best.dataSourceProductos.map { it.articulo })
        val grid = best.requireView().findViewById<RecyclerView>(R.id.masVendRecyclerView)
        // The grid's first row shows the cheapest product.
        assertTrue(Host.texts(Flow.row(grid, 0)).contains("Paracetamol 500 mg caja con 10 tabletas"))
    }
}
