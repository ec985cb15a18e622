/*
 * Lists the events the contact view reports to its presenter.
 */
package com.garvara.mvp.Contacto.Presenters

interface Contactopresenter{
    fun onViewCreated()
    fun onLeftNavClicked()
    fun onFirstWhatsAppClicked()
    fun onSecondWhatsAppClicked()
    fun onEmailClicked()
}
