/*
 * Connects the shopping-list screen to ListaModelImpl: requests from the screen are forwarded to
 * the model, and the model's replies come back here to refill the view. Each element of a products
 * reply becomes one Product pushed into the first or second data source, and then that adapter is
 * rebuilt and refreshed. A deletion reply clears the first source, chooses the empty or filled
 * layout and asks the view to load products again. Every error path closes the progress dialog and
 * shows a Spanish message with the error text appended.
 */
package com.garvara.mvp.Compras.ListaDeCompras.Lista.Presenters

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.Product
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Models.ListaModel
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Models.ListaModelImpl
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Models.ListaModelListener
import com.garvara.mvp.Compras.ListaDeCompras.Lista.Views.ListaView

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ListaPresenterImpl (private val view: ListaView, private val context: Context, private val activity: BaseActivity
) : ListaPresenter, ListaModelListener {

    /**
     * Created eagerly with this presenter as its listener, but its callbacks only arrive after
     * onCreate has run initNetworkManager.
     */
    private val model: ListaModel = ListaModelImpl(context, activity, this)

    override fun onCreate() {
        this.model.initNetworkManager()
    }

    override fun getsProducts() {
        this.model.fetchProducts()
    }

    override fun getsProductsEli() {
        this.model.fetchProductsEli()
    }

    override fun eliminaProductos(productsArray:ArrayList<Product>, deleteProdList:JSONArray) {
        this.model.deleteProductos(productsArray,deleteProdList)
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerProducts (response: JSONObject, message: String)
    {
        // Clearing first means each reply replaces the list rather than adding to it.
        this.view.clearDataSource()
        this.view.dismissProgressDialog()

        val result: JSONArray? = get_JSONArray(response, "result")

        // A missing result array leaves the source empty, yet the adapter is still rebuilt and
        // notified below, so the view is refreshed with a cleared source.
        if (result != null) {

            val resultSize: Int = result.length()

            for (i in 0 until resultSize) {

                val productObj = get_JSONObject(result, i)

                val product = Product(productObj)

                this.view.setDataSource(product)

            }
        }
        this.view.setAdapterDataSource()
        this.view.notifyDataChanged()

    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerProductsEli (response: JSONObject, message: String)
    {
        // Unlike the first fetch, this path does not dismiss the progress dialog.
        this.view.clearDataSourceTwo()

        val result: JSONArray? = get_JSONArray(response, "result")

        if (result != null) {

            val resultSize: Int = result.length()

            for (i in 0 until resultSize) {

                val productObj = get_JSONObject(result, i)

                val product = Product(productObj)

                this.view.setDataSourceTwo(product)

            }
        }

        this.view.setAdapterDataSourceTwo()
        this.view.notifyDataChangedTwo()
    }

    override fun onResponseNetworkManagerDeleteProduList (response: JSONObject, message: String)
    {
        this.view.clearDataSource()
        this.view.dismissProgressDialog()

        val result: JSONObject? = get_JSONObject(response, "result")
        val products: JSONArray? = get_JSONArray(result,"products")

        // If the reply has no products array, neither showEmptyProductList nor showProductList is
        // called. An array of length 0 selects the empty layout.
        if (products != null) {

            if (products.length() == 0) {
                this.view.showEmptyProductList()
            } else {
                this.view.showProductList()
            }
        }

        this.view.notifyDataChanged()
        // The list is then requested afresh through the view, rather than being rebuilt from this
        // reply.
        this.view.getProducts()
        this.view.reloadRecyclerView()

    }

    override fun onErrorNetworkManagerProducts (manager: NetworkManager, error: CustomError)
    {
        this.view.dismissProgressDialog()
        this.view.showError("Lo sentimos, no se pudieron obtener los productos. "+ error.errorMessage)
    }

    override fun onErrorNetworkManagerProductsElim (manager: NetworkManager, error: CustomError)
    {
        this.view.dismissProgressDialog()
        this.view.showError("Lo sentimos, no se pudieron eliminar los productos. "+ error.errorMessage)
    }

    override fun onErrorNetworkManagerDeleteProduList (manager: NetworkManager, error: CustomError)
    {
        this.view.dismissProgressDialog()
        this.view.showError("Lo sentimos, no se pudo eliminar esta lista. "+ error.errorMessage)
    }

    /**
     * Reached for replies whose status code is not "0000", from any kind of request, so the dialog
     * is closed here as well.
     */
    override fun showSnackBarError (message: String){
        this.view.dismissProgressDialog()
        this.view.showError("Error: $message")
    }
}
