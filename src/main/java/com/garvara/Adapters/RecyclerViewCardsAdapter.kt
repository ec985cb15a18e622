/*
 * Shows a list of Card items in a RecyclerView, filling each row with the card number, the holder
 * name, the expiry as month/year and a brand icon picked by matching the brand string. A tap on a
 * row passes that Card to listener.cardClicked. The deactivate button opens a confirmation dialog,
 * and only its confirm button calls listener.onDeactivateCard. When listener is null, taps and
 * confirmations change nothing beyond closing the dialog.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.garvara.Interfaces.CardsListener
import com.garvara.Models.Card
import com.garvara.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

class RecyclerViewCardsAdapter(context: Context?, var dataSource:ArrayList<Card> = arrayListOf()) : androidx.recyclerview.widget.RecyclerView.Adapter<CardsViewHolder>() {

    /**
     * Used for inflating rows and the dialog, for the dialog builder and for Picasso; the builder
     * force-unwraps it, so a null context throws when the deactivate button is pressed.
     */
    var myContext: Context? = context
    var listener: CardsListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsViewHolder {
        val itemView = LayoutInflater.from(myContext).inflate(R.layout.item_card_list,parent,false)

        val vHolder = CardsViewHolder(itemView)
            itemView.setOnClickListener({
                // adapterPosition is -1 while the row is being removed or laid out, so the check
                // below drops such taps and any index past the current list.
                val position = vHolder.adapterPosition
                if(position >= 0 && dataSource.size > position) {
                    listener?.cardClicked(dataSource[position])
                }
            })
        return vHolder

    }
    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: CardsViewHolder, position: Int) {
        val card = dataSource[position]
        // Set again on every bind because row views are reused, so the click handler always
        // captures the card now bound at this position.
        holder.mView?.findViewById<Button>(R.id.btn_deactivate_card)?.setOnClickListener {
            val viewDialog = View.inflate(myContext,R.layout.dialog_cerrar_sesion, null)
            val builder = AlertDialog.Builder(myContext!!)
            builder.setView(viewDialog)
            builder.setView(viewDialog)
            val dialog = builder.create()
            viewDialog.findViewById<TextView>(R.id.titleDialogTxt)?.text = "Estás por eliminar esta tarjeta"
            // The dialog is closed first, and then the card is handed to the listener.
            viewDialog.findViewById<TextView>(R.id.confirmar_cerrar_btn).setOnClickListener {
                dialog.dismiss()
                listener?.onDeactivateCard(card)
            }
            dialog.show()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent);

            viewDialog.findViewById<TextView>(R.id.cancelar_cerrar_btn).setOnClickListener {
                dialog.dismiss() }
        }
        holder.mView?.findViewById<TextView>(R.id.tv_card_number)?.text = card.card_number
        holder.mView?.findViewById<TextView>(R.id.tv_holder_name)?.text = card.holder_name
        // For example, month "04" and year "27" show as "04/27".
        holder.mView?.findViewById<TextView>(R.id.tv_card_date)?.text = card.expiration_month + "/" + card.expiration_year
        // Each brand is matched exactly and with case, so "Visa" or an unknown brand loads no icon
        // and the ImageView keeps what it last showed; each error fallback is the same resource as
        // the load.
        if(card.brand == "visa") {
            Picasso.with(myContext).load(R.mipmap.ic_visa_tar).error(R.mipmap.ic_visa_tar).into(holder.mView!!.findViewById<ImageView>(R.id.icon_card))
        }
        if(card.brand == "carnet") {
            Picasso.with(myContext).load(R.drawable.ic_carnet).error(R.drawable.ic_carnet).into(holder.mView!!.findViewById<ImageView>(R.id.icon_card))
        }
        if(card.brand == "mastercard") {
            Picasso.with(myContext).load(R.drawable.ic_master).error(R.drawable.ic_master).into(holder.mView!!.findViewById<ImageView>(R.id.icon_card))
        }
        if(card.brand == "americanexpress") {
            Picasso.with(myContext).load(R.drawable.ic_americanexpress).error(R.drawable.ic_americanexpress).into(holder.mView!!.findViewById<ImageView>(R.id.icon_card))
        }

    }
}
