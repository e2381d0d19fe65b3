/*
 * Shows and edits one bound printer, found by the MAC address in the launching intent: name,
 * serial, address, firmware badges, Wi-Fi and connection state, power, auto-off time, battery
 * quality, paper sensor switch, wallpaper upload and unbinding. onCreate registers result
 * launchers, builds the dialogs and wires clicks. The view model's binding check then reaches
 * onDeviceLoaded, which fills the screen through refreshUi and starts the firmware, device-info
 * and battery queries. Several printer and view model callbacks are handed to the UI thread with
 * runOnUiThread before views change. A wallpaper upload is tracked by isTransferring,
 * isWallpaperCancelled and wallpaperTimeoutTask: result, timeout, user cancel and disconnect each
 * clear the transfer state, and the cancelled flag keeps a late result from showing a dialog.
 */
package com.landarix.printer.connect.view.activity;

import printer.status.PrinterEventListener;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.connect.BatteryQualityState;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.model.entity.BatteryQualityRecordData;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.vm.DeviceManageViewModel;
import com.landarix.printer.databinding.DeviceManageActivityBinding;
import com.landarix.printer.update.model.entity.UpdateInfo;
import com.landarix.printer.update.vm.FirmwareUpgradeViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer2.UpdateInfoUtils;
import app.printer2.PrinterUtils;
import app.printer3.PrinterManager;
import app.viewer.IntentFactory;
import app.dialog4.MessageDialog;
import app.dialog4.BaseDialogFragment;
import app.dialog5.ReconfigureDialog;
import app.dialog5.DeviceNameDialog;
import app.image.TipViews;
import analytics2.Analytics;
import update2.FirmwareUpgradeDialog;
import printer3.BasePrinter;
import printer3.DualModePrinter;
import printer3.PrinterBase;
import printer3.WifiConfigPrinter;
import common.R;
import printer.sdk.PrinterPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.List;

@QAPMInstrumented
public class DeviceManageActivity extends BaseActivity<DeviceManageActivityBinding> implements PrinterEventListener, ScreenTrackAction {

    /**
     * Holds the same literal as legacyCroppedBitmapPathKey, so both constants name the one extra
     * that takeCroppedBitmapPath consumes.
     */
    public static final String croppedBitmapPathKey = "args_cropped_bitmap_path";

    /** Intent key for the cropped bitmap file path. */
    @Deprecated
    public static final String legacyCroppedBitmapPathKey = "args_cropped_bitmap_path";

    /** Intent key for the device's MAC address. */
    public static final String macAddressKey = "args_macAddress";

    /** Timeout for wallpaper upload: if no reply arrives within this window, treat it as failure. */
    public static final long wallpaperTimeoutMillis = 60000L;

    /**
     * Launcher for the Wi-Fi configuration guide; launchConfigureGuide feeds it and its Boolean
     * result goes to onNetworkConfigResult.
     */
    public ActivityResultLauncher<ConfigureGuideActivity.ConfigureGuideArgs> configureGuideLauncher;
    /**
     * True from uploadWallpaper until a result, timeout, cancel or disconnect; while it is set,
     * loadCroppedBitmap returns at once, so a resume during a transfer cannot send the image
     * again.
     */
    public boolean isTransferring;
    /**
     * Built lazily by showTransferringDialog and set back to null whenever a transfer ends, so
     * each upload gets a freshly built dialog.
     */
    public MessageDialog wallpaperTransferDialog;
    /**
     * Launcher for choosing the connection way; its ConnectWay result goes to onConnectWayChosen.
     */
    public ActivityResultLauncher<ConnectWayActivity.ConnectWayArgs> connectWayLauncher;
    /**
     * Battery percentage from the last successful battery check, handed to BatteryQualityActivity;
     * it stays 0 until onBatteryCheckResult succeeds.
     */
    public int powerPercent;
    public DeviceNameDialog deviceNameEditor;
    public MessageDialog wallpaperUploadLimitDialog;
    public MessageDialog uploadSuccessDialog;
    public MessageDialog uploadTooLargeDialog;
    /**
     * Set by a user stop, a disconnect or the wallpaper timeout, and reset at the start of each
     * upload; onUploadResult checks it to drop a result that arrives afterwards.
     */
    public boolean isWallpaperCancelled;
    public DeviceManageViewModel deviceManageViewModel;
    public ReconfigureDialog reconfigureDialog;
    /**
     * Main-thread handler created in initParams; it carries both the 3-second paper-sensor timeout
     * and the wallpaper timeout.
     */
    public Handler mainHandler;
    /**
     * Keeps checkFirmwareUpgrade from starting a second device-info query while one is pending;
     * finishPendingTransfer clears it.
     */
    public boolean isPrechecking;
    public MessageDialog uploadFailedDialog;
    public MessageDialog unbindDialog;
    /**
     * Latest 3-second paper-sensor timeout; onPaperSensorStateChanged removes it as soon as the
     * remote state reports a value.
     */
    public Runnable pendingTimeoutTask;
    public MessageDialog uploadLimitDialog;

    /** Cropped wallpaper bitmap file path. */
    public String croppedBitmapPath;

    public FirmwareUpgradeViewModel firmwareUpgradeViewModel;
    /**
     * Pending wallpaper timeout, or null when none is scheduled; only startTransferTimeout sets it
     * and cancelTransferTimeout clears it.
     */
    public Runnable wallpaperTimeoutTask;
    /**
     * Entry-from extra, reread on every resume; the value scan makes a success dialog send the
     * user to the home page.
     */
    public String entryFrom;
    public ActivityResultLauncher<Void> autoOffTimeLauncher;
    /**
     * Firmware upgrade dialog, created on first need and reused afterwards.
     */
    public FirmwareUpgradeDialog loadingDialog;
    /**
     * True only while the last battery check succeeded; refreshBatteryVisibility also needs a live
     * connection before it shows the battery row.
     */
    public boolean batteryQualityShown = false;

    /**
     * Asks the view model to load the binding for the MAC address; the Boolean answer goes to
     * onDeviceLoaded, which either fills the screen or closes it.
     */
    private void observeDeviceLoad() {
        deviceManageViewModel.checkBinding(this, success -> onDeviceLoaded(success));
    }

    /**
     * Wires every clickable row and dialog callback. The dialog fields read here are created in
     * initViews, which must run first or these calls throw NullPointerException.
     */
    private void bindClickListeners() {
        binding.tvName.setOnClickListener(this::onEditNameClick);
        binding.tvOff.setOnClickListener(this::onAutoOffTimeClick);
        binding.tvVersionLayout.setOnClickListener(this::onMainFirmwareClick);
        binding.tvLcdVersionLayout.setOnClickListener(this::onSubFirmwareClick);
        binding.tvWifi.setOnClickListener(this::onSetupOrRebindClick);
        binding.tvConnectWay.setOnClickListener(this::onConnectWayClick);
        binding.tvUnbound.setOnClickListener(this::onUnbindClick);
        deviceNameEditor.setConfirmListener(this::onDeviceNameEdited);
        reconfigureDialog.setListener(this::onReconfigureConfirmed);
        unbindDialog.setResultCallback(this::onUnbindConfirmed);
        binding.tvBatteryHealth.setOnClickListener(this::onBatteryQualityClick);
        binding.ivPaperSensorSwitch.setOnClickListener(this::onPaperSensorSwitchClick);
        // Goes through the static forwarder because the template handler is static and uses no
        // activity state.
        binding.clUploadPrintTemplate.setOnClickListener(DeviceManageActivity::forwardUploadTemplateClick);
        binding.clUploadWallpaper.setOnClickListener(this::onWallpaperClick);
    }

    /**
     * Registers the three result launchers; AndroidX only allows registerForActivityResult before
     * the activity reaches STARTED, which is why onCreate calls this first.
     */
    private void registerLaunchers() {
        AutoOffTimeActivity.AutoOffTimeResultContract autoOffTimeResultContract = new AutoOffTimeActivity.AutoOffTimeResultContract(0);
        ActivityResultCallback<Boolean> autoOffTimeCallback = changed -> onAutoOffTimeResult(changed);
        autoOffTimeLauncher = registerForActivityResult(autoOffTimeResultContract, getActivityResultRegistry(), autoOffTimeCallback);
        ConfigureGuideActivity.ConfigureGuideContract configureGuideContract = new ConfigureGuideActivity.ConfigureGuideContract(0);
        ActivityResultCallback<Boolean> configureGuideCallback = success -> onNetworkConfigResult(success);
        configureGuideLauncher = registerForActivityResult(configureGuideContract, getActivityResultRegistry(), configureGuideCallback);
        ConnectWayActivity.ConnectWayContract connectWayContract = new ConnectWayActivity.ConnectWayContract(0);
        ActivityResultCallback<ConnectWay> connectWayCallback = way -> onConnectWayChosen(way);
        connectWayLauncher = registerForActivityResult(connectWayContract, getActivityResultRegistry(), connectWayCallback);
    }

