/*
 * Drives the order-history screen: it owns the model, keeps the active date filter and page, and
 * turns each server reply into view updates. onCreate must run first so the model's network
 * manager exists. After that, onDateSelected computes a filter date and requests a page, while
 * getPedidos and getPedidosWithDate request further pages with the stored filter. Replies arrive
 * through the HistoricoModelListener methods, which check the status block, append Order rows to
 * the view and decide whether more pages remain.
 */
package com.garvara.mvp.Compras.HistoricoCompras.Presenters

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.Order
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONArray
import com.garvara.mvp.Compras.HistoricoCompras.Models.HistoricoModel
import com.garvara.mvp.Compras.HistoricoCompras.Models.HistoricoModelImpl
import com.garvara.mvp.Compras.HistoricoCompras.Models.HistoricoModelListener
import com.garvara.mvp.Compras.HistoricoCompras.Views.HistoricoView
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

class HistoricoPresenterImpl(
    private val view: HistoricoView,
    private val context: Context,
    private val activity: BaseActivity
) : HistoricoPresenter, HistoricoModelListener {

    /**
     * Built with this presenter as its listener, so responses to its fetches come back in the two
     * callbacks below.
     */
    private val model: HistoricoModel = HistoricoModelImpl(context, activity, this)
    private var limitProducts = 10
    /**
     * Last date computed by onDateSelected, reused by every later page request until another date
     * is chosen.
     */
    private var dateFil = ""
    /**
     * Paging value of the latest request; an empty reply counts as the end of the list only when
     * this is above 1.
     */
    private var currentPage = 0

    override fun onCreate() {
        loadVars()
    }

    override fun loadVars() {
        model.initNetworkManager()
    }

    /**
     * period is added to today in months or days, so negative values reach back in time; in day
     * mode -7 gives the date a week ago, formatted year-month-day.
     */
    override fun onDateSelected(month: Boolean, period: Int, paginationProducts: Int) {
        dateFil = ""
        val simpleDate = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()

        if (month) {
            calendar.add(Calendar.MONTH, period)
            dateFil = simpleDate.format(calendar.time).toString()
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, period)
            dateFil = simpleDate.format(calendar.time).toString()
        }

        getPedidosWithDate(paginationProducts)
    }

    override fun getPedidosWithDate(paginationProducts: Int) {
        currentPage = paginationProducts
        model.fetchPedidosWithDate(dateFil, limitProducts, paginationProducts)
    }

    override fun getPedidos(paginationProducts: Int) {
        currentPage = paginationProducts
        model.fetchPedidos(dateFil, limitProducts, paginationProducts)
    }

    override fun onPedidoSelected(pedido: Order?) {
        pedido?.let {
            User.pedido = it
            view.navigateToDetalleCompra()
        } ?: run {
            view.showError("Pedido no válido")
        }
    }

    override fun onnetworkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        view.dismissProgressDialog()
        view.hideSwipeRefresh()
        // Loading indicators are cleared before parsing so they also stop on every early return
        // and exception below.
        view.setOnisLoadingMoreShop(false)

        try {
            // Verificar status
            if (!result.has("status")) {
                view.showError("Error: Status no encontrado")
                return
            }

            val status = result.optJSONObject("status") ?: run {
                view.showError("Error: Code no encontrado")
                return
            }

            // A status without a code ends handling silently, with no message shown.
            if (!status.has("code")) {
                return
            }

            val code = status.optString("code")
            val message = status.optString("message")

            if (code == "0000") {
                // Sin errores
                val arrayResult = result.get_JSONArray("result")

                // If get_JSONArray gives null, a successful reply changes nothing more on screen.
                arrayResult?.let { array ->
                    if (array.length() > 0) {
                        view.updateVisibility(true)

                        // With limitProducts at 10, a page of 8 rows or fewer stops further
                        // loading, while 9 or 10 rows leave it on.
                        if (array.length() < (limitProducts - 1)) {
                            view.setthereAreMoreAvailable(false)
                        }

                        // Parsear pedidos
                        for (i in 0 until array.length()) {
                            val jsonObj = array.getJSONObject(i)
                            val pedido = Order(jsonObj)
                            // Rows are appended, so a refresh must clear earlier orders before
                            // fetching page one.
                            view.setdataSource(pedido)
                        }

                        view.updateAdapter()
                    } else if (currentPage > 1) {
                        view.setthereAreMoreAvailable(false)
                    } else {
                        // Sin pedidos disponibles
                        view.clearPedidos()
                        view.updateVisibility(false)
                        view.showError("Error: No tienes pedidos disponibles.")
                    }
                }
            } else {
                // Error del backend
                view.updateVisibility(false)
                view.showError("Error: $message")
            }

        } catch (e: Exception) {
            view.showError("Error: $e")
        }
    }

    /**
     * Network failures hide the list, unlike an empty later page, and add the manager's error text
     * to a fixed message.
     */
    override fun onnetworkManagerFinishWithError(error: CustomError) {
        view.hideSwipeRefresh()
        view.dismissProgressDialog()
        view.updateVisibility(false)
        view.setOnisLoadingMoreShop(false)
        view.showError("Lo sentimos, no se pudieron obtener pedidos. ${error.errorMessage}")
    }
}
