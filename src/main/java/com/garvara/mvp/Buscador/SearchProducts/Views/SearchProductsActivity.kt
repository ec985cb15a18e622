/*
 * Runs the product search screen: a text field with instant suggestions, a paged two-column result
 * grid, "did you mean" candidates, sort and filter dialogs, barcode scanning and a quick
 * add-to-cart dialog. Suggestions are computed locally. Each keystroke is cleaned into pure_text
 * and, after a 300 ms debounce on handler, performPredictive matches it against
 * User.dicc_master_clean across four fields and shows the grouped matches. Submitting a term
 * stores it in word and FilterService.word and calls refreshProducts, which resets paging and asks
 * the presenter to load. The view methods at the end let the presenter append to
 * dataSourceProductos, read and change paging state, and trigger loadAdapter. Sort codes and
 * filter ids live in the shared FilterService object, and cart taps record the product in
 * AddToCart before calling the presenter.
 */
package com.garvara.mvp.Buscador.SearchProducts.Views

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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garvara.Adapters.CandidatesAdapter
import com.garvara.Adapters.CandidatesListener
import com.garvara.Adapters.ProductsRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Models.ProductPredictive
import com.garvara.Models.User
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.FilterService
import com.garvara.Utilities.LogUtility
import com.garvara.Views.Products.ProductDetailActivity
import com.garvara.mvp.Buscador.SearchAdapter.SearchAdapter
import com.garvara.mvp.Buscador.SearchProducts.Presenters.SearchProductsPresenter
import com.garvara.mvp.Buscador.SearchProducts.Presenters.SearchProductsPresenterImpl
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.zxing.integration.android.IntentIntegrator

import java.text.Normalizer
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements SearchProductsView for the presenter, plus the listener interfaces of the product and
 * candidate adapters, so taps in either list come back to this class.
 */
