/*
 * Lists cards so one can be chosen at checkout. A tap moves the selected indicator (rb_enabled
 * shown, rb_disabled hidden) to the tapped row and passes its Card to listener.cardClicked.
 * viewSelected keeps the last tapped row view between clicks, so that row's indicator can be
 * reset. The selection lives only in the row views, not in dataSource, and binding fills text and
 * a brand icon without touching the indicators.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.garvara.Interfaces.CardsBasicListener
import com.garvara.Models.Card
import com.garvara.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

class RecyclerViewCardsCheckoutAdapter(context: Context?, var dataSource:ArrayList<Card> = arrayListOf()) : androidx.recyclerview.widget.RecyclerView.Adapter<CardsCheckoutViewHolder>() {
    var listener: CardsBasicListener? = null
    var myContext: Context? = context
    /**
     * Null until the first tap, so the reset step does nothing then.
     */
    var viewSelected:View? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsCheckoutViewHolder {
        val itemView = LayoutInflater.from(myContext).inflate(R.layout.item_card_list_checkout,parent,false)

        val vHolder = CardsCheckoutViewHolder(itemView)
        itemView.setOnClickListener({
            val position = vHolder.adapterPosition
            if(position >= 0 && dataSource.size > position) {
                // Reset the indicator of the previously selected card
                viewSelected?.findViewById<ImageView>(R.id.rb_disabled)?.visibility = View.VISIBLE
                viewSelected?.findViewById<ImageView>(R.id.rb_enabled)?.visibility = View.GONE
                // A second tap on the selected row still selects it, because the reset above just
                // made its rb_disabled visible. The else branch runs only for a row that shows
                // rb_enabled but is not viewSelected.
                val isDisabled = itemView.findViewById<ImageView>(R.id.rb_disabled).visibility
                if(isDisabled == View.VISIBLE){
                    itemView.findViewById<ImageView>(R.id.rb_disabled).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.rb_enabled).visibility = View.VISIBLE
                }else{
                    itemView.findViewById<ImageView>(R.id.rb_disabled).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.rb_enabled).visibility = View.GONE
                }
                // The listener is called on every tap, including repeat taps on the same card.
                viewSelected = itemView
                listener?.cardClicked(dataSource[position])
            }
        })
        return vHolder

    }
    override fun getItemCount(): Int {
        return dataSource.size
    }

    /**
     * The rb_enabled and rb_disabled views are left as they are, so a reused row keeps the
     * indicator state it had before.
     */
    override fun onBindViewHolder(holder: CardsCheckoutViewHolder, position: Int) {
        val card = dataSource[position]
        holder.mView?.findViewById<TextView>(R.id.tv_card_number)?.text = card.card_number
        holder.mView?.findViewById<TextView>(R.id.tv_holder_name)?.text = card.holder_name
        holder.mView?.findViewById<TextView>(R.id.tv_card_date)?.text = card.expiration_month + "/" + card.expiration_year
        // Exact, case-sensitive brand match; any other value leaves ic_brand showing its previous
        // image.
        if(card.brand == "visa") {
            Picasso.with(myContext).load(R.mipmap.ic_visa_tar).error(R.mipmap.ic_visa_tar).into(holder.mView!!.findViewById<ImageView>(R.id.ic_brand))
        }
        if(card.brand == "carnet") {
            Picasso.with(myContext).load(R.drawable.ic_carnet).error(R.drawable.ic_carnet).into(holder.mView!!.findViewById<ImageView>(R.id.ic_brand))
        }
        if(card.brand == "mastercard") {
            Picasso.with(myContext).load(R.drawable.ic_master).error(R.drawable.ic_master).into(holder.mView!!.findViewById<ImageView>(R.id.ic_brand))
        }
        if(card.brand == "americanexpress") {
            Picasso.with(myContext).load(R.drawable.ic_americanexpress).error(R.drawable.ic_americanexpress).into(holder.mView!!.findViewById<ImageView>(R.id.ic_brand))
        }
    }
}
