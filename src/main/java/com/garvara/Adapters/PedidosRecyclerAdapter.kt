/*
 * Shows Order items as item_compra rows and reports taps and end-of-list binds through
 * PedidoListener. Each holder gets its click listener once, at creation. On a tap, the listener
 * resolves the order from the holder's current position. Binding fills the ID, date, piece count
 * and formatted total, and binding the last row signals that the bottom was reached.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Order
import com.garvara.R
import com.garvara.Utilities.Constants

import java.util.ArrayList

class PedidosRecyclerAdapter(context: Context?, dataSource: ArrayList<Order>): RecyclerView.Adapter<PedidoViewHolder>(){

    var myContext: Context?
    var dataSource = arrayListOf<Order>()
    /**
     * When this is null, taps and bottom signals are dropped silently.
     */
    var listener: PedidoListener? = null


    init {
        myContext = context
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PedidoViewHolder {
        val view = View.inflate(myContext, R.layout.item_compra, null)
        view?.layoutParams?.width = LinearLayout.LayoutParams.WRAP_CONTENT

        val mHolder = PedidoViewHolder(view)
        view.setOnClickListener {
            val posicion = mHolder.adapterPosition
            // NO_POSITION (-1) is excluded along with positions past the upper bound.
            if (posicion != RecyclerView.NO_POSITION && dataSource.size > posicion) {
                listener?.selectedPedido(dataSource[posicion])
            }

        }

        return mHolder
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: PedidoViewHolder, position: Int) {
        val pedido = dataSource[position]
        // The !! throws if mView has been set to null since construction.
        holder.mView!!.findViewById<TextView>(R.id.textViewIdOrder)?.text = "ID: ${pedido._id}"
        holder.mView!!.findViewById<TextView>(R.id.textViewCalendar)?.text = "${pedido.fechaEmision}"
        holder.mView!!.findViewById<TextView>(R.id.textViewProducts)?.text = "${pedido.pieces} pzas."
        holder.mView!!.findViewById<TextView>(R.id.textViewPrice)?.text =  Constants.priceFormat.format(pedido.importeTotal)

        // This fires on every bind of the last row, not just once; with 20 orders, each bind of
        // position 19 calls it again, so the listener sees repeats.
        if(dataSource.size > 0 && position == (dataSource.size - 1)){
            listener?.ComOnBottomReached()
        }

    }
}
