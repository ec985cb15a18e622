package com.garvara

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Switch
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Views.Products.TabsFragment
import com.garvara.host.Host
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** taps the view as a person does, which only a shown and enabled view takes */
fun View.tap() = shadowOf(this).checkedPerformClick()

/** Drives the app as a person does, from its launcher, against the backend stand-in. */
object Flow {
    /** starts the app at the launcher of its manifest, as Android does */
    fun launch(): Activity {
        // Boots the host first, so whatever the first screen calls on start is already answering.
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        // Starts whichever activity the manifest marks as launcher, so a changed launcher is
        // followed without editing the tests.
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    // setup() runs create, start, resume and visible, so the screen is laid out and tappable on
    // return.
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** waits for [from] to start another screen of the app and starts it (passing over system ones, e.g. a permission request) */
    fun next(from: Activity): Activity =
        start(Host.waitFor { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null } })

    /** logs in through the login screen and returns the screen the app goes on to */
    fun login(email: String, password: String, remember: Boolean = false): Activity {
        val login = launch()
        login.findViewById<EditText>(R.id.usernameET).setText(email)
        login.findViewById<EditText>(R.id.passwordET).setText(password)
        // Set explicitly, so the remember parameter decides the switch and the layout's initial
        // state does not.
        login.findViewById<Switch>(R.id.rememberSwitch).isChecked = remember
        // tap() goes through checkedPerformClick, so a hidden or disabled button fails the step
        // instead of being clicked.
        login.findViewById<android.view.View>(R.id.buttonLogin).tap()
        return next(login)
    }

    /** the home tabs of [main], once they show: the razones sociales are in and the drawer answers */
    fun tabs(main: FragmentActivity): TabsFragment =
        Host.waitFor { main.supportFragmentManager.fragments.firstOrNull { it is TabsFragment } as TabsFragment? }

    /** texts of the snackbars on [activity] */
    fun snackbars(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // Matches Material's snackbar text id. The whole decor view is walked because
            // snackbars are not inside the content view.
            if (v.id == com.google.android.material.R.id.snackbar_text && v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** the row of [recycler] at [position], laid out as on a phone screen (again if an answer changed the list meanwhile) */
    fun row(recycler: RecyclerView, position: Int): View = Host.waitFor {
        // Scrolling first makes the RecyclerView bind the row. The forced 1080x1920 measure and
        // layout then attach it without waiting for a frame.
        recycler.scrollToPosition(position)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Null while the row is not laid out, which makes waitFor run the whole block again.
        recycler.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** the row of [recycler] whose texts contain [text] */
    fun row(recycler: RecyclerView, text: String): View =
        (0 until recycler.adapter!!.itemCount).asSequence().map { row(recycler, it) }
            .firstOrNull { v -> Host.texts(v).any { it.contains(text) } } ?: throw AssertionError("no row with $text")
}
