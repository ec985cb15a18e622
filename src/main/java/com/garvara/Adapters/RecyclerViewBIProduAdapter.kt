/*
 * Shows ProductPredictive items as rows with a pair of check images and sends select and deselect
 * taps to an optional BiProductListener. A row's checked state on bind depends on whether
 * ProductService.productos holds an entry with the same no_sap. A tap flips the images in place
 * before it calls the listener. The hideNoCheckBtn flag is fixed at construction, and when true it
 * makes the selected image visible before the membership check, which runs last and sets the final
 * visibility of both images.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.ProductPredictive
import com.garvara.R
import com.garvara.Services.ProductService

import java.util.ArrayList

class RecyclerViewBIProduAdapter(context: Context, dataSource: ArrayList<ProductPredictive>, hideNoCheckBtn: Boolean) : RecyclerView.Adapter<BIProduViewHolder>() {

    var myContext: Context? = context
    var dataSource: ArrayList<ProductPredictive> = dataSource
    var listener: BiProductListener? = null
    /**
     * Set by the constructor and read on every bind.
     */
    var hideNoCheckBtn = hideNoCheckBtn

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BIProduViewHolder {
        // The view is inflated without a parent, so layoutParams is usually null, and the ?. then
        // leaves the width unset.
        val view = View.inflate(myContext, R.layout.item_producto_check, null)
        view.layoutParams?.width = RecyclerView.LayoutParams.WRAP_CONTENT
        return BIProduViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.dataSource.size
    }

    override fun onBindViewHolder(holder: BIProduViewHolder, position: Int) {
        val producto = dataSource[position]
        holder.mView!!.findViewById<TextView>(R.id.nombreProduTxt)?.text = producto.nombre.toString()
        holder.mView!!.findViewById<ImageView>(R.id.check_no_produ)?.setOnClickListener {
            // The current adapter position is used, not the position from the bind call, since the
            // row may have shifted since it was bound.
            var position = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no_produ)?.visibility = View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_si_produ)?.visibility = View.VISIBLE
            if(position != RecyclerView.NO_POSITION){
                if (dataSource.size > position) {
                    listener?.selectedProduCheck(dataSource[position])
                }
            }
        }

        holder.mView!!.findViewById<ImageView>(R.id.check_si_produ)?.setOnClickListener {
            var position = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no_produ)?.visibility = View.VISIBLE
            holder.mView!!.findViewById<ImageView>(R.id.check_si_produ)?.visibility = View.GONE
            // The NO_POSITION and size checks stop the listener from being called with an index
            // that is stale or out of range.
            if(position != RecyclerView.NO_POSITION){
                if (dataSource.size > position) {
                    listener?.noSelectedProduCheck(dataSource[position])
                }
            }
        }

        // When true, the selected image is shown here. The if/else below then sets both images
        // from checkHasProduct.
        if(hideNoCheckBtn) {
            holder.mView!!.findViewById<ImageView>(R.id.check_si_produ)?.visibility = View.VISIBLE
        }

        if(checkHasProduct(producto)) {
            holder.mView!!.findViewById<ImageView>(R.id.check_no_produ)?.visibility = View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_si_produ)?.visibility = View.VISIBLE
        } else {
            holder.mView!!.findViewById<ImageView>(R.id.check_si_produ)?.visibility = View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_no_produ)?.visibility = View.VISIBLE
        }

    }

    /**
     * Matching is by no_sap, not by object identity or name. A product counts as checked if any
     * entry in ProductService.productos shares its no_sap value.
     */
    fun checkHasProduct(producto: ProductPredictive) : Boolean {
        val has = ProductService.productos.firstOrNull { it.no_sap == producto.no_sap }
        return has != null
    }
}
