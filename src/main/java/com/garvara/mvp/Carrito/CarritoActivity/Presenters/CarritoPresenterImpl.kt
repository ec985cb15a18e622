/*
 * Sits between the cart screen and CarritoModelImpl: each presenter call goes straight to the
 * model, and the model reports back through the CarritoModelListener callbacks implemented here.
 * Responses are parsed from JSONObject results and pushed into the view and into the shared
 * CartService and User state. Checkout runs as a chain: the stock check either opens a dialog
 * listing product names or hands over to the view's payment-center check. The result of that check
 * picks cash payment or the payment-method screen. Errors are routed by asking the model which
 * NetworkManager failed, then shown as messages that also re-enable the checkout button.
 */
package com.garvara.mvp.Carrito.CarritoActivity.Presenters

import android.content.Context
import com.garvara.Models.Product
import com.garvara.Models.Resumen
import com.garvara.Models.ShippingCosts
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Services.AddToCart
import com.garvara.Services.CartService
import com.garvara.Utilities.get_Boolean
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.Carrito.CarritoActivity.Models.CarritoModelImpl
import com.garvara.mvp.Carrito.CarritoActivity.Models.CarritoModelListener
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoActivity
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CarritoPresenterImpl(private val view:CarritoView, private val context: Context, private val activity: CarritoActivity) :
    CarritoPresenter,
    CarritoModelListener{

    /**
     * The model gets this presenter as its listener, so every request it starts ends in one of the
     * callbacks below or in handleNetworkError.
     */
    private val model = CarritoModelImpl(context,activity,this)

    var couldCalculate = false

    override fun initNetworkManager() {
        (model.initializeNetwork())
    }

    override fun loadVerifyProduct() {
        model.fetchVerifyProduct()
    }

    @Throws(JSONException::class)
    override fun loadCenterOpenpay() {
        model.fetchCenterWithOpenpay()
    }

    override fun deleteCartShopping() {
        model.deleteShoppingCart()
    }

    override fun getCalculate() {
        model.fetchCalculate()
    }

    override fun loadReplaceProductQuantity(quantity: Int, sku: String, ofertaLoteId: String) {
        model.fetchReplaceProductQuantity(quantity,sku,ofertaLoteId)
    }

    override fun getMinusPressed(product: Product) {
        model.fetchMinusPressed(product)
    }

    override fun getDeletePressed(product: Product) {
        model.fetchDeletePresed(product)
    }

    override fun getPlusPressed(product: Product) {
        model.fetchPlusPressed(product)
    }

    //VIEW PRESENTER CONTRACT
    override fun sendAlert(message: String) {
        view.Alert(message)
    }

    override fun sendError(message: String) {
        view.SnackBarError(message)
        // Every error path passes through here, so the checkout button is restored with its label
        // and red colour even when the failed request was not a checkout.
        view.enabledButton(true, "Finalizar compra", "#E30613")
    }

    override fun hideDialog() {
        view.hideProgressDialog()
    }

    //MODEL LISTENER
    override fun handleNetworkError(manager: NetworkManager, error: CustomError) {
        // Each branch matches the failing request to its NetworkManager; the stock and center
        // checks fall to the last branch.
        if(model.isNetworkManagerRemoveItem(manager))
        {
            // Remove and add failures show the raw message twice: once as an alert and once inside
            // the snackbar text.
            sendAlert(error.errorMessage)
            view.hideProgressDialog()
            sendError(
                "Lo sentimos, no se pudo eliminar el producto. " + error.errorMessage
            )

        }else if(model.isNetworkManagerAddItem(manager))
        {
            sendAlert(error.errorMessage)
            view.hideProgressDialog()
            sendError(
                "Lo sentimos, no se pudo agregar el producto. " + error.errorMessage
            )
        }else if(model.isNetworkManagerDeleteCart(manager))
        {
            view.hideProgressDialog()
            sendError(
                "Lo sentimos, no se pudo eliminar el carrito de compras. " + error.errorMessage
            )
        }else if(model.isNetworkManagerReplaceQuantityCart(manager))
        {
            view.hideProgressDialog()
            // Starts as the zero-quantity message and is kept unchanged when the server error
            // contains it; otherwise it is replaced below.
            var errorMsg = "La cantidad debe ser mayor a 0"
            if (!error.errorMessage.contains(errorMsg)) {
                if (error.errorMessage.contains("Existen") && error.errorMessage.contains("productos en el inventario actual.")) {
                    // Extraer el número usando una expresión regular
                    val regex = Regex("Existen (\\d+) productos en el inventario actual.")
                    // Example: "Sin stock. Existen 5 productos en el inventario actual." yields
                    // group 5, so the user sees "Lo sentimos, no se pudo agregar al carrito:
                    // Existen 5 productos en el inventario actual."
                    val matchResult = regex.find(error.errorMessage)
                    // If the pattern does not match, the count becomes an empty string rather than
                    // failing.
                    val productCount = matchResult?.groupValues?.get(1) ?: ""
                    errorMsg = "Existen $productCount productos en el inventario actual."
                } else {
                    errorMsg = error.errorMessage
                }
            }
            sendError(
                "Lo sentimos, no se pudo agregar al carrito: " + errorMsg
            )
        }else if(model.isNetworkManagerCalculate(manager))
        {
            view.hideProgressDialog()
            sendError(
                "Lo sentimos, no se pudo obtener el total. " + error.errorMessage
            )
        }else{
            // Unmatched managers, including the stock and center checks, do not hide the progress
            // dialog here.
            sendError("Error: " + error.errorMessage)
        }
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerVerifyProduct(result:JSONObject, message: String)
    {
        // getJSONArray throws JSONException when "result" is missing or is not an array; the
        // exception reaches the caller.
        val productsArray = result.getJSONArray("result")
        val productList = ArrayList<String>()

        // Iterar sobre el JSONArray y agregar cada elemento a la ArrayList
        for (i in 0 until productsArray.length()) {
            val productName = productsArray.getString(i)  // Obtener el nombre del producto como String
            productList.add(productName)  // Agregar el nombre del producto a la lista
        }

        // Any listed product name opens the verification dialog and stops the flow there; an empty
        // list continues to the payment-center check.
        if (productsArray != null && productsArray.length() > 0) {
            view.showProductVerificationDialog(productList)
        } else {
            view.centerWithOpenpay()
        }

    }

    override fun onResponseNetworkManagerCenter(result:JSONObject, message: String)
    {
        // A missing or unreadable "result" counts as true, so the decision then depends on the
        // preventista flag.
        val centerHasOpenpay = get_Boolean(result, "result", true)
        // The check runs against the view's current list, which is not reloaded by this response.
        if(view.onGetDataSource().isEmpty() )
        {
            sendAlert("Error: Tu carrito está vacío")
            view.enabledButton(true, "Finalizar compra", "#E30613")
        }else{
            if (centerHasOpenpay) {
                // Preventista users go to cash payment even when the center supports card payment.
                if (User.isPreventista) {
                    view.goToEfectivoPay()
                } else {
                    view.openPaymentMethod()
                }
            }else {
                view.goToEfectivoPay()
            }
        }
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerCalculate(result:JSONObject, message: String)
    {
        view.hideProgressDialog()
        val cartResult = get_JSONObject(result, "result")
        val resumen = get_JSONObject(cartResult, "resumen")
        val ship = get_JSONObject(cartResult, "shippingCosts")
        // Cart id, summary and shipping costs are stored in shared singletons before the list is
        // rebuilt, so updateValues below reads the new totals.
        CartService.cart._id = get_String(cartResult, "_id")
        User.resumen = Resumen(resumen)
        CartService.shippingCosts = ShippingCosts(ship)
        // The list is cleared first, so a null "products" array leaves the screen empty while the
        // totals still update.
        view.dataSourceClear()
        val arr: JSONArray? =
            get_JSONArray(get_JSONObject(result, "result"), "products")
        if (arr != null) {
            if (arr.length() > 0) {
                view.showProducts()
                // Pieces sums quantities, not rows: two products with quantities 2 and 3 give 5.
                var pieces = 0
                for (i in 0 until arr.length()) {
                    val prod = Product(get_JSONObject(arr, i))
                    view.setDataS(prod)
                    pieces += prod.quantity
                }
                CartService.pieces = pieces
            } else {
                view.showEmptyCart()
                CartService.pieces = 0

            }
        }
        // These three view calls run on every path, including the empty and null cases.
        view.updateValues()
        view.setAdapterDataSource()
        view.updateAdapter()
    }

    override fun onResponseNetworkManagerAddItem(result:JSONObject, message: String)
    {
        view.hideProgressDialog()
        // Recalculates the totals without reloading the recycler view, then logs the item held in
        // AddToCart and clears it.
        view.calculate(false)
        view.addCartAnalytics(AddToCart.id, AddToCart.nombre, AddToCart.precio.toFloat())
        view.clearAddToCartData()
    }

    override fun onResponseNetworkManagerRemoveItem(result:JSONObject, message: String)
    {
        view.hideProgressDialog()
        view.handleAfterRemoveAction()
        // Analytics uses the AddToCart data set before the request, so it must still be filled
        // when this callback runs.
        view.removeCartAnalytics(AddToCart.id,
            AddToCart.nombre, AddToCart.precio.toFloat()
        )
        view.clearAddToCartData()
    }

    override fun onResponseNetworkManagerDeleteCart(result:JSONObject, message: String)
    {
        view.hideProgressDialog()
        // Uses the default full reload, since the whole cart was deleted.
        view.calculate()
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerReplaceQuantityCart(result:JSONObject, message: String)
    {
        // Only the first element is read; it is turned into text and parsed again as an object. An
        // empty array or missing key throws JSONException.
        val array = result.getJSONArray("result")
        val obj1 = array.get(0).toString()
        val array2 = JSONObject(obj1)
        val productsArray = array2.getJSONArray("products")
        var products: ArrayList<Product>
        products = ArrayList()
        for (l in 0 until productsArray.length()) {
            val productObject = get_JSONObject(productsArray, l)
            val product = Product(productObject)
            products.add(product)
        }
        // Replaces the shared product list wholesale with the server's version.
        CartService.cart.products = products

        view.snackBarInfo(message)
        view.hideProgressDialog()
        // The totals are refreshed by a separate calculate request rather than taken from this
        // response.
        view.calculate()
    }
}
