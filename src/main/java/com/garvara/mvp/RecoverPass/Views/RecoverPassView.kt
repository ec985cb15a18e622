/*
 * Display operations the recovery presenter drives: progress, messages, alerts and input reset.
 */
package com.garvara.mvp.RecoverPass.Views

interface RecoverPassView {
    fun showProgress()
    fun hideProgress()
    fun showError(message: String)
    fun showInfos(message: String)
    fun showAlerts(message: String)
    fun clearInputFields()
}
