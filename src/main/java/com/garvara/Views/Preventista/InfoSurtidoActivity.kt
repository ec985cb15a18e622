/*
 * Lets a preventista user choose a razón social, a branch office and a center before entering the
 * products screen. onCreate builds one RazonSocial from the first element of the "result" array in
 * the "data" JSON extra. It then creates two NetworkManagers whose callbacks return to this
 * activity. Selections cascade: loading the razón social fetches its branch offices, and a
 * non-empty branch-office reply starts a center lookup for the first office, with each list shown
 * through its adapter. The chosen positions are kept in branchOfficeSelected and centerSelected
 * and are written to User only when goToHome's checks pass.
 */
package com.garvara.Views.Preventista

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.garvara.Adapters.ListViewBranchOfficesAdapter
import com.garvara.Adapters.ListViewCentersAdapter
import com.garvara.Adapters.ListViewRazonesAdapter
import com.garvara.BaseActivity
import com.garvara.Models.BranchOffice
import com.garvara.Models.Centro
import com.garvara.Models.RazonSocial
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

import kotlinx.android.synthetic.main.activity_info_surtido.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as the listener for both network managers, and tells replies apart by which manager
 * instance reports them.
 */
class InfoSurtidoActivity : BaseActivity(), NetworkManagerListener{

    private lateinit var analytics : FirebaseAnalytics

    var razonesSocialesEntities : ArrayList<RazonSocial> = arrayListOf()
    var centerEntities : ArrayList<Centro> = arrayListOf()
    var branchOfficesEntities : ArrayList<BranchOffice> = arrayListOf()
    /**
     * These are positions into branchOfficesEntities and centerEntities that goToHome stores in
     * User. Both are reset to 0 whenever a list above them is reloaded.
     */
    var branchOfficeSelected : Int = 0
    var centerSelected : Int = 0

    var adapterRazones: ListViewRazonesAdapter? = null
    var adapterCenters: ListViewCentersAdapter? = null
    var adapterBranchOffices: ListViewBranchOfficesAdapter? = null

