/*
 * Forwards each profile value to the shared User object, re-reading it on every access rather than
 * caching it.
 */
package com.garvara.mvp.Perfil.Models

import android.app.Activity
import com.garvara.Models.User

class PerfilModelImpl: PerfilModel {
    override val userName: String get() = User.nombre
    override val userEmail: String get() = User.email
    override val userId: String get() = User._id

    override fun getPushyToken(activity: Activity?): String {
        return User.getPushytoken(activity)
    }
}
