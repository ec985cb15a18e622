/*
 * Activity that shows the subcategories of the category named by the "_id" and "name" intent
 * extras, a two-column product grid and cart controls, and serves as the view for a
 * SubcategoriesPresenter. onCreate resets the shared FilterService and CategoryService state,
 * wires the views, then asks the presenter for subcategories and the first page of products.
 * Tapping a subcategory asks for its sub-subcategories; when showSubSubCategory is called, the
 * same list is rebound to them, and tapping one opens NeurologiaActivity. Products collect in
 * dataSourceProductos, paged by paginationProducts and limitProducts with isLoadingMoreProducts
 * and thereAreMoreProductsAvailable guarding onBottomReached. Cart actions record the product in
 * AddToCart before calling the presenter, and dialog() closes the progress dialog held in
 * progressDialog.
 */
package com.garvara.mvp.Categorias.Subcategories.Views

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.ProductsRecyclerAdapter
import com.garvara.Adapters.SubCategoriesAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Category
import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.CategoryService
import com.garvara.Services.FilterService
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.Views.Categorias.NeurologiaActivity
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Categorias.Subcategories.Presenters.SubcategoriesPresenter
import com.garvara.mvp.Categorias.Subcategories.Presenters.SubcategoriesPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.ArrayList

import org.json.JSONException

/**
 * Implements SubcategoriesView for the presenter and ProductsRecyclerAdapter.ProductsListener for
 * the product grid, so both call back into this activity.
 */
class Subcategories : BaseActivity(),SubcategoriesView,ProductsRecyclerAdapter.ProductsListener {

    private lateinit var analytics: FirebaseAnalytics

    /**
     * adapterSubCategory and adapterSubSubCategory take turns on the same RecyclerView,
     * rv_subcategorias; adapter is the product grid and is created lazily in loadAdapter.
     */
    var adapterSubCategory: SubCategoriesAdapter? = null
    var adapterSubSubCategory: SubCategoriesAdapter? = null
    var adapter: ProductsRecyclerAdapter? = null

    var rv_subcategorias: RecyclerView? = null
    var subCategoryClickListener: OnItemClickListener? = null
    var subCategorySelected = 0
    /**
     * Both lists are handed to their adapters by reference and are only changed in place with
     * clear and addAll, so a notify call is enough to show new data.
     */
    var subCategoriesEntities: ArrayList<Category> = ArrayList()
    var subSubCategoriesEntities: ArrayList<Category> = ArrayList()
    /**
     * Set from the tapped subcategory in loadAdapterSubCatego and sent as extras by
     * navigateToNeurologiaActivity and shown in the sub-subcategory dialog title.
     */
    var dataSubCategoriaId = " "
    var dataSubCategoriaName = " "

    var dataSourceProductos: ArrayList<Product> = ArrayList()
    /**
     * loadAdapter assigns dataSourceProductos to this field, so after the first call both names
     * refer to the same list object.
     */
    var dataSource: ArrayList<Product> = ArrayList()


    /**
     * paginationProducts is a 1-based page number sent with limitProducts as the page size; for
     * example, with a limit of 50, two onBottomReached calls request page 3.
     */
    var paginationProducts = 1
    var limitProducts = 50
    var thereAreMoreProductsAvailable = true
    /**
     * Set to true in onBottomReached and cleared in loadingProducts, so only one extra page is
     * requested at a time.
     */
    var isLoadingMoreProducts = false
    /**
     * Choose whether addItem and removeItem show a progress dialog: plus and minus taps set them
     * false, addProductPressed and deletePressed set them true.
     */
    var showAddItemMessages = false
    var showRemoveItemMessages = false
    /**
     * Holds one dialog at a time; each loading step stores a new dialog here, and dialog()
     * dismisses the one held at that moment.
     */
    var progressDialog: ProgressDialog? = null




