/*
 * Lets the user pick a laboratory and a pharmaceutical form as product filters, then passes the
 * choice back through the shared FilterService object and closes. onCreate reads where the screen
 * was opened from, wires the click handlers, adjusts the shared header, builds two RecyclerViews
 * over empty lists and asks the presenter to load both lists. The lists arrive through the
 * FiltrarProductoView callbacks, which swap the adapters' data. Row clicks arrive through the two
 * listener interfaces and overwrite the stored id and name, so only the last checked laboratory
 * and form are kept. Each list panel opens or closes by toggling the visibility of a ScrollView
 * and two arrow icons.
 */
package com.garvara.mvp.Products.FiltrarProducto.Views

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.RecyclerViewLaboratoriesAdapter
import com.garvara.Adapters.RecyclerViewPharmaceuticalFormsAdapter
import com.garvara.BaseActivity
import com.garvara.Models.Laboratory
import com.garvara.Models.PharmacuticalForm
import com.garvara.R
import com.garvara.Services.FilterService
import com.garvara.Views.Buscador.SearchProducts
import com.garvara.mvp.Products.FiltrarProducto.Presenters.FiltrarProductoPresenter
import com.garvara.mvp.Products.FiltrarProducto.Presenters.FiltrarProductoPresenterImpl

class FiltrarProductoActivity : BaseActivity(), LaboratoriosListener, PharmaceuticalFormsListener, FiltrarProductoView {
    var adapterLaboratories: RecyclerViewLaboratoriesAdapter? = null
    var adapterPharmaceuticalForms: RecyclerViewPharmaceuticalFormsAdapter? = null
    lateinit var mRecyclerViewLaboratories: RecyclerView
    lateinit var mRecyclerViewPharmaceuticalForms: RecyclerView
    /**
     * Receives this activity for each of its three constructor parameters, so its results come
     * back to the FiltrarProductoView overrides below.
     */
    private lateinit var presenter: FiltrarProductoPresenter
    var progressDialog: ProgressDialog? = null
    /**
     * Start empty so the adapters can exist before any data arrives; the update callbacks replace
     * these lists rather than filling them.
     */
    var dataSourceLaboratories = ArrayList<Laboratory>()
    var dataSourcePharmaceuticalForms = ArrayList<PharmacuticalForm>()

    /**
     * An empty string means nothing is selected; unchecking a row resets to this, and the values
     * are copied unchanged into FilterService.
     */
    var pharmaceuticalFormId = ""
    var laboratoryId = ""

    var pharmaceuticalFormName = ""
    var laboratoryName = ""

