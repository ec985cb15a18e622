/*
 * Lists the contact actions: a screen-view log and three outside launches.
 */
package com.garvara.mvp.Contacto.Models

interface Contactomodel{
    fun logScreenView()
    fun dialFirstWhatsAppNumber()
    fun openSecondWhatsApp()
    fun sendEmail()
}
