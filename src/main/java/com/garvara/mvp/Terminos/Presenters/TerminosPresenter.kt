/*
 * Presenter contract for the terms screen, triggered once its view exists.
 */
package com.garvara.mvp.Terminos.Presenters

interface TerminosPresenter {
    fun onViewCreated()
}
