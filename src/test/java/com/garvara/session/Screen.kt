package com.garvara.session

import com.garvara.tap
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.garvara.Flow
import androidx.drawerlayout.widget.DrawerLayout
import com.garvara.Networking.NetworkManager
import com.garvara.R
import com.android.volley.RequestQueue
import com.garvara.host.Host
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog

/** What a person sees and touches on this package's screens. */
object Screen {
    /** waits for a snackbar on [activity] whose text contains [part] */
    fun waitSnackbar(activity: Activity, part: String): String = try {
        // The AssertionError from a timeout is caught and thrown again with the snackbars actually
        // shown.
        Host.waitFor { Flow.snackbars(activity).firstOrNull { it.contains(part) } }
    } catch (e: AssertionError) {
        throw AssertionError("no snackbar \"$part\"; shown: ${Flow.snackbars(activity)}")
    }

    /** waits until every request the app sent has been answered and its answer handled */
    fun networkIdle() = Host.waitFor {
        // Read by reflection from a private static field. A null queue means the app never sent a
        // request, so it counts as idle.
        val queue = NetworkManager::class.java.getDeclaredField("requestQueue").apply { isAccessible = true }.get(null) as RequestQueue?
        val current = RequestQueue::class.java.getDeclaredField("mCurrentRequests").apply { isAccessible = true }.get(queue ?: return@waitFor true) as Set<*>
        // Volley changes this set while holding its lock, and it removes a request only after the
        // answer has been delivered, so an empty set means every answer was handled.
        synchronized(current) { current.isEmpty() }
    }

    /** logs in through the login screen against the backend as it stands (Flow.login starts it afresh) */
    fun logIn(email: String, password: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val login = Flow.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        login.findViewById<EditText>(R.id.usernameET).setText(email)
        login.findViewById<EditText>(R.id.passwordET).setText(password)
        login.findViewById<View>(R.id.buttonLogin).tap()
        return Flow.next(login)
    }

    /** the dialog on top, once one is showing */
    fun dialog(): Dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    fun texts(dialog: Dialog): List<String> = Host.texts(dialog.window!!.decorView)

    /** the stored session the app keeps in its preferences */
    fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)

    /** opens the drawer with the hamburger of the section on screen */
    fun openDrawer(main: MainActivity) {
        Host.waitFor { true }
        // Only some sections show a hamburger; where none is shown, the drawer is opened directly.
        val burger = find(main.window.decorView) { it.id == R.id.leftNavView && it.isShown }
        if (burger != null) burger.tap() else main.openDrawer()
        // On failure, the message names the section that was on screen.
        assertTrue("the drawer opens from ${main.supportFragmentManager.findFragmentById(R.id.contentView)}", drawerOpen(main))
    }

    /**
     * whether the drawer is open once it has had time to slide in: it moves a step on each frame
     * drawn, so the clock runs and the screen is drawn frame by frame
     */
    fun drawerOpen(main: MainActivity): Boolean = frames(main) { it.isDrawerOpen(Gravity.LEFT) }

    /** whether the drawer is out of sight once it has had time to slide out */
    fun drawerClosed(main: MainActivity): Boolean = frames(main) { !it.isDrawerVisible(Gravity.LEFT) }

    private fun frames(main: MainActivity, done: (DrawerLayout) -> Boolean): Boolean {
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer must already be laid out: a zero width or height makes createBitmap throw.
        val canvas = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        // At most 100 steps of 20 ms, so the clock runs for up to 2 seconds of slide.
        repeat(100) {
            // Once the check holds, the clock stops moving and no more frames are drawn.
            if (!done(drawer)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                main.window.decorView.draw(canvas)
            }
        }
        return done(drawer)
    }

    /** the drawer's section menu */
    fun menu(main: MainActivity) =
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<NavigationView>(R.id.nav_view_two).menu

    /** opens the drawer and taps the item [id], which must be visible */
    fun drawer(main: MainActivity, id: Int) {
        openDrawer(main)
        val item = menu(main).findItem(id)
        assertTrue("${item.title} is in the drawer", item.isVisible)
        // Fires the item's selection as a tap would, without looking for the item's view.
        menu(main).performIdentifierAction(id, 0)
        assertTrue("the drawer closes", drawerClosed(main))
    }

    /** the fragment that fills the main screen's content */
    fun section(main: MainActivity) = Host.waitFor { main.supportFragmentManager.findFragmentById(R.id.contentView) }

    /**
     * Depth first, parent before children. Hidden views match too unless cond checks isShown.
     */
    fun find(v: View, cond: (View) -> Boolean): View? {
        if (cond(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cond)?.let { return it }
        return null
    }
}
