/*
 * Taps the scan button on the search screen, feeds a barcode through Catalog.scanned and checks
 * that the started detail shows that product's name. The name is read only once productStored is
 * set and no progress dialog shows.
 */
package com.garvara.catalog

import com.garvara.tap
import android.view.View
import android.widget.TextView
import com.garvara.R
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @Test
    fun scanningABarcodeOpensTheProductsDetail() {
        val search = SearchTest.openSearch()
        search.findViewById<View>(R.id.buscaCodigo).tap()
        Catalog.scanned(search, "7501010000909")
        val detail = Catalog.next(search) as ProductDetailActivity
        Host.waitFor { detail.productStored != null && detail.progressDialog?.isShowing != true }
        assertEquals("Multivitamínico adulto caja con 30 tabletas", detail.findViewById<TextView>(R.id.nombreProducto).text)
    }
}
