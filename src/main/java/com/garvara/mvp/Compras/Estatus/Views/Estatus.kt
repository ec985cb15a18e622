/*
 * Activity that shows the progress of the user's current order as a row of stage images plus a
 * status line. On creation it logs a screen view and builds the presenter, which resets every
 * stage to its _gr image. It then either requests the status or, when the intent extra "indicador"
 * is false, only swaps the bottom button. Presenter callbacks later switch stage images between
 * their _gr and _cl variants and set the text, while errors go to the BaseActivity snackbar. Every
 * view lookup uses ?., so an id missing from the layout is skipped.
 */
package com.garvara.mvp.Compras.Estatus.Views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.R
import com.garvara.mvp.Compras.Estatus.Presenters.EstatusPresenter
import com.garvara.mvp.Compras.Estatus.Presenters.EstatusPresenterImpl
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class Estatus : BaseActivity(), EstatusView {

    /**
     * Set in onCreate before any other method uses it.
     */
    private lateinit var presenter: EstatusPresenter
    private lateinit var analytics : FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_estatus_pedido_view)
        if(User.token == ""){
            finish()
        }
        // get Firebase Analytics instance
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "OrderStatus_Detail")
        }
        // The activity serves as view, context and BaseActivity at once. presenter.onCreate calls
        // loadViews and then initNetworkManager.
        presenter = EstatusPresenterImpl(this, this, this)
        presenter.onCreate()
        // Calls initNetworkManager a second time, so the manager created in presenter.onCreate is
        // replaced before any request is sent.
        loadVars()

        val i=getIntent()
        // Defaults to true, so an intent without the extra fetches the status.
        val b=i.getBooleanExtra("indicador",true)
        if (b == true){
            getStatus()
            loadListeners()
        }else if (b == false){
            // This path shows btn_entend_two, which opens MainActivity, in place of btn_entend,
            // which closes the screen. It sends no status request.
            findViewById<TextView>(R.id.btn_entend_two)?.visibility  = View.VISIBLE
            findViewById<TextView>(R.id.btn_entend)?.visibility  = View.GONE
            // Repeats the reset already done in presenter.onCreate, which leaves all stages on
            // _gr.
            loadViews()
            loadListeners()
        }
    }

    override fun loadVars() {
        presenter.initNetworkManager()
    }

    /**
     * Initial state: each of the five stages shows its _gr image and hides its _cl image.
     */
    override fun loadViews() {
        findViewById<ImageView>(R.id.img_pedido_recibido_gr)?.visibility  = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_recibido_cl)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_gr)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_cl)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_gr)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_cl)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_gr_two)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_cl_two)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtido_gr)?.visibility  = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtido_cl)?.visibility = View.GONE
    }

    /**
     * Calling this again replaces the earlier click listeners rather than adding more, since a
     * view holds one OnClickListener.
     */
    override fun loadListeners() {
        findViewById<TextView>(R.id.btn_entend)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btn_entend_two)?.setOnClickListener {
            // MainActivity is started on top, and this screen is not finished.
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun getStatus() {
        // The reply arrives later through the presenter, which calls the update methods below.
        presenter.loadStatus()
    }

    override fun showOrderStatus(message: String) {
        findViewById<TextView>(R.id.txtCambiante)?.text = message
    }
    /**
     * Used for SUR, EN and RT: all five stages switch to _cl.
     */
    override fun entregado(){
        findViewById<ImageView>(R.id.img_pedido_recibido_gr)?.visibility  = View.GONE
        findViewById<ImageView>(R.id.img_pedido_recibido_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_gr_two)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_cl_two)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtido_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtido_cl)?.visibility = View.VISIBLE
    }
    /**
     * RE: the first two stages (recibido and pro) switch to _cl, and the later three return to
     * _gr.
     */
    override fun updateStatusReceived(){
        findViewById<ImageView>(R.id.img_pedido_recibido_gr)?.visibility  = View.GONE
        findViewById<ImageView>(R.id.img_pedido_recibido_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_gr)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_cl)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_gr_two)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_cl_two)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtido_gr)?.visibility  = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtido_cl)?.visibility = View.GONE
    }
    /**
     * SU: the first four stages switch to _cl, and only surtido stays on _gr.
     */
    override fun updateStatusSurtiendo(){
        findViewById<ImageView>(R.id.img_pedido_recibido_gr)?.visibility  = View.GONE
        findViewById<ImageView>(R.id.img_pedido_recibido_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_gr_two)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_cl_two)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtido_gr)?.visibility  = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtido_cl)?.visibility = View.GONE
    }
    //estatus cancelado
    override fun updateStatusCancelado(){
        // CA: hides both pedido texts, switches the first four stages to _cl, hides both surtido
        // images and shows img_pedido_cancelado instead.
        findViewById<TextView>(R.id.pedidoGTxt)?.visibility  = View.GONE
        findViewById<TextView>(R.id.pedidoTwoTxt)?.visibility  = View.GONE
        findViewById<ImageView>(R.id.img_pedido_recibido_gr)?.visibility  = View.GONE
        findViewById<ImageView>(R.id.img_pedido_recibido_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_gr)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtiendo_cl)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pro_gr_two)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pro_cl_two)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_pedido_surtido_gr)?.visibility  = View.GONE
        findViewById<ImageView>(R.id.img_pedido_surtido_cl)?.visibility = View.GONE
        findViewById<ImageView>(R.id.img_pedido_cancelado)?.visibility = View.VISIBLE
    }

    /**
     * Both error methods lead to the same BaseActivity snackbar. The presenter uses this one for
     * server and parsing errors, and showError for network failures.
     */
    override fun onshowSnackBarError(message: String) {
        showSnackBarError(message)
    }

    override fun showError(message: String) {
        showSnackBarError(message)
    }

}
