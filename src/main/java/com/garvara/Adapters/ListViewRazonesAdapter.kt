package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.garvara.Models.RazonSocial
import com.garvara.R

/**
 * List adapter for the razones sociales by name; the ListView's item click reports the choice.
 */
class ListViewRazonesAdapter : BaseAdapter {
    private val inflater: LayoutInflater
    private val razones: ArrayList<RazonSocial>

    private val context: Context

    constructor(context: Context, razones: ArrayList<RazonSocial>) {
        this.context = context
        this.inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.razones = razones
    }

    override fun getCount(): Int {
        return razones.size
    }

    override fun getItem(position: Int): Any {
        return razones[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View = convertView ?: inflater.inflate(R.layout.item_razon_social, parent, false)
        rootView.findViewById<TextView>(R.id.razonIdtxt).text = razones[position].nombre
        return rootView
    }
}
