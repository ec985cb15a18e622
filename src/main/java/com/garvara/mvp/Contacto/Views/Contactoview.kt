/*
 * Lets the presenter ask the view to attach its click listeners.
 */
package com.garvara.mvp.Contacto.Views

interface Contactoview {
    fun initializeListeners()
}
