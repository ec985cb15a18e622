/*
 * Callbacks the filter screen implements to receive both lists, close its progress dialog and show
 * errors.
 */
package com.garvara.mvp.Products.FiltrarProducto.Views

import com.garvara.Models.Laboratory
import com.garvara.Models.PharmacuticalForm

interface FiltrarProductoView {
    fun updateLaboratories(laboratories: ArrayList<Laboratory>)
    fun updatePharmaceuticalForms(pharmaceuticalFormsEntities: ArrayList<PharmacuticalForm>)
    fun hideProgressDialog()
    fun snackBarError(message: String)
}
