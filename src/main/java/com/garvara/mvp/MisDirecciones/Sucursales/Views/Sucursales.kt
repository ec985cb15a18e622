/*
 * Activity that lists the branches of one razonSocialId and acts as the view for
 * SucursalesPresenterImpl. onCreate builds and initializes the presenter, wires the RecyclerView
 * adapter to the shared dataSource list, and then starts the first load behind a progress dialog.
 * The presenter fills dataSource through the view methods and asks the adapter to redraw. Tapping
 * a branch opens its detail screen, and the Agregar text opens the add form.
 */
package com.garvara.mvp.MisDirecciones.Sucursales.Views

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garvara.Adapters.RecyclerViewBranchOfficesAdapter
import com.garvara.BaseActivity
import com.garvara.Interfaces.BranchOfficesListener
import com.garvara.Models.BranchOffice
import com.garvara.Models.User
import com.garvara.Views.Sucursales.AgregarSucursalFormActivity
import com.garvara.mvp.MisDirecciones.SucursalDetalle.Views.SucursalDetail
import com.garvara.mvp.MisDirecciones.Sucursales.Presenters.SucursalesPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class Sucursales : BaseActivity(), BranchOfficesListener, SucursalesView {

    var adapter: RecyclerViewBranchOfficesAdapter? = null
    /**
     * The adapter holds this same list, and the presenter's view calls change it in place rather
     * than replacing it.
     */
    var dataSource: ArrayList<BranchOffice> = arrayListOf()
    var progressDialog: ProgressDialog? = null
    var razonSocialId = ""
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var presenter: SucursalesPresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.garvara.R.layout.activity_sucursales)
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW){
            param(FirebaseAnalytics.Param.SCREEN_NAME, "BranchOffice")
        }
        // The activity passes itself as view, Context and BaseActivity. initialized() must come
        // before getSucursales so that the model's network listener is attached.
        presenter = SucursalesPresenterImpl(this, this,  this)
        presenter.initialized()

        // If the extra is absent, toString on null gives the text "null", which is then sent as
        // the id.
        razonSocialId = intent.getStringExtra("razonSocialId").toString()
        loadVars()
        loadViews()
        loadListeners()
        getSucursales()
        registerForSucursalMapFinishActivity()
    }

    override fun onResume() {
        super.onResume()
        // Redraws from dataSource each time the screen returns to the foreground.
        adapter?.dataSource = dataSource
        adapter?.notifyDataSetChanged()
    }

    fun loadVars() {
        // The adapter reports taps back through this activity's sucursalClicked.
        adapter = RecyclerViewBranchOfficesAdapter(this, dataSource)
        adapter?.listener = this
        findViewById<RecyclerView>(com.garvara.R.id.sucursalRecyclerView)?.adapter = adapter
        findViewById<RecyclerView>(com.garvara.R.id.sucursalRecyclerView)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    fun loadViews() {
        findViewById<TextView>(com.garvara.R.id.rightNavText)?.text = "Agregar"
    }

    fun loadListeners() {
        findViewById<TextView>(com.garvara.R.id.rightNavText)?.setOnClickListener {
            // Resets the shared User fields before opening the add form. sucursalClicked does the
            // opposite and sets comesFromSucursal to true.
            User.comesFromSucursal = false
            User.lat = 0.0
            User.lng = 0.0
            val intent = Intent(this, AgregarSucursalFormActivity::class.java)
            startActivity(intent)
        }
    }

    fun getSucursales() {
        // A new non-cancelable dialog per call; it stays until the presenter dismisses it on
        // success or error.
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Cargando sucursales")
        progressDialog?.show()

        presenter.loadSucursales(razonSocialId)
    }

    override fun sucursalClicked(branchOffice: BranchOffice) {
        // Stores the tapped branch in User and also passes its _id to the detail screen as the
        // sucursalId extra.
        User.otherBranchOffice = branchOffice
        User.comesFromSucursal = true
        val intent = Intent(this, SucursalDetail::class.java)
        intent.putExtra("sucursalId", branchOffice._id)
        startActivity(intent)
    }

    /**
     * Called only on the presenter's network-error path, to stop the refresh spinner.
     */
    override fun setRazonesSwipeRefresh() {
        findViewById<SwipeRefreshLayout>(com.garvara.R.id.razonesSwipeRefresh)?.isRefreshing = false
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * The presenter calls this first, then setDataSource once per result entry, then
     * notifyDataChanged.
     */
    override fun clearDataSource() {
        dataSource.clear()
    }

    override fun setDataSource(branchOffice: BranchOffice) {
        dataSource.add(branchOffice)
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }
}
