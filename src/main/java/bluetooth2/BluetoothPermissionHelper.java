/*
 * Drives a chained check that Bluetooth can be used: runtime permissions first, then the location
 * service where the platform needs it, then the adapter itself. checkBluetooth stores the success
 * and refusal callbacks and calls ensureBluetoothEnabled, which stops at the first unmet gate and
 * opens the matching prompt. Each prompt's result handler calls ensureBluetoothEnabled again on
 * success or runs onRefuse, so the chain resumes until every gate passes and onEnabled runs. Both
 * launchers are set up in the constructors, since AndroidX requires result registration before the
 * owner is started.
 */
package bluetooth2;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.activity.result.contract.ActivityResultContract;
import app.dialog5.LocationServiceDialog;
import app.kit.BluetoothLocationPermissions;

import analytics2.Analytics;

import com.landarix.basicres.hepler.ThemePermissionHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * 蓝牙权限、开关与定位开关的统一入口，自动衔接权限申请和系统打开蓝牙流程
 */
public class BluetoothPermissionHelper {

    /**
     * Used for every permission and service check; the fragment constructor takes it from
     * requireContext, so the fragment must already be attached.
     */
    public final Context context;

    public final ThemePermissionHelper permissionHelper;

    public ActivityResultLauncher<Void> enableLauncher;
    public LocationServiceDialog settingsLauncher;

    /**
     * Overwritten by each checkBluetooth call, so a pending prompt that returns later runs only
     * the latest caller's callbacks; a null callback is skipped.
     */
    public Runnable onEnabled;
    public Runnable onRefuse;

    public BluetoothPermissionHelper(FragmentActivity activity) {
        this.context = activity;
        this.permissionHelper = new ThemePermissionHelper(activity, true, ThemePermissionHelper.Type.BLUETOOTH);
        initEnableLauncher(activity);
        initSettingsLauncher(activity.getSupportFragmentManager());
    }

    public BluetoothPermissionHelper(Fragment fragment) {
        this.context = fragment.requireContext();
        this.permissionHelper = new ThemePermissionHelper(fragment, true, ThemePermissionHelper.Type.BLUETOOTH);
        initEnableLauncher(fragment);
        initSettingsLauncher(fragment.getChildFragmentManager());
    }

    /**
     * Applies the same three gates as ensureBluetoothEnabled, but opens no prompt, so callers can
     * test readiness without starting the flow.
     */
    public boolean isBluetoothReady() {
        return BluetoothLocationPermissions.hasRequiredPermissions(context)
                && (!BluetoothLocationPermissions.needsLocationPermission() || BluetoothLocationPermissions.isLocationEnabled(context))
                && BluetoothLocationPermissions.isBluetoothEnabled();
    }

    public void checkBluetooth(Runnable onEnabled, Runnable onRefuse) {
        this.onEnabled = onEnabled;
        this.onRefuse = onRefuse;
        ensureBluetoothEnabled();
    }

    public final void initEnableLauncher(ActivityResultCaller caller) {
        enableLauncher = caller.registerForActivityResult(new BluetoothEnableContract(), this::onEnableResult);
    }

    public final void initSettingsLauncher(FragmentManager fragmentManager) {
        settingsLauncher = LocationServiceDialog.newInstance(fragmentManager, this::onSettingsResult);
    }

    public final void ensureBluetoothEnabled() {
        if (!BluetoothLocationPermissions.hasRequiredPermissions(context)) {
            requestPermissions();
            return;
        }

        if (BluetoothLocationPermissions.needsLocationPermission()
                && !BluetoothLocationPermissions.isLocationEnabled(context)) {
            // Location service is off: the dialog is shown at most once, and its answer comes back
            // through onSettingsResult to continue the chain.
            settingsLauncher.showIfNotShown();
            Analytics.reportEvent("ac_BTservice");
            return;
        }

        if (!BluetoothLocationPermissions.isBluetoothEnabled()) {
            // Asks the system to turn the adapter on; the reply arrives in onEnableResult.
            enableLauncher.launch(null);
            Analytics.reportEvent("ac_BTservice");
            return;
        }

        if (onEnabled != null) {
            onEnabled.run();
        }
    }

    public final void onSettingsResult(boolean isOpen) {
        if (isOpen) {
            ensureBluetoothEnabled();
        } else if (onRefuse != null) {
            onRefuse.run();
        }
    }

    public final void onEnableResult(boolean isOpen) {
        if (isOpen) {
            ensureBluetoothEnabled();
        } else if (onRefuse != null) {
            onRefuse.run();
        }
    }

    public final void requestPermissions() {
        // Read before the request, since the answer can change once the system dialog has been
        // shown, and the callback needs the earlier value.
        boolean shouldShowRationale = permissionHelper.shouldShowRationale();
        permissionHelper.request((isGranted, isPermanentlyDenied) -> {
            if (isGranted) {
                ensureBluetoothEnabled();
            } else if (onRefuse != null) {
                onRefuse.run();
            }

            // 记录是否开启位置权限、蓝牙权限
            if (!isPermanentlyDenied || shouldShowRationale) {// 永久拒绝 且 之前不弹权限申请框 的情况下事件为空
                HashMap<String, String> params = new HashMap<>();
                // Before Android 12 the scan permission asked for is location, and from S on it is
                // the Bluetooth permission, so the event name and key follow the SDK level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    params.put("AuthorizationLocation", isGranted ? "agree" : "disagree");
                    Analytics.reportEventWithParams("ac_LocationAuthority", params);
                } else {
                    params.put("AuthorizationBT", isGranted ? "agree" : "disagree");
                    Analytics.reportEventWithParams("ac_BTAuthority", params);
                }
            }
        });
    }

    /**
     * Turns the system enable-Bluetooth request into a Boolean: true only for RESULT_OK, so a
     * dismissed dialog is handled as a refusal.
     */
    public static class BluetoothEnableContract extends ActivityResultContract<Void, Boolean> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }
    }
}
