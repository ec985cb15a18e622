/*
 * Connects the main screen's view to its model. The presenter forwards the view's requests to
 * MainActivityModelImpl and, as that model's listener, turns network outcomes into view calls. On
 * resume it closes the screen when no token is held. Otherwise it sets the app mode, refreshes the
 * push token and the device, and asks the view to check the version. Preventista users get the
 * home content loaded directly, while other users get it only after the server returns a non-empty
 * razones list. Errors become showError messages, except version-check failures, which are only
 * logged.
 */
package com.garvara.mvp.Products.MainActivity.Presenters

import android.content.Context

import com.garvara.BaseActivity
import com.garvara.Models.User
import com.garvara.Networking.CustomError
import com.garvara.Networking.NetworkManager
import com.garvara.Utilities.get_JSONArray
import com.garvara.Utilities.get_JSONObject
import com.garvara.Utilities.LogUtility
import com.garvara.mvp.Products.MainActivity.Models.MainActivityModel
import com.garvara.mvp.Products.MainActivity.Models.MainActivityModelImpl
import com.garvara.mvp.Products.MainActivity.Models.MainActivityModelListener
import com.garvara.mvp.Products.MainActivity.Views.MainActivityView

import org.json.JSONArray
import org.json.JSONObject

class MainActivityPresenterImpl(private val view: MainActivityView, private val context: Context, private val activity: BaseActivity):
    MainActivityPresenter, MainActivityModelListener
{
    private val model: MainActivityModel = MainActivityModelImpl(context, activity, this)

    override fun initializeNetworkManager() {
        model.initNetworkManager()
    }
    // An empty token means no session, so the activity is closed and none of the setup below runs.
    override fun loadOnResume() {
        // Si entra acá sin loguearse debe cerrarse
        if (User.token.length == 0) {
            view.finishActivity()
        } else {
            // Adaptación cuando ingresa en modo Preventista
            if (User.isPreventista)
                // The app mode follows the preventista flag: true gives "PREV" and false gives
                // "B2B".
                User.app = "PREV"
            else
                User.app = "B2B"

            // Se asigna el token de pushy y se actualiza el dispositivo
            view.updateTokenPushy()
            model.updateDevice()

            view.checkAppVersion()
        }
    }
    override fun loadRazonesSociales() {
        // Si no es preventista buscamos las razones sociales, si no, continuamos normal
        if (!User.isPreventista) {
            model.fetchRazonesSociales()
        } else {
            view.loadViews()
            view.loadListeners()
            view.loadProductsFragment()
        }
    }
    override fun loadCheckAppVersion() {
        model.fetchCheckAppVersion()
    }
    override fun loadUpdateDialog(forceUpdate: Boolean, needsUpdate : Boolean, message : String) {
        view.showUpdateDialog(forceUpdate, needsUpdate, message);
    }
    // The result object must be present. If the razonesSociales array is missing, neither branch
    // runs and the screen stays unchanged.
    override fun onResponseNetworkManagerRazones(result: JSONObject, message: String) {
        // Valida si tiene razones sociales, si tiene carga Home, si no avisa a la vista
        val razones: JSONObject? = get_JSONObject(result, "result")
        val razonArray: JSONArray? = get_JSONArray(razones!!, "razonesSociales")

        if (razonArray!= null) {
            if (razonArray.length() > 0) {
                // Para asegurar se limpia cualquier otra razón social que haya sido ingresada anteriormente
                User.clearLocalRazonesSociales()
                // The whole result object is stored and the first entry becomes the active one.
                // For example, with three entries, position 0 is selected.
                User.setLocalRazonesSociales(razones)
                User.changeLocalRazonSocialByPosition(0)

                view.loadViews()
                view.loadListeners()
                view.loadProductsFragment()

            } else {
                view.sinRazSoc()
            }
        }

    }
    // Only the device-update manager reaches this callback.
    override fun onNetworkManagerFinishWithError(manager: NetworkManager, error: CustomError) {
        view.showError("Error: No se pudo obtener información del dispositivo. ${error.errorMessage}")
    }
    override fun onNetworkManagerRazonesFinishWithError(manager: NetworkManager, error: CustomError) {
        view.showError("Lo sentimos, no se pudieron obtener las razones sociales. ${error.errorMessage}")
    }
    // Version-check failures are only logged, so the user sees nothing and the screen carries on
    // as it is.
    override fun onNetworkManagerCheckAppVersionFinishWithError(manager: NetworkManager, error: CustomError) {
        LogUtility.log("CheckApp Error: ${error.errorMessage}")
    }
    override fun sendError(message: String) {
        view.showError(message)
    }
}
