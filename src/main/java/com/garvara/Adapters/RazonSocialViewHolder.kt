/*
 * Holds one RecyclerView row view, exposed as mView for view lookups.
 */
package com.garvara.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RazonSocialViewHolder (view: View): RecyclerView.ViewHolder(view) {

    var mView: View? = view

}
