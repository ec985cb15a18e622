package com.garvara.orders

import com.garvara.tap
import com.garvara.Flow
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.host.Host
import com.garvara.mvp.Compras.Estatus.Views.Estatus
import com.garvara.mvp.Compras.EstatusDePedido.Views.EstatusDePedido
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderStatusTest {
    private fun shown(a: Estatus, vararg ids: Int) = ids.map { a.findViewById<View>(it).visibility == View.VISIBLE }

    private fun statusList(): Pair<EstatusDePedido, RecyclerView> {
        val status = Orders.open(R.id.card_estatus) as EstatusDePedido
        val list = status.findViewById<RecyclerView>(R.id.comprastrackRecyclerView)
        Host.waitFor { list.adapter!!.itemCount >= 10 }
        return status to list
    }

    @Test
    fun statusListOpensTheTimelineOfOneOrder() {
        val (status, list) = statusList()
        assertEquals(listOf("ID: PED-0101", "ID: PED-0100"), Orders.column(list, R.id.textViewIdOrder).take(2))
        val timeline = Orders.tap(status, Flow.row(list, "PED-0100")) as Estatus
        Host.waitFor { timeline.findViewById<TextView>(R.id.txtCambiante).text == "Tu pedido fue recibido" }
        // received: the first two steps coloured, the rest grey
        assertEquals(listOf(true, true, false, false), shown(timeline, R.id.img_pedido_recibido_cl, R.id.img_pro_cl,
            R.id.img_pedido_surtiendo_cl, R.id.img_pedido_surtido_cl))
        timeline.findViewById<View>(R.id.btn_entend).tap()
        assertTrue(timeline.isFinishing)
    }

    @Test
    fun eachStatusCodeGivesItsTextAndSteps() {
        val (status, list) = statusList()
        val expected = mapOf(
            "PED-0101" to ("Tu pedido se está procesando" to listOf(false, false, false, false)),
            "PED-0099" to ("Tu pedido se está surtiendo" to listOf(true, true, true, false)),
            "PED-0098" to ("Tu pedido ha sido surtido" to listOf(true, true, true, true)),
            "PED-0097" to ("Tu pedido está en ruta" to listOf(true, true, true, true)),
            "PED-0096" to ("Tu pedido fue entregado" to listOf(true, true, true, true)),
            "PED-0095" to ("Tu pedido fue cancelado" to listOf(true, true, true, false)))
        for ((id, want) in expected) {
            val timeline = Orders.tap(status, Flow.row(list, id)) as Estatus
            Host.waitFor { timeline.findViewById<TextView>(R.id.txtCambiante).text == want.first }
            assertEquals(id, want.second, shown(timeline, R.id.img_pedido_recibido_cl, R.id.img_pro_cl,
                R.id.img_pedido_surtiendo_cl, R.id.img_pedido_surtido_cl))
            assertEquals(id, id == "PED-0095", timeline.findViewById<View>(R.id.img_pedido_cancelado).visibility == View.VISIBLE)
        }
    }
}
