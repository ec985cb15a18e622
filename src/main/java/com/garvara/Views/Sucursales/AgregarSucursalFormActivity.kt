/*
 * Shows a form that either creates a new branch office address or edits and deletes an existing
 * one, depending on User.comesFromSucursal. In edit mode, onCreate prefills the fields from
 * User.otherBranchOffice, then requests the branch by id and overwrites them with the server copy.
 * The map screen feeds User.address and User.lat/lng, which onResume and savePressed read. Each
 * request kind has its own NetworkManager with this activity as listener, and both callbacks route
 * by comparing the manager instance. A successful create or delete ends by rebuilding the local
 * branch list from the server and returning to MainActivity, while a successful update stays on
 * the form.
 */
package com.garvara.Views.Sucursales

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.garvara.BaseActivity
import com.garvara.Models.BranchOffice
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class AgregarSucursalFormActivity : BaseActivity(), NetworkManagerListener {
    var networkManager: NetworkManager? = null
    var networkManagerGetSucursalData: NetworkManager? = null
    var networkManagerUpdateSucursalData: NetworkManager? = null
    var networkManagerCreateSucursalData: NetworkManager? = null
    var networkManagerDeactivateSucursal: NetworkManager? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Filled from the "sucursalId" intent extra only in edit mode; used as the id in the get-by-id
     * request and as the suffix of the delete URL.
     */
    var sucursalId:String = ""
    /**
     * Server copy of the branch being edited, set only when the get-by-id response arrives; its
     * _id, innerBranchId and direccion._id go into the update request.
     */
    var BranchStored: BranchOffice? = null
    private lateinit var analytics: FirebaseAnalytics
    var networkManagerSucursales: NetworkManager? = null
    /**
     * Last User.address instance written into the fields, compared by reference in onResume so the
     * same pick is not applied twice.
     */
    private var appliedAddress: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agregar_sucursal_form)
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "BranchOffice_Form")
        }

        // loadVars must run before the request below, because every manager is null until then and
        // the safe call would silently send nothing.
        loadVars()
        loadViews()
        loadListeners()
        registerForSucursalMapFinishActivity()

        if (User.comesFromSucursal){
            // The extra is read only in edit mode, so in create mode sucursalId keeps its initial
            // value.
            sucursalId = intent.getStringExtra("sucursalId").toString()

            var params:JSONObject = JSONObject()
            params.put("sucursalId", sucursalId)

            // The response lands in onResponseNetworkManagerGetSucdata, which replaces the values
            // loadViews just copied from User.otherBranchOffice.
            networkManagerGetSucursalData?.dispatcherService(NetworkManager.urlGetSucursalById, params)
        }
    }


    /**
     * User.address is set by the map screen. The first resume after a pick fills the address
     * fields once; later edits by the user are kept. locality fills both the city field and the
     * municipio field.
     */
    override fun onResume() {
        super.onResume()

        val address = User.address
        // The check uses !== (identity, not equality), so a newly picked Address object is applied
        // even if its contents match the previous one.
        if (address != null && address !== appliedAddress) {
            appliedAddress = address
            val adminArea: String = address.adminArea ?: ""
            val locality: String = address.locality?: ""
            val postalCode: String = address.postalCode ?: ""
            val subLocality: String = address.subLocality ?: ""
            val thoroughfare: String = address.thoroughfare ?: "" //calle
            val subThoroughfare: String = address.subThoroughfare ?: ""//numero_exterior
            findViewById<EditText?>(R.id.calleET)?.setText(thoroughfare)
            findViewById<EditText?>(R.id.exteriorET)?.setText(subThoroughfare)
            findViewById<EditText?>(R.id.coloniaET)?.setText(subLocality)
            findViewById<EditText?>(R.id.cpET)?.setText(postalCode)
            findViewById<EditText?>(R.id.ciudadT)?.setText(locality)
            findViewById<EditText?>(R.id.estadoET)?.setText(adminArea)
            findViewById<EditText?>(R.id.municipioET)?.setText(locality)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared address here keeps the next form instance, whose appliedAddress
        // starts as null, from refilling its fields with this screen's pick.
        User.address = null
    }

    fun loadVars() {
        // Every manager gets this activity as listener, so all responses reach the two callbacks
        // below; they tell requests apart by which manager instance finished.
        networkManagerUpdateSucursalData = NetworkManager(this, this)
        networkManagerUpdateSucursalData!!.listener = this
        networkManagerGetSucursalData = NetworkManager(this, this)
        networkManagerGetSucursalData!!.listener = this
        networkManagerCreateSucursalData = NetworkManager(this, this)
        networkManagerCreateSucursalData!!.listener = this
        networkManagerDeactivateSucursal = NetworkManager(this, this)
        networkManagerDeactivateSucursal!!.listener = this
        networkManagerSucursales = NetworkManager(this, this)
        networkManagerSucursales!!.listener = this
    }

    fun loadViews() {
        if (User.comesFromSucursal){
            // Prefill runs before the get-by-id response, so the user sees the locally cached
            // branch at once until the server copy replaces it.
            findViewById<EditText?>(R.id.nombreET)?.isClickable = false
            findViewById<EditText?>(R.id.nombreET)?.setText(User.otherBranchOffice.nombre)
            findViewById<EditText?>(R.id.calleET)?.setText(User.otherBranchOffice.direccion.calle)
            findViewById<EditText?>(R.id.exteriorET)?.setText(User.otherBranchOffice.direccion.numeroExterior)
            findViewById<EditText?>(R.id.interiorET)?.setText(User.otherBranchOffice.direccion.numeroInterior)
            findViewById<EditText?>(R.id.coloniaET)?.setText(User.otherBranchOffice.direccion.colonia)
            findViewById<EditText?>(R.id.cpET)?.setText(User.otherBranchOffice.direccion.codigoPostal.toString())
            findViewById<EditText?>(R.id.municipioET)?.setText(User.otherBranchOffice.direccion.localidad)
            findViewById<EditText?>(R.id.ciudadT)?.setText(User.otherBranchOffice.direccion.ciudad)
            findViewById<EditText?>(R.id.estadoET)?.setText(User.otherBranchOffice.direccion.estado)
            // Copying the stored coordinates into User.lat/lng makes the update request send them
            // unchanged unless the map screen writes new ones.
            User.lat = User.otherBranchOffice.latitud
            User.lng = User.otherBranchOffice.longitud
            // The delete section is shown only in edit mode, so deleteBranchOffice is reachable
            // only after sucursalId has been read from the intent.
            findViewById<LinearLayout?>(R.id.viewDelete)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.lefNavT)?.setText("Editar dirección de entrega")
        }
    }

    fun loadListeners() {
        findViewById<Button?>(R.id.okButton)?.setOnClickListener { savePressed() }
        // The map screen is opened as a plain start, not for a result; its pick comes back through
        // User.address and User.lat/lng, which onResume and savePressed read.
        findViewById<Button?>(R.id.mapButton)?.setOnClickListener { startActivity(Intent(this@AgregarSucursalFormActivity, AgregarSucursalActivity::class.java)) }
        findViewById<Button?>(R.id.deleteBtn)?.setOnClickListener { deleteDialog() }

    }



    fun deleteDialog(){
        // The confirmation reuses the dialog_cerrar_sesion layout and replaces its title text,
        // while keeping the layout's own cancel and confirm views.
        val viewDialog : View = View.inflate(this,R.layout.dialog_cerrar_sesion,null)
        val builder : AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setView(viewDialog)
        val alertDialog : AlertDialog = builder.create()
        alertDialog.show()

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        viewDialog.findViewById<TextView?>(R.id.titleDialogTxt)?.setText("Estás por eliminar tu dirección de entrega")
        viewDialog.findViewById<TextView?>(R.id.cancelar_cerrar_btn)?.setOnClickListener {
            alertDialog.dismiss()
        }

        viewDialog.findViewById<TextView?>(R.id.confirmar_cerrar_btn)?.setOnClickListener {
            // The delete request is dispatched before the dialog closes; its progress dialog is a
            // separate ProgressDialog, so dismissing this one does not affect it.
            deleteBranchOffice()
            alertDialog.dismiss()
        }

    }

    fun deleteBranchOffice(){
        // The last remaining address cannot be deleted. With exactly one entry in User.sucursales
        // (which every reload refreshes), the user gets an explanation dialog and nothing is sent.
        if (User.sucursales.size == 1){
            seDebeTenerUnaDireccion()
        }else{
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog?.setTitle("Eliminando dirección de entrega")
            progressDialog?.show()

            // The branch id is appended directly to the delete URL. For example, sucursalId "abc"
            // produces urlDeleteSucursal followed by "abc".
            var url = NetworkManager.urlDeleteSucursal + sucursalId
            networkManagerDeactivateSucursal?.dispatcherDeleteService(url)
        }

    }

    fun seDebeTenerUnaDireccion(){
        val viewDialog : View = View.inflate(this, R.layout.dialog_sin_direccion, null)
        // Uses the framework android.app.AlertDialog rather than the androidx one used in
        // deleteDialog. It is made non-cancelable, so only the button or the close icon can
        // dismiss it.
        val builder = android.app.AlertDialog.Builder(this)
        builder.setView(viewDialog)
        val alertDialog : android.app.AlertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()

        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        viewDialog.findViewById<TextView>(R.id.txt_direc).text = "Lo sentimos, solo cuenta \ncon la dirección actual.\nPor favor, añade una nueva \ndirección antes de eliminarla."
        viewDialog.findViewById<Button>(R.id.direcBtn).text = "Aceptar"
        viewDialog.findViewById<ImageView>(R.id.btn_close_address_dialog).visibility = View.VISIBLE

        viewDialog.findViewById<Button>(R.id.direcBtn).setOnClickListener {
            alertDialog.dismiss()
        }

        viewDialog.findViewById<ImageView>(R.id.btn_close_address_dialog).setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Called after a successful deactivation so the locally stored branch list matches the server
     * before the user returns to MainActivity.
     */
    fun getSucursales() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog?.setTitle("Cargando sucursales")
        progressDialog?.show()
        // The razon social id is passed as a query string, e.g. urlSucursalesByRazonSocial +
        // "?razonSocialId=" + its _id.
        networkManagerSucursales?.dispatcherGETService(NetworkManager.urlSucursalesByRazonSocial + "?razonSocialId=" + User.razonSocial._id)
    }

    fun savePressed() {
        var error = ""
        // A new branch needs a point picked on the map (User.lat, reset to 0.0 by Sucursales). In
        // edit mode the stored coordinates copied in loadViews are sent instead.
        if(!User.comesFromSucursal && User.lat == 0.0){
            // The map message has the lowest priority because every later failing field check
            // overwrites it. For example, with lat 0.0 and an empty municipio, the user sees
            // "Escribe el municipio".
            error = "Ubica tu sucursal en el mapa"
        }

        val nombre =  findViewById<EditText?>(R.id.nombreET)?.getText().toString()
        val calle = findViewById<EditText?>(R.id.calleET)?.getText().toString()
        val numeroExterior = findViewById<EditText?>(R.id.exteriorET)?.getText().toString()
        // numeroInterior is read but never validated, so it is the one optional field and may be
        // sent empty.
        val numeroInterior = findViewById<EditText?>(R.id.interiorET)?.getText().toString()
        val colonia = findViewById<EditText?>(R.id.coloniaET)?.getText().toString()
        val cp = findViewById<EditText?>(R.id.cpET)?.getText().toString()
        val ciudad = findViewById<EditText?>(R.id.ciudadT)?.getText().toString()
        val estado = findViewById<EditText?>(R.id.estadoET)?.getText().toString()
        val municipio = findViewById<EditText?>(R.id.municipioET)?.getText().toString()

        // The last empty field checked decides the message shown
        if (TextUtils.isEmpty(nombre)){
            error = "Escribe el nombre"
        }

        if (TextUtils.isEmpty(calle)){
            error = "Escribe la calle"
        }

        if (TextUtils.isEmpty(numeroExterior)){
            error = "Escribe el número exterior"
        }

        if (TextUtils.isEmpty(colonia)){
            error = "Escribe la colonia"
        }

        if (TextUtils.isEmpty(cp)){
            error = "Escribe el cp"
        }

        if (TextUtils.isEmpty(ciudad)){
            error = "Escribe la ciudad"
        }

        if (TextUtils.isEmpty(estado)){
            error = "Escribe el estado"
        }

        if (TextUtils.isEmpty(municipio)){
            error = "Escribe el municipio"
        }

        if (TextUtils.isEmpty(error)) {
            // The edit path sends a PATCH whose ids come from BranchStored, so it relies on the
            // get-by-id response having arrived first.
            if (User.comesFromSucursal){
                var paramsJsonObject = JSONObject()
                paramsJsonObject.put("id", BranchStored?._id)
                paramsJsonObject.put("nombre", nombre)
                paramsJsonObject.put("innerBranchId", BranchStored?.innerBranchId)
                paramsJsonObject.put("longitud", User.lng)
                paramsJsonObject.put("latitud", User.lat)

                var direccionJsonObject = JSONObject()
                direccionJsonObject.put("id", BranchStored?.direccion?._id)
                direccionJsonObject.put("calle", calle)
                direccionJsonObject.put("numeroInterior", numeroInterior)
                direccionJsonObject.put("numeroExterior", numeroExterior)
                direccionJsonObject.put("colonia", colonia)
                direccionJsonObject.put("localidad", municipio)
                // The single ciudad field is sent as both poblacion and ciudad, and municipio is
                // sent as localidad. The postal code stays a string here.
                direccionJsonObject.put("poblacion", ciudad)
                direccionJsonObject.put("ciudad", ciudad)
                direccionJsonObject.put("estado", estado)
                direccionJsonObject.put("codigoPostal",cp)

                paramsJsonObject.put("direccion", direccionJsonObject)

                progressDialog = ProgressDialog(this)
                progressDialog!!.setCancelable(false)
                progressDialog?.setTitle("Guardando dirección de entrega")
                progressDialog?.setMessage("Por favor espera...")
                progressDialog?.show()

                // Success is handled by onResponseNetworkManagerUpdateSucdata, which only shows
                // the server message and leaves the form open.
                networkManagerUpdateSucursalData?.dispatcherPatchService(NetworkManager.urlUpdateSucursal, paramsJsonObject)
            }else{
                val razonSocialId = User.razonSocial._id
                val innerBranchId = User.razonSocial.innerBranchId
                var paramsJsonObject = JSONObject()
                // The create body nests the branch under "branch" next to razonSocialId, with the
                // address nested one level deeper under branch.direccion.
                paramsJsonObject.put("razonSocialId", razonSocialId)

                var branchJsonObject = JSONObject()
                branchJsonObject.put("nombre", nombre)
                branchJsonObject.put("innerBranchId", innerBranchId)
                branchJsonObject.put("longitud", User.lng)
                branchJsonObject.put("latitud", User.lat)
                paramsJsonObject.put("branch", branchJsonObject)

                var direccionJsonObject = JSONObject()
                // The address object is attached before its fields are put. org.json keeps the
                // reference, so the later puts still appear in the request body.
                branchJsonObject.put("direccion", direccionJsonObject)
                direccionJsonObject.put("calle", calle)
                direccionJsonObject.put("numeroInterior", numeroInterior)
                direccionJsonObject.put("numeroExterior", numeroExterior)
                direccionJsonObject.put("colonia", colonia)
                direccionJsonObject.put("localidad", municipio)
                direccionJsonObject.put("poblacion", ciudad)
                direccionJsonObject.put("ciudad", ciudad)
                direccionJsonObject.put("estado", estado)
                direccionJsonObject.put("codigoPostal",cp)

                progressDialog = ProgressDialog(this)
                progressDialog!!.setCancelable(false)
                progressDialog?.setTitle("Guardando dirección de entrega")
                progressDialog?.setMessage("Por favor espera...")
                progressDialog?.show()

                networkManagerCreateSucursalData?.dispatcherService(NetworkManager.urlCreateSucursal, paramsJsonObject)
            }

        }else{
            showAlert(error)
        }
    }

    /**
     * Each manager is checked with its own if, and all of them dismiss the one shared
     * progressDialog field, which closes whichever progress dialog was shown last.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        if (manager == networkManager) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo agregar ésta dirección. " + error.errorMessage)
        }

        if (manager == networkManagerCreateSucursalData) {

            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo crear ésta sucursal. " + error.errorMessage)
        }

        if (manager == networkManagerDeactivateSucursal) {

            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo eliminar ésta sucursal. " + error.errorMessage)
        }

        if (manager == networkManagerGetSucursalData){
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo obtener datos de ésta sucursal. " + error.errorMessage)
        }

        if (manager == networkManagerUpdateSucursalData) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo editar ésta sucursal. " + error.errorMessage)
        }

        if (manager == networkManagerSucursales) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudieron obtener sucursales. " + error.errorMessage)
        }

    }

    @Throws(JSONException::class)
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        // The outcome is read from status.code in the body. Because get_String falls back to ""
        // when the code is missing, such a body takes the error branch below.
        val jsonStatus: JSONObject = get_JSONObject(result, "status")
        val code: String = get_String(jsonStatus, "code", "")
        val message: String = get_String(jsonStatus, "message", "")

        // Only "0000" counts as success; any other code shows the server's status message and runs
        // none of the per-request handlers.
        if (code == "0000") {
            if (manager == networkManagerGetSucursalData) {
                onResponseNetworkManagerGetSucdata(result, message)
            }else if (manager == networkManagerUpdateSucursalData) {
                onResponseNetworkManagerUpdateSucdata(result, message)
            }else if (manager == networkManagerCreateSucursalData){
                onResponseNetworkManagerCreateSucdata(result, message)
            } else if (manager == networkManagerDeactivateSucursal){
                onResponseNetworkManagerDeactivateSucursal(result, message)
            } else if (manager == networkManagerSucursales){
                onResponseNetworkManagerSucursales(result, message)
            }


        } else {
            progressDialog?.dismiss()
            showSnackBarError("Error: $message")
        }
    }

    fun onResponseNetworkManagerDeactivateSucursal(result: JSONObject, message: String) {
        progressDialog?.dismiss()
        // The delete response itself is not parsed. The branch list is fetched again, and that
        // response ends the screen.
        getSucursales()
    }

    @Throws(JSONException::class)
    fun onResponseNetworkManagerSucursales(result: JSONObject, message: String) {
        progressDialog?.dismiss()

        // The branch list on User.razonSocial is emptied, and the local branch store is replaced
        // wholesale with the parsed array rather than merged.
        User.razonSocial.sucursales.clear()
        var jsonArray = result.getJSONArray("result")
        var branchOffices = mutableListOf<BranchOffice>()
        var len: Int = jsonArray.length()
        for (i in 0 until len) {
            var branchOffice = BranchOffice(jsonArray.get(i) as JSONObject?)
            branchOffices.add(branchOffice)
        }
        User.clearLocalBranchOffices()
        // The cast succeeds because mutableListOf builds a java.util.ArrayList on the JVM.
        User.setLocalBranchOffices(branchOffices as ArrayList<BranchOffice>)
        // Position 0 of the new list becomes the selected branch, so after a delete the first
        // branch returned by the server is active.
        User.changeLocalBranchOfficeByPosition(0)
        showSnackBarInfo(message)
        // finish() after starting MainActivity removes this form from the back stack.
        startActivity(Intent(this, MainActivity::class.java))
        finish()

    }

    fun onResponseNetworkManagerUpdateSucdata(result: JSONObject, message: String) {
        progressDialog?.dismiss()

        showSnackBarInfo(message)
    }

    @Throws(JSONException::class)
    fun onResponseNetworkManagerCreateSucdata(result: JSONObject, message: String) {

        // The create response is read as the full branch array under "result", not as the single
        // new branch, and it replaces the local list exactly as the list reload does.
        User.razonSocial.sucursales.clear()
        var jsonArray = result.getJSONArray("result")
        var branchOffices = mutableListOf<BranchOffice>()
        var len: Int = jsonArray.length()
        for (i in 0 until len) {
            var branchOffice = BranchOffice(jsonArray.get(i) as JSONObject?)
            branchOffices.add(branchOffice)
        }

        User.clearLocalBranchOffices()
        User.setLocalBranchOffices(branchOffices as ArrayList<BranchOffice>)
        User.changeLocalBranchOfficeByPosition(0)
        showSnackBarInfo(message)

        // The progress dialog is dismissed only after parsing. If getJSONArray throws, the
        // JSONException propagates out of this method before the dialog is dismissed.
        progressDialog?.dismiss()

        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    @Throws(JSONException::class)
    fun onResponseNetworkManagerGetSucdata(result: JSONObject, message: String) {
        // Here "result" is a single object, unlike the array read in the create and list handlers.
        var sucursal = result.getJSONObject("result")

        // Setting BranchStored here is what gives the later update request its branch, inner
        // branch and address ids.
        BranchStored = BranchOffice(sucursal)
        findViewById<EditText?>(R.id.nombreET)?.setText(BranchStored!!.nombre)
        findViewById<EditText?>(R.id.calleET)?.setText(BranchStored!!.direccion.calle)
        findViewById<EditText?>(R.id.exteriorET)?.setText(BranchStored!!.direccion.numeroExterior)
        findViewById<EditText?>(R.id.interiorET)?.setText(BranchStored!!.direccion.numeroInterior)
        findViewById<EditText?>(R.id.coloniaET)?.setText(BranchStored!!.direccion.colonia)
        findViewById<EditText?>(R.id.cpET)?.setText(BranchStored!!.direccion.codigoPostal.toString())
        findViewById<EditText?>(R.id.municipioET)?.setText(BranchStored!!.direccion.localidad)
        findViewById<EditText?>(R.id.ciudadT)?.setText(BranchStored!!.direccion.ciudad)
        // User.lat/lng are not touched here, so the update keeps the coordinates copied in
        // loadViews or picked on the map.
        findViewById<EditText?>(R.id.estadoET)?.setText(BranchStored!!.direccion.estado)

        progressDialog?.dismiss()
    }
}
