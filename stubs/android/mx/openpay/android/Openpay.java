// Plain stand-in for the Openpay Android SDK (mx.openpay.android:openpay-android), which is not
// served here. Only the members the app calls: the constructor and the device collector's setup.
package mx.openpay.android;

public class Openpay {

    private final DeviceCollectorDefaultImpl deviceCollectorDefaultImpl = new DeviceCollectorDefaultImpl();

    // The credentials and the mode only matter to the real service, which is not reached from here.
    public Openpay(String merchantId, String apiKey, boolean productionMode) {
    }

    public DeviceCollectorDefaultImpl getDeviceCollectorDefaultImpl() {
        return deviceCollectorDefaultImpl;
    }
}
