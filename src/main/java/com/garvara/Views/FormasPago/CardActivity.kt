/*
 * Lets the user enter or scan a payment card and then either tokenize it with Openpay or update
 * the CVV of a stored card. The "Case" intent extra chooses between the two. Create mode reads the
 * form, checks it with noEmpty and then validate, and POSTs the card to the Openpay tokens
 * endpoint; if the remember switch is on, it sends the resulting token to the backend through
 * networkManagerCreateCard. Update mode fills and locks the form from CardService, fetches the
 * merchant id through networkManagerGetCredentials, and sends a PUT with the new CVV. All three
 * NetworkManager instances report to this activity, so callbacks are told apart by comparing the
 * manager, and Openpay failures are posted to the backend through logOpenpayError.
 */
package com.garvara.Views.FormasPago

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.garvara.BaseActivity
import com.garvara.BuildConfig
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.Networking.OpenPayError
import com.garvara.R
import com.garvara.Services.CardService
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

import mx.openpay.android.validation.CardValidator

import org.json.JSONObject

/**
 * Holds both modes; onCreate picks one, and then the click listeners, request builders and network
 * callbacks pass data through the fields below.
 */
class CardActivity : BaseActivity(), NetworkManagerListener {
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Request code given to the card.io scan in scan and checked again in onActivityResult to
     * recognise that result.
     */
    val MY_SCAN_REQUEST_CODE: Int = 1001;

    /**
     * Each request kind has its own NetworkManager so networkManagerFinishWithResult and
     * networkManagerFinishWithError can route a reply by comparing the manager instance; all three
     * stay null until loadVars runs.
     */
    var networkManagerCreateCard: NetworkManager? = null;
    var networkManagerGetCredentials: NetworkManager? = null;
    var networkManagerLogOpenpayError: NetworkManager? = null;

    /**
     * Form values are copied here by the save listener or by loadDataUpdate and then passed to
     * validation and to the Openpay request bodies; the expiration fields use 0 to mean not
     * entered, which noEmpty rejects.
     */
    var holderName : String = "";
    var cardNumber: String = "";
    var expirationMonth: Int = 0
    var expirationYear: Int = 0
    var cvv: String = ""
    /**
     * One dialog is shared by every request; each new request replaces it, and the handlers
     * dismiss whichever dialog it holds at that moment.
     */
    var progressDialog: ProgressDialog? = null;
    /**
     * Set only by the credentials response and sent in the update body and in error logs; until
     * that reply arrives it keeps its previous value.
     */
    var merchantId: String = "";

