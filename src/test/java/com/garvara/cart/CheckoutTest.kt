/*
 * Drives the cart checkout through the app's screens under Robolectric, against the in-process
 * backend reached through Host.backend. Each test logs in with Shop.home and seeds the server-side
 * cart with Shop.fill before opening the cart screen. It then taps "Finalizar compra" and checks
 * two sides: the dialogs, started screens and snackbars in the app, and the orders, request log
 * and cart lines on the backend. Backend data is edited directly between taps to steer which path
 * the checkout takes. Request and order counts are read before an action and compared after it, so
 * traffic from login and loading never affects the assertions.
 */
package com.garvara.cart

import com.garvara.tap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Flow
import com.garvara.R
import com.garvara.Views.FormasPago.CardActivity
import com.garvara.backend.catalog
import com.garvara.backend.core
import com.garvara.backend.sales
import com.garvara.host.Host
import com.garvara.mvp.Carrito.OrderDetail.Views.OrderDetail
import com.garvara.mvp.Carrito.PagoTarjeta.Views.PagoTarjeta
import com.garvara.mvp.Compras.Estatus.Views.Estatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @Test
    fun finalizarChecksStockThenCardsThenOffersThePaymentChoice() {
        val (main, home) = Shop.home()
        Shop.fill("100002" to 5, "100008" to 3)
        val cart = Shop.openCart(main, home)
        val button = cart.findViewById<Button>(R.id.finalizarCompraButton)
        // someone else bought the Claritromicina meanwhile: 2 left
        Host.backend.catalog.product("100008")!!.put("existencia", 2)
        // Counts the card-readiness requests in the backend log. Comparing against the value
        // captured before the first tap isolates the requests this test's own taps cause.
        fun centreChecks() = Host.backend.log.count { it == "POST /v2/center/isReadyToPaywithCard" }
        val checks = centreChecks()

        button.tap()
        // Stock is checked first. With 3 pieces in the cart and only 2 in stock, the over-stock
        // dialog must list exactly the one product that exceeds its stock.
        val over = Shop.dialog(R.id.lv_products)
        val names = over.findViewById<ListView>(R.id.lv_products).adapter
        assertEquals(listOf("Claritromicina suspensión 250 mg 60 ml"), (0 until names.count).map { names.getItem(it) })
        assertTrue(Shop.texts(over).contains("Claritromicina suspensión 250 mg 60 ml"))
        // After the refusal the button must read its label again and be enabled, so the client can
        // retry.
        assertEquals("Finalizar compra", button.text.toString())
        assertTrue(button.isEnabled)
        over.findViewById<View>(R.id.acept_btn).tap()
        assertFalse(over.isShowing)
        // The stock failure ends the checkout before the centre is asked about cards, so the
        // request count is unchanged.
        assertEquals(checks, centreChecks())

        // with stock again, the centre (Pachuca) takes cards: the payment choice
        Host.backend.catalog.product("100008")!!.put("existencia", 5)
        button.tap()
        val choice = Shop.dialog(R.id.radioBtnGroup)
        // Exactly one readiness request is sent per tap that passes the stock check.
        assertEquals(checks + 1, centreChecks())
        choice.findViewById<View>(R.id.pagoTarjetaRad).tap()
        choice.findViewById<View>(R.id.confirmar_btnMet).tap()
        // Choosing card and confirming starts the card payment screen and dismisses the choice
        // dialog.
        assertEquals(PagoTarjeta::class.java.name, shadowOf(cart).nextStartedActivity.component!!.className)
        assertFalse(choice.isShowing)

        button.tap()
        // Each tap builds a fresh payment-choice dialog rather than showing the dismissed one
        // again.
        val again = Shop.dialog(R.id.radioBtnGroup).also { assertTrue(it !== choice) }
        again.findViewById<View>(R.id.pagoEfectivoRad).tap()
        again.findViewById<View>(R.id.confirmar_btnMet).tap()
        assertEquals(OrderDetail::class.java.name, shadowOf(cart).nextStartedActivity.component!!.className)

        // a centre that takes no cards goes straight to cash
        Host.backend.core.centres.forEach { it.put("openpay", false) }
        button.tap()
        // waitFor is needed here because the screen is started only after the readiness answer
        // arrives, and there is no dialog to wait on first.
        assertEquals(OrderDetail::class.java.name, Host.waitFor { shadowOf(cart).nextStartedActivity }.component!!.className)
        assertEquals("Finalizar compra", button.text.toString())
    }

    /** fills the cart, opens it, taps "Finalizar compra" and picks [radio] in the payment choice */
    private fun pay(radio: Int): Pair<android.app.Activity, android.app.Activity> {
        val (main, home) = Shop.home()
        Shop.fill("100001" to 4, "100010" to 1)
        val cart = Shop.openCart(main, home)
        cart.findViewById<View>(R.id.finalizarCompraButton).tap()
        val choice = Shop.dialog(R.id.radioBtnGroup)
        choice.findViewById<View>(radio).tap()
        choice.findViewById<View>(R.id.confirmar_btnMet).tap()
        // Flow.next picks up the screen the cart started for the chosen method. Idling lets that
        // screen finish loading its totals before the caller reads them.
        val screen = Flow.next(cart)
        Shop.idle(screen)
        return cart to screen
    }

    @Test
    fun cashCheckoutMakesTheOrderFromTheCartAndShowsItsStatus() {
        val (cart, cash) = pay(R.id.pagoEfectivoRad)
        assertTrue(cash is OrderDetail)
        // 4 x 25.50 + 95.00 + shipping 114.84
        assertEquals("Laura Méndez", cash.findViewById<TextView>(R.id.compradorTV).text.toString())
        assertEquals("Sucursal Centro", cash.findViewById<TextView>(R.id.puntoEntregaTV).text.toString())
        assertEquals("Efectivo", cash.findViewById<TextView>(R.id.metodoPagoTV).text.toString())
        assertEquals("$114.84 MXN", cash.findViewById<TextView>(R.id.envioTV).text.toString())
        // Adding the parts in the comment above: 102.00 + 95.00 + 114.84 = 311.84.
        assertEquals("$311.84", cash.findViewById<TextView>(R.id.montoTotalTV).text.toString())
        val phone = cash.findViewById<EditText>(R.id.telefonoTV)
        assertEquals("7711234567", phone.text.toString())
        val confirm = cash.findViewById<Button>(R.id.confirmButton)

        // An empty number and an 8-digit number are each refused with their own snackbar, and the
        // confirm button stays enabled. The 10-digit number below is accepted.
        phone.setText("")
        confirm.tap()
        Shop.snackbar(cash, "Error: Por favor introduce un número telefónico")
        phone.setText("77112345")
        confirm.tap()
        Shop.snackbar(cash, "Error: El número introducido no es un número telefónico")
        assertTrue(confirm.isEnabled)
        // The order count is taken before the valid confirm so that the new order can be isolated.
        val before = Host.backend.sales.orders.size

        phone.setText("7719876543")
        confirm.tap()
        val done = Shop.dialog(R.id.cancelar_ordenar_produ_btn)
        // drop(before).single() fails unless this confirm created exactly one order.
        val order = Host.backend.sales.orders.drop(before).single()
        assertEquals("EFECTIVO", order.getString("paymentMethod"))
        assertEquals("7719876543", order.getString("telefonoContacto"))
        assertEquals(311.84, order.getDouble("importeTotal"), 0.001)
        // pieces is the sum of the cart's quantities: 4 + 1 = 5.
        assertEquals(5, order.getInt("pieces"))
        // A placed order empties the server cart, and the cart screen behind the order screen
        // finishes.
        assertEquals(emptyMap<String, Int>(), Shop.lines())
        assertTrue("the cart screen closes", cart.isFinishing)
        // the client has the survey pending: the success dialog carries its link
        assertTrue(Shop.texts(done).toString(), Shop.texts(done).contains("Hola, Laura Méndez!"))

        // Dismissing the success dialog opens the status screen and finishes the order screen.
        done.findViewById<View>(R.id.cancelar_ordenar_produ_btn).tap()
        val status = Flow.next(cash)
        assertTrue(status is Estatus)
        assertEquals(View.VISIBLE, status.findViewById<View>(R.id.btn_entend_two).visibility)
        assertTrue(cash.isFinishing)
    }

    @Test
    fun cardCheckoutAsksTheCvvUpdatesTheCardAndPaysByCard() {
        val (_, card) = pay(R.id.pagoTarjetaRad)
        assertTrue(card is PagoTarjeta)
        // The cart is the same as in the cash test, so the total is the same 311.84.
        assertEquals("$311.84", card.findViewById<TextView>(R.id.montoTotalTarjeta).text.toString())
        assertEquals("Pago con tarjeta", card.findViewById<TextView>(R.id.metodoPagoCredito).text.toString())
        val list = card.findViewById<RecyclerView>(R.id.rv_cards_checkout)
        val saved = Shop.row(list, "411111XXXXXX1111")
        assertTrue(Host.texts(saved).containsAll(listOf("Juan Pérez López", "12/29")))
        val confirm = card.findViewById<Button>(R.id.confirmBtnTar)
        // Adding a card starts the card form screen; the test only checks that it was started.
        card.findViewById<View>(R.id.agregarTarjeta_btn_activity).tap()
        assertEquals(CardActivity::class.java.name, shadowOf(card).nextStartedActivity.component!!.className)

        // Confirming with no card selected is refused. Tapping the row then selects it and makes
        // its radio mark visible.
        confirm.tap()
        Shop.snackbar(card, "Error: Favor de seleccionar una tarjeta")
        saved.tap()
        Shop.snackbar(card, "Se seleccionó: Juan Pérez López")
        assertEquals(View.VISIBLE, saved.findViewById<View>(R.id.rb_enabled).visibility)

        confirm.tap()
        val cvv = Shop.dialog(R.id.edit_cvv_dialog)
        assertTrue(Shop.texts(cvv).contains("411111XXXXXX1111"))
        // An empty CVV and a two-digit CVV are each refused with a snackbar while the dialog stays
        // open. Three digits go through.
        cvv.findViewById<View>(R.id.confirmar_cvv_dialog).tap()
        Shop.snackbar(card, "Introduzca el nuevo código de seguridad de la tarjeta")
        cvv.findViewById<EditText>(R.id.edit_cvv_dialog).setText("12")
        cvv.findViewById<View>(R.id.confirmar_cvv_dialog).tap()
        Shop.snackbar(card, "El CVV no es valido.")
        assertTrue(cvv.isShowing)
        val before = Host.backend.sales.orders.size

        cvv.findViewById<EditText>(R.id.edit_cvv_dialog).setText("123")
        cvv.findViewById<View>(R.id.confirmar_cvv_dialog).tap()
        val done = Shop.dialog(R.id.cancelar_ordenar_produ_btn)
        // The regex accepts any group id. Finding this PUT on the saved card shows that the card
        // was updated during this payment.
        assertTrue(Host.backend.log.toString(), Host.backend.log.any { it.matches(Regex("PUT /v1/groups/\\w+/customers/cus-u001-rs001/cards/kcard001")) })
        val order = Host.backend.sales.orders.drop(before).single()
        assertEquals("TARJETA", order.getString("paymentMethod"))
        assertEquals("kcard001", order.getString("cardId"))
        // The order carries the selected card's id and a non-empty device session id.
        assertTrue(order.getString("device_session_id").isNotEmpty())
        assertEquals(311.84, order.getDouble("importeTotal"), 0.001)
        assertEquals(emptyMap<String, Int>(), Shop.lines())
        // The backend must have recorded no payment errors.
        assertEquals(emptyList<Any>(), Host.backend.sales.paymentErrors)

        done.findViewById<View>(R.id.cancelar_ordenar_produ_btn).tap()
        assertTrue(Flow.next(card) is Estatus)
    }

    @Test
    fun splitPurchaseOverTheLimitIsRefusedInBothCheckouts() {
        val (main, home) = Shop.home()
        Shop.fill("100009" to 15) // 15 x 139.00 = 2,085.00 in one line
        val cart = Shop.openCart(main, home)
        // goods of $1,500 or more ship free
        Shop.see(cart, R.id.envioTV, "$0")
        // 15 × 139.00 = 2,085.00. That is at least 1,500, so shipping is 0 and the total is the
        // goods alone.
        Shop.see(cart, R.id.totalTV, "$2,085")
        // Each call reopens the payment choice from the same cart, so both checkout paths start
        // from identical state.
        fun choose(radio: Int): android.app.Activity {
            cart.findViewById<View>(R.id.finalizarCompraButton).tap()
            val choice = Shop.dialog(R.id.radioBtnGroup)
            choice.findViewById<View>(radio).tap()
            choice.findViewById<View>(R.id.confirmar_btnMet).tap()
            return Flow.next(cart).also { Shop.idle(it) }
        }

        val cash = choose(R.id.pagoEfectivoRad)
        // With the switch on, the single line of 2,085.00 exceeds the 2,000.00 limit. The cash
        // checkout refuses it with an alert.
        cash.findViewById<android.widget.Switch>(R.id.dosmilSwitch).isChecked = true
        val confirm = cash.findViewById<Button>(R.id.confirmButton)
        confirm.tap()
        assertTrue(Shop.alert().contains("Error: Algunos productos superan la cantidad de $2,000.00 MXN"))
        // The refusal leaves the cart's lines on the server unchanged.
        assertEquals(mapOf("100009" to 15), Shop.lines())
        assertTrue("the order can be sent again", confirm.isEnabled)
        // Cancelling returns to the cart, so the card path can be tried next.
        cash.findViewById<View>(R.id.cancelButton).tap()

        val card = choose(R.id.pagoTarjetaRad)
        // On the card path the refusal comes only after the card and CVV steps, and it arrives as
        // a snackbar rather than an alert.
        card.findViewById<android.widget.Switch>(R.id.dosmilTarSwitch).isChecked = true
        Shop.row(card.findViewById(R.id.rv_cards_checkout), "411111XXXXXX1111").tap()
        card.findViewById<View>(R.id.confirmBtnTar).tap()
        val cvv = Shop.dialog(R.id.edit_cvv_dialog)
        cvv.findViewById<EditText>(R.id.edit_cvv_dialog).setText("123")
        cvv.findViewById<View>(R.id.confirmar_cvv_dialog).tap()
        Shop.snackbar(card, "Error: Algunos productos superan la cantidad de $2,000.00 MXN")
        Shop.idle(card)
        assertEquals(mapOf("100009" to 15), Shop.lines())
    }

    @Test
    fun checkoutErrorsGiveTheirMessagesAndFreeTheButton() {
        val (main, home) = Shop.home()
        Shop.fill("100002" to 5)
        val cart = Shop.openCart(main, home)
        val button = cart.findViewById<Button>(R.id.finalizarCompraButton)

        // the cart is gone on the server (bought from another device): the stock check fails
        Host.backend.sales.carts.clear()
        button.tap()
        Shop.snackbar(cart, "Error: No existe el carrito")
        // The button's text and enabled state are restored after the error.
        assertEquals("Finalizar compra", button.text.toString())
        assertTrue(button.isEnabled)
    }
}
