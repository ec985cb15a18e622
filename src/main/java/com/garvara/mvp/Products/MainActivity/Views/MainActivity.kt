/*
 * Hosts the app's main screen: a drawer whose header holds a second NavigationView, and a content
 * container whose fragment is swapped per feature. onCreate builds the MainActivityPresenterImpl,
 * registers with Pushy, logs a Firebase screen view, sets up Openpay and asks the presenter for
 * razones sociales. The presenter reaches back through MainActivityView to show update or
 * missing-razón-social dialogs, errors or the tabs fragment. Drawer selections replace the
 * fragment and record a tag in currentPosition, which onBackPressed reads to choose between
 * closing the drawer, asking to exit, or reloading razones sociales.
 */
package com.garvara.mvp.Products.MainActivity.Views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.garvara.BaseActivity
import com.garvara.BaseFragment
import com.garvara.BuildConfig
import com.garvara.Models.User
import com.garvara.R
import com.garvara.RegisterForPushNotificationsAsync
import com.garvara.Services.CardService
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.LogUtility
import com.garvara.Views.Bi.BiFragment
import com.garvara.Views.FormasPago.CardListFragment
import com.garvara.Views.Products.ProductsFragment
import com.garvara.Views.Products.TabsFragment
import com.garvara.mvp.Compras.PedidosFragment.PedidosFragment
import com.garvara.mvp.Contacto.Views.ContactoFragment
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Views.DatosFiscalesFragment
import com.garvara.mvp.MisDirecciones.RazonesSociales.Views.RazonesSociales
import com.garvara.mvp.Perfil.Views.PerfilFragment
import com.garvara.mvp.Products.MainActivity.Presenters.MainActivityPresenter
import com.garvara.mvp.Products.MainActivity.Presenters.MainActivityPresenterImpl
import com.garvara.mvp.Terminos.Views.TerminosFragment
import com.garvara.Views.Login.LoginActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import me.pushy.sdk.Pushy

