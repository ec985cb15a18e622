/*
 * Shows each RazonSocial as a single text row and reports taps to an optional listener. One click
 * handler is attached when each view holder is created, and it looks up the holder's current
 * adapter position only when the tap happens, so it stays correct after rows are recycled or
 * moved. Binding only copies the name into the row's text view.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Interfaces.RazonesSocialesListener
import com.garvara.Models.RazonSocial
import com.garvara.R

import java.util.ArrayList

class RazonesSocialesAdapter(context: Context?,dataSource : ArrayList<RazonSocial>) : RecyclerView.Adapter<RazonSocialViewHolder>() {
    var myContext : Context? = context
    var dataSource : ArrayList<RazonSocial> = dataSource
    var listener: RazonesSocialesListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RazonSocialViewHolder {
        val inflater = LayoutInflater.from(myContext)
        val view = inflater.inflate(R.layout.item_razon_social, parent, false)
        val holder = RazonSocialViewHolder(view)
        view.setOnClickListener {
            var position = holder.adapterPosition
            // A tap that arrives while a layout change is pending yields NO_POSITION. The size
            // check drops taps on a position the current dataSource no longer holds. Both cases
            // are silently ignored.
            if(position != RecyclerView.NO_POSITION && dataSource.size > position) {
                listener?.razonSocialClicked(dataSource[position],position)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return this.dataSource.size
    }

    override fun onBindViewHolder(holder: RazonSocialViewHolder, position: Int) {
        val itemRefer = dataSource[position]
        val view = holder.mView?.findViewById<TextView>(R.id.razonIdtxt)
        if (view != null) {
            view.text = itemRefer.nombre
        }
    }
}
