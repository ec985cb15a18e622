// Plain stand-in for the Pushy SDK (me.pushy.sdk:pushy), which is not served here. Only the members
// the app calls. No push connection is made: register() hands back a device token made on the device
// and remembered in SharedPreferences. A push arrives as a broadcast with the action
// Pushy.PUSH_ACTION ("pushy.me") and its data as string extras ("title", "message", "image"), which is
// what the app's PushReceiver (registered in the manifest for that action) reads.
package me.pushy.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.security.SecureRandom;

import me.pushy.sdk.model.PushyDeviceCredentials;

public final class Pushy {

    /** The broadcast action a push is delivered with. */
    public static final String PUSH_ACTION = "pushy.me";

    private static final String PREFS = "pushy";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_AUTH = "auth";
    private static final String CHANNEL_ID = "pushy";
    private static final String CHANNEL_NAME = "Push notifications";

    private Pushy() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        new SecureRandom().nextBytes(data);
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    /** Registers the device (once) and hands back its token. */
    public static String register(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_TOKEN, null);
        // Unlike the SDK's register, which calls Pushy's servers and can throw PushyException,
        // this never fails and needs no network; the token is made once and kept in the
        // preferences after that.
        if (token == null) {
            token = randomHex(11);
            prefs.edit().putString(KEY_TOKEN, token).putString(KEY_AUTH, randomHex(32)).apply();
        }
        return token;
    }

    public static boolean isRegistered(Context context) {
        return prefs(context).getString(KEY_TOKEN, null) != null;
    }

    /** The stored credentials; their token is null when the device never registered. */
    public static PushyDeviceCredentials getDeviceCredentials(Context context) {
        SharedPreferences prefs = prefs(context);
        return new PushyDeviceCredentials(prefs.getString(KEY_TOKEN, null), prefs.getString(KEY_AUTH, null));
    }

    // There is no push service to connect to here, so these three have nothing to do.
    public static void listen(Context context) {
    }

    public static void toggleFCM(boolean value, Context context) {
    }

    public static void setHeartbeatInterval(long seconds, Context context) {
    }

    /** On API 26+ makes sure the notification channel exists and puts its id on the builder. */
    public static void setNotificationChannel(NotificationCompat.Builder builder, Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
    }
}
