package com.garvara.orders

import com.garvara.tap
import com.garvara.Flow
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.backend.sales
import com.garvara.host.Host
import com.garvara.mvp.Compras.HistoricoCompras.Views.HistoricoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    // the client's orders at branch suc001 (inner branch 7), newest first, with their age in days
    private val newestFirst = listOf("PED-0101" to 1, "PED-0100" to 2, "PED-0099" to 4, "PED-0098" to 6, "PED-0097" to 9,
        "PED-0089" to 12, "PED-0096" to 15, "PED-0095" to 22, "PED-0094" to 35, "PED-0093" to 50,
        "PED-0092" to 80, "PED-0091" to 130, "PED-0090" to 210)

    private fun ids(list: RecyclerView) = Orders.column(list, R.id.textViewIdOrder).map { it.removePrefix("ID: ") }

    private fun filter(hist: HistoricoActivity, radio: Int) {
        hist.findViewById<View>(R.id.ordenarFecha).tap()
        val dialog = Orders.dialog()
        dialog.findViewById<RadioButton>(radio).tap()
        dialog.findViewById<TextView>(R.id.confirmar_ordenar_fecha_btn).tap()
    }

    @Test
    fun tenOrdersAPageNewestFirstAndAFilterAfterScrollingStartsAgainAtPageOne() {
        val hist = Orders.open(R.id.card_historico) as HistoricoActivity
        val list = hist.findViewById<RecyclerView>(R.id.comprasRecyclerView)
        Host.waitFor { list.adapter!!.itemCount >= 10 }
        assertEquals(newestFirst.take(10).map { it.first }, ids(list).take(10))
        assertTrue(Host.texts(Flow.row(list, 0)).contains("16 pzas."))

        // the last row asks for page 2: the three oldest orders
        Flow.row(list, 9)
        Host.waitFor { list.adapter!!.itemCount == 13 }
        assertEquals(newestFirst.map { it.first }, ids(list))

        // "last month" after scrolling: page 1 of the orders since a month ago
        filter(hist, R.id.mesCBtn)
        Host.waitFor { list.adapter!!.itemCount == 8 }
        assertEquals(newestFirst.filter { it.second <= 28 }.map { it.first }, ids(list))
    }

    @Test
    fun tenOrdersFillPageOneAndTheEmptyPageTwoKeepsThemShown() {
        val (main, hub) = Orders.hub()
        val oldest = newestFirst.drop(10).map { it.first }
        Host.backend.sales.orders.removeAll { it.optString("_id") in oldest }
        val hist = Orders.tap(main, hub.requireView().findViewById(R.id.card_historico)) as HistoricoActivity
        val list = hist.findViewById<RecyclerView>(R.id.comprasRecyclerView)
        Host.waitFor { list.adapter!!.itemCount == 10 }

        // the last row asks for page 2, which is empty: the ten rows stay shown, with no error
        Flow.row(list, 9)
        Host.waitFor { Orders.served("POST /v2/pedidos/getOrders") == 2 && ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(newestFirst.take(10).map { it.first }, ids(list))
        assertTrue(hist.findViewById<View>(R.id.comprasHisView).isShown)
        assertEquals(emptyList<String>(), Flow.snackbars(hist))
    }

    @Test
    fun eachPeriodSendsItsDateAndTheListHoldsOnlyThatPeriod() {
        val hist = Orders.open(R.id.card_historico) as HistoricoActivity
        val list = hist.findViewById<RecyclerView>(R.id.comprasRecyclerView)
        Host.waitFor { list.adapter!!.itemCount >= 10 }
        for ((radio, days) in listOf(R.id.tresDiasCBtn to 3, R.id.semanaCBtn to 7, R.id.seisMesesCBtn to 180)) {
            filter(hist, radio)
            val expected = newestFirst.filter { it.second <= days }.map { it.first }
            Host.waitFor { list.adapter!!.itemCount >= minOf(10, expected.size) }
            if (expected.size > 10) Flow.row(list, 9)
            Host.waitFor { list.adapter!!.itemCount == expected.size }
            assertEquals(expected, ids(list))
        }
    }

    @Test
    fun withoutOrdersOrWithoutServerTheEmptyViewShows() {
        val (main, hub) = Orders.hub()
        Host.backend.sales.orders.removeAll { it.optString("userId") == "u001" }
        val hist = Orders.tap(main, hub.requireView().findViewById(R.id.card_historico)) as HistoricoActivity
        assertEquals("Error: No tienes pedidos disponibles.", Orders.snack(hist))
        assertTrue(hist.findViewById<View>(R.id.sinComprasHis).isShown)
        assertTrue(!hist.findViewById<View>(R.id.comprasHisView).isShown)

        Host.backend.stop()
        val again = Orders.tap(main, hub.requireView().findViewById(R.id.card_historico)) as HistoricoActivity
        Host.waitFor { Orders.snack(again).startsWith("Lo sentimos, no se pudieron obtener pedidos.") }
        assertTrue(again.findViewById<View>(R.id.sinComprasHis).isShown)
    }
}
