package com.garvara.catalog

import com.garvara.tap
import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garvara.Flow
import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Views.Products.ProductsFragment
import com.garvara.Views.Products.TabsFragment
import com.garvara.backend.catalog
import com.garvara.backend.sales
import com.garvara.host.Host
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog

/** The catalogue screens as a person reaches them, and what they show. */
object Catalog {
    /** logs in as the b2b client and waits for the home grid (tab "Inicio") to show its products */
    fun home(): Pair<FragmentActivity, ProductsFragment> {
        // The default `before` does nothing, so the backend keeps its seeded state.
        val (main, home) = start("cliente@farmacia.test", "Cliente123")
        try {
            // On timeout the error carries the product count, the dialog state, the screen texts
            // and the backend log.
            Host.waitFor { home.dataSourceProductos.size > 0 && home.progressDialog?.isShowing != true }
        } catch (e: AssertionError) {
            throw AssertionError("home: ${home.dataSourceProductos.size} products, dialog ${home.progressDialog?.isShowing}, " +
                Host.texts(main) + " " + synchronized(Host.backend.log) { Host.backend.log.toList() })
        }
        return main to home
    }

    /** logs in as [email] (after [before] changed the backend's state) and returns the home tab, before it loads */
    fun start(email: String, password: String, before: () -> Unit = {}): Pair<FragmentActivity, ProductsFragment> {
        val login = Flow.launch()
        // This runs after the login screen starts but before any credentials are sent, so the
        // login and every later request see the change.
        before()
        login.findViewById<android.widget.EditText>(R.id.usernameET).setText(email)
        login.findViewById<android.widget.EditText>(R.id.passwordET).setText(password)
        login.findViewById<View>(R.id.buttonLogin).tap()
        // If no screen follows the login, the error carries the login screen's texts and the
        // backend log.
        val main = try { Flow.next(login) as FragmentActivity } catch (e: AssertionError) {
            throw AssertionError("login: " + Host.texts(login) + " " + synchronized(Host.backend.log) { Host.backend.log.toList() })
        }
        val tabs = Flow.tabs(main)
        // The home fragment comes from the tabs adapter, so it is waited for; its products may not
        // have loaded yet.
        return main to Host.waitFor { tabs.tabsAdapter?.productsFragment }
    }

    /** selects tab [position] of the home tabs and returns its page */
    fun tab(main: FragmentActivity, position: Int): androidx.fragment.app.Fragment {
        // The tabs fragment must already be attached; `first` throws if it is not.
        val tabs = main.supportFragmentManager.fragments.first { it is TabsFragment } as TabsFragment
        tabs.requireView().findViewById<ViewPager>(R.id.tabsViewPager).currentItem = position
        Host.waitFor { true }
        return tabs.tabsAdapter!!.getItem(position)
    }

    /** the row showing the product [sku] in a grid of [products] */
    fun row(recycler: RecyclerView, products: List<Product>, sku: String): View =
        Flow.row(recycler, products.indexOfFirst { it.articuloSKU == sku }.also { check(it >= 0) { "$sku not in the grid" } })

    /** the dialog on top, once it is showing */
    fun dialog(): Dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    /** the dialog on top that holds the view [id], once it is showing */
    fun dialogWith(id: Int): Dialog = Host.waitFor { shownWith(id) }

    /** the newest dialog showing that holds the view [id], if any */
    fun shownWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** waits until no progress dialog is open */
    fun idle(vararg dialogs: () -> Dialog?) = Host.waitFor { dialogs.all { it()?.isShowing != true } }

    /** the pieces of the client's cart for razón social / branch, as the backend keeps it */
    fun cartLines(razon: String = "rs001", branch: String = "suc001") =
        Host.backend.sales.cart("u001", razon, branch).lines.associate { it.sap to it.quantity }

    /** adds [n] products to the backend's catalogue, copies of 100001 with SKUs 200001... */
    fun growCatalogue(n: Int) {
        // 100001 must be in the catalogue. For example, n = 3 adds 200001, 200002 and 200003, with
        // ids q200001 to q200003.
        val base = Host.backend.catalog.product("100001")!!
        repeat(n) {
            val sku = (200001 + it).toString()
            // Parsing the text of 100001 makes a new object, so these puts leave 100001 itself
            // unchanged.
            Host.backend.catalog.products.add(JSONObject(base.toString()).put("_id", "q$sku").put("articulo", sku)
                .put("articuloSKU", sku).put("no_sap", sku).put("descripcion", "Genérico $sku").put("codigoBarras", "75020$sku"))
        }
    }

    /** the screen [from] started, started */
    fun next(from: Activity) = Flow.next(from)

    /** [activity] comes back to the front (the screen above it finished): pause and resume it as Android does */
    fun resume(activity: Activity) {
        // These methods are not public, so they are reached by reflection; they run the screen's
        // onPause and onResume.
        Activity::class.java.getDeclaredMethod("performPause").apply { isAccessible = true }.invoke(activity)
        Activity::class.java.getDeclaredMethod("performResume", Boolean::class.javaPrimitiveType, String::class.java)
            .apply { isAccessible = true }.invoke(activity, false, "back")
        Host.waitFor { true }
    }

    /** [top] finishes (back / done) and [below] shows again */
    fun back(top: Activity, below: Activity) {
        // The screen above finishes first, so it is done by the time the one below resumes.
        top.finish()
        resume(below)
    }

    /** taps row [position] of the ListView of the dialog on top */
    fun pick(dialog: Dialog, list: Int, position: Int) {
        val lv = dialog.findViewById<android.widget.ListView>(list)
        // The adapter may be filled by a request; position 1, for example, needs at least 2 rows.
        Host.waitFor { lv.adapter != null && lv.adapter.count > position }
        // The clicked row is built from the adapter, so the click works whether or not the list
        // has laid out its children.
        lv.performItemClick(lv.adapter.getView(position, null, lv), position, position.toLong())
        Host.waitFor { true }
    }

    /** the texts of the screen, snackbars included */
    fun shown(activity: Activity) = Host.texts(activity).joinToString(" | ")

    /** the scanner (zxing) started by [screen] hands back [code] (null: the person cancelled) */
    fun scanned(screen: Activity, code: String?) {
        val shadow = org.robolectric.Shadows.shadowOf(screen)
        val scan = shadow.nextStartedActivityForResult
        // The scanner start is consumed here, so later checks for a next screen do not see it.
        shadow.nextStartedActivity // the scanner screen itself
        // A null code sends RESULT_CANCELED with no data; any other code goes back with RESULT_OK
        // under the zxing result extra.
        shadow.receiveResult(scan.intent, if (code == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            code?.let { android.content.Intent().putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, it) })
        Host.waitFor { true }
    }

    /** types [text] in [edit] and presses the keyboard's done key */
    fun typeDone(edit: android.widget.EditText, text: String) {
        edit.setText(text)
        // This runs the field's editor action listener as the keyboard's done key would.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        Host.waitFor { true }
    }
}