    /**
     * Two separate instances let the shared callbacks tell a branch-office reply from a center
     * reply.
     */
    var networkManagerSucursales : NetworkManager? = null
    var networkManagerCenters : NetworkManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_surtido)

        // Obtain the FirebaseAnalytics instance.
        analytics = Firebase.analytics

        // This stays null. It is only the fallback handed to get_JSONObject when there is no
        // "data" extra.
        var razones: JSONArray? = null
        var message: JSONObject? = null

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Preventative_Info")
        }

        razonesSocialesEntities.clear()

        message = intent.getStringExtra("data")
            ?.let { JSONObject(it) }

        // Takes element 0 of the "result" array. Each getString below throws a JSONException if
        // its key is absent.
        var object_result : JSONObject = get_JSONObject(message?.getJSONArray("result") ?: razones,0)

        //convert json to arraylist
        val razon : RazonSocial = RazonSocial()
        razon.nombre = object_result.getString("nombre")
        razon._id = object_result.getString("_id")
        razon.usuarioSAP = object_result.getString("usuarioSAP")
        razon.usuarioMb = object_result.getString("usuarioMb")
        // The mail field is filled from the "correo" key.
        razon.mail = object_result.getString("correo")
        razonesSocialesEntities.add(razon)

        getSucursales(razonesSocialesEntities[0]._id)

        (findViewById<TextView>(R.id.tv_razon_social))?.text = razon.nombre
        branchOfficeSelected = 0
        centerSelected = 0

        // loadVars must run before loadViews. loadViews ends with defaultInfoRazon, whose request
        // goes through networkManagerSucursales, and the safe call skips that request while the
        // manager is null.
        loadVars()
        loadListeners()
        loadViews()

    }

    /**
     * Creates both managers with this activity as context and listener, so every reply lands in
     * networkManagerFinishWithResult or networkManagerFinishWithError.
     */
    fun loadVars(){
        networkManagerCenters = NetworkManager(this@InfoSurtidoActivity, this@InfoSurtidoActivity)
        networkManagerCenters?.listener = this
        networkManagerSucursales = NetworkManager(this@InfoSurtidoActivity, this@InfoSurtidoActivity)
        networkManagerSucursales?.listener = this
    }

    /**
     * Each button pair toggles one collapsible section. The expand button hides itself and shows
     * its collapse twin and the section view, and the collapse button reverses all three.
     */
    fun loadListeners(){
        btnUsuDesplega.setOnClickListener {
            btnUsuDesplega.visibility = View.GONE
            btnUsuNoDesp.visibility = View.VISIBLE
            razonSocialView.visibility = View.VISIBLE
        }

        btnUsuNoDesp.setOnClickListener {
            btnUsuDesplega.visibility = View.VISIBLE
            btnUsuNoDesp.visibility = View.GONE
            razonSocialView.visibility = View.GONE
        }

        btnDirDesp.setOnClickListener {
            btnDirDesp.visibility = View.GONE
            btnDirNoDesp.visibility = View.VISIBLE
            direccionView.visibility = View.VISIBLE
        }

        btnDirNoDesp.setOnClickListener {
            btnDirDesp.visibility = View.VISIBLE
            btnDirNoDesp.visibility = View.GONE
            direccionView.visibility = View.GONE
        }

        btnCentDesp.setOnClickListener {
            btnCentDesp.visibility = View.GONE
            btnCentNoDesp.visibility = View.VISIBLE
            centrosView.visibility = View.VISIBLE
        }

        btnCentNoDesp.setOnClickListener {
            btnCentDesp.visibility = View.VISIBLE
            btnCentNoDesp.visibility = View.GONE
            centrosView.visibility = View.GONE
        }

        btn_cargar.setOnClickListener {
            goToHome()
        }
    }

    /**
     * Requests branch offices for the first razón social and resets both selections. The reply
     * handler appends to branchOfficesEntities, so that list must already be empty for it to hold
     * only this razón's offices.
     */
    fun defaultInfoRazon()
    {
        getSucursales(razonesSocialesEntities[0]._id)
        branchOfficeSelected = 0
        centerSelected = 0
    }

    /**
     * Requests centers for the first branch office. It is called from the branch-office reply only
     * after that reply has checked that the list is non-empty.
     */
    fun defaultInfoBranch(){
        getCenters(branchOfficesEntities[0]._id)
        branchOfficeSelected = 0
        centerSelected = 0
    }

    /**
     * Binds the three ListViews to adapters over the entity lists themselves. Changing a list and
     * then calling notifyDataSetChanged is therefore what refreshes the screen.
     */
    fun loadViews(){

        adapterRazones = ListViewRazonesAdapter(this@InfoSurtidoActivity, razonesSocialesEntities)
        lv_razones.adapter = adapterRazones
        lv_razones.setOnItemClickListener { adapterView, view, position, id ->
            findViewById<TextView>(R.id.tv_razon_social).text = razonesSocialesEntities[position].nombre
            // Both lists are cleared before the new request because the branch-office reply
            // appends rather than replaces.
            branchOfficesEntities.clear()
            centerEntities.clear()
            getSucursales(razonesSocialesEntities[position]._id)
            branchOfficeSelected = 0
            centerSelected = 0
        }

        adapterBranchOffices = ListViewBranchOfficesAdapter(this@InfoSurtidoActivity, branchOfficesEntities)
        lv_branch_offices.adapter = adapterBranchOffices
        lv_branch_offices.setOnItemClickListener { adapterView, view, position, id ->
            findViewById<TextView>(R.id.tv_branch_office).text = branchOfficesEntities[position].nombre
            centerEntities.clear()
            getCenters(branchOfficesEntities[position]._id)
            branchOfficeSelected = position
            centerSelected = 0
        }

        adapterCenters = ListViewCentersAdapter(this@InfoSurtidoActivity, centerEntities)
        lv_centers.adapter = adapterCenters
        lv_centers.setOnItemClickListener { adapterView, view, position, id ->
            findViewById<TextView>(R.id.tv_center).text = centerEntities.get(position).nombre
            centerSelected = position
        }

        defaultInfoRazon()
    }

    /**
     * Checks the lists in the order razón, branch, center and reports the first empty one. For
     * example, with one razón, two branch offices and no center yet, the message is "Selecciona el
     * centro" and nothing is stored.
     */
    fun goToHome(){

        var canGo : Boolean
        var message : String = ""

        if(razonesSocialesEntities.size == 0){
            canGo = false
            message = "Selecciona la razón social"
        }else if(branchOfficesEntities.size == 0){
            canGo = false
            message = "Selecciona el negocio"
        }else if(centerEntities.size == 0){
            canGo = false
            message = "Selecciona el centro"
        }else{
            canGo = true
        }

        if(canGo){

            // Attaches the branch-office list to the razón social, then saves each list and its
            // chosen position into User before opening MainActivity. The razón social position is
            // always 0.
            razonesSocialesEntities[0].sucursales = branchOfficesEntities
            User.setLocalRazonesSociales(razonesSocialesEntities)
            User.changeLocalRazonSocialByPosition(0)

            User.setLocalBranchOffices(branchOfficesEntities)
            User.changeLocalBranchOfficeByPosition(branchOfficeSelected)

            User.setLocalCenters(centerEntities)
            User.changeLocalCenterByPosition(centerSelected)

            startActivity(Intent(this, MainActivity::class.java))
            // finish() removes this screen from the back stack, so pressing back in MainActivity
            // does not return here.
            finish()

        }else{
            showSnackBarError("Error: " + message)
        }

    }

    fun getSucursales(razonSocialId: String){
        // Sends a GET with the id appended as the razonSocialId query parameter. The reply comes
        // back through networkManagerFinishWithResult.
        this.networkManagerSucursales?.dispatcherGETService(NetworkManager.urlSucursalesByRazonSocial + "?razonSocialId=" + razonSocialId)
    }

    fun getCenters(branchOfficeId: String) {
        // Centers are fetched with dispatcherService and a JSON body holding "idSucursal" instead
        // of a query string.
        val params = JSONObject()
        params.accumulate("idSucursal", branchOfficeId)
        this.networkManagerCenters?.dispatcherService(NetworkManager.urlCenterBySucursal, params)
    }

    /**
     * Reads status.code and status.message, and only "0000" counts as success. A success is routed
     * by comparing the manager to each stored instance: for example, code "0000" from
     * networkManagerCenters goes to onResponseNetworkManagerCenters. Any other code shows the
     * message as an error, whichever manager sent it.
     */
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        val status = get_JSONObject(result, "status")

        val code = get_String(status, "code", "")
        val message = get_String(status, "message", "")

        if (code == "0000") {

            when(manager){
                networkManagerSucursales -> {
                    onResponseNetworkManagerSucursales(result,message)
                }
                networkManagerCenters -> {
                    onResponseNetworkManagerCenters(result,message)
                }
            }

        } else {

            showSnackBarError("Error: " + message)
        }
    }

    /**
     * Expects "result" to be an array of branch-office objects, and appends each one to
     * branchOfficesEntities as a BranchOffice. When the reply is non-empty, the first office's
     * name is shown and its centers are requested, so one razón social load chains into a center
     * request.
     */
    fun onResponseNetworkManagerSucursales(result: JSONObject, message: String){

        val resultData = result.getJSONArray("result")
        val arrlen = resultData.length()
        for (i in 0 until arrlen) {
            val o : JSONObject = resultData.get(i) as JSONObject
            val branchOffice = BranchOffice(o)
            branchOfficesEntities.add(branchOffice)
        }

        adapterBranchOffices?.notifyDataSetChanged()

        if(branchOfficesEntities.size > 0){
            findViewById<TextView>(R.id.tv_branch_office).text = branchOfficesEntities[0].nombre
        }

        showSnackBarInfo(message)
        if(branchOfficesEntities.size > 0){
            defaultInfoBranch()
        }
    }

    fun onResponseNetworkManagerCenters(result: JSONObject, message: String){

        // Here "result" is a single object, not an array, so the list is replaced by exactly one
        // Centro. After this reply the centers list offers only position 0.
        val resultData = result.getJSONObject("result")
        centerEntities.clear()
        centerEntities.add( Centro(resultData) )

        adapterCenters?.notifyDataSetChanged()

        if(centerEntities.size > 0){
            findViewById<TextView>(R.id.tv_center).text = centerEntities[0].nombre
        }

        showSnackBarInfo(message)

    }

    /**
     * Failures are reported per manager, with the CustomError's message appended. The lists and
     * selections are left unchanged.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {

        when(manager){
            networkManagerCenters -> {
                showSnackBarError("Lo sentimos, no se pudieron obtener centros. " + error.errorMessage)
            }
            networkManagerSucursales -> {
                showSnackBarError("Lo sentimos, no se pudieron obtener sucursales. " + error.errorMessage)
            }
        }

    }
}
