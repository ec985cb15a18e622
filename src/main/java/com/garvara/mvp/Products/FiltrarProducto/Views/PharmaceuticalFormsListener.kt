/*
 * Reports a pharmaceutical form row being checked or unchecked in a list.
 */
package com.garvara.mvp.Products.FiltrarProducto.Views

import com.garvara.Models.PharmacuticalForm

interface PharmaceuticalFormsListener {
    fun PharmacauticalFormClicked(pharmacuticalForm: PharmacuticalForm, checked: Boolean)
}