    /**
     * Mirrors the printer's remote paper-sensor state onto the switch; the handler also cancels
     * the pending switch timeout.
     */
    private void observeDeviceState() {
        deviceManageViewModel.getRemoteState().observe(this, isOn -> onPaperSensorStateChanged(isOn));
    }

    /**
     * Sets placeholder labels before any data arrives: each connection row shows its title plus a
     * dash pair, except the remote row, which shows a not-enabled text when remote access is off.
     * Reads deviceManageViewModel, which only initParams assigns.
     */
    private void initViews() {
        String lanLabel = getString(R.string.lan_connection) + "\u2014 \u2014";
        binding.tvLanState.setText(lanLabel);

        StringBuilder remoteLabel = new StringBuilder();
        String remotePrefix = getString(R.string.remote_connection);
        remoteLabel.append(remotePrefix);
        boolean remoteEnabled = deviceManageViewModel.isRemoteEnabled();
        if (remoteEnabled) {
            remoteLabel.append("\u2014 \u2014");
        } else {
            String statusText = getString(R.string.remote_not_enabled);
            remoteLabel.append(statusText);
        }
        binding.tvRemoteState.setText(remoteLabel);

        String bluetoothLabel = getString(R.string.bluetooth_connection) + "\u2014 \u2014";
        binding.tvBluetoothState.setText(bluetoothLabel);

        // The three dialogs are built once here and reused; bindClickListeners attaches their
        // callbacks afterwards.
        FragmentManager fm = getSupportFragmentManager();
        DeviceNameDialog dialog = DeviceNameDialog.newInstance(fm);
        deviceNameEditor = dialog;
        ReconfigureDialog reconfigDlg = ReconfigureDialog.newInstance(fm);
        reconfigureDialog = reconfigDlg;

        MessageDialog.Builder messageDialogBuilder = new MessageDialog.Builder(fm, "Unbound");
        MessageDialog.Builder confirmTextBuilder = messageDialogBuilder.setContentText(R.string.unbind_confirm_content);
        MessageDialog.Builder rightBtnBuilder = confirmTextBuilder.setRightButtonText(R.string.unbind);
        MessageDialog.Builder colorBuilder = rightBtnBuilder.setRightButtonColor(getColor(R.color.unbind_button));
        MessageDialog unbindDlg = colorBuilder.getDialog();
        unbindDialog = unbindDlg;

        // Applied here and again at the end of refreshUi and in onResume.
        applyCompactLayout();
    }

