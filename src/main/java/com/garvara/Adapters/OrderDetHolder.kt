/*
 * Wraps one item view for a RecyclerView, exposing it as mView.
 */
package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class OrderDetHolder(view: View) : RecyclerView.ViewHolder(
    view
) {
    var mView: View? = view
}
