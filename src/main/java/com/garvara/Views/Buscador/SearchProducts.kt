/*
 * Runs the product search screen: it suggests matches from a local dictionary as the user types,
 * and it runs a paged server search when the user submits. Typed text is cleaned into pure_text,
 * and after a 300 ms pause performPredictive matches it against User.dicc_master_clean and fills
 * the suggestion list. Enter or the search button sets word and calls viewProducts, which resets
 * paging and requests page 1; onBottomReached then requests later pages. Scanning, quick add and
 * the per-product buttons send cart requests. Each request type has its own NetworkManager, and
 * networkManagerFinishWithResult tells the replies apart by which manager sent them. Shared state
 * lives in FilterService, AddToCart, CartService and User.
 */
package com.garvara.Views.Buscador

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garvara.Adapters.CandidatesAdapter
import com.garvara.Adapters.CandidatesListener
import com.garvara.Adapters.ProductsRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Cart
import com.garvara.Models.Category
import com.garvara.Models.Product
import com.garvara.Models.ProductPredictive
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Utilities.LogUtility
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.mvp.Buscador.SearchAdapter.SearchAdapter
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

import java.text.Normalizer
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_search_products.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as the listener for the network managers, the product grid and the "did you mean"
 * candidate list, so every callback in this class comes back to the same instance.
 */
class SearchProducts : BaseActivity(), NetworkManagerListener, ProductsRecyclerAdapter.ProductsListener, CandidatesListener {

  /**
   * Each request type has its own NetworkManager, so the reply handlers can tell requests apart by
   * comparing the manager reference. A reply handled by the wrong branch would parse the wrong
   * JSON shape.
   */
  var networkManagerProducts: NetworkManager? = null
  var networkManagerAddItem: NetworkManager? = null
  var networkManagerRemoveItem: NetworkManager? = null
  var networkManagerReplaceQuantityCart: NetworkManager? = null
  var networkManagerCartCounter: NetworkManager? = null
  var networkManagerProduct: NetworkManager? = null
  var networkManagerCalculate: NetworkManager? = null

  private lateinit var  analytics: FirebaseAnalytics

  // Adapters
  var adapter: ProductsRecyclerAdapter? = null
  /**
   * Rebound in loadAdapter to the same list object as dataSourceProductos. After that, the grid
   * adapter and the paging code share one list.
   */
  var dataSource: ArrayList<Product> = arrayListOf()
  /**
   * Holds the accumulated server results across pages. It is cleared only by refreshProducts, and
   * onResponseNetworkManagerProducts appends to it without adding duplicates.
   */
  var dataSourceProductos: ArrayList<Product> = arrayListOf()

  var candidatesAdapter:CandidatesAdapter? = null
  /**
   * The same list object is passed to every CandidatesAdapter built in loadCandidAdapter. Clearing
   * or filling it here changes what the current adapter shows once it is notified.
   */
  var candidatesDataSource:ArrayList<String> = arrayListOf()

  //Spinner
  var progressDialog:ProgressDialog? = null

  /**
   * Paging state. paginationProducts is the 1-based page sent as "page", and limitProducts is the
   * page size. thereAreMoreProductsAvailable becomes false when a page returns fewer than
   * limitProducts items. isLoadingMoreProducts blocks a second page request while one is in
   * flight.
   */
  var paginationProducts: Int = 1
  var limitProducts: Int = 50
  var thereAreMoreProductsAvailable: Boolean = true
  var isLoadingMoreProducts: Boolean = false
  /**
   * When false, addItem and removeItem send their request without a progress dialog. The plus and
   * minus buttons clear these flags; the add and delete buttons set them.
   */
  var showAddItemMessages: Boolean = false
  var showRemoveItemMessages: Boolean = false
  /**
   * Local copies of the sort flags. The sort dialog reads them from FilterService each time it
   * opens, only to pre-check the matching radio button.
   */
  var azRbtn: Boolean = true
  var zaRbtn: Boolean = false
  var menorRbtn: Boolean = false
  var mayorRbtn: Boolean = false
  var exisRbtn: Boolean = false
  /**
   * The search term sent as "word" in getProducts. It is set on submit or by picking a candidate,
   * and is separate from the live pure_text used for suggestions.
   */
  var word: String = ""

  /**
   * Chooses what a barcode lookup reply does. When true, the product is added to the cart with the
   * quantity in cantidadBarras; when false, its detail screen opens. getProductBySKU and the error
   * handler set it back to false.
   */
  var fromScannView = false
  var cantidadBarras = ""

  var items_search_predictive: ArrayList<JSONObject>? = null
  /**
   * The same list object is handed to adapterSearch. The text watcher clears it and
   * performPredictive refills it, so the adapter must be notified after each refill.
   */
  var dataSourcePredictivo:ArrayList<ProductPredictive> = arrayListOf()
  var adapterSearch:SearchAdapter? = null

  /**
   * The latest cleaned input. It is written on every text change and read later by
   * performPredictive, so the debounced run always uses the newest text.
   */
  var pure_text: String = ""

  /**
   * Created on the main thread during construction. Posted runnables therefore run on the main
   * thread and may touch views. It is used only to debounce predictive searches.
   */
  val handler = Handler()

  /**
   * The order matters. loadVars creates the network managers before loadViews calls
   * getCartCounter, and the suggestion adapter is attached before the text watcher can start
   * filling its list.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_search_products)

    analytics = Firebase.analytics
    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
      param(FirebaseAnalytics.Param.SCREEN_NAME, "Search")
    }

    loadVars()
    loadViews()
    loadAdapterPredic()
    loadListeners()

    FilterService.word = ""
  }

  /**
   * parseActivityResult returns null for results that are not from the scanner, and those go to
   * super. A scan with null contents, such as a cancelled scan, is ignored. A scanned code is
   * looked up by barcode, and fromScannView, normally false here, makes the reply open the product
   * detail.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val scanResult: IntentResult? = IntentIntegrator.parseActivityResult(requestCode,resultCode,data)
    if (scanResult!= null){
      if (scanResult.contents!=null ){
        getProductByBarCode("${scanResult.contents}")
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * The cart count is fetched again on every return to this screen. The list is reloaded only when
   * FilterService holds an applied filter tagged "SUBCATEGORIES", the same fromView value this
   * screen passes when it opens the filter screen.
   */
  override fun onResume() {
    super.onResume()

    getCartCounter()

    if(FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
      refreshProducts()
    }
  }

   /**
    * Resets the shared FilterService to sort code 5 with empty laboratory and form ids and no
    * applied filter. getProducts then sends empty filter values until a filter is applied. It also
    * creates the seven managers, each with this activity as listener.
    */
   fun loadVars () {
     FilterService.productsSort(5)
     FilterService.laboratoryId = ""
     FilterService.pharmaceuticalFormId = ""
     FilterService.applyFilter = false

    networkManagerCalculate = NetworkManager(this, this).apply {
      listener = this@SearchProducts
    }

    networkManagerProducts = NetworkManager(this, this).apply {
      listener = this@SearchProducts
    }

    networkManagerAddItem = NetworkManager(this, this).apply {
      listener = this@SearchProducts
    }

    networkManagerRemoveItem = NetworkManager(this, this).apply {
      listener = this@SearchProducts
    }

    networkManagerReplaceQuantityCart = NetworkManager(this, this).apply {
      listener = this@SearchProducts
    }

    networkManagerCartCounter = NetworkManager(this,this).apply {
      listener = this@SearchProducts
    }

    networkManagerProduct = NetworkManager(this,this).apply {
      listener = this@SearchProducts
    }
  }

