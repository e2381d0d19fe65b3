/*
 * Stateless static helpers that keep nothing between calls. A caller checks first and, when the
 * check fails, requests; the answer comes back to the activity's permission-result callback
 * carrying REQUEST_LOCATION as its request code, which tells it apart from other requests.
 */
package device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The device checks the printer list makes before scanning or pairing: location permission and NFC. */
public class DeviceChecker {
    public static final int REQUEST_LOCATION = 0x1001;

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity) {
        // Fine and coarse location are asked for in one request, but hasLocationPermission looks
        // only at fine, so a grant of coarse alone still reads as false there.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    public static boolean isNfcEnabled(Context context) {
        // getDefaultAdapter gives null on a device without NFC, so such a device reports NFC as
        // off instead of throwing.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
