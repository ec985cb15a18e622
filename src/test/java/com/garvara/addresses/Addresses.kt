package com.garvara.addresses

import com.garvara.tap
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Flow
import com.garvara.R
import com.garvara.host.Host
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.navigation.NavigationView
import org.robolectric.shadows.ShadowDialog

/** The addresses area's steps, as the person with two razones sociales takes them. */
object Addresses {
    /** logs in as the b2b client and waits for the home screen's branch */
    fun home(): MainActivity {
        // This account has two razones sociales, which the address tests rely on.
        val main = Flow.login("cliente@farmacia.test", "Cliente123") as MainActivity
        // Home counts as ready only once the branch button shows the default branch, Sucursal
        // Centro.
        Host.waitFor { main.findViewById<android.widget.TextView>(R.id.sucursalButton)?.text?.toString() == "Sucursal Centro" }
        return main
    }

    /** opens the drawer and taps one of its items */
    fun drawer(main: MainActivity, item: Int) {
        main.openDrawer()
        // The drawer items live in a second NavigationView inside nav_view's header, not in
        // nav_view's own menu.
        val items = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<NavigationView>(R.id.nav_view_two)
        // Fires the item as a menu selection without drawing the drawer; 0 means no flags.
        items.menu.performIdentifierAction(item, 0)
        Host.waitFor { true }
    }

    /** the texts of a list's rows, once it shows [count] of them */
    fun rows(list: RecyclerView, count: Int): List<String> =
        Host.waitFor { (0 until list.childCount).flatMap { Host.texts(list.getChildAt(it)) }.takeIf { it.size == count } }

    /** taps the row of a list that shows [text] */
    fun tap(list: RecyclerView, text: String) =
        Host.waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in Host.texts(it) } }.tap()

    /** Mis direcciones → the razón social [razon] → its branches screen */
    fun branches(main: MainActivity, razon: String): Activity {
        drawer(main, R.id.nav_sucursales)
        tap(main.findViewById(R.id.recyclerViewRazonesSociales), razon)
        return Flow.next(main)
    }

    /** the map a screen's SupportMapFragment hands out */
    fun map(activity: Activity): GoogleMap {
        // getMapAsync answers later, so waitFor keeps polling until map is set.
        var map: GoogleMap? = null
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        return Host.waitFor { map }
    }

    /**
     * Sets the text directly; text watchers fire, but no key events are sent.
     */
    fun type(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    fun text(activity: Activity, id: Int): String = activity.findViewById<android.widget.TextView>(id).text.toString()

    /** the dialog on top, once it shows and holds the view [id] */
    fun dialog(id: Int): Dialog = Host.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(id) != null } }

    /**
     * Uses the dialog's own decor view, because dialogs sit outside the activity's view tree.
     */
    fun texts(dialog: Dialog): List<String> = Host.texts(dialog.window!!.decorView)
}
