package app.kit;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Checks Bluetooth / Location permissions and state
 *
 * Permission requirements by API level:
 * - API ≤28 (Android 9 and below): ACCESS_COARSE_LOCATION
 * - API 29-30 (Android 10-11): ACCESS_FINE_LOCATION
 * - API 31+ (Android 12+): BLUETOOTH_SCAN + BLUETOOTH_CONNECT
 */
public class BluetoothLocationPermissions {

    /**
     * Check if device brand is Huawei or Honor
     */
    public static boolean isHuaweiDevice() {
        String brand = Build.BRAND;
        // Only the first name is compared case-insensitively. The other two are case-sensitive
        // substring matches, so "Honor" does not match.
        return brand.equalsIgnoreCase("HUAWEI") ||
               brand.contains("OCE") ||
               brand.contains("honor");
    }

    /**
     * Get required permissions based on Android version
     */
    public static String[] getRequiredPermissions() {
        // P is API 28 and S is API 31. So API 29-30 get FINE location, 31 and up get the BLE pair,
        // and 28 and below get COARSE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ - Use new BLE permissions
                return new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                };
            } else {
                // Android 10-11 - Use FINE location
                return new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
                };
            }
        } else {
            // Android 9 and below - Use COARSE location
            return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }
    }

    /**
     * Check if we need to request location permission
     * Returns true for API 28-30, and always for Huawei / Honor brands
     */
    public static boolean needsLocationPermission() {
        // The range is API 28 to 30 inclusive. On any other level the answer depends only on the
        // brand check.
        if (28 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return isHuaweiDevice();
    }

    /**
     * Check if all required permissions are granted
     */
    public static boolean hasRequiredPermissions(Context context) {
        String[] permissions = getRequiredPermissions();
        // The first permission not granted returns false, so every entry must be granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if Bluetooth is enabled
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, which counts as disabled.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Check if Location Service (GPS or network provider) is enabled
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)
            context.getSystemService(Context.LOCATION_SERVICE);

        // Either provider being on is enough to count as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
               locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
