/*
 * Activity that shows one sucursal. It reads the id from its launch Intent, asks the presenter for
 * the details, and fills the name and address text views when they arrive. A Google map loads
 * asynchronously and marks the location held in User.otherBranchOffice. onCreate fixes the order:
 * analytics event, presenter creation and listener registration, map request, edit button, then
 * the fetch. The edit button opens AgregarSucursalFormActivity with the same id.
 */
package com.garvara.mvp.MisDirecciones.SucursalDetalle.Views

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.garvara.BaseActivity
import com.garvara.Models.BranchOffice
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Views.Sucursales.AgregarSucursalFormActivity
import com.garvara.mvp.MisDirecciones.SucursalDetalle.Presenters.SucursalDetailPresenter
import com.garvara.mvp.MisDirecciones.SucursalDetalle.Presenters.SucursalDetailPresenterImpl
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class SucursalDetail : BaseActivity(), OnMapReadyCallback, SucursalDetailView {

    /**
     * Created in onCreate before loadSucursalFromIntent, which uses it immediately.
     */
    private lateinit var presenter: SucursalDetailPresenter
    /**
     * Set only in onMapReady, so onDestroy checks isInitialized before touching it.
     */
    private lateinit var myGoogleMap: GoogleMap
    /**
     * hideProgressDialog and onDestroy do nothing to the dialog while this is null.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Filled by loadSucursalFromIntent and passed on to the form by the edit button.
     */
    var sucursalId: String = ""

    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sucursal_detail)

        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "BranchOffice_Map")
        }

        // The activity serves as the view, the Context and the BaseActivity all at once.
        presenter = SucursalDetailPresenterImpl(this, this, this)
        // Registers the network listener; this must precede loadSucursalFromIntent, which starts
        // the request.
        presenter.initialized()

        loadViews()
        loadListeners()
        loadSucursalFromIntent()
        registerForSucursalMapFinishActivity()
    }

    fun loadSucursalFromIntent() {
        // A missing extra becomes the string "null" through toString, and that value is still sent
        // to the presenter.
        sucursalId = intent.getStringExtra("sucursalId").toString()
        presenter.loadSucursalDetail(sucursalId)
    }

    fun loadViews() {
        // Because of the as? cast and the ?., a layout without a SupportMapFragment at R.id.map
        // skips the map, and onMapReady never runs.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    fun loadListeners() {
        findViewById<LinearLayout>(R.id.editSucursal)?.setOnClickListener {
            // Sets the shared User.comesFromSucursal flag before opening the form with this
            // screen's sucursalId.
            User.comesFromSucursal = true
            val intent = Intent(this, AgregarSucursalFormActivity::class.java)
            intent.putExtra("sucursalId", sucursalId)
            startActivity(intent)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        myGoogleMap = googleMap
        // The position comes from the shared User.otherBranchOffice, read at the moment the map
        // becomes ready.
        val branchLocation = LatLng(User.otherBranchOffice.latitud, User.otherBranchOffice.longitud)
        myGoogleMap.addMarker(MarkerOptions().position(branchLocation).title("Mi sucursal"))
        myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(branchLocation, 7f))
    }

    override fun setBranchOfficeName(name: String) {
        // The ?. means a layout without lefNavT simply ignores the name.
        findViewById<TextView>(R.id.lefNavT)?.text = name
    }

    override fun setBranchOfficeAddress(branchOffice: BranchOffice) {
        // Joins six direccion fields with fixed Spanish labels. For example, calle "Juarez",
        // numeroExterior "12" and colonia "Centro" begin "Calle Juarez No 12 Col Centro".
        val address = "Calle ${branchOffice.direccion.calle} No ${branchOffice.direccion.numeroExterior} Col ${branchOffice.direccion.colonia} CP ${branchOffice.direccion.codigoPostal} Ciudad ${branchOffice.direccion.ciudad} Estado ${branchOffice.direccion.estado}"
        findViewById<TextView>(R.id.addressTV)?.text = address
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Clears the map's markers only if the map was created, then dismisses the dialog and drops
     * the reference to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The map may not be ready yet if the screen is closed quickly
        if (::myGoogleMap.isInitialized) {
            myGoogleMap.clear()
        }
        progressDialog?.dismiss()
        progressDialog = null
    }
}
