package com.garvara.mvp.Views.Preventista

/**
 * Interface que define los métodos que debe implementar la vista de Preventista
 */
interface PreventistaView {
    
    // Estados de la interfaz de usuario
    fun showProgress()
    fun hideProgress()
    /**
     * The view adds its own "Error" prefix.
     */
    fun showError(message: String)
    
    // Navegación
    fun navigateToInfoSurtido(data: String)
}
