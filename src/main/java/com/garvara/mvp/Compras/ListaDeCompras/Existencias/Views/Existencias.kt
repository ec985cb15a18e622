/*
 * An Android activity that shows stock for a purchase in three tabs: products in stock, products
 * out of stock and uncatalogued products. The "from_view" intent extra picks the mode: "LISTA"
 * (shopping list) or "CARGA" (order load). The presenter fills the three ArrayLists through the
 * view callbacks (clear, add, set adapter source, notify), and the RecyclerView adapters are built
 * over those same list objects. Quantity edits arrive through ExistenciasListener and change the
 * in-stock products in place. That list is then sent to the presenter for the cart and handed to
 * CartService.cart.products.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Existencias.Views

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.ExistenciasListener
import com.garvara.Adapters.RecyclerViewExistenciaAdapter
import com.garvara.Adapters.RecyclerViewNoCatalogados
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Services.CartService
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Compras.CargaPedido.CargaPedido
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Presenters.ExistenciasPresenter
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Presenters.ExistenciasPresenterImpl
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Views.Lista
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import java.util.ArrayList

/**
 * Acts as both the presenter's view and the listener for the adapters' quantity controls.
 */
class Existencias : BaseActivity(), ExistenciasView, ExistenciasListener {

    /**
     * In-stock products, shown by adapter on the "con existencia" tab. minusPressed, plusPressed
     * and replaceProduct change this list, and it is what goes to the cart.
     */
    var dataSource = ArrayList<Product>()
    /**
     * Out-of-stock products, shown by adaptertwo on the "sin existencia" tab.
     */
    var dataSourcetwo = ArrayList<Product>()
    /**
     * Uncatalogued products, shown by adapterthree. Only the CARGA mode builds this adapter in
     * loadViews.
     */
    var dataSourcetree = ArrayList<Product>()
    /**
     * Within this class it is only ever cleared, by updatemensajes.
     */
    var mensajes: ArrayList<String> = arrayListOf()
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var presenter: ExistenciasPresenter

