/*
 * Binds a list of Product rows into a RecyclerView and reports user taps on those rows to a
 * ProductsListener. onCreateViewHolder attaches the click and editor listeners once per inflated
 * row. Each listener resolves the current Product from dataSource through the holder's
 * adapterPosition at the moment of the tap. onBindViewHolder picks one of four bind methods from
 * the product's offer type, and each of these sets visibility on every view it touches, so a
 * recycled row does not keep state from its previous item. Cart state is read from the shared
 * CartService.cart.products list on each bind and each delete or quantity edit, so rows show what
 * the cart holds at that moment.
 */
package com.garvara.Adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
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
import androidx.viewpager.widget.ViewPager

import com.garvara.Models.Product
import com.garvara.R
import com.garvara.Services.CartService
import com.garvara.Services.FilterService
import com.garvara.Utilities.Constants
import com.garvara.Utilities.LogUtility
import com.garvara.Utilities.hideKeyboard
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * The optional pager is shown or hidden from onBindViewHolder depending on which position is being
 * bound; when it is not passed, that step does nothing.
 */
class ProductsRecyclerAdapter(context: Context?, hideMasVendImg: Boolean, dataSource: ArrayList<Product>, pager:ViewPager? = null) : RecyclerView.Adapter<ProductsRecyclerAdapter.MyHolder>() {

    /**
     * Positions from the RecyclerView index straight into this list. The list itself is stored, so
     * changes made through it by other code must be followed by a notify call for rows to match.
     */
    var dataSource = ArrayList<Product>()
    var myContext: Context? = null
    /**
     * Stored as a plain View because only its visibility is changed; it stays null when the
     * constructor gets no pager.
     */
    var pager: View? = null
    /**
     * Assigned after construction; while it is null every tap handler and the bottom-reached call
     * skip the callback.
     */
    var listener: ProductsListener? = null
    var hideFavorite = false
    /**
     * When true, onBindViewHolder hides all three offer icons and shows masVendidosImg after the
     * offer-specific bind, so this setting wins over whatever icon that bind chose.
     */
    var hideMasVendImg = false

    /**
     * dataSource is the only source of rows, so an empty list shows nothing and binds nothing.
     */
    override fun getItemCount(): Int {
        return dataSource.size
    }

    init {
        myContext = context
        this.dataSource = dataSource
        this.hideMasVendImg = hideMasVendImg

        if (pager != null)
            this.pager = pager
    }

