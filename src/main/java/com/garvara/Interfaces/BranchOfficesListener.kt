/*
 * Single-method callback that hands its implementer one BranchOffice through sucursalClicked.
 */
package com.garvara.Interfaces

import com.garvara.Models.BranchOffice

interface BranchOfficesListener {

    fun sucursalClicked(sucursal: BranchOffice)
}
