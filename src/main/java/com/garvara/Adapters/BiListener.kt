/*
 * Callbacks that report a Category being checked or unchecked.
 */
package com.garvara.Adapters

import com.garvara.Models.Category

interface BiListener {
    fun selectedCheck(categoria: Category?)
    fun noSelectedCheck(categoria: Category?)
}
