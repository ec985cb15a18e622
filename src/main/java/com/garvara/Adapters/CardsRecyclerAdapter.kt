/*
 * Lists payment choices as a fixed first row with the text "Pago en efectivo", followed by one row
 * per card. A tap on any row goes to listener. Adapter positions are one ahead of dataSource
 * indices, so position 3 shows dataSource[2].
 */
package com.garvara.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Card
import com.garvara.R

class CardsRecyclerAdapter(context: Context, dataSource: ArrayList<Card>) :
    RecyclerView.Adapter<CardViewHolder>() {
    var dataSource = ArrayList<Card>()
    var myContext: Context? = null

    var listener: CardsListener? = null

    init {
        this.myContext = context
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = View.inflate(myContext, R.layout.item_card, null)

        val holder = CardViewHolder(view)

        view.setOnClickListener {
            val position = holder.adapterPosition
            // Position 0 is the fixed row and reports null. NO_POSITION (-1) fails both tests and
            // is ignored.
            if (position == 0)
                listener?.selectedCard(null)
            else if (position > 0 && dataSource.size > position - 1)
                listener?.selectedCard(dataSource[position - 1])
        }

        return holder
    }

    /**
     * Adds one for the fixed first row, so an empty card list still shows one item.
     */
    override fun getItemCount(): Int {
        return dataSource.size + 1
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {

        if (position == 0)
            holder.mView?.findViewById<TextView>(R.id.cardBank)?.text = "Pago en efectivo"
        else {
            // Shifts back by one to skip the fixed row; position 1 maps to dataSource[0].
            val card = dataSource[position - 1]
            holder.mView?.findViewById<TextView>(R.id.cardBank)?.text = card.brand
            holder.mView?.findViewById<TextView>(R.id.cardNumber)?.text = card.card_number
        }
    }

}
