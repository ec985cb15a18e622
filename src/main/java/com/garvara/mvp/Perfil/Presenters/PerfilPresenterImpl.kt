/*
 * When the view is created, copies the model's user data into it and turns the push token into a
 * notification label; drawer clicks are passed straight back to the view.
 */
package com.garvara.mvp.Perfil.Presenters

import com.garvara.mvp.Perfil.Models.PerfilModel
import com.garvara.mvp.Perfil.Views.PerfilView

class PerfilPresenterImpl(private val view: PerfilView, private val model: PerfilModel): PerfilPresenter {
    override fun onViewCreated() {
        view.setUserName(model.userName)
        view.setUserEmail(model.userEmail)
        view.setUserId(model.userId)
        // An empty token gives the Desactivas label; any other token gives Activas.
        if (model.getPushyToken(view.getActivityContext()).length == 0) {
            view.setNotificationsStatus("Desactivas")
        } else {
            view.setNotificationsStatus("Activas")
        }
    }

    override fun onLeftNavViewClicked() {
        view.openDrawer()
    }

}
