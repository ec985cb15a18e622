/*
 * Reports a laboratory row being checked or unchecked in a list.
 */
package com.garvara.mvp.Products.FiltrarProducto.Views

import com.garvara.Models.Laboratory

interface LaboratoriosListener{
    fun LaboratorioClicked(laboratory: Laboratory, checked: Boolean)
}
