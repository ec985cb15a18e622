/*
 * Screen that opens the ZXing scanner as soon as it is created and sends the scanned text to the
 * presenter. onCreate builds the model and presenter before initScanner, so presenter is set by
 * the time a result reaches onActivityResult. The activity is also the SearchBarcodeView: the base
 * class's error snackbar shows both progress and errors, and hideProgress does nothing.
 */
package com.garvara.mvp.Buscador.SearchBarcode.Views

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.garvara.BaseActivity
import com.garvara.R
import com.garvara.mvp.Buscador.SearchBarcode.Models.SearchBarcodeModelImpl
import com.garvara.mvp.Buscador.SearchBarcode.Presenters.SearchBarcodePresenter
import com.garvara.mvp.Buscador.SearchBarcode.Presenters.SearchBarcodePresenterImpl
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

class SearchBarcodeActivity : BaseActivity(), SearchBarcodeView {
    private lateinit var presenter: SearchBarcodePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_barcode)

        val model = SearchBarcodeModelImpl(this, this)
        presenter = SearchBarcodePresenterImpl(this, model)


        // Initialize the barcode scanner
        initScanner()
    }

    private fun initScanner() {
        val integrator = IntentIntegrator(this)
        integrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed to the superclass below.
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        // Check if the result is not null
        if (result != null) {
            // Check if scanning was successful
            if (result.contents == null) {
                // Null contents means the user left the scanner without reading a code, so nothing
                // is sent to the presenter.
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show()
            } else {
                // Handle successful scan
                Toast.makeText(this, "Scanned: ${result.contents}", Toast.LENGTH_LONG).show()
                val code = result.contents
                presenter.onBarcodeScanned(code)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showProgress() {
        // Progress is shown as a snackbar message, and hideProgress leaves it as it is.
        showSnackBarError("Espere por favor.")
    }

    override fun hideProgress() {
    }

    override fun showError(errorMessage: String) {
        showSnackBarError("Lo sentimos, no se pudo obtener el producto. $errorMessage")
    }
}
