/*
 * Presenter contract: call initialized once, then loadRazonesSociales for each fetch.
 */
package com.garvara.mvp.MisDirecciones.RazonesSociales.Presenters

interface RazonesSocialesPresenter {
    fun initialized()
    fun loadRazonesSociales()

}
