/*
 * Profile screen callbacks that the presenter drives: text setters, drawer opening, and the
 * activity used for the token lookup.
 */
package com.garvara.mvp.Perfil.Views

import android.app.Activity

interface PerfilView {
    fun getActivityContext(): Activity?
    fun setUserName(name: String)
    fun setUserEmail(email: String)
    fun setUserId(id: String)
    fun setNotificationsStatus(status: String)
    fun openDrawer()
}
