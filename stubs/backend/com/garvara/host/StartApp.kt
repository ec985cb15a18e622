/*
 * The start command: starts the app as Android does (the launcher activity of the manifest) under
 * Robolectric, with the backend stand-in, prints what its first screen shows and writes a PNG of it
 * to target/start.png. Run by `mvn -q test -Dtest=StartApp` (README).
 */
package com.garvara.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Host.boot()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        Host.waitFor { true }
        val root = activity.window.decorView
        println("== ${screen.simpleName}")
        Host.texts(activity).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("png", "target/start.png"))
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen written to $png")
    }
}