    /**
     * Each reload replaces these adapters. They stay null until the first reload, so the presenter
     * callbacks that go through ?. do nothing before then.
     */
    var adapter: RecyclerViewExistenciaAdapter? = null
    var adaptertwo: RecyclerViewExistenciaAdapter? = null
    var adapterthree: RecyclerViewNoCatalogados? = null
    /**
     * Holds only the latest dialog. showProgressDialog overwrites it, so dismissProgressDialog can
     * close only the most recent one.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Set while a quantity field is left empty. It blocks the add-to-cart button until some
     * non-empty value is entered.
     */
    var checkIsEmpty = false
    // Inicializa viewOpen con una cadena vacía
    var viewOpen: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_existencias)
        if (User.token == "") {
            finish()
        }

        // The presenter must exist before any call below, because loadVars and the fetch helpers
        // all go through it.
        presenter = ExistenciasPresenterImpl(this, this, this)
        // presenter.onCreate runs here and again through loadVars in both the LISTA and CARGA
        // branches.
        presenter.onCreate()

        // Obtain the FirebaseAnalytics instance.
        analytics = Firebase.analytics

        // Asigna el valor recuperado
        viewOpen = intent.getStringExtra("from_view").toString()

        if (viewOpen == "LISTA") {
            // The dialog cannot be cancelled by the user. It stays up until the presenter calls
            // dismissProgressDialog.
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
                setTitle("Cargando productos")
                show()
            }
            // The fetch starts before the adapters exist. The adapters then wrap the same lists,
            // so data that arrives later shows up once the notify callbacks run.
            getProductsExistenciaListas()
            loadViews()
            loadVars()
            loadListeners()
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "ShoppingList_stock")
                }
        }else if (viewOpen == "CARGA"){
            // CARGA starts no fetch here. onResume calls getProductsExisCarga right after
            // onCreate.
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
                setTitle("Cargando productos")
                show()
            }
            loadViews()
            loadVars()
            loadListeners()
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "ProductLoad_stock")
            }
        }

    }

    /**
     * onResume also runs right after onCreate, so the first launch asks the presenter for the list
     * products twice; the file is uploaded only from here. Coming back from another screen reloads
     * the lists.
     */
    override fun onResume() {
        super.onResume()
        if (viewOpen == "LISTA") {
            getProductsExistenciaListas()
        }else if (viewOpen == "CARGA"){
            getProductsExisCarga()
        }
    }

    /**
     * Both modes build the in-stock and out-of-stock adapters. CARGA also hides the uncatalogued
     * panel while showing its tab, and swaps in the cancel button that returns to CargaPedido.
     */
    fun loadViews() {
        if (viewOpen == "LISTA") {
            reloadRecyclerViewWithOut()
            reloadRecyclerViewWith()
        }else if (viewOpen == "CARGA"){

            findViewById<LinearLayout>(R.id.viewNoCatalogados)?.visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.viewTabNoCatalogados)?.visibility = android.view.View.VISIBLE
            findViewById<LinearLayout>(R.id.fillNoCatalogados)?.visibility = android.view.View.GONE

            findViewById<Button>(R.id.ecancelarButton)?.visibility = android.view.View.GONE
            findViewById<Button>(R.id.carcancelarButton)?.visibility = android.view.View.VISIBLE

            reloadRecyclerViewWithOut()
            reloadRecyclerViewWith()
            reloadRecyclerViewNoCatalog()
        }
    }

    fun loadVars() {
        presenter.onCreate()
    }

    /**
     * Each tab button rebuilds the adapter for its own list and hides the other two lists. When
     * its list is empty it shows the sinProduExisten placeholder instead of the RecyclerView.
     */
    fun loadListeners() {
        findViewById<TextView>(R.id.sinExisBtn)?.setOnClickListener {
            // Both branches make the same call, and any other viewOpen value skips the rebuild
            // while the visibility changes below still apply.
            when (viewOpen) {
                "LISTA" -> {
                    reloadRecyclerViewWithOut()
                }
                "CARGA" -> {
                    reloadRecyclerViewWithOut()
                }
            }

            if (dataSourcetwo.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.productosNoExistenciaRecyclerView)?.visibility =
                    android.view.View.VISIBLE
                findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility =
                    android.view.View.GONE
            } else {
                findViewById<RecyclerView>(R.id.productosNoExistenciaRecyclerView)?.visibility =
                    android.view.View.GONE
                findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility =
                    android.view.View.VISIBLE
            }

            findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)?.visibility = android.view.View.GONE
            findViewById<RecyclerView>(R.id.noCatalogadosRecyclerView)?.visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.viewNoCatalogados)?.visibility = android.view.View.GONE

            findViewById<LinearLayout>(R.id.fillSinExis)?.visibility = android.view.View.VISIBLE
            findViewById<LinearLayout>(R.id.fillConExis)?.visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.fillNoCatalogados)?.visibility = android.view.View.GONE
        }

        findViewById<TextView>(R.id.conExisBtn)?.setOnClickListener {

            when (viewOpen) {
                "LISTA" -> {
                    reloadRecyclerViewWith()
                }
                "CARGA" -> {
                    reloadRecyclerViewWith()
                }
            }

            if (dataSource.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)?.visibility = android.view.View.VISIBLE
                findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility = android.view.View.GONE
            } else {
                findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)?.visibility = android.view.View.GONE
                findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility = android.view.View.VISIBLE
            }

            findViewById<RecyclerView>(R.id.productosNoExistenciaRecyclerView)?.visibility = android.view.View.GONE
            findViewById<RecyclerView>(R.id.noCatalogadosRecyclerView)?.visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.viewNoCatalogados)?.visibility = android.view.View.GONE

            findViewById<LinearLayout>(R.id.fillConExis)?.visibility = android.view.View.VISIBLE
            findViewById<LinearLayout>(R.id.fillSinExis)?.visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.fillNoCatalogados)?.visibility = android.view.View.GONE
        }

        // Unlike the other tabs, this one always makes noCatalogadosRecyclerView visible and
        // switches only the viewNoCatalogados container on emptiness.
        findViewById<TextView>(R.id.noCatalogadosBtn)?.setOnClickListener {

            reloadRecyclerViewNoCatalog()
            if (dataSourcetree.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.viewNoCatalogados)?.visibility = android.view.View.VISIBLE
                findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility = android.view.View.GONE
            } else {
                findViewById<LinearLayout>(R.id.viewNoCatalogados)?.visibility = android.view.View.GONE
                findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility = android.view.View.VISIBLE
            }
            findViewById<RecyclerView>(R.id.productosNoExistenciaRecyclerView)?.visibility = android.view.View.GONE
            findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)?.visibility = android.view.View.GONE
            findViewById<RecyclerView>(R.id.noCatalogadosRecyclerView)?.visibility = android.view.View.VISIBLE

            findViewById<LinearLayout>(R.id.fillNoCatalogados)?.visibility = android.view.View.VISIBLE
            findViewById<LinearLayout>(R.id.fillConExis)?.visibility = android.view.View.GONE
            findViewById<LinearLayout>(R.id.fillSinExis)?.visibility = android.view.View.GONE
        }

        // Each cancel button returns to the screen of its mode and finishes this activity, so Back
        // does not come back here.
        findViewById<Button>(R.id.carcancelarButton)?.setOnClickListener {
            startActivity(Intent(this, CargaPedido::class.java))
            finish()
        }

        findViewById<Button>(R.id.ecancelarButton)?.setOnClickListener {
            startActivity(Intent(this, Lista::class.java))
            finish()
        }

        findViewById<Button>(R.id.ecompraButton)?.setOnClickListener {
            // The button is disabled first so repeated taps cannot send the list twice while it is
            // being checked or sent.
            enabledButton(false, "Espere...", "#AAAAAA")
            // For example, quantities [2, 0] fail through the any-zero check, as does an emptied
            // field through checkIsEmpty. An empty dataSource passes, because any returns false.
            if (checkIsEmpty || dataSource.any { it.quantity == 0 }) {
                showSnackBarError("Error: Por favor introduce una cantidad mayor a 0")
                enabledButton(true, "Agregar a carrito", "#06B4CC")
            } else {
                productsToCart()
            }
        }
    }

    fun productsToCart() {
        presenter.productsCart(dataSource)
    }

    fun getProductsExistenciaListas() {
        presenter.productsExistenciaListas()
    }

    fun getProductsExisCarga() {
        presenter.productsExisCarga()
    }

    fun reloadRecyclerViewWith() {
        // The adapter gets a new instance over the same dataSource object. It always receives the
        // listener, so quantity buttons call back into this activity.
        adapter = RecyclerViewExistenciaAdapter(this, dataSource, true, false).apply {
            listener = this@Existencias
        }
        findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)?.adapter = adapter

        findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    fun reloadRecyclerViewWithOut() {
        // Same as the in-stock adapter, but over dataSourcetwo and with the last flag true.
        adaptertwo = RecyclerViewExistenciaAdapter(this, dataSourcetwo, true, true).apply {
            listener = this@Existencias
        }
        findViewById<RecyclerView>(R.id.productosNoExistenciaRecyclerView)?.adapter = adaptertwo
        findViewById<RecyclerView>(R.id.productosNoExistenciaRecyclerView)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    fun reloadRecyclerViewNoCatalog() {
        // This adapter gets no listener, so uncatalogued rows produce no quantity callbacks here.
        adapterthree = RecyclerViewNoCatalogados(this, dataSourcetree)
        findViewById<RecyclerView>(R.id.noCatalogadosRecyclerView)?.adapter = adapterthree

        findViewById<RecyclerView>(R.id.noCatalogadosRecyclerView)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    // El usuario cambia la cantidad de producto dando click en el boton menos
    override fun minusPressed(product: Product) {
        // Minus at 1 removes the product instead of reaching 0. For example, 3 becomes 2, while 1
        // is removed from dataSource. Only the in-stock adapter is notified.
        if (product.quantity > 1) {
            product.quantity -= 1
        } else {
            dataSource.remove(product)
        }
        adapter?.notifyDataSetChanged()
    }

    // El usuario cambia la cantidad de producto dando click en el boton mas
    override fun plusPressed(product: Product) {
        // Plus is capped by existenciaReal. With existenciaReal 5, quantities 1 to 4 go up by one,
        // and at 5 only the error shows.
        if (product.quantity < product.existenciaReal) {
            product.quantity += 1
            adapter?.notifyDataSetChanged()
        } else {
            showSnackBarError("Error: No hay más piezas en inventario")
        }
    }

    // El usuario cambia la cantidad de producto dentro del cuadro de texto editable
    override fun replaceProduct(
        product: Product,
        quantity: Int,
        quantityRemove: Int,
        isempty: Int
    ) {
        // An isempty of 0 marks an empty field. Setting quantity to 0 together with checkIsEmpty
        // makes the cart check reject the list until a value is entered.
        if (isempty == 0) {
            // Handle case where isempty is 0
            checkIsEmpty = true
            product.quantity = 0
            adapter?.notifyDataSetChanged()
            showAlert("Ingresa una cantidad")
        } else {
            // The flag is cleared on any non-empty input, including an over-limit one. Taking
            // existenciaReal 4 as an example: 3 is stored, 0 or less removes the product, and 7
            // shows an alert and leaves the quantity unchanged. The notify then redraws the old
            // value.
            checkIsEmpty = false
            if (quantity > 0 && quantity <= product.existenciaReal) {
                // Update product quantity if the new quantity is within valid range
                product.quantity = quantity
                adapter?.notifyDataSetChanged()
            } else if (quantity <= 0) {
                // If quantity is less than or equal to 0, remove the product from the data source
                dataSource.remove(product)
                adapter?.notifyDataSetChanged()
            } else if (quantity > product.existenciaReal) {
                // If quantity exceeds the real existence, show an alert
                showAlert("No hay más piezas en inventario")
                adapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * The presenter calls this to show the placeholder and hide the in-stock list.
     */
    override fun updateView() {
        findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility = android.view.View.VISIBLE

        findViewById<RecyclerView>(R.id.productosExistenciaRecyclerView)?.visibility = android.view.View.GONE
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string. The calls in this
     * class pass "#AAAAAA" and "#06B4CC".
     */
    override fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String) {
        findViewById<Button>(R.id.ecompraButton)?.isEnabled = isenabled
        findViewById<Button>(R.id.ecompraButton)?.text = txt
        findViewById<Button>(R.id.ecompraButton)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorbtn))
    }

    override fun showProgressDialog(message: String) {
        // This replaces the progressDialog reference, so a dialog opened by onCreate and not yet
        // dismissed can no longer be reached.
        progressDialog = ProgressDialog(this).apply {
            setTitle(message)
            setCancelable(false)
            show()
        }
    }

    override fun onShowSnackBarError(message: String) {
        showSnackBarError(message)
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun updatemensajes() {
        mensajes.clear()
    }

    /**
     * The presenter clears a list, adds products one by one, and then notifies. Because the
     * adapters hold these same list objects, the new rows appear after notifyDataChanged.
     */
    override fun updateDataSource() {
        dataSource.clear()
    }

    override fun updateDataSourceTwo() {
        dataSourcetwo.clear()
    }

    override fun updateDataSourceTree() {
        dataSourcetree.clear()
    }

    override fun setDataSource(product: Product) {
        dataSource.add(product)
    }

    override fun setDataSourceTwo(product: Product) {
        dataSourcetwo.add(product)
    }

    override fun setDataSourceTree(product: Product) {
        dataSourcetree.add(product)
    }

    override fun setAdapterDataSource() {
        // Reassigns the list that the adapter holds. Nothing happens while the adapter is still
        // null.
        adapter?.dataSource = dataSource
    }

    override fun setAdapterDataSourceTwo() {
        adaptertwo?.dataSource = dataSourcetwo
    }

    override fun setAdapterDataSourceTree() {
        adapterthree?.dataSource = dataSourcetree
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun notifyDataChangedTwo() {
        adaptertwo?.notifyDataSetChanged()
    }

    override fun notifyDataChangedTree() {
        adapterthree?.notifyDataSetChanged()
    }

    override fun updateVisibility() {
        findViewById<LinearLayout>(R.id.sinProduExisten)?.visibility = android.view.View.VISIBLE
    }

    override fun showCustomAlertMessage(message: String) {
        AlertDialog.Builder(this).apply {
            setMessage(message)
            setPositiveButton("OK", null)
            show()
        }
    }

    override fun CartService() {
        // dataSource is handed to CartService.cart.products as it stands, after the quantity
        // validation in the add-to-cart listener.
        CartService.cart.products = dataSource
    }

    override fun navigateToCartActivity() {
        // This activity is not finished, so returning from the cart runs onResume and reloads the
        // lists.
        startActivity(Intent(this, CarritoActivity::class.java))
    }

    /**
     * The presenter can close this screen through this callback.
     */
    override fun finishActivity() {
        finish()
    }
}
