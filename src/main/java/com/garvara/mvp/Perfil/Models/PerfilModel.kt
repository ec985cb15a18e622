/*
 * Supplies the profile screen's user name, email, id and push token.
 */
package com.garvara.mvp.Perfil.Models

import android.app.Activity

interface PerfilModel {
    val userName: String
    val userEmail: String
    val userId: String
    fun getPushyToken(activity: Activity?): String
}
