package com.garvara.Adapters

import android.content.Context

import com.garvara.R

/**
 * List adapter for the names of the products that exceed the available stock.
 */
class ListViewLimitProductsAdapter(context: Context, products: ArrayList<String>) :
    ListViewTextAdapter<String>(context, products, R.layout.item_limit_product, R.id.product_txt, { it })
