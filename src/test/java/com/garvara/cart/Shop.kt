package com.garvara.cart

import com.garvara.tap
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Flow
import com.garvara.R
import com.garvara.Views.Products.ProductsFragment
import com.garvara.backend.SalesCart
import com.garvara.backend.sales
import com.garvara.host.Host
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The cart, checkout and card screens as the logged-in client reaches them. */
object Shop {
    /** logs in as the b2b client and waits for the home grid */
    fun home(): Pair<MainActivity, ProductsFragment> {
        // The seeded b2b client, whose cart is u001 / rs001 / suc001.
        val main = Flow.login("cliente@farmacia.test", "Cliente123") as MainActivity
        val tabs = Flow.tabs(main)
        // The products fragment appears before its data, so both are awaited.
        val home = Host.waitFor { tabs.tabsAdapter?.productsFragment }
        Host.waitFor { home.dataSourceProductos.size > 0 && home.progressDialog?.isShowing != true }
        return main to home
    }

    /** the client's cart (razón social rs001, branch Sucursal Centro) as the backend keeps it */
    fun cart(): SalesCart = Host.backend.sales.cart("u001", "rs001", "suc001")

    /**
     * Maps SAP code to quantity; if a code repeats, only the last line's quantity is kept.
     */
    fun lines() = cart().lines.associate { it.sap to it.quantity }

    /** puts products in the client's cart on the backend, as an earlier session would have */
    fun fill(vararg lines: Pair<String, Int>) {
        // setQuantity returns null on success; anything else fails here with
        // IllegalStateException.
        for ((sap, n) in lines) check(Host.backend.sales.setQuantity(cart(), sap, "", n) == null)
    }

    /** opens the cart with the cart icon of the home screen and waits for its totals */
    fun openCart(main: MainActivity, home: ProductsFragment): Activity {
        // Clears earlier starts so that Flow.next yields the cart screen.
        drain(main)
        home.requireView().findViewById<View>(R.id.rightNavView).tap()
        val cart = Flow.next(main)
        idle(cart)
        return cart
    }

    /** forgets what [activity] started so far */
    fun drain(activity: Activity) {
        // Each call takes one recorded start; looping until null takes them all.
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    /** waits until no progress dialog is showing and the app's requests are answered */
    fun idle(activity: Activity) {
        Host.waitFor { true }
        Host.waitFor { !(ShadowDialog.getShownDialogs().any { it is android.app.ProgressDialog && it.isShowing }) }
    }

    /** lets [seconds] of the app's clock pass (its delayed re-enables) */
    fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** the text of [id] on [activity] once it reads [expected] (fails with what it reads) */
    fun see(activity: Activity, id: Int, expected: String) {
        val view = activity.findViewById<TextView>(id)
        // The timeout is swallowed so the assertion reports the text actually read.
        runCatching { Host.waitFor { view.text.toString() == expected } }
        assertEquals(expected, view.text.toString())
    }

    /** the row of [recycler] that shows [text], laid out as on the screen */
    fun row(recycler: RecyclerView, text: String): View {
        Host.waitFor { true }
        // A RecyclerView has no child views until it is measured and laid out; a fixed 1080x1920
        // screen is used.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        Host.waitFor { true }
        // Only the rows that fit in 1920 px are searched.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { text in Host.texts(it) } ?: throw AssertionError("no row shows $text: " +
                (0 until recycler.childCount).map { Host.texts(recycler.getChildAt(it)) })
    }

    /** the rows' texts of [recycler] */
    fun rows(recycler: RecyclerView): List<List<String>> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { Host.texts(recycler.getChildAt(it)) }
    }

    /** the showing dialog that holds view [id] */
    fun dialog(id: Int): Dialog = Host.waitFor {
        // The most recent showing dialog is taken when several hold the view.
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView?.findViewById<View>(id) != null }
    }

    fun texts(dialog: Dialog): List<String> = Host.texts(dialog.window!!.decorView)

    /**
     * waits for a snackbar reading [text] on [activity]; the app's clock runs meanwhile, since a
     * snackbar waits for the one before it to slide out
     */
    fun snackbar(activity: Activity, text: String) {
        // Advances the clock 50 ms per attempt, so a queued snackbar can appear.
        runCatching { Host.waitFor { (text in Flow.snackbars(activity)).also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } } }
        assertTrue("snackbar \"$text\" (seen: ${Flow.snackbars(activity)}; last requests: ${Host.backend.log.takeLast(4)})", text in Flow.snackbars(activity))
    }

    /** the message of the alert on top */
    fun alert(): List<String> = texts(Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } })

    /** opens the drawer with the hamburger and taps the section [id], which must be visible */
    fun drawer(main: MainActivity, id: Int) {
        find(main.window.decorView) { it.id == R.id.leftNavView && it.isShown }!!.tap()
        // the drawer slides a step on each frame drawn
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // createBitmap throws on a zero size, so the drawer must already be laid out.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(drawer.width, drawer.height, android.graphics.Bitmap.Config.ARGB_8888))
        // At most 100 steps of 20 ms, which is 2 s of the app's clock.
        repeat(100) {
            if (!drawer.isDrawerOpen(android.view.Gravity.LEFT)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                main.window.decorView.draw(canvas)
            }
        }
        assertTrue("the drawer opens", drawer.isDrawerOpen(android.view.Gravity.LEFT))
        // The items live in a second NavigationView inside the header of nav_view.
        val menu = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<NavigationView>(R.id.nav_view_two).menu
        assertTrue("${menu.findItem(id).title} is in the drawer", menu.findItem(id).isVisible)
        // Runs the item's action as a tap on it would.
        menu.performIdentifierAction(id, 0)
        Host.waitFor { true }
    }

    /**
     * Depth-first and pre-order: the view itself is tested before its children, and the first
     * match wins.
     */
    fun find(v: View, cond: (View) -> Boolean): View? {
        if (cond(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cond)?.let { return it }
        return null
    }

    fun <T : FragmentActivity> section(main: T) = Host.waitFor { main.supportFragmentManager.findFragmentById(R.id.contentView) }
}
