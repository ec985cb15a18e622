/*
 * Single-method callback that hands its implementer one Lote through onClickLote.
 */
package com.garvara.Interfaces

import com.garvara.Models.Lote

interface LoteListener {

    fun onClickLote(lote: Lote)
}
