/*
 * Shows a product catalogue for the user's current razón social, branch office (sucursal) and
 * center as a paged two-column grid with a banner pager on top, and lets the user change those
 * three selections and edit the cart from the grid. Each kind of server request has its own
 * NetworkManager, and all twelve are created in loadVars with this fragment as listener.
 * networkManagerFinishWithResult works out which manager answered by comparing references and
 * hands the JSON to the matching onResponse handler, which updates the shared User, CartService or
 * FilterService state and then rebinds the adapters. Paging state is shared by onBottomReached,
 * getProducts, releaseLoading and the products handler. A separate one-off request loads a
 * predictive search dictionary and stores a cleaned copy on User.
 */
package com.garvara.Views.Products

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.garvara.Adapters.BannersAdapter
import com.garvara.Adapters.ListViewBranchOfficesAdapter
import com.garvara.Adapters.ListViewCentersAdapter
import com.garvara.Adapters.ListViewRazonesAdapter
import com.garvara.Adapters.ProductsRecyclerAdapter
import com.garvara.BaseFragment
import com.garvara.Models.Banner
import com.garvara.Models.BranchOffice
import com.garvara.Models.Cart
import com.garvara.Models.Centro
import com.garvara.Models.Product
import com.garvara.Models.RazonSocial
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.get_Boolean
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Utilities.LogUtility
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.MisDirecciones.Sucursales.Views.Sucursales
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoActivity
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.garvara.Views.Login.LoginActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase

import java.text.Normalizer
import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own network listener and as the grid adapter's product listener, so every button in
 * a product cell ends up in one of the override callbacks below.
 */
class ProductsFragment : BaseFragment(), NetworkManagerListener, ProductsRecyclerAdapter.ProductsListener {


    /**
     * When true, the left nav icon becomes a back arrow and tapping it finishes a ProductsActivity
     * host instead of opening the MainActivity drawer.
     */
    var comesFromPreventista = false

    /**
     * Until the first loadAdapter call these are two separate lists. After it, dataSource points
     * at the same list object as dataSourceProductos, so clearing either one empties both.
     */
    var dataSource = ArrayList<Product>()
    var dataSourceProductos = ArrayList<Product>()
    /**
     * Handed to BannersAdapter once and then refilled in place by the banner handler. It is
     * cleared rather than replaced so the adapter keeps a valid reference.
     */
    var bannersArray = ArrayList<Banner>()

    var productsAdapter : ProductsRecyclerAdapter? = null
    var bannersAdapter : BannersAdapter? = null

    /**
     * Replies are routed by comparing references with these managers, so each manager must be used
     * for only one kind of request. Sharing one between two request kinds would send both replies
     * to the same handler. They stay null until loadVars, and calls made through them before that
     * are silently skipped by the safe calls.
     */
    var networkManagerCenters : NetworkManager? = null
    var networkManagerSucursales: NetworkManager? = null
    var networkManagerProducts: NetworkManager? = null
    var networkManagerCalculate: NetworkManager? = null
    var networkManagerAddItem: NetworkManager? = null
    var networkManagerCartCounter: NetworkManager? = null
    var networkManagerGetDefaultCenter: NetworkManager? = null
    var networkManagerRemoveItem: NetworkManager? = null
    var networkManagerCart: NetworkManager? = null
    var networkManagerReplaceQuantityCart: NetworkManager? = null
    var networkManagerCenterOpenpay: NetworkManager? = null
    var networkManagerBanner: NetworkManager? = null

    /**
     * Assigned in onActivityCreated. Any analytics call made before that throws because the
     * property is still uninitialized.
     */
    private lateinit var analytics : FirebaseAnalytics

    /**
     * Sent as "page" and starts at 1. onBottomReached increments it, and releaseLoading rolls it
     * back when a next-page load fails.
     */
    var paginationProducts = 1
    /**
     * Sent as "limit" and also used to detect the last page: a page shorter than this turns off
     * further paging.
     */
    var limitProducts = 50

    /**
     * thereAreMoreProductsAvailable is cleared by a short page and set back to true on every reset
     * path. isLoadingMoreProducts blocks a second onBottomReached request until the current one
     * answers or fails.
     */
    var thereAreMoreProductsAvailable = true
    var isLoadingMoreProducts = false

    /**
     * Search term sent with every products request. loadVars loads it from FilterService.word, and
     * every reload path below resets it to empty.
     */
    var word = ""
    /**
     * Branch key built by getPredictiveDictionaryURL and substituted into the dictionary URL.
     */
    var clave = ""

    /**
     * These flags decide whether addItem and removeItem show a blocking progress dialog. The
     * add/delete buttons set them to true and the plus/minus buttons set them to false.
     */
    var showAddItemMessages = false
    var showRemoveItemMessages = false

    /**
     * One reference shared by every request that shows a dialog. Each new dialog replaces it, so a
     * later dismiss only reaches the most recent one.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Kept so a repeated call to sinSucursales dismisses the previous dialog before showing a new
     * one.
     */
    private var sinSucursalesDialog: AlertDialog? = null

    /**
     * A second reference to the branch-office loading dialog, so it can still be dismissed after
     * progressDialog has been reassigned by another request.
     */
    private var sucursalesDialog: ProgressDialog? = null

