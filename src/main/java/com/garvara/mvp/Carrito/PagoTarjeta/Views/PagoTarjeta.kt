/*
 * Runs the card checkout screen: it shows the buyer's name, phone, pickup point, shipping cost and
 * total from the shared User and CartService state, lists saved cards, and lets the user pick one
 * and pay. Network work is handed to a PagoTarjetaPresenter, which gets this activity as its view
 * and reads form values, the merchant id and the selected card back through the PagoTarjetaView
 * callbacks. Paying runs in this order: the confirm button, then the CVV dialog, then a PUT that
 * updates the chosen card with that CVV, then presenter.loadMakePurchaseCard, which runs whether
 * or not the update succeeded. modalOption then shows one of two closing dialogs, chosen by the
 * stored survey flag, and both lead to the Estatus screen.
 */
package com.garvara.mvp.Carrito.PagoTarjeta.Views

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.garvara.Adapters.CardCvvAdapter
import com.garvara.Adapters.RecyclerViewCardsCheckoutAdapter
import com.garvara.BaseActivity
import com.garvara.BuildConfig
import com.garvara.Interfaces.CardsBasicListener
import com.garvara.Models.Card
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Services.CardService
import com.garvara.Services.CartService
import com.garvara.Utilities.Constants
import com.garvara.Views.FormasPago.CardActivity
import com.garvara.mvp.Carrito.PagoTarjeta.Presenters.PagoTarjetaPresenter
import com.garvara.mvp.Carrito.PagoTarjeta.Presenters.PagoTarjetaPresenterImpl
import com.garvara.mvp.Compras.Estatus.Views.Estatus
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the adapter's CardsBasicListener so card taps arrive in cardClicked, and as the
 * PagoTarjetaView that the presenter drives.
 */
class PagoTarjeta : BaseActivity(), CardsBasicListener,PagoTarjetaView {