    /**
     * Listeners are set up here rather than in onBindViewHolder so each holder gets them once.
     * They do not capture a product; they read holder.adapterPosition at tap time, so a recycled
     * holder always acts on the item it currently shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View = View.inflate (myContext, R.layout.item_product_new, null)
        val holder = MyHolder(view)

        val productView = view.findViewById<LinearLayout>(R.id.productView)
        productView?.setOnClickListener {
            // adapterPosition is NO_POSITION while the row is being removed or the adapter is
            // mid-update; the size check below also guards against the list having shrunk since
            // the row was bound.
            val position: Int = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (dataSource.size > position) {
                    if (listener != null) {
                        val currentProduct: Product = dataSource.get(position)
                        listener!!.productClicked(currentProduct)
                    }
                }
            }
        }

        val menosButton = view.findViewById<Button>(R.id.minusButton)
        menosButton?.setOnClickListener {
            val position: Int = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (dataSource.size > position) {
                    if (listener != null) {
                        val currentProduct: Product = dataSource.get(position)
                        listener!!.minusPressed(currentProduct)
                    }
                }
            }
        }

        val masButton = view.findViewById<Button>(R.id.plusButton)
        masButton?.setOnClickListener {
            val position: Int = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (dataSource.size > position) {
                    if (listener != null) {
                        val currentProduct: Product = dataSource.get(position)
                        listener!!.plusPressed(currentProduct)
                    }
                }
            }
        }

        val agregarButton = view.findViewById<TextView>(R.id.addButton)
        agregarButton?.setOnClickListener {
            val position: Int = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (dataSource.size > position) {
                    if (listener != null) {
                        val currentProduct: Product = dataSource.get(position)
                        listener!!.addProductPressed(currentProduct)
                    }
                }
            }
        }

        val revisadoButton = view.findViewById<TextView>(R.id.revButton)
        revisadoButton?.setOnClickListener {
            val position: Int = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (dataSource.size > position) {
                    if (listener != null) {
                        val currentProduct: Product = dataSource.get(position)
                        listener!!.revProductPressed(currentProduct)
                    }
                }
            }
        }

        // Unlike the other buttons, delete reads the cart count before checking the listener, and
        // passes that count along so the listener knows how many units the cart holds for this
        // article.
        val eliminarBtn = view.findViewById<Button>(R.id.deleteButton)
        eliminarBtn?.setOnClickListener {
            val position: Int = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (dataSource.size > position) {
                    val currentProduct:Product = dataSource.get(position)
                    // Returns 0 when the article is not in CartService.cart.products.
                    val existCart: Int = getCartProductCount(currentProduct)
                    if (listener != null) {
                        listener!!.deletePressed(currentProduct, existCart)
                    }
                }
            }
        }

        val cantidadTV = view.findViewById<EditText>(R.id.quantityTV)
        // Only sets the shared FilterService.scroll flag; no quantity is read or sent on a plain
        // tap.
        cantidadTV?.setOnClickListener {
            FilterService.scroll = true
        }

        // Both DONE and NEXT parse the typed text and call replaceProduct with the new quantity
        // and the cart count before the change. For example, "12" gives 12, while "" or "1.5" fail
        // toIntOrNull and become 0. Only NEXT hides the keyboard here.
        cantidadTV?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val position: Int = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (dataSource.size > position) {
                        val currentProduct: Product = dataSource.get(position)
                        val newQuantity: Int? = view.findViewById<EditText>(R.id.quantityTV)?.text.toString()?.toIntOrNull()
                        var newCantidad = newQuantity ?: 0
                        // Read from the cart at this moment, so it reflects the quantity the edit
                        // is replacing, not the typed value.
                        val existCart: Int = getCartProductCount(currentProduct)
                        if (listener != null) {
                            listener!!.replaceProduct(currentProduct, newCantidad, existCart)
                        }
                    }
                }
            }

            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val position: Int = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (dataSource.size > position) {
                        val currentProduct: Product = dataSource.get(position)
                        val newQuantity: Int? = view.findViewById<EditText>(R.id.quantityTV)?.text.toString()?.toIntOrNull()
                        var newCantidad = newQuantity ?: 0
                        val existCart: Int = getCartProductCount(currentProduct)
                        if (listener != null) {
                            listener!!.replaceProduct(currentProduct, newCantidad, existCart)
                        }
                    }
                }
                // Runs even when the position check fails, so the keyboard is hidden whenever NEXT
                // is pressed.
                hideKeyboard(view)
            }
            // Returning false leaves the IME action unconsumed, so the system's default handling
            // for the action still runs.
            false
        }
        return holder
    }

    /**
     * Positions outside 0 until dataSource.size are ignored. An offer whose type is none of LOTE,
     * VOLUME or PRICING matches no branch, so this call binds no content for that row.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        if (position >= 0) {
            if (position < dataSource.size) {
                val currentProduct: Product = dataSource.get(position)

                // The pager is shown only while the first items are being bound
                if (position <= 16) {
                    // With the limit of 16, binding positions 0 through 16 (17 rows) makes the
                    // pager VISIBLE, and binding position 17 or later makes it GONE. It tracks the
                    // position bound most recently, not the scroll offset.
                    if (pager != null) {
                        pager!!.visibility = View.VISIBLE
                    }
                } else {
                    if (pager != null) {
                        pager!!.visibility = View.GONE
                    }
                }

                // The offer type string chooses the bind method. Each method sets its own price,
                // icon and button layout, and priceOffer relies on offer being non-null.
                if (currentProduct.offer != null) {
                    if (currentProduct.offer!!.type == "LOTE") {
                        loteOffer(holder, position)
                    } else if (currentProduct.offer!!.type == "VOLUME") {
                        volumeOffer(holder, position)
                    } else if (currentProduct.offer!!.type == "PRICING") {
                        priceOffer(holder, position)
                    }
                } else {
                    withoutOffer(holder, position)
                }


                if (dataSource.size > 0) {
                    // With 20 items this fires when position 19 is bound. It fires again each time
                    // that last row is rebound, for example after scrolling away and back.
                    if (position == dataSource.size - 1) {
                        if (listener != null) {
                            listener!!.onBottomReached()
                        }
                    }
                }

                // Runs after the offer-specific bind so it overrides the icon that method just
                // made visible.
                if (this.hideMasVendImg) {
                    holder.mView?.findViewById<ImageView>(R.id.ofertaPrecImg)?.visibility = View.GONE
                    holder.mView?.findViewById<ImageView>(R.id.ofertaVoluImg)?.visibility = View.GONE
                    holder.mView?.findViewById<ImageView>(R.id.ofertaLoteImg)?.visibility = View.GONE
                    holder.mView?.findViewById<ImageView>(R.id.masVendidosImg)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the offer's precioTotal as the main price, and the list price precioMB struck through
     * only when the offer is cheaper. Called only from the PRICING branch, where offer is
     * non-null.
     */
    fun priceOffer(holder: MyHolder, position: Int) {
        val currentProduct: Product = dataSource.get(position)

        val url: String = currentProduct.image
        holder.mView?.findViewById<ImageView>(R.id.productoImg)?.visibility = View.VISIBLE


        if (holder.mView?.findViewById<ImageView>(R.id.productoImg) != null) {
            // An empty image string skips Picasso and sets the placeholder drawable directly.
            // Otherwise Picasso loads the URL and shows the same drawable if loading fails.
            if (currentProduct.image != "") {
                Picasso.with(myContext).load(url).error(R.drawable.caja_farmazon).into(holder.mView!!.findViewById<ImageView>(R.id.productoImg))
            } else {
                holder.mView?.findViewById<ImageView>(R.id.productoImg)?.setImageResource(R.drawable.caja_farmazon)
            }
        }


        holder.mView?.findViewById<ImageView>(R.id.productoImg)?.let {
            if (currentProduct.image != "") {
                Picasso.with(myContext).load(currentProduct.image).error(R.drawable.caja_farmazon).into(holder.mView!!.findViewById<ImageView>(R.id.productoImg))
            } else {
                holder.mView?.findViewById<ImageView>(R.id.productoImg)?.setImageResource(R.drawable.caja_farmazon)
            }
        }

        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.text = currentProduct.descripcion

        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.text = currentProduct.laboratorio

        holder.mView?.findViewById<View>(R.id.existenciaView)?.visibility = View.VISIBLE
        // colorExistencia must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
        // value makes parseColor throw IllegalArgumentException during bind.
        holder.mView?.findViewById<View>(R.id.existenciaView)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(currentProduct.colorExistencia))


        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.visibility = View.VISIBLE
        // The price goes through Constants.priceFormat, so its digits follow that shared format.
        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.text = Constants.priceFormat.format(currentProduct.offer!!.precioTotal) + " MXN"

