/*
 * Profile screen actions: filling the view once it is created, and opening the drawer.
 */
package com.garvara.mvp.Perfil.Presenters

interface PerfilPresenter {

    fun onViewCreated()
    fun onLeftNavViewClicked()
}
