package com.garvara.orders

import com.garvara.tap
import com.garvara.Flow
import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.Utilities.Constants
import com.garvara.backend.sales
import com.garvara.host.Host
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Compras.DetalleCompra.Views.DetalleCompra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    /** the detail of the newest order (PED-0101: 10 Paracetamol 500 mg, 6 Multivitamínico), its lines loaded */
    private fun detail(): DetalleCompra {
        val hist = Orders.open(R.id.card_historico)
        val list = hist.findViewById<RecyclerView>(R.id.comprasRecyclerView)
        Host.waitFor { list.adapter!!.itemCount >= 10 }
        val detail = Orders.tap(hist, Flow.row(list, 0)) as DetalleCompra
        Host.waitFor { detail.findViewById<RecyclerView>(R.id.productosRecyclerView).adapter?.itemCount == 2 }
        return detail
    }

    @Test
    fun detailShowsTheHeaderAndLinesAndTheReceiptButtonOpensTheReceipt() {
        val detail = detail()
        val order = Host.backend.sales.orders.first { it.getString("_id") == "PED-0101" }
        val texts = Host.texts(detail)
        for (t in listOf("ID: PED-0101", "16 pzas.", Constants.priceFormat.format(order.getDouble("importeTotal")),
                "Tu pedido se está procesando"))
            assertTrue("$t in $texts", texts.contains(t))
        val lines = Orders.rows(detail.findViewById(R.id.productosRecyclerView))
        assertTrue(lines.toString(), lines[0].any { it.startsWith("Paracetamol 500 mg") } && lines[1].any { it.startsWith("Multivitamínico") })

        detail.findViewById<Button>(R.id.receiptButton).tap()
        val view = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Host.backend.url + "/v2/pedidos/createReceipt/PED-0101", view.dataString)
        assertTrue(URL(view.dataString).readText().contains("Pedido PED-0101"))
    }

    @Test
    fun buyBackPutsTheOrdersLinesInTheCartAndOpensIt() {
        val detail = detail()
        assertTrue(Host.backend.sales.cart("u001", "rs001", "suc001").lines.isEmpty())
        val cart = Orders.tap(detail, detail.findViewById(R.id.reorderButton))
        assertTrue(cart is CarritoActivity)
        assertEquals(mapOf("100001" to 10, "100009" to 6),
            Host.backend.sales.cart("u001", "rs001", "suc001").lines.associate { it.sap to it.quantity })
        // the cart screen counts the order's 16 pieces
        Host.waitFor { Host.texts(cart).let { t -> t.getOrNull(t.indexOf("Artículos") + 1) == "16" } }
        assertEquals("Volver a ordenar", detail.findViewById<Button>(R.id.reorderButton).text)
    }
}