        val precioMB: Double = currentProduct.precioMB
        // When the offer price is not lower, productPriceOfferTV is hidden so that a recycled
        // view does not keep the old price from an earlier bind.
        if (currentProduct.offer!!.precioTotal < precioMB) {
            holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.visibility = View.VISIBLE
            // The strike-through flag is ORed in so existing paint flags are kept. Every other
            // bind path hides this view, so a leftover flag on a recycled row is not visible.
            holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.paintFlags = holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
            holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)!!.text = "$" + currentProduct.precioMB + " MXN"
        } else {
            holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.visibility = View.GONE
        }

        // All three offer icons are set on every bind path (PRICING, VOLUME, LOTE and no offer),
        // so exactly the icon for the current type, or none, is visible.
        holder.mView?.findViewById<ImageView>(R.id.ofertaPrecImg)?.visibility = View.VISIBLE
        holder.mView?.findViewById<ImageView>(R.id.ofertaVoluImg)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaLoteImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.aproTxt)?.visibility = View.GONE
        holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.GONE

        // In cart: the add layout is swapped for the quantity controls, and the field shows the
        // cart count. Not in cart: the add layout is shown and the field is reset to "0", so a
        // recycled row does not show another product's quantity.
        if (checkHasProduct(currentProduct)) {
            val cartQuantity: Int = getCartProductCount(currentProduct)
            holder.mView?.findViewById<LinearLayout>(R.id.addLayout)?.visibility = View.GONE
            holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.GONE
            holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.VISIBLE
            holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.VISIBLE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.visibility = View.VISIBLE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.setText(cartQuantity.toString())
        } else {
            holder.mView?.findViewById<LinearLayout>(R.id.addLayout)?.visibility = View.VISIBLE
            holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.GONE
            holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.GONE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.setText("0")
        }
    }

    /**
     * Laid out like a product without offer, with the volume icon. The price shown is the list
     * price precioMB; no offer price is read here.
     */
    fun volumeOffer(holder: MyHolder, position: Int) {
        val currentProduct: Product = dataSource.get(position)

        val url: String = currentProduct.image
        holder.mView?.findViewById<ImageView>(R.id.productoImg)?.visibility = View.VISIBLE


        if (holder.mView?.findViewById<ImageView>(R.id.productoImg) != null) {
            if (currentProduct.image != "") {
                Picasso.with(myContext).load(url).error(R.drawable.caja_farmazon).into(holder.mView!!.findViewById<ImageView>(R.id.productoImg))
            } else {
                holder.mView?.findViewById<ImageView>(R.id.productoImg)?.setImageResource(R.drawable.caja_farmazon)
            }
        }

        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.text = currentProduct.descripcion

        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.text = currentProduct.laboratorio

        holder.mView?.findViewById<View>(R.id.existenciaView)?.visibility = View.VISIBLE
        holder.mView?.findViewById<View>(R.id.existenciaView)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(currentProduct.colorExistencia))


        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.text = Constants.priceFormat.format(currentProduct.precioMB) + " MXN"

        holder.mView?.findViewById<ImageView>(R.id.ofertaVoluImg)?.visibility = View.VISIBLE
        holder.mView?.findViewById<ImageView>(R.id.ofertaLoteImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.aproTxt)?.visibility = View.GONE
        holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaPrecImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.visibility = View.GONE

        if (checkHasProduct(currentProduct)) {
            val cartQuantity: Int = getCartProductCount(currentProduct)
            holder.mView?.findViewById<LinearLayout>(R.id.addLayout)?.visibility = View.GONE
            holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.GONE
            holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.VISIBLE
            holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.VISIBLE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.visibility = View.VISIBLE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.setText(cartQuantity.toString())
        } else {
            holder.mView?.findViewById<LinearLayout>(R.id.addLayout)?.visibility = View.VISIBLE
            holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.GONE
            holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.GONE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.setText("0")
        }
    }

    /**
     * A LOTE row never shows a price or the add and quantity controls, whatever the cart holds.
     * Only revLayout is offered, and the quantity text is reset to "0".
     */
    fun loteOffer(holder: MyHolder, position: Int) {
        val currentProduct: Product = dataSource.get(position)

        val url: String = currentProduct.image
        holder.mView?.findViewById<ImageView>(R.id.productoImg)?.visibility = View.VISIBLE


        if (holder.mView?.findViewById<ImageView>(R.id.productoImg) != null) {
            if (currentProduct.image != "") {
                Picasso.with(myContext).load(url).error(R.drawable.caja_farmazon).into(holder.mView!!.findViewById<ImageView>(R.id.productoImg))
            } else {
                holder.mView?.findViewById<ImageView>(R.id.productoImg)?.setImageResource(R.drawable.caja_farmazon)
            }
        }

        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.text = currentProduct.descripcion

        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.text = currentProduct.laboratorio

        holder.mView?.findViewById<View>(R.id.existenciaView)?.visibility = View.VISIBLE
        holder.mView?.findViewById<View>(R.id.existenciaView)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(currentProduct.colorExistencia))


        holder.mView?.findViewById<ImageView>(R.id.ofertaLoteImg)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.aproTxt)?.visibility = View.VISIBLE
        holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.VISIBLE
        holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.GONE
        holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.GONE
        holder.mView?.findViewById<EditText>(R.id.quantityTV)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaVoluImg)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaPrecImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.visibility = View.GONE

        holder.mView?.findViewById<LinearLayout>(R.id.addLayout)?.visibility = View.GONE
        holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.VISIBLE
        holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.GONE
        holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.GONE
        holder.mView?.findViewById<EditText>(R.id.quantityTV)?.setText("0")
    }

    /**
     * Shows the list price precioMB, hides every offer icon and the struck price, then picks the
     * add button or the quantity controls from the cart.
     */
    fun withoutOffer(holder: MyHolder, position: Int) {
        val currentProduct: Product = dataSource.get(position)

        val url: String = currentProduct.image
        holder.mView?.findViewById<ImageView>(R.id.productoImg)?.visibility = View.VISIBLE


        if (holder.mView?.findViewById<ImageView>(R.id.productoImg) != null) {
            if (currentProduct.image != "") {
                Picasso.with(myContext).load(url).error(R.drawable.caja_farmazon).into(holder.mView!!.findViewById<ImageView>(R.id.productoImg))
            } else {
                holder.mView?.findViewById<ImageView>(R.id.productoImg)?.setImageResource(R.drawable.caja_farmazon)
            }
        }

        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.tituloProducto)?.text = currentProduct.descripcion

        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.laboratorioTV)?.text = currentProduct.laboratorio

        holder.mView?.findViewById<View>(R.id.existenciaView)?.visibility = View.VISIBLE
        holder.mView?.findViewById<View>(R.id.existenciaView)?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(currentProduct.colorExistencia))


        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.visibility = View.VISIBLE
        holder.mView?.findViewById<TextView>(R.id.productPriceTV)?.text = Constants.priceFormat.format(currentProduct.precioMB) + " MXN"

        holder.mView?.findViewById<ImageView>(R.id.ofertaLoteImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.aproTxt)?.visibility = View.GONE
        holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaVoluImg)?.visibility = View.GONE
        holder.mView?.findViewById<ImageView>(R.id.ofertaPrecImg)?.visibility = View.GONE
        holder.mView?.findViewById<TextView>(R.id.productPriceOfferTV)?.visibility = View.GONE

        if (checkHasProduct(currentProduct)) {
            val cartQuantity: Int = getCartProductCount(currentProduct)
            holder.mView?.findViewById<LinearLayout>(R.id.addLayout)?.visibility = View.GONE
            holder.mView?.findViewById<LinearLayout>(R.id.revLayout)?.visibility = View.GONE
            holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.VISIBLE
            holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.VISIBLE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.visibility = View.VISIBLE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.setText(cartQuantity.toString())
        } else {
            holder.mView?.findViewById<LinearLayout>(R.id.addLayout)?.visibility = View.VISIBLE
            holder.mView?.findViewById<LinearLayout>(R.id.otherButtons)?.visibility = View.GONE
            holder.mView?.findViewById<CardView>(R.id.cardUni)?.visibility = View.GONE
            holder.mView?.findViewById<EditText>(R.id.quantityTV)?.setText("0")
        }
    }

    /**
     * Implemented by the screen that owns the list. Each callback receives the Product at the
     * tapped row's position at tap time.
     */
    interface ProductsListener {
        fun plusPressed(product: Product)
        fun minusPressed(product: Product)
        fun addProductPressed(product: Product)
        fun revProductPressed(product: Product)
        fun productClicked(product: Product)
        fun onBottomReached()
        /**
         * quantity is the parsed value from the field (0 when unparseable); quantityRemove is the
         * count the cart held for this article before the edit.
         */
        fun replaceProduct(producto: Product, quantity: Int, quantityRemove: Int)
        /**
         * quantity is the cart count for the article at tap time, 0 when it is not in the cart.
         */
        fun deletePressed(producto: Product, quantity: Int)
    }

    /**
     * Scans CartService.cart.products linearly, matching on articulo, and stops at the first
     * match. Cost grows with cart size, and it runs on every bind.
     */
    fun checkHasProduct(product: Product): Boolean {
        var returnBool = false
        for (i in 0 until CartService.cart.products.size) {
            val productCompare = CartService.cart.products.get(i)
            if (productCompare.articulo == product.articulo) {
                returnBool = true
                LogUtility.log("theProduct: ${productCompare.articulo}")
                break
            }
        }
        return returnBool
    }

    /**
     * Matches on articulo like checkHasProduct but does not stop early. If an article appears
     * twice, for example with quantities 2 then 5, the result is 5. An article not in the cart
     * gives 0.
     */
    fun getCartProductCount(product: Product): Int {
        var returnCount = 0
        for (i in 0 until CartService.cart.products.size) {
            val productCompare = CartService.cart.products.get(i)
            if (productCompare.articulo == product.articulo) {
                returnCount = productCompare.quantity
            }
        }
        return returnCount
    }

    /**
     * Keeps only the row's root view. The bind methods look up child views by id on each bind
     * instead of caching them here.
     */
    class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mView: View? = null

        init {
            this.mView = view
        }
    }
}
