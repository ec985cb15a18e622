package com.garvara.mvp.Views.Login

/**
 * Interface que define los métodos que debe implementar la vista de Login
 */
interface LoginView {
    
    // Estados de la interfaz de usuario
    fun showProgress()
    /**
     * Called after showProgress to close the loading dialog.
     */
    fun hideProgress()
    fun showError(errorMessage: String)
    
    // Navegación
    fun navigateToMain()
    /**
     * For users flagged as Preventista, instead of navigateToMain.
     */
    fun navigateToPreventista()
    
    // Gestión de datos
    fun populateUserData(email: String, password: String)
    /**
     * Whether the stored user chose to be remembered.
     */
    fun isUserRemembered(): Boolean
    fun fillRememberedUser(email: String, password: String)
    
    // Actualizaciones
    fun showUpdateDialog(url: String, message: String, forceUpdate: Boolean)
}
