// Plain stand-in for the Pushy SDK (me.pushy.sdk:pushy), which is not served here: the device
// credentials Pushy.getDeviceCredentials hands back (the app reads `token`).
package me.pushy.sdk.model;

public final class PushyDeviceCredentials {
    public final String token;
    public final String authKey;

    public PushyDeviceCredentials(String token, String authKey) {
        this.token = token;
        this.authKey = authKey;
    }
}
