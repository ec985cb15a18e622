/*
 * Uses the search screen's quick-add dialog twice, once with a SKU and once with a barcode, and
 * checks the cart lines and the counter. quickAdd fills both fields, confirms, and waits for the
 * dialog to close, so each add finishes before the next begins.
 */
package com.garvara.catalog

import com.garvara.tap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garvara.R
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickAddTest {
    @Test
    fun quickAddBySkuAndByBarcodeAddsTheQuantity() {
        val search = SearchTest.openSearch()
        fun quickAdd(code: String, quantity: String) {
            search.findViewById<View>(R.id.buscaAgrega).tap()
            val dialog = Catalog.dialog()
            dialog.findViewById<EditText>(R.id.edit_sku).setText(code)
            dialog.findViewById<EditText>(R.id.edit_cantidad).setText(quantity)
            dialog.findViewById<View>(R.id.confirmar_ordenar_produ_btn).tap()
            Host.waitFor { !dialog.isShowing }
        }
        quickAdd("100001", "3")
        Host.waitFor { Catalog.cartLines() == mapOf("100001" to 3) && search.progressDialog?.isShowing != true }
        // The barcode adds SKU 100006 as a second line beside 100001.
        quickAdd("7501010000606", "2")
        Host.waitFor { Catalog.cartLines() == mapOf("100001" to 3, "100006" to 2) }
        // The counter sums the pieces across lines: 3 + 2 = 5.
        Host.waitFor { search.findViewById<TextView>(R.id.cartTV).text == "5" }
    }
}
