/*
 * Wraps a multiple-permission request launcher for one fixed set of permissions and reports the
 * outcome to a single pending callback. request checks current grants first and answers at once
 * when all are held. Otherwise it stores the callback and launches the system dialog, and
 * onActivityResult reduces the result map to two flags before clearing the callback. Rationale
 * checks tell a plain denial apart from one the system will no longer prompt for, which callers
 * can follow with openAppSettings.
 */
package com.landarix.yxslib.helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

public class PermissionRequester implements ActivityResultCallback<Map<String, Boolean>> {

    public interface PermissionResultCallback {
        void onResult(boolean granted, boolean denied);
    }

    public ComponentActivity activity;
    public final String[] permissions;
    public final ActivityResultLauncher<String[]> launcher;
    public PermissionResultCallback pendingCallback;

    /**
     * Launcher registration must happen before the fragment is started. The activity is read once
     * here and is null if the fragment is not yet attached.
     */
    public PermissionRequester(Fragment fragment, String... permissions) {
        this.activity = fragment.getActivity();
        this.permissions = permissions;
        this.launcher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this);
    }

    public PermissionRequester(ComponentActivity activity, String... permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), activity.getActivityResultRegistry(), this);
    }

    /**
     * Returns true for an empty permission list, since the loop has nothing to reject.
     */
    public boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public boolean isGranted() {
        return allGranted();
    }

    public boolean isPending() {
        return pendingCallback != null;
    }

    public boolean shouldShowRationale() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> grants) {
        // Results that arrive with no waiting callback are dropped.
        if (pendingCallback == null) return;
        // An empty result map reports not granted and not ignored.
        boolean granted = !grants.isEmpty(), ignored = false;
        // Example: {A granted, B denied with rationale} yields granted false and ignored false. If
        // B had no rationale, ignored becomes true and the loop stops.
        for (String permission : grants.keySet()) {
            Boolean isGranted = grants.get(permission);
            if (isGranted != null && isGranted) continue;
            granted = false;
            // denied without rationale: the user will not be asked again
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ignored = true;
                break;
            }
        }
        pendingCallback.onResult(granted, ignored);
        pendingCallback = null;
    }

    /** The same as request, under the name most screens call. */
    public void requestPermission(PermissionResultCallback callback) {
        request(callback);
    }

    public void requestPermissions(PermissionResultCallback callback) {
        request(callback);
    }

    public void request(PermissionResultCallback callback) {
        // While a request is in flight, a new call only replaces the callback. The earlier caller
        // is never answered, and only the latest one receives the result.
        if (pendingCallback != null) {
            pendingCallback = callback;
            return;
        }
        if (allGranted()) {
            // The second flag is false here because no dialog was shown.
            callback.onResult(true, false);
            return;
        }
        pendingCallback = callback;
        launcher.launch(permissions);
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

}
