/*
 * Fragment that lists razones sociales in a vertical RecyclerView and opens Sucursales for a
 * tapped one. When the activity is created, it builds the presenter and wires the list and the
 * drawer button. It then shows a blocking progress dialog and asks the presenter to fetch. The
 * presenter calls back through the RazonesSocialesView methods to refill dataSource, refresh the
 * adapter and dismiss the dialog.
 */
package com.garvara.mvp.MisDirecciones.RazonesSociales.Views

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garvara.Adapters.RazonesSocialesAdapter
import com.garvara.BaseFragment
import com.garvara.Interfaces.RazonesSocialesListener
import com.garvara.Models.RazonSocial
import com.garvara.R
import com.garvara.mvp.MisDirecciones.RazonesSociales.Presenters.RazonesSocialesPresenter
import com.garvara.mvp.MisDirecciones.RazonesSociales.Presenters.RazonesSocialesPresenterImpl
import com.garvara.mvp.MisDirecciones.Sucursales.Views.Sucursales
import com.garvara.mvp.Products.MainActivity.Views.MainActivity

class RazonesSociales : BaseFragment(), RazonesSocialesView, RazonesSocialesListener {

    private lateinit var presenter: RazonesSocialesPresenter
    var adapter: RazonesSocialesAdapter? = null
    var mContext: Context? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Backing list handed to the adapter. The view methods below change it in place, and
     * notifyDataChanged tells the adapter to redraw.
     */
    var dataSource: ArrayList<RazonSocial> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_razones_sociales, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter must exist and have its listener set before getRazonesSociales runs,
        // because presenter is lateinit and the fetch reports through that listener.
        presenter = RazonesSocialesPresenterImpl(this, requireContext(), this)
        presenter.initialized()

        loadVars()
        loadListeners()
        getRazonesSociales()

    }

    override fun onResume() {
        super.onResume()
    }

    fun loadVars() {
        mContext = context
        adapter = RazonesSocialesAdapter(activity, dataSource)
        adapter?.listener = this

        requireView().findViewById<RecyclerView>(R.id.recyclerViewRazonesSociales)?.adapter = this.adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRazonesSociales)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    fun loadListeners() {
        requireView().findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            // The drawer opens only when the fragment is hosted by MainActivity; otherwise the tap
            // does nothing.
            val leftNav = activity as? MainActivity
            leftNav?.openDrawer()
        }

    }

    fun getRazonesSociales() {
        // The dialog is not cancelable, so it stays up until a presenter callback calls
        // dismissProgressDialog.
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("Cargando razones sociales")
        progressDialog!!.show()
        presenter.loadRazonesSociales()

    }

    override fun razonSocialClicked(razonSocial: RazonSocial, position: Int) {

        val sucursal = Intent(this.activity, Sucursales::class.java)

        // Passes the tapped item's _id under the extra key razonSocialId.
        sucursal.putExtra("razonSocialId", razonSocial._id)
        startActivity(sucursal)

    }


    // MARK: - RazonesSocialesView Protocol
    override fun setRazonesSwipeRefresh(){
        // Only stops the refresh indicator; nothing here starts a refresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.razonesSwipeRefresh)?.isRefreshing = false
    }

    override fun dismissProgressDialog(){
        progressDialog?.dismiss()
    }

    /**
     * Forwards to the BaseFragment helper.
     */
    override fun showError(message: String){
        showSnackBarError(message)
    }

    override fun clearDataSource(){
        dataSource.clear()
    }

    override fun setDataSource(razonSocial: RazonSocial){
        dataSource.add(razonSocial)
    }

    override fun notifyDataChanged(){
        adapter?.notifyDataSetChanged()
    }
}
