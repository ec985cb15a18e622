/*
 * Shows products in a two-column grid and acts as the view for the offers presenter. onCreate logs
 * an analytics event, builds the model and presenter, links them, and then asks for the first page
 * of products. The presenter calls back into the OffersView methods, which drive a progress
 * dialog, toasts and the product list. The adapter shows the dataSourceProductos field itself, so
 * displayProducts updates the grid by refilling that list. The add, remove and replace handlers
 * turn a product action into a JSON request keyed by product_id.
 */
package com.garvara.mvp.Ofertas.OffersActivity.Views

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Adapters.ProductsRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.R
import com.garvara.mvp.Ofertas.OffersActivity.Models.OffersModelImpl
import com.garvara.mvp.Ofertas.OffersActivity.Presenters.OffersPresenter
import com.garvara.mvp.Ofertas.OffersActivity.Presenters.OffersPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import org.json.JSONException
import org.json.JSONObject

class OffersActivity : BaseActivity(), OffersView, ProductsRecyclerAdapter.ProductsListener {

    private lateinit var analytics: FirebaseAnalytics
    var adapter : ProductsRecyclerAdapter? = null
    var progressDialog: ProgressDialog? = null
    var dataSource = arrayListOf<Product>()
    /**
     * The adapter holds this same list, so refill it in place; assigning a new list would leave
     * the grid showing the old one.
     */
    var dataSourceProductos = arrayListOf<Product>()
    /**
     * Sent as the "page" value by getProducts, starting at 1.
     */
    var paginationProducts = 1
    private lateinit var presenter: OffersPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers)
        
        analytics = Firebase.analytics
        // Logged on every onCreate, including each time the activity is recreated.
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_NAME, "Ofertas")
        }
        // Inicialización de componentes MVP
        val model = OffersModelImpl(this, this)
        // The presenter becomes the model's listener before getProducts below sends the first
        // request, so the model's answers have somewhere to go.
        presenter = OffersPresenterImpl(this, model).also { model.listener = it }

        setupToolbar()

        getProducts()
    }

    /**
     * Cargar productos usando el presenter
     */
    private fun getProducts() {
        val params = JSONObject()
        params.put("page", paginationProducts)
        presenter.loadProducts(params)
    }

    // ===== Implementación de OffersView =====
    
    override fun showProgress() {
        // Each call stores a new dialog in the field, so hideProgress dismisses the one shown most
        // recently.
        progressDialog = ProgressDialog.show(this, "", "Loading...")
    }

    override fun hideProgress() {
        // Does nothing if showProgress has never run.
        progressDialog?.dismiss()
    }

    override fun displayProducts(products: List<Product>) {
        // Clearing first makes each delivery replace the grid contents rather than add to them; an
        // empty list empties the grid.
        dataSourceProductos.clear()
        dataSourceProductos.addAll(products)
        // The adapter and the grid layout are created once, on the first delivery.
        if (adapter == null) {
            adapter = ProductsRecyclerAdapter(this, false, dataSourceProductos)
            adapter?.listener = this
            findViewById<RecyclerView>(R.id.offersRecyclerView)?.adapter = adapter
            // Two columns, scrolling vertically, not reversed.
            findViewById<RecyclerView>(R.id.offersRecyclerView)?.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun displayMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun updateCartCounter(count: Int) {
    }

    // ===== Implementación de ProductsListener =====

    override fun plusPressed(product: Product) {
    }

    override fun minusPressed(product: Product) {
    }

    override fun onBottomReached() {
    }

    override fun productClicked(product: Product) {
    }

    override fun addProductPressed(product: Product) {
    }

    override fun deletePressed(producto: Product, quantity: Int) {
    }

    override fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int) {
    }

    override fun revProductPressed(product: Product) {
    }

    // ===== Métodos privados de configuración =====

    private fun setupToolbar() {
    }

    @Throws(JSONException::class)
    fun onAddProduct(product: Product, position: Int) {
        // Delegar al presenter
        val params = JSONObject()
        params.put("product_id", product._id)
        presenter.addItem(params)
    }

    @Throws(JSONException::class)
    fun onRemoveProduct(product: Product, position: Int) {
        // Delegar al presenter
        val params = JSONObject()
        params.put("product_id", product._id)
        presenter.removeItem(params)
    }

    @Throws(JSONException::class)
    fun onReplaceProductQuantity(product: Product, position: Int, quantity: Int) {
        // Delegar al presenter
        val params = JSONObject()
        // The new quantity is sent with the product id, so the model gets both in one request.
        params.put("product_id", product._id)
        params.put("quantity", quantity)
        presenter.replaceProductQuantity(params)
    }
}
