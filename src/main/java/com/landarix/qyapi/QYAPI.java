/*
 * Keeps one process-wide SDK object that bridges system Bluetooth and the printer link. A
 * broadcast receiver turns discovery and adapter intents into BluetoothDeviceState codes for the
 * state listener and collects found devices for the detail listener. A preferences listener turns
 * writes under the changed-marker keys into warning and device-info callbacks. Connecting runs on
 * a worker thread and reports on the main thread, and textEnhancement is a standalone image
 * filter.
 */
package com.landarix.qyapi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;
import com.landarix.bluetooth.BluetoothController;
import com.landarix.qyapi.service.ReceiverService;

import java.util.ArrayList;
import java.util.List;

/**
 * The old printer SDK's entry: Bluetooth on/off, discovery, the link to one printer (through
 * {@link BluetoothController}), and what the printer told about itself, which {@link ReceiverService} keeps in the
 * default preferences under this class's keys; the listeners hear of each change.
 */
@SuppressLint("MissingPermission")
public class QYAPI {
    public static final String TAG = "QYAPI";
    public static final String DEVICE_ENERGY = "qyapi.device.energy";
    public static final String DEVICE_NUMBER = "qyapi.device.number";
    public static final String FIRMWARE_NUMBER = "qyapi.firmware.number";
    public static final String DEVICE_TIMING = "qyapi.device.timing";
    /**
     * Writing this key, not DEVICE_NUMBER and the other info keys, is what makes the preferences
     * listener call the info listener.
     */
    public static final String DEVICE_INFO_CHANGED = "qyapi.device.info.changed";
    public static final String WARNNING_STATE = "qyapi.warning.state";
    /**
     * Likewise, only a write under this key reports WARNNING_STATE to the device state listener.
     */
    public static final String WARNNING_CHANGED = "qyapi.warning.changed";
    public static final String PRINT_STATE = "qyapi.print.state";
    public static final String PRINT_STATE_CHANGED = "qyapi.print.state.changed";

    public interface BluetoothDeviceStateListener {
        void onBluetoothStateChanged(int state);
    }

    public interface BluetoothDeviceDetailListener {
        void onActionDeviceFound(List<BluetoothDeviceDetail> list);
    }

    public interface DeviceInfoListener {
        void onActionDeviceInfoChanged(DeviceInfo deviceInfo);
    }

    public interface DeviceStateListener {
        void onDeviceStateChanged(int state);
    }

    /** A printer found by discovery. */
    public static class BluetoothDeviceDetail {
        public String name;
        public String address;

        public BluetoothDeviceDetail(String name, String address) {
            this.name = name;
            this.address = address;
        }
    }

    /** What the linked printer last told: serial number, firmware version, battery (%) and power-off time (minutes). */
    public static class DeviceInfo {
        public String deviceNumber;
        public String firmwareVersion;
        public int energy;
        public int timing;
    }

    private static QYAPI instance;

    private final Context context;
    /**
     * Connect results are posted here so listeners hear them on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Devices found in the current scan, unique by address; cleared at each startScan.
     */
    private final List<BluetoothDeviceDetail> found = new ArrayList<>();
    private BluetoothDeviceStateListener stateListener;
    private BluetoothDeviceDetailListener detailListener;
    private DeviceInfoListener infoListener;
    private DeviceStateListener deviceStateListener;
    private boolean needCheckVersion = true;
    /**
     * Set after the first registration so the receiver is registered only once.
     */
    private boolean receiving;

    /**
     * Held in a field because SharedPreferences keeps its change listeners only weakly; a lambda
     * passed inline could be collected and stop firing.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = (prefs, key) -> {
        // The warning code defaults to 0 when none has been stored.
        if (WARNNING_CHANGED.equals(key) && deviceStateListener != null) {
            deviceStateListener.onDeviceStateChanged(prefs.getInt(WARNNING_STATE, 0));
        } else if (DEVICE_INFO_CHANGED.equals(key) && infoListener != null) {
            infoListener.onActionDeviceInfoChanged(readInfo());
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Repeated ACTION_FOUND intents for one address are ignored; a device's name may
                // be null.
                if (device != null && !contains(device.getAddress())) {
                    found.add(new BluetoothDeviceDetail(device.getName(), device.getAddress()));
                    if (detailListener != null) {
                        // The listener gets a copy, so later additions never change a list it
                        // already holds.
                        detailListener.onActionDeviceFound(new ArrayList<>(found));
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                notifyState(BluetoothDeviceState.DISCOVERY_STARTED);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                notifyState(BluetoothDeviceState.DISCOVERY_FINISHED);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Intermediate states such as turning on or turning off are not reported.
                int s = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (s == BluetoothAdapter.STATE_ON) {
                    notifyState(BluetoothDeviceState.STATE_ON);
                } else if (s == BluetoothAdapter.STATE_OFF) {
                    notifyState(BluetoothDeviceState.STATE_OFF);
                }
            }
        }
    };

    private QYAPI(Context context) {
        // The application context is kept, so the singleton holds no reference to an activity it
        // outlives.
        this.context = context.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(this.context).registerOnSharedPreferenceChangeListener(prefsListener);
        // Runs once, when the singleton is constructed.
        ReceiverService.init(this.context, BluetoothController.getInstance());
    }

    public static synchronized QYAPI getInstance() {
        if (instance == null) {
            // Synchronized lazy creation from Utils.getApp(), so callers need no context.
            instance = new QYAPI(Utils.getApp());
        }
        return instance;
    }

    private boolean contains(String address) {
        for (BluetoothDeviceDetail d : found) {
            // Entries with a null address never match.
            if (d.address != null && d.address.equals(address)) {
                return true;
            }
        }
        return false;
    }

    private void notifyState(int state) {
        // Reading the listener once avoids a null between the check and the call if it is replaced
        // meanwhile.
        BluetoothDeviceStateListener l = stateListener;
        if (l != null) {
            l.onBluetoothStateChanged(state);
        }
    }

    private void registerReceiver() {
        if (!receiving) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
            receiving = true;
        }
    }

    public void setBluetoothDeviceStateListener(BluetoothDeviceStateListener listener) {
        stateListener = listener;
        // Setting a state listener also starts listening for adapter and discovery intents, so
        // state events need this or startScan first.
        registerReceiver();
    }

    public void setBluetoothDeviceDetailListener(BluetoothDeviceDetailListener listener) {
        detailListener = listener;
    }

    /** Hears the printer's warnings (battery, paper, cover, network: the codes of {@link ReceiverService}). */
    public void setDeviceStateListener(DeviceStateListener listener) {
        deviceStateListener = listener;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    /** Starts discovery; each printer found goes to the detail listener with those found before it. */
    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        registerReceiver();
        // The list restarts for each scan, so a printer already reported is reported again in the
        // new scan.
        found.clear();
        adapter.startDiscovery();
    }

