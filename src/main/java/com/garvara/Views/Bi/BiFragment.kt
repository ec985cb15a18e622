/*
 * Shows purchase statistics for the user's branch office: a date range, optionally narrowed to
 * categories or products, is posted to the statistics endpoint, and the reply fills a bar, pie and
 * line chart plus three totals. Start-up computes a default three-month range, builds two
 * NetworkManager instances and sends the first request; later requests come from the period
 * dialog, the two date pickers and the category and product dialogs. Shared fields link these
 * steps: the button texts and the picked-date fields decide the dates sent, and arrayCategorias
 * and arrayProducts with their empty flags decide the filter, edited through the adapters' check
 * callbacks. Product search runs locally on User.dicc_master_clean one second after typing stops:
 * it cleans and singularizes the query, then matches it against descriptions, product names and
 * sales text. Both network replies return through networkManagerFinishWithResult, which routes
 * them by manager instance.
 */
package com.garvara.Views.Bi

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Adapters.BiListener
import com.garvara.Adapters.BiProductListener
import com.garvara.Adapters.RecyclerViewBIAdapter
import com.garvara.Adapters.RecyclerViewBIProduAdapter
import com.garvara.BaseFragment
import com.garvara.Models.Category
import com.garvara.Models.ProductPredictive
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Networking.NetworkManagerListener
import com.garvara.R
import com.garvara.Services.CategoryService
import com.garvara.Services.ProductService
import com.garvara.Utilities.get_Double
import com.garvara.Utilities.get_Int
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.Utilities.LogUtility
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

import kotlinx.android.synthetic.main.dialog_bi_fechas.view.*
import kotlinx.android.synthetic.main.dialog_categorias_check.view.*
import kotlinx.android.synthetic.main.dialog_productos_check.view.*
import kotlinx.android.synthetic.main.fragment_bi.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as listener for both NetworkManager instances and for the check callbacks of the category
 * and product checklist adapters.
 */
class BiFragment : BaseFragment(), NetworkManagerListener, BiListener, BiProductListener {

    private lateinit var analytics: FirebaseAnalytics

