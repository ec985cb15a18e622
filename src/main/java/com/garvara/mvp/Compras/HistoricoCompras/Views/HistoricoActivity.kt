/*
 * Shows a paged, swipe-refreshable list of Order rows and lets the user narrow it to a time period
 * chosen in a dialog. The activity is the view half of an MVP pair: it builds
 * HistoricoPresenterImpl, forwards refresh, scroll-to-bottom, period confirmation and row taps to
 * it, and the presenter calls back through HistoricoView to fill dataSource, toggle paging flags,
 * show progress dialogs and switch between the list and empty layouts. Paging state lives in
 * fields shared by the scroll, refresh and filter paths: refresh and a new period put the page
 * back to 1, and reaching the bottom advances it. A refresh that arrives while a page is loading
 * waits until the presenter reports that load finished.
 */
package com.garvara.mvp.Compras.HistoricoCompras.Views

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garvara.Adapters.PedidoListener
import com.garvara.Adapters.PedidosRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Order
import com.garvara.R
import com.garvara.mvp.Compras.DetalleCompra.Views.DetalleCompra
import com.garvara.mvp.Compras.HistoricoCompras.Presenters.HistoricoPresenter
import com.garvara.mvp.Compras.HistoricoCompras.Presenters.HistoricoPresenterImpl
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * Set as the adapter's listener in cerateAdapter, so PedidoListener callbacks from the list rows
 * arrive here.
 */
class HistoricoActivity : BaseActivity(), HistoricoView, PedidoListener {

    var adapter: PedidosRecyclerAdapter? = null
    private lateinit var analytics: FirebaseAnalytics
    /**
     * The five check flags remember the last confirmed period so the dialog can re-check its radio
     * button; at most one is true, and all start false, so the first dialog opens with nothing
     * checked.
     */
    var checkTresD: Boolean = false
    var checkSemana: Boolean = false
    var checkMes: Boolean = false
    var checkTresM: Boolean = false
    var checkSeisM: Boolean = false
    /**
     * Number of the last requested page: starts at 1, ComOnBottomReached pre-increments it, and
     * refreshPedidos and restartPaging set it back to 1.
     */
    private var paginationProducts = 1
    private var limitProducts = 10


    private var progressDialog: ProgressDialog? = null
    /**
     * Rows behind the adapter; every change in this class mutates this same list in place and
     * needs an adapter notify to show.
     */
    var dataSource = ArrayList<Order>()
    /**
     * True while a bottom-reached page request is outstanding; set only in ComOnBottomReached and
     * cleared only through setOnisLoadingMoreShop.
     */
    private var isLoadingMoreShop = false
    private var refreshPending = false
    /**
     * Written through setthereAreMoreAvailable; while false, reaching the bottom requests nothing
     * until a refresh or a new period sets it back to true.
     */
    private var thereAreMoreAvailable = true

    private var dateFil = ""

