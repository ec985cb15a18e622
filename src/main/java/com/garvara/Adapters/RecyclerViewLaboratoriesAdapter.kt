/*
 * Shows laboratories as a single-choice list with a radio-style icon per row and reports each tap
 * to a listener. The click handler set in onCreateViewHolder toggles the tapped row, resets the
 * previously selected row through viewSelected and stores the chosen item in selectedLaboratory.
 * onBindViewHolder uses that stored item to restore the icons when rows are recycled.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.Laboratory
import com.garvara.R
import com.garvara.mvp.Products.FiltrarProducto.Views.LaboratoriosListener

import java.util.ArrayList

class RecyclerViewLaboratoriesAdapter(context: Context?, dataSource: ArrayList<Laboratory>) : RecyclerView.Adapter<LabViewHolder>() {
    var myContext: Context? = null
    var listener: LaboratoriosListener? = null
    var dataSource = arrayListOf<Laboratory>()
    /**
     * Row view now showing the selected icon, kept so a tap on another row can reset it.
     */
    var viewSelected: View? = null
    private var selectedLaboratory: Laboratory? = null

    init {
        myContext = context
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabViewHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_round_check, parent, false)
        // Stretches each row to the list width when the inflated view has layout params.
        view.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val holder = LabViewHolder(view)
        view.setOnClickListener {
            val position = holder.adapterPosition
            // Both bounds are checked here, so a position of -1 is ignored.
            if (position >= 0 && dataSource.size  >  position)
            {
                // The previous row is reset only when it is a different view; otherwise the toggle
                // below would read a state already reset.
                viewSelected?.takeIf { it !== view }?.findViewById<ImageView>(R.id.efectivoSelect)?.visibility = View.VISIBLE
                viewSelected?.takeIf { it !== view }?.findViewById<ImageView>(R.id.efectivoSelectRad)?.visibility = View.GONE

                if (view.findViewById<ImageView>(R.id.efectivoSelect).visibility  ==  View.VISIBLE) {
                    view.findViewById<ImageView>(R.id.efectivoSelect).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.efectivoSelectRad).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.efectivoSelect).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.efectivoSelectRad).visibility = View.GONE
                }
                viewSelected = view
                // Tapping the selected row again clears the choice, so selectedLaboratory becomes
                // null and the listener gets false; tapping another row selects it and passes
                // true.
                selectedLaboratory = if (view.findViewById<ImageView>(R.id.efectivoSelectRad).visibility == View.VISIBLE) dataSource[position] else null
                listener?.let {
                    val selectedLab = dataSource[position]
                    val isSelected = view.findViewById<ImageView>(R.id.efectivoSelectRad).visibility == View.VISIBLE
                    it.LaboratorioClicked(selectedLab,isSelected)
                }

            }
        }
        return holder
    }

    override fun getItemCount(): Int { return dataSource.size }

    override fun onBindViewHolder(holder: LabViewHolder, position: Int) {
        val labItem = dataSource[position]
        holder.itemView.rootView.findViewById<TextView>(R.id.tv_filter).text = labItem.descripcion
        // Selection is matched by object identity, so an equal but different Laboratory instance
        // is shown unselected.
        val isSelected = labItem === selectedLaboratory
        holder.itemView.findViewById<ImageView>(R.id.efectivoSelect).visibility = if (isSelected) View.GONE else View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.efectivoSelectRad).visibility = if (isSelected) View.VISIBLE else View.GONE
        // A recycled row can carry the selected item to a new view, so viewSelected follows it
        // here.
        if (isSelected) viewSelected = holder.itemView
    }
}
