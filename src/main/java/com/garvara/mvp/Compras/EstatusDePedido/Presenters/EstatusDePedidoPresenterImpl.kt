/*
 * Turns the screen's page requests into model calls and the model's JSON replies into view
 * updates. It owns the model and is its listener, so onCreate, which prepares the network manager,
 * must run before getPedidos. Each request opens a progress dialog. Each reply or error closes it,
 * stops the swipe-refresh spinner and clears the loading-more flag before adding orders, stopping
 * paging or showing an error.
 */
package com.garvara.mvp.Compras.EstatusDePedido.Presenters

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.Order
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.LogUtility
import com.garvara.mvp.Compras.EstatusDePedido.Models.EstatusDePedidoModel
import com.garvara.mvp.Compras.EstatusDePedido.Models.EstatusDePedidoModelImpl
import com.garvara.mvp.Compras.EstatusDePedido.Models.EstatusDePedidoModelListener
import com.garvara.mvp.Compras.EstatusDePedido.Views.EstatusDePedidoView

import org.json.JSONObject

class EstatusDePedidoPresenterImpl(
    private val view: EstatusDePedidoView,
    private val context: Context,
    private val activity: BaseActivity
) : EstatusDePedidoPresenter, EstatusDePedidoModelListener {

    /**
     * Receives this presenter as its listener, so replies come back through the two callbacks
     * below.
     */
    private val model: EstatusDePedidoModel = EstatusDePedidoModelImpl(context, activity, this)
    private var limitProducts = 10
    /**
     * Page number of the very first request; only an empty reply to that page counts as having no
     * orders at all.
     */
    private var firstPagination: Int? = null
    private var currentPagination = 0

    override fun onCreate() {
        initNetworkManager()
    }

    override fun initNetworkManager() {
        model.initNetworkManager()
    }


    override fun getPedidos(paginationProducts: Int) {
        view.createDialog("Cargando pedidos, por favor espera...")
        if (firstPagination == null) firstPagination = paginationProducts
        currentPagination = paginationProducts
        model.getPedidos(paginationProducts, limitProducts)
    }

    override fun onPedidoSelected(pedido: Order?) {
        if (pedido != null) {
            // The selection is stored on User before the detail screen starts.
            User.pedido = pedido
            view.navigateToDetalleCompra()
        } else {
            view.showError("Pedido no válido")
        }
    }

    override fun onnetworkManagerFinishWithResult(manager: NetworkManager, result: JSONObject) {
        view.dismissProgressDialog()
        view.hideSwipeRefresh()
        // Cleared on every reply, so the activity can accept new bottom-reached requests or run a
        // deferred refresh.
        view.setOnisLoadingMoreShop(false)
        try {
            if (result.has("status")) {
                result.optJSONObject("status")?.let { status ->
                    if (status.has("code")) {
                        val code = status.optString("code")
                        val message = status.optString("message")
                        // Only code 0000 counts as success; any other code hides the list and
                        // shows the server's message.
                        if (code == "0000") {
                            result.get_JSONArray("result")?.let { jsonArray ->
                                if (jsonArray.length() > 0) {
                                    view.updateVisibility(true)
                                    // With limitProducts at 10, a page of 8 or fewer orders turns
                                    // paging off, while 9 or 10 leave it on.
                                    if (jsonArray.length() < limitProducts - 1) {
                                        view.setthereAreMoreAvailable(false)
                                    }
                                    for (i in 0 until jsonArray.length()) {
                                        val pedidoObject = jsonArray.getJSONObject(i)
                                        val pedido = Order(pedidoObject)
                                        view.setdataSource(pedido)
                                    }
                                    view.updateAdapter()
                                } else {
                                    view.setthereAreMoreAvailable(false)
                                    // An empty reply to page 1, the first one requested, empties
                                    // the list and shows the no-orders layout; an empty reply to
                                    // page 3 only stops paging.
                                    if (currentPagination == firstPagination) {
                                        view.clearPedidos()
                                        view.updateVisibility(false)
                                        view.showError("Error: No tienes pedidos disponibles.")
                                    }
                                }
                            }
                        } else {
                            view.updateVisibility(false) // Show "no purchases" layout
                            view.showError("Error: $message")
                        }
                    } else {
                        // A status without a code is only logged, so the user sees no message.
                        LogUtility.log("Error: Code no encontrado. ")
                    }
                }
            } else {
                view.showError("Error: Status no encontrado")
            }
        } catch (e: Exception) {
            view.showError("Error: $e")
        }
    }

    override fun onnetworkManagerFinishWithError(error: CustomError) {
        view.hideSwipeRefresh()
        view.hideLoading()
        view.updateVisibility(false)
        view.showError("Lo sentimos, no se pudieron obtener pedidos. ${error.errorMessage}")
        view.setOnisLoadingMoreShop(false)
    }
}
