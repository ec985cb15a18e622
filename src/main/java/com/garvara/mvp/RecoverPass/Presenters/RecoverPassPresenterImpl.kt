/*
 * Validates the email, shows progress and asks the model to start recovery, then turns the outcome
 * into view updates. An empty email stops at an error message without any network call. Otherwise
 * the reply comes back through an anonymous listener created per click, which hides the progress
 * and shows either a confirmation alert with cleared input or an error that includes the server
 * message.
 */
package com.garvara.mvp.RecoverPass.Presenters

import com.garvara.Networking.CustomError
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.get_String
import com.garvara.mvp.RecoverPass.Models.RecoverPassModel
import com.garvara.mvp.RecoverPass.Models.RecoverPassModelListener
import com.garvara.mvp.RecoverPass.Views.RecoverPassView
import org.json.JSONObject

class RecoverPassPresenterImpl(
    private val view: RecoverPassView,
    private val model: RecoverPassModel
) : RecoverPassPresenter, RecoverPassModelListener {

    override fun onRecoverButtonClicked(email: String) {
        // The activity trims the input first, so an address of only spaces is also rejected here.
        if (email.isEmpty()) {
            view.showError("Ingresa tu correo electrónico")
            return
        }

        // Every path after this point hides the progress again, in the success and error
        // callbacks.
        view.showProgress()

        // The anonymous listener is the one the model calls, so the class's own onRecoverSuccess
        // and onRecoverError overrides are never reached through this path.
        model.recoverPassword(email, object : RecoverPassModelListener {
            override fun onRecoverSuccess(result: JSONObject) {
                view.hideProgress()
                val status = result.get_JSONObject("status")
                status.get_String("message", "")
                view.showAlerts("Verifique su correo electrónico para continuar con el proceso de restaurar contraseña, por favor")
                view.clearInputFields()
            }

            override fun onRecoverError(error: CustomError) {
                view.hideProgress()
                // The fixed apology is followed by the error's own text, so both reach the user.
                view.showError("Lo sentimos, ocurrió un error al recuperar contraseña. ${error.errorMessage}")
            }
        })
    }

    // Implementar métodos del listener del modelo
    override fun onRecoverSuccess(result: JSONObject) {
        // Este método no se usa aquí porque ya lo manejamos en onRecoverButtonClicked
    }

    override fun onRecoverError(error: CustomError) {
        // Este método no se usa aquí porque ya lo manejamos en onRecoverButtonClicked
    }
}
