/*
 * Sits between the product-filter view and its model: view calls pass straight to a model that
 * this presenter creates and listens to, and replies come back through the listener methods.
 * Successful replies are turned into lists of Laboratory or PharmacuticalForm objects built from
 * the "result" array and handed to the view. Network errors hide the progress dialog and show a
 * message naming which list failed. initializeNetwork should be called before loading either list.
 */
package com.garvara.mvp.Products.FiltrarProducto.Presenters

import android.content.Context
import com.garvara.BaseActivity
import com.garvara.Models.Laboratory
import com.garvara.Models.PharmacuticalForm
import com.garvara.Networking.CustomError
import com.garvara.mvp.Products.FiltrarProducto.Models.FiltrarProductoModel
import com.garvara.mvp.Products.FiltrarProducto.Models.FiltrarProductoModelImpl
import com.garvara.mvp.Products.FiltrarProducto.Models.FiltrarProductoModelListener
import com.garvara.mvp.Products.FiltrarProducto.Views.FiltrarProductoView
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

// Activity(Fragment) - Presenter

class FiltrarProductoPresenterImpl(private val view: FiltrarProductoView, private val context: Context, private val activity: BaseActivity) : FiltrarProductoPresenter, FiltrarProductoModelListener {

    //Lateral: Decalre model implementation
    private val model: FiltrarProductoModel = FiltrarProductoModelImpl(context, activity, this)


    //Services
    override fun initializeNetwork(): Unit {
        model.initNetworkManager()
    }

    override fun loadLaboratories(): Unit {
        model.fetchLaboratories()
    }

    override fun loadPharmacuticalForms(): Unit {
        model.fetchPharmacuticalForms()
    }

    //Responses
    @Throws(JSONException::class)
    override fun onResponseNetworkManagerLaboratories(result: JSONObject, message: String): Unit {
        val laboratoriesArray = ArrayList<Laboratory>()

        // A missing or non-array "result" throws JSONException, which the model catches and shows
        // as a snackbar error.
        val jsonArray = result.getJSONArray("result")
        // For an empty array the range is 0..-1, so nothing is added and the view receives an
        // empty list.
        for (i in 0..(jsonArray.length() - 1)) {
            val jsonObject = jsonArray.getJSONObject(i)
            laboratoriesArray.add(Laboratory(jsonObject))
        }

        view.updateLaboratories(laboratoriesArray)
    }

    @Throws(JSONException::class)
    override fun onResponseNetworkManagerPharmaceuticalForms(result: JSONObject, message: String): Unit {
        val pharmaceuticalFormsArray = ArrayList<PharmacuticalForm>()

        // Same parsing rules as for laboratories: a missing "result" throws, and an empty array
        // yields an empty list.
        val jsonArray = result.getJSONArray("result")
        for(i in 0..(jsonArray.length() - 1)){
            val jsonObject = jsonArray.getJSONObject(i)
            pharmaceuticalFormsArray.add(PharmacuticalForm(jsonObject))
        }

        view.updatePharmaceuticalForms(pharmaceuticalFormsArray)
    }

    override fun onResponseNetworkManagerLaboratoriesError(error: CustomError): Unit {
        view.hideProgressDialog()
        view.snackBarError("Lo sentimos, no se pudieron obtener laboratorios. " + error.errorMessage)
    }

    override fun onResponseNetworkManagerPharmaceuticalFormsError(error: CustomError): Unit {
        view.hideProgressDialog()
        view.snackBarError("Lo sentimos, no se pudieron obtener formas farmaceuticas. " + error.errorMessage)
    }

    /**
     * Used by the model for non-success status codes and for caught exceptions.
     */
    override fun sendSnackBarError(message: String): Unit {
        view.snackBarError(message)
    }

    override fun progressDialog(): Unit {
        view.hideProgressDialog()
    }

}
