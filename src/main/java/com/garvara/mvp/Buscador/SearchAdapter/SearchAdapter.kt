/*
 * RecyclerView adapter that lists predictive product search results. Each row shows a product's
 * name, no_sap and barcode, and opens ProductDetailActivity when tapped. Binding checks the
 * position against dataSource before reading it. The click handler reads holder.adapterPosition
 * again at click time, so it follows the list as it is when tapped. Positions out of range are
 * never thrown; they are logged and recorded to Crashlytics as non-fatal
 * IndexOutOfBoundsException.
 */
package com.garvara.mvp.Buscador.SearchAdapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvara.Models.ProductPredictive
import com.garvara.R
import com.garvara.Views.Products.ProductDetailActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SearchAdapter(var myContext: Context?, var dataSource: ArrayList<ProductPredictive> = arrayListOf()) : RecyclerView.Adapter<SearchAdapter.MyHolder>()
{
    //ViewHolder
    class MyHolder(view : View) : RecyclerView.ViewHolder(view)
    {
        var mView : View? = null
        init {
            mView = view
        }
    }
    //Inflate view and return holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAdapter.MyHolder
    {
        // The row is inflated with no parent, so the layout_ attributes on the root of
        // item_predictive are not applied.
        return SearchAdapter.MyHolder(View.inflate(myContext, R.layout.item_predictive, null))
    }


    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: SearchAdapter.MyHolder, position: Int) {

        // Both class names are used only to label the Crashlytics messages below.
        val holderName = holder::class.java.simpleName
        val adapterName = this::class.java.simpleName

        if (position >= 0 && position < this.dataSource.count()) {
            val product = this.dataSource[position]
            holder.mView?.findViewById<TextView>(R.id.txt_product)?.text = product.nombre
            // The separator is appended to no_sap, so a no_sap of "A1" shows as "A1   -   " in
            // front of the barcode.
            holder.mView?.findViewById<TextView>(R.id.txt_no_sap)?.text = product.no_sap + "   -   "
            holder.mView?.findViewById<TextView>(R.id.txt_codigo_barras)?.text = product.codigo_barras

            holder.mView?.findViewById<LinearLayout>(R.id.productSearchBtn)?.setOnClickListener {
                // This shadows the bind-time position. The row's place may have changed since
                // binding, or it may read NO_POSITION while the item is being removed.
                val position = holder.adapterPosition

                // A tap during NO_POSITION is ignored without logging.
                if (position != RecyclerView.NO_POSITION) {
                    if (position >= 0 && position < this.dataSource.count()) {
                        //Valid position
                        val intent = Intent(myContext, ProductDetailActivity::class.java)
                        intent.putExtra("no_sap",  this.dataSource[position].no_sap)
                        // "PREDICTIVO" tells the detail screen which kind of search produced the
                        // product.
                        intent.putExtra("from_offer",  "PREDICTIVO")
                        // If myContext is null, the tap does nothing, because the safe call skips
                        // it.
                        myContext?.startActivity(intent)
                    } else {
                        //Invalid position
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        // getOrNull returns null for an out-of-range index, so the message shows
                        // "no_sap: null" instead of throwing again while logging.
                        crashlytics.log("Adaptador Invalido en posicion de  onClickListener : $holderName en $adapterName: $position, no_sap: ${this.dataSource.getOrNull(position)?.no_sap}")
                        crashlytics.recordException(IndexOutOfBoundsException("Adaptador Invalido en posicion: $position en $holderName en $adapterName, no_sap: ${this.dataSource.getOrNull(position)?.no_sap}"))
                    }
                }
            }


        }
        else {
            //Invalid position
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("Adaptador Invalido en onBindViewHolder of $holderName en $adapterName: $position")
            crashlytics.recordException(IndexOutOfBoundsException("Posicion invalida: $position en $holderName en $adapterName"))
        }
    }
}
