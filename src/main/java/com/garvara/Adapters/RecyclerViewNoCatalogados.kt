/*
 * Lists products with their no_sap code and description in the item_no_catalogados row layout, one
 * row per entry in the list given to the constructor.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Product
import com.garvara.R

import java.util.ArrayList

class RecyclerViewNoCatalogados(context: Context, dataSource: ArrayList<Product>): RecyclerView.Adapter<CatalogadosHolder>(){
    var myContext: Context? = null
    /**
     * The caller's list is kept by reference; changes to it show only after the adapter is
     * notified.
     */
    var dataSource = ArrayList<Product>()

    init {
        this.myContext = context
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogadosHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_no_catalogados, parent, false)
        return CatalogadosHolder(view)
    }

    override fun onBindViewHolder(holder: CatalogadosHolder, position: Int) {

        val prod = dataSource[position]
        holder.mView?.findViewById<TextView>(R.id.codigoTxt)?.text = prod.no_sap.toString()
        // An empty description shows the fallback label "Sin nombre", so the name field is not
        // left blank.
        if( prod.descripcion.length  >  0)
        {
            holder.mView?.findViewById<TextView>(R.id.nombreTxt)?.text = prod.descripcion.toString()
        }else
            {
            holder.mView?.findViewById<TextView>(R.id.nombreTxt)?.text = "Sin nombre"
        }

    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

}
