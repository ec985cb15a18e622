package com.garvara.orders

import com.garvara.tap
import com.garvara.R
import com.garvara.mvp.Compras.CargaPedido.CargaPedido
import com.garvara.mvp.Compras.EstatusDePedido.Views.EstatusDePedido
import com.garvara.mvp.Compras.HistoricoCompras.Views.HistoricoActivity
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Views.ListaCompras
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrdersHubTest {
    @Test
    fun theFourCardsOpenHistoryStatusShoppingListsAndTheExcelUpload() {
        val (main, hub) = Orders.hub()
        while (shadowOf(main).nextStartedActivity != null) Unit
        val opened = listOf(R.id.card_historico, R.id.card_estatus, R.id.card_lista, R.id.card_carga_pedido).map { card ->
            hub.requireView().findViewById<android.view.View>(card).tap()
            shadowOf(main).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(HistoricoActivity::class.java.name, EstatusDePedido::class.java.name,
            ListaCompras::class.java.name, CargaPedido::class.java.name), opened)
    }
}