    /**
     * Two separate managers let the result and error handlers tell a statistics reply from a
     * category reply by comparing the manager instance; loadVars creates both with this fragment
     * as listener.
     */
    var networkManagerBI: NetworkManager? = null
    var networkManagerCategorias: NetworkManager? = null
    /**
     * Replaced by a new dialog on every statistics request; only the latest is referenced, so the
     * handlers dismiss that one.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Start date picked in showDateDialogDe, month 1-based; the generate methods use these numbers
     * only while all three De flags are true, and otherwise parse deButton's text.
     */
    var yearDe = 0
    var monthDe = 0
    var dayDe = 0
    var dayDeBool = false
    var monthDeBool = false
    var yearDeBool = false
    /**
     * End-date counterparts for aButton, set by showDateDialogA and read by the same rule.
     */
    var yearA = 0
    var monthA = 0
    var yearABool = false
    var monthABool = false
    var dayA = 0
    var dayABool = false
    /**
     * Decide which option openDate preselects; each confirm listener sets exactly one of them
     * true.
     */
    var checkTresM = false
    var checkUnM = false
    var checkSemana = false
    var checkOtro = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bi, container, false)
    }

    /**
     * Order matters: date fills initialDate and finalDate before generateBI reads them through the
     * buttons, and loadVars must create networkManagerBI before generateBI, because the dispatch
     * is skipped on a null manager.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        analytics = Firebase.analytics
        // Starts without a shared category filter, matching the empty arrayCategorias.
        CategoryService.categorias.clear()

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "Statistics")
        }

        date(true, -3)
        loadViews()
        loadVars()
        loadListeners()
        generateBI()
    }

    fun loadViews() {
        val cal = Calendar.getInstance()
        val month_name = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale("", ""))
        comprasMesAct.text = "Compras totales ($month_name)"
        // Calendar.add rolls the year back when the current month is the first one, so the label
        // always names the preceding month.
        cal.add(Calendar.MONTH, -1)
        val month_name_two = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale("", ""))
        comprasMesAnt.text = "Compras totales ($month_name_two)"
    }

    fun loadVars() {
        this.networkManagerBI = NetworkManager(activity, activity)
        this.networkManagerBI!!.listener = this
        this.networkManagerCategorias = NetworkManager(activity, activity)
        this.networkManagerCategorias!!.listener = this
    }

    /**
     * The produButton/cateButton pair switches between product and category filtering; each switch
     * clears the other mode's selection and resets its empty flag, so generateBIDate does not send
     * the abandoned filter.
     */
    fun loadListeners() {
        deButton?.setOnClickListener {
            showDateDialogDe()
        }

        aButton?.setOnClickListener {
            showDateDialogA()
        }

        dialogFechaBtn?.setOnClickListener {
            openDate()
        }

        // Entering product mode drops every category selection, including the shared
        // CategoryService.categorias, and empties both the category rows and the predictive
        // results; arrayProducts is left as it was.
        produButton?.setOnClickListener {
            categoriasTxt?.text = "Categorías"
            arrayCategorias.clear()

            CategoryService.categorias.clear()
            arrayCateEmpty = true

            fillparentTwo?.visibility = View.VISIBLE
            produView?.visibility = View.VISIBLE
            menuCategoView?.visibility = View.GONE

            produButton?.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY))
            cateButton?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#164289")))

            CategoryService.categorias.clear()
            dataSource.clear()
            dataSourcePredictivo.clear()
            arrayCategorias.clear()
            arrayCateEmpty = true
        }

        // Entering category mode drops the product selection and the predictive results;
        // arrayProEmpty = true keeps products out of generateBIDate's request.
        cateButton?.setOnClickListener {
            arrayProducts.clear()
            arrayProEmpty = true

            fillparentTwo?.visibility = View.VISIBLE
            menuCategoView?.visibility = View.VISIBLE
            produView?.visibility = View.GONE

            cateButton?.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY))
            produButton?.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#164289")))

            dataSourcePredictivo.clear()
            arrayProducts.clear()
            arrayProEmpty = true
        }

        card_produ?.setOnClickListener {
            openProductsDialog()
        }

        // Blanks the shown category list before the dialog opens; confirming writes it again.
        card_catego?.setOnClickListener {
            categoriasTxt?.text = " "
            openCategoriasDialog()
        }
    }

    /**
     * Shows the period chooser. Resetting all six picker flags makes later requests read both
     * dates from the button texts, which the preset options rewrite through date(); the "otro"
     * option instead reveals the De/A buttons so the user sets dates with the pickers.
     */
    fun openDate() {

        checkTresM = true
        yearDeBool = false
        yearABool = false
        monthABool = false
        monthDeBool = false
        dayABool = false
        dayDeBool = false

        val dialogLayout = View.inflate(activity, R.layout.dialog_bi_fechas, null)
        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogLayout)
        val dialog = builder.create()

        // Not cancelable, so it closes only through the cancel or confirm buttons.
        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogLayout.cancelar_fechaBI_btn?.setOnClickListener {
            dialog.dismiss()
        }

        // The flags are applied in order, and checking a later button in the same RadioGroup
        // unchecks an earlier one, so the last true flag decides the initial selection.
        if (checkTresM) {
            dialogLayout.tresMesesRBtn?.isChecked = true
        }

        if (checkUnM) {
            dialogLayout.mesRBtn?.isChecked = true
        }

        if (checkSemana) {
            dialogLayout.semanaRBtn?.isChecked = true
        }

        if (checkOtro) {
            dialogLayout.otroRBtn?.isChecked = true
        }

        // Selecting an option applies nothing yet; it replaces the confirm button's click listener
        // with that period's handler, so confirm applies whichever option was selected last.
        val onPeriodChecked = RadioGroup.OnCheckedChangeListener { group, checkedId ->

            if (checkedId == R.id.tresMesesRBtn) {
                dialogLayout.confirmar_fechBI_btn?.setOnClickListener {

                    btnsFecha.visibility = View.GONE
                    dialogFechaBtn.visibility = View.VISIBLE

                    // Resets the range to three months before today through today; generateBIDate
                    // then sends it from the button texts, since openDate cleared the picker
                    // flags.
                    date(true, -3)
                    dialogFechaBtn.text = "Últimos tres meses"

                    checkTresM = true
                    checkUnM = false
                    checkSemana = false
                    checkOtro = false

                    generateBIDate()

                    dialog.dismiss()
                }
            }
            if (checkedId == R.id.mesRBtn) {
                dialogLayout.confirmar_fechBI_btn?.setOnClickListener {

                    btnsFecha.visibility = View.GONE
                    dialogFechaBtn.visibility = View.VISIBLE

                    date(true, -1)
                    generateBIDate()
                    dialogFechaBtn.text = "Último mes"

                    checkTresM = false
                    checkUnM = true
                    checkSemana = false
                    checkOtro = false

                    dialog.dismiss()
                }
            }
            if (checkedId == R.id.semanaRBtn) {
                dialogLayout.confirmar_fechBI_btn?.setOnClickListener {

                    btnsFecha.visibility = View.GONE
                    dialogFechaBtn.visibility = View.VISIBLE

                    date(false, -7)
                    generateBIDate()
                    dialogFechaBtn.text = "Última semana"

                    checkTresM = false
                    checkUnM = false
                    checkSemana = true
                    checkOtro = false

                    dialog.dismiss()
                }
            }

            if (checkedId == R.id.otroRBtn) {
                dialogLayout.confirmar_fechBI_btn?.setOnClickListener {

                    // This option only reveals the De/A buttons and sends no request; the next
                    // request comes from a date picker.
                    btnsFecha.visibility = View.VISIBLE
                    dialogFechaBtn.visibility = View.VISIBLE
                    dialogFechaBtn.text = "Seleccionar periodo..."

                    checkTresM = false
                    checkUnM = false
                    checkSemana = false
                    checkOtro = true

                    dialog.dismiss()
                }
            }
        }
        dialogLayout.radioBtnGroupBI?.setOnCheckedChangeListener(onPeriodChecked)
        // The preselected period gets its confirm listener too, without a change of selection.
        dialogLayout.radioBtnGroupBI?.let { onPeriodChecked.onCheckedChanged(it, it.checkedRadioButtonId) }
    }

    /**
     * dd-MM-yyyy strings written by date(); showDateDialogA compares aButton's text with finalDate
     * to see whether the end date was changed by hand.
     */
    var initialDate = ""
    var finalDate = ""
    /**
     * Sets finalDate to today and initialDate to today shifted by period, in months when month is
     * true and in days otherwise, then shows both on the buttons. Example: date(false, -7) starts
     * seven days before today. Calendar clamps the day, so going back one month from day 31 into a
     * 30-day month lands on day 30.
     */
    fun date(month: Boolean, period: Int) {

        val pattern = "dd-MM-yyyy"
        val simpleDateFormat = SimpleDateFormat(pattern)

        val cal = Calendar.getInstance()
        val date = simpleDateFormat.format(cal.time)

        if (month) {

            cal.add(Calendar.MONTH, period)
            val three_month = simpleDateFormat.format(cal.time)
            initialDate = three_month

        } else {

            cal.add(Calendar.DATE, period)
            val three_month = simpleDateFormat.format(cal.time)
            initialDate = three_month

        }
        finalDate = date


        aButton?.text = finalDate
        deButton?.text = initialDate
    }

    /**
     * Opens a picker seeded from deButton's text, which must be three dash-separated numbers in
     * day-month-year order: the split gives [day, month, year], and the month is lowered by one
     * for the picker's 0-based months.
     */
    @SuppressLint("SetTextI18n")
    fun showDateDialogDe() {

        val dataPiker = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->

            val trueMonth = month + 1
            // The picker's month is 0-based, hence trueMonth; both parts are zero-padded so the
            // button keeps the dd-MM-yyyy shape that this method and the generate methods split.
            // Example: month 2, day 5 shows as 05-03 followed by the year.
            val m = String.format("%02d", trueMonth)
            val day = String.format("%02d", dayOfMonth)

            val date = "$day-$m-$year"
            deButton.text = date

            // The numbers are stored unpadded, so once all three flags are set the request carries
            // dates such as year-3-5 rather than the padded form taken from the text.
            yearDe = year
            yearDeBool = true
            monthDe = trueMonth
            monthDeBool = true
            dayDe = dayOfMonth
            dayDeBool = true

            // Applies the new start date at once; generateBIDate keeps any category or product
            // filter.
            generateBIDate()
        }

        val arregloDate: List<String> =
            deButton.text.toString().split(*charArrayOf('-'))
        val newDateDePiker = DataPikerDialog.newInstancetwo(
            dataPiker,
            Integer.parseInt(arregloDate[2]),
            Integer.parseInt(arregloDate[1]) - 1,
            Integer.parseInt(arregloDate[0])
        )

        newDateDePiker.show(childFragmentManager, "datePiker")
    }

    @SuppressLint("SetTextI18n")
    fun showDateDialogA() {

        val dataPiker = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->

            val trueMonth = month + 1
            val m = String.format("%02d", trueMonth)
            val day = String.format("%02d", dayOfMonth)

            val date = "$day-$m-$year"
            aButton.text = date

            yearA = year
            yearABool = true
            monthA = trueMonth
            monthABool = true
            dayA = dayOfMonth
            dayABool = true

            generateBIDate()
        }

        val a = aButton.text.toString()
        // While the end date still equals the value date() produced, the picker opens through the
        // argument-free newInstance; after a manual change it is seeded from the button text, as
        // in showDateDialogDe.
        if (a == finalDate) {

            val newDateDePiker = DataPikerDialog.newInstance(
                dataPiker
            )
            newDateDePiker.show(childFragmentManager, "datePiker")
        } else {
            val arregloDate: List<String> =
                a.split(*charArrayOf('-'))
            val newDateDePiker = DataPikerDialog.newInstancetwo(
                dataPiker,
                Integer.parseInt(arregloDate[2]),
                Integer.parseInt(arregloDate[1]) - 1,
                Integer.parseInt(arregloDate[0])
            )
            newDateDePiker.show(childFragmentManager, "datePiker")
        }
    }

    //BI_Products -> Menu -> Categorías
    var adapterCategos: RecyclerViewBIAdapter? = null
    /**
     * Rows of the categories checklist; onResponseNetworkManagerCategorias refills this same list
     * in place, and produButton clears it.
     */
    var dataSource: ArrayList<Category> = ArrayList()
    /**
     * The reply arrives later through networkManagerFinishWithResult and is handled by
     * onResponseNetworkManagerCategorias.
     */
    fun getCategories() {
        this.networkManagerCategorias?.dispatcherGETService(NetworkManager.urlCategorias)
    }

    /**
     * Requests the category list and opens the checklist at once; until the reply arrives, the
     * list shows whatever dataSource already holds, and the reply handler then notifies
     * adapterCategos. Checks and unchecks reach selectedCheck and noSelectedCheck, which edit
     * arrayCategorias.
     */
    @SuppressLint("SetTextI18n")
    fun openCategoriasDialog() {

        // Reset before the dialog opens; only a check through selectedCheck sets it false again.
        arrayCateEmpty = true
        getCategories()

        val dialogLayout = View.inflate(activity, R.layout.dialog_categorias_check, null)
        val builder = AlertDialog.Builder(
            activity
        )
        builder.setView(dialogLayout)
        val dialog = builder.create()

        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // A new adapter is built on every opening over the shared dataSource, with this fragment
        // receiving its check callbacks.
        adapterCategos = RecyclerViewBIAdapter(requireContext(), dataSource)
        adapterCategos?.listener = this

        dialogLayout.lv_catego_check?.adapter = adapterCategos
        dialogLayout.lv_catego_check?.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )

        adapterCategos?.notifyDataSetChanged()

        dialogLayout.btn_confirm_categorias?.setOnClickListener {

            val myList = ArrayList<String>()

            // Collects the selected names; ArrayList.toString renders them as "[A, B]" in
            // categoriasTxt.
            val cantidad: Int = arrayCategorias.size

            for (i in 0 until cantidad) {
                myList.add(arrayCategorias[i].name)
            }

            categoriasTxt.text = myList.toString()
            adapterCategos?.notifyDataSetChanged()
            CategoryService.categorias = arrayCategorias

            // An empty selection falls back to a plain date request and blanks the label;
            // otherwise the categories go as the filter.
            if (arrayCategorias.isEmpty()) {
                generateBIDate()
                categoriasTxt.text = " "
            } else {
                generateBIWithCategory()
            }

            dialog.dismiss()
        }

        dialogLayout.btn_cancel_categorias?.setOnClickListener {
            dialog.dismiss()
        }
    }

    //BI_Products -> Search
    //Predictivo Nuevo
    private var items_search_predictive: ArrayList<JSONObject>? = null

    /**
     * Shows two lists: the products already chosen (adapterThree over arrayProducts) and, once the
     * cleaned query reaches two characters, the predictive results (adapter over
     * dataSourcePredictivo). Checks in either list reach selectedProduCheck and
     * noSelectedProduCheck. Confirm publishes the selection to ProductService.productos and sends
     * a product-filtered or plain date request.
     */
    @SuppressLint("SetTextI18n")
    fun openProductsDialog() {

        val dialogLayout = View.inflate(activity, R.layout.dialog_productos_check, null)
        val builder = AlertDialog.Builder(
            activity
        )
        builder.setView(dialogLayout)
        val dialog = builder.create()

        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        showKeyboard(dialogLayout.editProdDialog, requireActivity())

        // With nothing chosen yet, a placeholder text takes the place of the chosen-products list.
        if (arrayProducts.isEmpty()) {
            dialogLayout.lv_Produ_check?.visibility = View.GONE
            dialogLayout.txtNoProdu?.visibility = View.VISIBLE

        } else {
            dialogLayout.lv_Produ_check?.visibility = View.VISIBLE
            dialogLayout.txtNoProdu?.visibility = View.GONE

            adapterThree = RecyclerViewBIProduAdapter(
                requireContext(), arrayProducts, hideNoCheckBtn = true

            )
            adapterThree?.listener = this

            dialogLayout.lv_Produ_check?.adapter = adapterThree
            dialogLayout.lv_Produ_check?.layoutManager = LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false
            )

            adapterThree?.notifyDataSetChanged()

        }

        // performPredictive later fills dataSourcePredictivo and notifies this field, so it has to
        // point at the adapter of the dialog currently open; each opening replaces it.
        adapter = RecyclerViewBIProduAdapter(
            requireContext(), dataSourcePredictivo, hideNoCheckBtn = false
        )
        adapter?.listener = this

        dialogLayout.lv_Produ_predic?.adapter = adapter
        dialogLayout.lv_Produ_predic?.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )

        adapter?.dataSource = dataSourcePredictivo
        adapter?.notifyDataSetChanged()

        // Back key events are consumed here and go no further from the search field.
        dialogLayout.editProdDialog?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true
                }
                return false
            }
        })

        dialogLayout.editProdDialog?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {

                // The text is cleaned before the length check, so separators and spaces do not
                // count: "a-" becomes "a" and starts no search.
                pure_text = _clean_word(s.toString())

                // Cancels any search still waiting, so a burst of typing yields one search one
                // second after the last change; performPredictive reads pure_text when it runs and
                // so uses the latest text.
                handler.removeCallbacksAndMessages(null)

                // Below two cleaned characters the chosen list comes back and the placeholder
                // stays hidden, even when nothing is chosen.
                if (pure_text.length >= 2) {
                    dialogLayout.lv_Produ_check?.visibility = View.GONE
                    dialogLayout.txtNoProdu?.visibility = View.GONE
                    dialogLayout.lv_Produ_predic?.visibility = View.VISIBLE
                    handler.postDelayed({ performPredictive() }, 1000)
                } else {
                    dialogLayout.lv_Produ_check?.visibility = View.VISIBLE
                    dialogLayout.lv_Produ_predic?.visibility = View.GONE
                    dialogLayout.txtNoProdu?.visibility = View.GONE
                }

            }
        })

        dialogLayout.btn_confirm_productos?.setOnClickListener {

            ProductService.productos = arrayProducts

            hideSoftKeyboard(
                dialogLayout.editProdDialog, requireActivity()
            )

            // An empty selection falls back to a plain date request; arrayProEmpty is already true
            // then, so generateBIDate adds no products.
            if (arrayProducts.isEmpty()) {
                generateBIDate()
            } else {
                generateBIWithProduct()
            }

            dialog.dismiss()
        }

        dialogLayout.btn_cancel_productos?.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Focuses the field and asks the input method to show the keyboard, so typing can start as
     * soon as the dialog appears.
     */
    fun showKeyboard (mEtSearch: EditText, context: Context) {
        mEtSearch.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Drops focus and hides the keyboard using the field's window token; the products dialog calls
     * it on confirm before closing.
     */
    fun hideSoftKeyboard(mEtSearch: EditText, context: Context) {
        mEtSearch.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEtSearch.windowToken, 0)
    }

    //Crear Textos Puros
    fun _clean_word(word: String) : String {

        // Builds the form that the search compares against: removes / _ - % * ( ) and spaces,
        // lowercases with the root locale, then strips accents. Example: "Ácido-Fólico" becomes
        // "acidofolico".
        val cleaned_word = StringBuilder()
        for (char in word) {
            if (!"/_-% *()".contains(char)) {
                cleaned_word.append(char)
            }
        }

        var clean_word = cleaned_word.toString()
        clean_word = clean_word.lowercase(Locale.ROOT)
        // Runs after lowercasing, so upper- and lowercase accented letters both end as plain
        // lowercase letters.
        clean_word = clean_word.unaccent()

        return clean_word
    }

    /**
     * Debounce timer for the search field; the no-argument constructor binds it to the looper of
     * the thread that creates the fragment.
     */
    val handler = Handler()
    /**
     * Last cleaned query, written by the text watcher and read when the delayed search runs.
     */
    var pure_text = ""
    // Search - Realizar Búsqueda
    fun performPredictive() {

        // Empties the results before rebuilding them; if parsing throws below, the list keeps what
        // was already added and the adapter is not notified.
        this.dataSourcePredictivo.clear()

        // Example: "tabletas" is searched as "tableta".
        val text_to_search = _set_singular(pure_text)

        // Holds the raw JSON of every entry accepted below, in result order.
        this.items_search_predictive = arrayListOf()
        var arraySearch = ArrayList<String>()
        val result = _predictive(text_to_search)

        try {
            // Groups arrive from _predictive ranked by match count. Each word is kept only when
            // its item text has not been seen yet, so a hit in a higher-ranked group wins over the
            // same text in a later one. The etiquetas group has no words and matches neither type
            // branch.
            if (result.length() > 0) {
                for (i in 0 until result.length()) {
                    val obj = result.getJSONObject(i)
                    val type = obj.getString("type")
                    val arr = obj.getJSONArray("words")

                    for (j in 0 until arr.length()) {
                        val full_item = arr.getJSONObject(j)
                        val item = full_item.optString("item")

                        if (!arraySearch.contains(item)) {

                            this.items_search_predictive?.add(full_item)
                            // Description hits record their own item text; a sales hit is checked
                            // by its own item, but it records the product item inside
                            // full_item.full_item.producto, so later entries naming that product
                            // are skipped.
                            if (type == "descripciones") {
                                //agregar texto descripcion a la lista
                                arraySearch.add(item)
                                dataSourcePredictivo.add(ProductPredictive(full_item))
                            } else if (type == "sales") {
                                //Obtener item del producto y agregarlo a la lista
                                arraySearch.add(full_item
                                    .getJSONObject("full_item")
                                    .getJSONObject("producto")
                                    .getString("item"))
                                dataSourcePredictivo.add(ProductPredictive(full_item))

                            }
                        }

                    }
                }
            }

            adapter?.dataSource = dataSourcePredictivo
            adapter?.notifyDataSetChanged()

        } catch (e: Exception) {
            // Any JSON error ends the whole search; it is only logged.
            LogUtility.log("Perform predictive error -> " + e.toString())
        }

    }

    /**
     * Drops a final "s" from words of five or more letters unless the letter before it is "i" or
     * "u". Examples: "tabletas" becomes "tableta", while "virus" and "gas" stay as they are.
     */
    fun _set_singular(word: String) : String {
        var parsed_word = word
        if (word.length >= 5) {
            if (word.last() == 's' && word[word.length - 2] != 'i' && word[word.length - 2] != 'u') {
                parsed_word = parsed_word.substring(0, parsed_word.length - 1)
            }
        }
        return parsed_word
    }

    /**
     * Runs both matchers over User.dicc_master_clean and wraps each result in a group with a type,
     * its words and cant_prods_found, the match count; an empty etiquetas group is added third.
     * The groups come back sorted by that count, largest first.
     */
    fun _predictive(word: String) : JSONArray {
        val word_in_descrip = _detect_is_in_descrip(word, User.dicc_master_clean)
        val word_in_sales = _detect_is_in_sales(word, User.dicc_master_clean)

        var predictive_array = arrayListOf<JSONObject>()
        try {
            // Only descripciones carries coincidencias, a second copy of its words; neither
            // performPredictive nor the sorter reads relacionados or priority.
            predictive_array.add(JSONObject("{" +
                "\"type\":\"descripciones\"," +
                "\"words\":${word_in_descrip.getJSONArray("words")}," +
                "\"relacionados\":${JSONArray()}," +
                "\"coincidencias\" : ${word_in_descrip.getJSONArray("words")}," +
                "\"cant_prods_found\" : ${word_in_descrip.getJSONArray("words").length()}," +
                "\"priority\" : ${1}" +
                "}")
            )

            predictive_array.add(JSONObject("{" +
                "\"type\":\"sales\"," +
                "\"words\":${word_in_sales.getJSONArray("words")}," +
                "\"relacionados\":${JSONArray()}," +
                "\"cant_prods_found\" : ${word_in_sales.getJSONArray("words").length()}," +
                "\"priority\" : ${2}" +
                "}")
            )

            predictive_array.add(JSONObject("{" +
                "\"type\":\"etiquetas\"," +
                "\"words\" : ${JSONArray()}," +
                "\"relacionados\" : ${JSONArray()}," +
                "\"cant_prods_found\" : ${0}," +
                "\"priority\" : ${3}" +
                "}")
            )
        } catch (e : Exception) {
            // A failure while building the groups keeps those added before it, and they are still
            // sorted and returned.
            LogUtility.log( "Error _predictive -> " + e.toString())
        }

        return sortJsonArrayListFinal(predictive_array)
    }

    /**
     * For each dictionary entry, looks for the word in the cleaned description; when the entry has
     * a description that lacks the word, it looks in the cleaned product name instead. Each hit
     * records the shown item, the cleaned text, the first match position, the text after the match
     * and the whole entry; hits return under "words", sorted by item. Entries without a
     * description or producto object yield nothing.
     */
    fun _detect_is_in_descrip(word: String, _words: JSONArray) : JSONObject {
        var arr = ArrayList<JSONObject>()
        for (i in 0 until _words.length()) {
            val item = _words.getJSONObject(i)
            val descrip = item.optJSONObject("descripcion")
            val desc_item_clean = descrip?.optString("clean")
            val prod = item.optJSONObject("producto")

            // Example: "para" in the description "tabletas paracetamol" is found at 9, and
            // letters_found_after_word is the text from 9 + 4, "cetamol".
            val index_word_found : Int? = desc_item_clean?.indexOf(word)
            if (index_word_found != null && index_word_found >= 0 && prod != null && descrip != null) {
                // JSONObject.quote escapes each string before it is spliced into the JSON text, so
                // quotes or backslashes in names do not break the parse; full_item is spliced in
                // as the entry's own JSON. order_by holds the product name and item holds the
                // description.
                val clean_word = JSONObject("{" +
                    "\"order_by\" : ${JSONObject.quote(prod.optString("item"))}," +
                    "\"item\": ${JSONObject.quote(descrip.optString("item"))}," +
                    "\"item_cleaned\": ${JSONObject.quote(desc_item_clean.toString())}," +
                    "\"position_first_coincidence\":$index_word_found," +
                    "\"letters_found_after_word\": ${JSONObject.quote(desc_item_clean?.let {
                        _letter_after_word(it, index_word_found + word.length)}.toString())}," +
                    "\"searched_word\":${JSONObject.quote(word)}," +
                    "\"type\":\"descripcion\"," +
                    "\"no_sap\":${JSONObject.quote(item.optString("no_sap"))}," +
                    "\"full_item\":${item}" +
                    "}"
                )

                arr.add(clean_word)
            } else if (index_word_found != null && index_word_found < 0) {
                // Fallback: item and order_by are both the product name here, and the position
                // counts within the cleaned product name.
                val desc_item = prod?.optString("clean")
                val index_word_found : Int? = desc_item?.indexOf(word)

                if (index_word_found != null && index_word_found >= 0 && prod != null) {
                    val desc_item_clean = JSONObject("{" +
                        "\"order_by\" : ${JSONObject.quote(prod.optString("item"))}," +
                        "\"item\": ${JSONObject.quote(prod.optString("item"))}," +
                        "\"item_cleaned\": ${JSONObject.quote(desc_item.toString())}," +
                        "\"position_first_coincidence\":$index_word_found," +
                        "\"letters_found_after_word\": ${JSONObject.quote(desc_item?.let {
                            _letter_after_word(it, index_word_found + word.length)}.toString())}," +
                        "\"searched_word\":${JSONObject.quote(word)}," +
                        "\"type\":\"descripcion\"," +
                        "\"no_sap\":${JSONObject.quote(item.optString("no_sap"))}," +
                        "\"full_item\":${item}" +
                        "}"
                    )

                    arr.add(desc_item_clean)
                }

            }
        }

        return JSONObject("{\"words\":${sortJsonArrayList(arr)}}")
    }

    /**
     * Matches the word against each entry's cleaned sales text, with no fallback; entries without
     * a sales object yield nothing. Hits carry the same fields and type as the description
     * matcher's and come back sorted by item under "words", with an empty relacionados.
     */
    fun _detect_is_in_sales(word: String, _words: JSONArray) : JSONObject {
        var arr = ArrayList<JSONObject>()
        for (i in 0 until _words.length()) {
            val item = _words.getJSONObject(i)
            val sales = item.optJSONObject("sales")
            val sales_clean : String? = sales?.optString("clean")
            val prod = item.optJSONObject("producto")

            val index_word_found : Int? = sales_clean?.indexOf(word)

            if (index_word_found != null && index_word_found >= 0) {
                val word_dict = JSONObject("{" +
                    "\"order_by\" : ${JSONObject.quote(prod.optString("item"))}," +
                    "\"item\": ${JSONObject.quote(sales.optString("item"))}," +
                    "\"item_cleaned\": ${JSONObject.quote(sales_clean.toString())}," +
                    "\"position_first_coincidence\":$index_word_found," +
                    "\"letters_found_after_word\": ${JSONObject.quote(sales_clean?.let {
                        _letter_after_word(it, index_word_found + word.length) }.toString())}," +
                    "\"searched_word\":${JSONObject.quote(word)}," +
                    "\"type\":\"descripcion\"," +
                    "\"no_sap\":${JSONObject.quote(item.optString("no_sap"))}," +
                    "\"full_item\":${item}" +
                    "}"
                )
                arr.add(word_dict)
            }
        }

        return JSONObject("{\"words\":${sortJsonArrayList(arr)},\"relacionados\":${JSONArray()}}")
    }

    /**
     * Returns the rest of word from index on; the callers pass match position plus query length,
     * which never exceeds the text length, so a match ending the text gives an empty string.
     */
    fun _letter_after_word(word: String, index: Int) : String {
        val char = word.substring(index)
        return char

    }

    /**
     * Sorts in place by the item string with String.compareTo, which compares character codes, so
     * capital letters sort before lowercase ones; the list is then wrapped as a JSONArray. An
     * object lacking item makes getString throw.
     */
    fun sortJsonArrayList(jsons: ArrayList<JSONObject>): JSONArray {
        jsons.sortWith(Comparator { a, b ->
            // Get item name as compare key
            val val1 = a?.getString("item")
            val val2 = b?.getString("item")
            // Just call compareTo() to compare item name
            return@Comparator val1!!.compareTo(val2!!)
        })
        return JSONArray(jsons as Collection<*>)
    }

    /**
     * Orders groups by cant_prods_found, largest first, with a missing count read as 0. The sort
     * is stable, so equal counts keep the order descripciones, sales, etiquetas. Example: counts
     * 2, 5 and 0 come out as sales, descripciones, etiquetas.
     */
    fun sortJsonArrayListFinal(jsons: ArrayList<JSONObject>): JSONArray {
        jsons.sortWith(Comparator { a, b ->
            // Get number of products found as compare key
            val val1 = a?.optInt("cant_prods_found")
            val val2 = b?.optInt("cant_prods_found")

            // Descending order by number of products found
            return@Comparator val2!! - val1!!
        })
        return JSONArray(jsons as Collection<*>)
    }

    /**
     * Matches runs of combining accent marks, which NFD decomposition separates from letters such
     * as "á" or "ñ".
     */
    private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    /**
     * Decomposes to NFD and deletes the marks, leaving the base letters: "ñ" becomes "n".
     */
    fun CharSequence.unaccent(): String {
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return REGEX_UNACCENT.replace(temp, "")
    }

    //BI_Products -> MENU
    //Productos
    //Variables globales
    var arrayProducts: ArrayList<ProductPredictive> = arrayListOf()
    /**
     * Adapter of the predictive list in the open products dialog; performPredictive notifies it
     * after each search.
     */
    var adapter: RecyclerViewBIProduAdapter? = null
    /**
     * Adapter of the chosen-products list, created only when arrayProducts is non-empty as the
     * dialog opens.
     */
    var adapterThree: RecyclerViewBIProduAdapter? = null
    /**
     * Predictive search results; cleared at the start of each search and on either filter-mode
     * switch.
     */
    var dataSourcePredictivo: ArrayList<ProductPredictive> =
        ArrayList()
    /**
     * True while no product is selected; generateBIDate sends products only when this is false and
     * arrayCateEmpty is true.
     */
    var arrayProEmpty = true

    //Categorías
    //Variables globales
    var arrayCategorias: ArrayList<Category> =
        arrayListOf()
    /**
     * True while no category is selected; when false, generateBIDate sends categories and leaves
     * products out.
     */
    var arrayCateEmpty = true


    //Peticiones BI
    fun generateBI() {

        // The user cannot cancel the dialog; the reply or error handlers dismiss it.
        progressDialog = ProgressDialog(activity).apply { setCancelable(false) }
        progressDialog?.setTitle("Cargando estadísticas...")
        progressDialog?.show()

        // Writes the values from date() to the buttons and reads them back, so the first request
        // matches what the screen shows; the buttons must hold three-part text by now, or the
        // indexing below fails.
        deButton?.text = initialDate
        aButton?.text = finalDate

        val dateA = aButton.text.toString()
        val dateDe = deButton.text.toString()

        val simpleDateA: List<String> = dateA.split(*charArrayOf('-'))
        val simpleDateDe: List<String> = dateDe.split(*charArrayOf('-'))


        // Splitting "dd-MM-yyyy" on '-' gives [dd, MM, yyyy]; joining in reverse sends yyyy-MM-dd
        // with the zero padding kept.
        val dates = JSONObject()
        dates.put("initial_date", simpleDateDe[2] + "-" + simpleDateDe[1] + "-" + simpleDateDe[0])
        dates.put("final_date", simpleDateA[2] + "-" + simpleDateA[1] + "-" + simpleDateA[0])
        // Both branch identifiers come from User.branchOffice and go with every statistics request
        // sent here.
        dates.put("innerBranch", User.branchOffice.innerBranchId)
        dates.put("sucursalId", User.branchOffice._id)

        this.networkManagerBI?.dispatcherService(NetworkManager.urlGenerationBI, dates)

    }

    /**
     * Sends the statistics request for the current range and keeps any selection. Each date comes
     * from the picker fields when all three of its flags are set, otherwise from the button text.
     * Categories take precedence: when arrayCateEmpty is false only categories go, and products go
     * only when categories are empty and arrayProEmpty is false.
     */
    fun generateBIDate() {

        // Keeps the shared category filter in step with the local selection on every date change.
        CategoryService.categorias = arrayCategorias

        progressDialog = ProgressDialog(activity).apply { setCancelable(false) }
        progressDialog?.setTitle("Cargando estadísticas con filtro PERIODO DE TIEMPO...")
        progressDialog?.show()

        val dates = JSONObject()

        val table = JSONArray()
        val arrayProdu = JSONArray()

        val dateA = aButton.text.toString()
        val dateDe = deButton.text.toString()

        val simpleDateA: List<String> = dateA.split(*charArrayOf('-'))
        val simpleDateDe: List<String> = dateDe.split(*charArrayOf('-'))

        // Both arrays are built each time, but the request carries at most one of them.
        val count = arrayProducts.size
        for (i in 0 until count) {
            val product: ProductPredictive = arrayProducts[i]
            arrayProdu.put(product.no_sap)
        }

        val count_cate = arrayCategorias.size
        for (i in 0 until count_cate) {
            val category: Category = arrayCategorias[i]
            table.put(category.name)
        }

        if (yearABool && monthABool && dayABool) {
            dates.put("final_date", "$yearA-$monthA-$dayA")
        } else {
            dates.put(
                "final_date",
                simpleDateA[2] + "-" + simpleDateA[1] + "-" + simpleDateA[0]
            )
        }

        if (yearDeBool && monthDeBool && dayDeBool) {
            dates.put("initial_date", "$yearDe-$monthDe-$dayDe")
        } else {
            dates.put(
                "initial_date",
                simpleDateDe[2] + "-" + simpleDateDe[1] + "-" + simpleDateDe[0]
            )
        }

        if (!arrayCateEmpty) {
            dates.put("categories", table)
        } else {
            if (!arrayProEmpty) {
                dates.put("products", arrayProdu)
            }
        }

        dates.put("innerBranch", User.branchOffice.innerBranchId)
        dates.put("sucursalId", User.branchOffice._id)

        this.networkManagerBI?.dispatcherService(NetworkManager.urlGenerationBI, dates)
    }


    /**
     * Uses the same date rules as generateBIDate but always attaches the categories array, even
     * when empty, and never products; the categories dialog calls it when the selection is
     * non-empty.
     */
    fun generateBIWithCategory() {

        progressDialog = ProgressDialog(activity).apply { setCancelable(false) }
        progressDialog?.setTitle("Cargando estadísticas con filtro CATEGORÍAS...")
        progressDialog?.show()

        val dates = JSONObject()
        val table = JSONArray()

        val dateA = aButton.text.toString()
        val dateDe = deButton.text.toString()

        val simpleDateA: List<String> = dateA.split(*charArrayOf('-'))
        val simpleDateDe: List<String> = dateDe.split(*charArrayOf('-'))

        val count_cate = arrayCategorias.size
        for (i in 0 until count_cate) {
            val category: Category = arrayCategorias[i]
            table.put(category.name)
        }

        if (!(yearABool && monthABool && dayABool)) {
            dates.put(
                "final_date",
                simpleDateA[2] + "-" + simpleDateA[1] + "-" + simpleDateA[0]
            )
        } else {
            dates.put("final_date", "$yearA-$monthA-$dayA")
        }

        if (!(yearDeBool && monthDeBool && dayDeBool)) {
            dates.put(
                "initial_date",
                simpleDateDe[2] + "-" + simpleDateDe[1] + "-" + simpleDateDe[0]
            )
        } else {
            dates.put("initial_date", "$yearDe-$monthDe-$dayDe")
        }

        dates.put("innerBranch", User.branchOffice.innerBranchId)
        dates.put("sucursalId", User.branchOffice._id)

        dates.put("categories", table)

        this.networkManagerBI?.dispatcherService(NetworkManager.urlGenerationBI, dates)
    }

    /**
     * Uses the same date rules but always sends the selected products' no_sap codes and no
     * categories; the products dialog calls it when the selection is non-empty.
     */
    private fun generateBIWithProduct() {
        progressDialog = ProgressDialog(activity).apply { setCancelable(false) }
        progressDialog?.setTitle("Cargando estadísticas con filtro PRODUCTOS...")
        progressDialog?.show()

        val dates = JSONObject()

        val arrayProdu = JSONArray()

        val dateA = aButton.text.toString()
        val dateDe = deButton.text.toString()

        val simpleDateA: List<String> = dateA.split(*charArrayOf('-'))
        val simpleDateDe: List<String> = dateDe.split(*charArrayOf('-'))

        val count = arrayProducts.size
        for (i in 0 until count) {
            val product: ProductPredictive = arrayProducts[i]
            arrayProdu.put(product.no_sap)
        }

        if (!(yearABool && monthABool && dayABool)) {
            dates.put(
                "final_date",
                simpleDateA[2] + "-" + simpleDateA[1] + "-" + simpleDateA[0]
            )
        } else {
            dates.put("final_date", "$yearA-$monthA-$dayA")
        }

        if (!(yearDeBool && monthDeBool && dayDeBool)) {
            dates.put(
                "initial_date",
                simpleDateDe[2] + "-" + simpleDateDe[1] + "-" + simpleDateDe[0]
            )
        } else {
            dates.put("initial_date", "$yearDe-$monthDe-$dayDe")
        }

        dates.put("innerBranch", User.branchOffice.innerBranchId)
        dates.put("sucursalId", User.branchOffice._id)

        // Attached even when empty, since this method does not check arrayProEmpty.
        dates.put("products", arrayProdu)

        this.networkManagerBI?.dispatcherService(NetworkManager.urlGenerationBI, dates)
    }

    //Llenado de gráficos
    fun lineChartView(result: JSONObject) {

        // Each element of pieces_per_day gives a point with its pieces_farmazon value at x index i
        // and an x label from date, so labels and points line up by position.
        val entries: MutableList<Entry> = ArrayList()

        var lineChartArray = get_JSONArray(result, "pieces_per_day")
        val xVals = ArrayList<String>()
        lineChartArray?.let {
            for (i in 0 until it.length()) {
                var jObj = it.getJSONObject(i)
                entries.add(Entry(get_Double(jObj, "pieces_farmazon").toFloat(), i))

                xVals.add(get_String(jObj, "date"))
            }
        }

        val set1 = LineDataSet(entries, "Mis compras")

        set1.color = resources.getColor(R.color.colorPrimaryDark)

        // This chart API takes the label list and the data set together, and each Entry takes its
        // value first and its x index second.
        val data = LineData(
            xVals,
            set1
        )

        lineChart.setData(data)

        set1.valueTextColor = Color.BLACK
        set1.valueTextSize = 8f
        // A circle radius of 0 draws the line without point markers.
        set1.setCircleRadius(0f)

        lineChart.setDescription("")

        lineChart.animateXY(3000, 3000)

        // X labels sit inside the chart at the bottom, tilted 25 degrees; the right axis is off,
        // so only the left scale shows.
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        lineChart.xAxis.labelRotationAngle = -25f
        lineChart.axisLeft.setDrawGridLines(true)
        lineChart.axisRight.isEnabled = false


        val xaxis: XAxis = lineChart.xAxis
        xaxis.setDrawGridLines(false)
        xaxis.setDrawAxisLine(true)
        xaxis.setDrawLabels(true)

        val l: Legend = lineChart.legend
        l.position = Legend.LegendPosition.ABOVE_CHART_RIGHT
        l.textColor = Color.BLACK
        l.textSize = 5f
    }

    fun pieChartView(result: JSONObject) {

        // Slices come from purchases_by_categories, with percentage as the value and name as the
        // legend label.
        val entries: MutableList<Entry> = ArrayList()
        val labels: MutableList<String> = ArrayList()

        var piechartarray = get_JSONArray(result, "purchases_by_categories")

        // A random colour is drawn for each slice on every refresh, so colours change between
        // requests and two slices can come out similar.
        var colors = ArrayList<Int>()
        val rnd = Random()

        piechartarray?.let {
            for (i in 0 until it.length()) {
                var jObj = it.getJSONObject(i)
                entries.add(Entry(get_Double(jObj, "percentage").toFloat(), i))
                labels.add(get_String(jObj, "name"))
                val color =
                    Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
                colors.add(color);
            }
        }

        val pieDataSet = PieDataSet(entries, "")
        pieDataSet.colors = colors
        pieDataSet.valueTextColor = Color.BLACK
        pieDataSet.valueTextSize = 8f
        pieDataSet.label

        val pieData = PieData(labels, pieDataSet)
        // PercentFormatter adds the percent sign; with setUsePercentValues the chart shows each
        // slice as its share of the total, so inputs of 30, 50 and 20 show as 30, 50 and 20
        // percent.
        pieData.setValueFormatter(PercentFormatter())

        pieChart.setData(pieData)

        pieChart.setDrawSliceText(false)
        pieChart.setDescription("")
        pieChart.setUsePercentValues(true)
        // Zero hole and transparent-circle radii draw a full pie instead of a ring.
        pieChart.setHoleRadius(0f)
        pieChart.setTransparentCircleRadius(0f)
        pieChart.animateY(3000)

        val l: Legend = pieChart.legend
        l.position = Legend.LegendPosition.LEFT_OF_CHART
        l.textColor = Color.BLACK
        l.textSize = 5f
        l.isEnabled
    }

    fun barChartView(result: JSONObject) {

        // Each element of top_seller gives a bar whose height is its total, at index i, with its
        // description as the x label.
        val entries: MutableList<BarEntry> = ArrayList()

        val xVals = ArrayList<String>()

        var barchartarray = get_JSONArray(result, "top_seller")
        barchartarray?.let {
            for (i in 0 until it.length()) {
                var jObj = it.getJSONObject(i)
                entries.add(BarEntry(get_Int(jObj, "total").toFloat(), i))

                xVals.add(get_String(jObj, "description"))
            }
        }

        val set1 = BarDataSet(entries, "Mis compras")

        set1.color = resources.getColor(R.color.colorPrimaryDark)

        val data = BarData(
            xVals,
            set1
        )

        barChart.setData(data)

        set1.valueTextColor = Color.BLACK
        set1.valueTextSize = 7f

        barChart.setDescription("")
        barChart.animateXY(3000, 3000)

        // With the left axis and its grid off, the bars show only their value labels.
        barChart.axisLeft.setEnabled(false);
        barChart.axisLeft.setDrawGridLines(false);

        val xaxis: XAxis = barChart.xAxis
        xaxis.setDrawGridLines(false)
        xaxis.setDrawAxisLine(false)
        xaxis.setDrawLabels(true)

        val l: Legend = barChart.legend
        l.position = Legend.LegendPosition.ABOVE_CHART_LEFT
        l.textColor = Color.BLACK
        l.textSize = 5f
    }

    //Respuesta del servidor
    override fun networkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {

        // Reads status.code and status.message from each reply; only code "0000" reaches the
        // handlers.
        val status = get_JSONObject(result, "status")
        val code = get_String(status, "code", "")
        val message = get_String(status, "message", "")

        try {
            if (code == "0000") {
                // Routing compares manager instances, so the two managers from loadVars must stay
                // distinct objects.
                if (manager == networkManagerBI) {

                    onResponseNetworkManagerBI(result, message)

                } else if (manager == networkManagerCategorias) {

                    onResponseNetworkManagerCategorias(result, message)
                }
            } else {
                // A non-success code from either manager closes the progress dialog and shows the
                // message.
                progressDialog?.dismiss()
                showSnackBarError("Error: $message")
            }

        } catch (e: java.lang.Exception) {
            // An exception thrown in either handler is caught here, so a malformed reply closes
            // the progress dialog and shows the error.
            progressDialog?.dismiss()
            showSnackBarError("Error: $e")
        }
    }

    /**
     * Replaces dataSource's contents in place from the result array and redraws the category
     * checklist; an element that is not a JSONObject makes the cast throw, which lands in the
     * caller's catch.
     */
    fun onResponseNetworkManagerCategorias(result: JSONObject, message: String) {
        val json_array = result.getJSONArray("result")

        dataSource.clear()
        for (i in 0 until json_array.length()) {
            val obj_categoria = Category(json_array.get(i) as JSONObject)
            dataSource.add(obj_categoria)
        }

        adapterCategos?.notifyDataSetChanged()
    }

    /**
     * For each of the three series, an empty array hides the chart and shows its text view, while
     * a non-empty one shows and draws the chart; a missing series leaves both views unchanged. The
     * three totals are filled next, and then the progress dialog closes.
     */
    fun onResponseNetworkManagerBI(result: JSONObject, message: String) {

        val statics = get_JSONObject(result, "result")

        var totalPro = get_Int(statics, "total_products")
        var totalProLast = get_Int(statics, "total_products_last_month")
        var totalProActually = get_Int(statics, "total_products_actually_month")

        var barchartarray = get_JSONArray(statics, "top_seller")
        var piechartarray = get_JSONArray(statics, "purchases_by_categories")
        var lineChartArray = get_JSONArray(statics, "pieces_per_day")



        barchartarray?.let {
            if (it.length() == 0) {
                barChart?.visibility = View.GONE;
                barChartTxt?.visibility = View.VISIBLE
            } else {
                barChart?.visibility = View.VISIBLE;
                barChartTxt?.visibility = View.GONE

                if (statics != null) {
                    barChartView(statics)
                }
            }
        }

        piechartarray?.let {
            if (it.length() == 0) {
                pieChart?.visibility = View.GONE;
                pieChartTxt?.visibility = View.VISIBLE
            } else {
                pieChart?.visibility = View.VISIBLE;
                pieChartTxt?.visibility = View.GONE

                if (statics != null) {
                    pieChartView(statics)
                }
            }
        }

        lineChartArray?.let {
            if (it.length() == 0) {
                lineChart?.visibility = View.GONE;
                lineChartTxt?.visibility = View.VISIBLE
            } else {
                lineChart?.visibility = View.VISIBLE;
                lineChartTxt?.visibility = View.GONE

                if (statics != null) {
                    lineChartView(statics)
                }
            }
        }

        // Only zero and positive totals are written; a negative value leaves the earlier text in
        // place.
        if (totalPro > 0) {
            comprasTotales.text = totalPro.toString()
        } else if (totalPro == 0) {
            comprasTotales.text = "0"
        }

        if (totalProLast > 0) {
            mediaNacional.text = totalProLast.toString()
        } else if (totalProLast == 0) {
            mediaNacional.text = "0"
        }

        if (totalProActually > 0) {
            zonaPorc.text = totalProActually.toString()
        } else if (totalProActually == 0) {
            zonaPorc.text = "0"
        }

        progressDialog?.dismiss()

        adapterCategos?.notifyDataSetChanged()

    }


    /**
     * Only the statistics failure closes the progress dialog, since the category request opens
     * none.
     */
    override fun networkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        if (manager == this.networkManagerBI) {
            progressDialog?.dismiss()
            showSnackBarError("Lo sentimos, no se pudo obtener datos para graficación. ${error.errorMessage}")
        }
        if (manager == this.networkManagerCategorias) {
            showSnackBarError("Lo sentimos, no se pudo obtener categorías. ${error.errorMessage}")
        }
    }

    //Categorías Listener Adapter
    override fun selectedCheck(categoria: Category?) {

        // Each check appends, and the first one marks the category filter as present for
        // generateBIDate.
        arrayCategorias.add(categoria!!)
        arrayCateEmpty = false

    }

    override fun noSelectedCheck(categoria: Category?) {

        var count: Int = arrayCategorias.size
        var podition: Int = -1

        // Matches by name and keeps the last matching index, so one call removes one entry.
        // Example: [A, B] minus B leaves [A] with the flag still false; removing A then sets it
        // true.
        for (i in 0 until count) {
            if (arrayCategorias[i].name == categoria!!.name) {
                podition = i
            }

        }

        if (podition != -1) {
            arrayCategorias.removeAt(podition)
        }

        if (arrayCategorias.isEmpty()){
            arrayCateEmpty = true
        }
    }

    //Productos Listener Adapter
    override fun selectedProduCheck(product: ProductPredictive?) {

        // Each check appends, and the first one marks the product filter as present for
        // generateBIDate.
        arrayProducts.add(product!!)
        arrayProEmpty = false

    }

    override fun noSelectedProduCheck(product: ProductPredictive?) {

        var count: Int = arrayProducts.size
        var podition = -1

        var i = 0
        while (i < count) {
            // Products match by no_sap and the last match is removed, one entry per call; the
            // empty flag returns to true when the list empties.
            if (arrayProducts[i].no_sap == product!!.no_sap) {
                podition = i
            }
            i++
        }
        if (podition != -1) {
            arrayProducts.removeAt(podition)
        }

        if (arrayProducts.isEmpty()){
            arrayProEmpty = true
        }
    }
}
