/*
 * Row holder for order items that keeps its view in mView.
 */
package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PedidoViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var mView: View? = view
}