    /**
     * Opens the name editor prefilled with the current display name; a confirmed name comes back
     * through onDeviceNameEdited.
     */
    @SensorsDataInstrumented
    private void onEditNameClick(View view) {
        ClickUtil.onClick(view);
        String currentName = deviceManageViewModel.getDisplayName();
        deviceNameEditor.showWithName(currentName);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Launches with null because the auto-off contract takes no input; its Boolean result reaches
     * onAutoOffTimeResult.
     */
    @SensorsDataInstrumented
    private void onAutoOffTimeClick(View view) {
        ClickUtil.onClick(view);
        autoOffTimeLauncher.launch(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the battery quality page only while the current printer is not printing, passing the
     * percent from the last successful check; during printing a busy tip appears instead.
     */
    @SensorsDataInstrumented
    private void onBatteryQualityClick(View view) {
        ClickUtil.onClick(view);
        boolean printing = PrinterManager.getCurrentPrinter().isPrinting();
        if (!printing) {
            Intent intent = BatteryQualityActivity.newIntent(this, powerPercent);
            startActivity(intent);
        } else {
            TipViews.showTipRes(R.string.printer_busy);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Rebuilds the screen from the view model's printer and binding. Dual-mode printers get the
     * Wi-Fi, online-state and connect-way rows; other printers get them hidden and the preview
     * moved to the start edge. The power, auto-off and paper sensor rows appear only for a
     * connected label-paper printer that is not on a remote link. Called on load, restart,
     * connection change, network setup and connect-way change.
     */
    private void refreshUi() {
        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        String model = basePrinter.getModel();
        PrinterUtils.loadModelImage(binding.ivPreview, model, true);

        String displayName = deviceManageViewModel.getDisplayName();
        binding.tvName.setText(displayName);

        String productCode = basePrinter.getProductCode();
        binding.tvSn.setText(productCode);

        String address = basePrinter.getAddress();
        binding.tvMac.setText(address);

        refreshFirmwareBadges();

        boolean isDualMode = basePrinter instanceof DualModePrinter;
        if (isDualMode) {
            setupRestartLink();
            updateOnlineState();

            // An empty Wi-Fi name turns the row into a highlighted go-configure prompt, whose
            // click opens the guide; a set name is shown in the primary text colour.
            String wifiName = ((DualModePrinter) basePrinter).getWifiName();
            boolean isEmptyName = TextUtils.isEmpty(wifiName);
            if (isEmptyName) {
                int unsetColor = getColor(R.color.highlight);
                binding.tvWifi.setTextColor(unsetColor);
                String unsetLabel = getString(R.string.go_configure);
                binding.tvWifi.setText(unsetLabel);
            } else {
                int setupColor = getColor(R.color.text_primary);
                binding.tvWifi.setTextColor(setupColor);
                binding.tvWifi.setText(wifiName);
            }

            // A WifiConfigPrinter offers no choice of connection, so the connect-way row is
            // hidden.
            boolean isWifiOnly = basePrinter instanceof WifiConfigPrinter;
            if (isWifiOnly) {
                binding.groupConnectWay.setVisibility(View.GONE);
            } else {
                ConnectWay connectWay = deviceManageViewModel.getBinding().connectWay;
                boolean connected = basePrinter.isConnected();
                // Stays null, which clears the label, when the printer is disconnected or the
                // binding's way is neither Bluetooth nor Wi-Fi.
                String wayLabel = null;
                if (connected && connectWay == ConnectWay.BLUETOOTH) {
                    wayLabel = getString(R.string.connect_way_bluetooth);
                } else if (connected && connectWay == ConnectWay.WIFI) {
                    wayLabel = getString(R.string.connect_way_wifi);
                }
                binding.tvConnectWay.setText(wayLabel);
            }
        } else {
            // A horizontal bias of 0 pins the preview image to the start edge once the network
            // rows beside it are hidden.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivPreview.getLayoutParams();
            layoutParams.horizontalBias = 0;
            binding.ivPreview.setLayoutParams(layoutParams);

            binding.groupNetworkState.setVisibility(View.GONE);
            binding.groupBluetoothState.setVisibility(View.GONE);
            binding.groupRemoteState.setVisibility(View.GONE);
            binding.groupWifi.setVisibility(View.GONE);
            binding.groupConnectWay.setVisibility(View.GONE);
        }

        boolean connected = basePrinter.isConnected();
        boolean isLabel = basePrinter.isLabelPaper();
        // The remote check applies only to dual-mode printers; the instanceof test short-circuits
        // before the cast.
        if (connected && isLabel && !(isDualMode && ((DualModePrinter) basePrinter).isRemote())) {
            // getCopies holds the battery level here; for example 85 is shown as 85%.
            int copies = basePrinter.getCopies();
            String percentLabel = copies + "%";
            binding.tvPower.setText(percentLabel);

            binding.groupPower.setVisibility(View.VISIBLE);

            // PrinterUtils maps the value from getPrintSpeed to the string resource for the
            // auto-off time.
            binding.tvOff.setText(PrinterUtils.getPowerOffTimeResId(basePrinter.getPrintSpeed()));

            binding.groupOff.setVisibility(View.VISIBLE);

            boolean previewEnabled = basePrinter.isPreviewEnabled();
            int visibility = previewEnabled ? View.VISIBLE : View.GONE;
            binding.clPaperSensorSetting.setVisibility(visibility);

            // Requests a fresh power level; updatePercentText rewrites the label when it arrives.
            requestPowerRefresh();
        } else {
            binding.groupPower.setVisibility(View.GONE);

            binding.groupOff.setVisibility(View.GONE);

            binding.clPaperSensorSetting.setVisibility(View.GONE);
        }

        // Badge visibility is recomputed last, after the connection state above has been applied.
        applyCompactLayout();
        updateFirmwareBadgeVisibility();
    }

    /**
     * State 2 is sent only when the user accepts the dialog; a cancel leaves the switch untouched.
     */
    private void onPaperSensorConfirmed(Boolean confirmed) {
        if (confirmed) {
            int targetState = 2;
            sendSwitchState(targetState);
        }
    }

    /**
     * A selected switch is turned off at once with state 0; turning it on first asks for
     * confirmation, whose answer reaches onPaperSensorConfirmed. The switch's selected flag is not
     * changed here; it follows the remote state observer.
     */
    @SensorsDataInstrumented
    private void onPaperSensorSwitchClick(View view) {
        boolean isSelected = view.isSelected();
        if (isSelected) {
            int targetState = 0;
            sendSwitchState(targetState);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, "paperSensorSwitch");
            MessageDialog.Builder titleBuilder = builder.setTitleText(R.string.paper_sensor_switch_title);
            MessageDialog.Builder contentBuilder = titleBuilder.setContentText(R.string.paper_sensor_switch_content);
            MessageDialog.Builder rightBtnBuilder = contentBuilder.setRightButtonText(R.string.paper_sensor_switch_confirm);
            MessageDialog dialog = rightBtnBuilder.getDialog();
            dialog.setResultCallback(confirmed -> onPaperSensorConfirmed(confirmed));
            dialog.showIfNotShown();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Routes to the template upload page with the device_manage entry tag; static because it needs
     * no instance.
     */
    @SensorsDataInstrumented
    private static void onUploadTemplateClick(View view) {
        ClickUtil.onClick(view);
        String route = "/ScreenPrinter/UploadPrintTemplate";
        String param = "screen_printer_entry_from";
        String value = "device_manage";
        ARouter.getInstance().build(route)
            .withString(param, value)
            .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Delegates to onWallpaperUploadClick, which picks between the M810 precheck and a direct
     * upload.
     */
    @SensorsDataInstrumented
    private void onWallpaperClick(View view) {
        ClickUtil.onClick(view);
        onWallpaperUploadClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the upgrade dialog only when main firmware info exists, the device version from
     * getExtraInfo differs from it, the printer is connected and push mode is not -1. Example:
     * device 1.0.3, offered 1.0.4, push mode 2, connected gives the dialog and the silent-upgrade
     * event; equal versions do nothing. The click is tracked once on each path.
     */
    @SensorsDataInstrumented
    private void onMainFirmwareClick(View view) {
        ClickUtil.onClick(view);
        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        UpdateInfo mainFirmware = firmwareUpgradeViewModel.getSystemUpdateInfo();
        if (mainFirmware != null) {
            String deviceFirmware = basePrinter.getExtraInfo();
            String latestFirmware = mainFirmware.firmwareVersion;
            boolean versionMismatch = !TextUtils.equals(deviceFirmware, latestFirmware);
            if (versionMismatch) {
                int pushMode = mainFirmware.pushMode;
                int noPush = -1;
                boolean supportsPush = pushMode != noPush;
                boolean isConnected = basePrinter.isConnected();
                if (isConnected && supportsPush) {
                    showFirmwareUpgradeDialog();
                    Analytics.reportEvent("ac_Firmware_Silentupgrade");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same rules as onMainFirmwareClick, applied to the LCD firmware, whose device version comes
     * from getTag.
     */
    @SensorsDataInstrumented
    private void onSubFirmwareClick(View view) {
        ClickUtil.onClick(view);
        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        UpdateInfo subFirmware = firmwareUpgradeViewModel.getLcdUpdateInfo();
        if (subFirmware != null) {
            String deviceTag = basePrinter.getTag();
            String latestFirmware = subFirmware.firmwareVersion;
            boolean versionMismatch = !TextUtils.equals(deviceTag, latestFirmware);
            if (versionMismatch) {
                int pushMode = subFirmware.pushMode;
                int noPush = -1;
                boolean supportsPush = pushMode != noPush;
                boolean isConnected = basePrinter.isConnected();
                if (isConnected && supportsPush) {
                    showFirmwareUpgradeDialog();
                    Analytics.reportEvent("ac_Firmware_Silentupgrade");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With a Wi-Fi name already set the user confirms a reconfigure first; with none the guide
     * opens directly. The cast needs a dual-mode printer; refreshUi hides groupWifi for every
     * other kind.
     */
    @SensorsDataInstrumented
    private void onSetupOrRebindClick(View view) {
        ClickUtil.onClick(view);
        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        DualModePrinter dualModePrinter = (DualModePrinter) basePrinter;
        String wifiName = dualModePrinter.getWifiName();
        boolean hasName = !TextUtils.isEmpty(wifiName);
        if (hasName) {
            reconfigureDialog.showIfNotShown();
        } else {
            launchConfigureGuide();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passes the address and current connection flag, with both trailing flags false, to the
     * connect-way page; the chosen way returns through onConnectWayChosen.
     */
    @SensorsDataInstrumented
    private void onConnectWayClick(View view) {
        ClickUtil.onClick(view);
        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        String address = basePrinter.getAddress();
        boolean connected = basePrinter.isConnected();
        ConnectWayActivity.ConnectWayArgs connectWayArgs = new ConnectWayActivity.ConnectWayArgs(address, connected, false, false);
        connectWayLauncher.launch(connectWayArgs);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUnbindClick(View view) {
        ClickUtil.onClick(view);
        unbindDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The rename event is reported right away, before the rename result is known.
     */
    private void onDeviceNameEdited(String name) {
        renameDevice(name);
        Analytics.reportEvent("ac_deviceManagement_editName");
    }

    /**
     * The WiFi parameter tags this reconfigure as started from the Wi-Fi row; the hint link
     * reports the same event with the value tips.
     */
    private void onReconfigureConfirmed() {
        launchConfigureGuide();
        HashMap<String, String> params = new HashMap<>();
        String existingWifi = "WiFi";
        String wifiName = "WiFiName";
        params.put(existingWifi, wifiName);
        String action = "ac_deviceManagement_Reconfigure";
        Analytics.reportEventWithParams(action, params);
    }

    /**
     * Unbinds only on a positive answer; onUnbindResult closes the screen once the view model
     * reports success.
     */
    private void onUnbindConfirmed(Boolean confirmed) {
        if (confirmed) {
            unbindDevice();
            String action = "ac_deviceManagement_Unbind";
            Analytics.reportEvent(action);
        }
    }

    /**
     * The first-config flag passed to the guide is true when the printer has no Wi-Fi name yet;
     * the result returns to onNetworkConfigResult.
     */
    private void launchConfigureGuide() {
        DeviceManageViewModel vm = deviceManageViewModel;
        BasePrinter basePrinter = vm.getPrinter();
        DualModePrinter dualModePrinter = (DualModePrinter) basePrinter;
        String mac = dualModePrinter.getAddress();
        boolean isFirstConfig = dualModePrinter.isWifiNameEmpty();
        ConfigureGuideActivity.ConfigureGuideArgs configArgs = new ConfigureGuideActivity.ConfigureGuideArgs(mac, isFirstConfig);
        configureGuideLauncher.launch(configArgs);
    }

    /**
     * Any reported state cancels the 3-second timeout, so the timeout tip never follows a printer
     * answer.
     */
    private void onPaperSensorStateChanged(Boolean isOn) {
        Runnable pending = pendingTimeoutTask;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        binding.ivPaperSensorSwitch.setSelected(isOn);
    }

    /**
     * Static bridge so bindClickListeners can use a method reference to the private static
     * handler.
     */
    public static void forwardUploadTemplateClick(View view) {
        onUploadTemplateClick(view);
    }

    /**
     * Static bridge called from the anonymous ClickableSpan built in setupRestartLink.
     */
    public static void openConfigureGuide(DeviceManageActivity activity) {
        activity.launchConfigureGuide();
    }

    /**
     * Runs the task only on a positive answer; confirmed must not be null, since unboxing null
     * throws NullPointerException.
     */
    public static void runIfConfirmed(Runnable task, Boolean confirmed) {
        if (confirmed) {
            task.run();
        }
    }

    /**
     * Observes the firmware update list from the upgrade ViewModel.
     */
    public final void observeFirmwareList() {
        // The fetched list goes to handleFirmwareList, which drops a null list before
        // onFirmwareUpdatesFound.
        FirmwareUpgradeViewModel viewModel = firmwareUpgradeViewModel;
        viewModel.fetchUpdateInfo(this, firmwareList -> handleFirmwareList(firmwareList));
    }

    /**
     * Uses the first record in the view model's list: fine, exception and fail each get their own
     * text, a null or empty list shows the unchecked text, and any other state leaves the previous
     * text in place.
     */
    public final void updateBatteryQualityText() {
        DeviceManageViewModel vm = deviceManageViewModel;
        List<BatteryQualityRecordData> records = vm.getBatteryQualityRecords();
        boolean hasRecords = records != null && !records.isEmpty();
        if (hasRecords) {
            int lastIndex = 0;
            BatteryQualityRecordData latestRecord = records.get(lastIndex);
            BatteryQualityState finestState = BatteryQualityState.FINE;
            BatteryQualityState recordState = latestRecord.mBatteryQualityState;
            boolean isFine = (finestState == recordState);
            if (isFine) {
                int strongHintResId = R.string.battery_quality_fine;
                binding.tvBatteryHealth.setText(strongHintResId);
            } else {
                BatteryQualityState exceptionState = BatteryQualityState.EXCEPTION;
                boolean isException = (exceptionState == recordState);
                if (isException) {
                    int warningHintResId = R.string.battery_quality_exception;
                    binding.tvBatteryHealth.setText(warningHintResId);
                } else {
                    BatteryQualityState weakState = BatteryQualityState.FAIL;
                    boolean isWeak = (weakState == recordState);
                    if (isWeak) {
                        int incompleteHintResId = R.string.battery_quality_fail;
                        binding.tvBatteryHealth.setText(incompleteHintResId);
                    }
                }
            }
        } else {
            int incompleteHintResId = R.string.battery_quality_unchecked;
            binding.tvBatteryHealth.setText(incompleteHintResId);
        }
    }

    /**
     * Deletes the cropped file if a path is held and always clears the path; since the intent
     * extra has already been removed, a later resume finds nothing to upload.
     */
    public final void deleteCroppedBitmap() {
        boolean hasPath = !TextUtils.isEmpty(croppedBitmapPath);
        if (hasPath) {
            File croppedFile = new File(croppedBitmapPath);
            boolean fileExists = croppedFile.exists();
            if (fileExists) {
                croppedFile.delete();
            }
        }
        croppedBitmapPath = null;
    }

    /** Extract the bitmap file path from the activity intent and clear it afterward. */
    public final String takeCroppedBitmapPath() {
        // Removing the extra and writing the intent back hands each path out once; the next
        // onResume finds nothing unless onNewIntent brings a new intent.
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        String key = legacyCroppedBitmapPathKey;
        String path = intent.getStringExtra(key);
        boolean hasPath = !TextUtils.isEmpty(path);
        if (hasPath) {
            intent.removeExtra(key);
            setIntent(intent);
        }
        return path;
    }

    /**
     * The answer goes to onRenameResult, which updates the name label on success; a failure leaves
     * the label and shows nothing.
     */
    public final void renameDevice(String newName) {
        deviceManageViewModel.renameBinding(this, newName, success -> onRenameResult(success));
    }

    /** Returns the connection status text for the LAN or remote state. */
    public final String connectionStatusText(boolean isOnline, boolean hasRemote) {
        // An active link outranks the online flag: (true, true) and (false, true) both give
        // connected, (true, false) gives online, and (false, false) gives offline.
        if (hasRemote) {
            return getString(R.string.status_connected);
        }
        if (isOnline) {
            return getString(R.string.status_online);
        }
        return getString(R.string.status_offline);
    }

    /**
     * Opens the wallpaper picker page with the device_manage entry tag.
     */
    public final void openWallpaperLauncher() {
        String route = "/ScreenPrinter/UpLoadWallpaperLauncher";
        String key = "screen_printer_entry_from";
        String value = "device_manage";

        ARouter.getInstance()
                .build(route)
                .withString(key, value)
                .navigation();
    }

    /**
     * Rebuilds the version texts and then the badge visibility from the printer's current state.
     */
    public final void refreshVersion(String version) {
        refreshFirmwareBadges();
        updateFirmwareBadgeVisibility();
    }

    /**
     * Rewrites the auto-off label only when the page reports a change, but always re-evaluates the
     * paper sensor row and its remote listener.
     */
    public final void onAutoOffTimeResult(boolean wasChanged) {
        if (wasChanged) {
            BasePrinter printer = deviceManageViewModel.getPrinter();
            int printSpeed = printer.getPrintSpeed();
            binding.tvOff.setText(PrinterUtils.getPowerOffTimeResId(printSpeed));
        }
        updateStatusBadge();
    }

    /**
     * Entry point for a fetched update list. With no printer loaded yet it re-posts itself to the
     * main looper and tries again; a disconnected printer drops the list. Otherwise the list is
     * stored and the badges refreshed, and a null or empty list stops there. The value from
     * UpdateInfoUtils.minPushMode then decides: 2 or 0 opens the upgrade dialog, any other value
     * such as 1 or -1 does not.
     */
    public void onFirmwareUpdatesFound(List<UpdateInfo> updateList) {
        BasePrinter printer = deviceManageViewModel.getPrinter();
        if (printer == null) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            handler.post(() -> onFirmwareUpdatesFound(updateList));
            return;
        }

        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        boolean connected = basePrinter.isConnected();
        if (!connected) {
            return;
        }

        firmwareUpgradeViewModel.setUpdateInfoList(this, updateList);
        refreshFirmwareBadges();

        boolean empty;
        if (updateList == null) {
            empty = true;
        } else {
            empty = updateList.isEmpty();
        }
        if (empty) {
            return;
        }

        int minMode = UpdateInfoUtils.minPushMode(updateList);
        int normalMode = 2;
        if (minMode == normalMode) {
            showFirmwareUpgradeDialog();
            return;
        }

        int forceMode = 0;
        if (minMode == forceMode) {
            showFirmwareUpgradeDialog();
        }
    }

    /**
     * After a successful setup the reconfigure dialog is closed and the binding switches to Wi-Fi;
     * the screen is rebuilt only when the way actually changed, and a failed setup changes
     * nothing. The local named binding shadows the view binding field in this method.
     */
    public final void onNetworkConfigResult(boolean success) {
        if (success) {
            boolean dialogShowing = reconfigureDialog.isShowing();
            if (dialogShowing) {
                reconfigureDialog.dismiss();
            }
            PrinterBinding binding = deviceManageViewModel.getBinding();
            ConnectWay currentWay = binding.connectWay;
            boolean wayChanged = (currentWay != ConnectWay.WIFI);
            if (wayChanged) {
                ConnectWay wifiWay = ConnectWay.WIFI;
                binding.connectWay = wifiWay;
                refreshUi();
            }
        }
    }

    /**
     * Ignores null and an unchanged way; otherwise stores the new way in the binding and rebuilds
     * the screen. The local named binding shadows the view binding field here.
     */
    public final void onConnectWayChosen(ConnectWay result) {
        DeviceManageViewModel vm = deviceManageViewModel;
        PrinterBinding binding = vm.getBinding();
        if (result == null) {
            return;
        }
        if (result == binding.connectWay) {
            return;
        }
        binding.connectWay = result;
        refreshUi();
    }

    /**
     * M810-series printers first query device info through checkFirmwareUpgrade; all other
     * printers go straight to startWallpaperUpload.
     */
    public final void onWallpaperUploadClick() {
        boolean isM810 = isM810Device();
        if (isM810) {
            checkFirmwareUpgrade();
        } else {
            startWallpaperUpload();
        }
    }

    /**
     * When the view model reports the limit reached, the user must confirm before the picker
     * opens; otherwise it opens directly.
     */
    public final void startWallpaperUpload() {
        DeviceManageViewModel vm = deviceManageViewModel;
        boolean limited = vm.isBatteryLimitReached();
        if (limited) {
            showUploadLimitDialog(() -> openWallpaperLauncher());
        } else {
            openWallpaperLauncher();
        }
    }

    /**
     * Battery check results go to postBatteryCheckResult, which moves them onto the UI thread.
     */
    public final void observeBatteryCheck() {
        DeviceManageViewModel vm = deviceManageViewModel;
        vm.setStateListener((success, percent) -> postBatteryCheckResult(success, percent));
    }

    /**
     * Compares the series name PrinterManager maps the model to, not the raw model, with M810;
     * with no printer the answer is false.
     */
    public final boolean isM810Device() {
        BasePrinter printer = deviceManageViewModel.getPrinter();
        if (printer == null) {
            return false;
        }

        String actualModel = printer.getModel();
        String mappedModel = PrinterManager.getSeriesName(actualModel);
        String targetModel = "M810";
        boolean matches = TextUtils.equals(targetModel, mappedModel);
        return matches;
    }

    /**
     * Each device-info change leads through onDeviceInfoChanged to a badge visibility update on
     * the UI thread.
     */
    public final void observeDeviceChanges() {
        PrinterManager.requestDeviceInfo(printerInfo -> onDeviceInfoChanged(printerInfo));
    }

    /**
     * Ends the M810 precheck. The one-element array is shared with the request callback, so only
     * the first answer can open anything. If the activity is finishing, the loading state is
     * cleared without setting the flag and nothing opens. Unlike startWallpaperUpload, a reached
     * limit here shows a one-button notice and the picker stays closed.
     */
    public final void finishPendingTransfer(boolean[] finished) {
        boolean alreadyDone = finished[0];
        if (alreadyDone) {
            return;
        }

        boolean onScreen;
        boolean destroyed = isFinishing() || isDestroyed();
        if (!destroyed) {
            onScreen = true;
        } else {
            onScreen = false;
        }

        if (!onScreen) {
            dismissLoading();
            isPrechecking = false;
            return;
        }

        finished[0] = true;
        dismissLoading();
        isPrechecking = false;

        DeviceManageViewModel vm = deviceManageViewModel;
        boolean limited = vm.isBatteryLimitReached();

        if (limited) {
            showWallpaperLimitDialog();
        } else {
            openWallpaperLauncher();
        }
    }

    /**
     * Shows the battery row only with a live connection and a successful last check; otherwise it
     * is hidden and its text is left as it was.
     */
    public final void refreshBatteryVisibility() {
        int visibility;
        boolean connected = PrinterManager.isConnected();
        if (!connected || !batteryQualityShown) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        binding.groupBatteryHealth.setVisibility(visibility);

        if (!connected || !batteryQualityShown) {
            return;
        }

        updateBatteryQualityText();
    }

    /**
     * Moves the precheck answer onto the UI thread before finishPendingTransfer reads activity
     * state.
     */
    public final void onPrecheckResult(boolean[] finished, BasePrinter.PrinterInfo printerInfo) {
        runOnUiThread(() -> finishPendingTransfer(finished));
    }

    /**
     * Starts both online checks: the LAN icon is disabled until the ping answer reaches
     * updateOnlineUi, and the remote icon is disabled and, only when remote access is on, checked
     * with the answer going to updateConnectedUi. The Bluetooth row is filled at once from
     * isBluetooth, or hidden for a WifiConfigPrinter.
     */
    public final void updateOnlineState() {
        DeviceManageViewModel vm = deviceManageViewModel;
        BasePrinter basePrinter = vm.getPrinter();
        DualModePrinter dualPrinter = (DualModePrinter) basePrinter;
        binding.ivLanState.setEnabled(false);
        Runnable updateLanUi = () -> updateOnlineUi(dualPrinter);
        vm.pingPrinter(this, updateLanUi);

        binding.ivRemoteState.setEnabled(false);
        boolean remoteAvailable = vm.isRemoteEnabled();
        if (remoteAvailable) {
            Runnable checkOnlineUi = () -> updateConnectedUi(dualPrinter);
            vm.checkOnline(this, checkOnlineUi);
        }

        boolean wifiOnly = dualPrinter instanceof WifiConfigPrinter;
        if (wifiOnly) {
            binding.groupBluetoothState.setVisibility(View.GONE);
        } else {
            boolean bluetoothConnected = dualPrinter.isBluetooth();
            binding.ivBluetoothState.setSelected(bluetoothConnected);

            String bluetoothTitle = getString(R.string.bluetooth_connection);
            int labelId;
            String statusText;
            if (bluetoothConnected) {
                labelId = R.string.status_connected;
                String status = getString(labelId);
                statusText = bluetoothTitle + status;
            } else {
                labelId = R.string.status_disconnected;
                String status = getString(labelId);
                statusText = bluetoothTitle + status;
            }
            binding.tvBluetoothState.setText(statusText);
        }
    }

    /**
     * A null list is dropped here, while forwardFirmwareList passes it through.
     */
    public final void handleFirmwareList(List firmwareList) {
        if (firmwareList != null) {
            onFirmwareUpdatesFound(firmwareList);
        }
    }

    /**
     * The refresh callback rewrites the power label through updatePercentText, which skips a
     * destroyed activity.
     */
    public final void requestPowerRefresh() {
        deviceManageViewModel.refreshPower(() -> updatePercentText());
    }

    /**
     * Forwards null too; onFirmwareUpdatesFound stores it and then treats it as empty.
     */
    public final void forwardFirmwareList(List list) {
        onFirmwareUpdatesFound(list);
    }

    /**
     * Builds the hint under the connection rows with a tappable phrase: the configure pair of
     * strings when the printer has no Wi-Fi name, the reconfigure pair otherwise. The link text
     * must occur inside the hint; its last occurrence sets the span, so a 20-character hint with a
     * 4-character link at index 16 gets the span 16 to 20.
     */
    public final void setupRestartLink() {
        DeviceManageViewModel vm = deviceManageViewModel;
        BasePrinter basePrinter = vm.getPrinter();
        DualModePrinter printer = (DualModePrinter) basePrinter;

        String hintContent;
        String clickableText;

        boolean configured = printer.isWifiNameEmpty();
        if (configured) {
            int contentResId = R.string.configure_wifi_hint;
            hintContent = getString(contentResId);
            int linkResId = R.string.go_configure;
            clickableText = getString(linkResId);
        } else {
            int contentResId = R.string.reconfigure_wifi_hint;
            hintContent = getString(contentResId);
            int linkResId = R.string.reconfigure;
            clickableText = getString(linkResId);
        }

        int start = hintContent.lastIndexOf(clickableText);
        int end = clickableText.length() + start;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                QAPMActionInstrumentation.onClickEventEnter(widget, this);
                // Opens the guide, and reports the reconfigure event with the tips source only
                // when a Wi-Fi name already exists.
                openConfigureGuide(DeviceManageActivity.this);
                boolean wifiNameEmpty = printer.isWifiNameEmpty();
                if (!wifiNameEmpty) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("WiFi", "tips");
                    Analytics.reportEventWithParams("ac_deviceManagement_Reconfigure", params);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                QAPMActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the highlight colour with no underline.
                int color = DeviceManageActivity.this.getColor(R.color.highlight);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        SpannableString spannable = new SpannableString(hintContent);
        spannable.setSpan(clickableSpan, start, end, 33);
        binding.tvConfigureHint.setText(spannable);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.tvConfigureHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * For G100 models hides the whole remote row and gives the Bluetooth icon and text 15dp of top
     * padding; other models keep the layout unchanged.
     */
    public final void applyCompactLayout() {
        boolean isG100 = PrinterUtils.isG100Model();
        if (isG100) {
            binding.groupRemoteState.setVisibility(View.GONE);
            binding.tvRemoteState.setVisibility(View.GONE);
            binding.ivRemoteState.setVisibility(View.GONE);

            binding.ivBluetoothState.setPadding(0, SystemBarUtils.dpToPx(15.0f), 0, 0);
            binding.tvBluetoothState.setPadding(0, SystemBarUtils.dpToPx(15.0f), 0, 0);
        }
    }

    /**
     * Writes the main and LCD version texts and their update badges. Each text is the device
     * version, plus the firmware_latest text when the offered info has push mode -1. A badge is
     * shown for any other push mode, then hidden again when the device already runs the offered
     * version; with a disconnected printer or no info it is hidden. The LCD row is shown only when
     * the device reports an LCD version.
     */
    public void refreshFirmwareBadges() {
        BasePrinter printer = deviceManageViewModel.getPrinter();
        if (printer == null) {
            return;
        }
        StringBuilder mainVersionText = new StringBuilder();
        StringBuilder lcdVersionText = new StringBuilder();

        String currentMainVersion = printer.getExtraInfo();
        mainVersionText.append(currentMainVersion);
        String currentLcdVersion = printer.getTag();
        lcdVersionText.append(currentLcdVersion);

        UpdateInfo mainFirmware = firmwareUpgradeViewModel.getSystemUpdateInfo();
        UpdateInfo lcdFirmware = firmwareUpgradeViewModel.getLcdUpdateInfo();

        boolean hasLcdVersion = !TextUtils.isEmpty(currentLcdVersion);
        int lcdVisibility = hasLcdVersion ? View.VISIBLE : View.GONE;
        binding.groupLcdVersion.setVisibility(lcdVisibility);

        boolean isConnected = printer.isConnected();
        boolean hasMainFirmware = (mainFirmware != null);
        boolean canShowMainUpgrade = isConnected && hasMainFirmware;
        // Example: connected, device 2.1, offered 2.2 with push mode 0 gives the text 2.1 and a
        // visible badge; offered 2.1 hides the badge again.
        if (canShowMainUpgrade) {
            int pushMode = mainFirmware.pushMode;
            int noUpgrade = -1;
            boolean hasUpgrade = (pushMode != noUpgrade);
            if (!hasUpgrade) {
                String noUpgradeText = getString(R.string.firmware_latest);
                mainVersionText.append(noUpgradeText);
            }
            if (hasUpgrade) {
                binding.imgUpdate.setVisibility(View.VISIBLE);
            }

            String targetVersion = mainFirmware.firmwareVersion;
            boolean versionMatches = TextUtils.equals(currentMainVersion, targetVersion);
            if (versionMatches) {
                binding.imgUpdate.setVisibility(View.GONE);
            }
        } else {
            binding.imgUpdate.setVisibility(View.GONE);
        }
        String formattedMainVersion = mainVersionText.toString();
        binding.tvVersion.setText(formattedMainVersion);

        boolean canShowLcdUpgrade = isConnected && (lcdFirmware != null);
        if (canShowLcdUpgrade) {
            int pushMode = lcdFirmware.pushMode;
            int noUpgrade = -1;
            boolean hasUpgrade = (pushMode != noUpgrade);
            if (!hasUpgrade) {
                String noUpgradeText = getString(R.string.firmware_latest);
                lcdVersionText.append(noUpgradeText);
            }
            if (hasUpgrade) {
                binding.imgLcdUpdate.setVisibility(View.VISIBLE);
            }

            String targetVersion = lcdFirmware.firmwareVersion;
            boolean versionMatches = TextUtils.equals(currentLcdVersion, targetVersion);
            if (versionMatches) {
                binding.imgLcdUpdate.setVisibility(View.GONE);
            }
        } else {
            binding.imgLcdUpdate.setVisibility(View.GONE);
        }
        String formattedLcdVersion = lcdVersionText.toString();
        binding.tvLcdVersion.setText(formattedLcdVersion);
    }

    /** Decodes the cropped image from the intent path and starts uploading it. */
    public final void loadCroppedBitmap() {
        // A transfer in progress blocks another load, so resumes during a transfer do nothing.
        if (isTransferring) {
            return;
        }
        // A path kept from a failed attempt is reused as is; the intent is read only when no path
        // is held.
        boolean isPathEmpty = TextUtils.isEmpty(croppedBitmapPath);
        if (isPathEmpty) {
            String path = takeCroppedBitmapPath();
            croppedBitmapPath = path;
        }
        boolean noPath = TextUtils.isEmpty(croppedBitmapPath);
        if (noPath) {
            return;
        }

        // A file that cannot be decoded yields null; it is then deleted and the path dropped, so
        // it is not tried again.
        Bitmap croppedBitmap = BitmapFactory.decodeFile(croppedBitmapPath);
        boolean isValid;
        if (croppedBitmap == null) {
            isValid = false;
        } else {
            isValid = !croppedBitmap.isRecycled();
        }
        if (isValid) {
            uploadWallpaper(croppedBitmap);
        } else {
            deleteCroppedBitmap();
        }
    }

    /**
     * Adds a background to the cropped bitmap and sends it to the printer.
     *
     * @param croppedBitmap the cropped bitmap
     */
    public final void uploadWallpaper(@NonNull Bitmap croppedBitmap) {
        // Reset first so a cancel or timeout from an earlier upload cannot swallow this upload's
        // result.
        isWallpaperCancelled = false;
        Bitmap bmp = XNvUtil.addBackground(croppedBitmap, -1);
        int copyCount = 1;

        // The flag, the dialog and the timeout are all in place before sendImage, so even an
        // immediate callback finds a timeout to cancel.
        isTransferring = true;
        showTransferringDialog();
        startTransferTimeout();

        // Sends one copy on single A4 paper; the result pair reaches onUploadResult on the UI
        // thread through postUploadResult.
        Paper paper = new Paper(Paper.Type.SINGLE, Paper.PaperSize.A4_210X297);
        PrinterManager.sendImage(bmp, copyCount, paper, result -> postUploadResult(result));
    }

    /**
     * Arms a 3-second timeout before sending the state through setSpeed; the remote state observer
     * removes it, otherwise onTransferTimeout shows the switch-timeout tip.
     */
    public final void sendSwitchState(int state) {
        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        boolean[] finished = {false};

        Runnable timeoutTask = () -> onTransferTimeout(finished);
        pendingTimeoutTask = timeoutTask;

        long timeoutMillis = 3000L;
        mainHandler.postDelayed(timeoutTask, timeoutMillis);

        basePrinter.setSpeed(state);
    }

    /**
     * Shows the paper sensor row only when preview is enabled and a printer is connected; with
     * preview enabled it also registers the view model's remote listener, connected or not.
     */
    public final void updateStatusBadge() {
        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        if (basePrinter == null) {
            return;
        }

        boolean previewEnabled = basePrinter.isPreviewEnabled();
        boolean connected = PrinterManager.isConnected();
        boolean showPaperSensor = (previewEnabled && connected);
        int visibility = showPaperSensor ? View.VISIBLE : View.GONE;
        binding.clPaperSensorSetting.setVisibility(visibility);

        if (previewEnabled) {
            DeviceManageViewModel vm = deviceManageViewModel;
            vm.registerRemoteListener();
        }
    }

    /**
     * Built once as a one-button got-it notice; the content and single-button mode are set
     * straight on the builder's dialog.
     */
    public final void showWallpaperLimitDialog() {
        boolean needCreateDialog = (wallpaperUploadLimitDialog == null);
        if (needCreateDialog) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, "M810WallpaperUploadLimitDialog");
            int contentResId = R.string.wallpaper_upload_limit_content;
            String content = getString(contentResId);
            MessageDialog dialog = builder.dialog;
            dialog.contentText = content;

            boolean twoButtonMode = false;
            dialog.twoButtonMode = twoButtonMode;

            int okStringId = baseres.R.string.got_it;
            MessageDialog.Builder rightBtnBuilder = builder.setRightButtonText(okStringId);
            MessageDialog limitDialog = rightBtnBuilder.getDialog();
            wallpaperUploadLimitDialog = limitDialog;
        }
        wallpaperUploadLimitDialog.showIfNotShown();
    }

    /** Shown when the wallpaper upload fails or times out; retrying re-uploads the same cropped image. */
    public final void showUploadFailedDialog() {
        // Built once; its answer reaches onUploadFailedRetry, where retry decodes
        // croppedBitmapPath again and cancel deletes the file.
        boolean needCreateDialog = (uploadFailedDialog == null);
        if (needCreateDialog) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, "screenPrinterUploadWallpaperFailedDialog");
            int contentResId = R.string.wallpaper_upload_failed;
            MessageDialog.Builder contentBuilder = builder.setContentText(contentResId);
            MessageDialog.Builder leftBtnBuilder = contentBuilder.setLeftButtonText(R.string.cancel);
            int retryTextResId = R.string.retry;
            MessageDialog.Builder retryBuilder = leftBtnBuilder.setRightButtonText(retryTextResId);
            MessageDialog dialog = retryBuilder.getDialog();
            uploadFailedDialog = dialog;

            dialog.setResultCallback(retry -> onUploadFailedRetry(retry));
        }
        uploadFailedDialog.showIfNotShown();
    }

    /**
     * Built once; either button leads to onUploadSuccessConfirmed, which deletes the file in both
     * cases and refreshes the wallpaper only on the positive choice.
     */
    public final void showUploadSuccessDialog() {
        boolean needCreateDialog = (uploadSuccessDialog == null);
        if (needCreateDialog) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, "screenPrinterUploadWallpaperSuccessDialog");
            int titleResId = R.string.wallpaper_upload_success_title;
            MessageDialog.Builder titleBuilder = builder.setTitleText(titleResId);
            int contentResId = R.string.wallpaper_upload_success_content;
            MessageDialog.Builder contentBuilder = titleBuilder.setContentText(contentResId);
            MessageDialog.Builder leftBtnBuilder = contentBuilder.setLeftButtonText(R.string.wallpaper_upload_success_negative);
            int selectTextResId = R.string.wallpaper_upload_success_positive;
            MessageDialog.Builder rightBtnBuilder = leftBtnBuilder.setRightButtonText(selectTextResId);
            int selectColor = getColor(baseres.R.color.primary);
            MessageDialog.Builder colorBuilder = rightBtnBuilder.setRightButtonColor(selectColor);
            MessageDialog dialog = colorBuilder.getDialog();
            uploadSuccessDialog = dialog;

            dialog.setResultCallback(confirmed -> onUploadSuccessConfirmed(confirmed));
        }
        uploadSuccessDialog.showIfNotShown();
    }

    /**
     * Rebuilt for each transfer, since every end of a transfer nulls the field; its single stop
     * button reaches onTransferCancelled.
     */
    public final void showTransferringDialog() {
        boolean needCreateDialog = (wallpaperTransferDialog == null);
        if (needCreateDialog) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, "screenPrinterWallpaperTransferringDialog");
            int contentResId = R.string.wallpaper_transferring;
            MessageDialog.Builder contentBuilder = builder.setContentText(contentResId);
            MessageDialog.Builder twoBtnBuilder = contentBuilder.setTwoButtonMode(false);
            int cancelTextResId = R.string.stop_transfer;
            MessageDialog.Builder cancelBuilder = twoBtnBuilder.setRightButtonText(cancelTextResId);
            int cancelColor = getColor(baseres.R.color.primary);
            MessageDialog.Builder colorBuilder = cancelBuilder.setRightButtonColor(cancelColor);
            MessageDialog dialog = colorBuilder.getDialog();
            wallpaperTransferDialog = dialog;

            dialog.setResultCallback(cancelled -> onTransferCancelled(cancelled));
        }
        wallpaperTransferDialog.showIfNotShown();
    }

    @Override
    public boolean onPowerLevel(int level) {
        DeviceManageViewModel vm = deviceManageViewModel;
        Runnable updateTask = () -> updatePowerPercent();
        vm.refreshPower(updateTask);
        return true;
    }

    /**
     * Synchronized on the activity, so two callers cannot both create a dialog. The dismiss
     * listener is attached again on every call and rebuilds the badges when the dialog closes.
     */
    public final synchronized void showFirmwareUpgradeDialog() {
        boolean needCreateDialog = (loadingDialog == null);
        if (needCreateDialog) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FirmwareUpgradeDialog dialog = FirmwareUpgradeDialog.show(fragmentManager);
            loadingDialog = dialog;
            loadingDialog.setEntrance("设备管理");
        }

        boolean isShowing = loadingDialog.isShowing();
        if (!isShowing) {
            loadingDialog.showIfNotShown();
        }

        loadingDialog.setDismissListener(dialog -> refreshFirmwareBadges());
    }

    /**
     * Deletes the cropped file first, so this outcome cannot be retried; the notice is a
     * one-button dialog built once with fixed content text.
     */
    public final void showFileTooLargeDialog() {
        deleteCroppedBitmap();
        boolean createDialog = (uploadTooLargeDialog == null);
        if (createDialog) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String tag = "uploadDataTooLargeDialog";
            MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, tag);
            String message = "图片过大上传失败，请更换图片试试";
            MessageDialog dialog = builder.dialog;
            dialog.contentText = message;

            boolean twoButtonMode = false;
            dialog.twoButtonMode = twoButtonMode;

            int confirmStringId = baseres.R.string.ok;
            MessageDialog.Builder buttonBuilder = builder.setRightButtonText(confirmStringId);
            MessageDialog tooLargeDialog = buttonBuilder.getDialog();
            uploadTooLargeDialog = tooLargeDialog;
        }
        uploadTooLargeDialog.showIfNotShown();
    }

    /**
     * The dialog is built once, but its callback is replaced on every call so the latest
     * onPositive runs; the cancel button does nothing.
     */
    public final void showUploadLimitDialog(Runnable onPositive) {
        boolean createDialog = (uploadLimitDialog == null);
        if (createDialog) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String tag = "UploadLimitDialog";
            MessageDialog.Builder builder = new MessageDialog.Builder(fragmentManager, tag);

            int contentStringId = baseres.R.string.upload_limit_content;
            MessageDialog.Builder contentBuilder = builder.setContentText(contentStringId);

            int negativeStringId = baseres.R.string.cancel;
            MessageDialog.Builder negativeBuilder = contentBuilder.setLeftButtonText(negativeStringId);

            int positiveStringId = baseres.R.string.continue_upload;
            MessageDialog.Builder positiveBuilder = negativeBuilder.setRightButtonText(positiveStringId);

            MessageDialog dialog = positiveBuilder.getDialog();
            uploadLimitDialog = dialog;
        }

        uploadLimitDialog.setResultCallback(confirmed -> runIfConfirmed(onPositive, confirmed));
        uploadLimitDialog.showIfNotShown();
    }

    /**
     * Cancels any earlier timeout first, so at most one wallpaper timeout is pending;
     * onTransferTimedOut runs on the main thread after wallpaperTimeoutMillis.
     */
    public final void startTransferTimeout() {
        cancelTransferTimeout();
        Runnable timeoutTask = () -> onTransferTimedOut();
        wallpaperTimeoutTask = timeoutTask;
        mainHandler.postDelayed(timeoutTask, wallpaperTimeoutMillis);
    }

    /**
     * A failed bound check starts listening for battery check results; a passed one leaves the
     * battery row as it is.
     */
    public final void onBatteryCheckFinished(Boolean passed) {
        if (!passed) {
            observeBatteryCheck();
        }
    }

    /**
     * onUnbindResult closes the screen on success.
     */
    public final void unbindDevice() {
        deviceManageViewModel.unbindPrinter(this, success -> onUnbindResult(success));
    }

    /**
     * On success refreshUi fills the views first, then firmware badges, the paper sensor row and
     * device-info changes follow, and the bound check runs with the last stored serial number. A
     * failed load shows a tip and closes the screen.
     */
    public final void onDeviceLoaded(Boolean isLoaded) {
        if (isLoaded) {
            refreshUi();
            observeFirmwareList();
            updateStatusBadge();
            observeDeviceChanges();
            DeviceManageViewModel vm = deviceManageViewModel;
            vm.checkBound(this, PrinterPreferences.getLastSn(), passed -> onBatteryCheckFinished(passed));
        } else {
            TipViews.showTipRes(R.string.device_load_failed);
            finish();
        }
    }

    /** Hides the LCD update badge unless connected with a sub firmware version known; then the badges follow the update info. */
    public final void updateFirmwareBadgeVisibility() {
        // refreshFirmwareBadges is reached only with a connected printer that reports an LCD
        // version tag.
        BasePrinter printer = deviceManageViewModel.getPrinter();
        if (printer == null) {
            binding.imgLcdUpdate.setVisibility(View.GONE);
            return;
        }

        boolean isConnected = printer.isConnected();
        boolean hasTag = !TextUtils.isEmpty(printer.getTag());
        boolean showBadge = isConnected && hasTag;
        if (showBadge) {
            refreshFirmwareBadges();
        } else {
            binding.imgLcdUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Analytics page descriptor: a page id, a page key and a display title written as a
        // Unicode-escaped string.
        return PageDataFactory.create("ph00012", "device_manage", "\u8bbe\u5907\u7ba1\u7406");
    }

    /**
     * Reads the name back from the view model instead of the typed text; a failed rename is
     * silent.
     */
    public final void onRenameResult(Boolean success) {
        if (success) {
            TipViews.showTipRes(R.string.rename_success);
            String updatedName = deviceManageViewModel.getDisplayName();
            binding.tvName.setText(updatedName);
        }
    }

    /**
     * The battery level comes from getCopies, as in refreshUi; for example 40 becomes 40%.
     */
    public final void updatePowerPercent() {
        BasePrinter printer = deviceManageViewModel.getPrinter();
        int copies = printer.getCopies();
        String percent = copies + "%";
        binding.tvPower.setText(percent);
    }

    /**
     * Same effect as onVersionReceived but without switching threads, so it must be called on the
     * UI thread.
     */
    public final void onVersionCallback(String printerType) {
        refreshVersion(printerType);
    }

    /**
     * Reached on the UI thread through postBatteryCheckResult. Success stores the percent and
     * shows the row with fresh text; failure hides it. The flag set here is what
     * refreshBatteryVisibility checks later.
     */
    public final void onBatteryCheckResult(Boolean success, Integer percent) {
        batteryQualityShown = success;
        if (success) {
            powerPercent = percent;
            binding.groupBatteryHealth.setVisibility(View.VISIBLE);
            updateBatteryQualityText();
        } else {
            binding.groupBatteryHealth.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVersionReceived(String printerType) {
        // Version reports are handed to the UI thread before the badges are rebuilt.
        runOnUiThread(() -> refreshVersion(printerType));
    }

    public final void postBatteryCheckResult(Boolean success, Integer percent) {
        runOnUiThread(() -> onBatteryCheckResult(success, percent));
    }

    public final void onDeviceInfoChanged(BasePrinter.PrinterInfo printerInfo) {
        // Any change re-evaluates badge visibility on the UI thread.
        runOnUiThread(() -> updateFirmwareBadgeVisibility());
    }

    /**
     * Applies the LAN ping answer: the icon is enabled when the ping succeeded and selected when
     * the printer reports a LAN link. The configure hint is hidden after a successful ping, left
     * alone while remote access is on and its online answer is not false (null counts as not
     * false), and shown otherwise.
     */
    public final void updateOnlineUi(DualModePrinter printer) {
        boolean onlineResult = deviceManageViewModel.getConnected();
        boolean hasRemoteConnection = printer.isLan();
        binding.ivLanState.setEnabled(onlineResult);
        binding.ivLanState.setSelected(hasRemoteConnection);

        String lanTitle = getString(R.string.lan_connection);
        String statusText = connectionStatusText(onlineResult, hasRemoteConnection);
        String lanLabel = lanTitle + statusText;
        binding.tvLanState.setText(lanLabel);

        if (onlineResult) {
            binding.tvConfigureHint.setVisibility(View.GONE);
            binding.tvConfigureHint.setVisibility(View.GONE);
        } else if (deviceManageViewModel.isRemoteEnabled() && !Boolean.FALSE.equals(deviceManageViewModel.getOnline())) {
            // do nothing
        } else {
            binding.tvConfigureHint.setVisibility(View.VISIBLE);
            binding.tvConfigureHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        if (!connected) {
            isWallpaperCancelled = true;
            cancelTransferTimeout();
            boolean dialogShowing = (wallpaperTransferDialog != null);
            if (dialogShowing) {
                wallpaperTransferDialog.dismiss();
                wallpaperTransferDialog = null;
            }
            isTransferring = false;
        }

        boolean bindingExists = (deviceManageViewModel.getBinding() != null);
        if (bindingExists) {
            refreshUi();
        }

        refreshBatteryVisibility();
        updateStatusBadge();
        return false;
    }

    /**
     * Applies the remote online answer the same way updateOnlineUi does for LAN. When online it
     * also hides the configure hint and rewrites the Wi-Fi row with the current name; when offline
     * the hint is shown only if the LAN answer is exactly false.
     */
    public final void updateConnectedUi(DualModePrinter dualModePrinter) {
        boolean onlineResult = deviceManageViewModel.getOnline();
        boolean hasRemoteConnection = dualModePrinter.isRemote();
        binding.ivRemoteState.setEnabled(onlineResult);
        binding.ivRemoteState.setSelected(hasRemoteConnection);

        String remoteTitle = getString(R.string.remote_connection);
        String statusText = connectionStatusText(onlineResult, hasRemoteConnection);
        String remoteLabel = remoteTitle + statusText;
        binding.tvRemoteState.setText(remoteLabel);

        if (onlineResult) {
            binding.tvConfigureHint.setVisibility(View.GONE);
            binding.tvConfigureHint.setVisibility(View.GONE);
            String wifiName = dualModePrinter.getWifiName();
            binding.tvWifi.setText(wifiName);
        } else {
            Boolean connectedResult = deviceManageViewModel.getConnected();
            if (!Boolean.FALSE.equals(connectedResult)) {
                // do nothing
            } else {
                binding.tvConfigureHint.setVisibility(View.VISIBLE);
                binding.tvConfigureHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        registerLaunchers();
        initViews();
        bindClickListeners();
        observeDeviceState();
        observeDeviceLoad();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        refreshUi();
        refreshBatteryVisibility();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        applyCompactLayout();
        Intent intent = getIntent();
        String extraKey = "screen_printer_entry_from";
        entryFrom = intent.getStringExtra(extraKey);
        loadCroppedBitmap();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The destroyed check keeps a late refresh callback from touching the views of a destroyed
     * activity.
     */
    public final void updatePercentText() {
        if (isDestroyed()) {
            return;
        }

        int copies = deviceManageViewModel.getPrinter().getCopies();
        String percent = copies + "%";
        binding.tvPower.setText(percent);
    }

    /**
     * Runs on the UI thread. The transfer state is always cleared first, even for a result that is
     * then ignored because of a stop, disconnect or timeout. Code 101 shows the too-large notice;
     * otherwise a second value of Boolean.TRUE selects success and anything else, null included,
     * selects failure.
     */
    public final void onUploadResult(Pair result) {
        cancelTransferTimeout();
        isTransferring = false;
        if (wallpaperTransferDialog != null) {
            wallpaperTransferDialog.dismiss();
            wallpaperTransferDialog = null;
        }
        if (isWallpaperCancelled) {
            return;
        }

        int resultCode = ((Integer) result.first).intValue();
        int tooLargeCode = 101;
        if (resultCode == tooLargeCode) {
            showFileTooLargeDialog();
            return;
        }
        if (result.second == Boolean.TRUE) {
            showUploadSuccessDialog();
        } else {
            showUploadFailedDialog();
        }
    }

    public final void postUploadResult(Pair result) {
        runOnUiThread(() -> onUploadResult(result));
    }

    /**
     * Marks the switch attempt finished and shows the timeout tip; the switch itself stays as it
     * was.
     */
    public final void onTransferTimeout(boolean[] finished) {
        finished[0] = true;
        TipViews.showTipText(getString(R.string.switch_timeout));
    }

    /**
     * Retry reuses croppedBitmapPath, which survives a failure; cancel deletes the file and clears
     * the path.
     */
    public final void onUploadFailedRetry(Boolean retry) {
        if (retry) {
            loadCroppedBitmap();
        } else {
            deleteCroppedBitmap();
        }
    }

    @Override
    public void initParams() {
        String macAddress = getIntent().getStringExtra("args_macAddress");
        deviceManageViewModel = getViewModel(DeviceManageViewModel.class);
        deviceManageViewModel.setMacAddress(macAddress);
        firmwareUpgradeViewModel = getViewModel(FirmwareUpgradeViewModel.class);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The file is deleted whichever button was pressed. When the screen was entered with the entry
     * tag scan, it routes to the main page with the switch-to-home flag and closes itself.
     */
    public final void onUploadSuccessConfirmed(Boolean confirmed) {
        if (confirmed) {
            PrinterManager.getCurrentPrinter().refreshWallpaper();
        }
        deleteCroppedBitmap();
        boolean launchedFromScan = TextUtils.equals("scan", entryFrom);
        if (launchedFromScan) {
            String mainRoute = "/App/Main";
            String flagKey = "args_switchToHome";
            ARouter.getInstance()
                .build(mainRoute)
                .withFlags(603979776)
                .withBoolean(flagKey, true)
                .navigation();
            finish();
        }
    }

    /**
     * Stop asks the current printer to cancel the image transfer, then clears the same state as a
     * timeout and deletes the cropped file, leaving nothing to retry.
     */
    public final void onTransferCancelled(Boolean cancelled) {
        if (cancelled) {
            ((PrinterBase) PrinterManager.getCurrentPrinter()).cancelImageTransfer();

            isWallpaperCancelled = true;
            cancelTransferTimeout();
            if (wallpaperTransferDialog != null) {
                wallpaperTransferDialog.dismiss();
                wallpaperTransferDialog = null;
            }
            isTransferring = false;
            deleteCroppedBitmap();
        }
    }

    /**
     * Closing a dialog rebuilds the version badges.
     */
    public final void onDialogDismissed(BaseDialogFragment dialog) {
        refreshFirmwareBadges();
    }

    /**
     * Can be called when nothing is pending; it always leaves wallpaperTimeoutTask null.
     */
    public final void cancelTransferTimeout() {
        if (mainHandler != null && wallpaperTimeoutTask != null) {
            mainHandler.removeCallbacks(wallpaperTimeoutTask);
        }
        wallpaperTimeoutTask = null;
    }

    /**
     * Does nothing once the activity is finishing or a cancel already happened. Otherwise it marks
     * the transfer cancelled so a late result is ignored, closes the transfer dialog and offers a
     * retry.
     */
    public final void onTransferTimedOut() {
        boolean onScreen;
        boolean destroyed = isFinishing() || isDestroyed();
        if (!destroyed) {
            onScreen = true;
        } else {
            onScreen = false;
        }
        if (!onScreen) {
            return;
        }

        boolean cancelled = isWallpaperCancelled;
        if (cancelled) {
            return;
        }

        isWallpaperCancelled = true;
        isTransferring = false;
        if (wallpaperTransferDialog != null) {
            wallpaperTransferDialog.dismiss();
            wallpaperTransferDialog = null;
        }
        showUploadFailedDialog();
    }

    /** Queries the device info of a connected printer before the wallpaper upload is opened. */
    public final void checkFirmwareUpgrade() {
        // A second tap while a query is pending is ignored.
        if (isPrechecking) {
            return;
        }

        BasePrinter basePrinter = deviceManageViewModel.getPrinter();
        // A missing or disconnected printer does nothing here: no loading indicator and no picker.
        if (basePrinter != null && basePrinter.isConnected()) {
            isPrechecking = true;
            showDefaultLoading();
            // The one-element array lets finishPendingTransfer act only on the first answer.
            boolean[] finished = {false};
            PrinterManager.requestDeviceInfo(printerInfo -> onPrecheckResult(finished, printerInfo));
        }
    }

    /**
     * Closes the screen after a successful unbind; a failure keeps it open.
     */
    public final void onUnbindResult(Boolean unbound) {
        if (unbound) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String className = getClass().getName();
        QAPMActionInstrumentation.onKeyDownAction(keyCode, className);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        String activityName = getClass().getName();
        QAPMApplicationStateMonitor.getInstance().activityStarted(activityName);
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        String activityName = getClass().getName();
        QAPMApplicationStateMonitor.getInstance().activityStopped(activityName);
        super.onStop();
    }

    /**
     * Result contract for opening this screen: the input MAC address is stored under
     * macAddressKey, which initParams reads back. parseResult always returns null, so callers get
     * no result.
     */
    public static class DeviceManageContract extends ActivityResultContract<String, Void> {
        public DeviceManageContract() {}

        @Override
        @NonNull
        public Intent createIntent(@NonNull Context context, String macAddress) {
            Class<DeviceManageActivity> activityClass = DeviceManageActivity.class;
            String key = macAddressKey;
            return IntentFactory.newIntent(context, activityClass, key, macAddress);
        }

        @Override
        public Void parseResult(int result, @Nullable Intent data) {
            return null;
        }

        public DeviceManageContract(int flags) {}
    }
}
