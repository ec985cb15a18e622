/*
 * Backs a ListView with any list of items, one string per row: the caller picks the row layout,
 * the TextView inside it and the function that turns an item into its text. A row the ListView
 * passes back is reused instead of inflated again, and the item id is the position.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * List adapter that shows one text of each item in the TextView [textId] of the row [layout].
 */
open class ListViewTextAdapter<T>(
    context: Context,
    private val items: ArrayList<T>,
    private val layout: Int,
    private val textId: Int,
    private val text: (T) -> String
) : BaseAdapter() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        // A position past the list's end throws, as ArrayList indexing does.
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View = convertView ?: inflater.inflate(layout, parent, false)
        rootView.findViewById<TextView>(textId).text = text(items[position])
        return rootView
    }
}
