/*
 * Walks the home grid's filter screen end to end. The test opens it from the filters button, waits
 * for the laboratory and form lists, and picks one of each. It then applies the filter and checks
 * that the home grid reloads with only the matching products. Each screen comes from Catalog.next
 * and is left through Catalog.back, so its views are read only after it has been fetched.
 */
package com.garvara.catalog

import com.garvara.tap
import com.garvara.Flow
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.host.Host
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterTest {
    @Test
    fun filteringTheHomeGridByLaboratoryAndFormReloadsItFromPageOne() {
        val (main, home) = Catalog.home()
        val view = home.requireView()
        val grid = view.findViewById<RecyclerView>(R.id.productsRecyclerView)
        view.findViewById<TextView>(R.id.filtersButton).tap()
        val filter = Catalog.next(main) as FiltrarProductoActivity
        val labs = filter.findViewById<RecyclerView>(R.id.rv_laboratories)
        val forms = filter.findViewById<RecyclerView>(R.id.rv_pharmaceutical_forms)
        // Both lists load asynchronously, so no row is tapped until there are 3 laboratories and 2
        // forms.
        Host.waitFor { labs.adapter!!.itemCount == 3 && forms.adapter!!.itemCount == 2 }
        filter.findViewById<TextView>(R.id.tv_laboratory).tap()
        // a second tap on the chosen laboratory unchooses it
        Flow.row(labs, "Sanofi").tap()
        Flow.row(labs, "Sanofi").tap()
        assertEquals("", filter.findViewById<TextView>(R.id.tv_laboratory).text.toString())
        // Sanofi is chosen again so that the applied filter carries it.
        Flow.row(labs, "Sanofi").tap()
        filter.findViewById<TextView>(R.id.tv_pharmaceutical_form).tap()
        Flow.row(forms, "Tableta").tap()
        assertEquals("Sanofi", filter.findViewById<TextView>(R.id.tv_laboratory).text)
        assertEquals("Tableta", filter.findViewById<TextView>(R.id.tv_pharmaceutical_form).text)
        filter.findViewById<Button>(R.id.btn_apply_filters).tap()
        Catalog.back(filter, main)

        // The grid is read only once the progress dialog is gone and 3 rows are present, so the
        // assertions never see a half-loaded grid.
        Host.waitFor { home.progressDialog?.isShowing != true && grid.adapter!!.itemCount == 3 }
        // The button label joins the chosen laboratory and form with a comma.
        assertEquals("Sanofi,Tableta", view.findViewById<TextView>(R.id.filtersButton).text)
        // The products are compared as a set, so the order the server returns them in does not
        // matter.
        assertEquals(setOf("100003", "100007", "100011"), home.dataSourceProductos.map { it.articulo }.toSet())
    }
}
