/*
 * Row holder that keeps its item view in the nullable, mutable mView.
 */
package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PharmaceuticalFormViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var mView: View? = view
}
