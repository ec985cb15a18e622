/*
 * Feeds a ListView with the main category list: getView reuses the row the ListView hands back or
 * inflates an item_categoria row, sets the category name and queues an image load into the row's
 * ImageView. One ImageLoader is built in the constructor with an SVG decoder added, and every
 * row's request goes through it. Item ids are plain positions.
 */
package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.garvara.Models.Category
import com.garvara.R

/**
 * List adapter for the main categories: each row shows the category's image and name.
 */
class ListViewCategories : BaseAdapter {
    private val inflater: LayoutInflater
    private val categories: ArrayList<Category>
    private val imageLoader: ImageLoader

    private val context: Context

    constructor(context: Context, categories: ArrayList<Category>) {
        this.context = context
        this.inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.categories = categories
        // Built once per adapter, not per row, so all image requests share this loader and its SVG
        // decoder.
        this.imageLoader = ImageLoader.Builder(context).componentRegistry { add(SvgDecoder(context)) }.build()
    }

    override fun getCount(): Int {
        return categories.size
    }

    override fun getItem(position: Int): Any {
        return categories[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View = convertView ?: inflater.inflate(R.layout.item_categoria, parent, false)
        rootView.findViewById<TextView>(R.id.txtCategoria).text = categories[position].name
        // The request is only enqueued, not awaited, so getView returns before the picture
        // arrives.
        imageLoader.enqueue(ImageRequest.Builder(context).data(categories[position].imageCat)
            .target(rootView.findViewById<ImageView>(R.id.imgCategoria)).build())
        return rootView
    }
}
