/*
 * Contract for requesting preventista data from two identifiers.
 */
package com.garvara.mvp.Models.Preventista

interface PreventistaModel {
    fun login(noMb: String, noSap: String, listener: PreventistaModelListener)
}
