/*
 * Singleton sharing the shopping list with its piece count and integer total.
 */
package com.garvara.Services

import com.garvara.Models.ShoppingList

object ShoppingListService {
    var pieces:Int = 0
    var total:Int = 0
    var listaCompras: ShoppingList = ShoppingList()
}
