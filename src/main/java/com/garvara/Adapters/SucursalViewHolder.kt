/*
 * Holds a row view, which it also exposes through the nullable mView property.
 */
package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SucursalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var mView:View? = null
    init {
        mView = view
    }
}
