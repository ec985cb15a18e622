/*
 * Contract for asking the backend to start a password recovery.
 */
package com.garvara.mvp.RecoverPass.Models

interface RecoverPassModel {
    fun recoverPassword(email: String, listener: RecoverPassModelListener)
}
