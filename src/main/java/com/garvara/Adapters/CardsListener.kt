/*
 * Callback for a chosen Card; CardsRecyclerAdapter passes null for its fixed first row.
 */
package com.garvara.Adapters

import com.garvara.Models.Card

interface CardsListener {
    fun selectedCard(card: Card?)
}
