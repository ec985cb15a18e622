/*
 * Fragment that shows the category list and routes a tapped category to its subcategories or
 * straight to its products. It creates its presenter in onCreateView. In onActivityCreated it
 * builds the views and adapter, requests categories, and wires navigation. Category replies refill
 * a list that the adapter shares. A tap stores the chosen id and name and asks for subcategories;
 * the presenter's reply then calls one of the navigate methods, which read those stored fields.
 * The cart count badge is refreshed from CartService at creation, load and resume.
 */
package com.garvara.mvp.Categorias.Categories.Views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.garvara.Adapters.ListViewCategories
import com.garvara.BaseFragment
import com.garvara.Models.Category
import com.garvara.R
import com.garvara.Services.CartService
import com.garvara.Services.CategoryService
import com.garvara.Services.FilterService
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.Views.Categorias.NeurologiaActivity
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Categorias.Categories.Presenters.CategoriesPresenter
import com.garvara.mvp.Categorias.Categories.Presenters.CategoriesPresenterImpl
import com.garvara.mvp.Categorias.Subcategories.Views.Subcategories
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import java.util.ArrayList

class Categories : BaseFragment(), CategoriesView {

    private lateinit var analytics: FirebaseAnalytics
    var comesFromPreventista: Boolean = false
    /**
     * Position of the last tapped row; reset to 0 when the activity is created.
     */
    var categorySelected = 0
    /**
     * Read by both navigate methods as the "_id" extra, so it must hold the tapped category when
     * the subcategory reply arrives.
     */
    var dataCategoriaId: String = ""
    var dataCategoriaName: String = ""
    var firstLoad: Boolean = true
    /**
     * This same list instance is handed to the adapter, so it must be changed in place, never
     * reassigned.
     */
    var categoriasEntities = ArrayList<Category>()
    private lateinit var presenter: CategoriesPresenter

    var adapterCategory: ListViewCategories? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is built here so it exists before onActivityCreated requests categories;
        // onCreate attaches the network listener first.
        presenter = CategoriesPresenterImpl(this, requireContext(), this)
        presenter.onCreate()

        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    /**
     * loadViews runs before getCategorias so the adapter exists when the reply calls
     * updateCategoryList; updateCategoryList skips the refresh if adapterCategory is null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()

        //Analytics
        analytics = Firebase.analytics

        //Views
        loadViews()

        //Vars
        loadVars()

        //Network
        getCategorias()

        //Listeners
        loadListeners()

        //Fin
        categorySelected = 0
        // Clears the shared main-category id, which a row tap sets again.
        CategoryService.catego_principal_id = ""
    }

    /**
     * Refreshes the cart badge and logs a screen_view event with screen_name "Categories". It uses
     * analytics, so it requires onActivityCreated to have run first.
     */
    fun loadData() {
        view?.findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()
        if (firstLoad) {
            firstLoad = false
        }

        //Analytics
        val bundle = ParametersBuilder()
        bundle.param("screen_name", "Categories")
        analytics.logEvent("screen_view", bundle.bundle)
    }

    /**
     * Refreshes the badge when returning, for example from the cart screen, since
     * CartService.pieces may have changed.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()
    }

    fun loadViews() {
        requireView().findViewById<ImageView>(R.id.nav_header_image).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.nav_header_txt).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.nav_header_txt).text = "Categorías"
        requireView().findViewById<LinearLayout>(R.id.categoriasView).visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.cartTV)?.text = CartService.pieces.toString()

        // The adapter is given categoriasEntities itself, so later in-place updates show after
        // notifyDataSetChanged.
        adapterCategory = ListViewCategories(requireContext(), categoriasEntities)

        // For example, tapping row 2 requests subcategories for categoriasEntities[2] and stores
        // its id and name for the navigate call that follows the reply.
        view?.findViewById<ListView>(R.id.lv_categorias)
            ?.setOnItemClickListener { arg0, arg1, position, id ->
                categorySelected = position
                getSubCategorias(categoriasEntities[position]._id)
                dataCategoriaId = categoriasEntities[position]._id
                dataCategoriaName = categoriasEntities[position].name
                CategoryService.catego_principal_id = categoriasEntities[position]._id
            }

        view?.findViewById<ListView>(R.id.lv_categorias)?.adapter = adapterCategory
    }

    fun loadListeners() {
        // Opens the drawer only when the host activity is a MainActivity; otherwise the tap does
        // nothing.
        view?.findViewById<RelativeLayout>(R.id.leftNavView)?.setOnClickListener() {
            (activity as? MainActivity)?.openDrawer()
        }

        view?.findViewById<RelativeLayout>(R.id.rightNavView)?.setOnClickListener() {
            val intentcart = Intent(activity, CarritoActivity::class.java)
            startActivity(intentcart)
        }

        // The header text, search bar and search button all open the same search screen.
        view?.findViewById<TextView>(R.id.nav_header_txt)?.setOnClickListener() {
            val intent = Intent(activity, SearchProducts::class.java)
            startActivity(intent)
        }

        view?.findViewById<LinearLayout>(R.id.searchBar)?.setOnClickListener() {
            val intent = Intent(activity, SearchProducts::class.java)
            startActivity(intent)
        }

        view?.findViewById<Button>(R.id.searchBtn)?.setOnClickListener() {
            val intent = Intent(activity, SearchProducts::class.java)
            startActivity(intent)
        }
    }

    fun getSubCategorias(categoriaId: String) {
        presenter.getsSubCategories(categoriaId)
    }

    fun getCategorias() {
        presenter.getsCategories()
    }

    /**
     * Clears and refills the shared list rather than replacing it, so the adapter keeps its
     * reference.
     */
    override fun updateCategoryList(categories: ArrayList<Category>) {
        categoriasEntities.clear()
        categoriasEntities.addAll(categories)
        adapterCategory?.notifyDataSetChanged()
    }

    /**
     * Passes the stored category id and name as "_id" and "name" extras.
     */
    override fun navigateToSubCategoriesActivity() {
        val intent = Intent(activity, Subcategories::class.java)
        intent.putExtra("_id", dataCategoriaId)
        intent.putExtra("name", dataCategoriaName)
        startActivity(intent)
    }

    /**
     * Sets the filter flags before starting the screen, marking the entry as coming from a
     * category rather than a banner; "BannerId" is sent empty.
     */
    override fun navigateToNeurologiaActivity() {
        FilterService.bannerClk = false
        FilterService.categoClk = true
        val intent = Intent(activity, NeurologiaActivity::class.java)
        intent.putExtra("_id", dataCategoriaId)
        intent.putExtra("BannerId", "")
        intent.putExtra("name", dataCategoriaName)
        startActivity(intent)
    }

    /**
     * Shows the message through BaseFragment's snackbar helper.
     */
    override fun showError(message: String) {
        showSnackBarError(message)
    }

    fun loadVars() {

    }
}
