/*
 * Wraps the base permission requester with per-type screens and messages. It maps a Type to the
 * runtime permissions to ask for and shows a rationale popup at the top of the window while the
 * system request runs. On denial it either opens the Bluetooth guide screen (BLUETOOTH) or shows a
 * dialog that offers the app's settings page. The constructors register both activity-result
 * launchers and build the popup and dialog, so the helper must be created before the host is
 * STARTED, as registerForActivityResult requires. resultCallback holds the caller's callback from
 * request until it is reported; with deferResult set, a denial is reported only after the user
 * returns from settings or the guide, or declines the dialog.
 */
package com.landarix.basicres.hepler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.core.AppContext;
import app.dialog4.MessageDialog;
import app.base2.MessageResources;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.databinding.RationalePopupWindowBinding;
import com.landarix.basicres.view.activity.BluetoothGuideActivity;
import com.landarix.yxslib.helper.PermissionRequester;
import com.landarix.yxslib.util.SystemBarUtils;

public class ThemePermissionHelper extends PermissionRequester {

    /**
     * Every type has a rationale text in setupPopup. Only LOCATION, STORAGE, CAMERA and MICROPHONE
     * get a rejected dialog, and BLUETOOTH gets the guide screen instead.
     */
    public enum Type {BLUETOOTH, LOCATION, STORAGE, CAMERA, NOTIFICATIONS, MICROPHONE}

    /**
     * Milliseconds, as postDelayed takes them, between starting the request and showing the
     * rationale popup.
     */
    public static final int POPUP_SHOW_DELAY = 200;
    /**
     * Used as both the x and y offset of the popup from the top of the window; computed once, when
     * the class loads, from dpToPx(19f).
     */
    public static final int POPUP_MARGIN = SystemBarUtils.dpToPx(19f);

    public final Type permissionType;
    /**
     * When true, a denial is held instead of reported at once, until the guide screen, the
     * settings page or the dialog's other button settles it.
     */
    public final boolean deferResult;

    /**
     * Window owner for the popup and fragment manager owner for the dialog; the Fragment
     * constructors take fragment.getActivity(), so the fragment must already be attached.
     */
    public final FragmentActivity host;

    /**
     * Non-null while a result is still owed to the caller, which also keeps isPending true.
     */
    public PermissionRequester.PermissionResultCallback resultCallback;
    /**
     * Copied from the last denial so that a deferred report can still pass it on.
     */
    public boolean permanentlyDenied;
    /**
     * Set when the popup is scheduled and cleared when the result arrives, so a delayed show that
     * fires after the result does nothing.
     */
    public boolean popupShowing;

    public PopupWindow rationalePopup;
    /**
     * Left null for BLUETOOTH and NOTIFICATIONS, which have no rejected dialog.
     */
    public MessageDialog rejectedDialog;

    /**
     * Both launchers deliver to onSettingsReturned, so returning from either screen re-checks the
     * grant.
     */
    public ActivityResultLauncher<Void> bluetoothLauncher;
    public ActivityResultLauncher<Void> settingsLauncher;

    public ThemePermissionHelper(FragmentActivity activity,
                                 Type type) {
        this(activity, false, type);
    }

    public ThemePermissionHelper(FragmentActivity activity,
                                 boolean deferResult,
                                 Type type) {
        // permissionsFor is static because it runs in the super call, before any field of this
        // object is set.
        super(activity, permissionsFor(type));
        permissionType = type;
        host = activity;
        this.deferResult = deferResult;
        registerLaunchers(activity);
        setupPopup(activity.getLifecycle());
        setupRejectedDialog();
    }

    public ThemePermissionHelper(Fragment fragment,
                                 Type type) {
        this(fragment, false, type);
    }

    public ThemePermissionHelper(Fragment fragment,
                                 boolean deferResult,
                                 Type type) {
        super(fragment, permissionsFor(type));
        permissionType = type;
        host = fragment.getActivity();
        this.deferResult = deferResult;
        registerLaunchers(fragment);
        setupPopup(fragment.getLifecycle());
        setupRejectedDialog();
    }