    /**
     * Set only in update mode, from CardService; cardId goes into the update URL and the error
     * log, and brand decides the expected CVV length in validateCvv.
     */
    var cardId: String = "";
    var brand: String = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_tarjeta)

        analytics = Firebase.analytics
        // Records a screen view named Add_Card each time the activity is created.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Add_Card")
        }

        // loadVars must run before loadDataUpdate, because getcredentials calls the credentials
        // manager through a safe call and would send nothing if that manager were still null.
        loadVars();
        loadListeners();


        // A missing intent or "Case" extra, or any value other than "update", falls through to
        // create mode.
        var intento: Intent? = getIntent()
        var caso: String? = intento?.getStringExtra("Case")

        if(caso == "update"){
            loadDataUpdate();
        }else{
            loadDataCreate();
        }
    }

    fun loadVars(){
        // The listener is assigned again after construction, so all three managers report back to
        // this activity.
        networkManagerCreateCard = NetworkManager(this, this).apply {
            listener = this@CardActivity
        }
        networkManagerLogOpenpayError = NetworkManager(this, this).apply {
            listener = this@CardActivity
        }
        networkManagerGetCredentials = NetworkManager(this, this).apply {
            listener = this@CardActivity
        }

    }

    /**
     * Clears every field and focuses the holder name so the user starts a new card from an empty
     * form.
     */
    fun loadDataCreate(){
        findViewById<EditText>(R.id.et_holder_name)?.setText("");
        findViewById<EditText>(R.id.et_holder_name)?.setFocusableInTouchMode(true);
        findViewById<EditText>(R.id.et_holder_name)?.requestFocus();
        findViewById<EditText>(R.id.et_cvc)?.setText("");
        findViewById<EditText>(R.id.et_card_number)?.setText("");
        findViewById<EditText>(R.id.et_expiration_month)?.setText("");
        findViewById<EditText>(R.id.et_expiration_year)?.setText("");
    }

    @SuppressLint("SetTextI18n")
    fun loadDataUpdate(){
        // Reset before the credentials request below, whose reply is the only place that sets it
        // again.
        merchantId = "";
        findViewById<TextView>(R.id.lefNavCard)?.setText("Actualizar tarjeta");
        findViewById<TextView>(R.id.txt_data)?.setText("Actualizar CVV: ");
        // Scanning is disabled and greyed out because only the CVV may change in this mode.
        findViewById<LinearLayout>(R.id.btn_scan_card)?.setEnabled(false);
        findViewById<LinearLayout>(R.id.btn_scan_card)?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#AAAAAA")));

        // Swaps the save button for the update button and hides the remember row, which applies
        // only to new cards.
        findViewById<TextView>(R.id.btn_save_card)?.setVisibility(View.GONE);
        findViewById<TextView>(R.id.btn_update_card)?.setVisibility(View.VISIBLE);
        findViewById<LinearLayout>(R.id.rememb_pass)?.setVisibility(View.GONE);

        // Each field is filled from CardService, locked, and read back into the matching property,
        // so the update body carries the stored values.
        findViewById<EditText>(R.id.et_holder_name)?.setText(CardService.card_name);
        findViewById<EditText>(R.id.et_holder_name)?.setEnabled(false);
        holderName = findViewById<EditText>(R.id.et_holder_name).text.toString();

        findViewById<EditText>(R.id.et_card_number)?.setText(CardService.card_number);
        findViewById<EditText>(R.id.et_card_number)?.setEnabled(false);
        cardNumber = findViewById<EditText>(R.id.et_card_number).text.toString();

        findViewById<EditText>(R.id.et_expiration_year)?.setText(CardService.expiration_year);
        findViewById<EditText>(R.id.et_expiration_year)?.setEnabled(false);
        // Requires CardService.expiration_year to be numeric text; toInt throws a
        // NumberFormatException otherwise, and the same holds for the month below.
        expirationYear = findViewById<EditText>(R.id.et_expiration_year).text.toString().toInt();

        findViewById<EditText>(R.id.et_expiration_month)?.setText(CardService.expiration_month);
        findViewById<EditText>(R.id.et_expiration_month)?.setEnabled(false);
        expirationMonth = findViewById<EditText>(R.id.et_expiration_month).text.toString().toInt();

        // The CVV is the only field left editable, so it takes the focus.
        findViewById<EditText>(R.id.et_cvc)?.setFocusableInTouchMode(true);
        findViewById<EditText>(R.id.et_cvc)?.requestFocus();

        brand = CardService.brand;

        // Starts the asynchronous merchant id fetch and shows a non-cancelable dialog until its
        // reply or error arrives.
        getcredentials()


        cardId = CardService.card_id;
    }

    fun loadListeners(){
        // Opens the card.io scanner; its result arrives in onActivityResult.
        findViewById<LinearLayout>(R.id.btn_scan_card).setOnClickListener{
            scan();
        }

        findViewById<TextView>(R.id.btn_save_card)?.setOnClickListener{
            // Reads the form into the properties at click time so that noEmpty and validate see
            // the current text.
            holderName = findViewById<EditText>(R.id.et_holder_name).text.toString();
            cardNumber = findViewById<EditText>(R.id.et_card_number).text.toString();
            cvv = findViewById<EditText>(R.id.et_cvc).text.toString();

            // Expiration values are parsed only when both fields have text; otherwise the
            // properties keep their earlier values, which are 0 on a fresh screen, so noEmpty then
            // reports them.
            if(findViewById<EditText>(R.id.et_expiration_month).length()>0 && findViewById<EditText>(R.id.et_expiration_year).length()>0) {
                val expirationMonthText = findViewById<EditText>(R.id.et_expiration_month).text.toString()
                expirationMonth = expirationMonthText.toInt()
                val expirationYearText = findViewById<EditText>(R.id.et_expiration_year).text.toString()
                expirationYear = expirationYearText.toInt()
            }

            // The empty check runs before the format checks, so a missing field is reported first;
            // a token request is sent only when both checks pass.
            if( noEmpty()){
                if(validate(holderName, cardNumber, expirationMonth, expirationYear, cvv))
                {
                    generateOpenpayToken(holderName, cardNumber, expirationMonth, expirationYear, cvv);
                }
            }
        }

        // Update mode checks only the CVV, because loadDataUpdate already loaded the other values.
        findViewById<TextView>(R.id.btn_update_card)?.setOnClickListener{
            validateCvvUpdate();
        }
    }

    /**
     * Checks the fields in form order, shows a toast for the first missing one and returns false;
     * the expiration values count as missing when they are 0.
     */
    fun noEmpty():Boolean {
        if (holderName == "")
        {
            Toast.makeText(this, "Introduzca el nombre del titular", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (cardNumber == "")
        {
            Toast.makeText(this, "Introduzca el número de la tarjeta", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (expirationMonth == 0)
        {
            Toast.makeText(this, "Introduzca el mes de expiración de la tarjeta", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (expirationYear == 0)
        {
            Toast.makeText(this, "Introduzca el año de expiración de la tarjeta", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (cvv == "")
        {
            Toast.makeText(this, "Introduzca el código de seguridad de la tarjeta", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Length-only check used in update mode, because the card number is not re-entered there, and
     * the characters are not checked to be digits. For example, brand "visa" with "123" passes and
     * with "1234" fails. An empty cvv returns true, so callers must reject empty input first, as
     * validateCvvUpdate does.
     */
    fun validateCvv(cardBrand: String, cvv: String): Boolean {
        var valid = true


        if(cvv.length == 0) return valid

        // American Express uses a 4-digit CVV, other brands use 3 digits
        if(cardBrand == "americanexpress"){
            if(cvv.length != 4){
                valid = false
                return valid
            }
        }else if(cvv.length != 3){
            valid = false
            return valid
        }

        return valid
    }


    /**
     * Runs the Openpay SDK validators in a fixed order and stops at the first failure with a
     * toast, so a later field is not reported until the earlier ones pass.
     */
    fun validate(  holderName: String,
                   cardNumber: String,
                   expirationMonth: Int,
                   expirationYear: Int,
                   cvv: String):Boolean {
        if( !CardValidator.validateHolderName(holderName))
        {
            Toast.makeText(this, "El nombre de la tarjeta no es valida", Toast.LENGTH_SHORT).show();
            return false;
        }

        if( !CardValidator.validateNumber(cardNumber)){
            Toast.makeText(this, "El número de la tarjeta no es valida", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!CardValidator.validateExpiryDate(expirationMonth, expirationYear))
        {
            Toast.makeText(this, "La fecha de vencimiento no es valida.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(!CardValidator.validateCVV(cvv,cardNumber)){
            Toast.makeText(this, "El CVV no es valido.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Reads the CVV straight from the field and rejects empty text before calling validateCvv,
     * which would accept it; the update starts only when the length is valid.
     */
    fun validateCvvUpdate(){
        cvv = findViewById<EditText>(R.id.et_cvc).text.toString();
        if (cvv == "")
        {
            Toast.makeText(this, "Introduzca el nuevo código de seguridad de la tarjeta", Toast.LENGTH_SHORT).show();
        }else if( validateCvv(brand, cvv)){
            Toast.makeText(this, "CVV valido", Toast.LENGTH_SHORT).show();
            updateOpenpay(cvv);
        }else{
            showSnackBarError("El CVV no es valido.")
        }
    }

    fun generateOpenpayToken(
            holderName: String,
            cardNumber: String,
            expirationMonth: Int,
            expirationYear: Int,
            cvv: String)
    {

        // Disables the button and makes the dialog non-cancelable so the user cannot send a second
        // token request while this one runs.
        enabledButton(false, "Espere...", "#AAAAAA");
        progressDialog = ProgressDialog(this).apply {
            setTitle("Guardando tarjeta...")
        };
        progressDialog?.setCancelable(false);
        progressDialog?.show()

        // Uses the sandbox endpoint by default; when BuildConfig.OPENPAY_MODE is true, both the
        // host and the group path switch to production.
        var urlMerchant: String = CardService.openpaySandboxHost + "/v1/groups/SANDBOX_GROUP_ID/tokens"
        if(BuildConfig.OPENPAY_MODE){
            urlMerchant = CardService.openpayProductionHost + "/v1/groups/PRODUCTION_GROUP_ID/tokens"
        }

        val jsonObject = JSONObject()
        jsonObject.put("card_number", cardNumber)
        jsonObject.put("holder_name", holderName)
        jsonObject.put("expiration_year", expirationYear)
        jsonObject.put("expiration_month", expirationMonth)
        jsonObject.put("cvv2", cvv)

        // The public key followed by a colon forms the user:password pair that HTTP Basic
        // authentication encodes.
        var auth: String? = null;
        val charset: Charset = Charset.forName("UTF-8");
        if(BuildConfig.OPENPAY_MODE){
            auth = "PRODUCTION_PUBLIC_KEY:"
        }else{
            auth = "SANDBOX_PUBLIC_KEY:"
        }

        // Base64.DEFAULT wraps long output and ends it with a newline; removing the newlines keeps
        // the Authorization header value on one line.
        var base64: String = android.util.Base64.encodeToString(auth.toByteArray(charset), Base64.DEFAULT).replace("\n", "")




        // The token id is stored in CardService whether or not the card is saved. With the
        // remember switch on, onSave sends the token to the backend and the dialog stays open
        // until that reply; otherwise the dialog closes here.
        val successListener: Response.Listener<JSONObject> = Response.Listener { response ->
            var token: String = response.getString("id");
            CardService.token_id = token
            var savecard: Switch =  findViewById<Switch>(R.id.sw_remember)
            if(savecard.isChecked){
                onSave(token)
            }else{

                showSnackBarInfo("Tarjeta lista para realizar su compra.");
                progressDialog?.dismiss()
            }
        }

        val errorListener: Response.ErrorListener = Response.ErrorListener { error ->
            if (error.networkResponse == null) {
                showSnackBarError("Lo sentimos, no se pudo conectar con Openpay.");
                enabledButton(true, "Confirmar", "#06B4CC");
                progressDialog?.dismiss()
                return@ErrorListener
            }
            val errorResponse = String(error.networkResponse.data, Charsets.UTF_8)
            // A body that is not the expected JSON reads as an unknown Openpay error
            val jObj = try { JSONObject(errorResponse) } catch (e: Exception) { JSONObject() }
            var description: String = jObj.optString("description");
            // optInt gives 0 when error_code is absent, so in that case the snackbar shows
            // whatever message OpenPayError maps 0 to.
            var errorCode: Int = jObj.optInt("error_code")
            showSnackBarError("Error Openpay: " + OpenPayError(errorCode).spanishMessage);
            // The source id is "0" because no card id exists yet in create mode.
            logOpenpayError("0", errorCode, description, "CREATE_CARD", urlMerchant)
            enabledButton(true, "Confirmar", "#06B4CC");
            progressDialog?.dismiss()
        }

        // This request POSTs the JSON body with the Basic header added.
        var request: GenerateOpenpayTokenRequest = GenerateOpenpayTokenRequest(
            urlMerchant,
            jsonObject,
            base64,
            successListener,
            errorListener
        )




        // A new Volley queue is created for each request.
        val networkQueue: RequestQueue = Volley.newRequestQueue(this);



        networkQueue.add(request);

    }

    fun updateOpenpay(cvv: String){
        // Follows the create flow but drives the update button instead of the save button.
        enabledUpdateButton(false, "Espere...", "#AAAAAA");
        progressDialog = ProgressDialog(this).apply {
            setTitle("Actualizando tarjeta...")
        };
        progressDialog?.setCancelable(false);
        progressDialog?.show()


        // Targets the stored card by customer id and cardId; OPENPAY_MODE selects production here
        // too.
        var urlMerchant: String = CardService.openpaySandboxHost + "/v1/groups/SANDBOX_GROUP_ID/customers/" + CardService.customer_id + "/cards/" + cardId
        if(BuildConfig.OPENPAY_MODE){
            urlMerchant = CardService.openpayProductionHost + "/v1/groups/PRODUCTION_GROUP_ID/customers/" + CardService.customer_id + "/cards/" + cardId
        }

        // The body repeats the holder name and expiry that loadDataUpdate loaded, and adds the new
        // CVV and the merchantId from the credentials reply.
        val jsonObject = JSONObject()
        jsonObject.put("holder_name", holderName)
        jsonObject.put("expiration_year", expirationYear)
        jsonObject.put("expiration_month", expirationMonth)
        jsonObject.put("cvv2", cvv)
        jsonObject.put("merchant_id", merchantId)

        var auth: String? = null;
        val charset: Charset = Charset.forName("UTF-8");
        if(BuildConfig.OPENPAY_MODE){
            auth = "PRODUCTION_PUBLIC_KEY:"
        }else{
            auth = "SANDBOX_PUBLIC_KEY:"
        }

        var base64: String = android.util.Base64.encodeToString(auth.toByteArray(charset), Base64.DEFAULT).replace("\n", "")




        // On success the activity closes, and the snackbar is shown just before finish.
        val successListener: Response.Listener<JSONObject> = Response.Listener { response ->
            showSnackBarInfo("La tarjeta ha sido actualizada exitosamente.");
            enabledUpdateButton(true, "Confirmar", "#06B4CC");
            progressDialog?.dismiss();
            finish();
        }

        val errorListener: Response.ErrorListener = Response.ErrorListener { error ->
            if (error.networkResponse == null) {
                showSnackBarError("Lo sentimos, no se pudo conectar con Openpay.");
                progressDialog?.dismiss();
                enabledUpdateButton(true, "Confirmar", "#06B4CC");
                return@ErrorListener
            }
            val errorResponse = String(error.networkResponse.data, Charsets.UTF_8)
            // A body that is not the expected JSON reads as an unknown Openpay error
            val jObj = try { JSONObject(errorResponse) } catch (e: Exception) { JSONObject() }
            var description: String = jObj.optString("description");
            var errorCode: Int = jObj.optInt("error_code")
            showSnackBarError("Error Openpay: " + OpenPayError(errorCode).spanishMessage);
            // Unlike the create flow, the error is logged under the cardId of the card being
            // updated.
            logOpenpayError(cardId, errorCode, description, "UPDATE_CARD", urlMerchant)
            progressDialog?.dismiss();
            enabledUpdateButton(true, "Confirmar", "#06B4CC");
        }

        var request: UpdateOpenpayRequest = UpdateOpenpayRequest(
            urlMerchant,
            jsonObject,
            base64,
            successListener,
            errorListener
        )




        val networkQueue: RequestQueue = Volley.newRequestQueue(this);



        networkQueue.add(request);

    }

    /**
     * Posts one Openpay failure to the backend as an error object plus a type naming the flow
     * (CREATE_CARD or UPDATE_CARD). A successful reply goes to
     * onResponseNetworkManagerLogOpenpayError, which does nothing.
     */
    fun logOpenpayError(  card_id: String,
                          code: Int,
                          message: String,
                          type: String,
                          url: String){
        var day: String = getCurrentDay();
        var error: JSONObject = JSONObject();
        error.put("source_id", card_id)
        error.put("id_user", User._id)
        error.put("code", code);
        error.put("message", message);
        error.put("date", day);
        error.put("url", url);
        error.put("merchant_id", merchantId);

        var body: JSONObject = JSONObject();
        body.put("error", error);
        body.put("type", type)

        this.networkManagerLogOpenpayError?.dispatcherService(NetworkManager.urlLogOpenPayError, body);
    }

    /**
     * Both branches produce day-month-year with a two-digit day and month; java.time needs API 26
     * (O), so older devices use SimpleDateFormat with the default locale.
     */
    fun getCurrentDay(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val current = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
            return current.format(formatter)
        } else {
            val date = Date()
            val formatter = SimpleDateFormat("dd-MM-yyyy")
            return formatter.format(date)
        }
    }

    /**
     * The dialog is non-cancelable and is closed by the credentials reply, by its non-0000 status
     * branch or by its error callback; the branch office id is sent as the sucursalId query
     * parameter.
     */
    fun getcredentials(){
        progressDialog = ProgressDialog(this);
        progressDialog!!.setCancelable(false)
        progressDialog?.setTitle("Cargando datos de tarjeta")
        progressDialog?.show();

        val extras: String = "?sucursalId="+User.branchOffice._id;
        networkManagerGetCredentials?.dispatcherGETService(NetworkManager.urlGetCredentials + extras);
    }

    /**
     * Registers the token with the backend under the current user and their razonSocial, together
     * with the device session id from CardService; the reply arrives through
     * networkManagerCreateCard.
     */
    fun onSave(tokenId: String){
        val body = JSONObject()
        val card = JSONObject()

        body.put("userId", User._id)
        body.put("razonSocialId", User.razonSocial._id)
        card.put("token_id", tokenId)
        card.put("device_session_id", CardService.device_session_id)

        body.put("card", card)

        networkManagerCreateCard?.dispatcherService(NetworkManager.urlCreateCard, body)

    }

    /**
     * Asks card.io to require the expiry date and the CVV but not a postal code.
     */
    fun scan(){
        val scanIntent = Intent(this, CardIOActivity::class.java)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE)
    }

    /**
     * Sets the save button's enabled state, label and tint together: "Espere..." on "#AAAAAA"
     * while busy and "Confirmar" on "#06B4CC" when ready.
     */
    fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String){
        findViewById<TextView>(R.id.btn_save_card)?.setEnabled(isenabled);
        findViewById<TextView>(R.id.btn_save_card)?.setText(txt);
        findViewById<TextView>(R.id.btn_save_card)?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorbtn)));
    }

    /**
     * Does the same as enabledButton, but for the update button.
     */
    fun enabledUpdateButton(isenabled: Boolean, txt: String, colorbtn: String){
        findViewById<TextView>(R.id.btn_update_card)?.setEnabled(isenabled);
        findViewById<TextView>(R.id.btn_update_card)?.setText(txt);
        findViewById<TextView>(R.id.btn_update_card)?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorbtn)));
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only results for the scan request code that carry data; a scan without data
        // leaves the form unchanged.
        if (requestCode == MY_SCAN_REQUEST_CODE && data != null) {
            if (data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                val result: CreditCard? =
                    data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)


                findViewById<EditText>(R.id.et_card_number).setText(result?.cardNumber)
                findViewById<EditText>(R.id.et_expiration_year).setText(result?.expiryYear.toString());
                findViewById<EditText>(R.id.et_expiration_month).setText(result?.expiryMonth.toString());
                // Writes the CVV field only when the scan returned one, so otherwise a typed CVV
                // is kept.
                result?.cvv?.let { findViewById<EditText>(R.id.et_cvc).setText(it) }


            }
        }
    }

    override fun networkManagerFinishWithResult(
            manager: NetworkManager,
            result: JSONObject
    ) {

        var status: JSONObject  = get_JSONObject(result,"status");
        var code: String = get_String(status,"code","");
        var message: String = get_String(status,"message","");

        // "0000" is the backend's success status code. Any other code shows the message and
        // restores the progress dialog and button state for the create card and credentials requests.
        if (code == "0000")
        {
            if (manager == this.networkManagerCreateCard)
            {
                this.onResponseNetworkManagerCreateCard(result, message);
            }
            else if (manager == this.networkManagerGetCredentials)
            {
                this.onResponseNetworkManagerGetCredentials(result, message);
            }else if (manager == this.networkManagerLogOpenpayError)
            {
                this.onResponseNetworkManagerLogOpenpayError(result, message);
            }
        }
        else
        {
            if (manager == this.networkManagerCreateCard)
            {
                progressDialog?.dismiss()
                enabledButton(true, "Confirmar", "#06B4CC");
            }
            else if (manager == this.networkManagerGetCredentials)
            {
                progressDialog?.dismiss()
            }
            // Shown for every manager, including the error logger, whose failures change nothing
            // else.
            showSnackBarError("Error: " + message);
        }
    }

    /**
     * Closes the activity after the backend confirms that the card was saved.
     */
    fun onResponseNetworkManagerCreateCard(result: JSONObject, message: String)
    {
        progressDialog?.dismiss()
        showSnackBarInfo("Tarjeta creada exitosamente")
        enabledButton(true, "Confirmar", "#06B4CC");
        finish()
    }

    fun onResponseNetworkManagerGetCredentials(result: JSONObject, message: String)
    {
        progressDialog?.dismiss()
        // getJSONObject and getString throw a JSONException if result.openpay_access.MerchantId is
        // missing.
        merchantId = result.getJSONObject("result").getJSONObject("openpay_access").getString("MerchantId");
    }

    /**
     * A successful log needs no reaction on screen.
     */
    fun onResponseNetworkManagerLogOpenpayError(result: JSONObject, message: String)
    {

    }

    /**
     * Errors from the log manager are ignored; only the create and credentials managers close the
     * dialog and show a message.
     */
    override fun networkManagerFinishWithError(
            manager: NetworkManager,
            error: CustomError
    ) {
        if (manager == this.networkManagerCreateCard)
        {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo crear este metodo de pago. " + error.errorMessage)
            enabledButton(true, "Confirmar", "#06B4CC");
        }

        if (manager == this.networkManagerGetCredentials)
        {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudieron obtener credenciales. " + error.errorMessage)
        }
    }
}