import mx.openpay.android.Openpay

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, MainActivityView {

    //Global Vars
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Menu inside the drawer header, assigned in loadListeners; until that runs it is null and the
     * safe calls in loadViews hide nothing.
     */
    var nav_view_two: NavigationView? = null
    private lateinit var presenter: MainActivityPresenter
    /**
     * Tag of the screen shown, set by each navigation branch and by loadProductsFragment; it is
     * empty until one of them runs, and onBackPressed only compares it with "HOME".
     */
    var currentPosition: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // Initialize MVP
        presenter = MainActivityPresenterImpl(this, this, this)

        // Starts Pushy's listener and enables its FCM transport before tokenPUSHY checks
        // registration below.
        Pushy.listen(this);
        Pushy.toggleFCM(true, this);

        // Cart badge shows CartService.pieces as known at creation; the safe call skips it when
        // the layout has no cartTV.
        findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()

        // Obtain the FirebaseAnalytics instance.
        analytics = Firebase.analytics

        // Bundle with screen name "Main", logged as one screen_view event per onCreate.
        val params = ParametersBuilder().apply {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Main")
        }.bundle
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)

        tokenPUSHY()

        // loadVars and getRazonesSociales both call the presenter, so they must stay after its
        // creation above or the lateinit access would throw.
        loadVars()

        getRazonesSociales()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground, including the first one right after onCreate, delegates
        // to the presenter.
        presenter.loadOnResume()
    }

    override fun finishActivity() { finish() }

    override fun updateTokenPushy() { tokenPUSHY() }

    fun loadVars() {
        // Inicializo Network Manager
        presenter.initializeNetworkManager()

        //openpay
        try {
            // The build flag picks production or sandbox credentials and is also passed as
            // Openpay's mode, so the two always agree.
            if (BuildConfig.OPENPAY_MODE) {
                CardService.openpay = Openpay("OPENPAY_MERCHANT_ID_PRODUCTION", "OPENPAY_PUBLIC_KEY_PRODUCTION", BuildConfig.OPENPAY_MODE)
            } else {
                CardService.openpay = Openpay("OPENPAY_MERCHANT_ID_SANDBOX", "OPENPAY_PUBLIC_KEY_SANDBOX", BuildConfig.OPENPAY_MODE)
            }
            // The device session id from Openpay's device collector is kept in CardService for
            // later card operations; the !! relies on the assignment just above.
            CardService.device_session_id = CardService.openpay!!.deviceCollectorDefaultImpl.setup(this)
        } catch (e: Exception) {
            // Any exception from construction or device setup is logged and shown as a snackbar
            // instead of failing onCreate, and CardService.device_session_id then keeps its
            // previous value.
            LogUtility.log("Error al iniciar openpay:  $e")
            showSnackBarError("Error al iniciar openpay: $e")
        }
    }

    override fun loadViews() {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)

        // Header index 0 holds both the version label and the inner menu.
        val hView: View = navigationView.getHeaderView(0)

        hView.findViewById<TextView>(R.id.appVersionTV)?.text = "versión 2.4.82"

        // Preventista users lose the fiscal data, sucursales and cards entries; other users see
        // cards only when User.centerHasOpenpay is true, so false hides nav_tarjetas.
        if (User.isPreventista) {
            nav_view_two?.menu?.findItem(R.id.nav_fiscales)?.isVisible = false
            nav_view_two?.menu?.findItem(R.id.nav_sucursales)?.isVisible = false
            nav_view_two?.menu?.findItem(R.id.nav_tarjetas)?.isVisible = false
        } else {
            var item = nav_view_two?.menu?.findItem(R.id.nav_tarjetas)
            item?.isVisible = User.centerHasOpenpay
        }
    }

    override fun loadListeners() {
        val hView: View = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)

        // Must run before loadViews, which reads this field to hide menu items.
        nav_view_two = hView.findViewById(R.id.nav_view_two)

        val btnLogOut = hView.findViewById<Button>(R.id.logoutButton)
        nav_view_two?.setNavigationItemSelectedListener(this)
        // Logout asks for confirmation in a custom dialog with a transparent window; confirming
        // clears User data, opens LoginActivity and finishes this activity, while cancelling only
        // dismisses the dialog.
        btnLogOut.setOnClickListener {
            val mContext: Context = this
            val inflate = View.inflate(mContext, R.layout.dialog_cerrar_sesion, null)
            AlertDialog.Builder(mContext).run {
                setView(inflate)
                val alertDialog = create()
                alertDialog.show()
                alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                inflate.findViewById<TextView>(R.id.cancelar_cerrar_btn).setOnClickListener { alertDialog.dismiss() }
                inflate.findViewById<TextView>(R.id.confirmar_cerrar_btn).setOnClickListener {
                    User.clearAll(mContext)
                    startActivity(Intent(mContext, LoginActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun checkAppVersion() {
        presenter.loadCheckAppVersion()
    }

    override fun showUpdateDialog(forceUpdate: Boolean, needsUpdate: Boolean, message: String) {
        // Nothing is shown when needsUpdate is false. The dialog can't be cancelled by touch or
        // back; with forceUpdate true there is no "Después" button, so "Actualizar" is the only
        // choice, and User.forceUpdate records which case was shown.
        if (needsUpdate) {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setCancelable(false)
            builder.setTitle("Actualización.")
            builder.setMessage("Hola, ${User.nombre}:\n\n\n$message.\n\nDe esta manera, ofrecemos un mejor funcionamiento de la app.\n")
            builder.setPositiveButton("Actualizar") { _, _ ->
                openPlayStore()
            }
            if (!forceUpdate) {
                User.forceUpdate = false
                builder.setNegativeButton("Después") { _, _ -> }
            } else {
                User.forceUpdate = true
            }
            builder.show()
        }
    }

    override fun showError(message: String) {
        showSnackBarError("Error: $message")
    }

    override fun sinRazSoc() {
        val mContext: Context = this
        val inflate = View.inflate(mContext, R.layout.dialog_sin_direccion, null)
        android.app.AlertDialog.Builder(mContext).run {
            setView(inflate)
            val alertDialog = create()
            // The dialog can't be dismissed by touch or back: "Ir a Contacto" dismisses it and
            // shows ContactoFragment, while the close icon opens LoginActivity and finishes
            // without clearing User data.
            alertDialog.setCancelable(false)
            alertDialog.show()
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            inflate.findViewById<TextView>(R.id.txt_direc).text = "Estimado usuario aún no contamos\n con el registro de tu razón social,\n comunicate con nosotros para\n ayudarte a darla de alta."
            inflate.findViewById<Button>(R.id.direcBtn).text = "Ir a Contacto"
            inflate.findViewById<ImageView>(R.id.btn_close_address_dialog).visibility = View.VISIBLE
            inflate.findViewById<Button>(R.id.direcBtn).setOnClickListener {
                alertDialog.dismiss()
                goToContact()
            }
            inflate.findViewById<ImageView>(R.id.btn_close_address_dialog).setOnClickListener {
                startActivity(Intent(mContext, LoginActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Replaces the content without touching currentPosition, so a later back press follows
     * whatever tag was set before.
     */
    fun goToContact() {
        supportFragmentManager.beginTransaction().replace(R.id.contentView, ContactoFragment()).commit()
    }

    /**
     * Unregistered devices register asynchronously; registered ones resave the current token on
     * every call, so a changed token reaches User. Failures are only logged, and the heartbeat
     * interval is set in both cases.
     */
    fun tokenPUSHY() {
        try {
            // Check that device is already registered for notifications
            if (!Pushy.isRegistered(this)) {
                // Register device, retrieve device token needed to receive push notifications
                RegisterForPushNotificationsAsync(this).execute()
            } else {
                // Retrieve the user's existing device token
                val deviceToken = Pushy.getDeviceCredentials(this).token
                // Regrab existing token every time in case of token change.
                User.savePushytoken(deviceToken, this)
            }
        } catch (e: Exception) {
            LogUtility.log("---- --- Check push token exeption $e")
        }
        // Intervalo del heartbeat de Pushy
        Pushy.setHeartbeatInterval(300, this)
    }

    /**
     * Replaces rather than adds, so the container holds one fragment and nothing is put on the
     * back stack; onBackPressed handles back navigation instead.
     */
    fun loadFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().replace(R.id.contentView, fragment).commit()
    }

    override fun loadProductsFragment() {
        currentPosition = "HOME"
        loadFragment(TabsFragment())
    }

    /**
     * The market scheme opens the store app; when no activity can handle it,
     * ActivityNotFoundException sends the same package id to the web store URL.
     */
    fun openPlayStore() {
        val appPackageName = packageName // getPackageName() from Context or Activity object
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    fun showFinishAppAlert() {
        val dialog = android.app.AlertDialog.Builder(this)
        dialog.setTitle("Garvara")
        dialog.setMessage("¿Deseas salir de la app?")
        dialog.setPositiveButton("Aceptar") { _, _ ->
            finish()
        }
        dialog.setNegativeButton("Cancelar", null)
        dialog.show()
    }

    /**
     * Reapplies menu visibility before each opening, so changed User flags take effect.
     */
    fun openDrawer() {
        loadViews()
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.LEFT)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The search word is cleared on any selection, so the new screen starts unfiltered.
        FilterService.word = ""
        when (item.itemId) {
            R.id.nav_bi -> {
                currentPosition = "BI"
                loadFragment(BiFragment())
            }
            R.id.nav_contacto -> {
                currentPosition = "CONTACTO"
                loadFragment(ContactoFragment())
            }
            R.id.nav_fiscales -> {
                currentPosition = "FISCAL"
                loadFragment(DatosFiscalesFragment())
            }
            R.id.nav_historial -> {
                currentPosition = "HISTORIAL"
                loadFragment(PedidosFragment())
            }
            // Home shows ProductsFragment for preventista users and TabsFragment otherwise, unlike
            // loadProductsFragment, which always loads TabsFragment.
            R.id.nav_home -> {
                currentPosition = "HOME"
                if (User.isPreventista) {
                    loadFragment(ProductsFragment())
                } else {
                    loadFragment(TabsFragment())
                }
            }
            R.id.nav_perfil -> {
                currentPosition = "PERFIL"
                loadFragment(PerfilFragment())
            }
            R.id.nav_sucursales -> {
                currentPosition = "SUCURSALES"
                loadFragment(RazonesSociales())
            }
            R.id.nav_tarjetas -> {
                currentPosition = "TARJETAS"
                loadFragment(CardListFragment())
            }
            R.id.nav_terminos -> {
                currentPosition = "TERMINOS"
                loadFragment(TerminosFragment())
            }
        }
        // Ids with no branch load nothing but still close the drawer, and returning true marks the
        // item as selected.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so back never pops or finishes by itself: an open drawer closes
        // first, on HOME the user is asked to exit, and on any other tag the presenter is asked to
        // reload razones sociales.
        when {
            findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT) -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            }
            currentPosition == "HOME" -> {
                showFinishAppAlert()
            }
            else -> {
                getRazonesSociales()
            }
        }
    }

    /**
     * Called once from onCreate and again on each back press away from HOME while the drawer is
     * closed.
     */
    fun getRazonesSociales() {
        presenter.loadRazonesSociales()
    }
}
