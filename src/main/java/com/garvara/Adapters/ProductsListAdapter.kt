/*
 * Shows products in a RecyclerView with description, formatted price, image and a pair of check
 * icons, and reports row taps and check changes through listener. The checked state lives in
 * checkedProducts, not in the views. Each bind reads that set to choose whether check_no_p or
 * check_p is visible. The icon handlers add or remove the product before notifying listener.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Utilities.Constants
import com.squareup.picasso.Picasso

import java.util.ArrayList

class ProductsListAdapter(
    context: Context,
    dataSource: ArrayList<Product>, hideCheckBtns: Boolean): RecyclerView.Adapter<ProductListHolder>() {
    var dataSource = ArrayList<Product>()
    var myContext: Context? = context
    var hideCheckBtns: Boolean = hideCheckBtns

    init {
        this.dataSource = dataSource
    }

    var listener: ListProduListener? = null

    /**
     * Membership follows Product's equals and hashCode and outlives view recycling, so a
     * scrolled-away checked row shows as checked again when it is rebound.
     */
    private val checkedProducts = HashSet<Product>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListHolder {
        val mView = LayoutInflater.from(myContext).inflate(R.layout.item_product_list,parent,false)

        val myHolder = ProductListHolder(mView)

        // Attached once per holder at creation. It reads the position at tap time, so it stays
        // correct when the holder is rebound to another row.
        mView.setOnClickListener {
            val pos = myHolder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && dataSource.size > pos){
                if (listener != null) {
                    val ofer = dataSource[pos]
                    listener?.selectedProd(ofer)
                }
            }
        }


        return myHolder

    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: ProductListHolder, position: Int) {
        val product = dataSource[position]

        val precio = product.precioMB
        val prodNombre = product.descripcion

        holder.mView?.findViewById<TextView>(R.id.productDescTVList)?.setText(prodNombre)
        holder.mView?.findViewById<TextView>(R.id.productPriceCartTVList)?.setText(Constants.priceFormat.format(precio) + " MXN")

        if(holder.mView?.findViewById<ImageView>(R.id.productoImgList) != null){
            if(product.image != ""){
                Picasso.with(myContext)
                    .load(product.image)
                    .error(R.drawable.caja_farmazon)
                    .into(holder.mView!!.findViewById<ImageView>(R.id.productoImgList))
            }else{
                holder.mView?.findViewById<ImageView>(R.id.productoImgList)?.setImageResource(R.drawable.caja_farmazon)
            }
        }


        // check buttons

        val isChecked = checkedProducts.contains(product)
        // Both icons are set on every bind from checkedProducts, since a recycled holder may still
        // show another row's state.
        holder.mView!!.findViewById<ImageView>(R.id.check_no_p)?.visibility = if (isChecked) View.GONE else View.VISIBLE
        holder.mView!!.findViewById<ImageView>(R.id.check_p)?.visibility = if (isChecked) View.VISIBLE else View.GONE

        // Swaps the icons at once, then records the product and calls selectedCheck. The swap
        // happens even when the position check below fails.
        holder.mView!!.findViewById<ImageView>(R.id.check_no_p)?.setOnClickListener {
            val pos = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no_p)?.visibility = View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_p)?.visibility = View.VISIBLE

            if (pos != RecyclerView.NO_POSITION && dataSource.size > pos){
                checkedProducts.add(dataSource[pos])
                if (listener != null) {
                    val ofer = dataSource[pos]
                    listener?.selectedCheck(ofer)
                }
            }
        }

        // Mirror of the check tap: restores the empty icon, removes the product from the set and
        // calls noSelectedCheck.
        holder.mView!!.findViewById<ImageView>(R.id.check_p)?.setOnClickListener {
            val pos = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no_p)?.visibility = View.VISIBLE
            holder.mView!!.findViewById<ImageView>(R.id.check_p)?.visibility = View.GONE

            if (pos != RecyclerView.NO_POSITION && dataSource.size > pos){
                checkedProducts.remove(dataSource[pos])
                if (listener != null) {
                    val ofer = dataSource[pos]
                    listener?.noSelectedCheck(ofer)
                }
            }
        }

        // When true, the check area is hidden on each bind. When false, its visibility is left as
        // the layout or an earlier bind set it.
        if(hideCheckBtns == true){
            holder.mView?.findViewById<RelativeLayout>(R.id.checkView)?.visibility = View.GONE
        }
    }
}
