/*
 * Contract for attaching network listeners and requesting laboratories and pharmaceutical forms.
 */
package com.garvara.mvp.Products.FiltrarProducto.Models

//
// Presenter - Model
//

interface FiltrarProductoModel {
    fun initNetworkManager(): Unit

    fun fetchLaboratories(): Unit
    fun fetchPharmacuticalForms(): Unit
}
