/*
 * Shows the user's razones sociales in a vertical RecyclerView and opens the fiscal detail screen
 * for a tapped row. It owns the list the adapter renders; the presenter clears and refills that
 * list through the view methods and then asks for a redraw. Loading is shown as a non-cancellable
 * progress dialog, hidden when data arrives or when either error path shows a snackbar.
 */
package com.garvara.mvp.Facturacion.DatosFiscalesFragment.Views

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.RazonesSocialesAdapter
import com.garvara.BaseFragment
import com.garvara.Interfaces.RazonesSocialesListener
import com.garvara.Models.RazonSocial
import com.garvara.Models.User
import com.garvara.R
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Presenters.DatosFiscalesPresenter
import com.garvara.mvp.Facturacion.DatosFiscalesFragment.Presenters.DatosFiscalesPresenterImpl
import com.garvara.mvp.Facturacion.FiscalDetailActivity.Views.FiscalDetailActivity
import com.garvara.mvp.Products.MainActivity.Views.MainActivity

/**
 * View implementation to render DatosFiscales
 *
 */
class DatosFiscalesFragment : BaseFragment(), DatosFiscalesView, RazonesSocialesListener {
    private lateinit var presenter: DatosFiscalesPresenter
    private var adapter: RazonesSocialesAdapter? = null
    /**
     * Shared with the adapter by reference, so it is changed in place rather than replaced;
     * notifyDataChanged must follow any change for it to appear.
     */
    private var dataSource: ArrayList<RazonSocial> = ArrayList()
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_datos_fiscales, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is built and onCreate is run first so the model's network manager exists
        // before getRazonesSociales requests data. The adapter is set up before the request so the
        // reply has a list to fill.
        presenter = DatosFiscalesPresenterImpl(this, requireContext(), requireActivity())
        presenter.onCreate()
        loadVars()
        loadViews()
        loadListeners()
        getRazonesSociales()
    }

    private fun loadVars() {
        adapter = RazonesSocialesAdapter(activity as Context, dataSource)
        // Row taps reach razonSocialClicked through this listener.
        adapter?.listener = this
        view?.findViewById<RecyclerView>(R.id.recyclerViewRazonesSociales)?.apply {
            adapter = this@DatosFiscalesFragment.adapter
        }
        view?.findViewById<RecyclerView>(R.id.recyclerViewRazonesSociales)?.apply {
            layoutManager = LinearLayoutManager(activity as Context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun loadViews() {
        view?.findViewById<ImageView>(R.id.leftNavImage)?.setImageResource(R.drawable.barras_de_menu)
    }

    private fun loadListeners() {
        // The menu button opens the drawer only when hosted by MainActivity; in any other activity
        // the tap does nothing.
        view?.findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            (activity as? MainActivity)?.openDrawer()
        }
    }

     fun getRazonesSociales() {
        presenter.loadRazonesSociales(User.email)
    }

    override fun razonSocialClicked(razonSocial: RazonSocial, position: Int) {
        presenter.onRazonSocialClicked(razonSocial)
    }

    override fun navigateToFiscalDetail(razonSocial: String) {
        val i = Intent(activity as Context, FiscalDetailActivity::class.java)
        i.putExtra("razon_social", razonSocial)
        startActivity(i)
    }

    override fun showLoading(message: String) {
        progressDialog = ProgressDialog(activity as Context)
        // Not cancellable, so the user waits until hideLoading dismisses it on success or error.
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle(message)
        progressDialog?.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun cleanDataSource() {
        dataSource.clear()
    }

    override fun setDataSource(razonSocial: RazonSocial) {
        dataSource.add(razonSocial)
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun showSnackError(errorMessages: String) {
        // Both error paths dismiss the dialog too, since no success callback will arrive to do so.
        showSnackBarError(errorMessages)
        hideLoading()
    }

    override fun showError(message: String) {
        showSnackBarError(message)
        hideLoading()
    }
}
