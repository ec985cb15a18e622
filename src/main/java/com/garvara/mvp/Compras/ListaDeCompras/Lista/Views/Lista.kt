/*
 * Shows one shopping list from ShoppingListService in two RecyclerViews: a main list bound to the
 * shared product list and a delete list bound to a copy. It switches between view, edit, delete
 * and empty layouts by toggling visibility. A ListaPresenterImpl built with this activity loads
 * and deletes products, and the ListaView methods here let it refill either list, redraw it, drive
 * the progress dialog and pick a layout. Ticked rows collect in productsArray, which a
 * confirmation dialog hands to the presenter.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Lista.Views

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.ListProduListener
import com.garvara.Adapters.ProductsListAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Services.ShoppingListService
import com.garvara.Views.Compras.ProductosListaActivity
import com.garvara.mvp.Compras.ListaDeCompras.Existencias.Views.Existencias
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Presenters.ListaPresenter
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Presenters.ListaPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import org.json.JSONArray

class Lista : BaseActivity(), ListaView, ListProduListener {

    /**
     * Assigned in onCreate before any listener or reload runs, since every data method here goes
     * through it.
     */
    private lateinit var presenter: ListaPresenter
    private lateinit var analytics: FirebaseAnalytics

    /**
     * dataSource is the list object of ShoppingListService, so clearing or adding through it also
     * changes the shared shopping list; dataSourcetwo, the delete list, starts as a copy of it.
     */
    var dataSource = ShoppingListService.listaCompras.products
    var dataSourcetwo = ArrayList(ShoppingListService.listaCompras.products)
    /**
     * Created on the first showProgressDialog call and reused afterwards; while still null,
     * dismissProgressDialog does nothing.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Main-list adapter, replaced on each reloadRecyclerView call, so the ListaView callbacks act
     * on the latest instance.
     */
    var adapter: ProductsListAdapter? = null
    var adaptertwo: ProductsListAdapter? = null
    /**
     * Products ticked in list rows, in tick order; cleared on cancel and right after a delete
     * request.
     */
    var productsArray = arrayListOf<Product>()
    /**
     * Second argument of presenter.eliminaProductos; nothing else in this activity reads or fills
     * it.
     */
    var deleteProdList : JSONArray = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista)

        analytics = Firebase.analytics
        // Logged on every onCreate, including when the activity is recreated.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW){
            param(FirebaseAnalytics.Param.SCREEN_NAME, "ShoppingList_Detail")
        }

        presenter = ListaPresenterImpl(this, this, this)
        presenter.onCreate()


        loadVars()
        loadListeners()
        loadViews()

        // The branch reads the shared list as it stands at creation: for example, a list holding 3
        // products requests both lists and shows the main list and check button, while an empty
        // one shows only the empty text and the add path.
        if(ShoppingListService.listaCompras.products.size > 0){
            getProducts()
            getProductsEli()
            reloadRecyclerView()
            reloadRecyclerViewWithOut()
            findViewById<LinearLayout>(R.id.editLista)?.setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.productosListaRecyclerView)?.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.revisarExistButton)?.setVisibility(View.VISIBLE)
        }
        else{
            findViewById<LinearLayout>(R.id.editLista)?.setVisibility(View.GONE)
            findViewById<Button>(R.id.elimiProduListButton)?.setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.productosListaRecyclerView)?.setVisibility(View.GONE)
            findViewById<Button>(R.id.revisarExistButton)?.setVisibility(View.GONE)
            findViewById<TextView>(R.id.sinProdtxt)?.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.buttonsProdu)?.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.agregaProduListButton)?.setVisibility(View.VISIBLE)
        }

    }

    fun loadVars(){
        presenter.onCreate()
    }

    fun loadListeners(){
        // Tags the Intent with from_view LISTA and finishes this activity, as the add button also
        // does.
        findViewById<Button>(R.id.revisarExistButton)?.setOnClickListener {

            val intent = Intent(this, Existencias::class.java)
            intent.putExtra("from_view", "LISTA")
            startActivity(intent)
            finish()
        }

        // Enters edit mode: the check button is hidden and the delete and add buttons appear,
        // while the lists stay as they are.
        findViewById<LinearLayout>(R.id.editLista)?.setOnClickListener {
            findViewById<Button>(R.id.revisarExistButton)?.setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.buttonsProdu)?.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.elimiProduListButton)?.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.agregaProduListButton)?.setVisibility(View.VISIBLE)
        }

        // Leaves delete mode: drops every ticked product, so a later delete starts from nothing,
        // and swaps back to the main list.
        findViewById<Button>(R.id.cancelarButton)?.setOnClickListener {
            productsArray.clear()
            findViewById<Button>(R.id.cancelarButton)?.setVisibility(View.GONE)
            findViewById<Button>(R.id.eliminarButton)?.setVisibility(View.GONE)
            findViewById<Button>(R.id.elimiProduListButton)?.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.agregaProduListButton)?.setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.productosListaRecyclerView)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.productosListaEliRecyclerView)?.visibility = View.GONE
        }
        // The dialog reuses the dialog_cerrar_sesion layout with its title replaced; only confirm
        // runs eliminarProductos, and both buttons dismiss it.
        findViewById<Button>(R.id.eliminarButton)?.setOnClickListener {
            val dialogView = View.inflate(this, R.layout.dialog_cerrar_sesion, null)
            var builder = AlertDialog.Builder(this)
            builder.setView(dialogView)
            val dialog = builder.create()

            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialogView?.findViewById<TextView>(R.id.titleDialogTxt)?.setText("Estás por eliminar estos productos de tu lista")
            dialogView?.findViewById<TextView>(R.id.cancelar_cerrar_btn)?.setOnClickListener {
                dialog?.dismiss()
            }
            dialogView?.findViewById<TextView>(R.id.confirmar_cerrar_btn)?.setOnClickListener {
                eliminarProductos()
                dialog?.dismiss()
            }
        }

        // Enters delete mode by swapping to the delete list and asking the presenter to fill it
        // again before any ticks are made.
        findViewById<Button>(R.id.elimiProduListButton)?.setOnClickListener {
            findViewById<Button>(R.id.cancelarButton)?.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.eliminarButton)?.setVisibility(View.VISIBLE)
            findViewById<Button>(R.id.elimiProduListButton)?.setVisibility(View.GONE)
            findViewById<Button>(R.id.agregaProduListButton)?.setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.productosListaRecyclerView)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.productosListaEliRecyclerView)?.visibility = View.VISIBLE
            getProductsEli()
            reloadRecyclerViewWithOut()
        }

        findViewById<Button>(R.id.agregaProduListButton)?.setOnClickListener {
            val intent = Intent(this, ProductosListaActivity::class.java)
            startActivity(intent)
            finish()
        }

    }

    /**
     * toString() turns a null nombre into the text null rather than failing.
     */
    fun loadViews(){
        val lista = ShoppingListService.listaCompras
        findViewById<TextView>(R.id.nombreListaComprastxt)?.setText(lista.nombre.toString())
    }

    /**
     * Builds a new adapter over dataSource with a third argument of true (false for the delete
     * list), registers this activity for row events and attaches a vertical layout manager.
     */
    override fun reloadRecyclerView() {
        adapter = ProductsListAdapter(this, dataSource, true)
        adapter?.listener = this
        findViewById<RecyclerView>(R.id.productosListaRecyclerView)?.adapter = adapter
        findViewById<RecyclerView>(R.id.productosListaRecyclerView)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * The adapter is bound before the presenter is asked, so the refill callbacks below have an
     * adapter to update; the non-cancellable dialog closes only through dismissProgressDialog.
     */
    override fun getProducts() {
        showProgressDialog("Cargando productos, por favor espera...")
        reloadRecyclerView()
        presenter.getsProducts()
    }
    /**
     * clearDataSource, setDataSource, setAdapterDataSource and notifyDataChanged refill the main
     * list: clearing and adding act on the shared products list, and notifyDataChanged asks the
     * RecyclerView to redraw.
     */
    override fun clearDataSource() {
        dataSource.clear()
    }
    override fun setDataSource(product: Product) {
        dataSource.add(product)
    }
    override fun setAdapterDataSource() {
        adapter?.dataSource = dataSource
    }
    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }
    /**
     * Same steps as reloadRecyclerView, but for dataSourcetwo.
     */
    fun reloadRecyclerViewWithOut() {
        adaptertwo = ProductsListAdapter(this, dataSourcetwo, false)
        adaptertwo?.listener = this
        findViewById<RecyclerView>(R.id.productosListaEliRecyclerView)?.adapter = adaptertwo
        findViewById<RecyclerView>(R.id.productosListaEliRecyclerView)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * Unlike getProducts, shows no progress dialog.
     */
    fun getProductsEli() {
        reloadRecyclerViewWithOut()
        presenter.getsProductsEli()
    }
    /**
     * These four mirror the main-list callbacks for dataSourcetwo; because it is a separate list,
     * changes here leave the shared shopping list untouched.
     */
    override fun clearDataSourceTwo() {
        dataSourcetwo.clear()
    }
    override fun setDataSourceTwo(product: Product) {
        dataSourcetwo.add(product)
    }
    override fun setAdapterDataSourceTwo() {
        adaptertwo?.dataSource = dataSourcetwo
    }
    override fun notifyDataChangedTwo() {
        adaptertwo?.notifyDataSetChanged()
    }

    /**
     * Runs under a progress dialog that cannot be cancelled, so it stays up until
     * dismissProgressDialog is called.
     */
    fun eliminarProductos(){
        showProgressDialog("Eliminando productos, por favor espera...")
        // A new deleteProdList per request, and the selection is dropped once its SKUs are in it,
        // so a later delete does not send earlier SKUs again.
        deleteProdList = JSONArray()
        presenter.eliminaProductos(productsArray!!, deleteProdList!!)
        productsArray.clear()
    }
    override fun selectedProd(product: Product) {
    }

    /**
     * Ticking appends the product and unticking removes its first equal entry, so a product ticked
     * twice still has one copy after one untick.
     */
    override fun selectedCheck(product: Product) {
        productsArray!!.add(product!!)
    }

    override fun noSelectedCheck(product: Product) {
        productsArray!!.remove(product!!)
    }

    /**
     * Builds the dialog once as non-cancellable, then retitles and shows that same instance on
     * every call, so a second call while it is showing only changes its text.
     */
    override fun showProgressDialog(message: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
            }
        }
        progressDialog?.setTitle(message)
        progressDialog?.show()
    }
    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Empty-list layout: only the empty text and the add button stay usable, and the edit, delete
     * and check controls are hidden.
     */
    override fun showEmptyProductList() {
        findViewById<LinearLayout>(R.id.editLista)?.setVisibility(View.GONE)
        findViewById<Button>(R.id.cancelarButton)?.setVisibility(View.GONE)
        findViewById<Button>(R.id.eliminarButton)?.setVisibility(View.GONE)
        findViewById<Button>(R.id.agregaProduListButton)?.setVisibility(View.VISIBLE)
        findViewById<Button>(R.id.revisarExistButton)?.setVisibility(View.GONE)
        findViewById<TextView>(R.id.sinProdtxt)?.setVisibility(View.VISIBLE)
        findViewById<Button>(R.id.elimiProduListButton)?.setVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.productosListaEliRecyclerView)?.setVisibility(View.GONE)


    }
    /**
     * Back to view mode: the main list and check button are shown, and every edit or delete
     * control, including the buttonsProdu row, is hidden.
     */
    override fun showProductList() {
        findViewById<Button>(R.id.revisarExistButton)?.setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.buttonsProdu)?.setVisibility(View.GONE)
        findViewById<Button>(R.id.cancelarButton)?.setVisibility(View.GONE)
        findViewById<Button>(R.id.eliminarButton)?.setVisibility(View.GONE)
        findViewById<Button>(R.id.agregaProduListButton)?.setVisibility(View.GONE)
        findViewById<Button>(R.id.elimiProduListButton)?.setVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.productosListaEliRecyclerView)?.setVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.productosListaRecyclerView)?.setVisibility(View.VISIBLE)

    }
    override fun showError(message: String) {
        showSnackBarError(message)
    }

}
