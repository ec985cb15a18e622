/*
 * Builds a one-row list view for a single card, showing its number and a brand logo loaded with
 * Picasso. getCount is fixed at 1, and getView ignores position, so the one row always shows the
 * same card. The brand string picks one of four images by exact, case-sensitive match. Any other
 * brand leaves the image view as the layout defines it.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.garvara.Models.Card
import com.garvara.R
import com.squareup.picasso.Picasso

/**
 * Takes the card as nullable, but getItem and getView dereference it with !! and throw if it is
 * null.
 */
class CardCvvAdapter : BaseAdapter {
    private val inflater: LayoutInflater
    private val card: Card?

    private val context: Context

    constructor(context: Context, card: Card?) {
        this.context = context
        this.inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.card = card
    }

    /**
     * Always one row, whether or not card is set.
     */
    override fun getCount(): Int {
        return 1
    }

    /**
     * Throws NullPointerException when the adapter was built with a null card.
     */
    override fun getItem(position: Int): Any {
        return card!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // Inflates a new view on every call and does not reuse convertView.
        val rootView: View = inflater.inflate(R.layout.item_cvv_card, parent, false)

        val item = rootView

        val card_number = item.findViewById<TextView>(R.id.card_number_dialog)
        card_number.setText(card?.card_number)

        // Matching is exact: "Visa" or "VISA" matches no branch, so no logo loads. Each branch
        // uses the same image as its error fallback.
        if (card!!.brand == "visa") {
            val image_brand = item.findViewById<ImageView>(R.id.image_brand_dialog)
            Picasso.with(context).load(R.mipmap.ic_visa_tar).error(R.mipmap.ic_visa_tar).into(image_brand)
        }

        if (card!!.brand == "carnet") {
            val image_brand = item.findViewById<ImageView>(R.id.image_brand_dialog)
            Picasso.with(context).load(R.drawable.ic_carnet).error(R.drawable.ic_carnet).into(image_brand)
        }

        if (card!!.brand == "mastercard") {
            val image_brand = item.findViewById<ImageView>(R.id.image_brand_dialog)
            Picasso.with(context).load(R.drawable.ic_master).error(R.drawable.ic_master).into(image_brand)
        }

        if (card!!.brand == "americanexpress") {
            val image_brand = item.findViewById<ImageView>(R.id.image_brand_dialog)
            Picasso.with(context).load(R.drawable.ic_americanexpress).error(R.drawable.ic_americanexpress).into(image_brand)
        }

        return rootView
    }
}
