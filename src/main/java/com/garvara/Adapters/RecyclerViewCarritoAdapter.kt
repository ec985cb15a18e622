/*
 * Binds each product in the cart list to an item row that shows its description, unit price, price
 * plus tax, quantity and image, and turns row taps and keyboard actions into calls on a
 * CarritoListener. Each handler looks up the row's current adapter position in dataSource when it
 * fires, not the position captured at bind time. Quantity edits report the typed number together
 * with the quantity already held in CartService.cart, which getCartProductCount finds. The
 * hideInputs flag set at construction hides the editing controls on every row.
 */
package com.garvara.Adapters

import android.content.Context
import android.os.Handler
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Services.CartService
import com.garvara.Utilities.Constants
import com.garvara.Utilities.hideKeyboard
import com.garvara.Utilities.LogUtility
import com.garvara.mvp.Carrito.CarritoActivity.Views.CarritoListener
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_product_carrito.view.*

class RecyclerViewCarritoAdapter(context: Context, dataSource: ArrayList<Product>, hideDeleteButton: Boolean, hideInputs: Boolean) : RecyclerView.Adapter<CarritoHolder>() {

    var myContext: Context? = context
    var hideDeleteButton: Boolean = false
    var hideInputs: Boolean = false
    var dataSource: ArrayList<Product> = dataSource

    // Must be assigned by the owner after construction; while it is null, every tap and editor
    // action is silently ignored because each call goes through a safe call.
    var listener: CarritoListener? = null

    // Copies the constructor flags over the false defaults so that binding reads the caller's
    // choices.
    init {
        this.hideDeleteButton = hideDeleteButton
        this.hideInputs = hideInputs
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarritoHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_product_carrito, parent, false)

        return CarritoHolder(view)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }
    // Scans the whole shared cart and keeps the quantity of the last entry whose articulo matches,
    // so it returns 0 when the product is absent. For example, a cart holding this articulo with
    // quantity 3 gives 3.
    fun getCartProductCount(product: Product) : Int{
        var count = 0
        for (i in 0 until CartService.cart.products.size){
            val p = CartService.cart.products[i]
            if (p.articulo == product.articulo){
                count  = p.quantity
            }
        }

        return count
    }


    override fun onBindViewHolder(holder: CarritoHolder, position: Int) {


        val product = this.dataSource[position]
        // Line total is unit price plus tax: precio 100 and impuesto 16 give 116, which is
        // formatted by Constants.priceFormat with the MXN suffix.
        val total = product.precio + product.impuesto

        holder.mView?.productDescTV?.text = product.descripcion

            holder.mView?.prodPriceSinCartTV?.text = Constants.priceFormat.format(product.precio) +" MXN"

            holder.mView?.productPriceCartTV?.text = Constants.priceFormat.format(total) +" MXN"
            holder.mView?.quantityTVCart?.setText("${product.quantity}")

            // Move the cursor to the end of the quantity field
            val length = holder.mView?.quantityTVCart!!.length()
            Selection.setSelection(holder.mView?.quantityTVCart!!.text, length)
            // Writes the same quantity into a second view so that both show the bound value.
            holder.mView?.quantityCart?.setText("${product.quantity}")

        //download image
        if (holder.mView?.productoImg != null) {

            // An empty image string skips the network load and shows the bundled box drawable; a
            // failed load falls back to that same drawable through error().
            if (product.image != "") {
                Picasso.with(myContext).load(product.image).error(R.drawable.caja_farmazon).into(holder.mView!!.productoImg)
            } else {
                holder.mView?.productoImg?.setImageResource(R.drawable.caja_farmazon)
            }
        }

        //WHEN USER PRESSES MINUS-BUTTON
        holder.mView?.minusButton?.setOnClickListener {
            //PRODUCT AT CLICKED POSITION
            val position = holder.adapterPosition
            // The position is read at tap time because rows can move after binding; NO_POSITION
            // appears during layout changes, and the size check guards against the list having
            // shrunk since the row was bound.
            if (position != RecyclerView.NO_POSITION && dataSource.count() > position) {
                val product = dataSource[position]
                listener?.minusPressed(product)
                // Disabling the button for 1000 ms drops repeated taps while the listener handles
                // the first one; the Handler re-enables it on the thread that handled the click.
                holder.mView?.minusButton?.isEnabled = false
                Handler().postDelayed({
                    holder.mView?.minusButton?.isEnabled = true
                }, 1000)

            }
        }

        //WHEN PRODUCT IS DELETED FROM CART
        holder.mView?.deleteButto?.setOnClickListener {
            //PRODUCT AT CLICKED POSITION
            val position = holder.adapterPosition

            // Unlike plus and minus, delete has no lockout, so quick double taps can reach
            // deletePresed twice.
            if (position != RecyclerView.NO_POSITION && dataSource.count() > position) {
                val product = dataSource[position]
                listener?.deletePresed(product)
            }
        }
        //WHEN USER CLICKS ON ADD PRODUCT
        holder.mView?.plusButton?.setOnClickListener {
            //PRODUCT AT CLICKED POSITION
            val position = holder.adapterPosition
            LogUtility.log("Posicion de boton: $position")
            if (position != RecyclerView.NO_POSITION && dataSource.count() > position) {
                val product = dataSource[position]
                listener?.plusPressed(product)
                // Same one-second lockout as the minus button.
                holder.mView?.plusButton?.isEnabled = false
                Handler().postDelayed({
                    holder.mView?.plusButton?.isEnabled = true
                }, 1000)
            }
        }


        // Both DONE and NEXT send replaceProduct with the typed quantity and the cart's current
        // quantity; only NEXT also hides the keyboard. Returning false lets the default editor
        // action still run.
        holder.mView?.quantityTVCart?.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->
            //PRODUCT AT CLICKED POSITION
            if (i == EditorInfo.IME_ACTION_DONE) {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (dataSource.count() > position) {
                        val product = dataSource[position]
                        // Text that does not parse, such as an empty field or "2a", becomes 0.
                        val numberValue = holder.mView?.quantityTVCart?.text.toString().toIntOrNull() ?: 0
                        val count = getCartProductCount(product)
                        listener?.replaceProduct(product,numberValue, count)
                    }
                }
            }
            if (i == EditorInfo.IME_ACTION_NEXT) {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (dataSource.count() > position) {
                        val product = dataSource[position]
                        val numberValue = holder.mView?.quantityTVCart?.text.toString().toIntOrNull() ?: 0
                        val count = getCartProductCount(product)
                        listener?.replaceProduct(product,numberValue, count)
                    }
                }
                holder.mView?.quantityTVCart?.let { hideKeyboard(it) }
            }
            // Return true if you have consumed the action, else false.
            false
        })


        // When hideInputs is set, the plus, minus, quantity field and delete layout are removed
        // from the layout, leaving a read-only row.
        if (hideInputs){
            holder.mView?.plusButton?.visibility = View.GONE
            holder.mView?.minusButton?.visibility = View.GONE
            holder.mView?.quantityTVCart?.visibility = View.GONE
            holder.mView?.deleLayout?.visibility = View.GONE
            holder.mView?.quantityTVCart?.isClickable = false
            holder.mView?.quantityTVCart?.isActivated = false
        }

    }
}
