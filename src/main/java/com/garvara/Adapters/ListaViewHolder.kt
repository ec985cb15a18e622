package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the inflated shopping list row; mView is the row root.
 */
class ListaViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * Nullable, but always set to the row passed in at creation.
     */
    var mView: View? = view
}
