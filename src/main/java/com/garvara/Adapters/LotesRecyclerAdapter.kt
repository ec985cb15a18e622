/*
 * Shows each lote's name in an item_lote row of a RecyclerView and reports taps through listener,
 * which callers set after construction; while it is null, taps do nothing. The click handler is
 * attached once per created holder and looks up the row's position only when tapped.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.Interfaces.LoteListener
import com.garvara.Models.Lote
import com.garvara.R

/**
 * Lists the lotes of a product's offer; a tap reports the lote to the listener.
 */
class LotesRecyclerAdapter(context: Context?, dataSource: ArrayList<Lote>) : RecyclerView.Adapter<LotesRecyclerAdapter.LoteHolder>() {
    var myContext: Context? = null
    var dataSource = ArrayList<Lote>()
    var listener: LoteListener? = null

    class LoteHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mView: View? = null
        init {this.mView = view}
    }

    init {
        this.myContext = context
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoteHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_lote, parent, false)
        val holder = LoteHolder(view)

        view.setOnClickListener{
            // Read at tap time because the holder is rebound to other positions. NO_POSITION means
            // the holder has no current position, and the size check skips taps on positions
            // dataSource no longer has.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && dataSource.size > position)
                listener?.onClickLote(dataSource[position])
        }

        return holder
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: LoteHolder, position: Int) {
        holder.mView?.findViewById<TextView>(R.id.tv_lote)?.text = dataSource[position].lote
    }
}
