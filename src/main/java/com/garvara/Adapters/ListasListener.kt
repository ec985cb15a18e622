package com.garvara.Adapters

import com.garvara.Models.ShoppingList

/**
 * Callbacks from ShoppingListRecyclerAdapter for list taps and checking or unchecking a list.
 */
interface ListasListener {
    /**
     * All three take a nullable list, so implementers must handle null.
     */
    fun selectedLista(lista: ShoppingList?)
    fun selectedCheck(lista: ShoppingList?)
    fun noSelectedCheck(lista: ShoppingList?)
}
