/*
 * Actions a view calls to set up networking and load the filter lists.
 */
package com.garvara.mvp.Products.FiltrarProducto.Presenters

//
// Views - Presenters
//

interface FiltrarProductoPresenter {

    fun initializeNetwork(): Unit

    fun loadLaboratories(): Unit
    fun loadPharmacuticalForms(): Unit
}
