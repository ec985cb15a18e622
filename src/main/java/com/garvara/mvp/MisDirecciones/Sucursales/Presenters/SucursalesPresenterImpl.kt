/*
 * Connects the Sucursales screen to the model. It creates the model with itself as the listener,
 * forwards the view's requests, and pushes results back to the view. On success it rebuilds the
 * view's list from the result array. On any failure it closes the progress dialog and shows a
 * snackbar message.
 */
package com.garvara.mvp.MisDirecciones.Sucursales.Presenters

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.BranchOffice
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.mvp.MisDirecciones.Sucursales.Models.SucursalesModelImpl
import com.garvara.mvp.MisDirecciones.Sucursales.Models.SucursalesModelListener
import com.garvara.mvp.MisDirecciones.Sucursales.Views.SucursalesView
import org.json.JSONException
import org.json.JSONObject

class SucursalesPresenterImpl(private val view: SucursalesView, context: Context, activity: BaseActivity): SucursalesPresenter,
    SucursalesModelListener {

    private val model = SucursalesModelImpl(context, activity, this)

    override fun initialized() {
        model.initNetworkManager()
    }

    override fun loadSucursales(razonSocialId: String) {
        model.fetchSucursales(razonSocialId)
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerSucursales(result: JSONObject, message: String) {
        // Clearing first makes a reload replace the list rather than append to it. If parsing then
        // throws, the list is left partly filled and the model's catch shows the exception.
        view.clearDataSource()
        val branchOfficeArray = result.getJSONArray("result")
        for(index in 0 until branchOfficeArray.length()) {
            val branchOffice = BranchOffice(branchOfficeArray.get(index) as JSONObject)
            view.setDataSource(branchOffice)
        }
        view.notifyDataChanged()
        view.dismissProgressDialog()
    }

    override fun onErrornetworkManagerSucursales(manager: NetworkManager, error: CustomError) {
        // Stops the swipe-refresh indicator, which the success path leaves untouched.
        view.setRazonesSwipeRefresh()
        view.dismissProgressDialog()
        showError("Lo sentimos, no se pudieron obtener sucursales. " + error.errorMessage)
    }
    override fun showError(message: String) {
        view.dismissProgressDialog()
        (view as BaseActivity).showSnackBarError(message)
    }

}
