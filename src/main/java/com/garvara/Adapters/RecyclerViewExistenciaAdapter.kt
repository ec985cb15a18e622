/*
 * Shows products with their stock, description, price with and without tax and quantity, and
 * passes quantity changes to a listener instead of changing the data itself. The plus, minus and
 * quantity-field actions each look up the row's current product and call the listener. For typed
 * quantities the adapter also reads ShoppingListService's shared shopping list to pass on the
 * product's previous count. Two constructor flags decide whether the delete area and the quantity
 * controls are shown.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Services.ShoppingListService
import com.garvara.Utilities.Constants
import com.garvara.Utilities.hideKeyboard
import com.squareup.picasso.Picasso

import java.util.ArrayList

class RecyclerViewExistenciaAdapter(context: Context, dataSource: ArrayList<Product>, hideDeleteButton: Boolean, hideInputs: Boolean) : RecyclerView.Adapter<ExistenciaHolder>() {
    var myContext: Context? = null
    /**
     * The caller's list is kept by reference and read by position on every bind and click, so the
     * adapter must be notified after the list is edited.
     */
    var dataSource: ArrayList<Product>
    var hideDeleteButton = false
    var hideInputs = false
    /**
     * Receives all button and quantity events; while it is null those events are dropped.
     */
    var listener: ExistenciasListener? = null

    init {
        ShoppingListService.listaCompras.products
        this.myContext = context
        this.dataSource = dataSource
        this.hideDeleteButton = hideDeleteButton
        this.hideInputs = hideInputs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExistenciaHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_product_carrito, parent, false)
        return ExistenciaHolder(view)
    }

    override fun getItemCount(): Int { return dataSource.size }

    /**
     * Returns the count this product already has in the shared shopping list, matching entries by
     * articulo, with the last match winning and 1 if nothing matches. A positive prod.solicitud
     * selects the entry's solicitud, otherwise its quantity is used; e.g. prod.solicitud 0 and a
     * matching entry with quantity 4 gives 4.
     */
    fun shoppingListProductCount(prod: Product): Int {
        var pCount = 1
        for (i in 0 until ShoppingListService.listaCompras.products.size) {
            val product = ShoppingListService.listaCompras.products[i]

            if (product.articulo == prod.articulo) {
                pCount = if (prod.solicitud > 0) {
                    product.solicitud
                } else {
                    product.quantity
                }
            }
        }
        return pCount
    }

    override fun onBindViewHolder(holder: ExistenciaHolder, position: Int) {
        val prod = dataSource[position]
        val priceMarkupIVATotal = prod.precioMB
        // Price without tax is the taxed price minus the total tax, e.g. precioMB 116 and
        // impuestoNormalTotal 16 give 116 and 100 before formatting.
        val priceMarkupTotal = priceMarkupIVATotal - prod.impuestoNormalTotal
        // The stock section is switched on for every row, so this list always shows the
        // existenciaReal count.
        holder.mView?.findViewById<LinearLayout>(R.id.inventarioView)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.piezasInventariotxt)?.text = "${prod.existenciaReal} piezas"
        holder.mView?.findViewById<TextView>(R.id.productDescTV)?.text = prod.descripcion
        holder.mView?.findViewById<TextView>(R.id.productPriceCartTV)?.text = Constants.priceFormat.format(priceMarkupIVATotal) + " MXN"
        holder.mView?.findViewById<TextView>(R.id.prodPriceSinCartTV)?.text = Constants.priceFormat.format(priceMarkupTotal) + " MXN"

        // The quantity goes into both the editable field and the plain label; hideInputs below
        // decides whether the editable field is shown.
        holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.setText("${prod.quantity}")
        holder.mView?.findViewById<TextView>(R.id.quantityCart)?.text = "${prod.quantity}"
        if (holder.mView?.findViewById<ImageView>(R.id.productoImg) != null) {
            // An empty image string skips loading and shows the box placeholder; a failed load
            // falls back to the same drawable.
            if (prod.image != "") {
                Picasso.with(myContext).load(prod.image).error(R.drawable.caja_farmazon).into(holder.mView!!.findViewById<ImageView>(R.id.productoImg))
            } else {
                holder.mView?.findViewById<ImageView>(R.id.productoImg)?.setImageResource(R.drawable.caja_farmazon)
            }
        }
        // Position is read at click time, so a moved row reports its current product, and taps on
        // a removed row (NO_POSITION) or past the list end are ignored.
        holder.mView?.findViewById<Button>(R.id.minusButton)?.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && dataSource.size > position) {
                val prod = dataSource[position]
                listener?.minusPressed(prod)
            }
        }
        holder.mView?.findViewById<Button>(R.id.plusButton)?.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && dataSource.size > position) {
                val prod = dataSource[position]
                listener?.plusPressed(prod)
            }
        }
        holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION && dataSource.size > position) {
                    val prod = dataSource[position]
                    // The caret position passed on is the text length, i.e. the end of the typed
                    // number.
                    val carretPosition = holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.length()
                    // Empty or non-numeric input becomes 0, e.g. "" or "3a" both send 0.
                    val newQuantity = holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.text.toString().toIntOrNull() ?: 0
                    var pCount = shoppingListProductCount(prod)
                    listener?.replaceProduct(prod, newQuantity, pCount, carretPosition!!)
                }
            }
            // Next sends the same replacement as Done, then also closes the keyboard.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION && dataSource.size > position) {
                    val prod = dataSource[position]
                    val carretPosition = holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.length()
                    val newQuantity = holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.text.toString().toIntOrNull() ?: 0
                    var pCount = shoppingListProductCount(prod)
                    listener?.replaceProduct(prod, newQuantity, pCount, carretPosition!!)
                }
                holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.hideKeyboard()
            }
            // Returning false leaves the action unconsumed, so the field's default handling of
            // Done or Next still runs.
            false
        }
        // These flags only hide views; nothing in this bind makes them visible again.
        if (hideDeleteButton) {
            holder.mView?.findViewById<LinearLayout>(R.id.deleLayout)?.visibility = View.GONE
        }

        if (hideInputs) {
            holder.mView?.findViewById<Button>(R.id.plusButton)?.visibility = View.GONE
            holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.GONE

            holder.mView?.findViewById<Button>(R.id.minusButton)?.visibility = View.GONE

            holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.visibility = View.GONE
            holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.isClickable = false // Desactiva clicks
            holder.mView?.findViewById<EditText>(R.id.quantityTVCart)?.isActivated = false
        }
    }
}