class SearchProductsActivity : BaseActivity(),
    ProductsRecyclerAdapter.ProductsListener,
    CandidatesListener, SearchProductsView {

    //MVP
    private lateinit var presenter: SearchProductsPresenter
    //END MVP

    var dataSource = ArrayList<Product>()
    /**
     * Products loaded so far, appended through addProductToDataSource. refreshProducts clears it
     * for a new query; onBottomReached does not, so later pages add to the earlier ones.
     */
    var dataSourceProductos = ArrayList<Product>()

    /**
     * Suggested alternative terms, appended by addCandidate and shown by the adapter that
     * loadCandidAdapter builds over this same list. It is cleared on every refresh and before each
     * further page.
     */
    var candidatesDataSource = ArrayList<String>()

    var adapter: ProductsRecyclerAdapter? = null

    private lateinit var analytics: FirebaseAnalytics

    /**
     * addItem and removeItem read these to decide whether to show a blocking progress dialog.
     * plusPressed and minusPressed set them false; addProductPressed and deletePressed set them
     * true.
     */
    var showAddItemMessages = false
    var showRemoveItemMessages = false

    var candidatesAdapter: CandidatesAdapter? = null

    /**
     * Paging state. paginationProducts is 1-based, reset to 1 by refreshProducts and raised by one
     * in onBottomReached; limitProducts is the page size, reset to 50. The presenter reads and
     * writes both through the getters and setters at the end of the class.
     */
    var paginationProducts = 1
    var limitProducts = 50
    /**
     * onBottomReached asks for another page only when this is true and no page is in flight.
     * setMoreProductsAvailable updates it, and setIsLoadingMoreProducts clears
     * isLoadingMoreProducts.
     */
    var thereAreMoreProductsAvailable = true
    var isLoadingMoreProducts = false
    /**
     * Current query, exposed to the presenter as onWord. It is set by the Enter key, the search
     * button and selectedCandidate.
     */
    var word = ""

    var progressDialog: ProgressDialog? = null

    /**
     * Marks the quick-add dialog's barcode path, and cantidadBarras keeps the quantity typed for
     * that path. getProductBySKU and updateError reset the flag to false.
     */
    var fromScannView = false
    var cantidadBarras = ""

    /**
     * Local copies of the sort option flags. The sort dialog reloads them from FilterService each
     * time it opens and uses them to preselect a radio button.
     */
    var azRbtn = true
    var zaRbtn = false
    var menorRbtn = false
    var mayorRbtn = false
    var exisRbtn = false

    /**
     * Suggestion list adapter, created in loadAdapterPredic over dataSourcePredictivo, which
     * performPredictive refills in place.
     */
    var adapterSearch: SearchAdapter? = null

    var dataSourcePredictivo = ArrayList<ProductPredictive>()

    /**
     * The presenter is created and initialized before loadVars, loadViews and loadListeners
     * because each of them calls it. The search word in FilterService is cleared last, after all
     * setup has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_products)

        analytics = FirebaseAnalytics.getInstance(this)

        presenter = SearchProductsPresenterImpl(this, this, this)
        presenter.initialize()

        loadVars()
        loadViews()
        loadAdapterPredic()
        loadListeners()

        FilterService.word = ""



    }

    /**
     * Every result goes to the presenter first, including the scanner result started by
     * startBarcodeScan.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        presenter.loadActivityResult(requestCode, resultCode, data)
    }

    //region Activity Life Cycle
    override fun onActivityResultFallback(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calls the superclass handler directly instead of onActivityResult, so a result handed
        // back by the presenter is not routed to the presenter a second time.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        // The cart counter is reloaded on every return to this screen, for example after the cart
        // screen opened from rightNavView.
        presenter.loadCartCounter()

        // Reloads only when a filter was applied and FilterService.fromView is "SUBCATEGORIES",
        // the value this screen passes as the fromView extra when it opens the filter screen.
        if (FilterService.applyFilter && FilterService.fromView == "SUBCATEGORIES") {
            refreshProducts()
        }
    }
    //endregion

    fun loadVars() {

        // Starts each visit with sort code 5, the same code the exisRBTN option applies, and with
        // no laboratory or pharmaceutical form filter. The swipe-refresh listener repeats this
        // reset.
        FilterService.productsSort(5)
        FilterService.laboratoryId = ""
        FilterService.pharmaceuticalFormId = ""
        FilterService.applyFilter = false

        presenter.getLoadVars()
    }

    fun loadViews() {

        // Swaps the header. The left icon and header image are hidden, editBusca is removed, and
        // the editable editBuscador is shown, given focus and paired with a forced keyboard.
        findViewById<ImageView>(R.id.leftNavImage)?.visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.nav_header_image).visibility = View.GONE

        findViewById<View>(R.id.editBusca).visibility = View.GONE
        findViewById<EditText>(R.id.editBuscador).visibility = View.VISIBLE

        showKeyboard(findViewById(R.id.editBuscador), this)

        presenter.loadCartCounter()


    }


    fun loadAdapterPredic(){
        // The adapter is bound once to dataSourcePredictivo. performPredictive later changes that
        // same list and notifies, so no new adapter is needed per keystroke.
        adapterSearch = SearchAdapter(this, dataSourcePredictivo)
        findViewById<RecyclerView>(R.id.predictivoReyclerView)?.adapter = adapterSearch
        val manager =
            GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.predictivoReyclerView).layoutManager = manager

        adapterSearch?.dataSource = dataSourcePredictivo
        adapterSearch?.notifyDataSetChanged()

    }

    fun loadListeners() {

        // Enter submits the search. One key press delivers both ACTION_DOWN and ACTION_UP, and the
        // action check lets only the down event run the search. Returning true consumes the Enter;
        // other keys return false so the field still receives them.
        findViewById<EditText>(R.id.editBuscador).setOnKeyListener(
            object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                        analytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
                            param(FirebaseAnalytics.Param.SEARCH_TERM, findViewById<EditText>(R.id.editBuscador).text.toString())
                        }

                        // The same text is stored twice: FilterService.word for the shared filter
                        // state, and word for onWord.
                        FilterService.word = findViewById<EditText>(R.id.editBuscador).text.toString()

                        word = findViewById<EditText>(R.id.editBuscador).text.toString()

                        hideSoftKeyboard(findViewById<EditText>(R.id.editBuscador), this@SearchProductsActivity)

                        viewProducts()
                        return true
                    }
                    return false
                }
            }
        )

        findViewById<EditText>(R.id.editBuscador).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Each change recomputes pure_text and cancels any pending suggestion run, so the
            // lookup fires only after typing pauses for 300 ms. Typing "ibu" quickly posts three
            // runs, but only the last one survives. Below two cleaned characters nothing is
            // posted, the hint text returns and the suggestion list is hidden.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                pure_text = _clean_word(p0.toString())
                LogUtility.log("---- ---- ${pure_text}")

                handler.removeCallbacksAndMessages(null)

                if(pure_text.length >=  2){
                    // Emptying the list here means each run starts from nothing, so matches from
                    // the previous text never mix with the new ones.
                    dataSourcePredictivo.clear()
                    handler.postDelayed({
                        performPredictive()
                    }, 300)

                    // While the debounce waits, the status text becomes a centered, larger
                    // "searching" notice. performPredictive restores the hint style when it runs.
                    findViewById<RecyclerView>(R.id.predictivoReyclerView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.buscandoTxt).setText("Buscando productos...")
                    findViewById<TextView>(R.id.buscandoTxt).setTextSize(18f)
                    findViewById<TextView>(R.id.buscandoTxt).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)

                    findViewById<LinearLayout>(R.id.viewScanBarcode).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.viewProducts).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.busquedaBtns).visibility = View.GONE
                }else{
                    findViewById<TextView>(R.id.buscandoTxt).setText("Buscar por el nombre del producto, descripción, \nsku o código de barras.")
                    findViewById<TextView>(R.id.buscandoTxt).setTextSize(14f)
                    findViewById<TextView>(R.id.buscandoTxt).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)

                    findViewById<LinearLayout>(R.id.viewScanBarcode).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.viewProducts).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.busquedaBtns).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.predictivoReyclerView).visibility = View.GONE
                }

            }

            override fun afterTextChanged(p0: Editable?) {

                // Each non-empty change reinstalls the search button listener, replacing the
                // previous one. The listener reads the field when tapped, not when set, so it
                // submits whatever text is present at that moment. Until the field first becomes
                // non-empty, this code sets no listener on searchBtn.
                if (findViewById<EditText>(R.id.editBuscador).text.length != 0) {

                    findViewById<Button?>(R.id.searchBtn)?.setOnClickListener {

                        analytics.logEvent(FirebaseAnalytics.Event.SEARCH) {
                            param(FirebaseAnalytics.Param.SEARCH_TERM, findViewById<EditText>(R.id.editBuscador).text.toString())
                        }

                        FilterService.word = findViewById<EditText>(R.id.editBuscador).text.toString()

                        word = findViewById<EditText>(R.id.editBuscador).text.toString()

                        hideSoftKeyboard(findViewById<EditText>(R.id.editBuscador), this@SearchProductsActivity)

                        viewProducts()

                    }
                }
            }
        })

        // Quick add opens a dialog asking for a code and a quantity, and moves the keyboard from
        // the search field to the code field.
        findViewById<TextView>(R.id.buscaAgrega).setOnClickListener {

            val view = View.inflate(this, R.layout.dialog_agregado_rapido, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(view)

            val dialog = builder.create()
            dialog.show()

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            hideSoftKeyboard(findViewById<EditText>(R.id.editBuscador), this)
            showKeyboard(view.findViewById<EditText>(R.id.edit_sku), this)

            view.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn).setOnClickListener {
                dialog.dismiss()
            }

            // The progress dialog stays up after this dialog closes. It is left for
            // hideProgressDialog or updateError to dismiss.
            view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn).setOnClickListener {
                progressDialog = ProgressDialog(this).apply {
                    setCancelable(false)
                }
                progressDialog?.setTitle("Agregando producto, por favor espere...")
                progressDialog?.show()

                hideSoftKeyboard(view.findViewById<EditText>(R.id.edit_sku), this)

                // Exactly six characters are taken as a SKU and looked up together with the
                // quantity. Any other length, such as a thirteen-digit code, goes to the barcode
                // lookup with fromScannView set and the quantity kept in cantidadBarras.
                // AddToCart.id records the code only on the SKU path.
                if (view.findViewById<EditText>(R.id.edit_sku).text.toString().length == 6) {
                    fromScannView = false
                    getProductBySKU(
                        view.findViewById<EditText>(R.id.edit_sku).text.toString(),
                        view.findViewById<EditText>(R.id.edit_cantidad).text.toString()
                    )
                    AddToCart.id = view.findViewById<EditText>(R.id.edit_sku).text.toString()
                    dialog.dismiss()
                } else {
                    fromScannView = true
                    cantidadBarras = view.findViewById<EditText>(R.id.edit_cantidad).text.toString()
                    getProductByBarCode(view.findViewById<EditText>(R.id.edit_sku).text.toString())
                    dialog.dismiss()
                }
            }
        }

        findViewById<TextView>(R.id.buscaCodigo).setOnClickListener {
            // The presenter decides how the scan starts; startBarcodeScan below is the method that
            // launches the scanner.
            presenter.initiateBarcodeScan()
        }

        findViewById<RelativeLayout?>(R.id.rightNavView)?.setOnClickListener {
            startActivity(Intent(this, CarritoActivity::class.java))
        }

        // Pull to refresh drops any sort choice and filters back to the defaults loadVars sets,
        // then reloads from page 1.
        findViewById<SwipeRefreshLayout?>(R.id.productsSearchSwipeRefresh)?.setOnRefreshListener {

            FilterService.productsSort(5)
            FilterService.laboratoryId = ""
            FilterService.pharmaceuticalFormId = ""
            FilterService.applyFilter = false

            refreshProducts()

        }

        findViewById<LinearLayout>(R.id.btnFiltrarSearch).setOnClickListener {

            // "SUBCATEGORIES" is the value onResume checks in FilterService.fromView to reload
            // after a filter is applied.
            val intent = Intent(this, FiltrarProductoActivity::class.java)
            intent.putExtra("fromView", "SUBCATEGORIES")
            startActivity(intent)

        }

        // Sort dialog. The five radio buttons map to sort codes: mayor 1, menor 2, az 3, za 4 and
        // exis 5.
        findViewById<LinearLayout>(R.id.btnOrdenarSearch).setOnClickListener {

            //region View Dialog Ordenar Productos
            val view = View.inflate(this, R.layout.dialog_ordenar_produ, null)
            val builder =
                android.app.AlertDialog.Builder(this)
            builder.setView(view)

            val dialog = builder.create()
            dialog.show()

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            //endregion

            mayorRbtn = FilterService.mayorRbtn
            // Copies the stored flags from FilterService so the dialog opens showing the current
            // choice.
            menorRbtn = FilterService.menorRbtn
            azRbtn = FilterService.azRbtn
            zaRbtn = FilterService.zaRbtn
            exisRbtn = FilterService.exisRbtn

            //region Listeners dialogs
            view.findViewById<TextView>(R.id.cancelar_ordenar_produ_btn).setOnClickListener {
                dialog.dismiss()
            }
            //endregion

            if (mayorRbtn) {
                // Checking a button in a RadioGroup unchecks the others, so if several flags are
                // true, the last one in this order stays checked. These run before the group
                // listener is attached, so preselecting does not arm the confirm button.
                view.findViewById<RadioButton>(R.id.mayorRBTN)?.isChecked = true
            }

            if (menorRbtn) {
                view.findViewById<RadioButton>(R.id.menorRBTN)?.isChecked = true
            }

            if (azRbtn) {
                view.findViewById<RadioButton>(R.id.azRBTN)?.isChecked = true
            }

            if (zaRbtn) {
                view.findViewById<RadioButton>(R.id.zaRBTN)?.isChecked = true
            }

            if (exisRbtn) {
                view.findViewById<RadioButton>(R.id.exisRBTN)?.isChecked = true
            }

            // The confirm button gets its action only when the selection changes. Each change
            // replaces its click listener with one that applies that sort code, refreshes from
            // page 1 and closes the dialog. Until the user changes the selection, this code sets
            // no listener on confirm.
            view.findViewById<RadioGroup>(R.id.radioBtnGroupOrder)
                ?.setOnCheckedChangeListener { _, checkedId ->
                    if (checkedId == R.id.mayorRBTN) {
                        view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                            .setOnClickListener {
                                FilterService.productsSort(1)
                                refreshProducts()
                                dialog.dismiss()
                            }
                    }
                    if (checkedId == R.id.menorRBTN) {
                        view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                            .setOnClickListener {
                                FilterService.productsSort(2)
                                refreshProducts()
                                dialog.dismiss()
                            }
                    }
                    if (checkedId == R.id.azRBTN) {
                        view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                            .setOnClickListener {
                                FilterService.productsSort(3)
                                refreshProducts()
                                dialog.dismiss()
                            }
                    }
                    if (checkedId == R.id.zaRBTN) {
                        view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                            .setOnClickListener {
                                FilterService.productsSort(4)
                                refreshProducts()
                                dialog.dismiss()
                            }
                    }
                    if (checkedId == R.id.exisRBTN) {
                        view.findViewById<TextView>(R.id.confirmar_ordenar_produ_btn)
                            .setOnClickListener {
                                FilterService.productsSort(5)
                                refreshProducts()
                                dialog.dismiss()
                            }
                    }
                }
        }

    }

    fun getCartCounter() {

        presenter.loadCartCounter()
    }

    /**
     * Starts a fresh query, builds a new candidate adapter over the candidate list that
     * refreshProducts has just emptied, and switches from the scan and hint panel to the results
     * panel.
     */
    fun viewProducts() {
        refreshProducts()
        loadCandidAdapter()

        findViewById<LinearLayout?>(R.id.quisisteDecirViewSearch)?.visibility = View.VISIBLE
        findViewById<LinearLayout?>(R.id.viewProducts)?.visibility = View.VISIBLE
        findViewById<LinearLayout?>(R.id.viewScanBarcode)?.visibility = View.GONE


    }

    override fun setCounterResults(counter: String) {

        findViewById<TextView>(R.id.cantProduCatSearch).text = counter
    }

    fun calculate() {

        presenter.loadCalculate()
    }

    /**
     * Clearing both lists and resetting paging before calling the presenter keeps results from the
     * previous query or sort out of the new page 1. loadCalculate runs after loadProducts.
     */
    fun refreshProducts() {

        dataSourceProductos.clear()

        candidatesDataSource.clear()

        paginationProducts = 1

        limitProducts = 50

        thereAreMoreProductsAvailable = true

        presenter.loadProducts()

        presenter.loadCalculate()

    }

    //region Layout
    override fun loadAdapter() {
        // dataSource becomes another reference to dataSourceProductos. The adapter and its
        // two-column grid are created on the first call only; later calls reuse the adapter and
        // just notify it.
        dataSource = dataSourceProductos

        if (adapter == null) {
            adapter =
                ProductsRecyclerAdapter(this, false, dataSource)
            adapter?.hideFavorite = true
            adapter?.listener = this
            findViewById<RecyclerView>(R.id.productsSearchRecyclerView)?.adapter = adapter
            val manager =
                GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.productsSearchRecyclerView).layoutManager = manager
        }

        adapter?.dataSource = dataSource
        adapter?.notifyDataSetChanged()

    }

    /**
     * Used for the next page. Unlike refreshProducts, it keeps the loaded products and the page
     * number, and only resets the visible counter to "0" before loading.
     */
    fun getProducts() {

        setCounterResults("0")

        presenter.loadProducts()

    }

    override fun getIntentStringExtra(key: String): String? {

        return intent.getStringExtra(key)
    }

    fun loadCandidAdapter() {
        // A new adapter is built on each call over the shared candidatesDataSource, so
        // addCandidate followed by notifyCandidatesAdapter updates it. It is laid out as a single
        // horizontal row.
        candidatesAdapter = CandidatesAdapter(this, candidatesDataSource)
        candidatesAdapter?.listener = this
        findViewById<RecyclerView>(R.id.candidatosSearchRecyclerView)?.adapter = candidatesAdapter

        val manager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.candidatosSearchRecyclerView)?.layoutManager = manager
    }

    fun showKeyboard(
        mEtSearch: EditText,
        context: Context
    ) {
        // requestFocus comes first so the forced keyboard types into this field.
        mEtSearch.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideSoftKeyboard(
        mEtSearch: EditText,
        context: Context
    ) {
        // Clearing focus and hiding through the field's window token closes a keyboard opened by
        // showKeyboard.
        mEtSearch.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEtSearch.windowToken, 0)
    }
    //endregion

    //region Barcode
    override fun getProductByBarCode(code: String) {

        presenter.loadProductByBarCode(code)
    }
    //endregion

    //region API
    override fun getProductBySKU(sku: String, cantidad: String) {
        // Every SKU lookup runs with fromScannView false, including one reached through
        // showProductBySKU after a barcode.
        fromScannView = false

        presenter.loadProductBySKU(sku, cantidad)
    }
    //endregion

    //region Firebase Analytics
    override fun addCartAnalytics(id: String, name: String, price: Float) {
        // Logs one add_to_cart event whose items parameter holds a single bundle with id, name and
        // price. The currency is always MXN.
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putFloat(FirebaseAnalytics.Param.PRICE, price)
        }

        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART) {
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEMS, bundle)
        }
    }
    //endregion

    //region _metodos_buscar

    fun _clean_word(word: String): String{

        // Normalizes input for matching. It removes "/", "_", "-", "%", space, "*", "(" and ")",
        // lowercases with the root locale, then strips accents through unaccent.
        var clean_word = word
        var except = "/_-% *()"

        // For example, "Ácido Fólico-500" becomes "ácidofólico500" after filtering and
        // lowercasing, then "acidofolico500".
        clean_word = clean_word.filter { !except.contains(it) }.lowercase(Locale.ROOT).unaccent()

        return clean_word

    }

    /**
     * Drops one trailing "s" from words of five or more characters unless the letter before it is
     * "i" or "u". "tabletas" becomes "tableta", while "virus" and "gas" are returned unchanged.
     */
    fun _set_singular(word: String): String{
        var singular = word

        if (singular.length >= 5 && singular.last() == 's' && singular[singular.length - 2] != 'i' && singular[singular.length - 2] != 'u'){
            singular = word.substring(0, word.length-1)
        }

        return singular
    }

    fun performPredictive(){

        // Runs from handler after the debounce, using the latest pure_text, which always has at
        // least two characters at this point. It scans the dictionary through _predictive, then
        // flattens the groups into dataSourcePredictivo in group order.
        val inputPure = _set_singular(pure_text)

        LogUtility.log("Buscando: ${inputPure}")

        // items_search_predictive is rebuilt on each run and collects every entry added to the
        // suggestions, in the same order.
        items_search_predictive = ArrayList<JSONObject>()

        // listN collects names already used. A descripciones entry adds its own item, and the
        // other groups add the product name from full_item. Any entry whose item is already in
        // listN is skipped.
        var listN = ArrayList<String>()

        val x = _predictive(inputPure)

        var t = x.toString(1)

        LogUtility.log(t)

        // The hint style is restored before filling. It is replaced by the no-results notice below
        // only when nothing was added.
        findViewById<TextView>(R.id.buscandoTxt).setText("Buscar por el nombre del producto, descripción, \nsku o código de barras.")
        findViewById<TextView>(R.id.buscandoTxt).setTextSize(14f)
        findViewById<TextView>(R.id.buscandoTxt).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)

        try{
            for(i in 0 until x.length()){
                val y = x.getJSONObject(i)

                // Groups whose type is not one of the four handled names, such as etiquetas, add
                // nothing to dataSourcePredictivo.
                val tipo = y.getString("type")


                var ar = y.getJSONArray("words")
                if(ar.length() > 0){
                    for(wordIndex in 0 until ar.length()){
                        val ev = ar.getJSONObject(wordIndex)

                        val e = ev.optString("item")
                        if(!listN.contains(e)){
                            items_search_predictive?.add(ev)
                            when(tipo){
                                "descripciones" -> {
                                    listN.add(e)
                                    dataSourcePredictivo.add(ProductPredictive(ev))
                                }
                                "sales" -> {
                                    listN.add(ev.getJSONObject("full_item").getJSONObject("producto").getString("item"))
                                    dataSourcePredictivo.add(ProductPredictive(ev))
                                }
                                "no_sap" -> {
                                    listN.add(ev.getJSONObject("full_item").getJSONObject("producto").getString("item"))
                                    dataSourcePredictivo.add(ProductPredictive(ev))
                                }
                                "codigo_barras" -> {
                                    listN.add(ev.getJSONObject("full_item").getJSONObject("producto").getString("item"))
                                    dataSourcePredictivo.add(ProductPredictive(ev))
                                }

                            }

                        }

                    }
                }

            }

            adapterSearch?.dataSource = dataSourcePredictivo
            adapterSearch?.notifyDataSetChanged()
            if(dataSourcePredictivo.size == 0){
                LogUtility.log("No se encontraron resultados.")
                findViewById<TextView>(R.id.buscandoTxt).setText("No se encontraron resultados.")
                findViewById<TextView>(R.id.buscandoTxt).setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                findViewById<TextView>(R.id.buscandoTxt).setTextSize(18f)
            }

        }catch (e: Exception){
            // A JSON error stops the loop. Entries added before it stay in dataSourcePredictivo,
            // but in that case the adapter is not notified and no empty-state text is set.
            LogUtility.log("Perform predictive error -> ${e}")
        }



    }

    /**
     * Runs the four detectors over the same dictionary and wraps each result in a group with type,
     * words, cant_prods_found (the match count) and priority. An etiquetas group is always added
     * empty. Groups are then ordered by count, highest first. With 3 description, 0 barcode, 1
     * sales and 5 no_sap matches, the order is no_sap, descripciones, sales, codigo_barras,
     * etiquetas.
     */
    @Throws(JSONException::class)
    fun _predictive(word: String): JSONArray{

        val data_d = _detect_is_in_descrip(word, _words = User.dicc_master_clean)
        LogUtility.log(data_d.toString(1))

        val data_s = _detect_is_in_sales(word, _words = User.dicc_master_clean)
        LogUtility.log(data_s.toString(1))

        val data_p = _detect_is_in_no_sap(word, _words = User.dicc_master_clean)
        LogUtility.log(data_p.toString(1))

        val data_b = _detect_is_in_bar_code(word, _words = User.dicc_master_clean)
        LogUtility.log(data_b.toString(1))

        var var_orders = ArrayList<JSONObject>()

        try {
            // The arrays are inserted as their JSON text, which JSONArray.toString produces, so
            // the group string parses. Only the descripciones group also carries its words as
            // coincidencias.
            var_orders.add(JSONObject("{\"type\":\"descripciones\",\"words\":${data_d.getJSONArray("words")},\"relacionados\":${JSONArray()},\"coincidencias\" : ${data_d.getJSONArray("words")},\"cant_prods_found\" : ${data_d.getJSONArray("words").length()},\"priority\" : 1}"))
            var_orders.add(JSONObject("{\"type\":\"codigo_barras\",\"words\":${data_b.getJSONArray("words")},\"relacionados\":${JSONArray()},\"cant_prods_found\" : ${data_b.getJSONArray("words").length()},\"priority\" : 2}"))
            var_orders.add(JSONObject("{\"type\":\"sales\",\"words\":${data_s.getJSONArray("words")},\"relacionados\":${JSONArray()},\"cant_prods_found\" : ${data_s.getJSONArray("words").length()},\"priority\" : 3}"))
            var_orders.add(JSONObject("{\"type\":\"no_sap\",\"words\":${data_p.getJSONArray("words")},\"relacionados\":${JSONArray()},\"cant_prods_found\" : ${data_p.getJSONArray("words").length()},\"priority\" : 4}"))
            var_orders.add(JSONObject("{\"type\":\"etiquetas\",\"words\" : ${JSONArray()},\"relacionados\" : ${JSONArray()},\"cant_prods_found\" : 0,\"priority\" : 5}"))
        }catch (e: Exception){
            LogUtility.log("Error _predictive -> ${e.toString()}")
        }


        return sortJsonArrayListFinal(var_orders)
    }

    /**
     * For each dictionary entry, looks for the word in descripcion.clean and, only when it is
     * absent there, in producto.clean, adding at most one entry per item. For clean text
     * "paracetamol500" and word "cetamol", the entry gets position 4 and "500" as
     * letters_found_after_word. A description match is dropped when producto is null, without
     * trying the product name. Results are sorted by item inside a {"words": [...]} object.
     */
    @Throws(JSONException::class)
    fun _detect_is_in_descrip(word: String, _words: JSONArray): JSONObject{

        var organized: ArrayList<JSONObject> = ArrayList<JSONObject>()

        for(i in 0 until _words.length()){
            val x = _words.getJSONObject(i)

            var descrip = x.optJSONObject("descripcion")
            var cleaned_f = descrip?.optString("clean") ?: ""
            var producto = x.optJSONObject("producto")

            var conicidence = cleaned_f.indexOf(word)

            if(conicidence >= 0){

                if(producto != null && descrip != null){
                    // Values are quoted and escaped before being put into the JSON text, so a
                    // quote or backslash inside a name does not break the parse.
                    var data = JSONObject("{" +
                            "\"order_by\" : ${JSONObject.quote(producto.optString("item"))}," +
                            "\"item\": ${JSONObject.quote(descrip.optString("item"))}," +
                            "\"item_cleaned\": ${JSONObject.quote(cleaned_f)}," +
                            "\"position_first_coincidence\":${conicidence}," +
                            "\"letters_found_after_word\": ${JSONObject.quote(_letter_after_word(cleaned_f, conicidence + word.length))}," +
                            "\"searched_word\":${JSONObject.quote(word)}," +
                            "\"type\":\"descripcion\"," +
                            "\"no_sap\":${JSONObject.quote(x.optString("no_sap"))}," +
                            "\"codigo_barras\":${JSONObject.quote(x.optString("codigo_barras"))}," +
                            "\"full_item\":${x}" +
                            "}")

                    organized.add(data)
                }

            }else{

                var cleaned_r: String? = null

                cleaned_r = producto?.optString("clean")

                if(cleaned_r != null){
                    // When producto is null, cleaned_r stays null and conicidence keeps the -1
                    // from the description search, so nothing is added.
                    conicidence = cleaned_r.indexOf(word)
                }

                if(conicidence >= 0 && producto != null){

                    // Fallback entries use the product name as both item and order_by. Like every
                    // detector, they set type to "descripcion"; performPredictive branches on the
                    // group type instead.
                    var data = JSONObject("{" +
                            "\"order_by\" : ${JSONObject.quote(producto.optString("item"))}," +
                            "\"item\": ${JSONObject.quote(producto.optString("item"))}," +
                            "\"item_cleaned\": ${JSONObject.quote(cleaned_r.toString())}," +
                            "\"position_first_coincidence\":${conicidence}," +
                            "\"letters_found_after_word\": ${JSONObject.quote(cleaned_r?.let { _letter_after_word(it, conicidence + word.length) }.toString())}," +
                            "\"searched_word\":${JSONObject.quote(word)}," +
                            "\"type\":\"descripcion\"," +
                            "\"no_sap\":${JSONObject.quote(x.optString("no_sap"))}," +
                            "\"codigo_barras\":${JSONObject.quote(x.optString("codigo_barras"))}," +
                            "\"full_item\":${x}" +
                            "}")
                    organized.add(data)
                }

            }
        }

        var organized_ok: JSONArray = sortJsonArrayList(organized)

        var package_ = JSONObject("{\"words\":${organized_ok}}")

        return package_

    }

    /**
     * Same matching against sales.clean, with no fallback. Each entry's item is the sales text,
     * while order_by keeps the product name.
     */
    @Throws(JSONException::class)
    fun _detect_is_in_sales(word: String, _words: JSONArray): JSONObject{
        var organized: ArrayList<JSONObject> = ArrayList<JSONObject>()

        for(i in 0 until _words.length()){
            val x = _words.getJSONObject(i)

            var sales = x.optJSONObject("sales")

            var cleaned_f = sales?.optString("clean") ?: ""
            var producto = x.optJSONObject("producto")
            var conicidence = cleaned_f.indexOf(word)

            // A missing sales object reads as empty text, which never matches, so no entry is
            // added for it.
            if(conicidence >= 0 && producto != null && sales != null){


                var data = JSONObject("{" +
                        "\"order_by\" : ${JSONObject.quote(producto.optString("item"))}," +
                        "\"item\": ${JSONObject.quote(sales.optString("item"))}," +
                        "\"item_cleaned\": ${JSONObject.quote(cleaned_f)}," +
                        "\"position_first_coincidence\":${conicidence}," +
                        "\"letters_found_after_word\": ${JSONObject.quote(_letter_after_word(cleaned_f, conicidence + word.length))}," +
                        "\"searched_word\":${JSONObject.quote(word)}," +
                        "\"type\":\"descripcion\"," +
                        "\"no_sap\":${JSONObject.quote(x.optString("no_sap"))}," +
                        "\"codigo_barras\":${JSONObject.quote(x.optString("codigo_barras"))}," +
                        "\"full_item\":${x}" +
                        "}")
                organized.add(data)

            }

        }

        var organized_ok: JSONArray = sortJsonArrayList(organized)

        var package_ = JSONObject("{\"words\":${organized_ok},\"relacionados\":${JSONArray()}}")

        return package_

    }

    /**
     * Matches no_sap as stored, while the search word has already been stripped and lowercased by
     * _clean_word. optString gives empty text when no_sap is missing, and empty text never
     * contains a non-empty word. These entries have no item_cleaned or letters_found_after_word
     * fields.
     */
    @Throws(JSONException::class)
    fun _detect_is_in_no_sap(word: String, _words: JSONArray): JSONObject{
        var organized: ArrayList<JSONObject> = ArrayList<JSONObject>()

        for(i in 0 until _words.length()){
            val x = _words.getJSONObject(i)

            var noSap = x.optString("no_sap")

            var producto = x.optJSONObject("producto")

            var conicidence = noSap.indexOf(word)

            if(conicidence >= 0 && producto != null){


                var data = JSONObject("{" +
                        "\"order_by\" : ${JSONObject.quote(producto.optString("item"))}," +
                        "\"item\": ${JSONObject.quote(noSap)}," +
                        "\"position_first_coincidence\":${conicidence}," +
                        "\"searched_word\":${JSONObject.quote(word)}," +
                        "\"type\":\"descripcion\"," +
                        "\"no_sap\":${JSONObject.quote(x.optString("no_sap"))}," +
                        "\"codigo_barras\":${JSONObject.quote(x.optString("codigo_barras"))}," +
                        "\"full_item\":${x}" +
                        "}")
                organized.add(data)

            }

        }

        var organized_ok: JSONArray = sortJsonArrayList(organized)

        var package_ = JSONObject("{\"words\":${organized_ok},\"relacionados\":${JSONArray()}}")

        return package_

    }

    /**
     * Same shape as the no_sap detector, but against codigo_barras. A partial code matches
     * anywhere inside the stored code, so "123" matches every code containing those digits.
     */
    @Throws(JSONException::class)
    fun _detect_is_in_bar_code(word: String, _words: JSONArray): JSONObject{
        var organized: ArrayList<JSONObject> = ArrayList<JSONObject>()

        for(i in 0 until _words.length()){
            val x = _words.getJSONObject(i)

            var cod_bar = x.optString("codigo_barras")

            var producto = x.optJSONObject("producto")

            var conicidence = cod_bar.indexOf(word)

            if(conicidence >= 0 && producto != null){


                var data = JSONObject("{" +
                        "\"order_by\" : ${JSONObject.quote(producto.optString("item"))}," +
                        "\"item\": ${JSONObject.quote(cod_bar)}," +
                        "\"position_first_coincidence\":${conicidence}," +
                        "\"searched_word\":${JSONObject.quote(word)}," +
                        "\"type\":\"descripcion\"," +
                        "\"no_sap\":${JSONObject.quote(x.optString("no_sap"))}," +
                        "\"codigo_barras\":${JSONObject.quote(x.optString("codigo_barras"))}," +
                        "\"full_item\":${x}" +
                        "}")
                organized.add(data)

            }

        }

        var organized_ok: JSONArray = sortJsonArrayList(organized)

        var package_ = JSONObject("{\"words\":${organized_ok},\"relacionados\":${JSONArray()}}")

        return package_

    }

    /**
     * index is the match start plus the word length, never past the text's end, so this returns
     * the rest of the text, possibly empty.
     */
    fun _letter_after_word(word: String, index: Int): String{

        return word.substring(index)

    }

    /**
     * Sorts the list in place by item using String.compareTo, which is case-sensitive and compares
     * character codes, so "Zinc" sorts before "acido". getString requires an item field, and every
     * entry the detectors build has one.
     */
    fun sortJsonArrayList(jsons: ArrayList<JSONObject>): JSONArray{
        jsons.sortWith(Comparator { json1, json2 ->

            val id1 = json1?.getString("item");
            val id2 = json2?.getString("item");

            id1!!.compareTo(id2!!)
        })

        return JSONArray(jsons)
    }

    /**
     * Sorts by cant_prods_found, highest first. The sort is stable, so groups with equal counts
     * keep their insertion order from _predictive.
     */
    fun sortJsonArrayListFinal(jsons: ArrayList<JSONObject>): JSONArray{
        jsons.sortWith(Comparator { json1, json2 ->

            val id1 = json1?.optInt("cant_prods_found");
            val id2 = json2?.optInt("cant_prods_found");

            id2!! - id1!!
        })

        return JSONArray(jsons)
    }
    //endregion

    //region _variables_buscar
    var items_search_predictive: ArrayList<JSONObject>? = null
    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and this pattern
     * removes the marks: "é" becomes "e" and "ñ" becomes "n".
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    fun CharSequence.unaccent(): String {
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(temp, "")
    }
    /**
     * Latest cleaned input, written on every text change and read later by performPredictive.
     */
    var pure_text = ""
    /**
     * Handler() takes the looper of the thread that builds the activity, the main thread, so
     * posted suggestion runs execute there and can update views. It is used only for the
     * suggestion debounce.
     */
    val handler = Handler()
    //endregion


    fun addItem(quantity: Int, sku: String) {

        // The dialog opens only when showAddItemMessages is set. It is left for hideProgressDialog
        // or updateError to dismiss.
        if (showAddItemMessages) {
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
            }
            progressDialog?.setTitle("Agregando a carrito")
            progressDialog?.show()
        }

        presenter.loadAddItem(quantity, sku)
    }

    fun removeItem(quantity: Int, sku: String) {

        if (showRemoveItemMessages) {
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
            }
            progressDialog?.setTitle("Quitando de carrito")
            progressDialog?.show()
        }

        presenter.loadRemoveItem(quantity, sku)
    }

    /**
     * Always shows a dialog, unlike addItem and removeItem.
     */
    fun replaceProductQuantity(quantity: Int, sku: String) {
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle("Actualizando carrito")
        progressDialog?.show()

        presenter.loadReplaceProductQuantity(quantity, sku)
    }

    //Listener adapter
    override fun minusPressed(product: Product) {
        // The product is recorded in AddToCart before the presenter call. This path calls the
        // presenter directly rather than removeItem, so no progress dialog opens.
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showRemoveItemMessages = false

        presenter.loadRemoveItem(1, product.articuloSKU)

    }

    override fun plusPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showAddItemMessages = false

        presenter.loadAddItem(1, product.articuloSKU)
    }

    /**
     * Sets showAddItemMessages to true but, like plusPressed, calls the presenter directly, so
     * this method opens no dialog itself.
     */
    override fun addProductPressed(product: Product) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showAddItemMessages = true

        presenter.loadAddItem(1, product.articuloSKU)
    }

    override fun revProductPressed(product: Product) {
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Banner_Products")
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }

        // The detail screen receives the SKU as "no_sap", plus the offer type, or an empty string
        // when the product has no offer.
        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)
        if (product.offer == null) {
            intent.putExtra("from_offer", "")
        } else {
            intent.putExtra("from_offer", product.offer!!.type)
        }
        startActivity(intent)
    }

    override fun productClicked(product: Product) {
        this.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Banner_Products")
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }

        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("no_sap", product.articuloSKU)
        if (product.offer == null) {
            intent.putExtra("from_offer", "")
        } else {
            intent.putExtra("from_offer", product.offer!!.type)
        }
        startActivity(intent)
    }

    /**
     * Requests at most one page at a time. The loading flag blocks further calls until
     * setIsLoadingMoreProducts clears it, and requests stop once setMoreProductsAvailable(false)
     * arrives. Candidates are cleared before each page request.
     */
    override fun onBottomReached() {

        if (thereAreMoreProductsAvailable && !isLoadingMoreProducts) {
            isLoadingMoreProducts = true
            paginationProducts += 1
            candidatesDataSource.clear()
            getProducts()

        }
    }

    override fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int) {
        replaceProductQuantity(quantity, producto.articuloSKU)
    }


    override fun deletePressed(producto: Product, quantity: Int) {
        // Removes the given quantity behind a blocking dialog, with showRemoveItemMessages set to
        // true.
        AddToCart.id = producto.articuloSKU
        AddToCart.nombre = producto.descripcion
        AddToCart.precio = producto.precioMB

        showRemoveItemMessages = true

        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle("Quitando de carrito")
        progressDialog?.show()

        presenter.loadRemoveItem(quantity, producto.articuloSKU)
    }

    override fun selectedCandidate(wordC: String?) {
        // The chosen candidate becomes the query and the header text. Results then reload from
        // page 1, and a new candidate adapter is built.
        word = wordC.toString()
        findViewById<TextView>(R.id.nav_header_txt).text = wordC.toString()

        refreshProducts()

        loadCandidAdapter()
    }

    override fun setProductsSearchSwipeRefresh(isRefreshing: Boolean) {
        findViewById<SwipeRefreshLayout?>(R.id.productsSearchSwipeRefresh)?.isRefreshing= isRefreshing
    }

    override fun addCandidate(candidato: String) {
        // Only appends. The adapter refreshes when notifyCandidatesAdapter is called.
        candidatesDataSource.add(candidato)
    }

    override fun notifyCandidatesAdapter() {
        candidatesAdapter?.notifyDataSetChanged()
    }

    override fun hideQuisisteDecirView() {
        findViewById<LinearLayout?>(R.id.quisisteDecirViewSearch)?.visibility = View.GONE
    }

    override fun showProductsSection(visible: Boolean) {
        // Shows exactly one of the two blocks: the results block or the empty-results block.
        if (visible) {
            findViewById<LinearLayout?>(R.id.produSearch)?.visibility = View.VISIBLE
            findViewById<LinearLayout?>(R.id.sinProduSearch)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout?>(R.id.produSearch)?.visibility = View.GONE
            findViewById<LinearLayout?>(R.id.sinProduSearch)?.visibility = View.VISIBLE
        }
    }

    // Funciones necesarias
    override fun dataSourceProductosSize(): Int {
        return dataSourceProductos.size
    }

    override fun getProductFromDataSource(index: Int): Product {
        // index must be below dataSourceProductosSize(), or the list throws.
        return dataSourceProductos[index]
    }

    override fun addProductToDataSource(product: Product) {
        dataSourceProductos.add(product)
    }

    override fun updateCartCounter(pieces: Int) {
        findViewById<TextView>(R.id.cartTV).text = pieces.toString()
    }

    override fun navigateToProductDetail(articuloSKU: String) {
        // Opens the detail screen with no offer context.
        val intent = Intent(this, ProductDetailActivity::class.java)
        intent.putExtra("from_offer", "")
        intent.putExtra("no_sap", articuloSKU)
        startActivity(intent)
    }

    override fun showProductBySKU(articuloSKU: String, cantidadBarras: String) {
        // Routes through getProductBySKU, so fromScannView is reset before the lookup.
        getProductBySKU(articuloSKU, cantidadBarras)
    }

    override fun updateError() {
        // Ends any barcode flow and closes the current progress dialog.
        fromScannView = false
        progressDialog?.dismiss()
    }

    /**
     * Both error methods show nothing once the activity is finishing.
     */
    override fun showErrorSnackBar(message: String) {
        if (!isFinishing) {
            showSnackBarError(message)
        }
    }

    override fun startBarcodeScan() {
        // IntentIntegrator launches the scanner for a result; the scanned value comes back through
        // onActivityResult to the presenter.
        IntentIntegrator(this).initiateScan()
    }

    override fun showError(errorMessage: String) {
        if (!isFinishing) {
            showSnackBarError(errorMessage)
        }
    }

    override fun showProgressDialog(title: String) {
        // Non-cancelable, so it stays until hideProgressDialog or updateError dismisses it.
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setTitle(title)
        progressDialog?.show()
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    // Getters y Setters
    override fun getOnLimitProducts(): Int {
        return limitProducts
    }

    override fun setOnLimitProduct(limitProducts: Int) {
        this.limitProducts = limitProducts
    }

    /**
     * Property form of paginationProducts for the presenter; both get and set go to the same
     * field.
     */
    override var onPaginationProducts: Int get() {
        return paginationProducts
    }

    set(_paginationProducts) {
        paginationProducts = _paginationProducts
    }

    override val onWord: String get() {
        return word
    }

    override fun setOnWord(word: String) {
        this.word = word
    }

    override fun getOnfromScannView(): Boolean {
        return fromScannView
    }

    override fun setOnFromScannView(_FromScannView: Boolean) {
        fromScannView = _FromScannView
    }

    override fun setIsLoadingMoreProducts(isLoading: Boolean) {
        isLoadingMoreProducts = false
    }

    override fun setMoreProductsAvailable(available: Boolean) {
        thereAreMoreProductsAvailable = available
    }








}
