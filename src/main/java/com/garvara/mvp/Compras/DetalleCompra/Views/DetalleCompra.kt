/*
 * Activity that shows one purchase. The header is filled from User.pedido, while the product list
 * and status line are filled once the presenter's fetch returns, and a reorder button sits
 * alongside them. It builds the presenter with itself as view, context and activity. It then runs
 * its own sequence: header, model setup, listener wiring and fetch. The presenter calls back into
 * the view methods here to toggle the progress dialog, render results, restyle the reorder button,
 * show snackbars and open the cart.
 */
package com.garvara.mvp.Compras.DetalleCompra.Views

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.OrderDetailAdapter
import com.garvara.BaseActivity
import com.garvara.Models.OrderDetail
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Utilities.Constants
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Compras.DetalleCompra.Presenters.DetalleCompraPresenter
import com.garvara.mvp.Compras.DetalleCompra.Presenters.DetalleCompraPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class DetalleCompra : BaseActivity(), DetalleCompraView {

    private lateinit var presenter: DetalleCompraPresenter
    /**
     * Holds only the most recently shown dialog; each showProgressDialog call replaces this
     * reference.
     */
    var progressDialog: ProgressDialog? = null
    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before loadViews and the presenter's listener wiring look up
        // views by id.
        setContentView(R.layout.activity_detalle_compra)
        
        analytics = Firebase.analytics
        // Logs a screen view event named Shopping_Detail each time the activity is created.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Shopping_Detail")
        }

        // The activity is passed three times because the presenter uses it as view, as Context and
        // as BaseActivity.
        presenter = DetalleCompraPresenterImpl(this, this, this)
        
        // Header fields come from the cached User.pedido, so they show before the network detail
        // arrives. loadVars runs before getOrderDetail so the model's manager is set up first.
        loadViews()
        presenter.loadVars()
        loadListeners()
        presenter.getOrderDetail()
    }

    fun loadViews() {
        val currentOrder = User.pedido
        // importeTotal is formatted by the shared Constants.priceFormat. The piece count gets a
        // "pzas." suffix, e.g. 3 becomes "3 pzas.".
        findViewById<TextView>(com.garvara.R.id.textViewP).text = Constants.priceFormat.format(currentOrder.importeTotal)
        findViewById<TextView>(com.garvara.R.id.textViewCale).text = "${currentOrder.fechaEmision}"
        findViewById<TextView>(com.garvara.R.id.textViewIdOr).text = "ID: ${currentOrder._id}"
        findViewById<TextView>(com.garvara.R.id.textViewProdu).text = "${currentOrder.pieces} pzas."
    }

    fun loadListeners() {
        presenter.loadListeners()
    }

    override fun showOrderStatus(status: String) {
        // Maps the order's tipo code to a customer-facing sentence; a code not listed here leaves
        // the button text unchanged.
        when(status){
            "PE" -> findViewById<Button?>(com.garvara.R.id.statusButton)?.text = "Tu pedido se está procesando"
            "SU" -> findViewById<Button?>(com.garvara.R.id.statusButton)?.text = "Tu pedido se está surtiendo"
            "SUR" -> findViewById<Button?>(com.garvara.R.id.statusButton)?.text = "Tu pedido ha sido surtido"
            "RT" -> findViewById<Button?>(com.garvara.R.id.statusButton)?.text = "Tu pedido está en ruta"
            "EN" -> findViewById<Button?>(com.garvara.R.id.statusButton)?.text = "Tu pedido fue entregado"
            "CA" -> findViewById<Button?>(com.garvara.R.id.statusButton)?.text = "Tu pedido fue cancelado"
            "RE" -> findViewById<Button?>(com.garvara.R.id.statusButton)?.text = "Tu pedido fue recibido"
        }
    }

    override fun showOrderDetailLoading() {
        showProgressDialog("Cargando compra, por favor espera...")
        presenter.getOrderDetail()
    }

    override fun reorder() {
        presenter.reorder()
    }

    override fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String){
        findViewById<Button?>(com.garvara.R.id.reorderButton)?.isEnabled = isenabled
        findViewById<Button?>(com.garvara.R.id.reorderButton)?.text = txt
        // parseColor accepts strings such as "#164289" and throws IllegalArgumentException for a
        // value it cannot parse.
        findViewById<Button?>(com.garvara.R.id.reorderButton)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorbtn))
    }

    override fun showProgressDialog(message: String) {
        progressDialog = ProgressDialog(this)
        progressDialog?.setTitle(message)
        // Not cancelable, so the back button cannot close it; only dismissProgressDialog does.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun showOrderDetail(orderDetail: com.garvara.Models.OrderDetail) {
        // The adapter gets the order's product list plus two true flags. apply returns the
        // RecyclerView, so the layout manager is set on the same view, and both steps are skipped
        // if the id is not found.
        val productosAdapter = OrderDetailAdapter(this, orderDetail.products, true, true)
        findViewById<RecyclerView?>(com.garvara.R.id.productosRecyclerView)?.apply {
            adapter = productosAdapter
        }?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onsendFinishIntent() {
        // sendFinishIntent comes from BaseActivity; this wrapper exposes it to the presenter
        // through the view interface.
        sendFinishIntent()
    }

    override fun navigateToCart() {
        // Opens the cart on top of this screen without finishing it.
        startActivity(Intent(this, CarritoActivity::class.java))
    }

    override fun sendSnackBarInfo(message: String) {
        showSnackBarInfo(message)
    }

    override fun sendSnackBarError(message: String) {
        showSnackBarError(message)
    }

    fun showError(msg: String){
        showSnackBarError(msg)
    }
}
