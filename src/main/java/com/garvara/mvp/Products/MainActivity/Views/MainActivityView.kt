package com.garvara.mvp.Products.MainActivity.Views

/**
 * MainActivityView: Interfaz que el MainActivityPresenter usa para comunicarse con el MainActivity
 *
 * Agnosticismo: El presenter no sabe si está hablando con un Activity,
 * Fragment, o cualquier otra vista. Solo conoce esta interfaz.
 */
interface MainActivityView {

    // ========== APP VERSION CHECK ==========

    /**
     * Solicitar la verificación de la versión de la app
     */
    fun checkAppVersion()

    /**
     * Mostrar diálogo de actualización de app
     *
     * @param forceUpdate Si es true, forzar update (el diálogo no se puede posponer)
     * @param needsUpdate Si debe mostrar el diálogo
     * @param message Mensaje a mostrar en el diálogo
     */
    fun showUpdateDialog(forceUpdate: Boolean, needsUpdate: Boolean, message: String)

    // ========== RAZONES SOCIALES ==========

    /**
     * Manejar caso cuando usuario NO tiene razón social configurada
     * Mostrar diálogo indicando que debe agregar una
     */
    fun sinRazSoc()

    // ========== PUSHY/PUSH NOTIFICATIONS ==========

    /**
     * Actualizar token de Pushy
     * Re-registrar el device token en Pushy para notificaciones
     */
    fun updateTokenPushy()

    // ========== VIEWS ==========

    /**
     * Configurar las vistas del menú lateral
     */
    fun loadViews()

    /**
     * Configurar los listeners del menú lateral
     */
    fun loadListeners()

    // ========== FRAGMENT MANAGEMENT ==========

    /**
     * Cargar TabsFragment (pantalla principal)
     */
    fun loadProductsFragment()

    // ========== GENERAL ==========

    /**
     * Mostrar error general
     */
    fun showError(message: String)

    /**
     * Finalizar activity
     */
    fun finishActivity()
}
