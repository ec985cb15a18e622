/*
 * Model contract: attach the network listener first, then request razones sociales.
 */
package com.garvara.mvp.MisDirecciones.RazonesSociales.Models

interface RazonesSocialesModel {
    fun initNetworkManager()
    fun fetchRazonesSociales()

}
