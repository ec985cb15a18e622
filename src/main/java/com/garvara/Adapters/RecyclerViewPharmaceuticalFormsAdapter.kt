/*
 * Shows pharmaceutical forms as rows with a round check, where only one row can be selected at a
 * time. Tapping a row toggles its own icons, clears the icons of the row tapped before it, and
 * reports the form and its new state to the listener. The selection lives in two fields:
 * viewSelected, the last tapped row view, and selectedForm, the form whose efectivoSelectRad icon
 * is showing, or null. onBindViewHolder restores the icons from selectedForm, so rows that are
 * recycled while scrolling show the right state.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Models.PharmacuticalForm
import com.garvara.R
import com.garvara.mvp.Products.FiltrarProducto.Views.PharmaceuticalFormsListener

class RecyclerViewPharmaceuticalFormsAdapter(
    context: Context?,
    dataSource: ArrayList<PharmacuticalForm>
) : RecyclerView.Adapter<PharmaceuticalFormViewHolder>() {

    var myContext: Context? = context

    var listener: PharmaceuticalFormsListener? = null

    /**
     * The init block swaps this empty list for the caller's ArrayList, so the adapter keeps a
     * reference to the caller's list rather than a copy.
     */
    var dataSource = arrayListOf<PharmacuticalForm>()
    init {
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmaceuticalFormViewHolder {
        val pharmaceuticalForms = LayoutInflater.from(myContext).inflate(R.layout.item_round_check, parent, false)
        // The view was inflated against the parent, so it has layout params here, and its width is
        // forced to fill the parent.
        pharmaceuticalForms.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        return PharmaceuticalFormViewHolder(pharmaceuticalForms).apply {
            // The click listener is attached once per holder, and it reads adapterPosition when
            // the click happens, so it reports the item bound at that moment.
            pharmaceuticalForms.setOnClickListener {
                val currentPosition = adapterPosition
                // Guards a stale position beyond the list and a NO_POSITION of -1.
                if (currentPosition != RecyclerView.NO_POSITION && dataSource.size > currentPosition) {
                    // The previous row is reset to unselected only when it is a different view.
                    // For the same view the reset is skipped, which lets the toggle below switch
                    // it off.
                    viewSelected?.takeIf { it != pharmaceuticalForms }?.findViewById<ImageView>(R.id.efectivoSelect)?.visibility = android.view.View.VISIBLE
                    viewSelected?.takeIf { it != pharmaceuticalForms }?.findViewById<ImageView>(R.id.efectivoSelectRad)?.visibility = android.view.View.GONE

                    // Example: row A is selected and B is tapped, so A is reset and B turns
                    // selected, and the listener gets (B, true). Tapping B again skips the reset,
                    // B turns unselected, selectedForm becomes null and the listener gets (B,
                    // false).
                    if(pharmaceuticalForms.findViewById<ImageView>(R.id.efectivoSelect).visibility == android.view.View.VISIBLE) {
                        pharmaceuticalForms.findViewById<ImageView>(R.id.efectivoSelect).visibility = android.view.View.GONE
                        pharmaceuticalForms.findViewById<ImageView>(R.id.efectivoSelectRad).visibility = android.view.View.VISIBLE
                    } else {
                        pharmaceuticalForms.findViewById<ImageView>(R.id.efectivoSelect).visibility = android.view.View.VISIBLE
                        pharmaceuticalForms.findViewById<ImageView>(R.id.efectivoSelectRad).visibility = android.view.View.GONE
                    }

                    // viewSelected is set even when the row was just deselected.
                    viewSelected = pharmaceuticalForms
                    selectedForm = if (pharmaceuticalForms.findViewById<ImageView>(R.id.efectivoSelectRad).visibility == android.view.View.VISIBLE) dataSource[currentPosition] else null

                    listener?.PharmacauticalFormClicked(dataSource[currentPosition], pharmaceuticalForms.findViewById<ImageView>(R.id.efectivoSelectRad).visibility == android.view.View.VISIBLE)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource!!.size
    }

    var viewSelected:View? = null
    /**
     * onBindViewHolder compares this by identity (===), not with equals.
     */
    private var selectedForm: PharmacuticalForm? = null

    override fun onBindViewHolder(holder: PharmaceuticalFormViewHolder, position: Int) {
        with(holder) {
            dataSource!![position]!!.let { pharmaceuticalForms ->
                itemView.rootView.run {
                    findViewById<TextView>(R.id.tv_filter)!!.text = pharmaceuticalForms.name
                }
                // efectivoSelectRad showing means selected and efectivoSelect showing means
                // unselected. Each bind sets both icons, so a recycled row never keeps the
                // previous item's state.
                val isSelected = pharmaceuticalForms === selectedForm
                itemView.findViewById<ImageView>(R.id.efectivoSelect).visibility = if (isSelected) android.view.View.GONE else android.view.View.VISIBLE
                itemView.findViewById<ImageView>(R.id.efectivoSelectRad).visibility = if (isSelected) android.view.View.VISIBLE else android.view.View.GONE
                if (isSelected) viewSelected = itemView
            }
        }
    }
}
