/*
 * Declares a barcode product lookup that reports its outcome to a SearchBarcodeModelListener.
 */
package com.garvara.mvp.Buscador.SearchBarcode.Models

interface SearchBarcodeModel {
    fun getProductBycodeBar(code:String, listener:SearchBarcodeModelListener)
}
