/*
 * Callbacks that report a ProductPredictive being checked or unchecked.
 */
package com.garvara.Adapters

import com.garvara.Models.ProductPredictive

interface BiProductListener{
    fun selectedProduCheck(product: ProductPredictive?)
    fun noSelectedProduCheck(product: ProductPredictive?)
}
