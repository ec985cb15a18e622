/*
 * Covers the session around the main screen under Robolectric: logging in, form errors,
 * remember-me on the next start, the update prompt, password recovery, device registration for
 * push, logging out, and a token the server no longer accepts. Tests type into the login form with
 * fill or go through Flow. They then check the stored session through Screen.prefs and the
 * backend's log and records. A restart is simulated by starting the launcher intent again with
 * Flow.start.
 */
package com.garvara.session

import com.garvara.tap
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.app.AlertDialog
import com.garvara.Flow
import com.garvara.R
import com.garvara.Views.Login.LoginActivity
import com.garvara.Views.Login.RecoverPassActivity
import com.garvara.Views.Preventista.PreventistaActivity
import com.garvara.backend.core
import com.garvara.host.Host
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.garvara.mvp.Perfil.Views.PerfilFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The !! fails the test if the package declares no launcher activity.
     */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * Types both fields and taps login without waiting. Each caller then waits for the outcome,
     * either a snackbar or the next screen.
     */
    private fun fill(login: android.app.Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.usernameET).setText(email)
        login.findViewById<EditText>(R.id.passwordET).setText(password)
        login.findViewById<View>(R.id.buttonLogin).tap()
    }

    @Test
    fun logInTakesAClientToTheMainScreenAndAPreventistaToTheClientChoice() {
        val main = Flow.login("cliente@farmacia.test", "Cliente123")
        assertTrue(main is MainActivity)
        // A successful login stores a non-empty token and the user id u001 in the app's
        // preferences.
        assertTrue(Screen.prefs().getString("token", "")!!.isNotEmpty())
        assertEquals("u001", Screen.prefs().getString("_id", ""))

        // The same login endpoint serves preventistas, but they land on the client choice instead.
        val prev = Flow.login("preventista@garvara.test", "Prev123")
        assertTrue(prev is PreventistaActivity)
        assertTrue(Host.backend.log.contains("POST /v2/user/loginV2"))
    }

    @Test
    fun logInMistakesShowTheScreensMessagesAndStay() {
        val login = Flow.launch()
        // With everything empty, only the email message is checked.
        fill(login, "", "")
        Screen.waitSnackbar(login, "Error: Ingresa tu correo electrónico")
        // A password of spaces counts as missing and gets the password message.
        fill(login, "cliente@farmacia.test", "  ")
        Screen.waitSnackbar(login, "Error: Ingresa tu contraseña")
        // Neither empty-field case reached the server, since no login request is logged.
        assertFalse(Host.backend.log.contains("POST /v2/user/loginV2"))

        fill(login, "cliente@farmacia.test", "Equivocada1")
        // A wrong password reaches the server, and its message is appended to the app's own text.
        Screen.waitSnackbar(login, "Lo sentimos, no se pudo realizar inicio de sesión. Correo o contraseña incorrectos")
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
        // The failed login stores no token.
        assertEquals("", Screen.prefs().getString("token", ""))
    }

    @Test
    fun rememberMeSkipsTheFormOnTheNextStart() {
        Flow.login("cliente@farmacia.test", "Cliente123", remember = true)
        // With remember on, a new start finishes the login screen at once and goes straight to the
        // main screen.
        val again = Flow.start(launcher())
        assertTrue(again.isFinishing)
        assertTrue(Flow.next(again) is MainActivity)
    }

    @Test
    fun aRememberedPreventistaStartsAtTheClientChoiceAndWithoutRememberTheFormStaysEmpty() {
        Flow.login("preventista@garvara.test", "Prev123", remember = true)
        // The remembered session also keeps the role, so a preventista restarts at the client
        // choice.
        assertTrue(Flow.next(Flow.start(launcher())) is PreventistaActivity)

        // Clearing the preferences here drops the preventista's remembered session before the
        // second part. commit writes at once, so the next login sees empty preferences.
        Screen.prefs().edit().clear().commit()
        Flow.login("cliente@farmacia.test", "Cliente123", remember = false)
        val form = Flow.start(launcher())
        Host.waitFor { true }
        // Without remember, the login screen stays, with both fields empty and the switch off.
        assertFalse(form.isFinishing)
        assertEquals("", form.findViewById<EditText>(R.id.usernameET).text.toString())
        assertEquals("", form.findViewById<EditText>(R.id.passwordET).text.toString())
        assertFalse(form.findViewById<Switch>(R.id.rememberSwitch).isChecked)
    }

    @Test
    fun updatePromptOffersLaterOnlyWhenNotForcedAndUpdateOpensTheStore() {
        // A latest version of 2.4.90 is above the 2.4.82 the app reports in its device record (see
        // the push test). So the update is offered, and "Después" can postpone it.
        Host.boot().core.appVersion.getJSONObject("android").put("latestVersion", "2.4.90")
        Flow.start(launcher())
        var dialog = Screen.dialog() as AlertDialog
        assertTrue(Screen.texts(dialog).containsAll(listOf("Actualización", "Hay una nueva versión de la app disponible", "Actualizar", "Después")))

        // When minVersion is also 2.4.90, the installed 2.4.82 is below the minimum, so the update
        // is forced and "Después" disappears.
        Host.boot().core.appVersion.getJSONObject("android").put("minVersion", "2.4.90").put("latestVersion", "2.4.90")
        val login2 = Flow.start(launcher())
        // The latest dialog may still be the first prompt, so the wait lasts until a different
        // dialog is on top.
        dialog = Host.waitFor { (Screen.dialog() as AlertDialog).takeIf { it !== dialog } }
        assertTrue(Screen.texts(dialog).contains("Actualizar"))
        assertFalse(Screen.texts(dialog).contains("Después"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        // Updating opens the store page for the package. The login screen is left open behind it.
        val store = Host.waitFor { shadowOf(login2).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.garvara", store.dataString)
        assertFalse(login2.isFinishing)
    }

    @Test
    fun recoverPasswordAnswersAKnownEmailWithTheAlertAndAnUnknownWithTheError() {
        val login = Flow.launch()
        login.findViewById<Button>(R.id.recoverPassButton).tap()
        val recover = Flow.next(login) as RecoverPassActivity
        recover.findViewById<EditText>(R.id.correoInput).setText("cliente@farmacia.test")
        recover.findViewById<View>(R.id.enviarBtn).tap()
        // Dialogs are polled until one shows the verification text, which appears only after the
        // server has answered.
        val alert = Host.waitFor { Screen.dialog().takeIf { d -> Screen.texts(d).any { it.startsWith("Verifique su correo") } } }
        assertTrue(Screen.texts(alert).contains("Verifique su correo electrónico para continuar con el proceso de restaurar contraseña, por favor"))
        // The backend records each recovery it accepted, and this email is the only one so far.
        assertEquals(listOf("cliente@farmacia.test"), Host.backend.core.recoverRequests)

        recover.findViewById<EditText>(R.id.correoInput).setText("nadie@farmacia.test")
        recover.findViewById<View>(R.id.enviarBtn).tap()
        // An unknown email shows the server's error in a snackbar, and no alert.
        Screen.waitSnackbar(recover, "Lo sentimos, ocurrió un error al recuperar contraseña. No existe una cuenta con el correo nadie@farmacia.test")
        // The size stays 1, so the unknown email was not recorded as a recovery.
        assertEquals(1, Host.backend.core.recoverRequests.size)
    }

    @Test
    fun mainScreenRegistersTheDeviceWithItsPushToken() {
        // the push registration runs on every Android version, 13+ included (MainActivity.tokenPUSHY)
        val main = Flow.login("cliente@farmacia.test", "Cliente123")
        // Waits until the push library has stored its token in its own "pushy" preferences.
        val pushy = Host.waitFor { app.getSharedPreferences("pushy", Context.MODE_PRIVATE).getString("token", null) }
        // The app copies the same token into its session preferences as pushToken.
        assertEquals(pushy, Screen.prefs().getString("pushToken", ""))
        // the device is saved again each time the person comes back to the main screen
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        val saved = try {
            // Looks through u001's stored devices for one with this token. On timeout the error
            // lists the stored devices and the request log.
            Host.waitFor { Host.backend.core.devices["u001"]?.values?.firstOrNull { it.optString("token") == pushy } }
        } catch (e: AssertionError) { throw AssertionError("token $pushy; stored ${Host.backend.core.devices}; ${Host.backend.log}") }
        // The record ties the token to the device's ANDROID_ID, the user, the client app tag "B2B"
        // and the version 2.4.82.
        assertEquals(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID), saved.getString("deviceId"))
        assertEquals("u001", saved.getString("userId"))
        assertEquals("B2B", saved.getString("app"))
        assertEquals("2.4.82", saved.getString("appVersion"))
    }

    @Test
    fun logOutAsksFirstThenClearsTheSessionAndReturnsToLogin() {
        val main = Flow.login("cliente@farmacia.test", "Cliente123") as MainActivity
        Screen.openDrawer(main)
        // The logout button sits in the drawer, so it is searched for in the whole window once the
        // drawer is open.
        val logout = Host.waitFor { Screen.find(main.window.decorView) { it.id == R.id.logoutButton } }
        logout.tap()
        var dialog = Screen.dialog()
        assertTrue(Screen.texts(dialog).contains("¿Deseas cerrar sesión?"))
        // Cancelling closes the dialog and keeps both the activity and the stored token.
        dialog.findViewById<View>(R.id.cancelar_cerrar_btn).tap()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
        assertTrue(Screen.prefs().getString("token", "")!!.isNotEmpty())

        logout.tap()
        // The first dialog object may still be returned as the latest, so the wait lasts until a
        // new one is on top.
        dialog = Host.waitFor { Screen.dialog().takeIf { it !== dialog } }
        dialog.findViewById<View>(R.id.confirmar_cerrar_btn).tap()
        // Confirming finishes the main screen, clears the token and user id, and starts the login
        // screen.
        assertTrue(main.isFinishing)
        assertEquals("", Screen.prefs().getString("token", ""))
        assertEquals("", Screen.prefs().getString("_id", ""))
        assertTrue(Flow.next(main) is LoginActivity)
    }

    @Test
    fun aTokenTheServerNoLongerKnowsReturnsToLoginWithTheSessionCleared() {
        val main = Flow.login("cliente@farmacia.test", "Cliente123") as MainActivity
        Screen.drawer(main, R.id.nav_perfil)
        assertTrue(Screen.section(main) is PerfilFragment)
        // Every server-side session is dropped, so the token the app holds is no longer known to
        // the server.
        Host.backend.sessions.clear()
        // Back from Perfil must end at the login screen with the main screen finishing and the
        // stored token cleared.
        main.onBackPressed()
        val login = Host.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(main.isFinishing)
        assertEquals("", Screen.prefs().getString("token", ""))
    }
}
