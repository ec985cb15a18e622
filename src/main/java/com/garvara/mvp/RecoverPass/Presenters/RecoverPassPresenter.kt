/*
 * Entry point the recovery screen calls when the user submits an email.
 */
package com.garvara.mvp.RecoverPass.Presenters

interface RecoverPassPresenter {
    fun onRecoverButtonClicked(email: String)
}