  /**
   * Shows the editable search field in place of the header image and the other search field, opens
   * the keyboard on it, and requests the cart badge count.
   */
  fun loadViews() {
    leftNavImage?.visibility = View.INVISIBLE
    nav_header_image.visibility = View.GONE
    editBusca.visibility = View.GONE
    editBuscador.visibility = View.VISIBLE

    showKeyboard(editBuscador,this@SearchProducts)
    getCartCounter()
  }

  /**
   * Attaches the suggestion adapter as a single-column vertical grid over dataSourcePredictivo.
   * The list is empty at this point, so the first notify draws nothing.
   */
  fun loadAdapterPredic() {
    adapterSearch = SearchAdapter(this@SearchProducts, dataSourcePredictivo)
    predictivoReyclerView?.adapter = adapterSearch
    val layoutManager = GridLayoutManager(this@SearchProducts, 1, GridLayoutManager.VERTICAL, false)
    predictivoReyclerView.layoutManager = layoutManager

    adapterSearch?.dataSource = dataSourcePredictivo

    adapterSearch?.notifyDataSetChanged()
  }

  fun loadListeners() {

    // Only the key-down of Enter starts a search, so the matching key-up does not submit a second
    // time. Returning true consumes Enter, so the field does not also handle the key.
    editBuscador.setOnKeyListener(object : View.OnKeyListener {
      override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // If the event is a key-down event on the "enter" button
        if (event.action  == KeyEvent.ACTION_DOWN &&
          keyCode == KeyEvent.KEYCODE_ENTER) {

          analytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
            param(FirebaseAnalytics.Param.SEARCH_TERM, editBuscador.text.toString())
          }

          FilterService.word = editBuscador.text.toString()
          word = editBuscador.text.toString()
          hideSoftKeyboard(editBuscador,this@SearchProducts)
          viewProducts()
          return true
        }
        return false
      }
    })

    // Each keystroke cancels any pending predictive run and, when the cleaned text has at least
    // two characters, schedules a new one 300 ms later. Only a pause in typing runs the dictionary
    // scan.
    editBuscador.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // Punctuation is removed before the length check below. For example, "a-" cleans to "a"
        // (length 1) and shows the help text instead of suggestions.
        pure_text = _clean_word(s.toString())
        LogUtility.log("---- ---- " + pure_text)

        // Passing null removes every pending callback and message on this handler, which cancels
        // the previous scheduled performPredictive.
        handler.removeCallbacksAndMessages(null)
        if (pure_text.length >= 2) {
          // The list is cleared at once, but the adapter is not notified until performPredictive
          // runs. Until then the view may still show the old rows.
          dataSourcePredictivo.clear()

          handler.postDelayed({ performPredictive() }, 300)

          predictivoReyclerView.visibility = View.VISIBLE
          buscandoTxt.text = "Buscando productos..."
          buscandoTxt.textSize = 18F
          buscandoTxt.textAlignment = View.TEXT_ALIGNMENT_CENTER

          viewScanBarcode.visibility = View.VISIBLE
          viewProducts.visibility = View.GONE
          busquedaBtns.visibility = View.GONE

        } else {
          // Under two cleaned characters, the hint and the search buttons come back, and the
          // suggestion list is hidden.
          buscandoTxt.text = "Buscar por el nombre del producto, descripción, \nsku o código de barras."
          buscandoTxt.textSize = 14F
          buscandoTxt.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

          viewScanBarcode.visibility = View.VISIBLE
          viewProducts.visibility = View.GONE
          busquedaBtns.visibility = View.VISIBLE

          predictivoReyclerView.visibility = View.GONE

        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      // Sets the search button's click handler whenever the field is not empty. The handler reads
      // the field text at click time, not the text at the moment the handler was set.
      override fun afterTextChanged(s: Editable?) {
        if (editBuscador.text.length != 0) {
          searchBtn?.setOnClickListener {

            analytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
              param(FirebaseAnalytics.Param.SEARCH_TERM, editBuscador.text.toString())
            }

            FilterService.word = editBuscador.text.toString()
            word = editBuscador.text.toString()
            hideSoftKeyboard(editBuscador,this@SearchProducts)
            viewProducts()
          }
        }

      }

    })

    // Quick-add dialog. The user types a code and a quantity, and the keyboard moves from the
    // search field to the code field.
    buscaAgrega.setOnClickListener {
      val inflater = View.inflate(this@SearchProducts, R.layout.dialog_agregado_rapido, null)
      val builder = AlertDialog.Builder(this@SearchProducts)
      builder.setView(inflater)

      val dialog = builder.create()
      dialog.show()
      dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
      hideSoftKeyboard(editBuscador,this@SearchProducts)
      showKeyboard(inflater.findViewById(R.id.edit_sku),this@SearchProducts)

      inflater.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn).setOnClickListener {
        dialog.dismiss()
      }

      // The progress dialog shown here is closed by the first network callback, because
      // networkManagerFinishWithResult and the error handler both dismiss it.
      inflater.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {

        progressDialog = ProgressDialog(this).apply {
          setCancelable(false)
        }
        progressDialog?.setTitle("Agregando producto, por favor espere...")
        progressDialog?.show()

        hideSoftKeyboard(inflater.findViewById(R.id.edit_sku),this@SearchProducts)

        // A code of exactly six characters is treated as a no_sap and added to the cart directly.
        // Any other length is treated as a barcode: the quantity is kept in cantidadBarras and
        // fromScannView is set, so the lookup reply adds the found product. For example, "123456"
        // is added at once, while "7501234567890" is looked up first.
        if (inflater.findViewById<EditText>(R.id.edit_sku).text.toString().length == 6) {

          fromScannView = false

          // The quantity is sent exactly as typed, as a string.
          getProductBySKU(inflater.findViewById<EditText>(R.id.edit_sku).text.toString(), inflater.findViewById<EditText>(R.id.edit_cantidad).text.toString())

          AddToCart.id = inflater.findViewById<EditText>(R.id.edit_sku).text.toString()

          dialog.dismiss()

        } else {
          fromScannView = true

          cantidadBarras = inflater.findViewById<EditText>(R.id.edit_cantidad).text.toString()

          getProductByBarCode(inflater.findViewById<EditText>(R.id.edit_sku).text.toString())

          dialog.dismiss()
        }
      }
    }

    // Starts the camera scanner. Its result arrives in onActivityResult.
    buscaCodigo.setOnClickListener {
      IntentIntegrator(this@SearchProducts).initiateScan()
    }

    rightNavView?.setOnClickListener {
      startActivity(Intent(this@SearchProducts, CarritoActivity::class.java))
    }

    // Pull-to-refresh restores the same default sort and clears filters the same way loadVars
    // does, then reloads from page 1.
    productsSearchSwipeRefresh?.setOnRefreshListener {
      FilterService.productsSort(5)
      FilterService.laboratoryId = ""
      FilterService.pharmaceuticalFormId = ""
      FilterService.applyFilter = false
      refreshProducts()
    }

    // Opens the filter screen tagged "SUBCATEGORIES". onResume looks for that tag in FilterService
    // to decide whether to reload.
    btnFiltrarSearch.setOnClickListener {
      val intent = Intent(this@SearchProducts, FiltrarProductoActivity::class.java)
      intent.putExtra("fromView", "SUBCATEGORIES")
      startActivity(intent)
    }

    // Sort dialog. The current FilterService flags pre-check a radio button, and confirming
    // applies a sort code and reloads.
    btnOrdenarSearch.setOnClickListener {
      val inflater = View.inflate(this@SearchProducts, R.layout.dialog_ordenar_produ, null)
      val builder = android.app.AlertDialog.Builder(this@SearchProducts)
      builder.setView(inflater)

      val dialog = builder.create()
      dialog.show()
      dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

      mayorRbtn = FilterService.mayorRbtn
      menorRbtn = FilterService.menorRbtn
      azRbtn = FilterService.azRbtn
      zaRbtn = FilterService.zaRbtn
      exisRbtn = FilterService.exisRbtn

      inflater.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn).setOnClickListener {
        dialog.dismiss()
      }

      // The boxes are checked before the change listener below is attached, so the pre-check does
      // not fire that listener.
      if(mayorRbtn) {
        inflater.findViewById<RadioButton>(R.id.mayorRBTN)?.isChecked = true
      }

      if(menorRbtn) {
        inflater.findViewById<RadioButton>(R.id.menorRBTN)?.isChecked = true
      }

      if(azRbtn) {
        inflater.findViewById<RadioButton>(R.id.azRBTN)?.isChecked = true
      }

      if(zaRbtn) {
        inflater.findViewById<RadioButton>(R.id.zaRBTN)?.isChecked = true
      }

      if(exisRbtn) {
        inflater.findViewById<RadioButton>(R.id.exisRBTN)?.isChecked = true
      }

      // Each selection change replaces the confirm button's click handler. The last selection
      // decides the code: mayorRBTN gives 1, menorRBTN 2, azRBTN 3, zaRBTN 4, exisRBTN 5. Until a
      // selection changes, the confirm button has no handler in this dialog.
      inflater.findViewById<RadioGroup>(R.id.radioBtnGroupOrder)?.setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
        if (i == R.id.mayorRBTN) {

          inflater.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
            FilterService.productsSort(1)
            refreshProducts()
            dialog.dismiss()
          }
        }

        if (i == R.id.menorRBTN) {
          inflater.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
            FilterService.productsSort(2)
            refreshProducts()
            dialog.dismiss()
          }

        }

        if (i == R.id.azRBTN) {

          inflater.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
            FilterService.productsSort(3)
            refreshProducts()
            dialog.dismiss()
          }
        }

        if (i == R.id.zaRBTN) {

          inflater.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
            FilterService.productsSort(4)
            refreshProducts()
            dialog.dismiss()
          }
        }

        if (i == R.id.exisRBTN) {

          inflater.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
            FilterService.productsSort(5)
            refreshProducts()
            dialog.dismiss()
          }
        }
      }

    }
  }

  /**
   * Requests the cart total and piece count for the current company, branch and user.
   * onResponseNetworkManagerCartCounter writes the pieces to the badge and to CartService.
   */
  fun getCartCounter() {
    val urlGetCatTotalPieces = NetworkManager.urlCartTotalAndPieces + "?razonSocialId=${User.razonSocial._id}&sucursalId=${User.branchOffice._id}&userId=${User._id}"
    networkManagerCartCounter?.dispatcherGETService(urlGetCatTotalPieces)
  }

  /**
   * Starts a fresh search for word. The candidate adapter is rebuilt over the list that
   * refreshProducts just cleared, so the reply fills it.
   */
  fun viewProducts() {
    refreshProducts()
    loadCandidAdapter()

    quisisteDecirViewSearch?.visibility = View.VISIBLE
    viewProducts?.visibility = View.VISIBLE
    viewScanBarcode?.visibility = View.GONE
  }

  fun setCounterResults(counter:String) {
    cantProduCatSearch.text = counter
  }

  /**
   * Fetches the current cart. The reply replaces CartService.cart.products and rebinds the product
   * grid.
   */
  fun calculate() {
    val getCartUrl = NetworkManager.urlGetCart + "?razonSocialId=${User.razonSocial._id}&sucursalId=${User.branchOffice._id}"
    networkManagerCalculate?.dispatcherGETService(getCartUrl)
  }

  /**
   * Returns paging to page 1 with 50 per page and clears the product and candidate lists. The
   * product request and the cart request then go out together, each on its own manager, and may
   * finish in either order.
   */
  fun refreshProducts() {
    dataSourceProductos.clear()
    candidatesDataSource.clear()
    paginationProducts = 1
    limitProducts = 50
    thereAreMoreProductsAvailable = true
    getProducts()
    calculate()
  }

  /**
   * The adapter is created once, as a two-column grid with favorites hidden. Later calls only
   * rebind it to the shared list and notify it, so scroll position and the listener are kept.
   */
  fun loadAdapter() {
    dataSource = dataSourceProductos
    if (adapter == null) {
      adapter = ProductsRecyclerAdapter(this@SearchProducts, false, dataSource).apply {
        hideFavorite = true
      }
      adapter?.listener = this@SearchProducts
      productsSearchRecyclerView?.adapter = adapter
      val layoutManager = GridLayoutManager(this@SearchProducts, 2, GridLayoutManager.VERTICAL, false)
      productsSearchRecyclerView.layoutManager = layoutManager
    }
    adapter?.dataSource = dataSource
    adapter?.notifyDataSetChanged()
  }

  /**
   * The result counter shows "0" until the reply's total arrives. Each call opens a new blocking
   * progress dialog, which the reply or the error handler closes.
   */
  fun getProducts() {
    setCounterResults("0")

    progressDialog = ProgressDialog(this).apply {
      setCancelable(false)
    }
    progressDialog?.setTitle("Cargando productos")
    progressDialog?.show()

    val category = Category()
    category._id = "${intent.getStringExtra("_id")}"

    val parameters = JSONObject()

    // The filter ids are sent only while a "SUBCATEGORIES" filter is applied. Otherwise both are
    // sent as empty strings, so a stale id in FilterService is not used.
    if(FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
      parameters.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
      parameters.put("laboratorio", FilterService.laboratoryId)
    } else {
      parameters.put("pharmaceuticalFormId", "")
      parameters.put("laboratorio", "")
    }

    parameters.put("innerBranchId", User.branchOffice.innerBranchId)
    parameters.put("razonSocialId", User.razonSocial._id)
    parameters.put("existencia", FilterService.exisRbtn)
    parameters.put("sort", FilterService.sort)
    parameters.put("fieldSort", FilterService.fieldSort)
    // limit and page pick the slice of results. For example, page 3 with limit 50 asks for results
    // 101 to 150.
    parameters.put("limit", limitProducts)
    parameters.put("page", paginationProducts)
    parameters.put("sucursalId", User.branchOffice._id)
    parameters.put("word", word)
    networkManagerProducts?.dispatcherService(NetworkManager.urlProductos, parameters)
  }

  /**
   * Builds a new horizontal single-row adapter each time, over the shared candidatesDataSource.
   */
  fun loadCandidAdapter() {
    candidatesAdapter = CandidatesAdapter(this@SearchProducts, candidatesDataSource).apply {
      listener = this@SearchProducts
    }
    candidatosSearchRecyclerView?.adapter = candidatesAdapter
    val layoutManager = GridLayoutManager(this@SearchProducts, 1, GridLayoutManager.HORIZONTAL, false)
    candidatosSearchRecyclerView?.layoutManager = layoutManager
  }

  /**
   * Focus is requested first so the toggled keyboard attaches to this field. SHOW_FORCED toggles
   * the keyboard instead of only showing it.
   */
  fun showKeyboard(mEtSearch: EditText, context: Context) {
    mEtSearch.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
  }

  /**
   * Focus is cleared first, and the field's window token tells the input manager which window's
   * keyboard to close.
   */
  fun hideSoftKeyboard(
    mEtSearch: EditText,
    context: Context
  ) {
    mEtSearch.clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(mEtSearch.windowToken, 0)
  }

  /**
   * The reply goes to networkManagerProduct and is handled by
   * onResponseNetworkManagerProductByCodebar, where fromScannView decides between opening the
   * detail and adding to the cart. The branch is sent as the inner branch id.
   */
  fun getProductByBarCode(code: String) {
    val parameters = JSONObject()
    parameters.put("branchId", User.branchOffice.innerBranchId)
    parameters.put("razonSocialId", User.razonSocial._id)
    parameters.put("codigoBarras", code)
    networkManagerProduct?.dispatcherService(NetworkManager.urlProductByInnerbranchIdAndBarCode, parameters)
  }

  /**
   * Sent on the add-item manager, so the reply is handled as a normal add to cart, including the
   * analytics and cart refresh. Resetting fromScannView means a later scan opens the detail screen
   * again.
   */
  fun getProductBySKU(sku:String, cantidad:String) {
    fromScannView = false
    val parameterQuantity = JSONObject()
    parameterQuantity.put("no_sap", sku)
    parameterQuantity.put("innerBranchId", User.branchOffice.innerBranchId)
    parameterQuantity.put("userId", User._id)
    parameterQuantity.put("razonSocialId", User.razonSocial._id)
    parameterQuantity.put("sucursalId", User.branchOffice._id)
    parameterQuantity.put("quantity", cantidad)
    networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, parameterQuantity)
  }

  /**
   * Logs a single-item add-to-cart event in MXN. onResponseNetworkManagerAddItem calls it with the
   * values stored in AddToCart before the request.
   */
  fun addCartAnalytics(id:String,name:String,price:Float) {
    val bundle = Bundle()
    bundle.putString("item_id", id)
    bundle.putString("item_name", name)
    bundle.putFloat("price", price)
    analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
      param(FirebaseAnalytics.Param.CURRENCY, "MXN")
      param(FirebaseAnalytics.Param.ITEMS, bundle)
    }
  }

  //Buscadores

  // --- --
  // --- -- Depura el texto ingresado
  // --- --
  fun _clean_word(word:String):String {
    var word_concat = word
    // Removes slash, underscore, hyphen, percent, space, asterisk and parentheses, then
    // lowercases, then strips accents. For example, "Ácido (Fólico) 5-MG" becomes
    // "acidofolico5mg". The result has no spaces, which matches the joined form the dictionary
    // substring search compares against.
    word_concat = word_concat.filterNot { it in "/_-% *()" }
    var word_clean:String = word_concat.lowercase()
    word_clean = word_clean.unaccent()

    return word_clean
  }


  // --- --
  // --- -- Detecta no sap, codigo de barras, descripciones y sales que coinciden con el texto
  // --- --
  fun performPredictive() {
    // Called from the handler 300 ms after typing stops. It singularizes the cleaned text, scans
    // the dictionary through _predictive, and fills dataSourcePredictivo from the groups it
    // returns. The groups arrive ordered by how many matches each found.
    var clean_predictive_text = _set_singular(pure_text)
    LogUtility.log("Buscando: " + clean_predictive_text)

    items_search_predictive = arrayListOf()

    var items:ArrayList<String> = arrayListOf()
    val file:JSONArray = _predictive(clean_predictive_text)

    LogUtility.log( file.toString(1))

    //- Re-establece
    buscandoTxt.text = "Buscar por el nombre del producto, descripción, \nsku o código de barras."
    buscandoTxt.textSize = 14F
    buscandoTxt.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

    // A JSON error is logged and stops the loop. Rows added before the error stay in the list, but
    // the adapter is not notified of them.
    try {

      for (i in 0 until file.length()) {
        val item = file.getJSONObject(i)
        val key = item.getString("type")
        val words = item.getJSONArray("words")

        if (words.length() > 0) {
          for (z in 0 until (words.length())){
            val word = words.getJSONObject(z)
            val item_value = word.optString("item")


            // A match is skipped when its own "item" text is already in items. Description matches
            // add that same text to items, while the barcode, sales and no_sap groups add the
            // product's item name from full_item.
            if(!items.contains(item_value)) {
              items_search_predictive?.add(word)

              when (key) {
                "no_sap" -> {
                  val no_sap = word.getJSONObject("full_item").getJSONObject("producto").getString("item")
                  items.add(no_sap)
                  dataSourcePredictivo.add(ProductPredictive(word))
                }
                "codigo_barras" -> {
                  val no_sap = word.getJSONObject("full_item").getJSONObject("producto").getString("item")
                  items.add(no_sap)
                  dataSourcePredictivo.add(ProductPredictive(word))
                }
                "descripciones" -> {
                  items.add(item_value)
                  dataSourcePredictivo.add(ProductPredictive(word))
                }
                "sales" -> {
                  val no_sap = word.getJSONObject("full_item").getJSONObject("producto").getString("item")
                  items.add(no_sap)
                  dataSourcePredictivo.add(ProductPredictive(word))
                }
              }
            }
          }
        }
      }

      adapterSearch?.dataSource = dataSourcePredictivo
      adapterSearch?.notifyDataSetChanged()

      // The no-results text replaces the help text only when no group produced a row.
      if (dataSourcePredictivo.size == 0) {
        LogUtility.log("No se encontraron resultados.")
        buscandoTxt.text = "No se encontraron resultados."
        buscandoTxt.textAlignment = View.TEXT_ALIGNMENT_CENTER
        buscandoTxt.textSize = 18F

      }
    } catch (e: Exception) {
      LogUtility.log("Perform predictive error -> $e")
    }
  }

  // --- --
  // --- -- Singulariza la palabra.
  // --- --
  fun _set_singular(word:String):String{

    var text = word

    // Removes a final 's' only from words of five or more characters whose letter before the 's'
    // is not 'i' or 'u'. For example, "aspirinas" becomes "aspirina", while "virus", "crisis" and
    // "gas" stay unchanged.
    if (text.length >= 5){
      if (text.last() == 's'){
        //- Verifica que no sea una palabra que termine con s y no sea plural t precedido de 'i' o 'u'
        if (text[text.length - 2] != 'i' && text[text.length - 2] != 'u'){
          text = text.substring(0, text.length - 1)
        }
      }
    }
    return text
  }

  // --- --
  // --- -- Detecta concidencias en el diccionario
  // --- --
  fun _predictive(word:String):JSONArray{

    // All four scans run over the same dictionary, User.dicc_master_clean, and each returns an
    // object whose "words" array is sorted by item.
    val concidencias_words_einfo = _detect_is_in_descrip(word, User.dicc_master_clean)
    LogUtility.log(concidencias_words_einfo.toString(1))

    val coincidencias_sales_einfo = _detect_is_in_sales(word, User.dicc_master_clean)
    LogUtility.log(coincidencias_sales_einfo.toString(1))

    val concidencias_no_sap = _detect_is_in_no_sap(word, User.dicc_master_clean)
    LogUtility.log(concidencias_no_sap.toString(1))

    val concidencias_barcode_einfo = _detect_is_in_bar_code(word, User.dicc_master_clean)
    LogUtility.log(concidencias_barcode_einfo.toString(1))

    val response_search: ArrayList<JSONObject> = arrayListOf()

    // Each group records its type, its matches, an empty "relacionados" array, its match count and
    // a fixed priority from 1 to 5. Only descripciones also carries "coincidencias". etiquetas is
    // always empty with a count of 0. If building a group throws, the groups after it are missing
    // from the result.
    try{
      response_search.add(JSONObject("{\"type\":\"descripciones\"," +
              "\"words\":" + concidencias_words_einfo.getJSONArray("words") + "," +
              "\"relacionados\":" + JSONArray() + "," +
              "\"coincidencias\" : " +  concidencias_words_einfo.getJSONArray("words") + "," +
              "\"cant_prods_found\" : " +  concidencias_words_einfo.getJSONArray("words").length() + ","+
              "\"priority\" : ${1}}"))

      response_search.add(JSONObject("{\"type\":\"codigo_barras\"," +
              "\"words\":" + concidencias_barcode_einfo.getJSONArray("words") + "," +
              "\"relacionados\":" + JSONArray() + "," +
              "\"cant_prods_found\" : " +  concidencias_barcode_einfo.getJSONArray("words").length() + "," +
              "\"priority\" : ${2}}"))

      response_search.add(JSONObject("{\"type\":\"sales\"," +
              "\"words\":" + coincidencias_sales_einfo.getJSONArray("words") + "," +
              "\"relacionados\":" + JSONArray() + "," +
              "\"cant_prods_found\" : " +  coincidencias_sales_einfo.getJSONArray("words").length() + "," +
              "\"priority\" : ${3}}"))


      response_search.add(JSONObject("{\"type\":\"no_sap\"," +
              "\"words\":" + concidencias_no_sap.getJSONArray("words") + "," +
              "\"relacionados\":" + JSONArray() + "," +
              "\"cant_prods_found\" : " + concidencias_no_sap.getJSONArray("words").length() + "," +
              "\"priority\" : ${4}}"))

      response_search.add(JSONObject("{\"type\":\"etiquetas\"," +
              "\"words\" : " + JSONArray() + "," +
              "\"relacionados\" : " + JSONArray() + "," +
              "\"cant_prods_found\" : " + "" + 0 + "," +
              "\"priority\" : ${5}}"))
    }catch (e:Exception){LogUtility.log("Error _predictive -> $e")}


    // Groups with the most matches come first. Because the sort is stable, groups with equal
    // counts keep the priority order in which they were added.
    return sortJsonArrayListFinal(response_search)
  }

  // --- --
  // --- -- Detecta la coincidencia en Descripción
  // --- --
  fun _detect_is_in_descrip(word:String, _words:JSONArray):JSONObject{
    // Searches each entry's cleaned description for the word, and falls back to the cleaned
    // product name when the description has no match. For example, word "para" in "paracetamol"
    // gives position 0 and letters_found_after_word "cetamol".
    val response_products_searched:ArrayList<JSONObject> = arrayListOf()

    for (i in 0 until  _words.length()){

      val item = _words.getJSONObject(i)
      val descripcion = item.optJSONObject("descripcion")
      // A missing "descripcion" reads as empty text, which never matches, so the item goes to the
      // product fallback.
      val full_item_clean = descripcion?.optString("clean") ?: ""

      val producto:JSONObject? = item.optJSONObject("producto")
      var position_first_coincidence = full_item_clean.indexOf(word)

      // When the description matches but the entry has no "producto", nothing is added and the
      // product-name fallback is not tried.
      if (position_first_coincidence >=0){
        if (producto!=null && descripcion !=null){

        // The values are quoted and escaped before being put into the JSON text, so a quote or
        // backslash in a description or an empty no_sap or bar code does not break the parse.
        response_products_searched.add(JSONObject("{\"order_by\" : " + JSONObject.quote(producto.optString("item")) + "," +
                "\"item\": " + JSONObject.quote(descripcion.optString("item")) + "," +
                "\"item_cleaned\": " + JSONObject.quote(full_item_clean) + "," +
                "\"position_first_coincidence\":" + position_first_coincidence + "," +
                "\"letters_found_after_word\": " + JSONObject.quote(_letter_after_word(full_item_clean, position_first_coincidence + word.length)) + "," +
                "\"searched_word\":" + JSONObject.quote(word) + "," +
                "\"type\":\"descripcion\"," +
                "\"no_sap\":" + JSONObject.quote(item.optString("no_sap")) + "," +
                "\"codigo_barras\":" + JSONObject.quote(item.optString("codigo_barras")) + "," +
                "\"full_item\":" + item + "}"))
        }

      }else{
        // If the entry has no "producto", position_first_coincidence keeps the -1 from the
        // description search, so the check below skips the entry.
        var producto_item_cleaned: String? = null

        if (producto!=null){
          producto_item_cleaned = producto.optString("clean")
        }
        if (producto_item_cleaned!=null){
          position_first_coincidence = producto_item_cleaned.indexOf(word)
        }
        if (position_first_coincidence >=0){
          if (producto!=null){
            response_products_searched.add(JSONObject("{\"order_by\" : " + JSONObject.quote(producto.optString("item")) + "," +
                    "\"item\": " + JSONObject.quote(producto.optString("item")) + "," +
                    "\"item_cleaned\": " + JSONObject.quote(producto_item_cleaned.toString()) + "," +
                    "\"position_first_coincidence\":" + position_first_coincidence + "," +
                    "\"letters_found_after_word\": " + JSONObject.quote(producto_item_cleaned?.let { _letter_after_word(it, position_first_coincidence + word.length) }.toString()) + "," +
                    "\"searched_word\":" + JSONObject.quote(word) + "," +
                    "\"type\":\"descripcion\"," +
                    "\"no_sap\":" + JSONObject.quote(item.optString("no_sap")) + "," +
                    "\"codigo_barras\":" + JSONObject.quote(item.optString("codigo_barras")) + "," +
                    "\"full_item\":" + item + "}"))
          }


        }
      }
    }

    // The matches are sorted by "item" and wrapped as {"words": [...]}, the shape _predictive
    // reads with getJSONArray("words").
    val cadena_final = "{\"words\":" + sortJsonArrayList(response_products_searched)+ "}"
    return JSONObject(cadena_final)
  }

  // --- --
  // --- -- Detecta la coincidencia en Sales
  // --- --
  fun _detect_is_in_sales(word:String, _words:JSONArray):JSONObject{
    // Same matching as the description scan but on "sales.clean", with no fallback. item is the
    // sales text, and every match is still tagged type "descripcion".
    val response_products_searched:ArrayList<JSONObject> = arrayListOf()

    for (i in 0 until _words.length()){
      val item = _words.getJSONObject(i)
      val sales = item.optJSONObject("sales")
      val full_item_clean = sales?.optString("clean") ?: ""

      val producto:JSONObject? = item.optJSONObject("producto")
      val position_first_coincidence = full_item_clean.indexOf(word)

      if (position_first_coincidence >=0){
        if (producto!=null && sales !=null){

          response_products_searched.add(JSONObject("{\"order_by\" : " + JSONObject.quote(producto.optString("item")) + "," +
                  "\"item\": " + JSONObject.quote(sales.optString("item")) + "," +
                  "\"item_cleaned\": " + JSONObject.quote(full_item_clean) + "," +
                  "\"position_first_coincidence\":" + position_first_coincidence + "," +
                  "\"letters_found_after_word\": " + JSONObject.quote(_letter_after_word(full_item_clean, position_first_coincidence + word.length)) + "," +
                  "\"searched_word\":" + JSONObject.quote(word) + "," +
                  "\"type\":\"descripcion\"," +
                  "\"no_sap\":" + JSONObject.quote(item.optString("no_sap")) + "," +
                  "\"codigo_barras\":" + JSONObject.quote(item.optString("codigo_barras")) + "," +
                  "\"full_item\":" + item + "}"))
        }
      }
    }

    // Built like the other scans, with an extra empty "relacionados" array that _predictive does
    // not read.
    val cadena_final = "{\"words\":" + sortJsonArrayList(response_products_searched)
    val relacionados = JSONArray()
    return JSONObject(cadena_final + ",\"relacionados\":" + relacionados + "}")
  }


  // --- --
  // --- -- Detecta el NO_SAP escrito
  // --- --
  fun _detect_is_in_no_sap(word:String, _words:JSONArray):JSONObject{
    // Matches the word as a substring of the raw no_sap, without cleaning. For example, "2345"
    // matches "123456" at position 1. These entries carry no item_cleaned or
    // letters_found_after_word.
    val response_products_searched:ArrayList<JSONObject> = arrayListOf()
    var item:JSONObject
    var no_sap:String
    var producto:JSONObject?

    for (i in 0 until _words.length()){

      item = _words.getJSONObject(i)
      no_sap = item.optString("no_sap")
      producto = item.optJSONObject("producto")
      val position_first_coincidence = no_sap.indexOf(word)

      if (position_first_coincidence >=0){
        if (producto!=null){
          response_products_searched.add(JSONObject("{\"order_by\" : " + JSONObject.quote(producto.optString("item")) + "," +
                  "\"item\": " + JSONObject.quote(no_sap) + "," +
                  "\"position_first_coincidence\":" + position_first_coincidence + "," +
                  "\"searched_word\":" + JSONObject.quote(word) + "," +
                  "\"type\":\"descripcion\"," +
                  "\"no_sap\":" + JSONObject.quote(item.optString("no_sap")) + "," +
                  "\"codigo_barras\":" + JSONObject.quote(item.optString("codigo_barras")) + "," +
                  "\"full_item\":" + item + "}"))
        }
      }
    }
    val cadena_final = "{\"words\":" + sortJsonArrayList(response_products_searched)
    val relacionados = JSONArray()
    return JSONObject(cadena_final + ",\"relacionados\":" + relacionados + "}")
  }

  // --- --
  // --- -- Detecta el Código de Barras
  // --- --

  fun _detect_is_in_bar_code(word: String, _words: JSONArray): JSONObject {
    // Substring match on the raw codigo_barras, built the same way as the no_sap scan, with item
    // set to the barcode itself.
    val response_products_searched: ArrayList<JSONObject> = arrayListOf()
    var item: JSONObject
    var codigo_barras:String
    var producto:JSONObject?
    for (i in 0 until _words.length()) {
      item = _words.getJSONObject(i)
      codigo_barras = item.optString("codigo_barras")
      producto = item.optJSONObject("producto")

      val position_first_coincidence = codigo_barras.indexOf(word)
      if (position_first_coincidence >= 0){
        if (producto!=null){
          response_products_searched.add(
            JSONObject("{\"order_by\" : " + JSONObject.quote(producto.optString("item")) + "," +
                    "\"item\": " + JSONObject.quote(codigo_barras) + "," +
                    "\"position_first_coincidence\":" + position_first_coincidence + "," +
                    "\"searched_word\":" + JSONObject.quote(word) + "," +
                    "\"type\":\"descripcion\"," +
                    "\"no_sap\":" + JSONObject.quote(item.optString("no_sap")) + "," +
                    "\"codigo_barras\":" + JSONObject.quote(item.optString("codigo_barras")) + "," +
                    "\"full_item\":" + item + "}"))
        }
      }
    }

    val cadena_final = "{\"words\":" + sortJsonArrayList(response_products_searched)
    val relacionados = JSONArray()

    return JSONObject(cadena_final + ",\"relacionados\":" + relacionados + "}")
  }

  // --- --
  // --- -- Retorna el texto coincidente despues de la palabra
  // --- --
  fun _letter_after_word(word: String, n_word: Int): String {
    // Callers pass the match position plus the word length, which is never past the end of the
    // text, so a match at the very end returns "".
    val letters_after_word = word.substring(n_word)
    return letters_after_word
  }


  // --- --
  // --- -- JSONArray SORTERS
  // --- --
  // --- -- Sort multiple words
  // --- --
  fun sortJsonArrayList(jsons: ArrayList<JSONObject>): JSONArray {
    // Sorts the given list in place by "item" with String.compareTo, which orders by character
    // code and is case-sensitive, so "Z" sorts before "a". Every scan writes an "item" field, so
    // getString finds one.
    jsons.sortWith { lhs, rhs -> lhs?.getString("item")!!.compareTo(rhs?.getString("item")!!) }
    return JSONArray(jsons)
  }

  // Most products found first
  fun sortJsonArrayListFinal(jsons: ArrayList<JSONObject>): JSONArray {
    // Sorts in descending order of cant_prods_found. For example, counts 3, 0, 7 become 7, 3, 0,
    // and ties keep their original order.
    jsons.sortWith { lhs, rhs ->
      val lhsFound = lhs?.optInt("cant_prods_found")
      val rhsFound = rhs?.optInt("cant_prods_found")
      rhsFound!! - lhsFound!!
    }
    return JSONArray(jsons)
  }


  // --- --
  // --- -- Limpieza de Texto
  // --- --
  private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

  /**
   * NFD splits an accented letter into the base letter plus combining marks, and the regex removes
   * those marks. For example, "ñ" becomes "n" and "é" becomes "e".
   */
  fun CharSequence.unaccent(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(temp, "")
  }

  /**
   * The add request sends the product no_sap, the branch, user and company ids, and a quantity.
   * The reply replaces the cart's product list.
   */
  fun addItem(quantity:Int, sku:String) {
    if (showAddItemMessages) {
      progressDialog = ProgressDialog(this).apply {
        setCancelable(false)
      }
      progressDialog?.setTitle("Agregando a carrito")
      progressDialog?.show()
    }
    val parameter = JSONObject()
    parameter.put("no_sap", sku)
    parameter.put("innerBranchId", User.branchOffice.innerBranchId)
    parameter.put("userId", User._id)
    parameter.put("razonSocialId", User.razonSocial._id)
    parameter.put("sucursalId", User.branchOffice._id)
    parameter.put("quantity", quantity)
    networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, parameter)
  }

  /**
   * Same request shape as addItem on the remove endpoint. quantity is the number of units to take
   * off, such as 1 from the minus button or the full quantity from delete.
   */
  fun removeItem(quantity:Int, sku:String) {
    if (showRemoveItemMessages) {
      progressDialog = ProgressDialog(this).apply {
        setCancelable(false)
      }
      progressDialog?.setTitle("Quitando de carrito")
      progressDialog?.show()
    }
    val parameter = JSONObject()
    parameter.put("no_sap", sku)
    parameter.put("innerBranchId", User.branchOffice.innerBranchId)
    parameter.put("userId", User._id)
    parameter.put("razonSocialId", User.razonSocial._id)
    parameter.put("sucursalId", User.branchOffice._id)
    parameter.put("quantity", quantity)
    networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, parameter)
  }

  /**
   * Always shows a progress dialog, unlike add and remove. quantity is the new amount for the
   * product, not a change to it.
   */
  fun replaceProductQuantity(quantity: Int, sku: String) {
    progressDialog = ProgressDialog(this).apply {
      setCancelable(false)
    }
    progressDialog?.setTitle("Actualizando carrito")
    progressDialog?.show()
    val parameter = JSONObject()
    parameter.put("no_sap", sku)
    parameter.put("innerBranchId", User.branchOffice.innerBranchId)
    parameter.put("userId", User._id)
    parameter.put("razonSocialId", User.razonSocial._id)
    parameter.put("sucursalId", User.branchOffice._id)
    parameter.put("quantity", quantity)
    networkManagerReplaceQuantityCart?.dispatcherService(NetworkManager.urlReplaceQuantityCart, parameter)
  }


  ///////////// Products Listener

  override fun minusPressed(product: Product) {
    // AddToCart keeps the product id, name and MXN price until the reply arrives, when the add
    // handler logs analytics with them and both handlers clear them. The minus button removes one
    // unit without a progress dialog.
    AddToCart.id = product.articuloSKU
    AddToCart.nombre = product.descripcion
    AddToCart.precio = product.precioMB
    showRemoveItemMessages = false
    removeItem(1, product.articuloSKU)
  }

  /**
   * Adds one unit quietly, the same way minus removes one.
   */
  override fun plusPressed(product: Product) {
    AddToCart.id = product.articuloSKU
    AddToCart.nombre = product.descripcion
    AddToCart.precio = product.precioMB
    showAddItemMessages = false
    addItem(1, product.articuloSKU)
  }

  /**
   * Same single-unit add as plus, but with the progress dialog shown.
   */
  override fun addProductPressed(product: Product) {
    AddToCart.id = product.articuloSKU
    AddToCart.nombre = product.descripcion
    AddToCart.precio = product.precioMB
    showAddItemMessages = true
    addItem(1, product.articuloSKU)
  }

  /**
   * Opens the product detail with its no_sap, and "from_offer" set to the offer type or "" when
   * the product has no offer.
   */
  override fun revProductPressed(product: Product) {

    analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
      param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Banner_Products")
      param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
      param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
    }

    val intent = Intent(this@SearchProducts, ProductDetailActivity::class.java)
    intent.putExtra("no_sap", product.articuloSKU)
    if(product.offer ==  null) {
      intent.putExtra("from_offer","")
    } else {
      intent.putExtra("from_offer", product.offer!!.type)
    }
    startActivity(intent)
  }

  /**
   * Same analytics and navigation as revProductPressed.
   */
  override fun productClicked(product: Product) {

    analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
      param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Banner_Products")
      param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
      param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)

    }

    val intent = Intent(this@SearchProducts, ProductDetailActivity::class.java)
    intent.putExtra("no_sap", product.articuloSKU)
    if(product.offer ==  null) {
      intent.putExtra("from_offer","")
    } else {
      intent.putExtra("from_offer", product.offer!!.type)
    }
    startActivity(intent)
  }

  /**
   * Fetches the next page only while more results are expected and no page request is in flight.
   * The flag is cleared by the products reply or by the error handler. Candidates are cleared
   * because every products reply appends the candidates again.
   */
  override fun onBottomReached() {
    if (thereAreMoreProductsAvailable && !isLoadingMoreProducts) {
      isLoadingMoreProducts = true
      paginationProducts += 1
      candidatesDataSource.clear()
      getProducts()
    }
  }

  /**
   * Passes the new quantity on to replaceProductQuantity.
   */
  override fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int) {
    replaceProductQuantity(quantity, producto.articuloSKU )
  }

  /**
   * Removes the given quantity with a progress dialog, for example all 3 units when the product
   * had 3.
   */
  override fun deletePressed(producto: Product, quantity: Int) {
    AddToCart.id = producto.articuloSKU
    AddToCart.nombre = producto.descripcion
    AddToCart.precio = producto.precioMB
    showRemoveItemMessages = true
    removeItem(quantity, producto.articuloSKU)
  }

  //////////// Candidates Listener
  override fun selectedCandidate(wordC: String?) {

    // Uses the chosen suggestion as the new search term and shows it in the header, then reloads
    // from page 1 with a fresh candidate adapter.
    word = wordC.toString()

    nav_header_txt.text = word
    refreshProducts()
    loadCandidAdapter()
  }

  /**
   * Every reply first closes any open progress dialog. A status code of "0000" is then routed by
   * which manager sent the request; other codes show the server message.
   */
  override fun networkManagerFinishWithResult(
    manager: NetworkManager,
    result: JSONObject
  ) {
    progressDialog?.dismiss()
    val status = get_JSONObject(result, "status")
    val statusCode = get_String(status, "code")
    val statusMessage = get_String(status, "message")
    if (statusCode == "0000") {
      if (manager == networkManagerProduct) {
        onResponseNetworkManagerProductByCodebar(result , statusMessage!!)
      } else if (manager == networkManagerAddItem) {
        onResponseNetworkManagerAddItem(result,statusMessage!!)
      } else if (manager == networkManagerCartCounter) {
        onResponseNetworkManagerCartCounter(result,statusMessage!!)
      } else if (manager == networkManagerProducts) {
        onResponseNetworkManagerProducts(result,statusMessage!!)
      } else if (manager == networkManagerRemoveItem) {
        onResponseNetworkManagerRemoveItem(result,statusMessage!!)
      } else if (manager == networkManagerReplaceQuantityCart) {
        onResponseNetworkManagerReplaceQuantityCart(result,statusMessage!!)
      } else if (manager == networkManagerCalculate) {
        onResponseNetworkManagerCalculate(result,statusMessage!!)
      }
    } else if (statusCode == "1054" && manager == networkManagerAddItem) {
      // For the status "1054" from an add-item request, the shared cart is replaced with an empty
      // Cart and the message is shown as information rather than as an error.
      CartService.cart = Cart()
      showSnackBarInfo(statusMessage!!)
    } else {
      showSnackBarError("Error: " + statusMessage!!)
    }
  }

  /**
   * Handles a page of search results. It sets the total counter and appends candidates; an empty
   * candidate array hides the "did you mean" view. It then appends products that are not already
   * listed and rebinds the grid.
   */
  fun onResponseNetworkManagerProducts(result: JSONObject, message:String) {
    productsSearchSwipeRefresh?.isRefreshing = false
    isLoadingMoreProducts = false
    val response = get_JSONObject(result, "result")
    val total = get_Int(response,"total").toString()

    setCounterResults(total)

    val candidates = get_JSONArray(response,"candidates")
    if (candidates != null) {
      if (candidates.length() > 0) {
        for (index in 0 .. candidates.length() -1){
          val candidate = candidates.getString(index)
          candidatesDataSource.add(candidate)
          candidatesAdapter?.notifyDataSetChanged()
        }
      } else {
        quisisteDecirViewSearch?.visibility = View.GONE
      }
    }

    if (response != null) {
      if (response.has("result")) {
        val productsDataSource = get_JSONArray(response,"result")

        // A short page ends paging. For example, 37 results with a limit of 50 stop further
        // requests, while exactly 50 allow another request, which may come back empty.
        if (productsDataSource != null) {
          if (productsDataSource.length() < limitProducts) {
            thereAreMoreProductsAvailable = false
          }
        }

        if (productsDataSource != null) {
          if (productsDataSource.length() > 0) {
            produSearch?.visibility = View.VISIBLE
            sinProduSearch?.visibility = View.GONE

           for (index in 0 .. productsDataSource.length() - 1){
             val product = get_JSONObject(productsDataSource,index)
             var product_item = Product(product)


             // A product is dropped when its articulo matches one already listed, because each new
             // product is checked against the whole list. For example, two pages that overlap by
             // two items add only the new ones.
             if (dataSourceProductos.size > 0) {
               var exist = false

               for (index in 0 .. dataSourceProductos.size - 1){
                val item = dataSourceProductos[index]

                 if(item.articulo == product_item.articulo) {
                   exist = true
                 }
               }
               if(!exist){
                 dataSourceProductos.add(product_item)
               }
             } else {
               dataSourceProductos.add(product_item)
             }
           }
          } else if (dataSourceProductos.isEmpty()) {
            // The empty state and the not-found message appear only when nothing has been loaded
            // at all. An empty later page leaves the existing list on screen without a message.
            produSearch?.visibility = View.GONE
            sinProduSearch?.visibility = View.VISIBLE
            if(FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
             showSnackBarError("No se encontraron productos.\nIntenta otro filtro")
            } else {
              showSnackBarError("No se encontraron productos")
            }
          }
        }
        loadAdapter()
        progressDialog?.dismiss()

      } else {
        showSnackBarError("Error: " + message)
      }
    }
  }

  /**
   * The reply's result.products list becomes the shared cart contents. The add is logged to
   * analytics from AddToCart, which is then cleared, and the badge count is fetched again.
   */
  fun onResponseNetworkManagerAddItem(result: JSONObject, message: String) {
    val products = result.getJSONObject("result").getJSONArray("products")
    val productsArray = arrayListOf<Product>()
    for (index in 0 .. products.length() -1) {
      val product = get_JSONObject(products,index)
      val productItem = Product(product)
      productsArray.add(productItem)
    }
    addCartAnalytics(AddToCart.id,AddToCart.nombre, AddToCart.precio.toFloat())
    AddToCart.id = ""
    AddToCart.nombre = ""
    AddToCart.precio = 0.0
    CartService.cart.products = productsArray
    getCartCounter()
    loadAdapter()
    showSnackBarInfo(message)
    progressDialog?.dismiss()
  }

  /**
   * Same cart replacement as an add, without analytics. AddToCart is cleared after the snackbar is
   * shown.
   */
  fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String) {
    val products = result.getJSONObject("result").getJSONArray("products")
    val productsArray = arrayListOf<Product>()
    for (index in 0 .. products.length() -1) {
      val product = get_JSONObject(products,index)
      val productItem = Product(product)
      productsArray.add(productItem)
    }
    CartService.cart.products = productsArray
    getCartCounter()
    loadAdapter()
    showSnackBarInfo(message)
    progressDialog?.dismiss()
    AddToCart.id = ""
    AddToCart.nombre = ""
    AddToCart.precio = 0.0
  }

  /**
   * Tolerates a reply with no products: the cart list then becomes empty instead of raising an
   * error.
   */
  fun onResponseNetworkManagerCalculate(result: JSONObject, message: String) {
    val response = get_JSONObject(result, "result")
    val products = get_JSONArray(response,"products")
    val dataSource = arrayListOf<Product>()
    if (products != null) {
      for (index in 0 .. products.length()-1) {
        val product = get_JSONObject(products,index)
        val productObject = Product(product)
        dataSource.add(productObject)
      }
    }
    CartService.cart.products = dataSource
    loadAdapter()
  }

  /**
   * This endpoint returns "result" as an array. The cart products are read from its first element.
   */
  fun onResponseNetworkManagerReplaceQuantityCart(result:JSONObject,message:String) {
    val products = result.getJSONArray("result").get(0).toString().
    let { JSONObject(it) }.getJSONArray("products")
    val productsArray = arrayListOf<Product>()
    for (index in 0 .. products.length() -1) {
      val product = get_JSONObject(products,index)
      val productItem = Product(product)
      productsArray.add(productItem)
    }
    CartService.cart.products = productsArray
    getCartCounter()
    showSnackBarInfo(message)
    loadAdapter()
    progressDialog?.dismiss()
  }

  /**
   * The same "pieces" value feeds the cart badge and CartService.pieces.
   */
  fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String) {
    val response = get_JSONObject(result, "result")
    if (response != null) {
      cartTV.text = response.getInt("pieces").toString()
    }
    if (response != null) {
      CartService.pieces = response.getInt("pieces")
    }
  }

  /**
   * Decides what a barcode lookup does. Without fromScannView, the product detail opens. With it,
   * the product is added with the quantity typed in the quick-add dialog, and getProductBySKU
   * clears the flag. AddToCart stores precio here, not precioMB.
   */
  fun onResponseNetworkManagerProductByCodebar(result: JSONObject, message: String) {
    val response = get_JSONObject(result ,"result")
    val producto = get_JSONObject(response,"product")
    val prod = Product(producto)
    if (!fromScannView) {
      val intent: Intent =
        Intent(this@SearchProducts, ProductDetailActivity::class.java)
      intent.putExtra("from_offer", "")
      intent.putExtra("no_sap", prod.articuloSKU)
      startActivity(intent)
    }else {
      getProductBySKU(prod.articuloSKU, cantidadBarras)
      AddToCart.id = prod.articuloSKU
      AddToCart.nombre = prod.descripcion
      AddToCart.precio = prod.precio
    }
  }

  override fun networkManagerFinishWithError(
    manager: NetworkManager,
    error: CustomError
  ) {
    // Any failure clears the scan-to-cart mode, so the next barcode lookup opens the product
    // detail.
    fromScannView = false
    progressDialog?.dismiss()
    // The first three messages are shown only while the activity is not finishing.
    if (manager == networkManagerProduct && !isFinishing) {
      showSnackBarError("Lo sentimos, no se pudo obtener el producto. " + error!!.errorMessage)
    }
    if (manager == networkManagerAddItem && !isFinishing) {
      showSnackBarError("Lo sentimos, no se pudo agregar el producto. " + error!!.errorMessage)
    }
    if (manager == networkManagerCartCounter && !isFinishing) {
      showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. " + error!!.errorMessage)
    }
    // A failed page switches to the empty state and releases the paging lock, so onBottomReached
    // can try again.
    if (manager == networkManagerProducts) {
      produSearch?.visibility = View.GONE
      sinProduSearch?.visibility = View.VISIBLE
      productsSearchSwipeRefresh?.isRefreshing = false
      progressDialog?.dismiss()
      showSnackBarError("Lo sentimos, no se pudieron obtener productos. " + error!!.errorMessage)
      isLoadingMoreProducts = false
    }
    if (manager == networkManagerRemoveItem) {
      progressDialog?.dismiss()
      showSnackBarError("Lo sentimos, no se pudo eliminar el producto. " + error.errorMessage)
    }
    if (manager == networkManagerReplaceQuantityCart) {
      progressDialog?.dismiss()
      showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. " + error!!.errorMessage)
    }
    if (manager == networkManagerCalculate) {
      progressDialog?.dismiss()
      showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. " + error.errorMessage)
    }
  }

}
