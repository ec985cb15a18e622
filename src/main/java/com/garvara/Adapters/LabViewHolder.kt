package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a laboratory row view in mView.
 */
class LabViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * Set from the non-null constructor view, but typed nullable for callers.
     */
    var mView: View? = view
}
