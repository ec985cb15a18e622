/*
 * Connects the barcode screen to its model. A scan shows progress and asks the model for the
 * product, passing this presenter as the callback. The model later answers with either a JSON
 * response or a CustomError, and both paths hide progress first. A response whose status code is
 * not "0000" is logged and shown as an error. A successful response is not used further here.
 */
package com.garvara.mvp.Buscador.SearchBarcode.Presenters

import com.garvara.Networking.CustomError
import com.garvara.Utilities.LogUtility
import com.garvara.mvp.Buscador.SearchBarcode.Models.SearchBarcodeModel
import com.garvara.mvp.Buscador.SearchBarcode.Models.SearchBarcodeModelListener
import com.garvara.mvp.Buscador.SearchBarcode.Views.SearchBarcodeView
import org.json.JSONException
import org.json.JSONObject

class SearchBarcodePresenterImpl(
    private val view: SearchBarcodeView,
    private val model: SearchBarcodeModel
) : SearchBarcodePresenter,SearchBarcodeModelListener {

    override fun onBarcodeScanned(code: String) {
        view.showProgress()
        model.getProductBycodeBar(code, listener = this)
    }

    // SearchBarcodeModelListener methods
    @Throws(JSONException::class)
    override fun onGetProductSuccess(result: JSONObject) {
        view.hideProgress()
        // getJSONObject and getString throw JSONException when status, code or message is missing,
        // after progress has already been hidden.
        val status = result.getJSONObject("status")
        val code = status.getString("code")
        val message = status.getString("message")

        if (code != "0000") {
            // Handle error
            LogUtility.log("Products error: $result")
            view.showError("Error: $message")
        }
    }

    override fun onGetProductError(error: CustomError) {
        view.hideProgress()
        LogUtility.log("SearchBarcode error: ${error.errorMessage}")
        view.showError(error.errorMessage)
    }


}