    private lateinit var presenter: HistoricoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compras)
        progressDialog = ProgressDialog(this).apply {
            setMessage("Cargando...")
            setCancelable(false)
        }
        // Obtain the FirebaseAnalytics instance.
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Shopping")
        }

        // The presenter starts before the adapter exists; the first getPedidos call comes after
        // cerateAdapter and loadListeners, so its results have an adapter to notify.
        presenter = HistoricoPresenterImpl(this, this, this)
        presenter.onCreate()

        findViewById<SwipeRefreshLayout>(R.id.comprasSwipeRefresh).setOnRefreshListener {
            presenter.getPedidos(paginationProducts)
        }

        cerateAdapter()
        loadListeners()
        // First load asks the presenter for page 1 directly, without the progress dialog that this
        // class's getPedidos shows.
        presenter.getPedidos(paginationProducts)
    }

    /**
     * Attaches a vertical LinearLayoutManager; the safe calls mean a layout without
     * comprasRecyclerView simply leaves the adapter unattached.
     */
    fun cerateAdapter() {
        adapter = PedidosRecyclerAdapter(this, dataSource)
        adapter!!.listener = this
        findViewById<RecyclerView>(R.id.comprasRecyclerView)?.setAdapter(adapter)
        findViewById<RecyclerView>(R.id.comprasRecyclerView)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter?.notifyDataSetChanged()
    }

    override fun updateAdapter() {
        adapter?.notifyDataSetChanged()

    }

    /**
     * Empties the list without notifying; the rows disappear on screen after updateAdapter.
     */
    override fun clearPedidos(){
        dataSource.clear()
    }

    /**
     * Replaces the contents in place, keeping the same ArrayList that was handed to the adapter.
     */
    override fun updateDataSource(newData: List<Order>) {
        dataSource.clear()
        dataSource.addAll(newData)
    }

    fun loadListeners() {
        // The dialog commits nothing until confirm; cancel or dismissing it leaves the flags, the
        // page and the list unchanged.
        findViewById<LinearLayout>(R.id.ordenarFecha)?.setOnClickListener {
            val dialogView = View.inflate(this, R.layout.dialog_ordenar_fecha, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.show()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // These checks run before the change listener below is attached, so a restored choice
            // binds nothing to the confirm button; confirm acts only after the user picks a period
            // in this dialog.
            if (checkTresD) {
                dialogView.findViewById<RadioButton>(R.id.tresDiasCBtn)?.isChecked = true
            }
            if (checkSemana) {
                dialogView.findViewById<RadioButton>(R.id.semanaCBtn)?.isChecked = true
            }
            if (checkMes) {
                dialogView.findViewById<RadioButton>(R.id.mesCBtn)?.isChecked = true
            }
            if (checkTresM) {
                dialogView.findViewById<RadioButton>(R.id.tresMesesCBtn)?.isChecked = true
            }
            if (checkSeisM) {
                dialogView.findViewById<RadioButton>(R.id.seisMesesCBtn)?.isChecked = true
            }
            // Each selected period rebinds the confirm button to load that date range
            dialogView.findViewById<RadioGroup>(R.id.radioBtnGroupBI)?.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.tresDiasCBtn) {
                    // Each branch replaces the confirm listener, so the last option picked before
                    // confirm wins; it empties the list, requests page 1, redraws the empty list,
                    // then leaves only this option's flag true.
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_fecha_btn)?.setOnClickListener {
                        dataSource.clear()
                        // restartPaging() runs as an argument, so paging is back at page 1 before
                        // the presenter sees the request.
                        presenter.onDateSelected(false,-3,restartPaging())
                        adapter?.notifyDataSetChanged()
                        checkTresD = true
                        checkSemana = false
                        checkMes = false
                        checkTresM = false
                        checkSeisM = false
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.semanaCBtn) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_fecha_btn)?.setOnClickListener {
                        dataSource.clear()
                        presenter.onDateSelected(false,-7,restartPaging())
                        adapter?.notifyDataSetChanged()
                        checkTresD = false
                        checkSemana = true
                        checkMes = false
                        checkTresM = false
                        checkSeisM = false
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.mesCBtn) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_fecha_btn)?.setOnClickListener {
                        dataSource.clear()
                        // The first argument is false for the tresDiasCBtn and semanaCBtn options
                        // and true for this and the other two; the second is always a negative
                        // offset.
                        presenter.onDateSelected(true,-1,restartPaging())
                        adapter?.notifyDataSetChanged()
                        checkTresD = false
                        checkSemana = false
                        checkMes = true
                        checkTresM = false
                        checkSeisM = false
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.tresMesesCBtn) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_fecha_btn)?.setOnClickListener {
                        dataSource.clear()
                        presenter.onDateSelected(true,-3,restartPaging())
                        adapter?.notifyDataSetChanged()
                        checkTresD = false
                        checkSemana = false
                        checkMes = false
                        checkTresM = true
                        checkSeisM = false
                        dialog.dismiss()
                    }
                }
                if (checkedId == R.id.seisMesesCBtn) {
                    dialogView.findViewById<TextView>(R.id.confirmar_ordenar_fecha_btn)?.setOnClickListener {
                        dataSource.clear()
                        presenter.onDateSelected(true,-6,restartPaging())
                        adapter?.notifyDataSetChanged()
                        checkTresD = false
                        checkSemana = false
                        checkMes = false
                        checkTresM = false
                        checkSeisM = true
                        dialog.dismiss()
                    }
                }
            }
            dialogView.findViewById<TextView>(R.id.cancelar_ordenar_fecha_btn)?.setOnClickListener {
                dialog.dismiss()
            }
        }
        findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener {
            (this as? MainActivity)?.openDrawer()
        }
        // A refresh restarts paging from page 1 and re-enables loading more, so scrolling to the
        // bottom can request page 2 again. During a bottom-reached request it waits for that page,
        // so the page does not land in the refreshed list.
        findViewById<SwipeRefreshLayout>(R.id.comprasSwipeRefresh)?.setOnRefreshListener {
            if (isLoadingMoreShop) refreshPending = true else refreshPedidos()
        }
    }

    /**
     * Clears and redraws the list first so old rows never mix with the new page 1; getPedidos(1)
     * then shows the progress dialog and requests it.
     */
    private fun refreshPedidos() {
        dataSource.clear()
        adapter?.notifyDataSetChanged()
        paginationProducts = 1
        limitProducts = 10
        thereAreMoreAvailable = true
        getPedidos(1)
    }

    /**
     * A newly chosen period starts again at page 1 with paging re-enabled, even after scrolling.
     */
    private fun restartPaging(): Int {
        paginationProducts = 1
        thereAreMoreAvailable = true
        // Always returns 1, the value just set, so callers can pass it straight into
        // onDateSelected.
        return paginationProducts
    }

    /**
     * Called by the presenter; requests the current paginationProducts page with the period filter
     * under a progress dialog.
     */
    override fun getPedidosWithDate(){
        createDialog("Cargando pedidos con filtro de periodo de tiempo")
        presenter.getPedidosWithDate(paginationProducts)

    }
    /**
     * The parameter shadows the field, so the page sent is the argument: ComOnBottomReached passes
     * the already-incremented field, refreshPedidos passes 1.
     */
    fun getPedidos(paginationProducts: Int) {

        createDialog("Cargando todos los pedidos")
        presenter.getPedidos(paginationProducts)
    }

    /**
     * createDialog, showLoading and showProgressDialog each build a new ProgressDialog and
     * overwrite progressDialog, so dismissProgressDialog reaches only the newest one.
     */
    fun createDialog(message:String){
        progressDialog = ProgressDialog(this).apply {
            setTitle(message)
        }
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun showLoading(message: String) {
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle(message)
        progressDialog?.show()
    }
    override fun hideLoading() {
        dismissProgressDialog()
    }

    override fun selectedPedido(pedido: Order) {
        presenter.onPedidoSelected(pedido)
    }

    override fun navigateToDetalleCompra() {
        val intent = Intent(this, DetalleCompra::class.java)
        startActivity(intent)
    }

    /**
     * Example: with page 1 shown, the first call sets the flag and requests page 2; later calls
     * are ignored until setOnisLoadingMoreShop(false), and none request anything once
     * thereAreMoreAvailable is false.
     */
    override fun ComOnBottomReached() {
        if (thereAreMoreAvailable  && !isLoadingMoreShop) {
            isLoadingMoreShop = true
            getPedidos(++paginationProducts)
        }
    }

    override fun showError(message: String) {
        showSnackBarError(message)
    }

    /**
     * Same effect as updateVisibility(false).
     */
    override fun showNoPedidos(){
        findViewById<LinearLayout>(R.id.comprasHisView)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.sinComprasHis)?.setVisibility(View.VISIBLE)
    }
    override fun updateVisibility(isVisible: Boolean){
        if(isVisible){
            findViewById<LinearLayout>(R.id.comprasHisView)?.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.sinComprasHis)?.setVisibility(View.GONE)
        } else{
            findViewById<LinearLayout>(R.id.comprasHisView)?.setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.sinComprasHis)?.setVisibility(View.VISIBLE)
        }
    }

    override fun showProgressDialog(title: String) {
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
            setTitle(title)
            show()
        }

    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun hideSwipeRefresh() {
        // Unlike the other lookups this one is not null-safe, so the layout must contain
        // comprasSwipeRefresh.
        findViewById<SwipeRefreshLayout>(R.id.comprasSwipeRefresh).setRefreshing(false)
    }

    /**
     * Appends one order without notifying; the new row shows after updateAdapter.
     */
    override fun setdataSource(pedido: Order) {
        dataSource.add(pedido)
    }

    override fun setOnisLoadingMoreShop(isLoadingMoreShopedit:Boolean) {
        isLoadingMoreShop = isLoadingMoreShopedit
        // The presenter clears the flag before it adds the page, so the refresh is posted after it
        if (!isLoadingMoreShop && refreshPending) {
            // Clearing refreshPending before posting means a repeated false call does not queue a
            // second refresh.
            refreshPending = false
            window.decorView.post { refreshPedidos() }
        }
    }

    override fun setthereAreMoreAvailable(thereAreMoreAvailableedit:Boolean) {
        thereAreMoreAvailable = thereAreMoreAvailableedit
    }

}
