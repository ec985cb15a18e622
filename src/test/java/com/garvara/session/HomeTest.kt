/*
 * Drives the logged-in main screen under Robolectric: loading the razones sociales, moving between
 * drawer sections, the exit prompt, the Perfil, Contacto and Términos sections, the preventista's
 * choice of a client, and push notifications. Each test logs in through Flow, waits with
 * Host.waitFor and acts through the Screen helpers. It then checks three things: the request log
 * of the in-process backend, the fields on the User object, and what the activity started or
 * showed. User and the recorded analytics events are shared between tests, so the analytics list
 * is emptied before each one.
 */
package com.garvara.session

import com.garvara.tap
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.garvara.Flow
import com.garvara.Models.User
import com.garvara.PushReceiver
import com.garvara.R
import com.garvara.Views.Bi.BiFragment
import com.garvara.Views.FormasPago.CardListFragment
import com.garvara.Views.Preventista.InfoSurtidoActivity
import com.garvara.Views.Preventista.PreventistaActivity
import com.garvara.Views.Products.TabsFragment
import com.garvara.backend.core
import com.garvara.host.Host
import com.garvara.mvp.Compras.PedidosFragment.PedidosFragment
import com.garvara.mvp.Contacto.Views.ContactoFragment
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Views.DatosFiscalesFragment
import com.garvara.mvp.MisDirecciones.RazonesSociales.Views.RazonesSociales
import com.garvara.mvp.Perfil.Views.PerfilFragment
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.garvara.mvp.Terminos.Views.TerminosFragment
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the current test
     * run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Without this, the Términos test's search for a screen-view event could match an event
     * recorded by an earlier test.
     */
    @Before
    fun freshStart() {
        FirebaseAnalytics.events.clear()
    }

    /**
     * The cast throws ClassCastException if the login ends on any other screen, such as the
     * preventista's client choice.
     */
    private fun client() = Flow.login("cliente@farmacia.test", "Cliente123") as MainActivity

    /** the client's home is up: razones loaded and the home section shown */
    private fun home(main: MainActivity) = Host.waitFor { Screen.section(main) as? TabsFragment }.also { Screen.networkIdle() }

    @Test
    fun mainScreenLoadsTheRazonesSocialesAndSelectsTheFirstWithABranch() {
        // The fixture client has two razones sociales. Selecting the first, rs001, is expected to
        // also select its branch suc001.
        val main = client()
        home(main)
        // The fiscal data request must have been sent by the time the home is up. The razones
        // checked below depend on its answer.
        assertTrue(Host.backend.log.contains("POST /v2/rfc/obtainFiscalData"))
        // the device is registered and no error is shown
        assertTrue(Host.backend.core.devices.containsKey("u001"))
        // An empty list means no snackbar, and so no error message, showed while the home loaded.
        assertEquals(emptyList<String>(), Flow.snackbars(main))
        // The order matters: rs001 comes first, which is why it is the one selected below.
        assertEquals(listOf("rs001", "rs002"), User.razonesSociales.map { it._id })
        assertEquals("rs001", User.razonSocial._id)
        assertEquals("suc001", User.branchOffice._id)
    }

    @Test
    fun aUserWithoutRazonSocialIsSentToContacto() {
        // This user has no razón social, so instead of the home a dialog with that notice appears.
        val main = Flow.login("nuevo@farmacia.test", "Nuevo123") as MainActivity
        val dialog = Screen.dialog()
        assertTrue(Screen.texts(dialog).any { it.startsWith("Estimado usuario aún no contamos") })
        // Tapping the dialog's button both closes it and swaps the content to Contacto. The
        // assertions right after do not wait for either.
        dialog.findViewById<View>(R.id.direcBtn).tap()
        assertFalse(dialog.isShowing)
        assertTrue(Screen.section(main) is ContactoFragment)
    }

    @Test
    fun drawerItemsOpenTheirSections() {
        val main = client()
        home(main)
        // Each drawer item id is paired with the fragment class it must put in the content area.
        // Contacto is last on purpose, so the Back check below starts from Contacto.
        val sections = listOf(
            R.id.nav_perfil to PerfilFragment::class, R.id.nav_historial to PedidosFragment::class,
            R.id.nav_bi to BiFragment::class, R.id.nav_fiscales to DatosFiscalesFragment::class,
            R.id.nav_sucursales to RazonesSociales::class, R.id.nav_tarjetas to CardListFragment::class,
            R.id.nav_terminos to TerminosFragment::class, R.id.nav_home to TabsFragment::class,
            R.id.nav_contacto to ContactoFragment::class)
        for ((id, section) in sections) {
            // Screen.drawer fails the test if the item is hidden or the drawer does not close
            // after the tap.
            Screen.drawer(main, id)
            assertEquals(section, Screen.section(main)::class)
        }
        // Contacto's bar has no working menu button: Back leads home again
        main.onBackPressed()
        // Host.waitFor throws AssertionError if the home never comes back, which fails the test.
        Host.waitFor { Screen.section(main) as? TabsFragment }
    }

    @Test
    fun drawerHidesFiscalBranchAndCardItemsForAPreventistaAndCardsForACentreWithoutThem() {
        // Turning openpay off on centre cen007 (the client's centre, per the preventista test)
        // before logging in should hide the card item. Screen.logIn goes through the login form
        // without Flow.login, so the login runs against this edited backend.
        Host.boot().core.centres.first { it.getString("_id") == "cen007" }.put("openpay", false)
        val main = Screen.logIn("cliente@farmacia.test", "Cliente123") as MainActivity
        home(main)
        // The drawer's card item depends on this request, so it must have been sent before the
        // menu is read.
        assertTrue(Host.backend.log.contains("POST /v2/center/isReadyToPaywithCard"))
        Screen.openDrawer(main)
        val menu = Screen.menu(main)
        assertFalse(menu.findItem(R.id.nav_tarjetas).isVisible)
        // Only the card item depends on openpay: fiscal data stays visible for a client.
        assertTrue(menu.findItem(R.id.nav_fiscales).isVisible)

        // A second login in the same test, this time as a preventista acting for a chosen client.
        val prev = choosePreventistaClient()
        Screen.openDrawer(prev)
        val items = Screen.menu(prev)
        // For a preventista, fiscal data, branches and cards are all hidden, while Perfil stays
        // available.
        for (id in listOf(R.id.nav_fiscales, R.id.nav_sucursales, R.id.nav_tarjetas)) assertFalse(items.findItem(id).isVisible)
        assertTrue(items.findItem(R.id.nav_perfil).isVisible)
    }

    @Test
    fun backOnHomeAsksBeforeLeaving() {
        val main = client()
        home(main)
        main.onBackPressed()
        // The exit prompt is a platform AlertDialog, so its buttons can be taken by
        // BUTTON_NEGATIVE and BUTTON_POSITIVE.
        val dialog = Screen.dialog() as android.app.AlertDialog
        assertTrue(Screen.texts(dialog).containsAll(listOf("Garvara", "¿Deseas salir de la app?")))
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).tap()
        // Dismissal may not be immediate here, so the test polls before checking that the activity
        // stayed.
        Host.waitFor { !dialog.isShowing }
        assertFalse(main.isFinishing)
        // Pressing Back a second time must show the prompt again. Only the positive button
        // finishes the activity.
        main.onBackPressed()
        (Screen.dialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).tap()
        Host.waitFor { main.isFinishing }
    }

    @Test
    fun perfilShowsTheUsersNameEmailAndNotificationState() {
        val main = client()
        home(main)
        // takeIf turns an empty token into null, so waitFor keeps polling until a token is stored.
        // Perfil is opened only after that, when its notifications line is expected to read
        // Activas.
        Host.waitFor { User.getPushytoken(main).takeIf { it.isNotEmpty() } }   // the device registered for push
        Screen.drawer(main, R.id.nav_perfil)
        val view = Screen.section(main).requireView()
        assertEquals("Laura Méndez", view.findViewById<TextView>(R.id.nameTV).text.toString())
        assertEquals("cliente@farmacia.test", view.findViewById<TextView>(R.id.emailTV).text.toString())
        // "Activas" is the text shown once a push token exists for this device.
        assertEquals("Activas", view.findViewById<TextView>(R.id.notificationsTV).text.toString())
    }

    @Test
    fun contactoEntriesStartDialWhatsAppAndEmail() {
        val main = client()
        home(main)
        Screen.drawer(main, R.id.nav_contacto)
        val view = Screen.section(main).requireView()
        // In this layout the view named firstWhatsApp starts a phone dial, not WhatsApp.
        view.findViewById<View>(R.id.firstWhatsApp).tap()
        // nextStartedActivity takes the oldest started intent not yet read. Reading once after
        // each tap keeps the three intents paired with their taps.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5550100000", dial.dataString)
        view.findViewById<View>(R.id.secondWhatsApp).tap()
        val whatsapp = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, whatsapp.action)
        // The second number goes through the WhatsApp web link with the +52 country code, while
        // the dial above uses the bare ten digits.
        assertEquals("https://api.whatsapp.com/send?phone=+525550100001", whatsapp.dataString)
        view.findViewById<View>(R.id.emailView).tap()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The Intent-typed overload of getParcelableExtra is deprecated on newer APIs but still
        // works here.
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(listOf("soporte@tienda.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun terminosShowsTheTermsUnderTheHeaderBarAndLogsTheScreen() {
        val main = client()
        home(main)
        Screen.drawer(main, R.id.nav_terminos)
        val view = Screen.section(main).requireView()
        assertTrue(Host.texts(view).containsAll(listOf("Garvara", "Términos y condiciones")))
        // Opening Términos must log a screen-view event whose screen name is Terms&Conditions. The
        // list was emptied in freshStart, so only this test's events can match.
        assertTrue(FirebaseAnalytics.events.any {
            it.name == FirebaseAnalytics.Event.SCREEN_VIEW && it.params?.getString(FirebaseAnalytics.Param.SCREEN_NAME) == "Terms&Conditions"
        })
        // The header bar's hamburger must still open the drawer while Términos is shown.
        view.findViewById<View>(R.id.leftNavView).tap()
        assertTrue(Screen.drawerOpen(main))
    }

    /** a preventista logs in, looks up the client MB1001 / 100200 and goes on with its first branch */
    private fun choosePreventistaClient(): MainActivity {
        val prev = Flow.login("preventista@garvara.test", "Prev123") as PreventistaActivity
        // MB1001 with SAP 100200 is the lookup the backend answers with the client of the other
        // tests: rs001, suc001, cen007.
        prev.findViewById<EditText>(R.id.myBusinessEditTxt).setText("MB1001")
        prev.findViewById<EditText>(R.id.noSAPEditTxt).setText("100200")
        prev.findViewById<View>(R.id.btnEntrar).tap()
        val info = Flow.next(prev) as InfoSurtidoActivity
        // takeIf gives null until the centre name appears, so the wait lasts until the client's
        // data has loaded into the screen.
        Host.waitFor { info.findViewById<TextView>(R.id.tv_center).text.toString().takeIf { it == "Centro de distribución Pachuca" } }
        assertEquals("Farmacia San Rafael SA de CV", info.findViewById<TextView>(R.id.tv_razon_social).text.toString())
        assertEquals("Sucursal Centro", info.findViewById<TextView>(R.id.tv_branch_office).text.toString())
        // The found client has two branches and one razón social. The first of each is shown in
        // the text fields above.
        assertEquals(2, info.findViewById<ListView>(R.id.lvBranchOffices).adapter.count)
        assertEquals(1, info.findViewById<ListView>(R.id.lvRazones).adapter.count)
        info.findViewById<View>(R.id.btn_cargar).tap()
        // Tapping load finishes the choice screen at once and starts the main screen, which is
        // returned.
        assertTrue(info.isFinishing)
        return Flow.next(info) as MainActivity
    }

    @Test
    fun preventistaChoosesAClientAndTheHomeActsForIt() {
        val main = choosePreventistaClient()
        home(main)
        // Once chosen, the client's razón social, branch, centre and user id are set on User as if
        // the client had logged in.
        assertEquals("rs001", User.razonSocial._id)
        assertEquals("suc001", User.branchOffice._id)
        assertEquals("cen007", User.centro._id)
        assertEquals("u001", User._id)
        // "PREV" marks the session as a preventista's. The client's own device record in
        // SessionTest carries "B2B".
        assertEquals("PREV", User.app)
    }

    @Test
    fun preventistaLookupMistakesShowTheMessages() {
        val prev = Flow.login("preventista@garvara.test", "Prev123") as PreventistaActivity
        // Tapping with both fields empty shows the missing-SAP message.
        prev.findViewById<View>(R.id.btnEntrar).tap()
        Screen.waitSnackbar(prev, "Error: Ingresa tu número SAP")
        prev.findViewById<EditText>(R.id.myBusinessEditTxt).setText("MB9999")
        prev.findViewById<EditText>(R.id.noSAPEditTxt).setText("999")
        prev.findViewById<View>(R.id.btnEntrar).tap()
        // For an unknown pair, the snackbar repeats the server's message with the MyBusiness and
        // SAP values that were typed.
        Screen.waitSnackbar(prev, "Lo sentimos, no se pudo obtener respuesta. No se encontró un cliente con MyBusiness MB9999 y número SAP 999")
        // Both failures leave the preventista on the lookup screen with no activity started.
        assertTrue(shadowOf(prev).nextStartedActivity == null)
    }

    @Test
    fun aPushWithTitleMessageAndImageShowsANotificationThatOpensTheMainScreen() {
        // The broadcast action is "pushy.me", limited to this package. The manifest must route it
        // to PushReceiver.
        val push = Intent("pushy.me").setPackage(app.packageName)
        assertTrue(app.packageManager.queryBroadcastReceivers(push, 0).any { it.activityInfo.name == PushReceiver::class.java.name })
        // The picture is served by the test backend under /static, so it can be downloaded.
        val shown = sendPush(Host.boot().url + "/static/promo.png")
        // The log line proves the receiver fetched the picture before posting.
        assertTrue(Host.backend.log.contains("GET /static/promo.png"))
        // The fetched picture is attached as the notification's big picture.
        assertNotNull(shown.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE))
        assertEquals("Pedido enviado", shadowOf(shown).contentTitle.toString())
        assertEquals("Tu pedido va en camino", shadowOf(shown).contentText.toString())
        // The content intent is a PendingIntent whose saved intent must target the main screen, so
        // tapping the notification opens it.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aPushWhoseImageIsMissingOnTheServerStillShowsItsNotificationWithoutThePicture() {
        // This path is not served, so the picture download fails.
        val shown = sendPush(Host.boot().url + "/imagenes/promo.png")
        assertTrue(Host.backend.log.contains("GET /imagenes/promo.png"))
        // With no picture, the notification is still posted with its title and text and simply
        // lacks EXTRA_PICTURE.
        assertNull(shown.extras.getParcelable<Bitmap>(Notification.EXTRA_PICTURE))
        assertEquals("Pedido enviado", shadowOf(shown).contentTitle.toString())
        assertEquals("Tu pedido va en camino", shadowOf(shown).contentText.toString())
    }

    /** Sends a push with a title, a message and the given picture link; the notification it shows. */
    private fun sendPush(image: String): Notification {
        app.sendBroadcast(Intent("pushy.me").setPackage(app.packageName)
            .putExtra("title", "Pedido enviado").putExtra("message", "Tu pedido va en camino").putExtra("image", image))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // singleOrNull gives null for zero or for several notifications, so the wait ends only
        // when exactly one has been posted.
        return Host.waitFor { shadowOf(manager).allNotifications.singleOrNull() }
    }
}
