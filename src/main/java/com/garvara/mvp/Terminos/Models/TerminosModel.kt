/*
 * Contract for the terms screen's model, which only records analytics.
 */
package com.garvara.mvp.Terminos.Models

interface TerminosModel {
    fun logScreenView()
}