    public void cancelScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    /** Links the printer at {@code address}; the state listener hears CONNECTED (then the printer is asked about itself) or CONNECTED_ERROR. */
    public void connect(String address) {
        // BluetoothController.connect is called off the main thread, and its callback is posted
        // back before anything is notified.
        new Thread(() -> BluetoothController.getInstance().connect(address, ok -> main.post(() -> {
            if (ok) {
                notifyState(BluetoothDeviceState.CONNECTED);
                PrinterService.deviceInfo(context);
            } else {
                notifyState(BluetoothDeviceState.CONNECTED_ERROR);
            }
        })), "qyapi-connect").start();
    }

    public void disconnect() {
        // DISCONNECTED is sent only if a device was linked before the call, so disconnecting twice
        // reports once.
        boolean was = BluetoothController.getInstance().getConnectedDevice() != null;
        BluetoothController.getInstance().disconnect();
        if (was) {
            notifyState(BluetoothDeviceState.DISCONNECTED);
        }
    }

    public BluetoothDevice getConnectedDevice() {
        return BluetoothController.getInstance().getConnectedDevice();
    }

    /** The linked printer's model name (its Bluetooth name), or "" with none linked. */
    public String getQCName() {
        BluetoothDevice device = getConnectedDevice();
        String name = device == null ? null : device.getName();
        return name == null ? "" : name;
    }

    /** The Bluetooth name of the printer at {@code address}, or "". */
    public String getQCName(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress guards getRemoteDevice, which throws on a malformed address.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return "";
        }
        String name = adapter.getRemoteDevice(address).getName();
        return name == null ? "" : name;
    }

    /** What the printer last told; the listener (may be null) hears each later change. */
    public DeviceInfo getDeviceInfo(DeviceInfoListener listener) {
        // The listener replaces any earlier one, and null removes it.
        infoListener = listener;
        return readInfo();
    }

    private DeviceInfo readInfo() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        DeviceInfo info = new DeviceInfo();
        info.deviceNumber = prefs.getString(DEVICE_NUMBER, null);
        info.firmwareVersion = prefs.getString(FIRMWARE_NUMBER, null);
        try {
            // Battery is stored as a string; a missing value gives 0, and an unparsable one also
            // gives 0.
            info.energy = Integer.parseInt(prefs.getString(DEVICE_ENERGY, "0"));
        } catch (NumberFormatException e) {
            info.energy = 0;
        }
        // Timing defaults to 10 minutes when none has been stored.
        info.timing = prefs.getInt(DEVICE_TIMING, DeviceTiming.TURN_OFF_IN_10_MINS);
        return info;
    }

    /** Marks a print job as started. */
    public void startPrint() {
        // The fresh timestamp under PRINT_STATE_CHANGED makes each start a new write even when the
        // state was already PRINTING.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PRINT_STATE, PrintState.PRINTING)
                .putLong(PRINT_STATE_CHANGED, System.currentTimeMillis()).apply();
    }

    /** Drops the print blocks not yet sent. */
    public void cleanData() {
        BluetoothController.getInstance().clear();
    }

    public boolean isNeedCheckVersion() {
        return needCheckVersion;
    }

    public void setIsNeedCheckVersion(boolean needCheckVersion) {
        this.needCheckVersion = needCheckVersion;
    }

    /**
     * Text enhancement of a photographed page (written from the wrong-book enhance page, its caller): the page in grey,
     * its contrast raised about the page's mean grey by 1 + 3 x strength (0 to 1), so writing darkens and paper whitens.
     */
    public Bitmap textEnhancement(Bitmap bitmap, float strength) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        long sum = 0;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Luma with the 0.299/0.587/0.114 weights in integer thousandths, alpha ignored; the
            // grey value overwrites the pixel for the second pass.
            int grey = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
            px[i] = grey;
            sum += grey;
        }
        // With no pixels the mean falls back to 128.
        float mean = px.length == 0 ? 128 : sum / (float) px.length;
        // Strength is clamped to 0..1, so contrast runs from 1 (no change) to 4. For example,
        // strength 0.5 gives 2.5; with a mean of 150, grey 100 becomes (100-150)*2.5+150 = 25, and
        // grey 200 becomes 275, which is clamped to 255.
        float contrast = 1 + 3 * Math.max(0, Math.min(1, strength));
        for (int i = 0; i < px.length; i++) {
            int v = Math.round((px[i] - mean) * contrast + mean);
            v = Math.max(0, Math.min(255, v));
            // Each result is opaque grey, with R, G and B equal.
            px[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
        }
        // A new bitmap is returned; the input's pixels are only read.
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
