/*
 * Extends CardsBasicListener, so implementers handle cardClicked and also onDeactivateCard.
 */
package com.garvara.Interfaces

import com.garvara.Models.Card

interface CardsListener : CardsBasicListener {

    fun onDeactivateCard(card: Card)
}
