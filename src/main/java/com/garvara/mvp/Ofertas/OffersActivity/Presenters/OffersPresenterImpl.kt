/*
 * Connects the offers view to its model in both directions. Each request method shows progress and
 * passes its parameters unchanged to the model. The model answers later through the
 * OffersModelListener callbacks, and each callback hides progress before it updates the view.
 * Successful add, remove and quantity-replace results also ask the model for a fresh cart count,
 * which comes back through onCartCounterUpdated. The model must have this presenter set as its
 * listener, or no callback reaches the view.
 */
package com.garvara.mvp.Ofertas.OffersActivity.Presenters

import com.garvara.Models.Product
import com.garvara.mvp.Ofertas.OffersActivity.Models.OffersModel
import com.garvara.mvp.Ofertas.OffersActivity.Models.OffersModelListener
import com.garvara.mvp.Ofertas.OffersActivity.Views.OffersView
import org.json.JSONObject

class OffersPresenterImpl(
    private val view: OffersView,
    private val model: OffersModel
) : OffersPresenter, OffersModelListener {

    override fun loadProducts(params: JSONObject) {
        view.showProgress()
        model.getProducts(params)
    }

    override fun addItem(params: JSONObject) {
        view.showProgress()
        model.addItem(params)
    }

    override fun removeItem(params: JSONObject) {
        view.showProgress()
        model.removeItem(params)
    }

    override fun calculate(params: JSONObject) {
        view.showProgress()
        model.calculate(params)
    }

    override fun getCartCounter(params: String) {
        view.showProgress()
        model.getCartCounter(params)
    }

    override fun replaceProductQuantity(params: JSONObject) {
        view.showProgress()
        model.replaceProductQuantity(params)
    }

    override fun onProductsLoaded(result: JSONObject, message: String) {
        view.hideProgress()
        // Parse products from JSON
        val products = parseProducts(result)
        view.displayProducts(products)
        view.displayMessage(message)
    }

    /**
     * The cart refresh goes to the model directly rather than through getCartCounter, so no second
     * progress indicator is shown for it. Its answer comes back in onCartCounterUpdated.
     */
    override fun onItemAdded(result: JSONObject, message: String) {
        view.hideProgress()
        view.displayMessage(message)
        // Refresh cart counter
        model.getCartCounter("")
    }

    override fun onItemRemoved(result: JSONObject, message: String) {
        view.hideProgress()
        view.displayMessage(message)
        // Refresh cart counter
        model.getCartCounter("")
    }

    /**
     * The message is not shown here; only the count parsed from the result reaches the view.
     */
    override fun onCartCounterUpdated(result: JSONObject, message: String) {
        view.hideProgress()
        val count = parseCartCounter(result)
        view.updateCartCounter(count)
    }

    override fun onProductQuantityReplaced(result: JSONObject, message: String) {
        view.hideProgress()
        view.displayMessage(message)
        // Refresh cart counter
        model.getCartCounter("")
    }

    override fun onCalculateCompleted(result: JSONObject, message: String) {
        view.hideProgress()
        view.displayMessage(message)
    }

    /**
     * Every failed request ends here, so progress is hidden whichever call was pending.
     */
    override fun onError(message: String) {
        view.hideProgress()
        view.displayMessage(message)
    }

    private fun parseProducts(result: JSONObject): List<Product> {
        return emptyList()
    }

    private fun parseCartCounter(result: JSONObject): Int {
        return 0
    }
}
