package com.garvara.orders

import com.garvara.tap
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.R
import com.garvara.backend.sales
import com.garvara.host.Host
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Compras.CargaPedido.CargaPedido
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Views.Existencias
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class ExcelOrderTest {
    @Test
    fun theChosenFileIsUploadedAndItsInStockLinesGoToTheCart() {
        val carga = Orders.open(R.id.card_carga_pedido) as CargaPedido
        // the stock is reviewed only once a file is picked
        assertFalse(carga.findViewById<View>(R.id.reviExistCargaBtn).isShown)
        carga.findViewById<View>(R.id.buscaArchBtn).tap()
        // The picker is started for a result; the chooser's EXTRA_INTENT carries the real
        // GET_CONTENT request.
        val chooser = shadowOf(carga).nextStartedActivityForResult
        val get = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, get.action)
        // Only .xlsx files are offered.
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", get.type)

        // the person picks pedido.xlsx: two lines with stock, one without (Naproxeno), one unknown code
        val file = Orders.xlsx(listOf(listOf("SKU", "Cantidad", "Descripción"), listOf(100001, 3, "Paracetamol"),
            listOf(100004, 2, "Naproxeno"), listOf(999999, 1, "Producto desconocido"), listOf(100003, 5, "Ibuprofeno")))
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/pedido.xlsx")
        // The content resolver serves the built bytes for this uri.
        shadowOf(carga.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(file) }
        shadowOf(carga).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The name field shows the whole uri.
        assertEquals(uri.toString(), carga.findViewById<TextView>(R.id.nombreArchivoTxt).text.toString())
        // Once a file is chosen, the search button is hidden.
        assertTrue(!carga.findViewById<View>(R.id.buscaArchBtn).isShown)

        val stock = Orders.tap(carga, carga.findViewById(R.id.reviExistCargaBtn)) as Existencias
        val with = stock.findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)
        // Only two lines have stock (100001 × 3 and 100003 × 5); Naproxeno has none and 999999 is
        // unknown.
        Host.waitFor { with.adapter?.itemCount == 2 && stock.progressDialog?.isShowing != true }
        val lines = Orders.rows(with)
        assertTrue(lines.toString(), lines[0].any { it.startsWith("Paracetamol 500 mg") } && lines[0].contains("3"))
        assertTrue(lines.toString(), lines[1].any { it.startsWith("Ibuprofeno 400 mg") } && lines[1].contains("5"))

        stock.findViewById<View>(R.id.sinExisBtn).tap()
        val without = stock.findViewById<RecyclerView>(R.id.productosNoExistenciaRecyclerView)
        assertTrue(without.isShown)
        assertTrue(Orders.rows(without).single().any { it.startsWith("Naproxeno 250 mg") })

        stock.findViewById<View>(R.id.noCatalogadosBtn).tap()
        val unknown = stock.findViewById<RecyclerView>(R.id.noCatalogadosRecyclerView)
        assertTrue(unknown.isShown)
        // The unknown line shows the code and the description taken from the file.
        assertEquals(setOf("999999", "Producto desconocido"), Orders.rows(unknown).single().toSet())

        val cart = Orders.tap(stock, stock.findViewById(R.id.ecompraButton))
        assertTrue(cart is CarritoActivity)
        // Only the in-stock lines reach the server cart, with the file's quantities.
        assertEquals(mapOf("100001" to 3, "100003" to 5),
            Host.backend.sales.cart("u001", "rs001", "suc001").lines.associate { it.sap to it.quantity })
        // The file is uploaded exactly once.
        assertEquals(1, Orders.served("POST /v2/products/view-by-excel"))
    }

    @Test
    fun aFileThatIsNoSpreadsheetIsRefusedAndThePersonMayChooseAnother() {
        val carga = Orders.open(R.id.card_carga_pedido) as CargaPedido
        carga.findViewById<View>(R.id.buscaArchBtn).tap()
        val chooser = shadowOf(carga).nextStartedActivityForResult
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/pedido.csv")
        // CSV bytes are served; the refusal comes when stock is reviewed, not when the file is
        // picked.
        shadowOf(carga.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream("SKU,Cantidad\n100001,3\n".toByteArray()) }
        shadowOf(carga).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))

        val stock = Orders.tap(carga, carga.findViewById(R.id.reviExistCargaBtn)) as Existencias
        val message = Orders.snack(stock)
        assertTrue(message, message.contains("El archivo no es un Excel (.xlsx) válido"))
        Host.waitFor { stock.progressDialog?.isShowing != true }
        // A refused file adds nothing to the cart.
        assertTrue(Host.backend.sales.cart("u001", "rs001", "suc001").lines.isEmpty())
        // Cancel returns to the upload screen, so another file can be chosen.
        assertTrue(Orders.tap(stock, stock.findViewById(R.id.carcancelarButton)) is CargaPedido)
    }
}
