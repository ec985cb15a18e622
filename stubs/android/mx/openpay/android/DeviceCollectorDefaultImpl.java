// Plain stand-in for the Openpay Android SDK (mx.openpay.android:openpay-android), which is not
// served here: the device collector. setup hands back a new device session id (32 hex characters);
// no device data is collected or sent.
package mx.openpay.android;

import android.app.Activity;

import java.util.UUID;

public class DeviceCollectorDefaultImpl {

    public String setup(Activity activity) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
