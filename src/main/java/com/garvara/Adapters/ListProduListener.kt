package com.garvara.Adapters

import com.garvara.Models.Product

/**
 * Callbacks from ProductsListAdapter for row taps and checking or unchecking a product.
 */
interface ListProduListener {
    fun selectedProd(product: Product)
    /**
     * selectedCheck and noSelectedCheck report the two directions of a product's checkbox.
     */
    fun selectedCheck(product: Product)
    fun noSelectedCheck(product: Product)
}