    /**
     * Chooses by the running SDK. For example, BLUETOOTH on API 28 (P) asks for coarse location,
     * on 29 or 30 for fine location, and from 31 (S) for the scan and connect permissions. STORAGE
     * asks for both external-storage permissions below 33 (TIRAMISU) and only READ_MEDIA_IMAGES
     * from 33 on.
     */
    public static String[] permissionsFor(Type type) {
        switch (type) {
            case BLUETOOTH:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    return new String[] {Manifest.permission.ACCESS_COARSE_LOCATION};
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
                } else {
                    return new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                }
            case LOCATION:
                return new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            case STORAGE:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    return new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                }
                return new String[] {Manifest.permission.READ_MEDIA_IMAGES};
            case CAMERA:
                return new String[] {Manifest.permission.CAMERA};
            case NOTIFICATIONS:
                return new String[] {Manifest.permission.POST_NOTIFICATIONS};
            case MICROPHONE:
                return new String[] {android.Manifest.permission.RECORD_AUDIO};
            default:
                return new String[] {};
        }
    }

    @Override
    public boolean isPending() {
        // Also pending during a deferred settings round trip, so a second request in that time is
        // ignored.
        return super.isPending() || resultCallback != null;
    }

    @Override
    public void request(PermissionRequester.PermissionResultCallback callback) {
        // A duplicate call while pending is dropped, and the new callback is never invoked.
        if (isPending()) return;
        if (rationalePopup != null) {
            // The flag is set before posting so showPopup sees it when the delay ends; if the
            // result comes within 200 ms, onPermissionResult clears it and the popup never
            // appears.
            popupShowing = true;
            ViewGroup decorView = (ViewGroup) host.getWindow().getDecorView();
            decorView.postDelayed(() -> showPopup(decorView), POPUP_SHOW_DELAY);
        }
        resultCallback = callback;
        // The base result goes through onPermissionResult, which chooses between reporting, the
        // guide screen and the dialog.
        super.request(this::onPermissionResult);
    }

    public void requestPermission(PermissionRequester.PermissionResultCallback callback) {
        request(callback);
    }

    public final void registerLaunchers(ActivityResultCaller caller) {
        bluetoothLauncher = caller.registerForActivityResult(new BluetoothGuideActivity.BluetoothGuideContract(), this::onSettingsReturned);
        settingsLauncher = caller.registerForActivityResult(new PermissionSettingsContract(), this::onSettingsReturned);
    }

    /**
     * Puts the type's rationale title and message into the popup; the observer dismisses it when
     * the host is destroyed so it does not outlive its window.
     */
    public final void setupPopup(Lifecycle lifecycle) {
        int message;
        int title;
        switch (permissionType) {
            case BLUETOOTH:
                message = MessageResources.MessageIds.bluetooth_rationale_message;
                title = MessageResources.MessageIds.bluetooth_rationale_title;
                break;

            case LOCATION:
                message = MessageResources.MessageIds.location_rationale_message;
                title = MessageResources.MessageIds.location_rationale_title;
                break;

            case STORAGE:
                message = MessageResources.MessageIds.storage_rationale_message;
                title = MessageResources.MessageIds.storage_rationale_title;
                break;

            case CAMERA:
                message = MessageResources.MessageIds.camera_rationale_message;
                title = MessageResources.MessageIds.camera_rationale_title;
                break;

            case NOTIFICATIONS:
                message = MessageResources.MessageIds.notifications_rationale_message;
                title = MessageResources.MessageIds.notifications_rationale_title;
                break;

            case MICROPHONE:
                message = MessageResources.MessageIds.microphone_rationale_message;
                title = MessageResources.MessageIds.microphone_rationale_title;
                break;

            default:
                return;
        }

        ViewGroup decorView = (ViewGroup) host.getWindow().getDecorView();
        // Inflated against the decor view for layout parameters but not attached (false); the
        // PopupWindow takes the root view.
        RationalePopupWindowBinding popupWindowBinding = RationalePopupWindowBinding.inflate(host.getLayoutInflater(), decorView, false);

        popupWindowBinding.messageText.setText(message);
        popupWindowBinding.titleText.setText(title);
        rationalePopup = new PopupWindow(popupWindowBinding.rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                rationalePopup.dismiss();
            }
        });
    }

    /**
     * Types without a case return here and leave rejectedDialog null, which onPermissionResult
     * takes to mean that nothing will settle the denial later.
     */
    public final void setupRejectedDialog() {
        int title;
        int message;
        switch (permissionType) {
            case LOCATION:
                title = MessageResources.MessageIds.location_rejected_title;
                message = MessageResources.MessageIds.location_rejected_message;
                break;

            case STORAGE:
                title = MessageResources.MessageIds.storage_rejected_title;
                message = MessageResources.MessageIds.storage_rejected_message;
                break;

            case CAMERA:
                title = MessageResources.MessageIds.camera_rejected_title;
                message = MessageResources.MessageIds.camera_rejected_message;
                break;

            case MICROPHONE:
                title = MessageResources.MessageIds.microphone_rejected_title;
                message = MessageResources.MessageIds.microphone_rejected_message;
                break;

            default:
                return;
        }

        // The stored Config flag tattoo_printer only changes the button colours: set explicit left
        // and right colours when true, or a state-based right colour otherwise.
        if ((SpUtils.getValue("Config", "tattoo_printer", false))) {
            rejectedDialog = new MessageDialog.Builder(host.getSupportFragmentManager(), "PermissionRejected")
                    .setTitleText(title)
                    .setContentText(message)
                    .setLeftButtonColor(AppContext.context.getColor(MessageResources.ColorIds.dialog_left_button))
                    .setRightButtonText(MessageResources.MessageIds.go_to_settings)
                    .setRightButtonColor(AppContext.context.getColor(MessageResources.ColorIds.dialog_right_button))
                    .getDialog();
        } else {
            rejectedDialog = new MessageDialog.Builder(host.getSupportFragmentManager(), "PermissionRejected")
                    .setTitleText(title)
                    .setContentText(message)
                    .setRightButtonText(MessageResources.MessageIds.go_to_settings)
                    .setRightButtonColorByState(true)
                    .getDialog();
        }

        rejectedDialog.setResultCallback(this::onRejectedDialogResult);
    }

    /**
     * True opens the app's settings page, and the result then comes back through
     * onSettingsReturned. False reports the denial only under deferResult, because otherwise
     * onPermissionResult has already reported it.
     */
    public final void onRejectedDialogResult(Boolean result) {
        if (result) {
            settingsLauncher.launch(null);
        } else if (deferResult) {
            resultCallback.onResult(false, permanentlyDenied);
            resultCallback = null;
        }
    }

    public final void showPopup(ViewGroup decorView) {
        // Skips the show if the result has already arrived or the host window is being torn down.
        if (!popupShowing || host.isFinishing() || host.isDestroyed())
            return;
        rationalePopup.showAtLocation(decorView, Gravity.TOP, POPUP_MARGIN, POPUP_MARGIN);
    }

    /**
     * Dismisses the popup before anything else; a grant is reported at once and clears the
     * callback.
     */
    public final void onPermissionResult(boolean granted, boolean permanentlyDenied) {
        if (rationalePopup != null && popupShowing) {
            popupShowing = false;
            rationalePopup.dismiss();
        }
        if (granted) {
            resultCallback.onResult(true, false);
            resultCallback = null;
        } else {
            // A BLUETOOTH denial opens the guide screen; other types show their dialog if one was
            // built.
            if (permissionType == Type.BLUETOOTH) {
                bluetoothLauncher.launch(null);
            } else {
                if (rejectedDialog != null)
                    rejectedDialog.showIfNotShown();
            }
            // Reported now unless deferResult is set and something will report it later: the guide
            // for BLUETOOTH, or the dialog for other types. For example, NOTIFICATIONS with
            // deferResult true has no dialog, so the denial is reported here.
            if (!deferResult || (permissionType != Type.BLUETOOTH && rejectedDialog == null)) {
                resultCallback.onResult(false, permanentlyDenied);
                resultCallback = null;
            } else {
                // reported later, once the user returns from settings or declines the dialog
                this.permanentlyDenied = permanentlyDenied;
            }
        }
    }

    /**
     * Acts only under deferResult, since otherwise the callback was already cleared. It re-checks
     * allGranted because the user may have granted the permission in settings, and on failure it
     * reports the permanentlyDenied flag stored from the earlier denial.
     */
    public final void onSettingsReturned(Void unused) {
        if (deferResult) {
            if (allGranted()) {
                if (resultCallback != null) {
                    resultCallback.onResult(true, false);
                }
            } else {
                if (resultCallback != null) {
                    resultCallback.onResult(false, permanentlyDenied);
                }
            }
            resultCallback = null;
        }
    }

    /**
     * Opens this app's page in system settings; the result code is ignored, so callers re-check
     * permissions themselves.
     */
    public static class PermissionSettingsContract extends ActivityResultContract<Void, Void> {

        @Override
        public @NonNull Intent createIntent(@NonNull Context context, Void input) {
            Intent intent = new Intent();
            // Same value as Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI tells the details screen which app to show.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            return intent;
        }

        @Override
        public Void parseResult(int resultCode, @Nullable Intent intent) {
            return null;
        }
    }

}
