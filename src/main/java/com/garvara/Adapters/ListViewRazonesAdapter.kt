package com.garvara.Adapters

import android.content.Context

import com.garvara.Models.RazonSocial
import com.garvara.R

/**
 * List adapter for the razones sociales by name; the ListView's item click reports the choice.
 */
class ListViewRazonesAdapter(context: Context, razones: ArrayList<RazonSocial>) :
    ListViewTextAdapter<RazonSocial>(context, razones, R.layout.item_razon_social, R.id.razonIdtxt, { it.nombre })
