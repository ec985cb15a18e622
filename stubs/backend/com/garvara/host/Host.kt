/*
 * The host side of a run under Robolectric (the app's host here): starts the backend stand-in once,
 * points the app's server settings at it, and lets a run wait for what the app does on its own
 * threads (Volley) while the main looper turns.
 */
package com.garvara.host

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.volley.RequestQueue
import com.garvara.Models.BranchOffice
import com.garvara.Models.Cart
import com.garvara.Models.Centro
import com.garvara.Models.RazonSocial
import com.garvara.Models.User
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.appVersionHost
import com.garvara.Networking.baseURL
import com.garvara.Networking.catalogCacheHost
import com.garvara.Services.CardService
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.backend.Backend
import com.garvara.backend.installAddresses
import com.garvara.backend.installCart
import com.garvara.backend.installCatalog
import com.garvara.backend.installCore
import com.garvara.backend.installOrders
import com.garvara.backend.installPayments
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe
import java.net.HttpURLConnection

object Host {
    lateinit var backend: Backend
    /** this device's Settings.Secure.ANDROID_ID, 16 hex digits as Android gives it */
    val deviceId = "%016x".format(java.util.Random().nextLong())

    /**
     * Starts the backend stand-in afresh from its seed data (on the same port as before, since the
     * app keeps the addresses it first built) and points the app at it; call before the app's
     * first request.
     */
    fun boot(): Backend {
        allowPatch
        val port = if (this::backend.isInitialized) backend.stop().let { backend.port } else 0
        backend = Backend().apply {
            installCore(); installAddresses(); installCatalog()
            installCart(); installOrders(); installPayments()
        }.start(port)
        baseURL = backend.url
        appVersionHost = backend.url
        catalogCacheHost = backend.url
        CardService.openpaySandboxHost = backend.url
        CardService.openpayProductionHost = backend.url
        // every device has its own id, which Robolectric's settings leave empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        freshProcess()
        return backend
    }

    /**
     * Robolectric runs every test in one process, so what a new app process would not have is
     * dropped: the app's Volley queue (its answers of an earlier test never reach the new looper)
     * and the session, filter and cart the app keeps in memory only.
     */
    private fun freshProcess() {
        val queue = NetworkManager::class.java.getDeclaredField("requestQueue").apply { isAccessible = true }
        (queue.get(null) as RequestQueue?)?.stop()
        queue.set(null, null)
        User.forceUpdate = false
        User.centerHasOpenpay = false
        User.app = "B2B"
        User.razonesSociales = ArrayList()
        User.razonSocial = RazonSocial()
        User.sucursales = ArrayList()
        User.branchOffice = BranchOffice()
        User.centros = ArrayList()
        User.centro = Centro()
        FilterService.word = ""; FilterService.posicionMas = false; FilterService.bannerClk = false; FilterService.categoClk = false
        CartService.cart = Cart(); CartService.pieces = 0
    }

    /**
     * Android's HttpURLConnection sends PATCH (Volley's HurlStack asks it for the app's
     * Request.Method.PATCH); the JVM's, which Robolectric hands the app, refuses the method, so the
     * host adds it to the JVM's list of methods.
     */
    private val allowPatch: Unit by lazy {
        val methods = HttpURLConnection::class.java.getDeclaredField("methods")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let { it.isAccessible = true; it.get(null) as Unsafe }
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val list = unsafe.getObject(unsafe.staticFieldBase(methods), unsafe.staticFieldOffset(methods)) as Array<String>
        @Suppress("DEPRECATION")
        unsafe.putObject(unsafe.staticFieldBase(methods), unsafe.staticFieldOffset(methods), arrayOf(*list, "PATCH"))
    }

    /** turns the main looper until [cond] gives a value (or true), for up to [millis] */
    fun <T> waitFor(millis: Long = 30_000, cond: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = cond()
            if (v != null && v != false) return v
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** the texts a person sees on the screen, top to bottom */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView) {
            val t = view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
            if (t.isNotBlank()) out.add(t)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
