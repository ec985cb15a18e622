/*
 * Runs a product detail screen: on each resume it loads one product by the SKU from the launching
 * intent, then shows its images, price, stock colour, offer badge, volume price rules and, for
 * lote offers, a grid of lotes to pick from. The user changes this product's cart count with the
 * buttons and quantity field, and related and cross-sell carousels give other products their own
 * cart buttons. Each request kind has its own NetworkManager, and every one reports back to this
 * activity, which routes results by comparing the manager instance. Cart responses replace
 * CartService.cart.products wholesale, and AddToCart carries the touched item from a button press
 * to the response handler for analytics. onCreate must call loadVars before the load and request
 * methods, because those use the managers only through safe calls.
 */
package com.garvara.Views.Products

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.TextSliderView
import com.daimajia.slider.library.Tricks.ViewPagerEx
import com.garvara.Adapters.LotesRecyclerAdapter
import com.garvara.Adapters.ProductsRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Interfaces.LoteListener
import com.garvara.Models.Lote
import com.garvara.Models.Product
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Utilities.hideKeyboard
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_product_detail.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the listener for the slider, the pager, the network managers, both product adapters and
 * the lote adapter, so every callback lands on this one instance and shares its fields.
 */
class ProductDetailActivity : BaseActivity(), BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, NetworkManagerListener, ProductsRecyclerAdapter.ProductsListener, LoteListener{
    /**
     * Each request kind gets its own manager instance so that the shared result and error
     * callbacks can tell requests apart by reference equality alone.
     */
    var networkManagerGet: NetworkManager? = null
    var networkManagerLotes: NetworkManager? = null
    var networkManagerAddItem: NetworkManager? = null
    var networkManagerRemoveItem: NetworkManager? = null
    var networkManagerReplaceQuantityCart: NetworkManager? = null
    var networkManagerCalculate: NetworkManager? = null
    var networkManagerCruzadas: NetworkManager? = null
    var networkManagerRelacionados: NetworkManager? = null
    var adapterRelacionados: ProductsRecyclerAdapter? = null
    var adapterCruzadas: ProductsRecyclerAdapter? = null
    var adapterLotes: LotesRecyclerAdapter? = null
    /**
     * The adapters hold these same lists by reference, so handlers add to them and then call
     * notifyDataSetChanged. Related and cross-sell lists are only appended to, and
     * loadRelatedProducts runs once from onCreate.
     */
    var dataSourceRelacionados = ArrayList<Product>()
    var dataSourceCruzadas = ArrayList<Product>()
    var dataSourceLote = ArrayList<Lote>()
    /**
     * Set by the detail response. renderData, loadSlider and mostrarPrecioProducto dereference it
     * with !!, so none of them may run before the first detail response arrives.
     */
    var productStored: Product? = null
    /**
     * Stays empty until a VOLUME offer is rendered. Its length gates the price recalculation after
     * remove and replace responses.
     */
    var globalRulesArray = JSONArray()
    /**
     * Last value typed into the quantity field and confirmed from the keyboard; text that does not
     * parse becomes 1.
     */
    var quantityAdd = 1
    var productSKU = ""
    /**
     * Id of the lote the user picked. It is attached as ofertaLoteId only to cart requests for
     * this screen's own SKU, and putting null into the JSONObject leaves the key out.
     */
    var loteId: String? = null
    /**
     * Each request kind has its own dialog, so a response or error dismisses only the dialog that
     * its own request opened.
     */
    var progressDialog: ProgressDialog? = null
    var proDiaAddItem: ProgressDialog? = null
    var proDiaRemoveItem: ProgressDialog? = null
    var proDiaReplace: ProgressDialog? = null
    /**
     * This product's count as shown in quantityTVDetail. It is loaded from the cart by updateCart
     * or onClickLote, raised locally by the add buttons before sending, and read back from the
     * field after a replace succeeds.
     */
    var quantity = 0
    var addAfterRemove = false
    /**
     * Offer type from the intent. renderData replaces "PREDICTIVO" with the product's own offer
     * type, and the value picks the badge, the lote section and the pricing branch.
     */
    var fromOffer = ""
    /**
     * Assigned only at the end of onCreate, so the analytics helpers must not be reached before
     * that point.
     */
    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)

        // getStringExtra returns null when the extra is missing, and toString then turns it into
        // the text "null" instead of an empty string.
        productSKU = intent.getStringExtra("no_sap").toString()
        fromOffer = intent.getStringExtra("from_offer").toString()

        // finish only asks for the activity to close, so the rest of onCreate, including its
        // network requests, still runs.
        if(User.token == ""){
            finish()
        }

        // Managers are created first, adapters and views second, listeners third, and the
        // related-products requests are sent last, once their managers exist.
        loadVars()
        loadViews()
        loadListeners()
        loadRelatedProducts()

        // Obtain the FirebaseAnalytics instance.
        analytics = Firebase.analytics
        // Logged once per creation, not on every resume.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Product_Detail")
        }
    }

    override fun onResume() {
        super.onResume()
        // The detail is fetched again on every resume, so counts and prices changed on another
        // screen show up when the user returns.
        getProductData()
    }

    //  *****************************************
    //  LOADS   *************************
    //  *****************************************

    fun loadVars(){
        // Setting the listener to this activity sends every result to
        // networkManagerFinishWithResult and every failure to networkManagerFinishWithError.
        networkManagerCalculate = NetworkManager(this, this)
        networkManagerCalculate!!.listener = this@ProductDetailActivity

        networkManagerAddItem = NetworkManager(this, this)
        networkManagerAddItem!!.listener = this@ProductDetailActivity

        networkManagerRemoveItem = NetworkManager(this, this)
        networkManagerRemoveItem!!.listener = this@ProductDetailActivity

        networkManagerReplaceQuantityCart = NetworkManager(this, this)
        networkManagerReplaceQuantityCart!!.listener = this@ProductDetailActivity

        networkManagerRelacionados = NetworkManager(this, this)
        networkManagerRelacionados!!.listener = this@ProductDetailActivity

        networkManagerCruzadas = NetworkManager(this, this)
        networkManagerCruzadas!!.listener = this@ProductDetailActivity

        networkManagerGet = NetworkManager(this, this)
        networkManagerGet!!.listener = this@ProductDetailActivity

        networkManagerLotes = NetworkManager(this, this)
        networkManagerLotes!!.listener = this@ProductDetailActivity
    }

    fun loadViews(){
        // Puts the cursor after the current text so that typing appends to it.
        this.quantityTVDetail.setSelection(this.quantityTVDetail.length())
        adapterRelacionados = ProductsRecyclerAdapter(this, false, this.dataSourceRelacionados)
        adapterCruzadas = ProductsRecyclerAdapter(this, false, this.dataSourceCruzadas)
        adapterLotes = LotesRecyclerAdapter(this, this.dataSourceLote)
        // A tap on a lote cell calls back into onClickLote.
        adapterLotes!!.listener = this@ProductDetailActivity

        adapterRelacionados!!.listener = this
        adapterCruzadas!!.listener = this

        this.cruzadasRecyclerView?.setAdapter(adapterCruzadas)
        this.relacionadosRecyclerView?.setAdapter(adapterRelacionados)
        this.lotesOfferRecyclerview?.setAdapter(adapterLotes)

        //setting columns to display
        val mLayoutManagerFourColumns = GridLayoutManager(this, 4)
        mLayoutManagerFourColumns.orientation = RecyclerView.VERTICAL
        lotesOfferRecyclerview?.layoutManager = mLayoutManagerFourColumns

        val mLayoutManagerOneColumn = GridLayoutManager(this, 1)
        mLayoutManagerOneColumn.orientation = RecyclerView.HORIZONTAL
        cruzadasRecyclerView?.layoutManager = mLayoutManagerOneColumn

        val mLayoutManagerOneColumnD = GridLayoutManager(this, 1)
        mLayoutManagerOneColumnD.orientation = RecyclerView.HORIZONTAL
        relacionadosRecyclerView?.layoutManager = mLayoutManagerOneColumnD
    }

    //  *****************************************
    //  LISTENER   *************************
    //  *****************************************

    fun loadListeners(){
        // Always removes exactly one unit. The shown count is lowered only after the remove
        // request succeeds.
        minusDetailButton?.setOnClickListener {
            removeItem(1,productSKU)
        }

        // The button is greyed out with "Espere..." until the replace response or error calls
        // enabledButton to restore it. For example, with the field at 3, quantity becomes 4, the
        // field shows 4, and 4 is sent as the new total.
        addBtnProductDetail?.setOnClickListener {
            enabledButton(false, "Espere...", "#AAAAAA")
            quantity++
            quantityTVDetail.setText(quantity.toString())
            FilterService.posicionMas = true
            replaceProductQuantity(quantity,productSKU)
            FilterService.posicionMas = true
            // onResponseNetworkManagerRemoveItem compares AddToCart.id against this SKU, so a
            // later removal is counted against this screen's product.
            AddToCart.id = productSKU
        }

        // Works like the add button but leaves the button enabled and does not touch AddToCart.
        plusDetailButton?.setOnClickListener {
            quantity++
            quantityTVDetail.setText(quantity.toString())
            FilterService.posicionMas = true
            replaceProductQuantity(quantity,productSKU)
        }

        // Done and Next behave the same way. The field text is sent as the absolute quantity, with
        // empty or non-numeric text such as "abc" becoming 1. Returning true consumes every editor
        // action, including ones that are not handled here.
        quantityTVDetail?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                quantityAdd = quantityTVDetail?.text.toString().toIntOrNull() ?: 1
                replaceProductQuantity(quantityAdd,productSKU)
                quantityTVDetail?.let { hideKeyboard(it) }
            }
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                quantityAdd = quantityTVDetail?.text.toString().toIntOrNull() ?: 1
                replaceProductQuantity(quantityAdd,productSKU)
                quantityTVDetail?.let { hideKeyboard(it) }
            }
            true
        }
    }

    //  *****************************************
    //  GET APIS   ***********************
    //  *****************************************

    fun getProductData(){
        // A dialog still showing from an earlier resume is dismissed before its reference is replaced
        progressDialog?.dismiss()
        // The dialog cannot be cancelled. It closes on the detail response, the detail error, or
        // the lotes response or error.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("Cargando datos..")
        progressDialog!!.show()

        val params = JSONObject()
        params.put("no_sap", productSKU)
        // The branch id here comes from User.centro, while the cart requests take innerBranchId
        // from User.branchOffice.
        params.put("branchId", User.centro.innerBranchId)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)

        networkManagerGet?.dispatcherService(NetworkManager.urlProductBySkuAndInnerBranch, params)
    }

    fun loadRelatedProducts(){
        // Both GET requests are sent together, and their responses can arrive in either order
        // because each one fills only its own list and section.
        val relacionadosUrl = NetworkManager.urlProductosRelacionados+"/"+productSKU+"?innerBranchId="+User.branchOffice.innerBranchId+"&razonSocialId=" + User.razonSocial._id + "&sucursalId=" + User.branchOffice._id
        networkManagerRelacionados?.dispatcherGETService(relacionadosUrl)

        // The cross-sell query also sends existencia=true and sort=true, which the related query
        // does not.
        val cruzadasUrl = NetworkManager.urlVentasCruzadas+"/"+productSKU+"?innerBranchId="+User.branchOffice.innerBranchId+"&existencia=true&sort=true&sucursalId="+User.branchOffice._id+"&razonSocialId=" + User.razonSocial._id
        networkManagerCruzadas?.dispatcherGETService(cruzadasUrl)
    }

    /**
     * Returns the quantity of the cart entry whose numeroLote equals this lote's _id, or 0 if
     * there is none. Entries are skipped when the lote name or the entry's numeroLote is empty,
     * and if several match, the last one wins.
     */
    fun getCartLoteCount(lote: Lote): Int {
        var cantidad = 0
        for (i in 0 until CartService.cart.products.size) {
            val product: Product = CartService.cart.products[i]
            if (lote.lote != "" && product.numeroLote != "") {
                if (lote._id == product.numeroLote) {
                    cantidad = product.quantity
                }
            }
        }
        return cantidad
    }

    /**
     * Counts only cart entries for this articulo that have no lote. For example, if A is in the
     * cart as 2 units with a lote and 5 units without, the result is 5. If several match, the last
     * one wins.
     */
    fun getCartProductCount(product: Product): Int{
        var cantidad = 0
        for (i in 0 until CartService.cart.products.size) {
            val productCart: Product = CartService.cart.products[i]
            if (productCart.articulo == product.articulo && productCart.numeroLote == "") {
                cantidad = productCart.quantity
            }
        }
        return cantidad
    }

    /**
     * With an empty cart, checkHasProduct reports true but getCartProductCount returns 0, so the
     * field shows 0 either way. A product that is in the cart only under a lote also shows 0.
     */
    fun updateCart(product: Product){
        if(checkHasProduct(product)){
            quantity = getCartProductCount(product)
            quantityTVDetail.setText(quantity.toString())
        }else{
            quantity = 0
            quantityTVDetail.setText("0")
        }
    }

    /**
     * True at the first cart entry whose numeroLote equals this lote's _id. A lote with an empty
     * name never matches.
     */
    fun checkHasLoteDetail(lote: Lote): Boolean {
        var hasTheLote = false
        for (i in 0 until CartService.cart.products.size) {
            val product: Product = CartService.cart.products[i]
            if (lote.lote != "") {
                if (lote._id == product.numeroLote) {
                    hasTheLote = true
                    break
                }
            }
        }
        return hasTheLote
    }

    /**
     * Matches by articulo alone, so a cart entry under any lote counts as having the product.
     */
    fun checkHasProduct(product: Product): Boolean{
        // An empty cart is reported as having the product
        var hasTheProduct = CartService.cart.products.size == 0
        for (i in 0 until CartService.cart.products.size) {
            val productCart: Product = CartService.cart.products[i]
            if (productCart.articulo == product.articulo) {
                hasTheProduct = true
                break
            }
        }
        return hasTheProduct
    }

    fun renderData(product: Product){
        // Runs first so that quantity is already set when the VOLUME branch below prices it.
        updateCart(product)
        nombreProducto?.text = product.descripcion
        // Starts with the base price. A later offer, lote or volume price overwrites this text.
        precioproducto?.text = "$" + product.precioMB + " "
        lblBrand?.text =  " " + product.laboratorio
        productSKUTV?.text =  " " + product.articulo
        nameDesTV?.text = product.descripcion.toString()
        presentacionTV?.text = product.presentacion.toString()
        existencia(product)

        if(fromOffer == "PREDICTIVO"){
            fromOffer = product.offer?.type ?: ""
        }

        // Only these four types change the badge, and any other value leaves it as it was. LOTE
        // only reveals the lote section; the lote list itself is requested after the detail
        // response.
        if(fromOffer == "LOTE"){
            lotesView?.visibility = View.VISIBLE
            imv_offer?.visibility = View.VISIBLE
            imv_offer?.setImageResource(R.drawable.ic_desc_lote)
        }else if(fromOffer == "VOLUME"){
            imv_offer?.visibility = View.VISIBLE
            imv_offer?.setImageResource(R.drawable.ic_desc_corrugado)
            mostrarPrecioProducto(quantity)
        }else if(fromOffer == "PRICING"){
            imv_offer?.visibility = View.VISIBLE
            imv_offer?.setImageResource(R.drawable.ic_desc_precio)
            // The PRICING branch shows the offer price only when the product has an offer. The
            // callback sets fromOffer to empty when the offer is null.
            product.offer?.let { offer -> precioproducto?.text = "$"+offer.precioTotal }
        }else if(fromOffer == "MASVEN"){
            imv_offer?.visibility = View.VISIBLE
        }
    }

    /**
     * Only VOLUME offers render rules. A missing "type" key makes getString throw, and the catch
     * in networkManagerFinishWithResult turns that into an error snackbar.
     */
    fun renderRules(rulesJSON: JSONObject){
        if(rulesJSON.getString("type") == "VOLUME"){
            val rulesArray: JSONArray = rulesJSON.getJSONArray("rules")
            renderRulesVolumen(rulesArray)
        }
    }

    /**
     * Clears the container first, so a re-render on resume does not stack duplicates. It then adds
     * one fragment per rule, in array order, in a single transaction. For example, a rule with
     * cantidad 10 and precioTotal 90 gives "*Compra desde 10 unidades a un precio de" and "$90
     * MXN".
     */
    fun renderRulesVolumen(rulesArray: JSONArray){
        layoutPrecios.removeAllViews()
        layoutPrecios.visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()

        // Stored for mostrarPrecioProducto, which recalculates the shown price from these same
        // rules whenever the count changes.
        globalRulesArray = rulesArray

        for (index in 0 until rulesArray.length()) {
            val rulesObject: JSONObject = rulesArray.getJSONObject(index)
            val precioTotal = rulesObject.getString("precioTotal")
            val cantidad = rulesObject.getString("cantidad")

            val textUnitario = "$"+precioTotal+" MXN"
            val cantidadUnits = "*Compra desde "+cantidad+" unidades a un precio de"

            transaction.add(R.id.layoutPrecios, Fragment_rules_volumen.newInstance(cantidadUnits,textUnitario))
        }

        transaction.commit()
    }

    /**
     * Tints exactly one of the three indicator views, and only when colorExistencia is one of
     * these three exact strings. Any other value tints none of them, and a view tinted on an
     * earlier render keeps its tint.
     */
    fun existencia(product: Product){
        if(product.colorExistencia == "#2ecc71"){
            existenciaProView?.backgroundTintList= ColorStateList.valueOf(Color.parseColor(product.colorExistencia))
        }else if(product.colorExistencia == "#f1c40f"){
            pocaExistenciaView?.backgroundTintList= ColorStateList.valueOf(Color.parseColor(product.colorExistencia))
        }else if(product.colorExistencia == "#e74c3c"){
            sinExistenciaView?.backgroundTintList= ColorStateList.valueOf(Color.parseColor(product.colorExistencia))
        }
    }

    /**
     * Adds one slide for each of the four image fields that holds an address, in order (Picasso
     * refuses an empty one). A slide whose image fails to load shows the default box drawable.
     */
    fun loadSlider(product: Product){
        // Clears the slides from the previous resume before adding new ones.
        sliderdetalle.removeAllSliders()
        val images = ArrayList<String>()
        images.add(product.image)
        images.add(product.image1)
        images.add(product.image2)
        images.add(product.image3)

        for (name in images) {
            if (name == "") continue
            val textSliderView = TextSliderView(this)

            textSliderView
                .description("")
                .image(name)
                .error(R.drawable.caja_garvara)
                .setScaleType(BaseSliderView.ScaleType.Fit)
                .setOnSliderClickListener(this)

            textSliderView.bundle(Bundle())
            textSliderView.bundle.putString("extra", "")

            sliderdetalle.addSlider(textSliderView)
        }

        sliderdetalle.setPresetTransformer(SliderLayout.Transformer.Default)
        sliderdetalle.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        sliderdetalle.setCustomAnimation(DescriptionAnimation())
        // Each slide stays up for 8000 ms before the slider moves on.
        sliderdetalle.setDuration(8000)
        sliderdetalle.addOnPageChangeListener(this)
    }

    /**
     * The same colour is applied to both the label and the button. colorbtn must be text that
     * Color.parseColor accepts, or the call throws IllegalArgumentException.
     */
    fun enabledButton(isenabled: Boolean, txt: String, colorbtn: String) {
        addBtnProductDetail?.isEnabled = isenabled
        addProductTxt?.setText(txt)
        addProductTxt?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorbtn))
        addBtnProductDetail?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorbtn))
    }

    /**
     * Sends one item bundle (id, name, price) under ITEMS with the currency fixed to MXN. Callers
     * pass the values held in AddToCart.
     */
    fun removeCartAnalytics(id: String, name: String, price: Float){
        val id_cart = id
        val name_cart = name
        val price_cart = price

        val itemsRemoveCart = Bundle().apply{
            putString(FirebaseAnalytics.Param.ITEM_ID,id_cart)
            putString(FirebaseAnalytics.Param.ITEM_NAME,name_cart)
            putFloat(FirebaseAnalytics.Param.PRICE,price_cart)
        }
        analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART){
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEMS, itemsRemoveCart)
        }
    }

    /**
     * Built the same way as the remove event but logged as ADD_TO_CART. It is called only from the
     * add-item response.
     */
    fun addCartAnalytics(id: String, name: String, price: Float){
        val id_cart = id
        val name_cart = name
        val price_cart = price

        val itemsAddCart = Bundle().apply{
            putString(FirebaseAnalytics.Param.ITEM_ID,id_cart)
            putString(FirebaseAnalytics.Param.ITEM_NAME,name_cart)
            putFloat(FirebaseAnalytics.Param.PRICE,price_cart)
        }
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART){
            param(FirebaseAnalytics.Param.CURRENCY, "MXN")
            param(FirebaseAnalytics.Param.ITEMS, itemsAddCart)
        }
    }

    //  *****************************************
    //  POST APIS   ***********************
    //  *****************************************

    fun addItem(quantity: Int, sku: String){
        proDiaAddItem = ProgressDialog(this)
        proDiaAddItem!!.setCancelable(false)
        proDiaAddItem!!.setTitle("Agregando a carrito")
        proDiaAddItem!!.show()

        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("userId",User._id)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("quantity", quantity)
        params.put("ofertaLoteId", if (sku == productSKU) this.loteId else null)

        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, params)
    }

    /**
     * Asks the server to remove the given number of units. The minus button always sends 1, while
     * deletePressed passes the row's quantity.
     */
    fun removeItem(quantity: Int, sku: String){
        addAfterRemove = false
        proDiaRemoveItem = ProgressDialog(this)
        proDiaRemoveItem!!.setCancelable(false)
        proDiaRemoveItem!!.setTitle("Quitando de carrito")
        proDiaRemoveItem!!.show()

        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("userId",User._id)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("quantity", quantity)
        params.put("ofertaLoteId", if (sku == productSKU) this.loteId else null)

        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, params)
    }

    /**
     * Sends the full quantity to set, not an increment, together with the selected lote id if any
     * (only for this screen's product; a related or cross-sell SKU has none).
     */
    fun replaceProductQuantity(quantity: Int, sku: String){
        addAfterRemove = true
        proDiaReplace = ProgressDialog(this)
        proDiaReplace!!.setCancelable(false)
        proDiaReplace!!.setTitle("Actualizando carrito")
        proDiaReplace!!.show()

        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("userId",User._id)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("quantity", quantity)
        params.put("ofertaLoteId", if (sku == productSKU) this.loteId else null)

        networkManagerReplaceQuantityCart?.dispatcherService(NetworkManager.urlReplaceQuantityCart, params)
    }

    //  *****************************************
    //  DELEGATES APIS   ***********************
    //  *****************************************

    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        try {
            val status: JSONObject? = get_JSONObject(result, "status")
            val statusCode: String = get_String(status, "code", "")
            val statusMessage: String = get_String(status, "message", "")
            if (statusCode == "0000") {
                if (manager == networkManagerAddItem) {
                    this.onResponseNetworkManagerAddItem(result, statusMessage)
                } else if (manager == networkManagerRemoveItem) {
                    this.onResponseNetworkManagerRemoveItem(result, statusMessage)
                } else if (manager == networkManagerReplaceQuantityCart) {
                    this.onResponseNetworkManagerReplaceQuantityCart(result, statusMessage)
                } else if (manager == networkManagerCruzadas) {
                    this.onResponseNetworkManagerCruzadas(result, statusMessage)
                } else if (manager == networkManagerGet) {
                    this.onResponseNetworkManagerGet(result, statusMessage)
                } else if (manager == networkManagerRelacionados) {
                    this.onResponseNetworkManagerRelacionados(result, statusMessage)
                } else if (manager == networkManagerLotes) {
                    this.onResponseNetworkManagerLotes(result, statusMessage)
                } else if (manager == networkManagerCalculate) {
                    this.onResponseNetworkManagerCalculate(result, statusMessage)
                }
            } else {
                releaseRequestUi(manager)
                showSnackBarError("Error: $statusMessage")
            }
        } catch (e: java.lang.Exception) {
            releaseRequestUi(manager)
            showSnackBarError("Error: $e")
        }
    }

    /**
     * Add and replace both restore the add button as well as closing their dialogs. Related and
     * cross-sell requests open no UI, so nothing is released for them.
     */
    private fun releaseRequestUi(manager: NetworkManager) {
        if (manager == networkManagerAddItem) {
            enabledButton(true, "Agregar", "#164289")
            proDiaAddItem?.dismiss()
        } else if (manager == networkManagerReplaceQuantityCart) {
            enabledButton(true, "Agregar", "#164289")
            proDiaReplace?.dismiss()
        } else if (manager == networkManagerRemoveItem) {
            proDiaRemoveItem?.dismiss()
        } else if (manager == networkManagerGet || manager == networkManagerLotes || manager == networkManagerCalculate) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Each request kind shows its own message. A replace failure uses an alert instead of a
     * snackbar and re-enables the add button, as an add failure also does.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        if(manager == networkManagerAddItem){
            enabledButton(true, "Agregar", "#164289")
            proDiaAddItem?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo agregar el producto. " + error.errorMessage)
        }else if(manager == networkManagerCruzadas){
            showSnackBarError("Lo sentimos, no se pudieron obtener ventas cruzadas. " + error.errorMessage)
        }else if(manager == networkManagerGet){
            showSnackBarError("Lo sentimos, no se pudo obtener el detalle de producto. " + error.errorMessage)
            showSnackBarError(error.errorMessage)
            progressDialog?.dismiss()
        }else if(manager == networkManagerCalculate){
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. " + error.errorMessage)
        }else if(manager == networkManagerLotes){
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudieron obtener lotes. " + error.errorMessage)
        }else if(manager == networkManagerRelacionados){
            showSnackBarError("Lo sentimos, no se pudieron obtener productos relacionados. " + error.errorMessage)
        }else if(manager == networkManagerRemoveItem){
            proDiaRemoveItem?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo eliminar el producto. " + error.errorMessage)
        }else if(manager == networkManagerReplaceQuantityCart){
            enabledButton(true, "Agregar", "#164289")
            proDiaReplace?.dismiss()
            showAlert(error.errorMessage)
        }
    }

    //  *****************************************
    //  APIS METHODS   ***********************
    //  *****************************************

    fun onResponseNetworkManagerGet(result: JSONObject, message: String){
        // Missing "result" or "product" keys throw here, and the exception is reported through the
        // catch in networkManagerFinishWithResult.
        val resultObject = result.getJSONObject("result")
        val productoObject = resultObject.getJSONObject("product")
        this.productStored = Product(productoObject)

        // Rules are rendered only when "offer" is present, not JSON null, and a non-empty object.
        if(productoObject.has("offer")){
            if(!productoObject.isNull("offer")){
                if(productoObject.getJSONObject("offer").length() > 0){
                    val rulesObject: JSONObject = productoObject.getJSONObject("offer")
                    renderRules(rulesObject)
                }
            }
        }

        this.renderData(this.productStored!!)
        // On a later resume this re-applies the lote the user picked, so its price and count
        // replace the product-level values that renderData just set. On the first load the list is
        // empty and nothing happens.
        dataSourceLote.firstOrNull { it._id == this.loteId }?.let { onClickLote(it) }

        // fromOffer has already been resolved by renderData, so a PREDICTIVO entry whose product
        // offer is a lote offer also fetches lotes here.
        if(this.productStored!!.offer != null){
            if(this.fromOffer == "LOTE") {
                val params = JSONObject()
                params.put("no_sap", this.productSKU)
                params.put("innerBranchId", User.centro.innerBranchId)

                networkManagerLotes?.dispatcherService(NetworkManager.urlDescLotes, params)
            }
        }else{
            this.fromOffer = ""
        }

        this.loadSlider(this.productStored!!)
        // The lotes request may still be pending, and its handler dismisses this same dialog
        // again.
        progressDialog?.dismiss()
    }

    /**
     * Clears the list before refilling it, so repeated resumes do not duplicate lotes. The
     * do-while is guarded by size >= 0, so an empty array adds nothing; an array of length 3 gives
     * size 2 and visits indexes 0, 1 and 2.
     */
    fun onResponseNetworkManagerLotes(result: JSONObject, message: String){
        dataSourceLote.clear()
        val result = result.getJSONArray("result")

        var i = 0
        val size = result.length() - 1
        if (size >= 0) {
            do {
                val loteObject: JSONObject = get_JSONObject(result, i)
                val lote = Lote(loteObject)
                dataSourceLote.add(lote)
                i++
            } while (i <= size)
        }

        adapterLotes?.notifyDataSetChanged()
        progressDialog?.dismiss()
    }

    /**
     * Replaces the cart with the returned products. If get_JSONArray gives null, the cart becomes
     * an empty list.
     */
    fun onResponseNetworkManagerCalculate(result: JSONObject, message: String){
        val resultObject: JSONObject? = get_JSONObject(result, "result")
        val productsArray: JSONArray? = get_JSONArray(resultObject, "products")

        val dataSourceCart = ArrayList<Product>()
        if (productsArray != null) {
            var i = 0
            val size = productsArray.length() - 1
            if (size >= 0) {
                do {
                    val productObject: JSONObject = get_JSONObject(productsArray, i)
                    val product2 = Product(productObject)
                    dataSourceCart.add(product2)
                    i++
                } while (i <= size)
            }
        }

        CartService.cart.products = dataSourceCart
    }

    /**
     * The server returns the whole cart, which replaces the local one. The carousels are then
     * notified so their rows re-read their counts from it.
     */
    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String){
        val result = result.getJSONObject("result")
        val productsList = result.getJSONArray("products")

        val listProducts = java.util.ArrayList<Product>()

        var i = 0
        val size = productsList.length() - 1
        if (size >= 0) {
            do {
                val proObject: JSONObject = get_JSONObject(productsList, i)
                val product = Product(proObject)
                listProducts.add(product)
                i++
            } while (i <= size)
        }

        CartService.cart.products = listProducts
        showSnackBarInfo(message)
        this.adapterRelacionados?.notifyDataSetChanged()
        this.adapterCruzadas?.notifyDataSetChanged()

        proDiaAddItem?.dismiss()
        enabledButton(true, "Agregar", "#164289")

        // Logs whatever AddToCart holds and then clears it, so a later response cannot log the
        // same item again.
        addCartAnalytics(AddToCart.id,AddToCart.nombre,AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0
    }

    fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String){
        val result = result.getJSONObject("result")
        val productsList = result.getJSONArray("products")

        val listProducts = java.util.ArrayList<Product>()

        var i = 0
        val size = productsList.length() - 1
        if (size >= 0) {
            do {
                val proObject: JSONObject = get_JSONObject(productsList, i)
                val product = Product(proObject)
                listProducts.add(product)
                i++
            } while (i <= size)
        }

        // The SKU is read before the clear below wipes AddToCart, because the quantity check
        // further down needs it.
        val removedSku = AddToCart.id
        removeCartAnalytics(AddToCart.id,AddToCart.nombre,AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0

        CartService.cart.products = listProducts
        showSnackBarInfo(message)
        adapterRelacionados?.notifyDataSetChanged()
        adapterCruzadas?.notifyDataSetChanged()
        // The local count drops by exactly one whatever quantity was sent, matching the minus
        // button, which always removes 1. A related or cross-sell row's removal (its SKU is in
        // AddToCart) leaves it as it is.
        if (removedSku == "" || removedSku == productSKU) quantity--
        quantityTVDetail.setText(quantity.toString())
        FilterService.posicionMas = true
        // Recalculated only when volume rules exist. Otherwise a lote or offer price already on
        // screen would be overwritten by the base price.
        if(this.globalRulesArray.length() > 0){
            mostrarPrecioProducto(quantity)
        }

        proDiaRemoveItem?.dismiss()
    }

    fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String){
        // The cart arrives as the first element of the result array, which is reparsed into its
        // own JSONObject.
        val result = result.getJSONArray("result")
        val resultstring = result[0].toString()
        val json = JSONObject(resultstring)
        val productsList = json.getJSONArray("products")

        val listProducts = java.util.ArrayList<Product>()

        var i = 0
        val size = productsList.length() - 1
        if (size >= 0) {
            do {
                val proObject: JSONObject = get_JSONObject(productsList, i)
                val product = Product(proObject)
                listProducts.add(product)
                i++
            } while (i <= size)
        }

        CartService.cart.products = listProducts
        showSnackBarInfo(message)
        // The count is taken back from the field, not from the server, and text that does not
        // parse becomes 0. This also runs for a carousel row's replaceProduct call.
        quantity = quantityTVDetail?.text.toString().toIntOrNull() ?: 0

        if(this.globalRulesArray.length() > 0){
            mostrarPrecioProducto(quantityTVDetail?.text.toString().toIntOrNull() ?: 0)
        }

        enabledButton(true, "Agregar", "#164289")

        proDiaReplace?.dismiss()
    }

    /**
     * The section is shown only when the array is non-empty. Null elements and objects without
     * "_id" are skipped, and the rest are appended to the adapter's list.
     */
    fun onResponseNetworkManagerCruzadas(result: JSONObject, message: String){
        val resultObject: JSONObject? = get_JSONObject(result, "result")
        val array: JSONArray? = get_JSONArray(resultObject,"ventasCruzadas")

        if (array != null && array.length() > 0) {
            cruzadasView?.visibility = View.VISIBLE
            var i = 0
            val size = array.length()
            if (size >= 0) {
                do {
                    if (!array.isNull(i)) {
                        val itemObject: JSONObject? = get_JSONObject(array, i)
                        if(itemObject!!.has("_id")){
                            val product = Product(itemObject)
                            dataSourceCruzadas.add(product)
                        }
                    }
                    i++
                } while (i < size)
            }
            adapterCruzadas?.notifyDataSetChanged()
        }else{
            cruzadasView?.visibility = View.GONE
        }
    }

    /**
     * Reads the array from result.result. optJSONObject turns an element that is not an object
     * into an empty object, which the "_id" check then skips.
     */
    fun onResponseNetworkManagerRelacionados(result: JSONObject, message: String){
        val resultObject: JSONObject? = get_JSONObject(result, "result")
        val array: JSONArray? = get_JSONArray(resultObject,"result")

        if (array != null && array.length() > 0) {
            relacionadosView?.visibility = View.VISIBLE
            var i = 0
            val size = array.length()
            if (size >= 0) {
                do {
                    if (!array.isNull(i)) {
                        var itemObject: JSONObject = array.optJSONObject(i) ?: JSONObject()
                        if(itemObject.has("_id")){
                            val product = Product(itemObject)
                            dataSourceRelacionados.add(product)
                        }
                    }
                    i++
                } while (i < size)
            }
            adapterRelacionados?.notifyDataSetChanged()
        }else{
            relacionadosView?.visibility = View.GONE
        }
    }

    override fun onSliderClick(slider: BaseSliderView?) {
        // none  to do
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // none  to do
    }

    override fun onPageSelected(position: Int) {
        // none  to do
    }

    override fun onPageScrollStateChanged(state: Int) {
        // none  to do
    }

    //  *****************************************
    //  LOTE LISTENER   ***********************
    //  *****************************************

    override fun onClickLote(lote: Lote) {
        vigenciaLoteView.visibility = View.VISIBLE
        pzasLoteView.visibility = View.VISIBLE

        // Only the part before 'T' is kept for the start date, while fecha_fin is shown exactly as
        // received.
        var vigencia = lote.fecha_inicio.split('T')

        vigenciaTxt.text = "Vigencia: "+vigencia.get(0)+" - "+lote.fecha_fin
        caducidadTxt.text = "Caducidad: "+lote.fecha_caducidad
        noPzasTxt.text = lote.existenciaLote
        precioproducto.text = "$"+lote.precio

        this.loteId = lote._id

        // The count comes from the cart entry for this lote, or 0 when the lote is not in the cart
        // yet.
        if(checkHasLoteDetail(lote)){
            quantityTVDetail?.setText(getCartLoteCount(lote).toString())
            quantity = getCartLoteCount(lote)
            agregarProduButton?.let { hideKeyboard(it) }
        }else{
            quantity = 0
            quantityTVDetail?.setText("0")
            agregarProduButton?.let { hideKeyboard(it) }
        }
    }

    //  *****************************************
    //  PRODUCT LISTENER   ***********************
    //  *****************************************

    override fun minusPressed(product: Product) {
        // AddToCart is filled before the request, so the remove response can log analytics and see
        // that this SKU is not the screen's own product.
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
        removeItem(1,product.articuloSKU)
    }

    /**
     * Adds one unit of a carousel product. AddToCart is filled for the add-item response to log.
     */
    override fun plusPressed(product: Product) {
        addItem(1,product.articuloSKU)

        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
    }

    override fun addProductPressed(product: Product) {
        addItem(1,product.articuloSKU)

        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB
    }

    /**
     * Opens another detail screen for the tapped product, with an empty from_offer so that none of
     * the offer branches apply there. productClicked does the same.
     */
    override fun revProductPressed(product: Product) {
        analytics.logEvent("select_item") {
            param("item_list_name", "Detail_Products")
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }

        val goProductDetail = Intent(this, ProductDetailActivity::class.java)
        goProductDetail.putExtra("no_sap", product.articuloSKU)
        goProductDetail.putExtra("from_offer", "")
        startActivity(goProductDetail)
    }

    /**
     * Sends the row's new total for its own SKU. A lote id is attached only if that SKU matches
     * this screen's product.
     */
    override fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int) {
        replaceProductQuantity(quantity,producto.articuloSKU)
    }

    /**
     * Removes the row's whole given quantity in one request, after AddToCart is filled for the
     * response.
     */
    override fun deletePressed(producto: Product, quantity: Int) {
        AddToCart.id = producto.articuloSKU
        AddToCart.nombre = producto.descripcion
        AddToCart.precio = producto.precioMB
        removeItem(quantity,producto.articuloSKU)
    }

    override fun productClicked(product: Product) {
        analytics.logEvent("select_item") {
            param("item_list_name", "Detail_Products")
            param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
            param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        }
        val goProductDetail = Intent(this, ProductDetailActivity::class.java)
        goProductDetail.putExtra("no_sap", product.articuloSKU)
        goProductDetail.putExtra("from_offer", "")
        startActivity(goProductDetail)
    }

    override fun onBottomReached() {
    }

    /**
     * Walks the rules in array order and keeps the price of the last rule whose cantidad is at or
     * below the count, stopping at the first miss after a hit, so rules are assumed to be in
     * ascending order. For example, with (10, 90) and (20, 80), a count of 15 gives $90.0, a count
     * of 25 gives $80.0, and 5 or 0 gives precioMB.
     */
    fun mostrarPrecioProducto(cantidad: Int){
        var precio = 0.0
        var isrange = false
        if(cantidad != 0){
            for(i in 0 until this.globalRulesArray.length()){
                val rule = this.globalRulesArray.getJSONObject(i)
                // org.json getInt also accepts numeric strings, so the string cantidad values that
                // renderRulesVolumen reads work here too.
                val cant = rule.getInt("cantidad")
                val preci = rule.getDouble("precioTotal")

                if(cantidad >= cant){
                    precio = preci
                    isrange = true
                }else if(isrange){
                    break
                }
            }
            if(!isrange){
                precio = this.productStored!!.precioMB
            }
        }else{
            precio = this.productStored!!.precioMB
            precioproducto?.text = precioproducto?.let {"$"+precio}
        }

        precioproducto?.text = precioproducto?.let {"$"+precio}
    }

}
