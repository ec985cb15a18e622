/*
 * Login screen actions: remembered-user restore, credential login, password recovery, the remember
 * switch and an app version check.
 */
package com.garvara.mvp.Presenters.Login

interface LoginPresenter {
    fun onViewCreated()
    fun onViewLoaded()
    fun onLoginButtonClicked(email: String,
                             password: String,
                             rememberUser: Boolean)
    fun onRecoverPassButtonClicked()
    fun onRememberSwitchChanged(isChecked: Boolean)

    fun validateSession()
}
