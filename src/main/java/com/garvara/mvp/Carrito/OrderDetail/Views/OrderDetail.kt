/*
 * Runs the checkout confirmation screen. It fills the order summary from the User and CartService
 * singletons and, on confirm, passes the phone number and switch choices to the presenter. As the
 * OrderDetailView, it lets the presenter drive the screen back: it toggles the confirm button,
 * logs the purchase event, shows and hides a progress dialog and stores a survey flag.
 * validationModal asks the presenter to load that flag at startup. modalOption later reads it to
 * pick either the survey dialog or the plain success dialog. Both dialogs close this screen and
 * open Estatus.
 */
package com.garvara.mvp.Carrito.OrderDetail.Views

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView

import androidx.core.os.bundleOf

import com.garvara.BaseActivity
import com.garvara.BuildConfig
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Services.CartService
import com.garvara.Utilities.Constants
import com.garvara.mvp.Carrito.OrderDetail.Presenters.OrderDetailPresenter
import com.garvara.mvp.Carrito.OrderDetail.Presenters.OrderDetailPresenterImpl
import com.garvara.mvp.Compras.Estatus.Views.Estatus
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class OrderDetail : BaseActivity(), OrderDetailView{
    /**
     * Assigned in onCreate before loadVars or validationModal run, since both call into it.
     */
    private lateinit var presenter: OrderDetailPresenter
    private lateinit var analytics : FirebaseAnalytics
    /**
     * Replaced on every showProgressDialog call, so hideLoading dismisses only the most recent
     * dialog.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Stays false until the presenter calls updateSurveyStatus; true makes modalOption show
     * formModal, false shows alertaExito.
     */
    var formBool: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pago_efectivo)

        //firebase
        analytics = Firebase.analytics
        val bundle = bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to "Cash_Payment"
        )
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)


        // Must come before loadVars, which calls presenter.init() on this lateinit field.
        presenter = OrderDetailPresenterImpl(this, this, this)
        loadVars()

        if(User.token == ""){
            finish()
        }

        loadVars()
        loadViews()
        loadListeners()
        // Loads the survey flag that later decides which closing dialog modalOption shows.
        validationModal()
    }

    fun loadVars(){
        presenter.init()
    }

    fun loadViews(){
        // Values are read once at creation from shared User and CartService state and are not
        // refreshed while the screen is open.
        findViewById<TextView>(R.id.compradorTV)?.setText(User.nombre.toString())
        findViewById<EditText>(R.id.telefonoTV).setText(User.telefono.toString())
        findViewById<TextView>(R.id.puntoEntregaTV).setText(User.branchOffice.nombre.toString())
        findViewById<TextView>(R.id.envioTV)?.setText("${Constants.priceFormat.format(CartService.shippingCosts.total)} MXN")

        // A null card shows "Efectivo"; otherwise the label is "TDC " followed by the card's
        // card_number.
        if(User.card == null){
            findViewById<TextView>(R.id.metodoPagoTV).setText("Efectivo")
        } else {
            findViewById<TextView>(R.id.metodoPagoTV).setText("TDC ${User.card!!.card_number}")
        }
        findViewById<TextView>(R.id.montoTotalTV).setText("${Constants.priceFormat.format(User.resumen.total)}")
    }

    fun loadListeners(){
        findViewById<Button>(R.id.cancelButton)?.setOnClickListener {
            finish()
        }

        // The button is disabled and greyed before the purchase starts, so repeated taps cannot
        // send a second request; the presenter can restore it through enabledButton.
        findViewById<Button>(R.id.confirmButton)?.setOnClickListener {
            enabledButton(false, "Espere...", "#AAAAAA")
            realizarCompra()
        }
    }
    /**
     * Logs a PURCHASE event in MXN, with the cart id as transaction id, the shipping total and the
     * summary total as value.
     */
    override fun purchase() {
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CURRENCY to "MXN",
            FirebaseAnalytics.Param.SHIPPING to CartService.shippingCosts.total,
            FirebaseAnalytics.Param.TRANSACTION_ID to "${CartService.cart._id}",
            FirebaseAnalytics.Param.VALUE to User.resumen.total
        )
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    /**
     * colorbtn must be a color string that Color.parseColor accepts, such as "#AAAAAA"; other
     * strings throw IllegalArgumentException.
     */
    override fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String) {
        findViewById<Button>(R.id.confirmButton)?.setEnabled(isenabled)
        findViewById<Button>(R.id.confirmButton)?.setText(txt)
        findViewById<Button>(R.id.confirmButton)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorbtn));
    }

    /**
     * Reads the form state at tap time; a switch that is not found counts as unchecked, except
     * dosmilSwitch.
     */
    fun realizarCompra(){
        var telefono: String = findViewById<EditText>(R.id.telefonoTV)?.text.toString()
        var isTiendaSwitch: Boolean = findViewById<Switch>(R.id.tiendaSwitch)?.isChecked ?: false
        var hasFactura: Boolean = findViewById<Switch>(R.id.facturaSwitch)?.isChecked ?: false
        var isSplitPurchase: Boolean = findViewById<Switch>(R.id.dosmilSwitch).isChecked
        presenter.onRealizarCompra(telefono, isTiendaSwitch, hasFactura, isSplitPurchase)
    }

    /**
     * Lets the presenter re-read the split-purchase switch independently of the values passed to
     * onRealizarCompra.
     */
    override fun isSplitPurchaseChecked(): Boolean{
        return findViewById<Switch>(R.id.dosmilSwitch)?.isChecked ?: false
    }

    override fun finishIntent() {
        sendFinishIntent()
    }

    /**
     * Uses formBool as last set by updateSurveyStatus.
     */
    override fun modalOption() {
        if(formBool){
            formModal()
        }else if(!formBool){
            alertaExito()
        }
    }

    fun validationModal(){
        presenter.loadValidationModal()
    }

    fun alertaExito(){
        val dialogView = View.inflate(this, R.layout.dialog_op_exitosa, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setView(dialogView)
        val alertDialog = builder.create()

        // The window background is made transparent after show(), so only the inflated layout's
        // own background is visible.
        alertDialog.show();
        alertDialog.window?.setBackgroundDrawableResource(
            android.R.color.transparent);

        val cerrar = dialogView.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn)

        // Closing dismisses the dialog, finishes this activity and opens Estatus with "indicador"
        // set to false.
        cerrar?.setOnClickListener {
            alertDialog.dismiss()
            finish()
            val intent = Intent(this, Estatus::class.java).apply {
                putExtra("indicador", false)
            }
            startActivity(intent)
        }
    }

    /**
     * Reuses the success layout, retitles it with the user's name and reveals the hidden link and
     * privacy views.
     */
    fun formModal(){
        val dialogView = View.inflate(this, R.layout.dialog_op_exitosa, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setView(dialogView)
        val alertDialog = builder.create()

        alertDialog.show();
        alertDialog.window?.setBackgroundDrawableResource(
            android.R.color.transparent);

        dialogView.findViewById<TextView>(R.id.tituloOp).textSize = 20F
        dialogView.findViewById<TextView>(R.id.cuerpoOp).textSize = 14F
        dialogView.findViewById<TextView>(R.id.tituloOp).text="Hola, ${User.nombre}!"
        dialogView.findViewById<TextView>(R.id.cuerpoOp).setText("Da clic en el siguiente link.");
        dialogView.findViewById<TextView>(R.id.cuerpoOpTwo).visibility = View.VISIBLE
        dialogView.findViewById<TextView>(R.id.linkOp).visibility = View.VISIBLE

        // survey link depends on the build type
        var linkBuild =""
        // ontesting and demo builds use the testing host, and release uses the production host;
        // both paths end in User._id and razonSocial._id. Any other build type leaves the link
        // text empty.
        if(BuildConfig.BUILD_TYPE == "ontesting" || BuildConfig.BUILD_TYPE == "demo"){
            linkBuild = "http://testing.shop.example/survey/"+User._id+"/"+User.razonSocial._id
        }else{
            if(BuildConfig.BUILD_TYPE == "release"){
                linkBuild = "https://shop.example/survey/"+User._id+"/"+User.razonSocial._id
            }
        }

        dialogView.findViewById<TextView>(R.id.linkOp)?.setText(linkBuild)

        // The underline marks the privacy text as tappable; a tap opens the privacy page through
        // an ACTION_VIEW intent.
        dialogView.findViewById<TextView>(R.id.cuerpoOpTwo)?.setPaintFlags(dialogView.findViewById<TextView>(R.id.cuerpoOpTwo).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        dialogView.findViewById<TextView>(R.id.cuerpoOpTwo)?.setOnClickListener{
            val url = "https://shop.example/privacy"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        var cerrar = dialogView.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn)

        // Behaves the same as the close button in alertaExito.
        cerrar?.setOnClickListener {
            alertDialog.dismiss()
            finish()
            val intent = Intent(this, Estatus::class.java).apply {
                putExtra("indicador", false)
            }
            startActivity(intent)
        }
    }

    /////BASE
    override fun showProgressDialog(message: String) {
        // The dialog is not cancelable, so it stays up until the presenter calls hideLoading.
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle(message)
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun Alert(message: String) {
        showAlert(message)
    }

    override fun SnackBarError(message: String) {
        showSnackBarError(message)
    }

    /**
     * Only stores the flag; it takes effect when modalOption runs next.
     */
    override fun updateSurveyStatus(formFBool: Boolean) {
        formBool = formFBool
    }
    //FIN

}
