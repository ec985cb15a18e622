/*
 * Shows the shopping cart screen: it lists the products held in CartService.cart, shows piece
 * count, subtotal, shipping and total, and lets the user change quantities, empty the cart or
 * start checkout. The activity is the view half of an MVP pair: most user actions open a
 * non-cancelable progress dialog and then call a CarritoPresenter method, and results come back
 * through the CarritoView and CarritoListener callbacks implemented here (list refresh, totals,
 * dialogs, button state). Shared state lives in singletons read and written here: User (token,
 * branch, resumen), CartService and AddToCart. Checkout starts with verifyProduct and continues
 * through showProductVerificationDialog or openPaymentMethod, which leads to PagoTarjeta or
 * OrderDetail.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Views

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Adapters.ListViewLimitProductsAdapter
import com.garvara.Adapters.RecyclerViewCarritoAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Utilities.Constants
import com.garvara.mvp.Carrito.CarritoActivity.Presenters.CarritoPresenter
import com.garvara.mvp.Carrito.CarritoActivity.Presenters.CarritoPresenterImpl
import com.garvara.mvp.Carrito.OrderDetail.Views.OrderDetail
import com.garvara.mvp.Carrito.PagoTarjeta.Views.PagoTarjeta
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import org.json.JSONException

class CarritoActivity : BaseActivity(), CarritoView, CarritoListener {

    /**
     * Assigned in onCreate before loadVars; every presenter call below relies on it being set
     * first.
     */
    private lateinit var presenter: CarritoPresenter
    private lateinit var analytics: FirebaseAnalytics
    /**
     * The list shown by the RecyclerView adapter; loadViews points it at
     * CartService.cart.products, so clear and add here change that same list object unless
     * onSetDataSource swaps in another one.
     */
    var dataSource = arrayListOf<Product>()
    /**
     * Only the most recently created dialog is referenced; each action replaces it, and
     * hideProgressDialog and onDestroy close whatever it points to.
     */
    var progressDialog: ProgressDialog? = null
    var adapter: RecyclerViewCarritoAdapter? = null
    /**
     * Read once by handleAfterRemoveAction; while set, the next removal skips the recalculation.
     */
    var addAfterRemove = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carrito)

        // Obtain Firebase Analytics instance.
        analytics = Firebase.analytics
        // Logs a screen view and a VIEW_CART event valued at User.resumen.total, the total as
        // stored when this screen opens.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Shopping _Cart")
        }
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.VALUE, User.resumen.total)
        }
        presenter = CarritoPresenterImpl(this, this, this)
        if (User.token == "") {
            finish()
        }
        // Order matters: the network manager is set up before calculate(true) asks the presenter
        // for totals, and the adapter built in loadViews is rebuilt again by calculate(true).
        loadVars()
        loadViews()
        loadListeners()
        registerForFinishActivity()
        calculate(true)
    }

    override fun onResume() {
        super.onResume()
        if (User.token == "") {
            finish()
        }
    }

    fun loadVars() {
        presenter.initNetworkManager()
    }

    fun loadViews() {
        findViewById<TextView>(R.id.sucursalTitle)?.text = User.branchOffice.nombre
        dataSource = CartService.cart.products
        if (dataSource.size > 0) {
            findViewById<RecyclerView>(R.id.carritoRecyclerView)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.sinProduCarrito)?.visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.carritoRecyclerView)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.sinProduCarrito)?.visibility = View.VISIBLE
        }
        beginCheckout()
        reloadRecyclerView()
        updateValues()
    }

    fun loadListeners() {
        // Emptying the cart asks first; the confirmation reuses the logout dialog layout with a
        // new title, and only its confirm button calls eliminarCarritoCompras.
        findViewById<TextView>(R.id.eliminarBtn)?.setOnClickListener(View.OnClickListener {
            if (dataSource.isEmpty()) {
                showAlert("Error: Tu carrito esta vacio")
            } else {
                val mView: View = View.inflate(this, R.layout.dialog_cerrar_sesion, null)
                val mBuilder = AlertDialog.Builder(this).setView(mView)
                val mAlertDialog = mBuilder.create()
                mAlertDialog.show()
                mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                mView.findViewById<TextView>(R.id.titleDialogTxt)?.text =
                    "Estás por eliminar tu carrito"
                mView.findViewById<TextView>(R.id.cancelar_cerrar_btn)
                    ?.setOnClickListener(View.OnClickListener {
                        mAlertDialog.dismiss()
                    })
                mView.findViewById<TextView>(R.id.confirmar_cerrar_btn)
                    ?.setOnClickListener(View.OnClickListener {
                        eliminarCarritoCompras()
                        mAlertDialog.dismiss()
                    })
            }
        })
        findViewById<Button>(R.id.finalizarCompraButton)?.setOnClickListener(View.OnClickListener {
            // The button stays disabled until a later callback turns it back on. That happens in
            // openPaymentMethod, showProductVerificationDialog, goToEfectivoPay or on an error.
            enabledButton(false, "Espere...", "#AAAAAA")
            verifyProduct()
            checkoutProgress()
        })
        // Opens the product list on top of this screen; this activity is left open underneath.
        findViewById<Button>(R.id.agregarProduButton)?.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        })
    }

    fun beginCheckout() {
        analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.VALUE, "MXN")
        }
    }

    fun checkoutProgress() {
        analytics.logEvent(FirebaseAnalytics.Event.CHECKOUT_PROGRESS) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.VALUE, "MXN")
        }
    }

    /**
     * Packs the item id, name and price into one Bundle and sends it as the ITEMS parameter of a
     * REMOVE_FROM_CART event in MXN; addCartAnalytics below does the same for ADD_TO_CART.
     */
    override fun removeCartAnalytics(id: String, name: String, price: Float) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putFloat(FirebaseAnalytics.Param.PRICE, price)
        analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEMS, bundle)
        }
    }

    override fun addCartAnalytics(id: String, name: String, price: Float) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putFloat(FirebaseAnalytics.Param.PRICE, price)
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEMS, bundle)
        }
    }

    fun verifyProduct() {
        presenter.loadVerifyProduct()
    }

    @Throws(JSONException::class)
    override fun centerWithOpenpay() {
        presenter.loadCenterOpenpay()
    }

    /**
     * Re-enables the checkout button first so it is usable again whether the user pays or cancels.
     * Confirm does nothing until a radio option is picked, and each check change replaces the
     * confirm listener: checking cash and then card makes confirm open PagoTarjeta.
     */
    override fun openPaymentMethod() {
        enabledButton(true, "Finalizar compra", "#E30613")
        val mView: View = View.inflate(this, R.layout.dialog_metodo_pago, null)
        val mBuilder = AlertDialog.Builder(this).setView(mView)
        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
        mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mView.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn)
            ?.setOnClickListener(View.OnClickListener { mAlertDialog.dismiss() })
        mView.findViewById<RadioGroup>(R.id.radioBtnGroup)
            ?.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.pagoEfectivoRad) {
                    mView.findViewById<TextView>(R.id.confirmar_btnMet)
                        ?.setOnClickListener(View.OnClickListener {
                            mAlertDialog.dismiss()
                            goToEfectivoPay()
                        })
                }
                if (checkedId == R.id.pagoTarjetaRad) {
                    mView.findViewById<TextView>(R.id.confirmar_btnMet)
                        ?.setOnClickListener(View.OnClickListener {
                            mAlertDialog.dismiss()
                            goToCardPay()
                        })
                }
            }
    }

    fun goToCardPay() {
        val intent = Intent(this, PagoTarjeta::class.java)
        startActivity(intent)
    }

    /**
     * Opens OrderDetail for cash payment and restores the checkout button to its ready red state.
     */
    override fun goToEfectivoPay() {
        val intent = Intent(this, OrderDetail::class.java)
        startActivity(intent)
        enabledButton(true, "Finalizar compra", "#E30613")
    }

    /**
     * Non-cancelable so the user can't act on the cart while presenter.deleteCartShopping runs; it
     * stays up until hideProgressDialog closes it.
     */
    fun eliminarCarritoCompras() {
        val mensaje = "Eliminando carrito de compras"
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle(mensaje)
        progressDialog?.show()
        presenter.deleteCartShopping()
    }

    /**
     * colorbtn must be a string Color.parseColor accepts, such as "#E30613"; a malformed one
     * throws IllegalArgumentException. The button is looked up on each line, and if it is missing
     * every step does nothing.
     */
    override fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String) {
        findViewById<Button>(R.id.finalizarCompraButton)?.isEnabled = isenabled
        findViewById<Button>(R.id.finalizarCompraButton)?.text = txt
        findViewById<Button>(R.id.finalizarCompraButton)?.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(colorbtn))
    }

    //------------------------------------------------------- RECYCLER VIEW LOGIC
    fun reloadRecyclerView() {
        // Builds a fresh adapter over the current dataSource with both flags false and registers
        // this activity as its listener, so item taps reach the CarritoListener overrides below.
        adapter = RecyclerViewCarritoAdapter(this, dataSource, false, false)
        adapter?.listener = this@CarritoActivity
        findViewById<RecyclerView>(R.id.carritoRecyclerView)?.adapter = adapter
        findViewById<RecyclerView>(R.id.carritoRecyclerView)?.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
    }

    /**
     * Reads totals already stored in User.resumen and CartService.shippingCosts; nothing is
     * computed here, so the figures are only as fresh as the last calculation stored there. Only
     * the subtotal gets the " MXN" suffix.
     */
    override fun updateValues() {
        findViewById<TextView>(R.id.articulosTV)?.text = CartService.pieces.toString()
        val total = User.resumen.total
        val shippingCost = CartService.shippingCosts
        val cost = shippingCost.total
        val ammount = User.resumen.importe
        findViewById<TextView>(R.id.importeTV)?.text =
            Constants.priceFormat.format(ammount) + " MXN"
        findViewById<TextView>(R.id.envioTV)?.text = Constants.priceFormat.format(cost)
        findViewById<TextView>(R.id.totalTV)?.text = Constants.priceFormat.format(total)
    }

    /**
     * true rebuilds the adapter before recalculating, as onCreate does; false keeps the current
     * adapter. Either way a blocking dialog stays up until hideProgressDialog is called.
     */
    override fun calculate(reloadRecyclerViewEnabled: Boolean) {
        if (reloadRecyclerViewEnabled) {
            reloadRecyclerView()
        }
        val mensaje = "Calculando, por favor espera..."
        progressDialog = ProgressDialog(this).apply {
            setTitle(mensaje)
            setCancelable(false)
        }
        progressDialog?.show()
        presenter.getCalculate()
    }

    /**
     * Shows an "Actualizando carrito" dialog and asks the presenter to set the product's quantity
     * to quantity, identifying the product by sku and ofertaLoteId.
     */
    fun replaceProductQuantity(quantity: Int, sku: String, ofertaLoteId: String) {
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle("Actualizando carrito")
        progressDialog?.show()
        presenter.loadReplaceProductQuantity(quantity, sku, ofertaLoteId)
    }

    /**
     * The three quantity handlers share one pattern: show a blocking dialog, copy the product's
     * SKU, description and precioMB into AddToCart, then call the presenter. clearAddToCartData
     * resets those fields to empty strings and 0.0.
     */
    override fun minusPressed(product: Product) {
        val mensaje = "Quitando de carrito"
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle(mensaje)
        progressDialog?.show()
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        presenter.getMinusPressed(product)
    }

    override fun deletePresed(product: Product) {
        val mensaje = "Quitando producto de carrito"
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle(mensaje)
        progressDialog?.show()
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        presenter.getDeletePressed(product)
    }

    override fun plusPressed(product: Product) {
        val mensaje = "Agregando a carrito"
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle(mensaje)
        progressDialog?.show()
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        presenter.getPlusPressed(product)
    }

    /**
     * Delegates to replaceProductQuantity with the product's SKU and lot-offer id.
     */
    override fun replaceProduct(product: Product, quantity: Int, quantityRemove: Int) {
        replaceProductQuantity(quantity, product.articuloSKU, product.ofertaLoteId)
    }

    /**
     * Lists the strings in produArrayEntities in a dialog and re-enables checkout so the user can
     * change the cart and try again.
     */
    override fun showProductVerificationDialog(produArrayEntities: ArrayList<String>) {
        val mView: View = View.inflate(this, R.layout.dialog_piezas_product, null)
        val lv: ListView = mView.findViewById(R.id.lv_products)
        lv.adapter = ListViewLimitProductsAdapter(this, produArrayEntities)
        val mBuilder = AlertDialog.Builder(this).setView(mView)
        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
        mAlertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mView.findViewById<TextView>(R.id.acept_btn)?.setOnClickListener(View.OnClickListener {
            mAlertDialog.dismiss()
        })
        enabledButton(true, "Finalizar compra", "#E30613")
    }


    /**
     * Together with setDataS, setAdapterDataSource and updateAdapter this lets the list be
     * refilled in place: clear, add each product, point the adapter at dataSource, then
     * notifyDataSetChanged for a full redraw.
     */
    override fun dataSourceClear() {
        dataSource.clear()
    }

    /**
     * showProducts and showEmptyCart toggle the same two views that loadViews sets from the list
     * size.
     */
    override fun showProducts() {
        findViewById<RecyclerView>(R.id.carritoRecyclerView)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.sinProduCarrito)?.visibility = View.GONE
    }

    override fun showEmptyCart() {
        findViewById<RecyclerView>(R.id.carritoRecyclerView)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.sinProduCarrito)?.visibility = View.VISIBLE
    }

    override fun setDataS(product: Product) {
        dataSource.add(product)
    }

    override fun setAdapterDataSource() {
        adapter?.dataSource = dataSource
    }

    override fun updateAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun clearAddToCartData() {
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0
    }

    /**
     * Consumes addAfterRemove; any other removal recalculates without rebuilding the adapter.
     */
    override fun handleAfterRemoveAction() {
        if (addAfterRemove) {
            addAfterRemove = false
        } else {
            calculate(false)
        }
    }

    override fun hideProgressDialog() {
        // Skips dismissal once the activity is finishing or destroyed, when its window may already
        // be gone; a null or hidden dialog is left alone.
        if (!isFinishing && !isDestroyed) {
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }


    /**
     * Closes a still-visible dialog so it doesn't outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Alert, SnackBarError and snackBarInfo forward messages to BaseActivity's display helpers.
     */
    override fun Alert(message: String) {
        showAlert(message)
    }

    override fun SnackBarError(message: String) {
        showSnackBarError(message)
    }

    override fun snackBarInfo(message: String) {
        showSnackBarInfo(message)
    }

    /**
     * Returns the live list, not a copy, so callers that change it change what the adapter may
     * show.
     */
    override fun onGetDataSource(): ArrayList<Product> {
        return dataSource
    }

    /**
     * Swaps the list reference only; the adapter keeps its old list until setAdapterDataSource
     * runs.
     */
    override fun onSetDataSource(products: ArrayList<Product>) {
        dataSource = products
    }


}
