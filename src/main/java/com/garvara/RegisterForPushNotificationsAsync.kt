/*
 * Registers the device with Pushy off the main thread, stores the token for the user and logs the
 * outcome. doInBackground returns either the token or the caught exception as Any, and
 * onPostExecute tells them apart by type.
 */
package com.garvara

import android.app.Activity
import android.os.AsyncTask
import android.util.Log
import com.garvara.Models.User
import com.garvara.Utilities.LogUtility
import java.net.URL
import me.pushy.sdk.Pushy

class RegisterForPushNotificationsAsync(var activity: Activity) : AsyncTask<Void, Void, Any>() {
    override fun doInBackground(vararg params: Void?): Any {
        try {
            val deviceToken = Pushy.register(activity)
            User.savePushytoken(deviceToken, activity)

            Log.d("Pushy", "Pushy device token: $deviceToken")

            URL("http://203.0.113.10:5555/v2/notifications/send-echo-push$deviceToken").openConnection()

            return deviceToken
        } catch (exc: Exception) {
            // The exception is returned rather than thrown so onPostExecute can report it on the
            // main thread.
            return exc
        }
    }

    override fun onPostExecute(result: Any) {
        val message: String
        if (result is Exception) {
            val exc = result
            exc.message?.let { Log.e("Pushy", it) }
            // This yields the string "null" when the exception carries no message.
            message = exc.message.toString()
        } else {
            message = "Pushy device token: $result\n\n(copy from logcat)"
        }

        LogUtility.log("---- --- -------------- -PUSHY Token: " +message)
    }

}
