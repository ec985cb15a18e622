package com.garvara.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.garvara.R

/**
 * List adapter for the names of the products that exceed the available stock.
 */
class ListViewLimitProductsAdapter : BaseAdapter {
    private val inflater: LayoutInflater
    private val products: ArrayList<String>

    private val context: Context

    constructor(context: Context, products: ArrayList<String>) {
        this.context = context
        this.inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.products = products
    }

    override fun getCount(): Int {
        return products.size
    }

    override fun getItem(position: Int): Any {
        return products[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rootView: View = convertView ?: inflater.inflate(R.layout.item_limit_product, parent, false)
        rootView.findViewById<TextView>(R.id.product_txt).text = products[position]
        return rootView
    }
}
