/*
 * Shows categories as rows with two check images, one for unselected and one for selected, and
 * sends each toggle to an optional BiListener. When a row is bound, its checked state depends on
 * whether CategoryService.categorias holds a category with the same name. A tap swaps the two
 * images in that row at once and then notifies the listener. The state is worked out again on
 * every bind, so a recycled or rebound row follows the service list, not the last tap it received.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Category
import com.garvara.R
import com.garvara.Services.CategoryService

import java.util.ArrayList

class RecyclerViewBIAdapter(context: Context, dataSource: ArrayList<Category>) : RecyclerView.Adapter<BIViewHolder>() {

    var myContext: Context? = context
    var dataSource: ArrayList<Category> = dataSource
    var listener: BiListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BIViewHolder {
        // No parent is passed, so the root view gets no layout params from the XML. The ?. skips
        // the width assignment whenever layoutParams is null.
        val view = View.inflate(myContext, R.layout.item_categoria_check, null)
        view.layoutParams?.width = RecyclerView.LayoutParams.WRAP_CONTENT
        return BIViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.dataSource.size
    }

    override fun onBindViewHolder(holder: BIViewHolder, position: Int) {
        val category = dataSource[position]
        holder.mView!!.findViewById<TextView>(R.id.nombreCategoriaTxt)?.text = category.name.toString()
        holder.mView!!.findViewById<ImageView>(R.id.check_no_cate)?.setOnClickListener {
            // The position is read when the tap happens rather than captured from the bind
            // argument, because items may have moved since the row was bound.
            var position = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no_cate)?.visibility = View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_si_cate)?.visibility = View.VISIBLE
            if(position != RecyclerView.NO_POSITION){
                if (dataSource.size > position) {
                    listener?.selectedCheck(dataSource[position])
                }
            }
        }

        holder.mView!!.findViewById<ImageView>(R.id.check_si_cate)?.setOnClickListener {
            var position = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no_cate)?.visibility = View.VISIBLE
            holder.mView!!.findViewById<ImageView>(R.id.check_si_cate)?.visibility = View.GONE
            if(position != RecyclerView.NO_POSITION){
                if (dataSource.size > position) {
                    listener?.noSelectedCheck(dataSource[position])
                }
            }
        }

        // This comes after the listeners are set, and it sets both images, so a reused row never
        // keeps the visibility left over from the item it showed before.
        if(checkHasCate(category)) {
            holder.mView!!.findViewById<ImageView>(R.id.check_no_cate)?.visibility = View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_si_cate)?.visibility = View.VISIBLE
        } else {
            holder.mView!!.findViewById<ImageView>(R.id.check_si_cate)?.visibility = View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_no_cate)?.visibility = View.VISIBLE
        }
    }

    /**
     * Matching is by name. A category with the same name as any entry in
     * CategoryService.categorias counts as checked, even if it is a different object. An empty
     * service list leaves every row unchecked.
     */
    fun checkHasCate(cate: Category) : Boolean {
        val has = CategoryService.categorias.firstOrNull { it.name == cate.name }
        return has != null
    }

}
