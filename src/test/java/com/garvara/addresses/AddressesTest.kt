/*
 * Drives the address screens end to end under Robolectric. Each test starts from the home screen
 * and walks by tapping through the razón social list, a branch list, a branch detail, the add or
 * edit form and the map picker. It then checks what the screens show, the in-process backend's
 * request log and the branch records the backend stored. The helpers pass each screen to Flow.next
 * to get the one it opened, so they must run in navigation order. Host.waitFor is used wherever a
 * server reply, a map move or a dialog arrives later than the tap that caused it.
 */
package com.garvara.addresses

import com.garvara.tap
import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Flow
import com.garvara.R
import com.garvara.Views.Sucursales.AgregarSucursalActivity
import com.garvara.Views.Sucursales.AgregarSucursalFormActivity
import com.garvara.addresses.Addresses.branches
import com.garvara.addresses.Addresses.dialog
import com.garvara.addresses.Addresses.drawer
import com.garvara.addresses.Addresses.home
import com.garvara.addresses.Addresses.map
import com.garvara.addresses.Addresses.rows
import com.garvara.addresses.Addresses.tap
import com.garvara.addresses.Addresses.text
import com.garvara.addresses.Addresses.texts
import com.garvara.addresses.Addresses.type
import com.garvara.backend.core
import com.garvara.host.Host
import com.garvara.Models.RazonSocial
import com.garvara.mvp.Facturacion.FiscalDetailActivity.Views.FiscalDetailActivity
import com.garvara.mvp.MisDirecciones.SucursalDetalle.Views.SucursalDetail
import com.garvara.mvp.MisDirecciones.Sucursales.Views.Sucursales
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddressesTest {
    /**
     * Read through a getter on every access, so each check sees the backend's current request log,
     * whose entries look like "POST /v2/sucursal/create".
     */
    private val log get() = Host.backend.log
    /**
     * The !! makes an unknown branch id fail the test at this line instead of later with a null.
     */
    private fun branch(id: String) = Host.backend.core.branch(id)!!

    /** Sucursales → "Agregar" → the form, in create mode */
    private fun addForm(list: Activity): Activity {
        // rightNavText is the list's "Agregar" action, and the assertion makes sure it opened the
        // form rather than another screen.
        list.findViewById<TextView>(R.id.rightNavText).tap()
        return Flow.next(list).also { assertTrue(it is AgregarSucursalFormActivity) }
    }

    /** the form's map button → the map; the person drags the map to [point] and taps OK */
    private fun pick(form: Activity, point: LatLng, deviceFix: LatLng? = null) {
        form.findViewById<android.view.View>(R.id.mapButton).tap()
        val picker = Flow.next(form)
        assertTrue(picker is AgregarSucursalActivity)
        val map = map(picker)
        // With a device fix, the test checks that GPS reports do not override a point chosen by
        // hand. It reports the fix and waits until the camera has centred on it. Then it moves the
        // camera to [point], lets two seconds of main-looper time pass, and reports the fix again.
        if (deviceFix != null) {
            val gps = { Location(LocationManager.GPS_PROVIDER).apply {
                latitude = deviceFix.latitude; longitude = deviceFix.longitude
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            } }
            val locations = shadowOf(picker.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            locations.simulateLocation(gps())
            // Waiting for the camera to reach the fix first puts the manual move after the app's
            // own recentring, so the later check really tests which one wins.
            Host.waitFor { map.cameraPosition.target.latitude == deviceFix.latitude }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16f))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            locations.simulateLocation(gps())      // the phone keeps reporting where it is
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16f))
        }
        // OK is tapped only once addressTV has text, that is, once the picker has shown an address
        // for the camera target.
        Host.waitFor { text(picker, R.id.addressTV).isNotEmpty() }
        picker.findViewById<android.view.View>(R.id.okButton).tap()
        // isFinishing proves that OK closed the picker and handed control back to the form.
        assertTrue(picker.isFinishing)
    }

    /**
     * Id-to-text pairs spread into type with *. They fill street, exterior number, colonia, postal
     * code, city, state and municipio, and callers add the name themselves.
     */
    private val fullAddress = arrayOf(
        R.id.calleET to "Av. Revolución", R.id.exteriorET to "15", R.id.coloniaET to "Doctores",
        R.id.cpET to "06600", R.id.ciudadT to "Ciudad de México", R.id.estadoET to "CDMX", R.id.municipioET to "Cuauhtémoc")

    /** adds a branch named [name] to the selected razón social through the form; returns the screen the app goes on to */
    private fun addBranch(main: MainActivity, name: String, deviceFix: LatLng? = null): Activity {
        // Always uses the first razón social; the adding test expects the new branch under
        // razonSocialId "rs001".
        val form = addForm(branches(main, "Farmacia San Rafael SA de CV"))
        // 19.4194, -99.1455 is the point the adding test later expects as the stored latitud and
        // longitud.
        pick(form, LatLng(19.4194, -99.1455), deviceFix)
        type(form, R.id.nombreET to name, *fullAddress)
        form.findViewById<android.view.View>(R.id.okButton).tap()
        // Returns whatever screen the form opened after saving; callers cast it to MainActivity.
        return Flow.next(form).also { assertTrue(form.isFinishing) }
    }

    /** a branch of the list → its detail → "editar" → the form, loaded from the server */
    private fun editForm(list: Activity, name: String): AgregarSucursalFormActivity {
        tap(list.findViewById(R.id.sucursalRecyclerView), name)
        val detail = Flow.next(list)
        detail.findViewById<android.view.View>(R.id.editSucursal).tap()
        val form = Flow.next(detail) as AgregarSucursalFormActivity
        // BranchStored is awaited so the fields hold the server's values before the test reads or
        // overwrites them.
        Host.waitFor { form.BranchStored }
        return form
    }

    /**
     * rows(razones, 2) reads exactly two rows, so both the count and the order (Farmacia first)
     * are checked.
     */
    @Test
    fun misDireccionesListsTheRazonesSocialesAndARowOpensItsBranches() {
        val main = home()
        drawer(main, R.id.nav_sucursales)
        val razones = main.findViewById<RecyclerView>(R.id.recyclerViewRazonesSociales)
        assertEquals(listOf("Farmacia San Rafael SA de CV", "Boticas Rafael SC"), rows(razones, 2))

        tap(razones, "Boticas Rafael SC")
        val list = Flow.next(main)
        assertTrue(list is Sucursales)
        assertEquals(listOf("Botica Reforma"), rows(list.findViewById(R.id.sucursalRecyclerView), 1))
        // The log check confirms the branch list was fetched by this request.
        assertTrue("GET /v2/sucursal/getByRazonSocialId" in log)
    }

    @Test
    fun datosFiscalesRowOpensTheRfcAndBillingAddress() {
        val main = home()
        drawer(main, R.id.nav_fiscales)
        val razones = main.findViewById<RecyclerView>(R.id.recyclerViewRazonesSociales)
        assertEquals(listOf("Farmacia San Rafael SA de CV", "Boticas Rafael SC"), rows(razones, 2))

        tap(razones, "Boticas Rafael SC")
        val detail = Flow.next(main)
        assertTrue(detail is FiscalDetailActivity)
        assertEquals("BRA040506CD2", text(detail, R.id.rfcTV))
        assertEquals("Boticas Rafael SC", text(detail, R.id.razTV))
        // the razón social handed on keeps its branch offices
        assertEquals(listOf("Botica Reforma"), RazonSocial.fromJsonString(detail.intent.getStringExtra("razon_social")!!).sucursales.map { it.nombre })
        // dirTV fills asynchronously, so waitFor yields its text only once it contains "Hidalgo".
        // The expected spacing, commas and newline are how the screen joins street, number and
        // colonia.
        assertEquals("Calle Hidalgo , 45 , \nLa Reforma", Host.waitFor { text(detail, R.id.dirTV).takeIf { it.contains("Hidalgo") } })
        assertTrue("GET /v2/direccion/dir002" in log)
    }

    @Test
    fun branchDetailShowsNameAddressAndAMarker() {
        val main = home()
        val list = branches(main, "Farmacia San Rafael SA de CV")
        tap(list.findViewById(R.id.sucursalRecyclerView), "Sucursal Norte")
        val detail = Flow.next(list)
        assertTrue(detail is SucursalDetail)

        assertEquals("Sucursal Norte", Host.waitFor { text(detail, R.id.lefNavT).takeIf { it.isNotEmpty() } })
        assertEquals("Calle Blvd. Felipe Ángeles No 800 Col Venta Prieta CP 43640 Ciudad Tulancingo Estado Hidalgo",
            Host.waitFor { text(detail, R.id.addressTV).takeIf { it.startsWith("Calle") } })
        // singleOrNull keeps the wait going until the map holds exactly one marker.
        val marker = Host.waitFor { map(detail).markers.singleOrNull() }
        assertEquals("Mi sucursal", marker.title)
        // These are the branch's stored coordinates, which the edit test also expects to survive a
        // save.
        assertEquals(listOf(20.0835, -98.3625), listOf(marker.position.latitude, marker.position.longitude))
    }

    @Test
    fun addingABranchStoresThePointPickedOnTheMapAndTheTypedAddress() {
        // Location permissions let the picker receive the simulated fix. The fix (20.1, -98.7)
        // differs from the picked point, so the stored coordinates show which one was kept.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = home()
        val next = addBranch(main, "Sucursal Doctores", deviceFix = LatLng(20.1, -98.7))

        assertTrue(next is MainActivity)
        assertTrue("POST /v2/sucursal/create" in log)
        val stored = Host.backend.core.branches.single { it.optString("nombre") == "Sucursal Doctores" }
        assertEquals("rs001", stored.getString("razonSocialId"))
        // A tolerance of 1e-9 allows only rounding from the double round trip through JSON.
        assertEquals(19.4194, stored.getDouble("latitud"), 1e-9)
        assertEquals(-99.1455, stored.getDouble("longitud"), 1e-9)
        val direccion = stored.getJSONObject("direccion")
        assertEquals("Av. Revolución", direccion.getString("calle"))
        assertEquals("06600", direccion.getString("codigoPostal"))
        // The text typed in municipioET is stored under localidad.
        assertEquals("Cuauhtémoc", direccion.getString("localidad"))

        val list = branches(next as MainActivity, "Farmacia San Rafael SA de CV")
        // The new branch is listed after the two existing ones.
        assertEquals(listOf("Sucursal Centro", "Sucursal Norte", "Sucursal Doctores"), rows(list.findViewById(R.id.sucursalRecyclerView), 3))
        tap(list.findViewById(R.id.sucursalRecyclerView), "Sucursal Doctores")
        val detail = Flow.next(list)
        // The detail joins the fields as "Calle … No … Col … CP … Ciudad … Estado …", and the
        // municipio does not appear.
        assertEquals("Calle Av. Revolución No 15 Col Doctores CP 06600 Ciudad Ciudad de México Estado CDMX",
            Host.waitFor { text(detail, R.id.addressTV).takeIf { it.startsWith("Calle") } })
    }

    @Test
    fun theAddFormNamesTheMissingFieldAndSendsNothing() {
        val main = home()
        val form = addForm(branches(main, "Farmacia San Rafael SA de CV"))
        type(form, R.id.nombreET to "Sucursal Doctores", *fullAddress)
        form.findViewById<android.view.View>(R.id.okButton).tap()
        // The first save has no map point, so the dialog must ask for a location before anything
        // else.
        val noPoint = dialog(android.R.id.message)
        assertTrue(texts(noPoint).toString(), "Ubica tu sucursal en el mapa" in texts(noPoint))
        noPoint.dismiss()

        pick(form, LatLng(19.4194, -99.1455))
        // Clearing colonia once the point is set shows that the colonia check comes next. texts is
        // also passed as the assertion message for the first check so a failure prints the dialog
        // text.
        type(form, R.id.coloniaET to "")
        form.findViewById<android.view.View>(R.id.okButton).tap()
        assertTrue("Escribe la colonia" in texts(dialog(android.R.id.message)))
        // The wait gives any queued request a chance to reach the backend before the log is
        // checked for a create.
        Host.waitFor { true }
        assertFalse("POST /v2/sucursal/create" in log)
    }

    @Test
    fun editingABranchFillsTheFormAndSavesTheChange() {
        val main = home()
        val form = editForm(branches(main, "Farmacia San Rafael SA de CV"), "Sucursal Norte")
        // The title proves the form opened in edit mode.
        assertEquals("Editar dirección de entrega", text(form, R.id.lefNavT))
        // Municipio ("Tulancingo de Bravo") and city ("Tulancingo") are separate fields, and the
        // expected list follows the id list one to one.
        assertEquals(
            listOf("Sucursal Norte", "Blvd. Felipe Ángeles", "800", "Venta Prieta", "43640", "Tulancingo de Bravo", "Tulancingo", "Hidalgo"),
            listOf(R.id.nombreET, R.id.calleET, R.id.exteriorET, R.id.coloniaET, R.id.cpET, R.id.municipioET, R.id.ciudadT, R.id.estadoET).map { text(form, it) })

        // Only street and interior change, so the postal code and latitud checks below show that
        // untouched values are sent back unchanged.
        type(form, R.id.calleET to "Blvd. Felipe Ángeles Sur", R.id.interiorET to "3")
        form.findViewById<android.view.View>(R.id.okButton).tap()
        Host.waitFor { "Sucursal actualizada correctamente" in Host.texts(form) }
        assertTrue("PATCH /v2/sucursal/update" in log)
        val direccion = branch("suc002").getJSONObject("direccion")
        assertEquals("Blvd. Felipe Ángeles Sur", direccion.getString("calle"))
        assertEquals("3", direccion.getString("numeroInterior"))
        assertEquals("43640", direccion.getString("codigoPostal"))
        assertEquals(20.0835, branch("suc002").getDouble("latitud"), 1e-9)
    }

    @Test
    fun deactivatingABranchDropsItFromTheListButTheLastOneStays() {
        val main = home()
        val form = editForm(branches(main, "Farmacia San Rafael SA de CV"), "Sucursal Norte")
        form.findViewById<android.view.View>(R.id.deleteBtn).tap()
        // dialog finds the open dialog by a view it contains, here the confirm button.
        val confirm = dialog(R.id.confirmar_cerrar_btn)
        assertTrue("Estás por eliminar tu dirección de entrega" in texts(confirm))
        confirm.findViewById<android.view.View>(R.id.confirmar_cerrar_btn).tap()
        val home2 = Flow.next(form) as MainActivity
        assertTrue(form.isFinishing)
        assertTrue("DELETE /v2/sucursal/deactivate/suc002" in log)
        assertFalse(branch("suc002").getBoolean("is_active"))

        // With Norte deactivated, home is expected to show Sucursal Centro as the chosen branch;
        // the wait also covers the button not being laid out yet.
        val picker = Host.waitFor { home2.findViewById<TextView>(R.id.sucursalButton)?.takeIf { it.text.toString() == "Sucursal Centro" } }
        picker.tap()
        val options = dialog(R.id.lv_branch_offices).findViewById<ListView>(R.id.lv_branch_offices)
        assertEquals(listOf("Sucursal Centro"), Host.waitFor { (0 until options.childCount).flatMap { Host.texts(options.getChildAt(it)) }.takeIf { it.isNotEmpty() } })
        options.performItemClick(options.getChildAt(0), 0, 0)
        val list = branches(home2, "Farmacia San Rafael SA de CV")
        assertEquals(listOf("Sucursal Centro"), rows(list.findViewById(R.id.sucursalRecyclerView), 1))
        // Centro is now the last active branch of this razón social.
        val last = editForm(list, "Sucursal Centro")
        last.findViewById<android.view.View>(R.id.deleteBtn).tap()
        val confirm2 = dialog(R.id.confirmar_cerrar_btn)
        confirm2.findViewById<android.view.View>(R.id.confirmar_cerrar_btn).tap()
        // The refusal is a dialog holding txt_direc. No deactivate request is sent, and suc001
        // stays active.
        val refused = dialog(R.id.txt_direc)
        assertTrue(texts(refused).any { it.startsWith("Lo sentimos, solo cuenta") })
        Host.waitFor { true }
        assertFalse(log.any { it.startsWith("DELETE /v2/sucursal/deactivate/suc001") })
        assertTrue(branch("suc001").getBoolean("is_active"))
    }

    @Test
    fun aBranchAddedHereCanBeChosenOnTheHomeScreen() {
        val main = home()
        // Without a device fix, pick only moves the camera.
        val home2 = addBranch(main, "Sucursal Doctores") as MainActivity
        val picker = Host.waitFor { home2.findViewById<TextView>(R.id.sucursalButton)?.takeIf { it.text.toString() == "Sucursal Centro" } }
        picker.tap()
        val choose = dialog(R.id.lv_branch_offices)
        val options = choose.findViewById<ListView>(R.id.lv_branch_offices)
        // The wait ends only once all three options are rendered, including the one just added.
        val names = Host.waitFor { (0 until options.childCount).flatMap { Host.texts(options.getChildAt(it)) }.takeIf { it.size == 3 } }
        assertEquals(listOf("Sucursal Centro", "Sucursal Norte", "Sucursal Doctores"), names)

        // Picking position 2 should select the new branch and close the chooser.
        options.performItemClick(options.getChildAt(2), 2, 2)
        Host.waitFor { picker.text.toString() == "Sucursal Doctores" }
        assertFalse(choose.isShowing)
    }

    @Test
    fun withTheServerUnreachableTheScreensSaySoAndDoNotStayBlocked() {
        val main = home()
        val form = editForm(branches(main, "Farmacia San Rafael SA de CV"), "Sucursal Norte")
        // The backend is stopped only after the form has loaded, so just the save and delete calls
        // fail.
        Host.backend.stop()
        // said waits until some text on the screen starts with the message.
        fun said(screen: Activity, text: String) = Host.waitFor { Host.texts(screen).any { it.startsWith(text) } }

        form.findViewById<android.view.View>(R.id.okButton).tap()
        said(form, "Lo sentimos, no se pudo editar ésta sucursal.")
        // The most recent dialog must be closed again, so the failure does not leave the screen
        // blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        form.findViewById<android.view.View>(R.id.deleteBtn).tap()
        dialog(R.id.confirmar_cerrar_btn).findViewById<android.view.View>(R.id.confirmar_cerrar_btn).tap()
        said(form, "Lo sentimos, no se pudo eliminar ésta sucursal.")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A failed delete leaves the form open.
        assertFalse(form.isFinishing)

        // main is still alive under the form, so the drawer can be opened on it directly.
        drawer(main, R.id.nav_sucursales)
        said(main, "Lo sentimos, no se pudieron obtener las razones sociales.")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
