/*
 * Shows each BranchOffice as a single text row, taken from its nombre, and reports taps to an
 * optional BranchOfficesListener. The click handler is attached once per created holder and reads
 * the adapter position only when the tap happens, so recycled rows report the item they show at
 * that moment.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Interfaces.BranchOfficesListener
import com.garvara.Models.BranchOffice
import com.garvara.R

import java.util.ArrayList

class RecyclerViewBranchOfficesAdapter(context: Context?,dataSource : ArrayList<BranchOffice>) : RecyclerView.Adapter<SucursalViewHolder>() {
    var myContext : Context? = context
    var dataSource : ArrayList<BranchOffice> = dataSource
    var listener: BranchOfficesListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SucursalViewHolder {
        val inflater = LayoutInflater.from(myContext)
        val view = inflater.inflate(R.layout.item_direccion, parent, false)
        val holder = SucursalViewHolder(view)
        view.setOnClickListener {
            var position = holder.adapterPosition
            // A NO_POSITION tap, made during a pending layout change, or an index past the end of
            // dataSource, is ignored. Only the item is passed to the listener, not its position.
            if(position != RecyclerView.NO_POSITION && dataSource.size > position){
                listener?.sucursalClicked(dataSource[position])
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return this.dataSource.size
    }

    override fun onBindViewHolder(holder: SucursalViewHolder, position: Int) {
        val itemRefer = dataSource[position]
        val view = holder.mView?.findViewById<TextView>(R.id.direccionIdtxt)
        if (view != null) {
            view.text = itemRefer.nombre
        }
    }
}
