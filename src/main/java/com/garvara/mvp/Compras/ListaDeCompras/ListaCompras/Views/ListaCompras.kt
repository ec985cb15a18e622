/*
 * Activity that shows the user's shopping lists in two recycler views: one where tapping a row
 * opens the list, and one used in delete mode to check lists for removal. On create it shows a
 * non-cancelable progress dialog, builds both adapters and asks the presenter for both sets of
 * lists. The ListaComprasView callbacks below let the presenter clear, fill and refresh dataSource
 * and dataSourcetwo, switch the empty-state views and close the dialog. Delete mode is the
 * selectdDelete flag plus swapped layout visibility; checked lists gather in arrayListas and go to
 * the presenter once the user confirms.
 */
package com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Views

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.ListasListener
import com.garvara.Adapters.ShoppingListRecyclerAdapter
import com.garvara.BaseActivity
import com.garvara.Models.ShoppingList
import com.garvara.R
import com.garvara.Services.ShoppingListService
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Views.Lista
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Presenters.ListaComprasPresenter
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Presenters.ListaComprasPresenterImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import org.json.JSONObject

class ListaCompras : BaseActivity(), ListaComprasView, ListasListener {
    private lateinit var presenter: ListaComprasPresenter
    /**
     * Backs the adapter of the normal list view, while dataSourcetwo backs the delete-mode
     * adapter; each adapter is built over one of these two ArrayList instances.
     */
    var dataSource = ArrayList<ShoppingList>()
    var dataSourcetwo = ArrayList<ShoppingList>()
    /**
     * Replaced by a new dialog on each long action, so dismissProgressDialog only closes the most
     * recently created one.
     */
    var progressDialog: ProgressDialog? = null
    var adapter: ShoppingListRecyclerAdapter? = null
    var adaptertwo: ShoppingListRecyclerAdapter? = null
    private lateinit var analytics: FirebaseAnalytics
    /**
     * While true, selectedLista ignores row taps, so tapping a row in delete mode does not open
     * the list.
     */
    var selectdDelete = false
    /**
     * Lists checked in delete mode: selectedCheck adds to it and noSelectedCheck removes from it,
     * it is passed to removeListas, and it is emptied on cancel or through clearArrayListas.
     */
    var arrayListas = ArrayList<ShoppingList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lista_de_compras)
        analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "ShoppingList")
        }
        this.presenter = ListaComprasPresenterImpl(this, this, this)
        presenter.onCreate()

        progressDialog = ProgressDialog(this)
        progressDialog!!.setTitle("Cargando listas, por favor espera...")
        progressDialog!!.setCancelable(false)
        // Stays on screen until dismissProgressDialog or onResponseDeleteShoppingList closes it,
        // because the user cannot cancel it.
        progressDialog!!.show()
        // Adapters are built before the fetches below, so setAdapterDataSource and the notify
        // callbacks have an adapter to update.
        loadViews()
        loadVars()
        loadListeners()


        getListas()
        getListasEli()

    }

    /**
     * Refetches only the normal lists, so changes made after opening a list show on return; on
     * first launch onResume follows onCreate, so getListas runs twice.
     */
    override fun onResume() {
        super.onResume()
        getListas()
    }

    fun loadViews() {

        reloadRecyclerView()
        reloadRecyclerViewEli()

    }

    fun loadVars() {
        this.presenter.onCreate()
    }

    fun loadListeners() {
        // Entering delete mode hides the delete button, the create area and the normal list, shows
        // the delete list and its buttons, and refetches the deletable lists.
        findViewById<LinearLayout>(R.id.eliminarLista)?.setOnClickListener {
            // switch to delete mode
            findViewById<LinearLayout>(R.id.eliminarLista)?.visibility = View.GONE
            selectdDelete = true
            findViewById<LinearLayout>(R.id.crearView)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.elimListBtns)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.listaComprasRecyclerView)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.listaEliminarRecyclerView)?.visibility = View.VISIBLE
            getListasEli()
            reloadRecyclerViewEli()
        }
        findViewById<Button>(R.id.eliminarListaButton)?.setOnClickListener {
            // Guards against confirming a delete with nothing checked.
            if (arrayListas.size == 0) {
                showAlert("Error: Selecciona al menos una lista de compras a eliminar")
            } else {
                dialogDelete()
            }
        }
        findViewById<Button>(R.id.cancelElimListBtn)?.setOnClickListener {
            // Drops the current picks so a later delete starts from an empty selection, then
            // restores the normal layout.
            arrayListas.clear()
            // leave delete mode
            findViewById<LinearLayout>(R.id.eliminarLista)?.visibility = View.VISIBLE
            selectdDelete = false
            findViewById<LinearLayout>(R.id.crearView)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.elimListBtns)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.listaComprasRecyclerView)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.listaEliminarRecyclerView)?.visibility = View.GONE
        }
        findViewById<Button>(R.id.crearListaButton)?.setOnClickListener {
                val alertDialogBuilder = AlertDialog.Builder(this)
                val dialogView =
                    View.inflate(this, R.layout.dialog_nombre_lista, null)
                alertDialogBuilder.setView(dialogView)
                val dialog = alertDialogBuilder.create()
                dialog.show()
                // A transparent window background lets the inflated layout supply its own shape
                // and background.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                showKeyboard(dialogView.findViewById(R.id.edit_nombre), this)
                dialogView.findViewById<TextView>(R.id.cancelar_nom_btn)?.setOnClickListener {
                    hideSoftKeyboard(dialogView.findViewById(R.id.edit_nombre), this)
                    dialog.dismiss()
                }
                dialogView.findViewById<TextView>(R.id.confirmar_nom_btn)?.setOnClickListener {
                    hideSoftKeyboard(dialogView.findViewById(R.id.edit_nombre), this)
                    val nombreTxt: String =
                        dialogView.findViewById<EditText>(R.id.edit_nombre).text.toString()
                    // The name is not trimmed, so a single space (length 1) passes this check.
                    if (nombreTxt.length >= 1) {
                        agregarLista(dialogView.findViewById<EditText>(R.id.edit_nombre).text.toString())
                        dialog.dismiss()
                    } else {
                        showAlert("Introduce un nombre")
                    }
                }
        }

    }

    /**
     * Rebuilds the adapter over the current dataSource before asking the presenter to load the
     * lists.
     */
    fun getListas() {
        reloadRecyclerView()
        presenter.getsLista()
    }

    /**
     * A new adapter and layout manager are set on each call; the listener is what routes taps and
     * checks back to this activity.
     */
    override fun reloadRecyclerView() {
        adapter = ShoppingListRecyclerAdapter(this, dataSource, true)
        adapter!!.listener = this

        findViewById<RecyclerView>(R.id.listaComprasRecyclerView)?.setAdapter(adapter)
        findViewById<RecyclerView>(R.id.listaComprasRecyclerView)?.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
    }

    fun agregarLista(nombre: String) {
        // The new dialog replaces the stored reference and is closed when the presenter calls
        // dismissProgressDialog.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setTitle("Creando lista $nombre")
        progressDialog!!.show()

        presenter.createLista(nombre)
    }

    fun reloadRecyclerViewEli() {
        adaptertwo = ShoppingListRecyclerAdapter(this, dataSourcetwo, false)
        adaptertwo!!.listener = this
        findViewById<RecyclerView>(R.id.listaEliminarRecyclerView)?.setAdapter(adaptertwo)
        findViewById<RecyclerView>(R.id.listaEliminarRecyclerView)?.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
    }

    /**
     * Reuses the dialog_cerrar_sesion layout and replaces its title text with a delete warning.
     */
    fun dialogDelete() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        val dialogView =
            View.inflate(this, R.layout.dialog_cerrar_sesion, null)
        alertDialogBuilder.setView(dialogView)
        val dialog = alertDialogBuilder.create()
        dialog.show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.titleDialogTxt)
            ?.setText("Estás por eliminar esta lista")

        dialogView.findViewById<TextView>(R.id.cancelar_cerrar_btn)?.setOnClickListener {
            dialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.confirmar_cerrar_btn)?.setOnClickListener {

            // The delete starts before the dialog closes, and eliminarListas shows its own
            // blocking progress dialog.
            eliminarListas()
            dialog.dismiss()
        }


    }

    fun getListasEli() {
        reloadRecyclerViewEli()
        presenter.getsListasEli()
    }

    fun eliminarListas() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setTitle("Eliminando listas de compras, por favor espera...")
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        // Passes the arrayListas instance itself, so clearArrayListas and the checkbox callbacks
        // act on the same list the presenter was given.
        presenter.removeListas(arrayListas)
    }


    fun showKeyboard(mEtSearch: EditText, context: Context) {
        mEtSearch.requestFocus()
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard state, so a keyboard that is already open gets hidden
        // instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideSoftKeyboard(mEtSearch: EditText, context: Context) {
        mEtSearch.clearFocus()
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding needs the window token of the field that had focus.
        imm.hideSoftInputFromWindow(mEtSearch.windowToken, 0)

    }

    /**
     * Outside delete mode, the selected list is stored in ShoppingListService.listaCompras before
     * Lista starts; a null list throws at the !!.
     */
    override fun selectedLista(lista: ShoppingList?) {
        if (!selectdDelete) {
            ShoppingListService.listaCompras = lista!!
            var transition = Intent(this, Lista::class.java)
            startActivity(transition)
        }
    }

    override fun selectedCheck(lista: ShoppingList?) {
        // Does not check for duplicates, so the same list checked twice would be added twice;
        // remove drops only the first match.
        arrayListas.add(lista!!)
    }

    override fun noSelectedCheck(lista: ShoppingList?) {
        arrayListas.remove(lista!!)
    }

    /**
     * After a delete, clears the normal data, closes the progress dialog, leaves delete mode and
     * refetches; the list shows empty until the fetch refills dataSource.
     */
    override fun onResponseDeleteShoppingList(result: JSONObject, message: String) {
        dataSource.clear()
        progressDialog?.dismiss()
        findViewById<LinearLayout>(R.id.eliminarLista)?.visibility = View.VISIBLE
        selectdDelete = false
        findViewById<LinearLayout>(R.id.crearView)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.elimListBtns)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.listaComprasRecyclerView)?.visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.listaEliminarRecyclerView)?.visibility = View.GONE
        adapter?.notifyDataSetChanged()
        getListas()
        reloadRecyclerView()
    }

    override fun clearDataSource() {
        dataSource.clear()
    }

    override fun clearDataSourceTwo() {
        dataSourcetwo.clear()
    }

    override fun clearArrayListas() {
        arrayListas.clear()
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Shows or hides only the button that enters delete mode.
     */
    override fun updateViewDelete(isVisible: Boolean) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.eliminarLista)?.setVisibility(View.VISIBLE)
        } else {
            findViewById<LinearLayout>(R.id.eliminarLista)?.setVisibility(View.GONE)
        }
    }

    /**
     * Switches between the lists area and the empty-state area, so exactly one of the two is
     * visible.
     */
    override fun updateVisibility(isVisible: Boolean) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.listasView)?.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.sinListasView)?.setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.listasView)?.setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.sinListasView)?.setVisibility(View.VISIBLE)
        }
    }

    override fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun notifyDataChangedTwo() {
        adaptertwo?.notifyDataSetChanged()
    }

    override fun setDataSource(lista: ShoppingList) {
        dataSource.add(lista)
    }

    override fun setDataSourceTwo(lista: ShoppingList) {
        dataSourcetwo.add(lista)
    }

    /**
     * Points the adapter back at the same dataSource instance it was built with.
     */
    override fun setAdapterDataSource() {
        adapter?.dataSource = dataSource
    }

    override fun setAdapterDataSourceTwo() {
        adaptertwo?.dataSource = dataSourcetwo
    }

    override fun onShowSnackBarError(message: String) {
        showSnackBarError(message)
    }

    /**
     * Resets only the flag and leaves the delete-mode layouts as they are.
     */
    override fun setSelectd(){
        selectdDelete = false
    }
}
