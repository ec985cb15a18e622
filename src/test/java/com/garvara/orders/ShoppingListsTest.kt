package com.garvara.orders

import com.garvara.tap
import com.garvara.Flow
import android.app.Dialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.Views.Compras.ProductosListaActivity
import com.garvara.backend.catalog
import com.garvara.backend.sales
import com.garvara.host.Host
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Views.Existencias
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Views.Lista
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Views.ListaCompras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingListsTest {
    private fun message(d: Dialog) = d.findViewById<TextView>(android.R.id.message).text.toString()

    private fun listNames() = Host.backend.sales.lists.filter { it.optString("userId") == "u001" }.map { it.getString("nombre") }

    private fun listSkus(id: String) = Host.backend.sales.listLines[id].orEmpty().map { it.sap }

    /** the client's lists, loaded */
    private fun lists(): Pair<ListaCompras, RecyclerView> {
        val lists = Orders.open(R.id.card_lista) as ListaCompras
        val rv = lists.findViewById<RecyclerView>(R.id.listaComprasRecyclerView)
        Host.waitFor { rv.adapter!!.itemCount == 3 && lists.progressDialog?.isShowing != true }
        return lists to rv
    }

    /** one list ("Pedido semanal": Paracetamol 500 mg, Ibuprofeno, Naproxeno, Complejo B), its products loaded */
    private fun weekly(): Lista {
        val (lists, rv) = lists()
        val lista = Orders.tap(lists, Flow.row(rv, "Pedido semanal")) as Lista
        val products = lista.findViewById<RecyclerView>(R.id.productosListaRecyclerView)
        Host.waitFor { products.adapter?.itemCount == 4 && lista.progressDialog?.isShowing != true }
        assertFalse(lista.findViewById<View>(R.id.sinProdtxt).isShown)
        return lista
    }

    private fun check(rv: RecyclerView, text: String, box: Int) = Flow.row(rv, text).findViewById<View>(box).tap()

    @Test
    fun listsAreShownCreatedWithANameAndTheCheckedOnesDeleted() {
        val (lists, rv) = lists()
        assertEquals(listOf("Pedido semanal", "Antibióticos", "Vacía"), Orders.column(rv, R.id.nombreTxt))
        assertEquals(listOf("4 productos", "2 productos", "0 productos"), Orders.column(rv, R.id.cantTxt))
        assertEquals(listOf("Pedido semanal"), Host.texts(Flow.row(rv, "Pedido semanal")).filter { !it.startsWith("Creada: ") && !it.endsWith(" productos") })

        // create: the name is required
        lists.findViewById<View>(R.id.crearListaButton).tap()
        val name = Orders.dialog()
        name.findViewById<TextView>(R.id.confirmar_nom_btn).tap()
        assertEquals("Introduce un nombre", message(Orders.dialog()))
        assertEquals(0, Orders.served("POST /v2/buy-list/create"))
        Orders.dialog().dismiss()
        name.findViewById<EditText>(R.id.edit_nombre).setText("Mensual")
        name.findViewById<TextView>(R.id.confirmar_nom_btn).tap()
        Host.waitFor { rv.adapter!!.itemCount == 4 }
        assertEquals(listOf("Pedido semanal", "Antibióticos", "Vacía", "Mensual"), Orders.column(rv, R.id.nombreTxt))
        assertEquals(listOf("Pedido semanal", "Antibióticos", "Vacía", "Mensual"), listNames())

        // delete the checked ones
        lists.findViewById<View>(R.id.eliminarLista).tap()
        val eli = lists.findViewById<RecyclerView>(R.id.listaEliminarRecyclerView)
        Host.waitFor { eli.isShown && eli.adapter!!.itemCount == 4 }
        check(eli, "Vacía", R.id.check_no)
        check(eli, "Mensual", R.id.check_no)
        lists.findViewById<View>(R.id.eliminarListaButton).tap()
        val confirm = Orders.dialog()
        assertEquals("Estás por eliminar esta lista", confirm.findViewById<TextView>(R.id.titleDialogTxt).text)
        confirm.findViewById<View>(R.id.confirmar_cerrar_btn).tap()
        Host.waitFor { listNames().size == 2 && rv.isShown && rv.adapter!!.itemCount == 2 && lists.progressDialog?.isShowing != true }
        assertEquals(listOf("Pedido semanal", "Antibióticos"), listNames())
        assertEquals(listOf("Pedido semanal", "Antibióticos"), Orders.column(rv, R.id.nombreTxt))
    }

    @Test
    fun deletingWithoutACheckedListOnlyWarns() {
        val (lists, _) = lists()
        lists.findViewById<View>(R.id.eliminarLista).tap()
        val eli = lists.findViewById<RecyclerView>(R.id.listaEliminarRecyclerView)
        Host.waitFor { eli.adapter!!.itemCount == 3 }
        // a check undone by cancel does not count
        check(eli, "Vacía", R.id.check_no)
        lists.findViewById<View>(R.id.cancelElimListBtn).tap()
        lists.findViewById<View>(R.id.eliminarLista).tap()
        lists.findViewById<View>(R.id.eliminarListaButton).tap()
        assertEquals("Error: Selecciona al menos una lista de compras a eliminar", message(Orders.dialog()))
        assertEquals(0, Orders.served("POST /v2/buy-list/deleteMany"))
        assertEquals(3, listNames().size)
    }

    @Test
    fun aListShowsItsProductsRemovesTheCheckedOnesAndTakesCatalogueProducts() {
        val lista = weekly()
        val products = lista.findViewById<RecyclerView>(R.id.productosListaRecyclerView)
        val names = Orders.column(products, R.id.productDescTVList)
        assertTrue(names.toString(), names[0].startsWith("Paracetamol 500 mg") && names[2].startsWith("Naproxeno"))

        lista.findViewById<View>(R.id.editLista).tap()
        lista.findViewById<View>(R.id.elimiProduListButton).tap()
        val eli = lista.findViewById<RecyclerView>(R.id.productosListaEliRecyclerView)
        Host.waitFor { eli.isShown && eli.adapter!!.itemCount == 4 && lista.progressDialog?.isShowing != true }
        check(eli, "Paracetamol 500 mg", R.id.check_no_p)
        check(eli, "Naproxeno", R.id.check_no_p)
        lista.findViewById<View>(R.id.eliminarButton).tap()
        Orders.dialog().findViewById<View>(R.id.confirmar_cerrar_btn).tap()
        Host.waitFor { listSkus("bl001").size == 2 && products.adapter!!.itemCount == 2 && lista.progressDialog?.isShowing != true }
        assertEquals(listOf("100003", "100010"), listSkus("bl001"))
        assertTrue(products.isShown)
        assertTrue(lista.findViewById<View>(R.id.revisarExistButton).isShown)
        assertEquals(2, Orders.column(products, R.id.productDescTVList).count { it.startsWith("Ibuprofeno") || it.startsWith("Complejo B") })

        // add two catalogue products
        lista.findViewById<View>(R.id.editLista).tap()
        val catalogue = Orders.tap(lista, lista.findViewById(R.id.agregaProduListButton)) as ProductosListaActivity
        val grid = catalogue.findViewById<RecyclerView>(R.id.productsProduRecyclerView)
        Host.waitFor { grid.adapter?.itemCount == 12 && catalogue.progressDialog?.isShowing != true }
        for (p in listOf("Amoxicilina 500 mg", "Vitamina C gotas")) {
            val add = Flow.row(grid, p).findViewById<TextView>(R.id.addButton)
            add.tap()
            assertEquals("Agregado", add.text)
        }
        val again = Orders.tap(catalogue, catalogue.findViewById(R.id.finalizarButton)) as Lista
        assertEquals(listOf("100003", "100010", "100005", "100012"), listSkus("bl001"))
        val shown = again.findViewById<RecyclerView>(R.id.productosListaRecyclerView)
        Host.waitFor { shown.adapter?.itemCount == 4 && again.progressDialog?.isShowing != true }
        assertTrue(Orders.column(shown, R.id.productDescTVList).any { it.startsWith("Amoxicilina 500 mg") })
    }

    @Test
    fun aListsStockSplitsTheLinesTakesEditedQuantitiesAndAddsTheInStockOnesToTheCart() {
        val lista = weekly()
        val stock = Orders.tap(lista, lista.findViewById(R.id.revisarExistButton)) as Existencias
        val with = stock.findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)
        Host.waitFor { with.adapter?.itemCount == 3 && stock.progressDialog?.isShowing != true }
        stock.findViewById<View>(R.id.sinExisBtn).tap()
        assertTrue(Orders.rows(stock.findViewById(R.id.productosNoExistenciaRecyclerView)).single().any { it.startsWith("Naproxeno") })
        stock.findViewById<View>(R.id.conExisBtn).tap()

        // Paracetamol +1, Ibuprofeno typed 5, Complejo B -1 (out of the order)
        Flow.row(with, "Paracetamol 500 mg").findViewById<View>(R.id.plusButton).tap()
        Flow.row(with, "Ibuprofeno").findViewById<EditText>(R.id.quantityTVCart).apply { setText("5"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        Flow.row(with, "Complejo B").findViewById<View>(R.id.minusButton).tap()
        Host.waitFor { with.adapter!!.itemCount == 2 }
        val rows = Orders.rows(with)
        assertTrue(rows.toString(), rows[0].contains("2") && rows[1].contains("5"))

        val cart = Orders.tap(stock, stock.findViewById(R.id.ecompraButton))
        assertTrue(cart is CarritoActivity)
        assertEquals(mapOf("100001" to 2, "100003" to 5),
            Host.backend.sales.cart("u001", "rs001", "suc001").lines.associate { it.sap to it.quantity })
    }

    @Test
    fun stockQuantitiesOutsideTheRulesAreRefusedAndAServerWarningKeepsThePersonThere() {
        val lista = weekly()
        val stock = Orders.tap(lista, lista.findViewById(R.id.revisarExistButton)) as Existencias
        val with = stock.findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)
        Host.waitFor { with.adapter?.itemCount == 3 && stock.progressDialog?.isShowing != true }
        val field = { Flow.row(with, "Complejo B").findViewById<EditText>(R.id.quantityTVCart) }

        // more than the 30 in stock
        field().apply { setText("31"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        assertEquals("No hay más piezas en inventario", message(Orders.dialog()))
        Orders.dialog().dismiss()
        // left empty: the cart button refuses
        field().apply { setText(""); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        assertEquals("Ingresa una cantidad", message(Orders.dialog()))
        Orders.dialog().dismiss()
        stock.findViewById<View>(R.id.ecompraButton).tap()
        assertEquals("Error: Por favor introduce una cantidad mayor a 0", Orders.snack(stock))
        assertEquals(0, Orders.served("POST /v2/cart/addManyProducts"))

        // back to 1; the stock of Paracetamol runs out meanwhile: the server's warning shows, the person stays
        field().apply { setText("1"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        Host.backend.catalog.product("100001")!!.put("existencia", 0)
        stock.findViewById<View>(R.id.ecompraButton).tap()
        Host.waitFor { Orders.served("POST /v2/cart/addManyProducts") == 1 && stock.progressDialog?.isShowing != true }
        assertTrue(message(Orders.dialog()).contains("Paracetamol 500 mg"))
        assertTrue(!stock.isFinishing)
        assertTrue(Host.backend.sales.cart("u001", "rs001", "suc001").lines.isEmpty())
    }

    @Test
    fun aBlankedStockQuantityStillStopsTheCartAfterAnotherProductIsTyped() {
        val lista = weekly()
        val stock = Orders.tap(lista, lista.findViewById(R.id.revisarExistButton)) as Existencias
        val with = stock.findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)
        Host.waitFor { with.adapter?.itemCount == 3 && stock.progressDialog?.isShowing != true }

        // Complejo B left empty, then Ibuprofeno typed 5: the blank one still holds the cart button
        Flow.row(with, "Complejo B").findViewById<EditText>(R.id.quantityTVCart).apply { setText(""); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        Orders.dialog().dismiss()
        Flow.row(with, "Ibuprofeno").findViewById<EditText>(R.id.quantityTVCart).apply { setText("5"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        stock.findViewById<View>(R.id.ecompraButton).tap()
        Host.waitFor { stock.findViewById<View>(R.id.ecompraButton).isEnabled }
        assertEquals(0, Orders.served("POST /v2/cart/addManyProducts"))
        assertEquals("Error: Por favor introduce una cantidad mayor a 0", Orders.snack(stock))
    }
}
