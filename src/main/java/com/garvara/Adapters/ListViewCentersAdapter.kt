package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.garvara.Models.Centro
import com.garvara.R

/**
 * List adapter for the centers by name; the ListView's item click reports the choice.
 */
class ListViewCentersAdapter : BaseAdapter {
    private val inflater: LayoutInflater
    private val centros: ArrayList<Centro>

    private val context: Context

    constructor(context: Context, centros: ArrayList<Centro>) {
        this.context = context
        this.inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.centros = centros
    }

    override fun getCount(): Int {
        return centros.size
    }

    override fun getItem(position: Int): Any {
        return centros[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View = convertView ?: inflater.inflate(R.layout.item_centro, parent, false)
        rootView.findViewById<TextView>(R.id.centroId_txt).text = centros[position].nombre
        return rootView
    }
}
