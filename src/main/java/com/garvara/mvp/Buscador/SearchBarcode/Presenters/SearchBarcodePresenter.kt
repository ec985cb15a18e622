/*
 * Declares the single call the barcode screen makes after a successful scan.
 */
package com.garvara.mvp.Buscador.SearchBarcode.Presenters

interface SearchBarcodePresenter {

    fun onBarcodeScanned(code: String)
}