    var firstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_products, container, false)
    }

    /**
     * Setup order matters: loadVars creates the managers that loadViews, loadListeners and
     * getBanner rely on.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics = Firebase.analytics

        //Carrito con pieces
        view?.findViewById<TextView>(R.id.cartTV)?.let {
            // Shows the last known piece count right away; the cart-counter response overwrites it
            // later.
            it.text = CartService.pieces.toString()
        }

        loadVars()
        loadViews()
        loadListeners()
        getBanner()




        // Without a selected center, it requests the default center for the current branch office.
        // No dialog is shown for this request.
        if(User.getLocalCenter()._id == "") getDefaultCenter()
    }

    /**
     * Logs a screen-view event and then applies the same branch-office check as onResume. Products
     * and cart totals are requested only when the list is still empty, so repeat calls don't
     * reload the grid.
     */
    fun loadData() {
        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.SCREEN_NAME, "Products_Home")
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)


        if(firstLoad) {
            firstLoad = false

        }


        // With no branch offices the selector is blanked and disabled, and the non-cancellable
        // sinSucursales dialog sends the user to add one.
        if (User.getLocalBranchOffices().size == 0) {
            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.text = " "
            }
            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.isEnabled = false
            }
            sinSucursales()

        } else {
            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.text = User.branchOffice.nombre
            }
            view?.findViewById<TextView>(R.id.sucursalButton)?.let{
                it.isEnabled = true
            }
            updateCart()   //SHOW_CARD_COUNTER
            if(dataSourceProductos.size == 0) {
                getProducts()  //GET_PRODUCTS
                calculate()  //CALCULATE
            }

        }
    }

    /**
     * Refreshes the cart counter when a branch office is selected, and reloads from page 1 when
     * the filter screen left an active filter for the HOME view. Because FilterService.applyFilter
     * is not cleared here, every resume while that filter stays active reloads from page 1 again.
     */
    override fun onResume() {
        super.onResume()
        if(User.branchOffice._id != "") {
            updateCart()
        }
        // Si hay filtros aplicados volver a cargar productos con estos filtros
        var filtersApplied = false
        // goToFilters passes "HOME" as the fromView extra. Only filters tagged with that view
        // apply to this grid.
        if (FilterService.applyFilter && FilterService.fromView == "HOME"){
            var leyendaFiltros = ""

            // Builds the button legend. For example, laboratory "A" with form "B" gives "A,B",
            // laboratory alone gives "A,", and form alone gives "B".
            if (FilterService.laboratoryName.length != 0) {
                leyendaFiltros += FilterService.laboratoryName+ ","
            }
            if (  FilterService.pharmaceuticalFormName.length != 0 ) {
                leyendaFiltros += FilterService.pharmaceuticalFormName
            }

            // Uses the not-null assertion, so this throws if the fragment has no view when it
            // resumes.
            view?.findViewById<TextView>(R.id.filtersButton)!!.text = leyendaFiltros

            updateCart()
            //Cargar primer filtro desde 0 y filtrar
            paginationProducts      = 1
            limitProducts           = 50
            thereAreMoreProductsAvailable = true
            word = ""

            // Clears the list and rebinds before the request, so the grid empties at once instead
            // of mixing old and filtered items.
            dataSource.clear()
            dataSourceProductos.clear()
            loadAdapter()
            getProducts()
            calculate()
            // Stops the empty-list check below from sending a second products request in the same
            // resume.
            filtersApplied = true
        }

        if (User.getLocalBranchOffices().size == 0) {


            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.text = " "
            }

            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.isEnabled = false
            }

            sinSucursales()

        } else {

            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.text = User.branchOffice.nombre
            }
            view?.findViewById<TextView>(R.id.sucursalButton)?.let{
                it.isEnabled = true
            }


            // Reloads the predictive dictionary on every resume that has branch offices, using the
            // current branch office's key.
            getPredictiveDictionaryURL()



            updateCart()   //SHOW_CARD_COUNTER


           //Validar que traiá productos cargados, si no vienen hacer request a servidor
            if (dataSourceProductos.size == 0 && !filtersApplied) {
                getProducts()  //GET_PRODUCTS
                calculate()  //CALCULATE
            }

        }

    }

    /**
     * Fills the header from User's current selections and attaches the banner adapter to the
     * pager. In preventista mode the menu icon is replaced by a back icon.
     */
    fun loadViews() {

        view?.findViewById<View>(R.id.editBusca)?.let {
            it.visibility = View.VISIBLE
        }

        view?.findViewById<ImageView>(R.id.leftNavImage)?.let {
            it.setImageResource(R.drawable.barras_de_menu)
        }

        view?.findViewById<TextView>(R.id.razonSocialButton)?.let {
            it.text = User.razonSocial.nombre
        }
        view?.findViewById<TextView>(R.id.centerButton)?.let {
            it.text = User.centro.nombre
        }

        if (comesFromPreventista) {
            view?.findViewById<ImageView>(R.id.leftNavImage)?.let {
                it.setImageResource(R.drawable.icon_back)
            }
        }

        bannersAdapter = BannersAdapter(childFragmentManager, activity, bannersArray)
        // The not-null assertion makes this throw if the layout has no bannersViewPager.
        view?.findViewById<ViewPager>(R.id.bannersViewPager)!!.adapter = bannersAdapter

    }

    /**
     * Resets FilterService's filter ids, names and applyFilter flag, sets the starting sort, and
     * creates all twelve request managers with this fragment as listener.
     */
    fun loadVars() {
        // The swipe-refresh handler makes the same sort call, so both paths start from the same
        // ordering.
        FilterService.productsSort(5)
        FilterService.laboratoryId              = ""
        FilterService.pharmaceuticalFormId      = ""

        FilterService.laboratoryName            = ""
        FilterService.pharmaceuticalFormName    = ""

        // Clearing this keeps onResume from treating filters left over from a previous screen as
        // active.
        FilterService.applyFilter               = false

        networkManagerCalculate               = NetworkManager(activity, activity)
        networkManagerCalculate?.listener = this

        networkManagerProducts               = NetworkManager(activity, activity)
        networkManagerProducts?.listener = this

        networkManagerAddItem               = NetworkManager(activity, activity)
        networkManagerAddItem?.listener = this

        networkManagerCartCounter               = NetworkManager(activity, activity)
        networkManagerCartCounter?.listener = this

        networkManagerCart               = NetworkManager(activity, activity)
        networkManagerCart?.listener = this

        networkManagerRemoveItem               = NetworkManager(activity, activity)
        networkManagerRemoveItem?.listener = this

        networkManagerReplaceQuantityCart    = NetworkManager(activity, activity)
        networkManagerReplaceQuantityCart?.listener = this

        networkManagerBanner               = NetworkManager(activity, activity)
        networkManagerBanner?.listener = this

        networkManagerCenters = NetworkManager(activity, activity)
        networkManagerCenters?.listener = this

        networkManagerGetDefaultCenter = NetworkManager(activity, activity)
        networkManagerGetDefaultCenter?.listener = this

        networkManagerSucursales = NetworkManager(activity, activity)
        networkManagerSucursales?.listener = this

        networkManagerCenterOpenpay = NetworkManager(activity, activity)
        networkManagerCenterOpenpay?.listener = this

        // Only the filter fields are reset above, so a search term stored in FilterService still
        // carries into the first request.
        word = FilterService.word
    }

    /**
     * Wires the header: three search entry points, the nav and cart buttons, the filter button,
     * the selectors, and pull-to-refresh.
     */
    fun loadListeners() {
        view?.findViewById<View>(R.id.editBusca)?.let {
            it.setOnClickListener {
                val i = Intent(activity, SearchProducts::class.java)
                startActivity(i)
            }
        }

        view?.findViewById<Button>(R.id.searchBtn)?.let {
            it.setOnClickListener {
                val i = Intent(activity, SearchProducts::class.java)
                startActivity(i)
            }
        }

        // Uses the not-null assertion on the view, unlike the safe lookups around it.
        view?.findViewById<ImageView>(R.id.nav_header_image)!!.setOnClickListener {
            val i = Intent(activity, SearchProducts::class.java)
            startActivity(i)
        }

        view?.findViewById<RelativeLayout>(R.id.leftNavView)?.let {
            it.setOnClickListener {
                if (comesFromPreventista) {
                    (activity as? ProductsActivity)?.finish()
                } else {
                    (activity as? MainActivity)?.openDrawer()
                }
            }
        }

        view?.findViewById<RelativeLayout>(R.id.rightNavView)?.let {
            it.setOnClickListener {
                val i = Intent(activity, CarritoActivity::class.java)
                startActivity(i)
            }
        }

        view?.findViewById<TextView>(R.id.filtersButton)?.let {
            it.setOnClickListener {
                goToFilters()
            }
        }

        // The selectors are wired only for non-preventista users. showRazonesSociales and
        // showSucursales also check this, but showCentros does not.
        if (!User.isPreventista) {
            view?.findViewById<TextView>(R.id.razonSocialButton)?.let {
                it.setOnClickListener {
                    showRazonesSociales()
                }
            }

            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.setOnClickListener {
                    showSucursales()
                }
            }

            view?.findViewById<TextView>(R.id.centerButton)?.let {
                it.setOnClickListener {
                    showCentros()
                }
            }
        }


        //getSwipeRefreshLayout
        view?.findViewById<SwipeRefreshLayout>(R.id.productsSwipeRefresh)?.let {
            // Pull-to-refresh resets paging, the search term and the filter ids and names, then
            // reloads products, banners and cart contents. applyFilter is left as it is, but the
            // ids are now empty, so getProducts sends empty filter ids.
            it.setOnRefreshListener {
                // Only the product list is cleared here. The grid refreshes when the products
                // response calls loadAdapter.
                dataSourceProductos.clear()
                FilterService.productsSort(5)
                paginationProducts = 1
                limitProducts = 50
                thereAreMoreProductsAvailable = true
                word = ""
                FilterService.laboratoryName = ""
                FilterService.pharmaceuticalFormName = ""
                FilterService.pharmaceuticalFormId = ""
                FilterService.laboratoryId = ""

                view?.findViewById<TextView>(R.id.filtersButton)!!.text = ""

                getProducts()
                getBanner()
                calculate()
            }
        }
    }

    /**
     * Sends a GET with the razón social, branch office and user ids as query parameters. The reply
     * updates the cart badge and CartService.pieces.
     */
    fun getCartCounter() {

        var params = "?razonSocialId="+User.razonSocial._id+"&sucursalId="+User.branchOffice._id+"&userId="+User._id

        networkManagerCartCounter?.dispatcherGETService(NetworkManager.urlCartTotalAndPieces+params)


    }

    /**
     * Requests a fresh piece count and immediately rebinds the grid to the current list, without
     * waiting for the reply.
     */
    fun updateCart() {
        getCartCounter()//SHOW_CARD_COUNTER
        loadAdapter()
    }

    /**
     * Unlike the other loading dialogs this one can be cancelled. The reply either shows the
     * branch-office picker or the no-branch-office dialog.
     */
    fun getSucursales() {


        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(true)
        progressDialog?.setTitle("Cargando sucursales")
        progressDialog?.show()
        sucursalesDialog = progressDialog


        val params = "?razonSocialId=" + User.razonSocial._id

        val url = NetworkManager.urlSucursalesByRazonSocial + params

        networkManagerSucursales?.dispatcherGETService(url)
    }

    /**
     * Posts the same idSucursal body to the same URL as getDefaultCenter. Because a different
     * manager sends it, the reply goes to the handler that opens the center picker.
     */
    fun getCenters() {

        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Cargando centros")
        progressDialog?.show()

        val params = JSONObject()
        params.accumulate("idSucursal", User.branchOffice._id)

        networkManagerCenters?.dispatcherService(NetworkManager.urlCenterBySucursal, params)
    }

    /**
     * Quiet variant with no dialog. The reply only stores and labels the center, then asks for the
     * center's payment flag.
     */
    fun getDefaultCenter() {

        val params = JSONObject()
        params.accumulate("idSucursal", User.branchOffice._id)

        networkManagerGetDefaultCenter?.dispatcherService(NetworkManager.urlCenterBySucursal, params)


    }

    /**
     * Opens the razón social picker unless the user is preventista.
     */
    fun showRazonesSociales() {
        if (User.isPreventista) return
        RazSocDialog()

    }

    fun showSucursales() {
        if (User.isPreventista) return
        getSucursales()

    }

    /**
     * Unlike the two selectors above, this has no preventista check of its own.
     */
    fun showCentros() {
        getCenters()

    }

    /**
     * The "HOME" extra marks any filter chosen there as belonging to this grid.
     */
    fun goToFilters() {
        val i = Intent(activity, FiltrarProductoActivity::class.java)
        i.putExtra("fromView", "HOME")
        startActivity(i)
    }

    /**
     * Shows a blocking dialog whose only way out is the address button, which opens Sucursales for
     * the razón social captured at the start of this call.
     */
    fun sinSucursales() {
        var razonSocial = User.razonSocial
        // Returns early when the fragment is detached or the host is closing, because showing a
        // dialog on a finishing activity fails.
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val dialogView = View.inflate(activity, R.layout.dialog_sin_direccion, null)

        //set up alert
        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)  //Para evitar que se cierre al dar click afuera
        // Dismisses the previous instance so repeated calls never stack dialogs.
        sinSucursalesDialog?.dismiss()
        sinSucursalesDialog = alertDialog
        alertDialog.show()
        // Makes the window background transparent so only the layout's own background shows.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent);


        val btnDir = dialogView.findViewById<Button>(R.id.direcBtn)
        btnDir.setOnClickListener {
            alertDialog.dismiss()
            val i2 = Intent(activity, Sucursales::class.java)
            i2.putExtra("razonSocialId", razonSocial._id)
            startActivity(i2)
        }
    }

    /**
     * Lists User.razonesSociales. Tapping an entry switches to it, picks its first branch office
     * or fetches branch offices, reloads the default center, and reloads products, cart, payment
     * flag and dictionary from page 1.
     */
    fun RazSocDialog(){
        //set up dialog

        val dialogView = View.inflate(activity, R.layout.dialog_razon_social, null)
        var listViewRazones = dialogView.findViewById<ListView>(R.id.lv_razones)
        val razonSocialArrayList: ArrayList<RazonSocial> = User.razonesSociales


        val adapter = ListViewRazonesAdapter(
            requireContext(),
            razonSocialArrayList
        )
        listViewRazones.adapter = adapter
        adapter.notifyDataSetChanged()

        //set up alert
        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        val alertDialog = builder.create()



        listViewRazones.setOnItemClickListener{
            _, _, position, _ ->

            User.changeLocalRazonSocialByPosition(position)

            view?.findViewById<TextView>(R.id.razonSocialButton)?.let {
                it.text = User.razonesSociales.get(position).nombre
            }

            // Uses the first stored branch office when there is one. Otherwise getSucursales
            // fetches them, and its reply selects the first or shows the no-branch-office dialog.
            if(User.razonSocial.sucursales.size > 0){
                User.branchOffice = User.razonSocial.sucursales.get(0)
                view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                    it.text = User.branchOffice.nombre
                }
                view?.findViewById<TextView>(R.id.sucursalButton)?.let{
                    it.isEnabled = true
                }
            } else {
                // Dismisses the current dialog before getSucursales creates and shows a new one.
                progressDialog?.dismiss()
                getSucursales()
            }

            // Clears the centers of the previous selection; getDefaultCenter fills the list again.
            User.centros.clear()

            getDefaultCenter()

            // Hides the picker before reloading, so the products loading dialog is the one the
            // user sees.
            alertDialog.hide()

            // Resets paging and clears the list so the new razón social's products start from page
            // 1.
            paginationProducts = 1
            thereAreMoreProductsAvailable = true
            dataSource.clear()
            dataSourceProductos.clear()
            loadAdapter()
            getProducts()     //GET_PRODUCTS
            calculate()  //CALCULATE
            updateCart()     //SHOW_CARD_COUNTER

            centerWithOpenpay()
            getPredictiveDictionaryURL()



        }

        alertDialog.show()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent);

        // Both buttons only hide the dialog; the selection itself happens on item click.
        val cancelBtn   = dialogView.findViewById<TextView>(R.id.cancelar_razon_social)
        val confirmbtn  = dialogView.findViewById<TextView>(R.id.confirmar_razon_social)

        cancelBtn.setOnClickListener {
            alertDialog.hide()
        }

        confirmbtn.setOnClickListener {
            alertDialog.hide()
        }
    }

    /**
     * Posts the branch office's inner branch id. The reply sets User.centerHasOpenpay.
     */
    fun centerWithOpenpay() {

        var centerInfo = JSONObject()
        centerInfo.put("innerBranchId", User.branchOffice.innerBranch_id)

        networkManagerCenterOpenpay?.dispatcherService(NetworkManager.urlCenterWithOpenpay, centerInfo)

    }

    /**
     * Skipped when User.forceUpdate is set. The reply is expected to carry an array.
     */
    fun getBanner() {

        if (!User.forceUpdate) {
            networkManagerBanner?.dispatchGetServiceWithArray(NetworkManager.urlBanner)
        }
    }

    /**
     * Does nothing when User.forceUpdate is set or the fragment has no activity. Otherwise it
     * shows a blocking dialog and posts the search term, filters, paging, stock and sort options,
     * and the selected ids.
     */
    fun getProducts() {

        if (User.forceUpdate) {
            return
        }

        activity?.let {
            progressDialog = ProgressDialog(it)
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle("Cargando productos")
            progressDialog?.setMessage("del centro Garvara asociado a tu sucursal: "+User.branchOffice.nombre)
            progressDialog?.show()

            val params = JSONObject()
            params.put("word", word)

            // Filter ids are sent only for a filter applied from this view; in every other case
            // both are sent as empty strings.
            if (FilterService.applyFilter && FilterService.fromView == "HOME") {
                params.put("pharmaceuticalFormId", FilterService.pharmaceuticalFormId)
                params.put("laboratorio", FilterService.laboratoryId)
            }
            else {
                params.put("pharmaceuticalFormId", "")
                params.put("laboratorio", "")
            }

            params.put("limit", limitProducts)
            // This is a page number starting at 1, not an item offset.
            params.put("page", paginationProducts)
            params.put("innerBranchId", User.branchOffice.innerBranchId)
            params.put("existencia", FilterService.exisRbtn)
            params.put("sort", FilterService.sort)
            params.put("fieldSort", FilterService.fieldSort)
            params.put("razonSocialId", User.razonSocial._id)
            params.put("sucursalId", User.branchOffice._id)

            networkManagerProducts?.dispatcherService(NetworkManager.urlProductos, params)
        }
    }

    /**
     * Requests the cart contents; the reply replaces CartService.cart.products and rebinds the
     * grid.
     */
    fun calculate() {

        val params = "?razonSocialId=" + User.razonSocial._id + "&sucursalId=" + User.branchOffice._id

        networkManagerCalculate?.dispatcherGETService(NetworkManager.urlGetCart+params)
    }

    /**
     * Logs a Firebase ADD_TO_CART event with one item bundle priced in MXN. The add-item reply
     * calls it with the values staged in AddToCart.
     */
    fun addCartAnalytics(id: String, name: String, price: Float) {
        val item = Bundle()
        item.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        item.putFloat(FirebaseAnalytics.Param.PRICE, price)


        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.CURRENCY, "MXN")

        params.param(FirebaseAnalytics.Param.ITEMS, item)


        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params.bundle)
    }

    /**
     * Makes dataSource the same list object as dataSourceProductos. The adapter and its two-column
     * vertical grid are created only on the first call; later calls just hand over the list and
     * notify.
     */
    fun loadAdapter() {

        dataSource = dataSourceProductos

        if (productsAdapter == null) {

            // The adapter also receives the banner pager, and the not-null assertion throws if the
            // view is gone.
            productsAdapter = ProductsRecyclerAdapter(this.activity, false, dataSource, view?.findViewById<ViewPager>(R.id.bannersViewPager)!!)
            productsAdapter?.listener = this
            view?.findViewById<RecyclerView>(R.id.productsRecyclerView)?.let {
                it.adapter = productsAdapter
            }

            val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            view?.findViewById<RecyclerView>(R.id.productsRecyclerView)?.let {
                it.layoutManager = layoutManager
            }
        }

        // Reassigned on every call, because reset paths may have changed which list object
        // dataSource refers to.
        productsAdapter?.dataSource = dataSource
        productsAdapter?.notifyDataSetChanged()

    }

    /**
     * Posts the sku, the quantity and the selected ids. A blocking dialog is shown only when
     * showAddItemMessages is set.
     */
    fun addItem(quantity: Int, sku: String) {

        if (showAddItemMessages) {
            progressDialog = ProgressDialog(activity)
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle("Agregando a carrito")
            progressDialog?.show()
        }


        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("userId", User._id)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("quantity",quantity)

        networkManagerAddItem?.dispatcherService(NetworkManager.urlAddProCart, params)
    }

    fun removeCartAnalytics(id: String, name: String, price: Float) {
        val item = Bundle()
        item.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        item.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        item.putFloat(FirebaseAnalytics.Param.PRICE, price)

        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.CURRENCY, "MXN")
        params.param(FirebaseAnalytics.Param.ITEMS, item)

        analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params.bundle)
    }

    /**
     * Same body as addItem but sent to the remove endpoint, with its own dialog flag.
     */
    fun removeItem(quantity: Int, sku: String) {

        if (showRemoveItemMessages){
            progressDialog = ProgressDialog(activity)
            progressDialog?.setCancelable(false)
            progressDialog?.setTitle("Quitando de carrito")
            progressDialog?.show()
        }

        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("quantity", quantity)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("userId", User._id)
        networkManagerRemoveItem?.dispatcherService(NetworkManager.urlRemoveProductCart, params)
    }

    /**
     * Always shows a blocking dialog and sends the given quantity for the sku. The reply replaces
     * the local cart products.
     */
    fun replaceProductQuantity(quantity: Int, sku: String) {


        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Actualizando carrito")
        progressDialog?.show()


        val params = JSONObject()
        params.put("no_sap", sku)
        params.put("innerBranchId", User.branchOffice.innerBranchId)
        params.put("userId", User._id)
        params.put("razonSocialId", User.razonSocial._id)
        params.put("sucursalId", User.branchOffice._id)
        params.put("quantity",quantity)

        networkManagerReplaceQuantityCart?.dispatcherService(
            NetworkManager.urlReplaceQuantityCart,
            params
        )

    }

    //ProductsListener
    override fun addProductPressed(product: Product) {

        // The item is staged in AddToCart so the add-item reply can log analytics for it and then
        // clear it to empty values.
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        // The first add shows a blocking dialog; the plus button below adds one unit without a
        // dialog.
        showAddItemMessages = true
        addItem(1, product.articuloSKU)
    }

    override fun plusPressed(product: Product) {

        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showAddItemMessages = false
        addItem(1, product.articuloSKU)
    }

    /**
     * Logs a SELECT_ITEM event and opens the detail screen with the sku. from_offer carries the
     * offer type, or an empty string when the product has no offer.
     */
    override fun revProductPressed(product: Product) {

        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Home_Products")
        params.param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
        params.param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params.bundle)

        val i = Intent(activity, ProductDetailActivity::class.java)
        i.putExtra("no_sap",product.articuloSKU)

        val offer = product.offer
        if (offer == null) {
            i.putExtra("from_offer", "")
        } else {
            i.putExtra("from_offer", offer.type)
        }
        startActivity(i)

    }

    override fun productClicked(product: Product) {

        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Home_Products")
        params.param(FirebaseAnalytics.Param.ITEM_NAME, product._id)
        params.param(FirebaseAnalytics.Param.ITEM_NAME, product.descripcion)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params.bundle)

        val i = Intent(activity, ProductDetailActivity::class.java)
        i.putExtra("no_sap",product.articuloSKU)

        val offer = product.offer
        if (offer == null) {
            i.putExtra("from_offer", "")
        } else {
            i.putExtra("from_offer", offer.type)
        }
        startActivity(i)
    }

    override fun minusPressed(product: Product) {

        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        // Removes one unit without a dialog; deletePressed removes the given quantity with a
        // dialog.
        showRemoveItemMessages = false
        removeItem(1, product.articuloSKU)
    }

    /**
     * Only the new quantity and sku are sent to the server.
     */
    override fun replaceProduct(product: Product, quantity: Int, quantityRemove:Int) {
        replaceProductQuantity(quantity , product.articuloSKU)
    }

    override fun deletePressed(product: Product, quantity: Int) {
        AddToCart.id = product.articuloSKU
        AddToCart.nombre = product.descripcion
        AddToCart.precio = product.precioMB

        showRemoveItemMessages = true
        removeItem(quantity, product.articuloSKU)
    }

    //NetworkManagerListener
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {


        val status  = get_JSONObject(result, "status")
        val code    = get_String(status, "code", "")
        val message = get_String(status, "message", "")

        try {
            // Only code "0000" goes to a per-manager handler, which is also responsible for
            // dismissing its own dialog.
            if (code == "0000") {
                if (manager == networkManagerSucursales) {
                    onResponseNetworkManagerSucursales(result, message)
                } else if (manager == networkManagerCenters) {
                    onResponseNetworkManagerCenters(result, message)
                } else if (manager == networkManagerGetDefaultCenter) {
                    onResponseNetworkManagerGetDefaultCenter(result, message)
                } else if (manager == networkManagerBanner) {
                    onResponseNetworkManagerBanner(result, message)
                } else if (manager == networkManagerProducts) {
                    onResponseNetworkManagerProducts(result, message)
                } else if (manager == networkManagerAddItem) {
                    onResponseNetworkManagerAddItem(result, message)
                } else if (manager == networkManagerRemoveItem) {
                    onResponseNetworkManagerRemoveItem(result, message)
                } else if (manager == networkManagerReplaceQuantityCart) {
                    onResponseNetworkManagerReplaceQuantityCart(result, message)
                } else if (manager == networkManagerCartCounter) {
                    onResponseNetworkManagerCartCounter(result, message)
                } else if (manager == networkManagerCart) {
                    onResponseNetworkManagerCart(result, message)
                } else if (manager == networkManagerCalculate) {
                    onResponseNetworkManagerCalculate(result, message)
                } else if (manager == networkManagerCenterOpenpay) {
                    onResponseNetworkManagerCenter(result, message)
                }
            } else if (code == "1054" && manager == networkManagerAddItem) {
                CartService.cart = Cart()  // limpiar carrito
                releaseLoading(manager)
                showSnackBarInfo(message)
            } else if (code == "1002") {
                User.clearAll(activity)
                startActivity(Intent(activity, LoginActivity::class.java))
                (activity as? MainActivity)?.finish()
            } else {
                releaseLoading(manager)
                showSnackBarError("Error: $message")
            }
        } catch (e: Exception) {
            releaseLoading(manager)
            if (code == "1002") {
                User.clearAll(activity)
                startActivity(Intent(activity, LoginActivity::class.java))
                (activity as? MainActivity)?.finish()
            }
            showSnackBarError("Error: "+e)
        }

    }

    /**
     * Dismisses the shared dialog and, for branch-office requests, the dialog kept in
     * sucursalesDialog. For products it also stops the refresh spinner and undoes the page
     * increment from onBottomReached. For example, if a request for page 2 fails, the page goes
     * back to 1 so the next scroll asks for page 2 again.
     */
    private fun releaseLoading(manager: NetworkManager) {
        progressDialog?.dismiss()
        if (manager == networkManagerSucursales) sucursalesDialog?.dismiss()
        if (manager == networkManagerProducts) {
            view?.findViewById<SwipeRefreshLayout>(R.id.productsSwipeRefresh)?.isRefreshing = false
            if (isLoadingMoreProducts && paginationProducts > 1) paginationProducts--
            isLoadingMoreProducts = false
        }
    }

    fun onResponseNetworkManagerCenter(result: JSONObject, message: String) {
        // A missing "result" key counts as true.
        User.centerHasOpenpay = get_Boolean(result, "result", true)
    }

    /**
     * Replaces the branch offices in User's local storage and in the current razón social, and
     * selects the first one. With none it shows the no-branch-office dialog; otherwise it opens a
     * picker whose tap reloads center, cart, dictionary, payment flag and products from page 1.
     */
    fun onResponseNetworkManagerSucursales(result: JSONObject, message: String) {

        progressDialog?.dismiss()
        sucursalesDialog?.dismiss()

        // Throws JSONException when "result" is not an array; networkManagerFinishWithResult
        // catches it.
        User.razonSocial.sucursales.clear()

        val arraySucursales = result.getJSONArray("result")

        val auxSucs = ArrayList<BranchOffice>()

        for (i in 0 until arraySucursales.length()) {
            val value = arraySucursales.get(i) as JSONObject
            val objectFromJSON = BranchOffice(value)
            auxSucs.add(objectFromJSON)
        }

        User.clearLocalBranchOffices()
        User.setLocalBranchOffices(auxSucs)
        User.razonSocial.sucursales = auxSucs
        // Selecting index 0 keeps User.branchOffice valid even if the picker is closed without a
        // choice.
        if (auxSucs.size > 0) User.changeLocalBranchOfficeByPosition(0)

        if (auxSucs.size == 0) {
            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.text = " "
            }
            view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                it.isEnabled = false
            }
            sinSucursales()
        }

        if (auxSucs.size > 0) {

            //set up dialog
            val dialogView = View.inflate(activity, R.layout.dialog_direcciones, null)

            var listViewDirecciones = dialogView.findViewById<ListView>(R.id.lv_branch_offices)
            val sucursalArrayList = User.sucursales

            val adapter = ListViewBranchOfficesAdapter(
                    requireContext(),
                    sucursalArrayList
            )
            listViewDirecciones.adapter = adapter
            adapter.notifyDataSetChanged()

            //set up alert
            val builder = AlertDialog.Builder(activity)
            builder.setView(dialogView)
            val alertDialog = builder.create()

            alertDialog.show()
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent);


            listViewDirecciones.setOnItemClickListener { _, _, position, _ ->
                User.changeLocalBranchOfficeByPosition(position)
                view?.findViewById<TextView>(R.id.sucursalButton)?.let {
                    it.text = User.branchOffice.nombre
                }

                // The previous branch office's centers are dropped before getDefaultCenter fetches
                // the new one.
                User.centros.clear()

                getDefaultCenter()

                alertDialog.hide()


                getCartCounter()   //SHOW_CARD_COUNTER
                FilterService.posicionMas = true

                //Cargar primer filtro desde 0 y filtrar
                paginationProducts = 1
                limitProducts = 50
                thereAreMoreProductsAvailable = true
                word = ""

                dataSource.clear()
                dataSourceProductos.clear()
                loadAdapter()


                // The dictionary and payment-flag requests start before the products request; each
                // reply arrives through its own manager.
                getPredictiveDictionaryURL()
                centerWithOpenpay()
                getProducts()      //GET_PRODUCTS
                calculate()     //CALCULATE

            }

            val cancelBtn   = dialogView.findViewById<TextView>(R.id.cancelar_direcciones)
            val confirmbtn  = dialogView.findViewById<TextView>(R.id.confirmar_direcciones)

            cancelBtn.setOnClickListener {
                alertDialog.hide()
            }

            confirmbtn.setOnClickListener {
                alertDialog.hide()
            }
        }

    }

    /**
     * The reply holds a single center object. It is stored as a one-element list, selected at
     * index 0, written to the header, and followed by a payment-flag request.
     */
    fun onResponseNetworkManagerGetDefaultCenter(result: JSONObject, message: String) {
        val resultJSONObject_JSONObject = result.getJSONObject("result")

        val auxCs = ArrayList<Centro>()

        val centroObjectFromJSON = Centro(resultJSONObject_JSONObject)
        auxCs.add(centroObjectFromJSON)

        User.clearLocalCenters()
        User.setLocalCenters(auxCs)
        User.changeLocalCenterByPosition(0)

        //COLOCAR EL CENTRO
        view?.findViewById<TextView>(R.id.centerButton)?.let {
            it.text = User.centro.nombre
        }
        centerWithOpenpay()
    }

    /**
     * Parses the single center the same way as the default-center reply, then opens a picker over
     * User.centros. Tapping an entry selects it, shows its name in a toast, and reloads cart and
     * products from page 1.
     */
    fun onResponseNetworkManagerCenters(result: JSONObject, message: String) {

        progressDialog?.dismiss()

        val resultJSONObject = result.getJSONObject("result")

        val auxCs = ArrayList<Centro>()

        val centroObjectFromJSON = Centro(resultJSONObject)
        auxCs.add(centroObjectFromJSON)

        User.clearLocalCenters()
        User.setLocalCenters(auxCs)
        User.changeLocalCenterByPosition(0)

        if (User.centros.size > 0) {

            //set up dialog
            val dialogView = View.inflate(activity, R.layout.dialog_centros, null)

            var listViewCenters = dialogView.findViewById<ListView>(R.id.lv_centers)
            val centerArrayList = User.centros

            val adapter = ListViewCentersAdapter(
                    requireContext(),
                    centerArrayList
            )
            listViewCenters.adapter = adapter
            adapter.notifyDataSetChanged()

            //set up alert
            val builder = AlertDialog.Builder(activity)
            builder.setView(dialogView)
            val alertDialog = builder.create()


            listViewCenters.setOnItemClickListener { _, _, position, _ ->
                User.changeLocalCenterByPosition(position)
                Toast.makeText(
                        requireContext(),
                        User.centros.get(position).nombre,
                        Toast.LENGTH_LONG
                ).show()
                User.centro = User.centros.get(position)

                view?.findViewById<TextView>(R.id.centerButton)?.let {
                    it.text = User.centro.nombre
                }

                alertDialog.hide()

                getCartCounter()   //SHOW_CARD_COUNTER

                //Cargar primer filtro desde 0 y filtrar
                paginationProducts = 1
                limitProducts = 50
                thereAreMoreProductsAvailable = true
                word = ""

                dataSource.clear()
                dataSourceProductos.clear()
                loadAdapter()

                getProducts()      //GET_PRODUCTS
                calculate()     //CALCULATE

            }

            alertDialog.show()
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent);

            val cancelBtn = dialogView.findViewById<Button>(R.id.btn_cancel_centers)
            val confirmbtn = dialogView.findViewById<Button>(R.id.btn_confirm_centers)

            cancelBtn.setOnClickListener {
                alertDialog.hide()
            }

            confirmbtn.setOnClickListener {
                alertDialog.hide()
            }
        }
    }

    /**
     * Clears both banner lists and refills them from the "result" array. A missing array leaves
     * them empty. FilterService.banners gets the same Banner objects as the pager.
     */
    fun onResponseNetworkManagerBanner(result: JSONObject, message: String) {
        bannersArray.clear()
        FilterService.banners.clear()

        val arrayResult = get_JSONArray(result, "result")
        if (arrayResult != null) {
            if (arrayResult.length() > 0) {
                for (i in 0..arrayResult.length() - 1) {
                    val objetoEnArreglo = get_JSONObject(arrayResult, i)

                    val objectFromJSON = Banner(objetoEnArreglo)
                    bannersArray.add(objectFromJSON)

                    FilterService.banners.add(objectFromJSON)
                }
            }


        }

        bannersAdapter?.dataSource = bannersArray
        bannersAdapter?.notifyDataSetChanged()
    }

    /**
     * A missing "result" or "products" leaves the cart product list empty. The grid is then
     * rebound.
     */
    fun onResponseNetworkManagerCalculate(result: JSONObject, message: String) {
        CartService.cart.products.clear()

        val resultObject = get_JSONObject(result, "result")
        val arrayProducts = get_JSONArray(resultObject, "products")

        val auxProducts = ArrayList<Product>()
        if (arrayProducts != null) {
            for (i in 0..arrayProducts.length() - 1) {
                val objetoEnArreglo = get_JSONObject(arrayProducts, i)
                val objectFromJSON = Product(objetoEnArreglo)
                auxProducts.add(objectFromJSON)
            }
        }
        CartService.cart.products = auxProducts

        loadAdapter()
    }

    /**
     * Appends one page. If the first page has no items, the whole list is cleared and a "no products"
     * message is shown, with a filter hint when a HOME filter is active.
     */
    fun onResponseNetworkManagerProducts(result: JSONObject, message: String) {

        // Stops the pull-to-refresh spinner and unlocks paging before parsing, so a parse failure
        // does not leave either one stuck.
        view?.findViewById<SwipeRefreshLayout>(R.id.productsSwipeRefresh)?.let { //LIBERAR LA BANDERA EN CASO DE QUE SEA SWIPEREFRESH
            it.isRefreshing = false
        }
        isLoadingMoreProducts = false


        val resultObject = get_JSONObject(result, "result")

        val arrayProducts = get_JSONArray(resultObject, "result")

        // Detects the last page. With a limit of 50, a page of 37 items turns paging off. A full
        // page of 50 allows one more request, and if that returns 0 items on page 2 or later the
        // list is kept and no message is shown. A missing array leaves the flag unchanged.
        if (arrayProducts != null && arrayProducts.length() < limitProducts) {
            thereAreMoreProductsAvailable = false
        }

        if (arrayProducts != null ){
            if(arrayProducts.length() > 0) {
                for (i in 0..arrayProducts.length() - 1) {
                    val objetoEnArreglo = get_JSONObject(arrayProducts, i)

                    val objectFromJSON = Product(objetoEnArreglo)

                    // Evita agregar productos repetidos por artículo
                    var productoExistente = false
                    // Drops items whose articulo is already listed, checking each new item against
                    // the whole list. On page 10 with 450 items loaded, each of the 50 new items
                    // is compared with all 450.
                    for (j in dataSourceProductos.indices) {
                        if (dataSourceProductos.get(j).articulo == objectFromJSON.articulo) {
                            productoExistente = true
                        }
                    }

                    if (!productoExistente) {
                        dataSourceProductos.add(objectFromJSON)
                        productsAdapter?.notifyDataSetChanged()
                    }
                }
            } else if (paginationProducts == 1) {
                dataSourceProductos.clear()
                productsAdapter?.notifyDataSetChanged()
                if(FilterService.applyFilter && FilterService.fromView == "HOME"){
                    showSnackBarError("No se encontraron productos.\nIntenta otro filtro")
                }else{
                    showSnackBarError("No se encontraron productos")
                }

            }
        }

        // Rebinds the grid and dismisses the loading dialog.
        loadAdapter()
        progressDialog?.dismiss()

    }

    fun onResponseNetworkManagerAddItem(result: JSONObject, message: String) {

        // Throws when "result.products" is missing, and the routing method's catch then shows the
        // error.
        val arrayProducts = result.getJSONObject("result").getJSONArray("products")

        var auxProducts = ArrayList<Product>()
        for (i in 0..arrayProducts.length() - 1) {
            val objetoEnArreglo = get_JSONObject(arrayProducts, i)

            val objectFromJSON = Product(objetoEnArreglo)
            auxProducts.add(objectFromJSON)
        }

        // Logs the staged item, then clears AddToCart so a later reply cannot log it again.
        addCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0

        CartService.cart.products = auxProducts
        // updateCart refreshes the badge and rebinds the grid; the extra loadAdapter call then
        // rebinds it once more.
        updateCart()
        loadAdapter()
        showSnackBarInfo(message)
        progressDialog?.dismiss()

    }

    /**
     * Same steps as the add-item reply, logging a REMOVE_FROM_CART event instead.
     */
    fun onResponseNetworkManagerRemoveItem(result: JSONObject, message: String) {

        val arrayProducts = result.getJSONObject("result").getJSONArray("products")

        var auxProducts = ArrayList<Product>()
        for (i in 0..arrayProducts.length() - 1) {
            val objetoEnArreglo = get_JSONObject(arrayProducts, i)


            val objectFromJSON = Product(objetoEnArreglo)
            auxProducts.add(objectFromJSON)
        }

        removeCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())
        AddToCart.id = ""
        AddToCart.nombre = ""
        AddToCart.precio = 0.0


        CartService.cart.products = auxProducts
        updateCart()
        loadAdapter()
        showSnackBarInfo(message)
        progressDialog?.dismiss()

    }

    fun onResponseNetworkManagerReplaceQuantityCart(result: JSONObject, message: String) {

        // The cart arrives as the first element of an array and is parsed again from its string
        // form. An empty array makes get(0) throw, which the routing method catches.
        var arrayCart = result.getJSONArray("result")
        var arrayCart0 = arrayCart.get(0).toString()
        var arrayCartresult = JSONObject(arrayCart0)

        val arrayProducts = arrayCartresult.getJSONArray("products")

        var auxProducts = ArrayList<Product>()

        for (i in 0 until arrayProducts.length()) {
            val cart = get_JSONObject(arrayProducts, i)
            val objectFromJSON = Product(cart)
            auxProducts.add(objectFromJSON)
        }
        CartService.cart.products = auxProducts


        // Only the counter is requested here; the grid is rebound directly below.
        getCartCounter()
        showSnackBarInfo(message)
        loadAdapter()

        progressDialog?.dismiss()
    }

    /**
     * Copies "pieces" into the cart badge and into CartService.pieces. getInt throws when the key
     * is missing, and the not-null assertion throws when the view is gone.
     */
    fun onResponseNetworkManagerCartCounter(result: JSONObject, message: String) {


        var cartCounterResult = get_JSONObject(result, "result")
        if (cartCounterResult != null) {
            view?.findViewById<TextView>(R.id.cartTV)!!.text = cartCounterResult.getInt("pieces").toString()
        }
        if (cartCounterResult != null) {
            CartService.pieces = cartCounterResult.getInt("pieces")
        }
    }

    /**
     * Replaces the local cart products without rebinding the grid. Missing "result" or "products"
     * leaves the list empty.
     */
    fun onResponseNetworkManagerCart(result: JSONObject, message: String) {

        val resultObject = get_JSONObject(result, "result")

        val arrayProducts = get_JSONArray(resultObject, "products")

        var auxProducts = ArrayList<Product>()
        if (arrayProducts != null) {
            for (i in 0 .. arrayProducts.length()-1) {
                val objetoEnArreglo = get_JSONObject(arrayProducts, i)


                val objectFromJSON = Product(objetoEnArreglo)
                auxProducts.add(objectFromJSON)
            }
        }
        CartService.cart.products = auxProducts

    }

    /**
     * Each manager has its own block with its own message. Products and branch-office failures go
     * through releaseLoading so paging and dialogs are reset. Products failures show both an alert
     * and a snackbar, while banner failures show only an alert.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {

        if (manager == networkManagerProducts) {
            releaseLoading(manager)
            showAlert(error.errorMessage)
            showSnackBarError("Lo sentimos, no se pudieron obtener productos. "+error.errorMessage)
        }

        if (manager == networkManagerCalculate) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudieron obtener los productos que se encuentran en carrito de compras. "+error.errorMessage)
        }

        if (manager == networkManagerAddItem) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo agregar el producto. "+error.errorMessage)
        }

        if (manager == networkManagerBanner) {
            progressDialog?.dismiss()
            showAlert(error.errorMessage)
        }

        if (manager == networkManagerCart) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. "+error.errorMessage)
        }

        if (manager == networkManagerCartCounter) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo obtener la cantidad de productos en carrito de compras. "+error.errorMessage)
        }

        if (manager == networkManagerCenterOpenpay) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se obtuvo respuesta de Openpay. "+error.errorMessage)
        }

        if (manager == networkManagerCenters) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudieron obtener centros. "+error.errorMessage)
        }

        if (manager == networkManagerGetDefaultCenter) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se obtuvo el centro principal. "+error.errorMessage)
        }

        if (manager == networkManagerRemoveItem) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo eliminar el producto. "+error.errorMessage)
        }
        if (manager == networkManagerReplaceQuantityCart){

            progressDialog?.dismiss()

            if (manager == networkManagerReplaceQuantityCart){

                progressDialog?.dismiss()
                // Only the first "Error:" prefix is removed, so "Error: X" is shown as "X".
                val showError = error.errorMessage.replaceFirst("Error:", "").trim()
                showSnackBarError(showError)

            }



        }

        if (manager == networkManagerSucursales) {
            releaseLoading(manager)
            showSnackBarError("Lo sentimos, no se pudieron obtener sucursales. "+error.errorMessage)
        }
    }

    /**
     * Increments the page before requesting it. For example, after page 1 loads, reaching the
     * bottom requests page 2, and further scrolling is ignored until that request ends.
     */
    override fun onBottomReached() {
        if (thereAreMoreProductsAvailable && !isLoadingMoreProducts) {
            isLoadingMoreProducts = true
            paginationProducts++
            getProducts()
        }

    }

    //FUNCION QUE TRAE LA LISTA DE PRODUCTOS PARA PREDICTIVO
    fun getPredictiveDictionaryURL() {
        //Se obtiene el FXXXX de la sucursal
        if (activity == null) return
        // Returns without a request when the branch office has no inner branch id, leaving clave
        // as it was.
        var innerBranchId = User.branchOffice.innerBranchId
        if(innerBranchId == ""){
            return
        }

        // Pads the id to at least three digits after "F": "7" gives "F007", "12" gives "F012",
        // "123" gives "F123", and "1234" gives "F1234".
        if (innerBranchId.length == 2) {
            clave = "F0"+innerBranchId
        }
        if (innerBranchId.length == 1) {
            clave = "F00"+innerBranchId
        }
        if (innerBranchId.length >= 3) {
            clave = "F"+innerBranchId
        }

        // Puts the key in place of the "CLAVE" placeholder in the URL.
        var url = NetworkManager.urlPredictiveDictRelease.replace("CLAVE", clave)
        getPredictiveDictionaryFile(url)

    }

    /**
     * Creates a new manager for each call with its own listener, so this reply never goes through
     * the fragment's routing. On success it stores the raw array in User.dicc_master and a cleaned
     * copy in User.dicc_master_clean. Failures are only logged.
     */
    fun getPredictiveDictionaryFile(url: String) {

        //Servicio para obtener el archivo
        val networkManagerPredictiveDictionaryFile = NetworkManager(activity, activity).apply {

            listener = (object : NetworkManagerListener {

                override fun networkManagerFinishWithResult(networkManager: NetworkManager, response: JSONObject) {
                    try {
                        val status  = get_JSONObject(response, "status")
                        val code    = get_String(status, "code", "")
                        val message = get_String(status, "message", "")
                        if (code == "0000") {
                            var result = get_JSONArray(response, "result")

                            if (result != null) {
                                User.dicc_master = result
                                User.dicc_master_clean = _get_attributes_like_array(result)
                            }

                        } else {
                            LogUtility.log(message)
                        }
                    } catch (e: Exception) {
                        LogUtility.log("Error en obtener url de diccionario: : $e")
                    }
                }

                override fun networkManagerFinishWithError(networkManager: NetworkManager, error: CustomError) {
                    LogUtility.log("Predictive Dictionary Error: "+error.errorMessage)
                }
            })
        }

        //Se llama el servicio
        networkManagerPredictiveDictionaryFile.dispatchGetServiceWithArray(url)
    }

    /**
     * Turns each entry into an object with its index, no_sap, codigo_barras, and for producto,
     * descripcion and sales an object holding the cleaned text, the original text and its kind.
     * Missing keys become empty strings. If an entry fails to parse it is logged and skipped, so
     * positions can have gaps.
     */
    fun _get_attributes_like_array(predictiveArray: JSONArray): JSONArray {

        val linksJsonArray = JSONArray()
        var preDictionaryDataJsonObject: JSONObject

        for (i in 0 until predictiveArray.length()) {

            // Throws when an element is not an object. The exception is not caught here, so it
            // reaches the dictionary listener's catch and nothing is stored.
            preDictionaryDataJsonObject = predictiveArray.getJSONObject(i)

            val producto        = preDictionaryDataJsonObject.optString("producto", "")
            val descripcion = preDictionaryDataJsonObject.optString("descripcion", "")
            val sales           = preDictionaryDataJsonObject.optString("sales", "")

            // JSONObject.quote escapes each value, so quotes or backslashes in product text still
            // give valid JSON.
            val jsonString = """
            {
                "position": $i,
                "no_sap": ${JSONObject.quote(preDictionaryDataJsonObject.optString("no_sap", ""))},
                "codigo_barras": ${JSONObject.quote(preDictionaryDataJsonObject.optString("codigo_barras", ""))},
                "producto": {
                    "clean": ${JSONObject.quote(_clean_word(producto))},
                    "item": ${JSONObject.quote(producto)},
                    "tipo": "producto"
                },
                "descripcion": {
                    "clean": ${JSONObject.quote(_clean_word(descripcion))},
                    "item": ${JSONObject.quote(descripcion)},
                    "tipo": "descripcion"
                },
                "sales": {
                    "clean": ${JSONObject.quote(_clean_word(sales))},
                    "item": ${JSONObject.quote(sales)},
                    "tipo": "sales"
                }
            }
        """.trimIndent() // Elimina el sangrado para evitar espacios en blanco.

            try {
                linksJsonArray.put(JSONObject(jsonString))
            } catch (e: JSONException) {
                Log.e("JSONError", "Error al crear JSONObject: ${e.message}")
            }
        }

        return linksJsonArray
    }

    /**
     * Removes slashes, underscores, hyphens, percent signs, spaces, asterisks and parentheses,
     * then lowercases and strips accents. For example, "Ácido Fólico (5 mg)" becomes
     * "acidofolico5mg". Null or empty input returns "".
     */
    fun _clean_word(word: String?): String {
        if (word.isNullOrEmpty()) return ""

        var result = word.filterNot { "/_-% *()".contains(it) }

        try {
            result = result.lowercase(Locale.ROOT).unaccent()
        } catch (e: Exception) {
            Log.e("CleanWordError", "Error al limpiar la palabra: ${e.message}")
        }

        return result
    }


    /**
     * Matches characters in the Unicode combining diacritical marks block.
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and the regex
     * removes the mark. For example, "é" becomes "e" and "ñ" becomes "n". On failure the text is
     * returned unchanged.
     */
    fun CharSequence.unaccent(): String {
        return try {
            val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
            REGEX_UNACCENT.replace(temp, "")
        } catch (e: Exception) {
            Log.e("UnaccentError", "Error al eliminar acentos: ${e.message}")
            this.toString() // En caso de error, devuelve el texto original.
        }
    }


    /**
     * Dismisses whichever dialog progressDialog last referred to, so it is not left attached to a
     * destroyed view.
     */
    override fun onDestroy() {
         super.onDestroy()

         progressDialog?.dismiss()
     }
 }
