/*
 * Passes user events from the view to the model. On creation it logs the screen view before asking
 * the view to attach listeners, and each contact tap maps to one model call.
 */
package com.garvara.mvp.Contacto.Presenters

import com.garvara.mvp.Contacto.Models.Contactomodel
import com.garvara.mvp.Contacto.Views.Contactoview

class Contactopresenterimpl(
    private val view: Contactoview,
    private val model: Contactomodel
) : Contactopresenter{

    override fun onViewCreated(){
        model.logScreenView()
        view.initializeListeners()
    }

    override fun onLeftNavClicked(){
    }

    override fun onFirstWhatsAppClicked(){
        model.dialFirstWhatsAppNumber()
    }

    override fun onSecondWhatsAppClicked(){
        model.openSecondWhatsApp()
    }

    override fun onEmailClicked(){
        model.sendEmail()
    }
}
