/*
 * Robolectric tests of the payment cards section, reached through the drawer's Tarjetas entry and
 * worked through its screens as a person would. Each test checks what the screens show and what
 * Host.backend recorded: its request log, the stored cards and any logged payment errors. saved()
 * reads the backend's cards for one user and razón social, so asserts on it show what was stored,
 * not what the list displays. The tests cover listing and deleting a card, adding one by typing
 * and one by scanning, updating a CVV, and the validation and service error messages.
 */
package com.garvara.cart

import com.garvara.tap
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Flow
import com.garvara.R
import com.garvara.Views.FormasPago.CardActivity
import com.garvara.Views.FormasPago.CardListFragment
import com.garvara.backend.sales
import com.garvara.host.Host
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric's runner gives each test a simulated Android, so activities, dialogs and views run
 * on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    /** the client's cards as the backend keeps them: number -> holder */
    private fun saved() = Host.backend.sales.cards.filter { it.getString("userId") == "u001" && it.getString("razonSocialId") == "rs001" }
        .associate { it.getString("card_number") to it.getString("holder_name") }

    /** logs in and opens "Tarjetas" from the drawer */
    private fun cards(): Pair<MainActivity, CardListFragment> {
        val (main, _) = Shop.home()
        Shop.drawer(main, R.id.nav_tarjetas)
        val section = Shop.section(main) as CardListFragment
        Shop.idle(main)
        return main to section
    }

    /**
     * Looked up on every call, so it reads the given section's current view.
     */
    private fun list(section: CardListFragment) = section.requireView().findViewById<RecyclerView>(R.id.rv_cards)

    /** taps "Agregar tarjeta" of the section and starts the card screen */
    private fun addCard(main: MainActivity, section: CardListFragment): Activity {
        // Flow.next takes main's started intents in order, so intents left by earlier steps must
        // not remain; Shop.drain is called first for that.
        Shop.drain(main)
        section.requireView().findViewById<View>(R.id.btn_add_card).tap()
        // also returns the started activity while checking its type, so a wrong screen fails here
        // and not later at a missing view.
        return Flow.next(main).also { assertTrue(it is CardActivity) }
    }

    /**
     * Sets all five fields on every call, so the refused cases below never inherit a value from
     * the case before.
     */
    private fun type(screen: Activity, holder: String, number: String, month: String, year: String, cvv: String) {
        screen.findViewById<EditText>(R.id.et_holder_name).setText(holder)
        screen.findViewById<EditText>(R.id.et_card_number).setText(number)
        screen.findViewById<EditText>(R.id.et_expiration_month).setText(month)
        screen.findViewById<EditText>(R.id.et_expiration_year).setText(year)
        screen.findViewById<EditText>(R.id.et_cvc).setText(cvv)
    }

    @Test
    fun cardsSectionListsTheSavedCardsAndDeletesOne() {
        val (_, section) = cards()
        // The card is found by its masked number: the first six and last four digits, with the
        // middle six shown as X.
        val row = Shop.row(list(section), "411111XXXXXX1111")
        assertTrue(Host.texts(row).containsAll(listOf("Juan Pérez López", "12/29")))
        assertEquals(View.VISIBLE, section.requireView().findViewById<View>(R.id.tarjetasView).visibility)

        row.findViewById<View>(R.id.btn_deactivate_card).tap()
        // Deleting asks first; the dialog is recognised by its confirm button.
        val ask = Shop.dialog(R.id.confirmar_cerrar_btn)
        assertTrue(Shop.texts(ask).contains("Estás por eliminar esta tarjeta"))
        ask.findViewById<View>(R.id.confirmar_cerrar_btn).tap()
        // The empty-state view appears only after the delete completes, so the wait comes before
        // reading the backend log.
        Host.waitFor { section.requireView().findViewById<View>(R.id.sinTarjetasView).visibility == View.VISIBLE }
        assertTrue(Host.backend.log.contains("DELETE /v2/cards/card001"))
        // An empty saved() shows the card is gone from the backend for this client, not only from
        // the list.
        assertEquals(emptyMap<String, String>(), saved())
        assertEquals(View.GONE, section.requireView().findViewById<View>(R.id.tarjetasView).visibility)
    }

    // card.io's class files carry no stack map frames, which the JVM wants; Robolectric's rewrite
    // of the package adds them (Android runs them from dex)
    @Config(instrumentedPackages = ["io.card"])
    @Test
    fun addsATypedAndAScannedCardAndUpdatesACvv() {
        val (main, section) = cards()

        // typed, saved for later
        val typed = addCard(main, section)
        // Stored masked the same way: 4242424242424242 becomes 424242XXXXXX4242, the key read from
        // saved() below.
        type(typed, "Laura Méndez", "4242424242424242", "11", "30", "123")
        typed.findViewById<Switch>(R.id.sw_remember).isChecked = true
        typed.findViewById<View>(R.id.btn_save_card).tap()
        // The card screen finishes after a successful save; waiting for that keeps the next
        // addCard from starting too early.
        Host.waitFor { typed.isFinishing }
        assertEquals("Laura Méndez", saved()["424242XXXXXX4242"])
        assertTrue(Host.backend.log.contains("POST /v2/cards/create"))

        // scanned with card.io
        val scanned = addCard(main, section)
        scanned.findViewById<View>(R.id.btn_scan_card).tap()
        // Scanning starts card.io's activity for a result. Robolectric records the start instead
        // of running it, and receiveResult below plays back a scan result.
        val scan = shadowOf(scanned).nextStartedActivityForResult
        assertEquals(CardIOActivity::class.java.name, scan.intent.component!!.className)
        // The CreditCard arguments are number, expiry month 8, expiry year 2031 and CVV. The
        // asserts show each copied into its field, the month without a leading zero.
        shadowOf(scanned).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, CreditCard("5555555555554444", 8, 2031, "456", null, null)))
        assertEquals("5555555555554444", scanned.findViewById<EditText>(R.id.et_card_number).text.toString())
        assertEquals("8", scanned.findViewById<EditText>(R.id.et_expiration_month).text.toString())
        assertEquals("2031", scanned.findViewById<EditText>(R.id.et_expiration_year).text.toString())
        assertEquals("456", scanned.findViewById<EditText>(R.id.et_cvc).text.toString())
        scanned.findViewById<EditText>(R.id.et_holder_name).setText("Laura Méndez")
        scanned.findViewById<Switch>(R.id.sw_remember).isChecked = true
        scanned.findViewById<View>(R.id.btn_save_card).tap()
        Host.waitFor { scanned.isFinishing }
        assertEquals("Laura Méndez", saved()["555555XXXXXX4444"])

        // the list again: three cards, no more can be added
        Shop.drawer(main, R.id.nav_tarjetas)
        // Choosing Tarjetas again builds a new CardListFragment; waiting for an instance other
        // than section keeps the test from reading the old list.
        val again = Host.waitFor { (Shop.section(main) as CardListFragment).takeIf { it !== section } }
        Shop.idle(main)
        // The seeded card plus the two added make three.
        assertEquals(3, Shop.rows(list(again)).size)
        // With three cards the add button is hidden and no_add_card shown in its place.
        assertEquals(View.GONE, again.requireView().findViewById<View>(R.id.btn_add_card).visibility)
        assertEquals(View.VISIBLE, again.requireView().findViewById<View>(R.id.no_add_card).visibility)

        // update the CVV of the seeded card: tap its row
        Shop.drain(main)
        // Tapping a saved card opens the card screen in update mode: titled Actualizar tarjeta,
        // with the masked number filled in and the save button hidden.
        Shop.row(list(again), "411111XXXXXX1111").tap()
        val update = Flow.next(main)
        Shop.idle(update)
        assertEquals("Actualizar tarjeta", update.findViewById<TextView>(R.id.lefNavCard).text.toString())
        assertEquals("411111XXXXXX1111", update.findViewById<EditText>(R.id.et_card_number).text.toString())
        assertEquals(View.GONE, update.findViewById<View>(R.id.btn_save_card).visibility)
        // A two-digit CVV is refused with a snackbar; the three-digit 321 then goes through.
        update.findViewById<EditText>(R.id.et_cvc).setText("99")
        update.findViewById<View>(R.id.btn_update_card).tap()
        Shop.snackbar(update, "El CVV no es valido.")
        update.findViewById<EditText>(R.id.et_cvc).setText("321")
        update.findViewById<View>(R.id.btn_update_card).tap()
        Host.waitFor { update.isFinishing }
        // Unlike the v2 create and delete calls, the update hits a group-scoped customer card
        // path; the group segment matches any word characters. The whole log is the failure
        // message.
        assertTrue(Host.backend.log.toString(), Host.backend.log.any { it.matches(Regex("PUT /v1/groups/\\w+/customers/cus-u001-rs001/cards/kcard001")) })
        // No payment error was logged along the way.
        assertEquals(emptyList<Any>(), Host.backend.sales.paymentErrors)
    }

    @Test
    fun cardChecksGiveTheScreensMessages() {
        val (main, section) = cards()
        val screen = addCard(main, section)
        val save = screen.findViewById<View>(R.id.btn_save_card)
        // Each case types all five fields, taps save and expects that exact toast.
        fun refused(holder: String, number: String, month: String, year: String, cvv: String, message: String) {
            type(screen, holder, number, month, year, cvv)
            save.tap()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        refused("", "4242424242424242", "11", "30", "123", "Introduzca el nombre del titular")
        refused("Laura Méndez", "", "11", "30", "123", "Introduzca el número de la tarjeta")
        refused("Laura Méndez", "4242424242424242", "11", "30", "", "Introduzca el código de seguridad de la tarjeta")
        // Two spaces get past the empty-field check but are refused as an invalid name.
        refused("  ", "4242424242424242", "11", "30", "123", "El nombre de la tarjeta no es valida")
        // One digit off the accepted number, which breaks its Luhn check digit.
        refused("Laura Méndez", "4242424242424241", "11", "30", "123", "El número de la tarjeta no es valida")
        // Month 13 is out of range; month 1 with year 20 is refused with the same message.
        refused("Laura Méndez", "4242424242424242", "13", "30", "123", "La fecha de vencimiento no es valida.")
        refused("Laura Méndez", "4242424242424242", "1", "20", "123", "La fecha de vencimiento no es valida.")
        // A four-digit CVV is refused here, and the three-digit 123 is refused for the 15-digit
        // number below. The CVV length the screen accepts therefore depends on the card number.
        refused("Laura Méndez", "4242424242424242", "11", "30", "1234", "El CVV no es valido.")
        refused("Laura Méndez", "378282246310005", "11", "30", "123", "El CVV no es valido.")
        // None of the refused cases reached the group-scoped payment paths.
        assertTrue(Host.backend.log.none { it.startsWith("POST /v1/groups/") })

        // a card the validator lets through but the payment service refuses (Discover)
        type(screen, "Laura Méndez", "6011111111111117", "11", "30", "123")
        screen.findViewById<Switch>(R.id.sw_remember).isChecked = true
        save.tap()
        Host.waitFor { Flow.snackbars(screen).any { it.startsWith("Error Openpay: ") } }
        Host.waitFor { Host.backend.sales.paymentErrors.isNotEmpty() }
        val logged = Host.backend.sales.paymentErrors.single()
        assertEquals("CREATE_CARD", logged.getString("type"))
        // The logged entry keeps the operation type and the service's error code, and the test
        // pins both.
        assertEquals(2004, logged.getJSONObject("error").getInt("code"))
        // The save button's text is back to Confirmar after the failure, so the screen can be used
        // again.
        assertEquals("Confirmar", (save as TextView).text.toString())

        // the card the client already saved
        type(screen, "Juan Pérez López", "4111111111111111", "12", "29", "123")
        save.tap()
        Shop.snackbar(screen, "Lo sentimos, no se pudo crear este metodo de pago. Esta tarjeta ya está registrada")
        assertEquals("Confirmar", (save as TextView).text.toString())
        assertEquals(mapOf("411111XXXXXX1111" to "Juan Pérez López"), saved())
    }
}
