/*
 * Row holder that exposes its item view through the nullable, mutable mView.
 */
package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ProductListHolder(view: View): RecyclerView.ViewHolder(view) {
    var  mView: View? = view
}
