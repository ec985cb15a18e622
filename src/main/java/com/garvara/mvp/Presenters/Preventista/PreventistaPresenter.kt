/*
 * Declares the single login action that a view forwards to its presenter.
 */
package com.garvara.mvp.Presenters.Preventista

interface PreventistaPresenter {
    fun loginPressed(noMb: String, noSap: String)
}
