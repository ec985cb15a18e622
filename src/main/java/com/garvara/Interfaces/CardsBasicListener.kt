/*
 * Single-method callback that hands its implementer one Card through cardClicked.
 */
package com.garvara.Interfaces

import com.garvara.Models.Card

interface CardsBasicListener {
    fun cardClicked(card: Card)
}
