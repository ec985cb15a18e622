/*
 * Sits between the SucursalDetail screen and the model. It forwards the view's calls to the model
 * and, as the model's listener, turns replies into view updates. Every path, success or failure,
 * ends with the view's hideProgressDialog.
 */
package com.garvara.mvp.MisDirecciones.SucursalDetalle.Presenters

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.BranchOffice
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.mvp.MisDirecciones.SucursalDetalle.Models.SucursalDetailModelImpl
import com.garvara.mvp.MisDirecciones.SucursalDetalle.Models.SucursalDetailModelListener
import com.garvara.mvp.MisDirecciones.SucursalDetalle.Views.SucursalDetailView
import org.json.JSONObject

class SucursalDetailPresenterImpl(
    private val view: SucursalDetailView,
    private val context: Context,
    private val activity: BaseActivity
) : SucursalDetailPresenter, SucursalDetailModelListener {

    /**
     * The model is created with this presenter as its listener, so every model callback arrives
     * here.
     */
    private val model = SucursalDetailModelImpl(context, activity, this)

    override fun initialized() {
        model.initNetworkManager()
    }

    override fun loadSucursalDetail(sucursalId: String) {
        model.fetchSucursalDetail(sucursalId)
    }

    override fun onResponseNetworkManagerGetSucdata(result: JSONObject, message: String) {
        // getJSONObject throws a JSONException if the reply has no "result" object. That object is
        // parsed into a BranchOffice for the name and the address.
        val branchJson = result.getJSONObject("result")
        val branchOffice = BranchOffice(branchJson)
        view.setBranchOfficeName(branchOffice.nombre)
        view.setBranchOfficeAddress(branchOffice)
        view.hideProgressDialog()
    }

    override fun onErrornetworkManagerGetSucursalData(manager: NetworkManager, error: CustomError) {
        view.hideProgressDialog()
        // Prefixes a fixed apology to the error's own text and then reuses showSnackBarError
        // below.
        showSnackBarError("Lo sentimos, no se pudo obtener datos de esta sucursal. ${error.errorMessage}")
    }

    /**
     * The view must also be a BaseActivity, since it is cast to one to show the snackbar.
     */
    override fun showSnackBarError(message: String) {
        view.hideProgressDialog()
        (view as BaseActivity).showSnackBarError(message)
    }


}
