/*
 * Singleton holding price, id, name and quantity of a product being added.
 */
package com.garvara.Services

object AddToCart {

    var precio:Double = 0.0
    var id:String = ""
    var nombre:String = ""
    var cantidad:Int = 1

}
