/*
 * Sits between the fragment and the model and acts as the model's listener. It turns a successful
 * reply into RazonSocial rows pushed into the view's list, and turns failures into an error
 * message. Every callback path dismisses the progress dialog.
 */
package com.garvara.mvp.MisDirecciones.RazonesSociales.Presenters

import android.content.Context
import com.garvara.BaseFragment
import com.garvara.Models.RazonSocial
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONObject
import com.garvara.mvp.MisDirecciones.RazonesSociales.Models.RazonesSocialesModelImpl
import com.garvara.mvp.MisDirecciones.RazonesSociales.Models.RazonesSocialesModelListener
import com.garvara.mvp.MisDirecciones.RazonesSociales.Views.RazonesSocialesView
import org.json.JSONException
import org.json.JSONObject

class RazonesSocialesPresenterImpl(private val view: RazonesSocialesView, private val context: Context, private val activity: BaseFragment) : RazonesSocialesPresenter, RazonesSocialesModelListener{

    /**
     * The presenter passes itself as the listener, so model callbacks land in the methods below.
     */
    private val model = RazonesSocialesModelImpl(context, activity, this)

    override fun initialized() {
        // Init NetworkManager in Model
        model.initNetworkManager()
    }

    override fun loadRazonesSociales() {
        model.fetchRazonesSociales()
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerRazones(result: JSONObject, message: String){
        // Clearing first makes each reload replace the list instead of appending to it.
        view.clearDataSource()
        val razones = result.getJSONObject("result").getJSONArray("razonesSociales")
        for (i in 0 until razones.length()) {
            val razon = razones.getJSONObject(i)
            // An entry without an rfcs array is skipped. Each RFC object, not the entry itself,
            // becomes one RazonSocial; for example, two entries with 2 and 0 rfcs give 2 rows.
            val rfcs = razon.optJSONArray("rfcs") ?: continue
            for (j in 0..rfcs.length()-1) {
                val rfc = RazonSocial(rfcs.get_JSONObject(j))
                view.setDataSource(rfc)
            }
        }
        // Notify once, after the whole batch has been added.
        view.notifyDataChanged()
        view.dismissProgressDialog()
    }

    override fun onErrornetworkManagerRazones(manager: NetworkManager, error: CustomError){
        // Stops any pull-to-refresh spinner before the error is reported.
        view.setRazonesSwipeRefresh()
        view.dismissProgressDialog()
        view.showError("Lo sentimos, no se pudieron obtener las razones sociales. ${error.errorMessage}")
    }


    /**
     * The model's message already carries the "Error: " prefix. The dialog is not cancelable, so
     * it is dismissed here too.
     */
    override fun showSnackBarError(message : String){
        view.dismissProgressDialog()
        view.showError(message)
    }


}
