/*
 * Binds a list of Product rows into a RecyclerView, each showing image, description, laboratorio,
 * a stock-colour dot and formatted price, and reports taps through ProductsListListener.
 * onBindViewHolder first fills the row through withoutOffer. It then reattaches click handlers
 * that read the holder's current position. It sets the add button from checkHasProduct, which
 * reads the shared ShoppingListService.listaCompras. Binding the last row calls onBottomReached so
 * the owner can load the next batch.
 */
package com.garvara.Adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Services.ShoppingListService
import com.garvara.Utilities.Constants
import com.garvara.Utilities.LogUtility
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * The pager argument is kept only when non-null, stored as a plain View. dataSource keeps the
 * caller's list reference, so later changes to it show after a RecyclerView notify call.
 */
class ProductListRecyclerAdapter(context: Context?,dataSource: ArrayList<Product> ,pager: ViewPager? = null): RecyclerView.Adapter<ProductListRecyclerAdapter.MyHolder>() {
    var dataSource = ArrayList<Product>()
    var myContext: Context? = context
    var pager: View? = null
    var hideFavorite = false


    init {
        this.dataSource = dataSource
        if (pager != null){
            this.pager = pager
        }
    }

    /**
     * When null, no callbacks fire, though a tapped add button still switches to its added,
     * disabled state.
     */
    var listener: ProductsListListener? = null

    interface  ProductsListListener {
        fun productClicked(product: Product)
        fun addProductPressed(product: Product)
        fun onBottomReached()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflated with no parent, so the item root's XML layout_ attributes are not applied and
        // the layout manager supplies default params.
        var mView = View.inflate(myContext, R.layout.item_product_new,null);
        val myHolder = ProductListRecyclerAdapter.MyHolder(mView)


        mView.findViewById<TextView>(R.id.addButton)?.setOnClickListener {

        }


        return myHolder
    }

    /**
     * Listeners are set again on every bind because holders are recycled across rows. They read
     * the position at tap time rather than capturing position, so taps stay correct after items
     * move.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        withoutOffer(holder, position)

        val product = dataSource[position]

        holder.mView?.findViewById<LinearLayout>(R.id.productView)?.setOnClickListener {
            // this is where we are going to handle the info taped by the user
            val pos = holder.adapterPosition
            LogUtility.log("productView?.setOnClickListener " + pos)
            // Skips taps on a row being removed (NO_POSITION) or on a position beyond a list that
            // shrank since binding.
            if (pos != RecyclerView.NO_POSITION && dataSource.size > pos){
                if (listener != null) {
                    val ofer = dataSource[pos]
                    listener?.productClicked(ofer)
                }
            }
        }

        holder.mView?.findViewById<TextView>(R.id.addButton)?.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && dataSource.size > pos){
                if (listener != null) {
                    val ofer = dataSource[pos]
                    listener?.addProductPressed(ofer)
                }
            }
            // The button switches to its added state right after the callback, without checking
            // the shopping list. The next bind resets it from checkHasProduct.
            holder.mView?.findViewById<TextView>(R.id.addButton)?.setText("Agregado")
            holder.mView?.findViewById<TextView>(R.id.addButton)?.isEnabled = false
        }

        // Rebuilt on every bind so a recycled holder doesn't keep the previous row's button state.
        val checkHasProduct = checkHasProduct(product)
        if(checkHasProduct){

            holder.mView?.findViewById<TextView>(R.id.addButton)?.setText("Agregado")
            holder.mView?.findViewById<TextView>(R.id.addButton)?.isEnabled = false
        }else{
            holder.mView?.findViewById<TextView>(R.id.addButton)?.setText("Agregar")
            holder.mView?.findViewById<TextView>(R.id.addButton)?.isEnabled = true
        }

        // this little chunk of code is to query new batchs of data when the user is getting to the bottom of the list
        if(this.dataSource.size > 0 && position == this.dataSource.size - 1){
            // Example: with 20 items, binding position 19 fires this, and it fires again whenever
            // that last row is rebound.
            listener?.onBottomReached()
        }
    }


    /**
     * A linear scan of the shared shopping list that matches on articulo alone and stops at the
     * first hit. An empty list makes the range 0..-1 empty, so the result is false.
     */
    fun checkHasProduct(product : Product):Boolean{
        var hasProduct = false
        for (i in 0..ShoppingListService.listaCompras.products.size-1){
            val theProduct = ShoppingListService.listaCompras.products[i]
            if (theProduct.articulo == product.articulo){
                LogUtility.log("theProduct: " + theProduct.articulo)
                hasProduct = true
                break
            }
        }
        return hasProduct
    }

    class MyHolder(view: View): RecyclerView.ViewHolder(view){
        var mView: View? = view
    }

    /**
     * Fills the plain product fields and hides every offer-related view, so a row never shows
     * offer images, aproTxt, revLayout or the offer price.
     */
    fun withoutOffer(holder: MyHolder, position: Int){
        val product = dataSource[position]

        val image = product.image
        val precio = product.precioMB
        val labNombre = product.laboratorio
        val prodNombre = product.descripcion
        val colorExistenciaString = product.colorExistencia

        holder.mView?.findViewById<ImageView>(R.id.productoImg)?.visibility = View.VISIBLE
        if(holder.mView?.findViewById<ImageView>(R.id.productoImg) != null){
            // An empty image string uses the bundled box drawable directly. Any other value goes
            // to Picasso, which falls back to the same drawable if loading fails.
            if(product.image != ""){
                Picasso.with(myContext)
                    .load(image)
                    .error(R.drawable.caja_farmazon)
                    .into(holder.mView!!.findViewById<ImageView>(R.id.productoImg))
            }else{
                holder.mView?.findViewById<ImageView>(R.id.productoImg)?.setImageResource(R.drawable.caja_farmazon)
            }
        }

        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.setText(prodNombre)

        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.setText(labNombre)

        holder.mView?.findViewById<View>(R.id.existenciaView)?.visibility = View.VISIBLE
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // unknown strings, so colorExistencia must be in such a form.
        holder.mView?.findViewById<View>(R.id.existenciaView)?.setBackgroundTintList(
            ColorStateList.valueOf(Color.parseColor(colorExistenciaString))
        )

        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.visibility = View.VISIBLE
        // The formatted price gets a literal " MXN" suffix.
        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.setText(Constants.priceFormat.format(precio) + " MXN")

        holder.mView?.findViewById<ImageView>(R.id.ofertaLoteImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.aproTxt)?.visibility = View.GONE
        holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaVoluImg)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaPrecImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }
}
