/*
 * Checks the two login fields, shows progress while the model logs in, and relays the model's
 * result back to the view as its listener. Progress is hidden on both success and error, and input
 * that fails the check never reaches the model.
 */
package com.garvara.mvp.Presenters.Preventista

import com.garvara.Networking.CustomError
import com.garvara.mvp.Models.Preventista.PreventistaModel
import com.garvara.mvp.Models.Preventista.PreventistaModelListener
import com.garvara.mvp.Views.Preventista.PreventistaView
import org.json.JSONObject

//
// ViewModel - Presenter
//

class PreventistaPresenterImpl(private val view: PreventistaView, private val model: PreventistaModel) : PreventistaPresenter, PreventistaModelListener {

    override fun loginPressed(noMb: String, noSap: String) {
        // Only empty strings are rejected; a value made only of spaces passes on to the model.
        if(noMb.count() == 0 || noSap.count() == 0){
            view.showError("Todos los campos son obligatorios")
            return
        }

        view.showProgress()

        model.login(noMb,noSap,this)
    }

    // Response

    override fun onLoginSuccess(result: JSONObject) {
        this.view.hideProgress()

        // The whole response object is serialized to a string for the next screen.
        view.navigateToInfoSurtido(result.toString())
    }

    override fun onLoginError(error: CustomError) {
        view.hideProgress()
        view.showError(error.errorMessage)
    }
}
