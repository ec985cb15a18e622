/*
 * Binds cart products to item_product_carrito rows and turns row input into CarritoListener calls.
 * Each bind fills text, prices and image from the product at that position and wires the minus,
 * plus and quantity-entry handlers. Handlers look the product up by the holder's position at event
 * time, and they do nothing when no listener is set. Quantity edits also send the product's
 * current quantity in the shared CartService cart. With hideInputs set, every bind hides the
 * quantity controls and the delete layout.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Services.CartService
import com.garvara.Utilities.Constants
import com.garvara.Utilities.hideKeyboard
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoListener
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_product_carrito.view.*

import java.util.ArrayList

class OrderDetailAdapter(context: Context, dataSource: ArrayList<Product>, hideDeleteButton: Boolean, hideInputs: Boolean): RecyclerView.Adapter<OrderDetHolder>() {

    /**
     * Held by reference, so later changes to the caller's list show once the adapter is notified.
     */
    var dataSource = arrayListOf<Product>()
    var myContext: Context?
    var listener: CarritoListener? = null
    var hideDeleteButton:Boolean
    var hideInputs: Boolean

    init {
        myContext = context
        this.dataSource = dataSource
        this.hideDeleteButton = hideDeleteButton
        this.hideInputs = hideInputs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetHolder {

        // The parent supplies layout params, but the row is not attached here because RecyclerView
        // attaches it itself.
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_product_carrito, parent, false)
        return OrderDetHolder(view)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: OrderDetHolder, position: Int) {
        val order = dataSource[position]
        val price = order.precio
        // For example, precio 100 and impuesto 16 show 116 MXN here and 100 MXN as the untaxed
        // price.
        val priceWithTax = order.precio + order.impuesto

        holder.mView?.productDescTV?.text = order.descripcion

        holder.mView?.productPriceCartTV?.text = "${Constants.priceFormat.format(priceWithTax)} MXN"

        holder.mView?.prodPriceSinCartTV?.text = "${Constants.priceFormat.format(price)} MXN"


        holder.mView?.quantityTVCart?.setText("${order.quantity} piezas")

        holder.mView?.quantityCart?.text = "${order.quantity}"

        // A blank image shows the bundled drawable directly; any other value is loaded by Picasso,
        // which falls back to that drawable on error.
        if (holder.mView?.productoImg != null) {
            if (order.image != "") {
                Picasso.with(myContext).load(order.image).error(R.drawable.caja_farmazon).into(holder.mView!!.productoImg)
            } else {
                holder.mView?.productoImg?.setImageResource(R.drawable.caja_farmazon)
            }
        }

        //Quantity buttons
        holder.mView?.minusButton?.setOnClickListener{

            // Position is read at click time, so a moved row reports its new index; NO_POSITION,
            // or an index past the end after removals, makes the click a no-op.
            val currentPosition = holder.adapterPosition
            if(currentPosition != RecyclerView.NO_POSITION && dataSource.size > currentPosition){
                val currentProduct = dataSource[currentPosition]
                listener?.minusPressed(currentProduct)
            }

        }
        holder.mView?.plusButton?.setOnClickListener{

            val currentPosition = holder.adapterPosition
            if(currentPosition != RecyclerView.NO_POSITION && dataSource.size > currentPosition){
                val currentProduct = dataSource[currentPosition]
                listener?.plusPressed(currentProduct)
            }

        }

        //Number Change
        holder.mView?.quantityTVCart?.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION && dataSource.size > currentPosition) {
                    val currentProduct = dataSource[currentPosition]
                    // Text that is not a whole integer becomes 0, so "4" sends 4 but "4 piezas"
                    // sends 0; the cart's current quantity goes along beside it.
                    val quantity = holder.mView?.quantityTVCart?.text.toString().toIntOrNull() ?: 0
                    val originalCartQuantity = getCartProductCount(currentProduct)
                    listener?.replaceProduct(currentProduct, quantity, originalCartQuantity)
                }
            }
            // NEXT repeats the DONE handling and then also hides the keyboard.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION && dataSource.size > currentPosition) {
                    val currentProduct = dataSource[currentPosition]
                    val quantity = holder.mView?.quantityTVCart?.text.toString().toIntOrNull() ?: 0
                    val originalCartQuantity = getCartProductCount(currentProduct)
                    listener?.replaceProduct(currentProduct, quantity, originalCartQuantity)
                }
                // The lambda then returns false, leaving either action unconsumed so the editor's
                // default handling still runs.
                holder.mView?.quantityTVCart?.hideKeyboard()

            }
            false
        }


        // Makes the row read-only by hiding every quantity control and the delete layout, and by
        // disabling clicks on the quantity field.
        if (hideInputs) {
            holder.mView?.plusButton?.visibility = View.GONE
            holder.mView?.cardUni?.visibility = View.GONE
            holder.mView?.minusButton?.visibility = View.GONE
            holder.mView?.quantityTVCart?.visibility = View.GONE
            holder.mView?.deleLayout?.visibility = View.GONE
            holder.mView?.quantityTVCart?.isClickable = false
            holder.mView?.quantityTVCart?.isActivated = false
        }

    }

    /**
     * Scans the whole shared cart and returns the quantity of the last entry whose articulo
     * matches, or 0 if none do; for example, a matching entry with quantity 3 gives 3.
     */
    fun getCartProductCount(product: Product): Int {
        var count = 0
        for (i in CartService.cart.products.indices) {
            val element = CartService.cart.products[i]
            if (element.articulo == product.articulo) {
                count = element.quantity
            }
        }
        return count
    }
}
