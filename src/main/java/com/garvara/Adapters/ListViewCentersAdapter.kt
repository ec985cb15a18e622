package com.garvara.Adapters

import android.content.Context

import com.garvara.Models.Centro
import com.garvara.R

/**
 * List adapter for the centers by name; the ListView's item click reports the choice.
 */
class ListViewCentersAdapter(context: Context, centros: ArrayList<Centro>) :
    ListViewTextAdapter<Centro>(context, centros, R.layout.item_centro, R.id.centroId_txt, { it.nombre })
