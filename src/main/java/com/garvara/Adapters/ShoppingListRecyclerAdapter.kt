/*
 * Shows shopping lists with their name, formatted creation time and product count, plus a check
 * toggle on each row. Tapping a row reports its list through listener.selectedLista. Tapping a
 * check icon adds the list to checkedListas or removes it, and reports the change through
 * selectedCheck or noSelectedCheck. onBindViewHolder rebuilds the check icons from checkedListas,
 * so the check state survives recycling. When hideCheckBtns is true, the check area is hidden on
 * every bound row and the vacio layout is shown instead.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.ShoppingList
import com.garvara.R

class ShoppingListRecyclerAdapter(context: Context, dataSource: ArrayList<ShoppingList>,
                                  var hideCheckBtns:Boolean) : RecyclerView.Adapter<ListaViewHolder>() {

    var myContext: Context? = context

    var dataSource = arrayListOf<ShoppingList>()
    var listener: ListasListener? = null

    /**
     * The set uses ShoppingList equality, so lists that are equal count as a single checked entry.
     */
    private val checkedListas = HashSet<ShoppingList>()

    init {
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListaViewHolder {

        val listaLayoutHolder =
            View.inflate(myContext, R.layout.item_shoppinglist, null)
        listaLayoutHolder?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return ListaViewHolder(listaLayoutHolder).apply {
            // The row listener is attached once per holder, and the position is read at click time
            // and checked against the list before the list is reported.
            listaLayoutHolder.setOnClickListener {
                val currentPosition = adapterPosition
                if(currentPosition != RecyclerView.NO_POSITION && dataSource.size > currentPosition)
                    listener?.selectedLista(dataSource[currentPosition])
            }
        }
    }


    override fun onBindViewHolder(holder: ListaViewHolder, position: Int) {
        val lista = dataSource[position]
        //DATE
        val time = lista.created_at
        // Any created_at string that lacks a 'T', a date with two dashes, or a time with a colon
        // makes dateCreated throw IndexOutOfBoundsException, and the bind fails.
        val fecha = dateCreated(time)

        holder.mView!!.findViewById<TextView>(R.id.nombreTxt)?.text = lista.nombre
        holder.mView!!.findViewById<TextView>(R.id.credencialesTxt)?.text = "Creada: " + fecha
        holder.mView!!.findViewById<TextView>(R.id.cantTxt)?.text = lista.cant.toString() + " productos"

        // Icons come from checkedListas rather than the view's previous state, because the row may
        // have shown another list before.
        val isChecked = checkedListas.contains(lista)
        holder.mView!!.findViewById<ImageView>(R.id.check_no)?.visibility = if (isChecked) android.view.View.GONE else android.view.View.VISIBLE
        holder.mView!!.findViewById<ImageView>(R.id.check_si)?.visibility = if (isChecked) android.view.View.VISIBLE else android.view.View.GONE

        // Both check listeners are attached again on every bind. They switch the icons at once,
        // but they only change the set and call the listener when the position is still valid.
        holder.mView!!.findViewById<ImageView>(R.id.check_no)?.setOnClickListener {
            val currentPosition = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no)?.visibility = android.view.View.GONE
            holder.mView!!.findViewById<ImageView>(R.id.check_si)?.visibility = android.view.View.VISIBLE

            if(currentPosition != RecyclerView.NO_POSITION)
                if(dataSource.size > currentPosition) {
                    checkedListas.add(dataSource[currentPosition])
                    listener?.selectedCheck(
                        dataSource!![currentPosition]
                    )
                }
        }

        holder.mView!!.findViewById<ImageView>(R.id.check_si)?.setOnClickListener {
            val currentPosition = holder.adapterPosition
            holder.mView!!.findViewById<ImageView>(R.id.check_no)?.visibility = android.view.View.VISIBLE
            holder.mView!!.findViewById<ImageView>(R.id.check_si)?.visibility = android.view.View.GONE

            if(currentPosition != RecyclerView.NO_POSITION)
                if(dataSource.size > currentPosition) {
                    checkedListas.remove(dataSource[currentPosition])
                    listener?.noSelectedCheck(
                        dataSource!![currentPosition]
                    )
                }
        }

        // This branch only hides the check area and never shows it again, so it depends on
        // hideCheckBtns staying the same for every row.
        if(hideCheckBtns){
            holder.mView?.findViewById<RelativeLayout>(R.id.checks)?.visibility = android.view.View.GONE
            holder.mView?.findViewById<RelativeLayout>(R.id.vacio)?.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Reorders an ISO-like timestamp: yyyy-MM-ddTHH:mm:ss becomes dd-MM-yyyy, HH:mm hrs. The
     * seconds and anything after them are dropped.
     */
    fun dateCreated(date: String): String {
        val parts = date.split('T')
        val dateParts = parts[0].split("-")
        val fecha = dateParts[2]+"-"+dateParts[1]+"-"+dateParts[0]+", "
        val time = parts[1].split(":")
        return fecha + time[0]+":"+time[1]+" hrs."
    }

    override fun getItemCount(): Int {
        return dataSource!!.size
    }
}
