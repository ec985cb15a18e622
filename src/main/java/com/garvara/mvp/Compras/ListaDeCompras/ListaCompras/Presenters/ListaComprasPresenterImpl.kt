/*
 * Connects the shopping-list view to its model. Each presenter action forwards to a model request,
 * and the presenter itself is the model's listener, turning replies into view updates. Reply
 * handlers parse the "result" array into ShoppingList objects, push them into the view one at a
 * time, then refresh the adapter. The main list and the Elim list use separate view data sources,
 * the latter through the Two methods. Every error path dismisses the progress dialog and shows a
 * snackbar.
 */
package com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Presenters

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.ShoppingList
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONArray
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Models.ListaComprasModel
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Models.ListaComprasModelImpl
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Models.ListaComprasModelListener
import com.garvara.mvp.Compras.ListaDeCompras.ListaCompras.Views.ListaComprasView

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class ListaComprasPresenterImpl(private val view: ListaComprasView,private val context: Context,private val activity: BaseActivity) : ListaComprasPresenter,ListaComprasModelListener{

    /**
     * Passing this as the listener means model replies call back into the onResponse and onError
     * methods below.
     */
    private val model: ListaComprasModel = ListaComprasModelImpl(context,activity,this)

    override fun onCreate()
    {
        this.model.initNetworkManager()
    }

    override fun getsLista()
    {
        this.model.fetchLista()
    }

    override fun createLista(nombre: String)
    {
        this.model.addLista(nombre)
    }

    override fun getsListasEli()
    {
        this.model.fetchListasEli()
    }

    override fun removeListas(arrayListas: ArrayList<ShoppingList>)
    {
        this.model.deleteListas(arrayListas)
    }

    /**
     * Both view stores are cleared before parsing. A null result therefore leaves the view empty
     * without changing visibility.
     */
    override fun onResponseNetworkManagerGetShoppingList(result: JSONObject,message: String)
    {
        this.view.clearDataSource()
        this.view.clearArrayListas()
       val list: JSONArray? = result.get_JSONArray("result")

        /**
         * UPDATE DIALOG PROGRESS
         */
        this.view.dismissProgressDialog()

       if(list != null) {

           // A non-empty array fills the data source, then binds, notifies and reloads, in that
           // order. An empty array hides the list and disables deleting.
           if (list.length() > 0) {

               this.view.updateVisibility(true)

               // With 3 items the range is 0..2, covering indices 0, 1 and 2.
               for (index in 0..(list.length() - 1)) {

                   val item: JSONObject = list.getJSONObject(index)
                   val shoppingList = ShoppingList(item)
                   this.view.setDataSource(shoppingList)

               }

               this.view.setAdapterDataSource()

               /**
                * UPDATE TABLE DATA
                */
               this.view.notifyDataChanged()

               /**
                * RELOAD TABLE DATA
                */
               this.view.reloadRecyclerView()

           }else{

               this.view.updateVisibility(false)
               this.view.updateViewDelete(false)

           }

       }

    }

    /**
     * Appends the returned lists without clearing the data source first, then enables the list and
     * delete views and calls setSelectd. A null or empty result only dismisses the progress
     * dialog.
     */
    override fun onResponseNetworkManagerCreateShoppingList(result: JSONObject,message: String)
    {
        /**
         * UPDATE DIALOG PROGRESS
         */
        this.view.dismissProgressDialog()

        val list: JSONArray? = result.get_JSONArray("result")

        /**
         * UPDATE DIALOG PROGRESS
         */
        this.view.dismissProgressDialog()

        if(list != null) {

            if (list.length() > 0) {

                this.view.updateVisibility(true)
                this.view.updateViewDelete(true)
                this.view.setSelectd()

                for (index in 0..(list.length() - 1)) {

                    val item: JSONObject = list.getJSONObject(index)
                    val shoppingList = ShoppingList(item)
                    this.view.setDataSource(shoppingList)

                }

                this.view.setAdapterDataSource()

                /**
                 * UPDATE TABLE DATA
                 */
                this.view.notifyDataChanged()

                /**
                 * RELOAD TABLE DATA
                 */
                this.view.reloadRecyclerView()

            }

        }

    }

    /**
     * Handling of a deletion is left to the view, which receives the raw reply and status message.
     */
    override fun onResponseNetworkManagerDeleteShoppingList(result: JSONObject,message: String)
    {

        this.view.onResponseDeleteShoppingList(result,message)

    }

    /**
     * Fills only the second data source and touches no progress dialog, visibility or delete view.
     * A null or empty result leaves that source cleared.
     */
    override fun onResponseNetworkManagerGetShoppingListElim(result: JSONObject,message: String)
    {
        this.view.clearDataSourceTwo()
        val list: JSONArray? = result.get_JSONArray("result")

        if(list != null) {

            if (list.length() > 0) {

                for (index in 0..(list.length() - 1)) {

                    val item: JSONObject = list.getJSONObject(index)
                    val shoppingList = ShoppingList(item)
                    this.view.setDataSourceTwo(shoppingList)

                }

                this.view.setAdapterDataSourceTwo()

                /**
                 * UPDATE TABLE DATA
                 */
                this.view.notifyDataChangedTwo()


            }

        }

    }

    /**
     * Hides the list and disables deleting, so a failed load shows the empty state. The message
     * ends with the CustomError text.
     */
    override fun onErrorNetworkManagerGetShoppingList(manager: NetworkManager, error: CustomError)
    {
        /**
         * UPDATE DIALOG PROGRESS
         */
        this.view.dismissProgressDialog()
        this.view.updateVisibility(false)
        this.view.updateViewDelete(false)
        showSnackBarError("Lo sentimos, no se pudieron obtener las listas. "+error.errorMessage)

    }

    override fun onErrorNetworkManagerDeleteShoppingList(manager: NetworkManager, error: CustomError)
    {
        // Empties the view's array of lists before reporting the failure.
        this.view.clearArrayListas()
        /**
         * UPDATE DIALOG PROGRESS
         */
        this.view.dismissProgressDialog()
        showSnackBarError("Lo sentimos, no se pudieron eliminar las listas. "+error.errorMessage)

    }

    override fun onErrorNetworkManagerCreateShoppingList(manager: NetworkManager, error: CustomError)
    {
        /**
         * UPDATE DIALOG PROGRESS
         */
        this.view.dismissProgressDialog()
        showSnackBarError("Lo sentimos, no se pudo crear la lista. "+error.errorMessage)

    }

    override fun onErrorNetworkManagerGetShoppingListElim(manager: NetworkManager, error: CustomError)
    {
        /**
         * UPDATE DIALOG PROGRESS
         */
        this.view.dismissProgressDialog()
        showSnackBarError("Lo sentimos, no se pudieron obtener las listas. "+error.errorMessage)

    }

    /**
     * This is also the model's path for bad status codes and exceptions, so it dismisses the
     * progress dialog itself. The error handlers above, which already dismissed it, call this a
     * second time.
     */
    override fun showSnackBarError(message: String)
    {
        this.view.dismissProgressDialog()
        this.view.onShowSnackBarError(message)

    }

}
