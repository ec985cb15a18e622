/*
 * Callback interface for a click on a list item, given its position and view.
 */
package com.garvara.mvp.Categorias.Subcategories.Views

import android.view.View

interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}
