/*
 * Checks that the manifest's launcher entry is LoginActivity. It also checks that the started
 * screen shows its username and password fields, remember switch, login button and password
 * recovery button.
 */
package com.garvara

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import com.garvara.Views.Login.LoginActivity
import com.garvara.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun appStartsAtTheLoginScreenWithItsFieldsAndButtons() {
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Pins the launcher to LoginActivity before starting it. The start below takes the class
        // from the intent's component, as Android would.
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        Host.waitFor { true }
        // isShown is true only when the view and all its ancestors are visible and attached. An id
        // missing from the layout makes findViewById return null, so the call throws instead.
        assertTrue(activity.findViewById<EditText>(R.id.usernameET).isShown)
        assertTrue(activity.findViewById<EditText>(R.id.passwordET).isShown)
        assertTrue(activity.findViewById<Switch>(R.id.rememberSwitch).isShown)
        assertTrue(activity.findViewById<Button>(R.id.buttonLogin).isShown)
        assertTrue(activity.findViewById<Button>(R.id.recoverPassButton).isShown)
    }
}
