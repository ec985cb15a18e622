/*
 * Turns a push broadcast into a system notification, taking title, text and an optional image URL
 * from the intent extras. Tapping the notification opens MainActivity. goAsync keeps the broadcast
 * alive while a background thread downloads the image with Picasso. That thread then lets Pushy
 * assign the notification channel and posts the notification.
 */
package com.garvara

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.garvara.mvp.Products.MainActivity.Views.MainActivity
import com.squareup.picasso.Picasso
import me.pushy.sdk.Pushy

class PushReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        // Without a title extra the app's label is used.
        val notificationTitle = intent.getStringExtra("title") ?: context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        val notificationText = intent.getStringExtra("message") ?: "Test notification"

        val notification = NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setLights(Color.RED, 1000, 1000)
                .setVibrate(longArrayOf(0, 400, 250, 400))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        // FLAG_IMMUTABLE exists from API 23. Request code 0 and an identical intent make every
        // notification share one PendingIntent.
        if (Build.VERSION.SDK_INT >= 23) {
            notification.setContentIntent(PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

        } else {
            notification.setContentIntent(PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

        }
        notification.setSmallIcon(R.drawable.ic_logo_garvara_noti)
        notification.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))


        // Picasso's get() refuses the main thread, where onReceive runs, so the picture loads on a thread of its own
        val pending = goAsync()
        Thread {
            if (intent.getStringExtra("image") != null){
                val imageUrl = intent.getStringExtra("image")
                try {
                    val myBitmap: Bitmap = Picasso.with(context).load(imageUrl).get()

                    // bigLargeIcon(null) hides the large icon in the expanded view, so the picture
                    // appears only once.
                    notification.setLargeIcon(myBitmap).setStyle(NotificationCompat.BigPictureStyle().bigPicture(myBitmap).bigLargeIcon(null))
                } catch (e: Exception) {
                    // the notification is shown without the picture
                }
            }

            Pushy.setNotificationChannel(notification, context)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // Random id from 0 to 99999, e.g. 0.42 gives 42000, so each push normally gets its own
            // notification instead of replacing the last one.
            notificationManager.notify((Math.random() * 100000).toInt(), notification.build());
            // Releases the broadcast held open by goAsync.
            pending.finish()
        }.start()
    }

}