    /**
     * Created in loadVars and attached to the RecyclerView in loadViews, so loadVars must run
     * first.
     */
    var adapter: RecyclerViewCardsCheckoutAdapter? = null
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Stays null until a card is tapped; the confirm button refuses to continue while it is null,
     * and dialogCVV and updateOpenpay dereference it with !! because they are only reached after
     * that check.
     */
    var cardSelected : Card? = null
    var dataSource: ArrayList<Card> = arrayListOf()
    lateinit var mRecyclerViewCard: RecyclerView
    /**
     * Holds the CVV last confirmed in the CVV dialog; updateOpenpay also receives it as a
     * parameter.
     */
    var cvv:String = ""
    /**
     * Written only by updateSurveyStatus; modalOption reads it to choose between the survey dialog
     * and the plain success dialog.
     */
    var formBool: Boolean = false
    /**
     * Cleared by getcredentials and filled by selectMerchantId, so loadMerchantId returns an empty
     * string until the credentials load has stored a value.
     */
    var merchantId: String = ""
    /**
     * Shared by getcredentials, updateOpenpay and showProgressDialog; hideLoading dismisses
     * whichever dialog was assigned last.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Used only by the card list load and closed through hideProgressDialogCards.
     */
    var progressDialogcards: ProgressDialog? = null
    private lateinit var presenter: PagoTarjetaPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pago_tarjeta)
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Card_Payment")
        }
        // Built before loadVars, because loadVars calls presenter.initNetworkManager and the
        // lateinit field would throw if it were read before this assignment.
        presenter = PagoTarjetaPresenterImpl(this, this, this)
        if (User.token == ""){
            finish()
        }
        // The order matters: the adapter must exist before loadViews attaches it, and the
        // listeners and loads come after the views are in place.
        loadVars()
        loadViews()
        loadListeners()
        validationModal()
        // Starts the credentials load that later supplies merchantId through selectMerchantId.
        getcredentials()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start too, and again after returning from CardActivity, so a newly
        // added card shows up in the list.
        getCards()
    }

    fun loadVars(){
        adapter = RecyclerViewCardsCheckoutAdapter(this, dataSource)
        adapter!!.listener = this
        // Prepares the presenter's networking before any load method on it is called.
        presenter.initNetworkManager()
    }

    fun loadViews(){
        findViewById<TextView>(R.id.compradorCredito).text = User.nombre.toString()
        findViewById<EditText>(R.id.telefonoCredito).setText(User.telefono.toString())
        findViewById<TextView>(R.id.puntoEntregaCredito).text = User.branchOffice.nombre.toString()
        // Shipping cost is formatted with the shared price format and given an MXN suffix.
        findViewById<TextView>(R.id.envioTarjeta).text = Constants.priceFormat.format(CartService.shippingCosts.total) + " MXN"
        // Shows "TDC" plus the stored card number when User.card is set, and otherwise a generic
        // card payment label.
        if(User.card == null){
            findViewById<TextView>(R.id.metodoPagoCredito).text = "Pago con tarjeta"
        }else{
            findViewById<TextView>(R.id.metodoPagoCredito).text = "TDC " + User.card!!.card_number
        }
        findViewById<TextView>(R.id.montoTotalTarjeta).text = Constants.priceFormat.format(User.resumen.total)

        mRecyclerViewCard = findViewById(R.id.rv_cards_checkout)
        mRecyclerViewCard.setHasFixedSize(true)
        mRecyclerViewCard.layoutManager = LinearLayoutManager(this)
        mRecyclerViewCard.adapter = adapter
    }

    fun loadListeners(){
        findViewById<Button>(R.id.cancelBtnTar)?.setOnClickListener { finish() }
        // No result is read back from CardActivity; onResume reloads the cards instead.
        findViewById<LinearLayout>(R.id.agregarTarjeta_btn_activity)?.setOnClickListener {
            startActivity(Intent(this, CardActivity::class.java))
        }
        findViewById<Button>(R.id.confirmBtnTar)?.setOnClickListener {
            // Both a selected card and a non-empty CardService.device_session_id are needed before
            // the CVV dialog opens; otherwise the user sees an error snackbar.
            if(cardSelected!=null && CardService.device_session_id.length != 0)
                dialogCVV()
            else
                showSnackBarError("Error: Favor de seleccionar una tarjeta")
        }
    }

    override fun purchase() {
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE){
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            // Shipping and value are sent as numbers, so the revenue is recorded.
            param(FirebaseAnalytics.Param.SHIPPING, CartService.shippingCosts.total)
            param(FirebaseAnalytics.Param.TRANSACTION_ID, CartService.cart._id)
            param(FirebaseAnalytics.Param.VALUE, User.resumen.total)
        }
    }

    fun realizarCompraTarjeta(){
        // All purchase data is pulled by the presenter through the view getters, such as the
        // phone, the switches, the merchant id and the selected card.
        presenter.loadMakePurchaseCard()
    }

    override fun getTelefonoCredito(): String {
        return findViewById<EditText>(R.id.telefonoCredito)?.text.toString()
    }

    override fun getIsPickupChecked():Boolean{
        // Falls back to false when the switch is not found in the layout.
        return findViewById<Switch>(R.id.tiendaTarSwitch)?.isChecked ?: false
    }

    override fun getIsFacturaChecked():Boolean{
        return findViewById<Switch>(R.id.facturaTarSwitch)?.isChecked ?: false
    }
    override fun getIsSplitPurchaseChecked(): Boolean {
        return findViewById<Switch>(R.id.dosmilTarSwitch).isChecked
    }



    /**
     * A new progress dialog is created each time, replacing the reference to the previous one,
     * which is dismissed first since hideProgressDialogCards dismisses only the one referenced last.
     */
    fun getCards(){
        progressDialogcards?.dismiss()
        progressDialogcards = ProgressDialog(this)
        progressDialogcards!!.setTitle("Cargando datos...")
        progressDialogcards!!.setMessage("Por favor espera...")
        progressDialogcards!!.setCancelable(false)
        progressDialogcards!!.show()
        // The list arrives in onCardsReceived, and the presenter closes this dialog through
        // hideProgressDialogCards.
        presenter.loadCards()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////LISTENER DE TARJETAS//////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun cardClicked(card: Card) {
        // The most recent tap wins; the choice is kept until another card is tapped.
        cardSelected = card
        showSnackBarInfo("Se seleccionó: " + card.holder_name)
    }

    fun getcredentials(){
        // Reset so that a stale id is not sent while the credentials are reloading.
        merchantId = ""
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("Cargando datos de compra")
        progressDialog!!.show()
        presenter.loadCredentials()
    }

    fun updateOpenpay(cvv: String){
        progressDialog = ProgressDialog(this)
        progressDialog!!.setTitle("Actualizando tarjeta...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        // Starts from the sandbox host, for example host +
        // "/v1/groups/SANDBOX_GROUP_ID/customers/" + customer_id + "/cards/" + openpay_id; the
        // next branch swaps in the production host and group when OPENPAY_MODE is true.
        var url = CardService.openpaySandboxHost + "/v1/groups/SANDBOX_GROUP_ID/customers/" + CardService.customer_id  + "/cards/" + cardSelected!!.openpay_id
        if(BuildConfig.OPENPAY_MODE){
            url = CardService.openpayProductionHost + "/v1/groups/PRODUCTION_GROUP_ID/customers/" + CardService.customer_id + "/cards/" + cardSelected!!.openpay_id
        }

        val jsonBody = JSONObject()
        jsonBody.put("holder_name",cardSelected!!.holder_name)
        jsonBody.put("expiration_year",cardSelected!!.expiration_year)
        jsonBody.put("expiration_month",cardSelected!!.expiration_month)
        jsonBody.put("cvv2",cvv)
        // The request body carries the card's stored holder and expiry data together with the new
        // cvv2 and the merchant id loaded earlier.
        jsonBody.put("merchant_id",merchantId)
        // Public key used as the Basic auth user name, with an empty password
        val concat = if (BuildConfig.OPENPAY_MODE){
            "PRODUCTION_PUBLIC_KEY:"
        }else{
            "SANDBOX_PUBLIC_KEY:"
        }
        // Base64.DEFAULT wraps long output and ends it with a newline, so the next line strips
        // every newline before the value goes into the header.
        val base64 =  Base64.encodeToString(concat.toByteArray(),Base64.DEFAULT)
        val replace = base64.replace("\n","")

        // Volley PUT request; both listeners close the progress dialog and then start the
        // purchase.
        val cardRequest = object : JsonObjectRequest(Request.Method.PUT,url,jsonBody, Response.Listener {

            showSnackBarInfo("La tarjeta ha sido actualizada exitosamente.")
            progressDialog?.dismiss()
            // The purchase is started only after the card update has answered.
            realizarCompraTarjeta()

        }, Response.ErrorListener {error ->
            val data = error.networkResponse?.data
            // networkResponse is null when no HTTP response arrived, such as on a timeout, and in
            // that case nothing is logged.
            if (data != null) {
                try {
                    val errString = String(data)
                    val errJSON = JSONObject(errString)
                    val errDescription = errJSON.getString("description")
                    val errCode = errJSON.getInt("error_code")
                    // Forwards the service's error_code and description, together with the card id
                    // and URL, to the presenter for logging.
                    logOpenpayError(errCode,errDescription,cardSelected!!.openpay_id,url)
                } catch (e: JSONException) {
                    // Body is not the expected JSON, so there is nothing to log
                }
            }
            progressDialog?.dismiss()
            // The purchase goes on even if the card update failed
            realizarCompraTarjeta()

        }){
            // Overrides Volley's headers to add Basic authentication built from the key string
            // above.
            override fun getHeaders(): MutableMap<String, String> {
                val header = HashMap<String, String>()
                header["Authorization"] = "Basic $replace"
                return  header
            }
        }
        // A new request queue is created on every call.
        val queue = Volley.newRequestQueue(this)
        queue.add(cardRequest)
    }

    @Throws(JSONException::class)
    fun logOpenpayError(code: Int,message: String,card_id:String,url: String){
        presenter.loadLogOpenpayError(code,message,card_id,url)
    }

    override fun getCurrentDay(): String {
        // Both branches produce the same dd-MM-yyyy text, for example 05-03-2024; java.time is
        // used only on API 26 and above.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        } else {
            val date = Date()
            SimpleDateFormat("dd-MM-yyyy").format(date)
        }
    }

    /**
     * Empty input passes, but dialogCVV rejects an empty CVV before calling this. Example: brand
     * "americanexpress" with "123" gives length 3, not 4, so false; brand "visa" with "123" gives
     * true; "1234" is valid only for "americanexpress".
     */
    fun validate(cardBrand: String, cvv: String):Boolean{
        if (cvv.isNotEmpty()){
            if (cardBrand == "americanexpress"){
                if (cvv.length != 4){
                    return false
                }
            }else{
                if (cvv.length != 3){
                    return false
                }
            }
        }
        return true
    }

    override fun onCardsReceived(cardsEntities: ArrayList<Card>) {
        // Replaces the adapter's list with the received one and redraws; the activity's own
        // dataSource field is not changed.
        adapter?.dataSource = cardsEntities
        adapter?.notifyDataSetChanged()
    }

    override fun enableConfirmButton() {
        // Lets the presenter turn the confirm button back on.
        findViewById<Button>(R.id.confirmBtnTar)?.isEnabled  = true
    }

    override fun modalOption() {
        // A true flag shows the survey dialog, and false shows the plain success dialog.
        if(formBool){
            formModal()
        }else if(!formBool){
            alertaExito()
        }
    }

    fun validationModal(){
        presenter.requestValidationModal()
    }

    fun alertaExito(){
        //inflate view dialog
        val mDialogView = View.inflate(this, R.layout.dialog_op_exitosa, null)
        //Init alert dialog
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)

        //show dialog
        val mAlertDialog = mBuilder.show()
        mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Closing ends this activity and opens Estatus with "indicador" set to false.
        mDialogView.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn).setOnClickListener {
            mAlertDialog.dismiss()
            finish()
            //GO TO STATUS ACTIVITY
            val intent = Intent(this, Estatus::class.java)
            intent.putExtra("indicador", false)
            startActivity(intent)
        }
    }

    fun dialogCVV(){

        val mDialogView = View.inflate(this, R.layout.dialog_actualizar_cvv, null)
        val mListView = mDialogView.findViewById<ListView>(R.id.lv_tarjeta)
        // The list in the dialog shows only the selected card, so the user can see which card the
        // CVV is for.
        val adapter = CardCvvAdapter(this, cardSelected)
        mListView.adapter = adapter
        adapter.notifyDataSetChanged()
        //Init alert dialog
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)

        //show dialog
        val mAlertDialog = mBuilder.show()
        mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Focuses the CVV field so the user can type as soon as the dialog appears.
        mDialogView.findViewById<EditText>(R.id.edit_cvv_dialog)?.isFocusableInTouchMode = true
        mDialogView.findViewById<EditText>(R.id.edit_cvv_dialog)?.requestFocus()
        mDialogView.findViewById<TextView>(R.id.cancelar_cvv_dialog)?.setOnClickListener {mAlertDialog.dismiss()}
        mDialogView.findViewById<TextView>(R.id.confirmar_cvv_dialog)?.setOnClickListener {
            // Saved to the field before validation, so it holds the last entry even when that
            // entry is rejected.
            cvv = mDialogView.findViewById<EditText>(R.id.edit_cvv_dialog).text.toString()
            if (cvv == ""){
                showSnackBarError("Introduzca el nuevo código de seguridad de la tarjeta")
            }else{
                if (validate(cardSelected!!.brand,cvv)) {
                    updateOpenpay(cvv)
                    // The dialog closes only after a valid CVV has started the update; on invalid
                    // input it stays open for another try.
                    mAlertDialog.dismiss()
                }else{
                    showSnackBarError("El CVV no es valido.")
                }
            }
        }
    }

    fun formModal(){
        //inflate view dialog
        val mDialogView = View.inflate(this, R.layout.dialog_op_exitosa, null)
        //Init alert dialog
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)

        //show dialog
        val mAlertDialog = mBuilder.show()
        mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        mDialogView.findViewById<TextView>(R.id.tituloOp).textSize = 20F
        mDialogView.findViewById<TextView>(R.id.cuerpoOp).textSize = 14F
        mDialogView.findViewById<TextView>(R.id.tituloOp).text = "Hola, "+ User.nombre+"!"
        mDialogView.findViewById<TextView>(R.id.cuerpoOp).text = "Da clic en el siguiente link."
        mDialogView.findViewById<TextView>(R.id.cuerpoOpTwo).visibility = View.VISIBLE
        mDialogView.findViewById<TextView>(R.id.linkOp).visibility = View.VISIBLE
        // The survey link depends on the build type, and it is empty for any build type other than
        // ontesting, demo or release.
        val link = if(BuildConfig.BUILD_TYPE == "ontesting" || BuildConfig.BUILD_TYPE == "demo"){
            "http://e-testing.tienda.example/survey/${User._id}/${User.razonSocial._id}"
        }else if(BuildConfig.BUILD_TYPE == "release"){
            "https://tienda.example/survey/${User._id}/${User.razonSocial._id}"
        }else{
            ""
        }
        mDialogView.findViewById<TextView>(R.id.linkOp)?.text = link
        // The cuerpoOpTwo text is underlined and, when tapped, opens the privacy page in a browser
        // through ACTION_VIEW.
        mDialogView.findViewById<TextView>(R.id.cuerpoOpTwo)?.paintFlags = mDialogView.findViewById<TextView>(R.id.cuerpoOpTwo).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mDialogView.findViewById<TextView>(R.id.cuerpoOpTwo)?.setOnClickListener{
                val browserIntent: Intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://tienda.example/privacy")
                )
                startActivity(browserIntent)
        }
        // Same exit as alertaExito: this activity finishes and Estatus opens with "indicador" set
        // to false.
        mDialogView.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn)?.setOnClickListener {
            mAlertDialog.dismiss()
            finish()
            val intent = Intent(this, Estatus::class.java)
            intent.putExtra("indicador", false)
            startActivity(intent)
        }
    }

    override fun showProgressDialog(message: String) {
        progressDialog =ProgressDialog(this)
        progressDialog!!.setTitle(message)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideProgressDialogCards() {
        // Dismisses only while the activity is alive and the dialog is showing, so a late
        // presenter callback after finish does not touch a dead window.
        if (!this.isFinishing && !this.isDestroyed && progressDialogcards != null && progressDialogcards!!.isShowing)
            progressDialogcards!!.dismiss()
    }

    override fun hideLoading() {
        // Closes only the dialog referenced last in progressDialog.
        progressDialog?.dismiss()
    }

    override fun snackBarError(message: String) {
        showSnackBarError(message)
    }

    override fun loadMerchantId(): String {
        // Returns an empty string until selectMerchantId has stored the loaded id.
        return merchantId
    }

    override fun retrieveSelectedCard(): Card? {
        return cardSelected
    }

    override fun selectMerchantId(merchantId: String) {
        this.merchantId = merchantId
    }

    override fun updateSurveyStatus(formFBool: Boolean) {
        // Stores the flag that modalOption reads later.
        formBool = formFBool
    }

}
