/*
 * Shared singleton for the current product, its lot and a list of predictive product results.
 */
package com.garvara.Services

import com.garvara.Models.Lote
import com.garvara.Models.Product
import com.garvara.Models.ProductPredictive

import java.util.ArrayList

object ProductService {
    var producto: Product = Product()
    var lote:Lote = Lote()
    var productos:ArrayList<ProductPredictive> = arrayListOf()
}