    private lateinit var presenter: SubcategoriesPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subcategories)

        analytics = Firebase.analytics

        // Must be created before any load or cart call, because every such call goes through this
        // lateinit field.
        presenter = SubcategoriesPresenterImpl(this, this,this)
        presenter.initializedNetwork()

    // The extras are placed in string templates, so a missing extra becomes the text "null"
    // instead of a Kotlin null, which keeps the later _id!! from throwing.
    val category = Category().apply {
            _id = "${intent.getStringExtra("_id")}"
            name = "${intent.getStringExtra("name")}"
        }

        // Clears the shared subcategory id so that only a tap in loadAdapterSubCatego sets it for
        // this screen.
        CategoryService.subcatego_principal_id=""

        // loadViews must run before subcategories arrive, because it creates adapterSubCategory,
        // which notifyDataChanged refreshes; loadVars resets the shared filter before the first
        // getProducts.
        loadListeners()
        loadViews()
        loadVars()
        findViewById<TextView>(R.id.nav_header_txt).visibility = View.VISIBLE
        findViewById<TextView>(R.id.nav_header_txt).text = category.name
        findViewById<TextView>(R.id.subCategoriaTxt).text = category.name
        findViewById<TextView>(R.id.cartTV)?.let{ it.text = CartService.pieces.toString()}

        getSubCategorias(category._id!!)
        getProducts()

        val bundle = Bundle()
        bundle.putString("screen_name", "Category " + category.name );
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);

        // Starts with the first subcategory row marked as selected until a tap sets another
        // position.
        subCategorySelected = 0

    }


    override fun onResume() {
        super.onResume()

        // Refreshed on every resume so that cart changes made on other screens show in the
        // counter.
        getCartCounter()

        // Reloads from page 1 only when a filter was applied and FilterService.fromView still
        // names this screen; otherwise the products already loaded are kept.
        if (FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
            dataSourceProductos.clear()
            paginationProducts = 1
            thereAreMoreProductsAvailable = true

            getProducts()
            calculate()
            loadAdapter()
        }
    }

  /**
   * Clears the laboratory and pharmaceutical form filters, turns filtering off and marks this
   * screen as the filter origin that onResume checks.
   */
  fun loadVars() {
       FilterService.productsSort(5)
       FilterService.laboratoryId = ""
       FilterService.pharmaceuticalFormId = ""
       FilterService.applyFilter = false
       FilterService.fromView = "SUBCATEGORIES"

      presenter.initializedNetwork()
   }

   /**
    * Hides the left navigation and header image and shows the first-level subcategories in a
    * one-column list.
    */
   fun loadViews() {
        findViewById<RelativeLayout>(R.id.leftNavView).visibility = View.GONE
        findViewById<ImageView>(R.id.nav_header_image).visibility = View.GONE

       rv_subcategorias = findViewById<RecyclerView>(R.id.rv_subcategorias)
       rv_subcategorias?.setLayoutManager(LinearLayoutManager(this@Subcategories))

       adapterSubCategory = SubCategoriesAdapter(this@Subcategories, subCategoriesEntities)
       rv_subcategorias?.setAdapter(adapterSubCategory)

       val layoutManager = GridLayoutManager(this@Subcategories, 1, GridLayoutManager.VERTICAL, false)
       rv_subcategorias?.setLayoutManager(layoutManager)

       // First-level tap handler: the position it receives indexes subCategoriesEntities.
       subCategoryClickListener = object : OnItemClickListener {
           override fun onItemClicked(newPosition: Int, view: View) {

               loadAdapterSubCatego(newPosition)
           }
       }

       // Attached through addOnItemClickListener; showSubSubCategorias clears these attach
       // listeners before adding its own, so one tap does not reach both handlers.
       rv_subcategorias?.let { addOnItemClickListener(it, subCategoryClickListener!!) }
   }


   /**
    * The header text, search bar and search button all open SearchProducts; the right navigation
    * area opens the cart.
    */
   fun loadListeners() {
     findViewById<TextView>(R.id.nav_header_txt)?.setOnClickListener {
         val intent = Intent(this@Subcategories, SearchProducts::class.java)
         startActivity(intent)}
     findViewById<LinearLayout>(R.id.searchBar)?.setOnClickListener {
         val intent = Intent(this@Subcategories, SearchProducts::class.java)
         startActivity(intent) }
     findViewById<Button>(R.id.searchBtn)?.setOnClickListener {
         val intent = Intent(this@Subcategories, SearchProducts::class.java)
         startActivity(intent) }
     findViewById<RelativeLayout>(R.id.rightNavView)?.setOnClickListener{
         val intent = Intent(this@Subcategories, CarritoActivity::class.java)
         startActivity(intent)}

   }

    /**
     * Empties the product grid, asks for the sub-subcategories of the tapped row and stores its id
     * and name in CategoryService and in the data fields; position must be valid in
     * subCategoriesEntities.
     */
    fun loadAdapterSubCatego(position: Int) {
        dataSourceProductos.clear()
        adapter?.notifyDataSetChanged()
        subCategorySelected = position
        getSubSubCategorias(subCategoriesEntities[position]._id!!)
        CategoryService.subcatego_principal_id=subCategoriesEntities[position]._id

        dataSubCategoriaId = subCategoriesEntities[position]._id!!
        dataSubCategoriaName = subCategoriesEntities[position].name

        findViewById<TextView>(R.id.nav_header_txt).text = subCategoriesEntities[position].name
        findViewById<TextView>(R.id.subCategoriaTxt).text = subCategoriesEntities[position].name
        val bundle = Bundle()
        bundle.putString("screen_name", "Sub_Category " + subCategoriesEntities[position].name)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle)

    }

    fun getSubCategorias(categoriaId : String) {
        presenter.loadSubCategorias(categoriaId)
    }



    fun getSubSubCategorias(subCategoriaId :String) {
        presenter.loadSubSubCategorias(subCategoriaId)
    }

    // Reports clicks on each attached child view to the listener with its adapter position.
    fun addOnItemClickListener( recyclerView: RecyclerView,  listener: OnItemClickListener) {
       // The click listener is set each time a child is attached, so rows created or recycled
       // later also respond; each call adds another attach listener to the RecyclerView.
       recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
           override fun onChildViewAttachedToWindow(view: View) {
               view.setOnClickListener {
                   val holder = recyclerView.getChildViewHolder(view)
                   // adapterPosition is read at click time, not at attach time, because recycled
                   // views are rebound to other rows; it can be RecyclerView.NO_POSITION (-1)
                   // while the adapter is updating, and then the tap is ignored.
                   val position = holder.adapterPosition

                   if (position != RecyclerView.NO_POSITION)
                       listener.onItemClicked(position, view)
               }
           }

           // Nothing is removed on detach; the next attach sets a new click listener, which
           // replaces the earlier one.
           override fun onChildViewDetachedFromWindow(view: View) {

           }
       })
   }


    @Throws(JSONException::class)
    override fun showSubSubCategorias(){
        // Removes the first-level tap handling before the list switches to sub-subcategories, so
        // taps now open product lists instead of loading another level.
        rv_subcategorias?.clearOnChildAttachStateChangeListeners()
        adapterSubSubCategory = SubCategoriesAdapter(this@Subcategories, subSubCategoriesEntities)
        rv_subcategorias?.setAdapter(adapterSubSubCategory)

        val layoutManager = GridLayoutManager(this@Subcategories, 1, GridLayoutManager.VERTICAL, false)
        rv_subcategorias?.setLayoutManager(layoutManager)

        rv_subcategorias?.let {
            addOnItemClickListener(it, object : OnItemClickListener {
            override fun onItemClicked(newPosition: Int, view: View) {
                FilterService.bannerClk = false
                FilterService.categoClk = true
               // newPosition indexes subSubCategoriesEntities; the FilterService flags are set
               // before NeurologiaActivity starts, marking the visit as coming from a category,
               // not from a banner.
               val intent = Intent(this@Subcategories, NeurologiaActivity::class.java)
                intent.putExtra("_id" , subSubCategoriesEntities[newPosition]._id)
                intent.putExtra("BannerId", "")
                intent.putExtra("name", subSubCategoriesEntities[newPosition].name)
                startActivity(intent)
            }
        })
        }
        // The title uses dataSubCategoriaName, which loadAdapterSubCatego sets before the
        // sub-subcategories are requested.
        progressDialog = ProgressDialog(this@Subcategories)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("Cargando productos de la subcategoría " + dataSubCategoriaName + " ")
        progressDialog!!.show()

        // Starts the new selection from page 1 with the current limitProducts, and allows paging
        // again.
        paginationProducts = 1
        thereAreMoreProductsAvailable = true
        // Requests the first page for the selected subcategory with the current page size.
        presenter.getsSubSubCategory(limitProducts,paginationProducts)

    }

    /**
     * These three overrides give the presenter access to dataSourceProductos through the view
     * interface; index must be in 0 until dataSourceProductosSize(), or ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    override fun dataSourceProductosSize(): Int {
        return dataSourceProductos.size
    }

    override fun getProductFromDataSource(index: Int): Product {
        return dataSourceProductos.get(index)
    }

    override fun addProductToDataSource(product: Product) {
        dataSourceProductos.add(product)
    }


    override fun getCartCounter() {
   presenter.getsCartCounter()
    }

    /**
     * The grid adapter is built once, with two columns and favorites hidden; every call points it
     * at the current list and redraws all rows.
     */
    override fun loadAdapter() {
        this.dataSource =dataSourceProductos
        if (adapter == null) {
            adapter = ProductsRecyclerAdapter(this, false, this.dataSource)
            adapter!!.hideFavorite = true
            adapter!!.listener = this
            findViewById<RecyclerView>(R.id.productsSubcategoRecyclerView)?.setAdapter(adapter)
            val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.productsSubcategoRecyclerView).setLayoutManager(layoutManager) }

        adapter!!.dataSource = dataSource
        adapter!!.notifyDataSetChanged()
    }

    fun calculate() {
        presenter.getCalculate()
    }

    /**
     * Resets paging, including the page size back to 50, then reloads page 1.
     */
    fun refreshProducts() {
        dataSourceProductos.clear()
        paginationProducts = 1
        limitProducts = 50
        thereAreMoreProductsAvailable = true
        getProducts()
        calculate()
    }

    /**
     * Shows a loading dialog and requests page paginationProducts with limitProducts items;
     * products go to dataSourceProductos.
     */
    fun getProducts() {
        val category = Category().apply {
            _id = "${intent.getStringExtra("_id")}"
        }
        progressDialog = ProgressDialog(this@Subcategories)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("Cargando productos")
        progressDialog!!.show()

        presenter.loadProducts(limitProducts,paginationProducts)

    }
    /**
     * Logs the product nested under "items" with the currency set to MXN; addCartAnalytics builds
     * the same shape for "add_to_cart".
     */
    fun removeCartAnalytics(id: String, name: String, price: Float) {
        val items = Bundle()
        items.putString("item_id", id)
        items.putString("item_name", name)
        items.putFloat("price", price)
        val bundle = Bundle()
        bundle.putString("currency", "MXN")
        bundle.putBundle("items", items)
        analytics.logEvent("remove_from_cart", bundle)
    }

    fun addCartAnalytics(id: String, name: String, price: Float) {
        val items = Bundle()
        items.putString("item_id", id)
        items.putString("item_name", name)
        items.putFloat("price", price)
        val bundle = Bundle()
        bundle.putString("currency", "MXN")
        bundle.putBundle("items", items)
        analytics.logEvent("add_to_cart", bundle)
    }

    /**
     * The dialog appears only when showAddItemMessages was set by the caller; the request goes to
     * the presenter either way.
     */
    fun addItem(quantity: Int, sku: String) {
        if (showAddItemMessages) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setTitle("Agregando a carrito")
            progressDialog!!.show()
        }
        presenter.searchItemAdd(quantity, sku)
    }

    fun removeItem(quantity: Int, sku: String) {
        if (showRemoveItemMessages) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setTitle("Quitando de carrito")
            progressDialog!!.show()
        }
        presenter.searchItemDelete(quantity, sku)
    }

    /**
     * Always shows a dialog, because replacing a quantity does not check either message flag.
     */
    fun replaceProductQuantity(quantity: Int, sku: String) {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("Actualizando carrito")
        progressDialog!!.show()
        presenter.searchItemReplace(quantity, sku)
    }

    /**
     * Logs "select_item" and opens the product detail by SKU; "from_offer" carries the offer type,
     * or an empty string when the product has no offer. productClicked does the same.
     */
    override fun revProductPressed(product: Product) {
        val bundle = Bundle()
        bundle.putString("item_list_name", "Categories_Products")
        bundle.putString("item_id", "" + product._id)
        bundle.putString("item_name", "" + product.descripcion)
        analytics.logEvent("select_item", bundle)

        val productDetailIntent = Intent(this@Subcategories, ProductDetailActivity::class.java)
        productDetailIntent.putExtra("no_sap", product.articuloSKU)
        if (product.offer == null) productDetailIntent.putExtra("from_offer", "") else productDetailIntent.putExtra(
            "from_offer",
            product.offer!!.type
        )
        startActivity(productDetailIntent)
    }

    override fun productClicked(product: Product) {
        val bundle = Bundle()
        bundle.putString("item_list_name", "Categories_Products")
        bundle.putString("item_id", "" + product._id)
        bundle.putString("item_name", "" + product.descripcion)
        analytics.logEvent("select_item", bundle)
        val productDetailIntent = Intent(this@Subcategories, ProductDetailActivity::class.java)
        productDetailIntent.putExtra("no_sap", product.articuloSKU)
        if (product.offer == null) productDetailIntent.putExtra("from_offer", "") else productDetailIntent.putExtra(
            "from_offer",
            product.offer!!.type
        )
        startActivity(productDetailIntent)
    }

    /**
     * The minus and plus buttons store the product in the shared AddToCart object, then change the
     * cart by one unit without a dialog.
     */
    override fun minusPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        showRemoveItemMessages = false
        removeItem(1, product.articuloSKU)
    }

    override fun plusPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        showAddItemMessages = false
        addItem(1, product.articuloSKU)
    }

    /**
     * Adds one unit like plusPressed, but with the "Agregando a carrito" dialog shown.
     */
    override fun addProductPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        showAddItemMessages = true
        addItem(1, product.articuloSKU)
    }

    /**
     * Sends the target quantity for the product's SKU to the presenter behind a dialog.
     */
    override fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int) {
        replaceProductQuantity(quantity, producto.articuloSKU)
    }

    /**
     * Removes the given quantity, with a dialog, after recording the product in AddToCart.
     */
    override fun deletePressed(producto: Product, quantity: Int) {
        AddToCart.id = producto.articuloSKU
        AddToCart.nombre = producto.descripcion
        AddToCart.precio = producto.precioMB
        showRemoveItemMessages = true
        removeItem(quantity, producto.articuloSKU)
    }

    /**
     * Requests the next page only when more products remain and no page is loading; for example,
     * page 1 becomes page 2, and further bottom events are ignored until loadingProducts runs.
     */
    override fun onBottomReached() {
        if (thereAreMoreProductsAvailable && !isLoadingMoreProducts) {
            isLoadingMoreProducts = true
            paginationProducts++
            getProducts()
        }
    }

    /**
     * clearSubCategories and onSubCategoriasLoaded work as a pair: loading appends, so the list
     * must be cleared first to avoid duplicate rows.
     */
    override fun clearSubCategories() {
        subCategoriesEntities.clear()
    }

    override fun onSubCategoriasLoaded(subcategoria: ArrayList<Category>) {
        subCategoriesEntities.addAll(subcategoria)
    }

    override fun notifyDataChanged() {
        adapterSubCategory?.notifyDataSetChanged()
    }

    /**
     * Appends like onSubCategoriasLoaded, so clearSubSubCategories must come first.
     */
    override fun onSubSubCategoriesLoaded(subSubCategories: ArrayList<Category>) {
        subSubCategoriesEntities.addAll(subSubCategories)
    }

    override fun clearSubSubCategories() {
        subSubCategoriesEntities.clear()
    }

    /**
     * Entry point for the presenter to switch the list to sub-subcategories and start their
     * product load.
     */
    @Throws(JSONException::class)
    override fun showSubSubCategory() {
        showSubSubCategorias()
    }

    override fun notifySubSubCategoriesDataChanged() {
        adapterSubSubCategory?.notifyDataSetChanged()
    }

    /**
     * Opens NeurologiaActivity for the first-level subcategory saved by loadAdapterSubCatego, with
     * the same FilterService flags as a sub-subcategory tap.
     */
    override fun navigateToNeurologiaActivity() {
        FilterService.bannerClk = false
        FilterService.categoClk = true
        val intent = Intent(this@Subcategories, NeurologiaActivity::class.java)
        intent.putExtra("_id" , dataSubCategoriaId)
        intent.putExtra("BannerId", "")
        intent.putExtra("name", dataSubCategoriaName)
        startActivity(intent)
    }

    /**
     * Gets its own analytics instance and logs the item fields directly in the event bundle,
     * without the currency or the nested "items" used by addCartAnalytics.
     */
    override fun addTrackCartAnalytics(id: String, nombre: String, precio: Float) {
        val analytics = Firebase.analytics
        val items = Bundle()
        items.putString("item_id", id)
        items.putString("item_name", nombre)
        items.putFloat("price", precio)
        analytics.logEvent("add_to_cart", items)
    }

    override fun removeTrackCartAnalytics(id: String, nombre: String, precio: Float) {
        val analytics = Firebase.analytics
        val items = Bundle()
        items.putString("item_id", id)
        items.putString("item_name", nombre)
        items.putFloat("price", precio)
        analytics.logEvent("remove_from_cart", items)
    }

    /**
     * Writes the count to the toolbar badge if the view exists in this layout.
     */
    override fun updateCartCounter(pieces: Int) {
        findViewById<TextView>(R.id.cartTV)?.let { it.text = pieces.toString() }
    }



    override fun onErrorGeneral(message: String) {
       showSnackBarError("Error: " + message)
    }

    /**
     * Closes the progress dialog held now; does nothing when none has been created.
     */
    override fun dialog() {
   progressDialog?.dismiss()
    }

    override fun snackBarInfo(message: String) {
        showSnackBarInfo(message)
    }

    /**
     * Clears the page-loading flag so the next onBottomReached can request another page.
     */
    override fun loadingProducts(){
        isLoadingMoreProducts = false
    }
    /**
     * Stops further paging until refreshProducts, a filter reload in onResume or
     * showSubSubCategorias sets the flag back to true.
     */
    override fun moreProductsAvailable() {
        thereAreMoreProductsAvailable = false
    }

    override fun getOnLimitProducts(): Int {
        return limitProducts
    }

    /**
     * Changes the page size used by later product requests; refreshProducts sets it back to 50.
     */
    override fun setOnLimitProduct(limitProducts: Int) {
        this.limitProducts = limitProducts
    }

}
