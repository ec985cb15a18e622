/*
 * Shows candidate words in a RecyclerView and passes a tapped word to listener. The item equal to
 * FilterService.word gets a gray background and white text. onCreateViewHolder attaches the click
 * handler once per holder. The handler reads the holder's adapter position at tap time, so it
 * matches the word currently bound. listener may be null, and then taps do nothing.
 */
package com.garvara.Adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garvara.R
import com.garvara.Services.FilterService

class CandidatesAdapter(context: Context?, dataSource: ArrayList<String>) : RecyclerView.Adapter<CandidatesAdapter.CandidatesHolder>() {
    var myContext: Context? = null
    /**
     * The constructor argument replaces this initial empty list, so the adapter shares the
     * caller's list.
     */
    var dataSource = ArrayList<String>()
    var listener: CandidatesListener? = null



    class CandidatesHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mView: View? = null
        init {this.mView = view}
    }

    init {
        this.myContext = context
        this.dataSource = dataSource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CandidatesHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_candidates, parent, false)
        val holder = CandidatesHolder(view)

        // One listener is set per created view, not per bind, so it must look up the position when
        // the tap happens.
        view.setOnClickListener{
            val position = holder.adapterPosition
            // Guards against a position past the end after the list shrinks, and against
            // NO_POSITION (-1).
            if (position != RecyclerView.NO_POSITION && dataSource.size > position)
                listener?.selectedCandidate(dataSource[position])
        }

        return holder
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: CandidatesHolder, position: Int) {
        // RecyclerView passes a position in 0 until getItemCount, so this index is in range.
        val wordCandidates = dataSource[position]

        holder.mView?.findViewById<TextView>(R.id.txt_candidates)?.text = wordCandidates

        // The comparison is exact string equality, so a word that differs only in case is not
        // highlighted.
        if(wordCandidates == FilterService.word) {
            holder.mView?.findViewById<LinearLayout>(R.id.fondoItem)?.setBackgroundColor(Color.GRAY)
            holder.mView?.findViewById<TextView>(R.id.txt_candidates)?.setTextColor(Color.WHITE)
        }
    }


}
