/*
 * Shows the user's orders in a paged, pull-to-refresh list and carries out the presenter's view
 * commands. onCreate logs a screen view, builds the presenter, sets up the adapter and the swipe
 * listener, then asks for the first page. Scrolling to the bottom requests the next page.
 * isLoadingMoreShop, refreshPending and thereAreMoreAvailable coordinate paging with refreshes.
 * The presenter clears the loading flag when a reply lands, and a refresh deferred in the meantime
 * is then queued to run afterwards.
 */
package com.garvara.mvp.Compras.EstatusDePedido.Views

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garvara.Adapters.ComprasListener
import com.garvara.Adapters.ComprasRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Order
import com.garvara.R
import com.garvara.mvp.Compras.Estatus.Views.Estatus
import com.garvara.mvp.Compras.EstatusDePedido.Presenters.EstatusDePedidoPresenter
import com.garvara.mvp.Compras.EstatusDePedido.Presenters.EstatusDePedidoPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class EstatusDePedido : BaseActivity(), EstatusDePedidoView, ComprasListener {
    private lateinit var presenter: EstatusDePedidoPresenter
    /**
     * Rows are appended here by setdataSource and emptied by clearPedidos; the adapter is given
     * this list.
     */
    var dataSource = arrayListOf<Order>()
    var progressDialog: ProgressDialog? = null
    /**
     * Page counter passed to the presenter; it starts at 1 and goes back to 1 on refresh.
     */
    private var paginationProducts = 1
    private var limitProducts = 10
    private lateinit var analytics: FirebaseAnalytics
    /**
     * True from a bottom-reached request until the presenter reports its reply or error, which
     * blocks duplicate page requests.
     */
    var isLoadingMoreShop = false
    /**
     * Consumed by setOnisLoadingMoreShop(false), which resets it and queues refreshPedidos.
     */
    private var refreshPending = false
    /**
     * Turned off by the presenter when a page comes back short or empty; after that,
     * bottom-reached events request nothing until a refresh.
     */
    private var thereAreMoreAvailable = true
    var adapter: ComprasRecyclerAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_estatus_de_pedidos)

        // Obtain the FirebaseAnalytics instance.
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "OrderStatus")
        }

        presenter = EstatusDePedidoPresenterImpl(this, this, this)
        // Must run before the first getPedidos so the network manager exists when the request is
        // sent.
        presenter.onCreate()
        getAdapter()
        loadListeners()
        presenter.getPedidos(paginationProducts)
    }

    override fun getAdapter() {
        adapter = ComprasRecyclerAdapter(this, dataSource)
        adapter!!.listener = this
        val listView = findViewById<RecyclerView?>(R.id.comprastrackRecyclerView)
        listView?.adapter = adapter
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView?>(R.id.comprastrackRecyclerView)?.setLayoutManager(mLayoutManager)
    }

    override fun updateAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun loadListeners() {
        // Resets paging before reloading so the list starts again from the first page.
        // A refresh during a bottom-reached request waits for that page, so the page does not land
        // in the refreshed list.
        findViewById<SwipeRefreshLayout?>(R.id.comprastrackSwipeRefresh)?.setOnRefreshListener {
            if (isLoadingMoreShop) refreshPending = true else refreshPedidos()
        }
    }

    private fun refreshPedidos() {
        clearPedidos()
        paginationProducts = 1
        limitProducts = 10
        // Set back to true because an earlier short page may have switched paging off.
        thereAreMoreAvailable = true
        presenter.getPedidos(paginationProducts)
    }

    override fun clearPedidos() {
        dataSource.clear()
        updateAdapter()
    }

    override fun createDialog(message: String) {
        // Each call creates a new dialog and keeps only the latest in progressDialog, which
        // dismissProgressDialog and hideLoading close.
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle(message)
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun showLoading(message: String) {
        val progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
            setTitle(message)
            show()
        }
        this.progressDialog = progressDialog
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun selectedPedido(pedido: Order?) {
        presenter.onPedidoSelected(pedido)
    }

    override fun navigateToDetalleCompra() {
        startActivity(Intent(this, Estatus::class.java))
    }

    override fun ComOnBottomReached() {
        Log.d("ComprasRecyclerAdapter", "ComOnBottomReached called")
        if (thereAreMoreAvailable) {
            if (!isLoadingMoreShop) {
                Log.d("ComprasRecyclerAdapter", "Loading more data")
                // The flag is set before the request, so a second bottom-reached event during
                // loading is ignored. For example, after page 1 has loaded, the counter becomes 2.
                isLoadingMoreShop = true
                paginationProducts++
                presenter.getPedidos(paginationProducts)
            } else {
                Log.d("ComprasRecyclerAdapter", "Already loading more data")
            }
        }
    }

    override fun hideSwipeRefresh() {
        findViewById<SwipeRefreshLayout?>(R.id.comprastrackSwipeRefresh)?.isRefreshing = false
    }

    /**
     * Switches between the order list and the no-orders layout, showing one and hiding the other.
     */
    override fun updateVisibility(isVisible: Boolean) {
        if (isVisible) {
            findViewById<LinearLayout?>(R.id.comprasEstatView)?.visibility = View.VISIBLE
            findViewById<LinearLayout?>(R.id.sinComprasEstat)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout?>(R.id.comprasEstatView)?.visibility = View.GONE
            findViewById<LinearLayout?>(R.id.sinComprasEstat)?.visibility = View.VISIBLE
        }
    }

    override fun updateDataSource(newData: List<Order>) {
        dataSource.clear()
    }

    override fun showError(message: String) {
        showSnackBarError(message)
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun setdataSource(pedido: Order) {
        dataSource.add(pedido)
    }

    override fun setOnisLoadingMoreShop(isLoadingMoreShop: Boolean) {
        this.isLoadingMoreShop = isLoadingMoreShop
        // The presenter clears the flag before it adds the page, so the refresh is posted after it
        if (!isLoadingMoreShop && refreshPending) {
            refreshPending = false
            // Posting queues refreshPedidos on the view's message queue instead of calling it
            // inline, so it runs only after the current call has returned.
            window.decorView.post { refreshPedidos() }
        }
    }

    override fun setthereAreMoreAvailable(thereAreMoreAvailable: Boolean) {
        this.thereAreMoreAvailable = thereAreMoreAvailable
    }
}
