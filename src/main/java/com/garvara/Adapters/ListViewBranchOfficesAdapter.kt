package com.garvara.Adapters

import android.content.Context

import com.garvara.Models.BranchOffice
import com.garvara.R

/**
 * List adapter for the branch offices by name; the ListView's item click reports the choice.
 */
class ListViewBranchOfficesAdapter(context: Context, sucursales: ArrayList<BranchOffice>) :
    ListViewTextAdapter<BranchOffice>(context, sucursales, R.layout.item_direccion, R.id.direccionIdtxt, { it.nombre })
