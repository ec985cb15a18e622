/*
 * Tests the BI report screen under Robolectric. Each test opens it from the drawer and changes the
 * period, dates, categories or products through its dialogs. It then compares the screen with a
 * report the test fetches itself from the same endpoint with the same parameters. The app and the
 * test both post to /v2/reports/bi-generation, so the served count minus own gives the app's
 * requests alone. assertShows waits for the app's n-th request and for the progress dialog to
 * close before it reads figures and chart data, so each action that asks again must raise n by
 * one.
 */
package com.garvara.orders

import com.garvara.tap
import com.garvara.Flow
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Views.Bi.BiFragment
import com.garvara.host.Host
import com.github.mikephil.charting.charts.Chart
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class BiTest {
    /**
     * The day-month-year pattern that the date buttons display.
     */
    private val shown = DateTimeFormatter.ofPattern("dd-MM-yyyy")

    /** the BI screen of the client, its first report shown */
    private fun bi(): BiFragment {
        val main = Orders.main()
        val bi = Orders.drawer<BiFragment>(main, R.id.nav_bi)
        // Waits for the screen's first report to arrive and for its progress dialog to close.
        Host.waitFor { asked() == 1 && bi.progressDialog?.isShowing != true }
        return bi
    }

    private fun text(bi: BiFragment, id: Int) = bi.requireView().findViewById<TextView>(id).text.toString()

    /** reports the test itself asked for */
    private var own = 0

    /** how many reports the app asked for */
    private fun asked() = Orders.served("POST /v2/reports/bi-generation") - own

    /** the backend's report for [from]..[to] (and [extra] keys), as the app's session asks it */
    private fun report(from: LocalDate, to: LocalDate, extra: JSONObject = JSONObject()): JSONObject =
        own++.let { _ -> Orders.post("/v2/reports/bi-generation", JSONObject(extra.toString()).put("initial_date", from.toString()).put("final_date", to.toString())
            .put("innerBranch", "7").put("sucursalId", "suc001"), User.token).getJSONObject("result") }

    /** waits for the app's report number [n] and asserts the screen shows [expected] */
    private fun assertShows(bi: BiFragment, n: Int, expected: () -> JSONObject) {
        // expected() runs only after this wait. Calling it earlier would raise own, lower asked()
        // by one and make the wait for n miss.
        Host.waitFor { asked() == n && bi.progressDialog?.isShowing != true }
        val expected = expected()
        assertEquals(expected.getInt("total_products").toString(), text(bi, R.id.comprasTotales))
        // The screen shows total_products_last_month in mediaNacional and
        // total_products_actually_month in zonaPorc.
        assertEquals(expected.getInt("total_products_last_month").toString(), text(bi, R.id.mediaNacional))
        assertEquals(expected.getInt("total_products_actually_month").toString(), text(bi, R.id.zonaPorc))
        fun values(id: Int) = bi.requireView().findViewById<Chart<*>>(id).data!!.dataSets[0].yVals.map { it.`val` }
        fun labels(id: Int) = bi.requireView().findViewById<Chart<*>>(id).data!!.xVals
        fun column(key: String, field: String) = expected.getJSONArray(key).let { a -> (0 until a.length()).map { a.getJSONObject(it).get(field) } }
        // JSON numbers are turned into Float to match the chart entries, which are read from the
        // first dataset only.
        assertEquals(column("top_seller", "total").map { (it as Number).toFloat() }, values(R.id.barChart))
        assertEquals(column("top_seller", "description"), labels(R.id.barChart))
        assertEquals(column("purchases_by_categories", "name"), labels(R.id.pieChart))
        assertEquals(column("pieces_per_day", "date"), labels(R.id.lineChart))
        assertEquals(column("pieces_per_day", "pieces_farmazon").map { (it as Number).toFloat() }, values(R.id.lineChart))
    }

    private fun period(bi: BiFragment, radio: Int) {
        // Opens the period dialog, selects [radio] and confirms.
        bi.requireView().findViewById<View>(R.id.dialogFechaBtn).tap()
        val dialog = Orders.dialog()
        dialog.findViewById<RadioButton>(radio).tap()
        dialog.findViewById<View>(R.id.confirmarFechBIBtn).tap()
    }

    /** picks [day] in the date picker that [button] opens */
    private fun pick(bi: BiFragment, button: Int, day: LocalDate) {
        bi.requireView().findViewById<View>(button).tap()
        // The picker is the dialog of the fragment tagged "datePiker", and the wait covers its
        // creation.
        val picker = Host.waitFor { (bi.childFragmentManager.findFragmentByTag("datePiker") as DialogFragment?)?.dialog as DatePickerDialog? }
        // monthValue - 1 because DatePicker months count from zero.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).tap()
    }

    /** narrows the report to the category Antibióticos */
    private fun antibiotics(bi: BiFragment) {
        val view = bi.requireView()
        view.findViewById<View>(R.id.cateButton).tap()
        view.findViewById<View>(R.id.cardCatego).tap()
        val cats = Orders.dialog()
        val list = cats.findViewById<RecyclerView>(R.id.lvCategoCheck)
        // Waits until all three categories are loaded before looking up the row.
        Host.waitFor { list.adapter?.itemCount == 3 }
        Flow.row(list, "Antibióticos").findViewById<View>(R.id.check_no_cate).tap()
        cats.findViewById<Button>(R.id.btnConfirmCategorias).tap()
    }

    @Test
    fun theScreenShowsTheLastThreeMonthsReport() {
        val bi = bi()
        val today = LocalDate.now()
        // The default range runs from three months ago to today.
        assertEquals(today.minusMonths(3).format(shown), text(bi, R.id.deButton))
        assertEquals(today.format(shown), text(bi, R.id.aButton))
        assertShows(bi, 1) { report(today.minusMonths(3), today) }
        assertEquals("122", text(bi, R.id.comprasTotales))
        assertTrue(bi.requireView().findViewById<View>(R.id.barChart).isShown)
    }

    @Test
    fun thePeriodDialogAsksAgainForTheChosenPeriod() {
        val bi = bi()
        val today = LocalDate.now()
        period(bi, R.id.semanaRBtn)
        // "Última semana" means the last seven days, ending today.
        assertShows(bi, 2) { report(today.minusDays(7), today) }
        assertEquals("Última semana", text(bi, R.id.dialogFechaBtn))
        period(bi, R.id.mesRBtn)
        assertShows(bi, 3) { report(today.minusMonths(1), today) }

        // two chosen dates
        period(bi, R.id.otroRBtn)
        // Choosing "other" shows the two date buttons.
        assertTrue(bi.requireView().findViewById<View>(R.id.btnsFecha).isShown)
        pick(bi, R.id.deButton, today.minusDays(20))
        // Setting only the start date asks again right away, with the end still today.
        assertShows(bi, 4) { report(today.minusDays(20), today) }
        pick(bi, R.id.aButton, today.minusDays(5))
        assertShows(bi, 5) { report(today.minusDays(20), today.minusDays(5)) }
        assertEquals(today.minusDays(5).format(shown), text(bi, R.id.aButton))
    }

    @Test
    fun thePreselectedPeriodConfirmsAndACategoryKeepsThePresetChosenAfterADate() {
        val bi = bi()
        val today = LocalDate.now()
        bi.requireView().findViewById<View>(R.id.dialogFechaBtn).tap()
        // Confirming without touching the radios keeps three months but still sends a new request.
        Orders.dialog().findViewById<View>(R.id.confirmarFechBIBtn).tap()
        assertShows(bi, 2) { report(today.minusMonths(3), today) }
        assertEquals("Últimos tres meses", text(bi, R.id.dialogFechaBtn))

        period(bi, R.id.otroRBtn)
        pick(bi, R.id.deButton, today.minusDays(20))
        assertShows(bi, 3) { report(today.minusDays(20), today) }
        period(bi, R.id.semanaRBtn)
        // A preset chosen after a custom date replaces both dates.
        assertShows(bi, 4) { report(today.minusDays(7), today) }
        antibiotics(bi)
        // The category is added to the current week range instead of resetting it.
        assertShows(bi, 5) { report(today.minusDays(7), today, JSONObject().put("categories", JSONArray().put("Antibióticos"))) }
    }

    @Test
    fun theReportNarrowsToTheChosenCategoriesOrProducts() {
        val bi = bi()
        val view = bi.requireView()
        val today = LocalDate.now()
        // Waits until User.dicc_master_clean has entries before the product search is used.
        Host.waitFor { User.dicc_master_clean.length() > 0 }

        antibiotics(bi)
        assertShows(bi, 2) { report(today.minusMonths(3), today, JSONObject().put("categories", JSONArray().put("Antibióticos"))) }
        assertEquals("[Antibióticos]", text(bi, R.id.categoriasTxt))

        view.findViewById<View>(R.id.produButton).tap()
        view.findViewById<View>(R.id.cardProdu).tap()
        val prods = Orders.dialog()
        prods.findViewById<EditText>(R.id.editProdDialog).setText("paracetamol")
        // Advances the main looper by a second after typing, before looking for results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val found = prods.findViewById<RecyclerView>(R.id.lvProduPredic)
        Host.waitFor { (found.adapter?.itemCount ?: 0) > 0 }
        val row = Flow.row(found, "Paracetamol 500 mg")
        row.findViewById<View>(R.id.check_no_produ).tap()
        prods.findViewById<Button>(R.id.btnConfirmProductos).tap()
        // The request carries only the product id 100001 and no longer the earlier category.
        assertShows(bi, 3) { report(today.minusMonths(3), today, JSONObject().put("products", JSONArray().put("100001"))) }
        assertEquals(listOf("Paracetamol 500 mg caja con 10 tabletas"), bi.requireView().findViewById<Chart<*>>(R.id.barChart).data!!.xVals)
    }

    @Test
    fun aPeriodWithoutOrdersGivesEachChartItsNoDataText() {
        val bi = bi()
        val today = LocalDate.now()
        period(bi, R.id.otroRBtn)
        // Setting the end (300 days ago) and then the start (360 days ago) triggers requests 2 and
        // 3. The final range has no orders.
        pick(bi, R.id.aButton, today.minusDays(300))
        Host.waitFor { asked() == 2 && bi.progressDialog?.isShowing != true }
        pick(bi, R.id.deButton, today.minusDays(360))
        Host.waitFor { asked() == 3 && bi.progressDialog?.isShowing != true }
        val view = bi.requireView()
        assertEquals("0", text(bi, R.id.comprasTotales))
        // Each chart is hidden and its own no-data text is shown in its place.
        for ((chart, txt) in listOf(R.id.barChart to R.id.barChartTxt, R.id.pieChart to R.id.pieChartTxt, R.id.lineChart to R.id.lineChartTxt)) {
            assertTrue(!view.findViewById<View>(chart).isShown)
            assertTrue(view.findViewById<View>(txt).isShown)
        }
    }
}
