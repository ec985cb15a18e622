package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.garvara.Models.BranchOffice
import com.garvara.R

/**
 * List adapter for the branch offices by name; the ListView's item click reports the choice.
 */
class ListViewBranchOfficesAdapter : BaseAdapter {
    private val inflater: LayoutInflater
    private val sucursales: ArrayList<BranchOffice>

    private val context: Context

    constructor(context: Context, sucursales: ArrayList<BranchOffice>) {
        this.context = context
        this.inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.sucursales = sucursales
    }

    override fun getCount(): Int {
        return sucursales.size
    }

    override fun getItem(position: Int): Any {
        return sucursales[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View = convertView ?: inflater.inflate(R.layout.item_direccion, parent, false)
        rootView.findViewById<TextView>(R.id.direccionIdtxt).text = sucursales[position].nombre
        return rootView
    }
}
