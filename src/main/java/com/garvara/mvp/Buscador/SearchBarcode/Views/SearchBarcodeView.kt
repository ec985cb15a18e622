/*
 * Callbacks the barcode presenter uses to drive the screen's progress and error display.
 */
package com.garvara.mvp.Buscador.SearchBarcode.Views

interface SearchBarcodeView {
    fun showProgress()
    fun hideProgress()
    fun showError(message: String)

}
