/*
 * Presenter for the terms screen: when the view reports creation, it asks the model to log a
 * screen view.
 */
package com.garvara.mvp.Terminos.Presenters

import com.garvara.mvp.Terminos.Models.TerminosModel
import com.garvara.mvp.Terminos.Views.TerminosView

class TerminosPresenterImpl(private val view: TerminosView, private val model: TerminosModel) : TerminosPresenter {
    override fun onViewCreated() {
        model.logScreenView()
    }
}
