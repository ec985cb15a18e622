/*
 * Shows orders as rows with id, issue date, piece count and formatted total, and reports taps
 * through listener. It calls ComOnBottomReached when the last row is bound. The call is made from
 * onBindViewHolder, so it happens again whenever the last row is rebound, for example after
 * scrolling away and back.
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

class ComprasRecyclerAdapter(context: Context?, dataSource: ArrayList<Order>) :
    RecyclerView.Adapter<ComprasViewHolder>() {
    var myContext: Context? = null
    var dataSource = ArrayList<Order>()

    var listener: ComprasListener? = null

    init {
        this.myContext = context
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComprasViewHolder {
        val view = View.inflate(myContext, R.layout.item_compra, null)
        // View.inflate with a null parent can leave layoutParams null; the ?. then skips setting
        // the width.
        view?.layoutParams?.width = LinearLayout.LayoutParams.WRAP_CONTENT
        val holder = ComprasViewHolder(view)

        view.setOnClickListener {
            val position = holder.adapterPosition
            // Ignores NO_POSITION and positions left past the end after the list shrinks.
            if (position != RecyclerView.NO_POSITION && position < dataSource.size)
                listener?.selectedPedido(dataSource[position])
        }

        return holder
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: ComprasViewHolder, position: Int) {
        val order = dataSource[position]

        holder.mView!!.findViewById<TextView>(R.id.textViewIdOrder)?.text = "ID: ${order._id}"
        holder.mView!!.findViewById<TextView>(R.id.textViewCalendar)?.text = order.fechaEmision
        holder.mView!!.findViewById<TextView>(R.id.textViewProducts)?.text = "${order.pieces} pzas."
        holder.mView!!.findViewById<TextView>(R.id.textViewPrice)?.text = Constants.priceFormat.format(order.importeTotal)

        // Set on every bind, so recycled rows always show the same arrow and spacer state.
        holder.mView!!.findViewById<LinearLayout>(R.id.flecharoja)?.visibility = View.GONE
        holder.mView!!.findViewById<LinearLayout>(R.id.blank)?.visibility = View.VISIBLE

        // With 10 orders, binding position 9 calls ComOnBottomReached. An empty list binds no
        // rows, so it never gets here.
        if (dataSource.size > 0 && position == dataSource.size - 1)
            listener?.ComOnBottomReached()

    }

}
