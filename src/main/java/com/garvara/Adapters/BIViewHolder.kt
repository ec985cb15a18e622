/*
 * Wraps one RecyclerView row view, exposing it through mView for binding code.
 */
package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BIViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var mView:View? = null

    init {
        mView = view
    }
}
