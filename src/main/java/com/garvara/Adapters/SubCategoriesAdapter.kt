/*
 * Shows categories as rows, each with an image and a name. Each image is fetched from the item's
 * imageSub URL by a Coil loader that can decode SVG. The loadUrl extension is defined inside the
 * adapter and is used only by onBindViewHolder.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.garvara.Models.Category
import com.garvara.R

class SubCategoriesAdapter(private val context: Context, private val dataSource: ArrayList<Category>) :
    RecyclerView.Adapter<SubCategoriesAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_categoria, parent, false)
            )
    }

    override fun getItemCount() = dataSource.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageSub = dataSource[position].imageSub

        holder.itemView.findViewById<ImageView>(R.id.imgCategoria)?.loadUrl(imageSub)

        holder.itemView.findViewById<TextView>(R.id.txtCategoria)?.text = dataSource[position].name
    }

    /**
     * Builds a new ImageLoader with an SVG decoder on every call, so each bind creates its own
     * loader. The request fades in over 500 ms, sets no placeholder or error image, and draws into
     * this view.
     */
    fun ImageView.loadUrl(url: String) {
        val imageLoader = ImageLoader.Builder(this.context)
            .componentRegistry {
                add(SvgDecoder(this@loadUrl.context))
            }
            .build()

        val request = ImageRequest.Builder(this.context)
            .crossfade(true)
            .crossfade(500)
            .placeholder(null)
            .error(null)
            .data(url)
            .target(this)

        imageLoader.enqueue(request.build())
    }

    /**
     * The holder is empty, and onBindViewHolder looks up its views through itemView each time.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