    /**
     * Copied into FilterService on apply, so the origin travels back together with the chosen
     * filters.
     */
    var fromView = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filtrar_producto)

        presenter = FiltrarProductoPresenterImpl(this, this, this)
        //obtenemos la view desde donde se llamó al activity
        fromView = intent.getStringExtra("fromView").toString()
        loadListeners()
        loadViews()
        // Must run before the two load calls: it initialises the presenter's network and creates
        // the adapters that the update callbacks write into.
        loadVars()
        getLaboratories()
        getPharmacuticalForms()
    }

    /**
     * The header text toggles a panel based on its current visibility, while each arrow icon only
     * opens or only closes its panel.
     */
    fun loadListeners(){
        findViewById<TextView>(R.id.tv_laboratory).setOnClickListener {
            if (isOpenLaboratories())
                closeLaboratories()
            else
                openLaboratories()
        }
        findViewById<TextView>(R.id.tv_pharmaceutical_form).setOnClickListener {
            if (isOpenPharmaceuticalForm())
                closePharmaceuticalForms()
            else
                openPharmaceuticalForms()
        }
        findViewById<ImageView>(R.id.btnLabDesplega).setOnClickListener {
            openLaboratories()
        }
        findViewById<ImageView>(R.id.btnLabNoDesp).setOnClickListener {
            closeLaboratories()
        }
        findViewById<ImageView>(R.id.btnfarDesplega).setOnClickListener {
            openPharmaceuticalForms()
        }
        findViewById<ImageView>(R.id.btnfarNoDesp).setOnClickListener {
            closePharmaceuticalForms()
        }
        // Copies the current selection, empty strings included, into FilterService and sets
        // applyFilter, then finishes; no activity result is returned.
        findViewById<Button>(R.id.btn_apply_filters).setOnClickListener {
            //aplicamos los filters regresando a la pantalla anterior
            FilterService.pharmaceuticalFormId = pharmaceuticalFormId
            FilterService.laboratoryId = laboratoryId
            FilterService.laboratoryName = laboratoryName
            FilterService.pharmaceuticalFormName = pharmaceuticalFormName
            FilterService.fromView = fromView
            FilterService.applyFilter = true

            finish()
        }
        findViewById<TextView>(R.id.nav_header_txt_plus)?.setOnClickListener {
            val intent = Intent(this, SearchProducts::class.java)
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.searchBar)?.setOnClickListener {
            val intent = Intent(this, SearchProducts::class.java)
            startActivity(intent)
        }
    }

    /**
     * Hides the shared header's search button, image and side areas and shows nav_header_txt_plus
     * as a "Filtrar" title; tapping it or the search bar opens SearchProducts.
     */
    fun loadViews(){
        findViewById<Button>(R.id.searchBtn).visibility = View.GONE
        findViewById<ImageView>(R.id.nav_header_image).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rightNavView).visibility = View.GONE
        findViewById<TextView>(R.id.nav_header_txt_plus).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.leftNavView).visibility = View.GONE
        findViewById<TextView>(R.id.nav_header_txt_plus).setText("Filtrar")
    }

    fun loadVars(){
        presenter.initializeNetwork()
        adapterLaboratories = RecyclerViewLaboratoriesAdapter(this, dataSourceLaboratories)
            .also { it.listener = this }
        mRecyclerViewLaboratories = findViewById(R.id.rv_laboratories)
        mRecyclerViewLaboratories.setHasFixedSize(true)
        mRecyclerViewLaboratories.layoutManager = LinearLayoutManager(this)
        mRecyclerViewLaboratories.adapter = adapterLaboratories


        adapterPharmaceuticalForms = RecyclerViewPharmaceuticalFormsAdapter(this, dataSourcePharmaceuticalForms)
            .also { it.listener = this }
        mRecyclerViewPharmaceuticalForms = findViewById(R.id.rv_pharmaceutical_forms)
        mRecyclerViewPharmaceuticalForms.setHasFixedSize(true)
        mRecyclerViewPharmaceuticalForms.layoutManager = LinearLayoutManager(this)
        mRecyclerViewPharmaceuticalForms.adapter = adapterPharmaceuticalForms
    }

    /**
     * Open state is read from the ScrollView's visibility, so the toggle works from whatever
     * visibility the layout starts with.
     */
    fun isOpenLaboratories(): Boolean  {
        return findViewById<ScrollView>(R.id.laboratorioRecyclerView).visibility == View.VISIBLE
    }

    fun isOpenPharmaceuticalForm() : Boolean {
        return findViewById<ScrollView>(R.id.formFarmaRecyclerView).visibility == View.VISIBLE
    }

    /**
     * Swaps the two arrow icons so only the one matching the next action is visible, and shows the
     * list.
     */
    fun openLaboratories(){
        findViewById<ImageView>(R.id.btnLabDesplega).visibility = View.GONE
        findViewById<ImageView>(R.id.btnLabNoDesp).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.laboratorioRecyclerView).visibility = View.VISIBLE
    }
    fun closeLaboratories(){
        findViewById<ImageView>(R.id.btnLabDesplega).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnLabNoDesp).visibility = View.GONE
        findViewById<ScrollView>(R.id.laboratorioRecyclerView).visibility = View.GONE
    }
    fun openPharmaceuticalForms(){
        findViewById<ImageView>(R.id.btnfarDesplega).visibility = View.GONE
        findViewById<ImageView>(R.id.btnfarNoDesp).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.formFarmaRecyclerView).visibility = View.VISIBLE
    }
    fun closePharmaceuticalForms(){
        findViewById<ImageView>(R.id.btnfarDesplega).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.btnfarNoDesp).visibility = View.GONE
        findViewById<ScrollView>(R.id.formFarmaRecyclerView).visibility = View.GONE
    }

    fun setLaboratoryText(){
        findViewById<TextView>(R.id.tv_laboratory).text = laboratoryName
    }

    fun setPharmaceuticalFormText(){
        findViewById<TextView>(R.id.tv_pharmaceutical_form).text = pharmaceuticalFormName
    }

    fun getLaboratories() {
        presenter.loadLaboratories()

    }

    fun getPharmacuticalForms() {
        presenter.loadPharmacuticalForms()
    }

    /**
     * Replaces both the activity's list and the adapter's list, then redraws every row; the safe
     * call skips the adapter only if loadVars has not run.
     */
    override fun updateLaboratories(linesEntities: ArrayList<Laboratory>) {
        dataSourceLaboratories = linesEntities
        adapterLaboratories?.dataSource = linesEntities
        adapterLaboratories?.notifyDataSetChanged()
    }

    override fun updatePharmaceuticalForms(pharmaceuticalFormsEntities: ArrayList<PharmacuticalForm>) {
        dataSourcePharmaceuticalForms = pharmaceuticalFormsEntities
        adapterPharmaceuticalForms?.dataSource = pharmaceuticalFormsEntities
        adapterPharmaceuticalForms?.notifyDataSetChanged()
    }

    /**
     * Example: checking a laboratory stores its id and descripcion and shows that description in
     * tv_laboratory; unchecking then sets both to "" and blanks the label.
     */
    override fun LaboratorioClicked(laboratory: Laboratory, checked: Boolean) {
        if(checked){
            laboratoryId = laboratory.id
            laboratoryName = laboratory.descripcion
        }else{
            laboratoryId = ""
            laboratoryName = ""
        }
        setLaboratoryText()
    }

    /**
     * Same pattern as laboratories but stores the form's name; checking a second form overwrites
     * the first.
     */
    override fun PharmacauticalFormClicked(pharmacuticalForm: PharmacuticalForm, checked: Boolean) {
        if(checked){
            pharmaceuticalFormId = pharmacuticalForm.id
            pharmaceuticalFormName = pharmacuticalForm.name
        }else{
            pharmaceuticalFormId = ""
            pharmaceuticalFormName = ""
        }
        setPharmaceuticalFormText()
    }

    /**
     * Does nothing while no dialog has been assigned to progressDialog.
     */
    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun snackBarError(message: String) {
        showSnackBarError(message)
    }
}
