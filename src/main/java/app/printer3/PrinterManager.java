package app.printer3;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.entity.ModelEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback4.ChannelListener;
import app.callback4.ConnectionListener;
import app.callback4.ResultListener;
import app.callback4.StringCallback;
import app.device.DeviceModelFactory;
import app.network.factory.ServiceFactory;
import app.printer.factory.PrinterFactory;
import app.printer.factory2.PrinterFactoryImpl;
import download.provider.TaskProvider;
import printer.connect.BridgeConnector;
import printer.sdk.PrinterPreferences;
import printer3.BasePrinter;
import printer3.PrinterBase;
import printer3.PrinterProtocolParser;
import provider.Resolver;

/**
 * The printer SDK's front: finds printers (bound and scanned Bluetooth devices), builds the printer
 * class for a model through the registered resolvers, connects it, keeps the current printer and
 * its print settings, and turns bitmaps into print jobs on it. Printer events are handed on to the
 * registered {@link ConnectionListener}s (the global status handler among them).
 */
public class PrinterManager {
    /** Models added to the whitelist by the derivative-model list. */
    public static final List<String> EXTRA_MODELS = new CopyOnWriteArrayList<>();
    /** Resolvers, asked in order; each maps names to models and models to printer classes. */
    public static final PrinterManager INSTANCE = new PrinterManager();
    public static final PrinterManager instance = INSTANCE;
    public static Context context;
    public static PrinterConfig config = new PrinterConfig();
    public static PrinterConfig printConfig = config;
    public static PrinterBase printer;
    public static PrinterBase currentPrinter;
    public static PrinterBase connectedPrinter;
    public static PrinterBase device;
    public static PrinterBase deviceInfo;
    public static PrinterBase currentDevice;
    public static BasePrinter.PrinterInfo printerInfo;
    public static ConnectionListener printStatusHandler;
    public static BridgeConnector.BridgeClient remoteCapital;
    public static BridgeConnector.BridgeClient bridge;
    public static final MutableLiveData<Boolean> firstSearchMachine = new MutableLiveData<>(true);
    public static final MutableLiveData<Boolean> modelChanged = new MutableLiveData<>(false);
    public static final Flag qualitySupported = new Flag(true);
    public static final PaperState paperSensor = new PaperState();
    public static final PaperState paperState = paperSensor;

    public static final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    public static final List<Resolver> resolvers = new ArrayList<>();
    public static final Map<String, PrinterBase> devices = new LinkedHashMap<>();
    public static final List<ModelEntity> deriveModels = new CopyOnWriteArrayList<>();
    public static final List<String> letterSnList = new CopyOnWriteArrayList<>();
    public static Handler handler;
    public static Object checker;
    public static String currentModel;
    public static String lastMac;
    public static boolean debug;
    public static boolean remoteEnabled;
    public static boolean scanning;
    public static boolean updating;
    public static BroadcastReceiver scanReceiver;
    public static ChannelListener scanListener;
    /** The device page's battery-health listener: whether the printer runs the battery check, and its value. */
    public static BiConsumer<Boolean, Integer> connectStateListener;
    public static Consumer<Integer> remoteStateListener;
    public static Runnable disconnectListener;
    public static Runnable powerLevelCallback;
    public static Consumer<Integer> powerOffCallback;
    public static Object pendingCallback;
    public static BasePrinter.PrintListener printListener;

    public String machineName;
    public String model;
    public String printerTag;
    public boolean refreshing;

    /** Main-thread handler, made again when the main looper changed (a new test application). */
    public static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static PrinterManager getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ set-up

    /**
     * Loads the resolvers and builds the printer of the saved model (no address yet). An
     * unsupported model reports onResult (the caller falls back to a default), a supported one onCancel.
     */
    public static void initPrinter(Context ctx, Object modelChecker, String model, StringCallback callback) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        checker = modelChecker;
        loadResolvers();
        if (printStatusHandler == null && modelChecker instanceof ConnectionListener) {
            addListener((ConnectionListener) modelChecker);
        }
        boolean supported = model != null && isSupported(model);
        if (!supported) {
            if (callback != null) callback.onResult(model);
            return;
        }
        currentModel = model;
        PrinterBase p = createPrinterForModel(model, model, "");
        if (p != null && (currentPrinter == null || !currentPrinter.isConnected())) {
            setCurrentPrinter(p);
        }
        if (callback != null) callback.onCancel();
    }

    public static boolean isSupported(String model) {
        if (checker == null) return true;
        try {
            return (Boolean) checker.getClass().getMethod("isSupported", String.class).invoke(checker, model);
        } catch (Exception e) {
            return true;
        }
    }

    public static void loadResolvers() {
        if (!resolvers.isEmpty()) return;
        Collections.addAll(resolvers, new PrinterFactory(), new PrinterFactoryImpl(), new DeviceModelFactory(),
                new ServiceFactory(), new TaskProvider());
    }

    public static Context getContext() {
        return context;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void addListener(ConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    // ------------------------------------------------------------------ models

    /** A Bluetooth name or model alias to the model code ("M02S_1A2B" gives "M02S"). */
    public static String resolveModelName(String name) {
        if (name == null) return null;
        for (ModelEntity entity : deriveModels) {
            if (entity.getBluetoothNameList() != null) {
                for (String prefix : entity.getBluetoothNameList()) {
                    if (!TextUtils.isEmpty(prefix) && name.startsWith(prefix)) return entity.getTModel();
                }
            }
        }
        String best = null;
        for (String known : knownModels()) {
            if ((name.equals(known) || name.startsWith(known + "_") || name.startsWith(known + " ") || name.startsWith(known + "-"))
                    && (best == null || known.length() > best.length())) {
                best = known;
            }
        }
        if (best != null) return best;
        int cut = name.length();
        for (char c : new char[]{'_', ' ', '('}) {
            int i = name.indexOf(c);
            if (i > 0) cut = Math.min(cut, i);
        }
        return name.substring(0, cut);
    }

    public static List<String> knownModels() {
        List<String> models = new ArrayList<>(EXTRA_MODELS);
        try {
            Object list = checker == null ? null : checker.getClass().getField("models").get(checker);
            if (list instanceof List) for (Object o : (List<?>) list) models.add(String.valueOf(o));
        } catch (Exception ignored) {
        }
        return models;
    }

    public static String transformPrinterName(String name) {
        return resolveModelName(name);
    }

    /**
     * The model code for a name, asking the resolvers first. A resolver that doesn't know a name hands it back
     * here (PrinterFactory.localize); that call gets the SDK's own table.
     */
    public static String findModelCode(String name) {
        if (name == null) return null;
        if (ASKING_RESOLVERS.get()) return resolveModelName(name);
        loadResolvers();
        ASKING_RESOLVERS.set(true);
        try {
            for (Resolver r : resolvers) {
                try {
                    String m = r.localize(name);
                    if (!TextUtils.isEmpty(m)) return m;
                } catch (RuntimeException ignored) {
                }
            }
        } finally {
            ASKING_RESOLVERS.set(false);
        }
        return resolveModelName(name);
    }

    private static final ThreadLocal<Boolean> ASKING_RESOLVERS = ThreadLocal.withInitial(() -> false);

    public static String getModelCode(String name) {
        return findModelCode(name);
    }

    public static String getModelName(String name) {
        return findModelCode(name);
    }

    /** Derived model (N model) to the model it is built as (T model). */
    public static String toTModel(String model) {
        if (model == null) return null;
        for (ModelEntity e : deriveModels) {
            if (model.equals(e.getNModel())) return e.getTModel();
        }
        return model;
    }

    public static String resolveModel(String model) {
        return toTModel(model);
    }

    /** Strips a variant suffix: "M08F-WS-Q630" gives "M08F-WS", "A281M-Q674" gives "A281M". */
    public static String normalizeModel(String model) {
        if (model == null) return null;
        return model.replaceAll("-Q\\d+$", "");
    }

    public static String getSeriesName(String model) {
        return normalizeModel(toTModel(model));
    }

    public static String getUpdateModelName(String model) {
        return normalizeModel(model);
    }

    public static String productCodeOf(String model) {
        return getProductCode(model);
    }

    public static String getProductCode(String model) {
        return toTModel(model);
    }

    public static ModelEntity getModelEntity(String model) {
        return findModelEntity(model);
    }

    public static ModelEntity findModelEntity(String model) {
        if (model == null) return null;
        for (ModelEntity e : deriveModels) {
            if (model.equals(e.getNModel()) || model.equals(e.getTModel())) return e;
        }
        return null;
    }

    public static void setDeriveModelList(List<ModelEntity> list) {
        deriveModels.clear();
        if (list != null) {
            deriveModels.addAll(list);
            for (ModelEntity e : list) {
                if (e.getNModel() != null && !EXTRA_MODELS.contains(e.getNModel())) EXTRA_MODELS.add(e.getNModel());
            }
        }
    }

    public static void setLetterSnList(List<String> list) {
        letterSnList.clear();
        if (list != null) letterSnList.addAll(list);
    }

    public static String localize(String key) {
        return key;
    }

    /** Builds the printer class for a model through the resolvers. */
    public static PrinterBase createPrinterForModel(String displayName, String model, String address) {
        loadResolvers();
        String built = toTModel(model);
        for (Resolver r : resolvers) {
            try {
                BasePrinter p = r.lookup(displayName, model, built, address);
                if (p instanceof PrinterBase) return (PrinterBase) p;
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    /**
     * A printer for a scanned or bound device: its name gives the model. A device that is connected stays the one
     * printer object (the bound printer of the device page, a scan that finds it again).
     */
    public static PrinterBase createPrinter(String bluetoothName, String mac) {
        if (TextUtils.isEmpty(bluetoothName)) return null;
        String model = findModelCode(bluetoothName);
        PrinterBase known = mac != null ? devices.get(mac) : null;
        if (known != null && known.isConnected() && TextUtils.equals(known.getModel(), model)) return known;
        PrinterBase p = createPrinterForModel(bluetoothName, model, mac);
        if (p != null && mac != null) devices.put(mac, p);
        return p;
    }

    /** The printer a model switch set aside while no printer is connected; it is current again when its model is. */
    public static PrinterBase setAside;

    /**
     * Switches the working model (LegacyMigrator reads each old model's papers, then switches back): the papers and
     * the model name then come from a printer of that model, unless a printer is connected.
     */
    public static void setCurrentModel(String model) {
        currentModel = model;
        if (currentPrinter == null || currentPrinter.isConnected() || TextUtils.equals(currentPrinter.getModel(), model)) return;
        if (setAside != null && TextUtils.equals(setAside.getModel(), model)) {
            currentPrinter = setAside;
            setAside = null;
            return;
        }
        if (setAside == null) setAside = currentPrinter;
        PrinterBase p = createPrinterForModel(model, model, "");
        if (p != null) currentPrinter = p;
    }

    public static String currentModel() {
        return currentPrinter != null ? currentPrinter.getModel() : currentModel;
    }

    /** Switches the working model while no printer is connected. */
    public static void switchModel(String model) {
        if (model == null || (currentPrinter != null && currentPrinter.isConnected())) return;
        currentModel = model;
        PrinterBase p = createPrinterForModel(model, model, "");
        if (p != null) setCurrentPrinter(p);
        modelChanged.postValue(true);
    }

    public static boolean isSpecialModel(String model) {
        return model != null && (model.startsWith("TP") || model.startsWith("TK") || model.startsWith("TA"));
    }

    public static boolean isMultiPaperModel(String model) {
        return model != null && (model.startsWith("M08F") || model.startsWith("M83") || model.startsWith("A28"));
    }

    public static boolean isLetterDevice(String name) {
        if (name == null) return false;
        for (String sn : letterSnList) if (name.startsWith(sn)) return true;
        return false;
    }

    public static boolean isCustomModel(String name) {
        return findModelEntity(resolveModelName(name)) != null;
    }

    public static boolean isModelMatch(String model) {
        return findModelEntity(model) != null;
    }

    public static boolean isExcludedLabelModel(String model) {
        return model != null && model.contains("-Q");
    }

    public static boolean isCompatibleSn(String sn) {
        return sn != null && isLetterDevice(sn);
    }

    public static boolean isUniversalSn(String sn) {
        return sn != null && !isLetterDevice(sn);
    }

    // ------------------------------------------------------------------ current printer

    public static void setCurrentPrinter(PrinterBase p) {
        currentPrinter = p;
        printer = p;
        device = p;
        deviceInfo = p;
        currentDevice = p;
        if (p == null || p.isConnected()) connectedPrinter = p;
        printerInfo = p == null ? null : p.printerInfo;
        INSTANCE.model = p == null ? currentModel : p.getModel();
        INSTANCE.machineName = p == null ? currentModel : p.getName();
        if (p != null) {
            currentModel = p.getModel();
            // A paper the printer doesn't take (none yet, or the last printer's) gives way to the printer's own.
            List<Paper> taken = config.getPaper() == null ? null : p.getPapers(config.getPaper().paperType);
            if (p.getCurrentPaper() != null && (taken == null || !taken.contains(config.getPaper()))) config.setPaper(p.getCurrentPaper());
        }
    }

    public static PrinterBase getCurrentPrinter() {
        return currentPrinter;
    }

    public static PrinterBase getPrinter() {
        return currentPrinter;
    }

    public static PrinterBase getActivePrinter() {
        return currentPrinter;
    }

    public static PrinterBase getDevice() {
        return currentPrinter;
    }

    public static PrinterBase getPrinterByMac(String mac) {
        // No address finds no printer (the model's own printer has an empty one).
        if (TextUtils.isEmpty(mac)) return null;
        if (currentPrinter != null && mac.equalsIgnoreCase(currentPrinter.getAddress())) return currentPrinter;
        for (Map.Entry<String, PrinterBase> e : devices.entrySet()) {
            if (mac.equalsIgnoreCase(e.getKey())) return e.getValue();
        }
        BluetoothAdapter adapter = adapter();
        if (adapter != null && BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase(Locale.ROOT))) {
            try {
                @SuppressLint("MissingPermission") String name = adapter.getRemoteDevice(mac.toUpperCase(Locale.ROOT)).getName();
                return createPrinter(name, mac.toUpperCase(Locale.ROOT));
            } catch (SecurityException ignored) {
            }
        }
        return null;
    }

    public static PrinterBase getPrinterState() {
        return currentPrinter;
    }

    public static PrinterBase getState() {
        return currentPrinter;
    }

    public static BasePrinter.PrinterInfo getPrinterInfo() {
        return currentPrinter == null ? null : currentPrinter.printerInfo;
    }

    public static Paper getCurrentPaper() {
        Paper p = config.getPaper();
        if (p == null && currentPrinter != null) p = currentPrinter.getCurrentPaper();
        return p;
    }

    public static boolean isConnected() {
        return currentPrinter != null && currentPrinter.isConnected();
    }

    public static boolean isPrinterConnected() {
        return isConnected();
    }

    public static boolean hasConnectedPrinter() {
        return isConnected();
    }

    /** The decal (021) line is current: the decal links and routes open, and the tattoo ones go home. */
    public static boolean isAvailable() {
        return isDecalDevice();
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean isActive() {
        return isDecalDevice();
    }

    public static boolean isConnectionReady() {
        return isConnected();
    }

    public static boolean isBtConnected() {
        return isConnected() && currentPrinter.getConnectType() == ConnectType.BT;
    }

    public static boolean isWifiConnected() {
        return isConnected() && currentPrinter.getConnectType() == ConnectType.LAN;
    }

    /** Connected with no cover open, no missing paper and no overheating. */
    public static boolean isPrinterReady() {
        PrinterBase p = currentPrinter;
        return p != null && p.isConnected() && !p.isCoverOpen() && !p.isPaperMissing() && !p.overheated;
    }

    public static boolean isReady() {
        return isPrinterReady();
    }

    public static boolean isReadyToPrint() {
        return isPrinterReady() && !isPrinting();
    }

    public static boolean canPrintNow() {
        return isReadyToPrint();
    }

    public static boolean isPrinting() {
        return currentPrinter != null && currentPrinter.hasCurrentTask();
    }

    public static boolean isInUse() {
        return isDecalDevice();
    }

    public static boolean isScanning() {
        return scanning;
    }

    public static boolean isUpdating() {
        return updating;
    }

    public static void saveLastMac(String mac) {
        lastMac = mac;
    }

    public static void refreshConnectedPrinter() {
        if (currentPrinter != null && currentPrinter.isConnected()) currentPrinter.requestStatus();
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    // ------------------------------------------------------------------ scan

    public static BluetoothAdapter adapter() {
        Context c = context;
        if (c == null) return BluetoothAdapter.getDefaultAdapter();
        BluetoothManager m = (BluetoothManager) c.getSystemService(Context.BLUETOOTH_SERVICE);
        return m != null ? m.getAdapter() : null;
    }

    /**
     * Reports the bound printers first, then those that Bluetooth discovery finds, until the
     * timeout or stopScan. Devices whose names no resolver knows are skipped.
     */
    @SuppressLint("MissingPermission")
    public static void startScan(Context ctx, long timeoutMs, ChannelListener listener) {
        if (context == null) context = ctx.getApplicationContext();
        stopScan(ctx);
        BluetoothAdapter adapter = adapter();
        scanListener = listener;
        scanning = true;
        listener.onStart();
        if (adapter == null || !adapter.isEnabled()) {
            finishScan();
            return;
        }
        try {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                reportFound(d);
            }
        } catch (SecurityException e) {
            PrintLogger.logSearch("搜索-无权限");
        }
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    reportFound(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    finishScan();
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(scanReceiver, filter);
        try {
            adapter.startDiscovery();
        } catch (SecurityException e) {
            PrintLogger.logSearch("搜索-无权限");
        }
        handler().postDelayed(SCAN_TIMEOUT, timeoutMs > 0 ? timeoutMs : 10000L);
    }

    private static final Runnable SCAN_TIMEOUT = PrinterManager::finishScan;

    @SuppressLint("MissingPermission")
    public static void reportFound(BluetoothDevice d) {
        if (d == null || scanListener == null) return;
        String name;
        try {
            name = d.getName();
        } catch (SecurityException e) {
            return;
        }
        PrinterBase p = devices.get(d.getAddress());
        if (p == null) p = createPrinter(name, d.getAddress());
        if (p != null) scanListener.onOpen(p);
    }

    public static void finishScan() {
        if (!scanning) return;
        scanning = false;
        handler().removeCallbacks(SCAN_TIMEOUT);
        if (scanReceiver != null && context != null) {
            try {
                context.unregisterReceiver(scanReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        scanReceiver = null;
        ChannelListener l = scanListener;
        scanListener = null;
        if (l != null) l.onStop();
    }

    @SuppressLint("MissingPermission")
    public static void stopScan(Context ctx) {
        BluetoothAdapter adapter = adapter();
        try {
            if (adapter != null && adapter.isDiscovering()) adapter.cancelDiscovery();
        } catch (SecurityException ignored) {
        }
        finishScan();
    }

    // ------------------------------------------------------------------ connect

    public static void prepareConnect() {
        if (scanning) stopScan(context);
    }

    /** Connects a printer over a transport; on success it becomes the current printer. */
    public static void connect(BasePrinter p, ConnectType type, long timeoutMs, ResultListener listener) {
        prepareConnect();
        if (!(p instanceof PrinterBase)) {
            if (listener != null) listener.onStatus(PrinterBase.CONNECT_UNSUPPORTED);
            return;
        }
        PrinterBase target = (PrinterBase) p;
        if (currentPrinter != null && currentPrinter != target && currentPrinter.isConnected()) {
            currentPrinter.disconnect();
        }
        target.connect(type, timeoutMs, listener);
    }

    /** Called by a printer whose transport opened. */
    public static void onPrinterConnected(PrinterBase p) {
        if (p.getAddress() != null) devices.put(p.getAddress(), p);
        setCurrentPrinter(p);
        connectedPrinter = p;
        lastMac = p.getAddress();
        if (printListener != null) p.setPrintListener(printListener);
        dispatch(l -> l.onResumed(p, true));
    }

    /**
     * A printer that told its serial number and firmware version is the last one: its address, model and serial
     * number are kept where the app reads them (auto-connect on start, the device page's bound check, the home pages).
     */
    public static void saveLastPrinter(PrinterBase p) {
        PrinterPreferences.put(PrinterPreferences.keyLastMac, p.getAddress());
        PrinterPreferences.put(PrinterPreferences.keyLastModel, p.getModel());
        PrinterPreferences.put(PrinterPreferences.keyLastSn, p.getProductCode());
    }

    /** Called by a printer whose transport closed. */
    public static void onPrinterDisconnected(PrinterBase p) {
        if (connectedPrinter == p) connectedPrinter = null;
        if (disconnectListener != null) disconnectListener.run();
        dispatch(l -> l.onResumed(p, false));
    }

    public static void disconnect() {
        if (currentPrinter != null) currentPrinter.disconnect();
    }

    public static void disconnectAll() {
        for (PrinterBase p : new ArrayList<>(devices.values())) p.disconnect();
        disconnect();
    }

    public static void exitApp() {
        stopScan(context);
        disconnectAll();
    }

    public static void reset() {
        if (currentPrinter != null) currentPrinter.reset();
    }

    public static void setConnectStateListener(BiConsumer<Boolean, Integer> l) {
        connectStateListener = l;
    }

    public static void setDisconnectListener(Runnable l) {
        disconnectListener = l;
    }

    public static void setRemoteStateListener(Consumer<Integer> l) {
        remoteStateListener = l;
        if (l != null) l.accept(remoteEnabled ? 1 : 0);
    }

    public static void setRemoteEnable(boolean on) {
        setRemoteEnabled(on);
    }

    public static void setRemoteEnabled(boolean on) {
        remoteEnabled = on;
        bridge = on ? remoteCapital : null;
        if (remoteStateListener != null) remoteStateListener.accept(on ? 1 : 0);
    }

    public static void setRemotePrint(boolean on) {
        setRemoteEnabled(on);
    }

    public static boolean isBridgeAvailable() {
        if (bridge == null && remoteEnabled) bridge = remoteCapital;
        return remoteEnabled && bridge != null;
    }

    public static void setPrintListener(BasePrinter.PrintListener l) {
        printListener = l;
        if (currentPrinter != null) currentPrinter.setPrintListener(l);
    }

    public static void setPendingCallback(Object callback) {
        pendingCallback = callback;
    }

    // ------------------------------------------------------------------ events

    public static void dispatch(java.util.function.Consumer<ConnectionListener> event) {
        if (printStatusHandler != null && !listeners.contains(printStatusHandler)) event.accept(printStatusHandler);
        for (ConnectionListener l : listeners) event.accept(l);
    }

    /** A job ended: success, or an error code (21 busy, -2 cancelled). */
    public static void dispatchResult(PrinterBase p, boolean success, int code) {
        dispatch(l -> l.onError(p, success, code));
    }

    public static void dispatchProgress(PrinterBase p, boolean success, int left) {
        dispatch(l -> l.onProgress(p, success, left));
    }

    /** The battery level came: the waiting task runs on the main thread (the device page redraws its views in it). */
    public static void onPowerLevel() {
        Runnable r = powerLevelCallback;
        powerLevelCallback = null;
        if (r != null) post(r);
    }

    public static void onPowerOffTime(int minutes) {
        Consumer<Integer> c = powerOffCallback;
        powerOffCallback = null;
        if (c != null) c.accept(minutes);
    }

    /** Asks for the battery level; the callback runs when it arrives (or at once when not connected). */
    public static void requestPowerLevel(Runnable callback) {
        if (!isConnected()) {
            callback.run();
            return;
        }
        powerLevelCallback = callback;
        currentPrinter.writeBytes(PrinterProtocolParser.CMD_31_17_8);
    }

    public static void runWhenReady(Runnable r) {
        requestPowerLevel(r);
    }

    /** Sets the auto power-off time in 5-minute steps; the callback gets the minutes the printer reports (-1: no answer). */
    public static void setPowerOffTime(int steps, Consumer<Integer> callback) {
        if (!isConnected()) {
            callback.accept(-1);
            return;
        }
        powerOffCallback = callback;
        currentPrinter.writeBytes(new byte[]{0x1f, 0x11, 0x07, (byte) steps});
        handler().postDelayed(() -> {
            if (powerOffCallback == callback) {
                powerOffCallback = null;
                callback.accept(-1);
            }
        }, 3000);
    }

    /** Screen printers: the LCD/template parameters; the callback gets the info (null when not connected). */
    public static void requestPrinterInfo(Consumer<BasePrinter.PrinterInfo> callback) {
        PrinterBase p = currentPrinter;
        if (p == null || !p.isConnected()) {
            callback.accept(p == null ? null : p.printerInfo);
            return;
        }
        p.writeBytes(PrinterProtocolParser.CMD_31_17_139);
        handler().postDelayed(() -> callback.accept(p.printerInfo), 500);
    }

    public static void queryPrinterInfo(Consumer<BasePrinter.PrinterInfo> callback) {
        requestPrinterInfo(callback);
    }

    public static void requestDeviceInfo(Consumer<BasePrinter.PrinterInfo> callback) {
        requestPrinterInfo(callback);
    }

    public static void queryPaperSensor(Consumer<Boolean> callback) {
        PrinterBase p = currentPrinter;
        callback.accept(p != null && p.isPaperMissing());
    }

    public static boolean choosePaper() {
        PrinterBase p = currentPrinter;
        return p != null && !p.isPaperMissing();
    }

    /** The pause between the transfer's start command and the image, while the printer makes room (the old SDK's). */
    public static long firmwareRoomWaitMs = 4800;

    /**
     * Sends a system firmware image to the connected printer, as the old SDK's PrinterService.handleUpdate does:
     * {@code 1F 11 14} with the image's length (4 bytes, low byte first), a pause while the printer makes room, then
     * the image. The printer answers {@code 1A 0A} with the CRC32 of what it received (PrinterProtocolParser hands
     * it over high byte first); the callback gets true when it equals the image's. No connected printer, no file or
     * a length that isn't a multiple of 4 fails at once; a cancelled update drops the printer's answer.
     */
    public static void checkSystemFirmware(File file, Consumer<Boolean> callback) {
        PrinterBase p = currentPrinter;
        byte[] image = file != null && file.isFile() ? com.landarix.qyapi.FileUtil.getFileBytes(file) : null;
        if (p == null || !p.isConnected() || image == null || image.length % 4 != 0) {
            callback.accept(false);
            return;
        }
        byte[] crc = com.landarix.qyapi.FileUtil.int2Bytes(com.landarix.qyapi.FileUtil.getCRC32(image));
        byte[] length = com.landarix.qyapi.FileUtil.int2Bytes(image.length);
        byte[] start = PrinterProtocolParser.CMD_31_17_20;
        updating = true;
        p.crcCallback = reply -> {
            p.crcCallback = null;
            if (!updating) return;
            updating = false;
            callback.accept(Arrays.equals(reply, crc));
        };
        Thread sender = new Thread(() -> {
            p.writeBytes(new byte[]{start[0], start[1], start[2], length[3], length[2], length[1], length[0]});
            try {
                Thread.sleep(firmwareRoomWaitMs);
            } catch (InterruptedException e) {
                return;
            }
            if (updating) p.writeBytes(image);
        }, "firmware-transfer");
        sender.setDaemon(true);
        sender.start();
    }

    /**
     * Screen firmware: the printer's answer {@code 1A 59} is parsed, but the command that starts that transfer is in
     * no file of the tree, so nothing is sent; the file and the connection are checked.
     */
    public static void checkLcdFirmware(File file, Consumer<Boolean> callback) {
        callback.accept(file != null && file.exists() && isConnected());
    }

    public static void abortUpdate() {
        updating = false;
    }

    public static void stopUpdating() {
        updating = false;
    }

    // ------------------------------------------------------------------ print

    public static PrinterConfig getConfig() {
        return config;
    }

    public static PrinterConfig getPrintConfig() {
        return config;
    }

    public static PrinterConfig getPrinterConfig() {
        return config;
    }

    public static PrinterConfig getPrintSettings() {
        return config;
    }

    /** A job from the current settings (density, speed, threshold, anti-crease, cut, feed). */
    public static PrintJob buildJob(List<Bitmap> bitmaps, int copies, Paper paper) {
        PrinterConfig c = config;
        Paper p = paper != null ? paper : getCurrentPaper();
        return new PrintJob.PrintJobBuilder(new ArrayList<>(bitmaps), p)
                .setCopies(Math.max(1, copies))
                .setDensity(c.getDensity())
                .setSpeed(c.getSpeed())
                .setThreshold(c.getThreshold())
                .setFeedLines(c.getFeedLines())
                .setCutPaper(c.isAutoCut())
                .setAntiCrease(c.getAntiCrease() != null ? c.getAntiCrease() : AntiCrease.CLOSE)
                .build();
    }

    /** Prints the pages on the current printer; false when no printer is connected. */
    public static boolean printBitmaps(List<Bitmap> bitmaps, int copies, Paper paper) {
        PrinterBase p = currentPrinter;
        if (p == null || !p.isConnected() || bitmaps == null || bitmaps.isEmpty()) {
            PrintLogger.logPrint("打印-未连接");
            return false;
        }
        p.submit(buildJob(bitmaps, copies, paper));
        return true;
    }

    /** The print previews pass their preview scale; the copies are the settings' (config). */
    public static boolean printBitmaps(List<Bitmap> bitmaps, int scale) {
        return printBitmaps(bitmaps, config.getCopies(), null);
    }

    public static boolean printBitmap(Bitmap bitmap, int copies, Paper paper) {
        return printBitmaps(Collections.singletonList(bitmap), copies, paper);
    }

    /** Prints with a result callback: (code, success) once the printer acknowledged the job. */
    public static void printBitmap(Bitmap bitmap, int copies, Paper paper, Consumer<Pair<Integer, Boolean>> callback) {
        ConnectionListener listener = callback == null ? null : new ConnectionListener.Adapter() {
            @Override
            public void onError(BasePrinter p, boolean success, int code) {
                removeListener(this);
                callback.accept(new Pair<>(code, success));
            }
        };
        addListener(listener);
        if (!printBitmap(bitmap, copies, paper) && callback != null) {
            removeListener(listener);
            callback.accept(new Pair<>(-1, false));
        }
    }

    public static boolean printBitmap(Bitmap bitmap, int scale) {
        return printBitmap(bitmap, config.getCopies(), null);
    }

    public static boolean printBitmap(Bitmap bitmap) {
        return printBitmap(bitmap, config.getCopies(), null);
    }

    public static boolean print(Bitmap bitmap) {
        return printBitmap(bitmap);
    }

    public static boolean printImage(Bitmap bitmap) {
        return printBitmap(bitmap);
    }

    public static boolean applyBitmaps(List<Bitmap> bitmaps, PrinterConfig options) {
        Paper paper = options != null && options.getPaper() != null ? options.getPaper() : null;
        return printBitmaps(bitmaps, options != null ? options.getCopies() : config.getCopies(), paper);
    }

    /** Sends an image to a screen printer (wallpaper/template): a print job whose result is posted back. */
    public static void transferBitmap(Bitmap bitmap, int copies, Paper paper, Consumer<Pair<Integer, Boolean>> callback) {
        printBitmap(bitmap, copies, paper, callback);
    }

    public static void sendImage(Bitmap bitmap, int copies, Paper paper, Consumer<Pair<Integer, Boolean>> callback) {
        transferBitmap(bitmap, copies, paper, callback);
    }

    public static void cancelPrinting() {
        if (currentPrinter != null) {
            currentPrinter.cancelPrint();
            currentPrinter.resetAck();
        }
    }

    // ------------------------------------------------------------------ intents and QR codes

    public static final Pattern MAC = Pattern.compile("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}|[0-9A-Fa-f]{12}");

    /** The MAC in a QR code text: a "mac=" parameter or a bare address; "" when it holds none (null crashed the scan's lookup). */
    public static String parseMacAddress(String content) {
        if (TextUtils.isEmpty(content)) return "";
        String value = content;
        try {
            Uri uri = Uri.parse(content);
            String q = uri.isHierarchical() ? uri.getQueryParameter("mac") : null;
            if (!TextUtils.isEmpty(q)) value = q;
        } catch (RuntimeException ignored) {
        }
        Matcher m = MAC.matcher(value);
        if (!m.find()) return "";
        String mac = m.group().replace("-", ":").toUpperCase(Locale.ROOT);
        if (!mac.contains(":")) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 12; i += 2) b.append(i == 0 ? "" : ":").append(mac, i, i + 2);
            mac = b.toString();
        }
        return mac;
    }

    /** The MAC from an NFC tag's NDEF records, or the intent's data. */
    public static String parseMacFromIntent(Intent intent) {
        if (intent == null) return null;
        Parcelable[] raw = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (raw != null) {
            for (Parcelable p : raw) {
                if (!(p instanceof NdefMessage)) continue;
                for (NdefRecord r : ((NdefMessage) p).getRecords()) {
                    String mac = parseMacAddress(new String(r.getPayload(), StandardCharsets.UTF_8));
                    if (!mac.isEmpty()) return mac;
                }
            }
        }
        return intent.getData() != null ? parseMacAddress(intent.getData().toString()) : null;
    }

    public static String getNfcAddress(Intent intent) {
        return parseMacFromIntent(intent);
    }

    // ------------------------------------------------------------------ model flags

    public static boolean isModel(String... prefixes) {
        String m = currentModel();
        if (m == null) return false;
        for (String p : prefixes) if (m.startsWith(p)) return true;
        return false;
    }

    /** The decal line (ApiSigner's biz line 021, DecalMITIVewModel's TYPE_021): water-transfer paper, whose sticker name
     * the paper type carries (TrackConstants) and whose typefaces the same editor takes (TypefaceRepository). */
    public static boolean is021Model() { return isWaterTransferMode(); }
    /** A head as wide as an A4 sheet (the printer classes give their paper's width in mm: 216 for A4, 53 to 80 for rolls). */
    public static boolean isA4Printer() { return currentPrinter != null && currentPrinter.getWidthDots() >= 210; }
    /** The tree's rule (PrinterUtils): the printer takes tattoo paper, or the simulated mode is on. */
    public static boolean isTattooPrinter() { return printer != null ? app.printer2.PrinterUtils.isTattooPrinter() : isSimulatedMode(); }
    /** The tattoo pages' wording for the decal line (AIWelteNo's title goes with its record type, isStickerMode). */
    public static boolean isAltTattooModel() { return is021Model(); }
    public static boolean isAlternateModel() { return is021Model(); }
    public static boolean useAltStrings() { return is021Model(); }
    public static boolean isStickerMode() { return is021Model(); }
    public static boolean isCreativeStickerMode() { return is021Model(); }
    public static boolean isDecalMode() { return is021Model(); }
    public static boolean isDecalDevice() { return is021Model(); }
    public static boolean isArtTextMode() { return is021Model(); }
    public static boolean usesSecondBizCode() { return is021Model(); }
    /** Water-transfer paper is in use (the paper type HomePageRepository and the paper filters know). */
    public static boolean isWaterTransferMode() { return paper.policy.PaperManager.currentType == com.landarix.printer.paper.PaperType.WATER_TRANSFER; }
    /**
     * A printer of the tattoo or decal line (ApiSigner gives these printers the biz lines 011 and 021, the others ph and
     * phA4; the tattoo011 link switches to the M08F-WS): it takes tattoo, tattoo-roll or water-transfer paper, M08F
     * and M03 excepted (PrinterUtils.isTattooPrinter, and HomePageRepository's tattoo tab).
     */
    public static boolean isSpecialPrinter() {
        if (printer == null || printer.getModel() == null) return false;
        if (printer.getModel().equals("M08F") || printer.getModel().equals("M03")) return false;
        List<Paper.Type> types = printer.getPaperTypes();
        return types.contains(Paper.Type.TATTOO) || types.contains(Paper.Type.TATTOO_ROLL) || types.contains(Paper.Type.WATER_TRANSFER);
    }
    public static boolean isSimulatedMode() { return !isConnected() && isSpecialPrinter(); }
    public static boolean isSpecialMode() { return isConnected() && isSpecialPrinter(); }
    public static boolean isTattooSwitchEnabled() { return isTattooPrinter(); }
    /** The G100 series: HomePageRepository gives it the premium home page (PremiumHomeFragment). */
    public static boolean isPremiumPrinter() { return app.printer2.PrinterUtils.isG100Printer(currentPrinter); }
    public static boolean isLottieGuidePrinter() { return isModel("TP", "TK"); }
    /** The models PaperLoader's switch holds loading steps for. */
    public static boolean hasOwnPaperGuide() {
        return Arrays.asList("M08F", "A285M", "M834", "M832", "M02", "M03C", "T02", "M02D", "M02E").contains(normalizeModel(currentModel()));
    }
    /** Its caller picks the water-transfer typeface groups by it; the 2-, 3- and 4-inch papers are the water-transfer sizes. */
    public static boolean isInchModel() { return isWaterTransferMode(); }
    /** The voice page other than the small one (VoiceToImageActivity) takes the large guide. */
    public static boolean isLargeModel() { return !isSmallLayout(); }
    public static boolean isLegacyDevice() { return isModel("M02", "T02", "Q02", "Y02"); }
    public static boolean isMcPrinter() { return isModel("M03", "M04"); }
    public static boolean isNewPrinterModel() { return !isLegacyDevice(); }
    public static boolean isFixedPaper() { return isModel("M08F", "M83"); }
    public static boolean isPaperSizeLower() { return isModel("M02"); }
    public static boolean isPaperSizeSupported() { return isModel("M08F", "M83", "A28"); }
    public static boolean supportsPaperSize() { return isPaperSizeSupported(); }
    public static boolean showsPaperSizeNames() { return isPaperSizeSupported(); }
    public static boolean usesAlternatePaperStyle() { return isModel("P3100"); }
    /** The small voice page's look: that page opens for the paper types that aren't special (SmallVoiceStickerHandler). */
    public static boolean isSmallLayout() { return app.printer2.PrinterUtils.isNonSpecialPaperType(); }
    /** The printer's "tablet" is its wide carriage (WideNoteEditViewModel.isTablet). */
    public static boolean isTabletMode() { return currentPrinter != null && app.printer2.PrinterUtils.isWideCarriage(currentPrinter); }
    public static boolean isPowerOffEnabled() { return isConnected(); }
    public static boolean allowsSmallText() { return isModel("M08F", "M83", "P3100"); }
    public static boolean isMemberCodeSupported() { return isConnected(); }
    public static boolean isMultiGenerateEnabled() { return isTattooPrinter(); }
    public static boolean isTopListMode() { return isTattooPrinter(); }
    public static boolean useDefaultMaterial() { return !isTattooPrinter(); }
    public static boolean isHintLocked() { return isPrinting(); }
    /** The small voice page closes when its paper gate no longer holds (a printer of special paper came). */
    public static boolean shouldFinishPage() { return !isSmallLayout(); }
    /** Its caller picks the water-transfer typeface lists (TypefaceRepository) by it. */
    public static boolean isPrimaryEndpoint() { return isWaterTransferMode(); }
    /** The app's language is simplified Chinese (LocaleHelper: a saved code, else the system's zh-CN). */
    public static boolean isChinaRegion() { return LocaleHelper.chineseSimplifiedCode.equals(LocaleHelper.getLanguageCode()); }
    /** The modes in which PrinterUtils gives the header the light printer icon (special, simulated, label paper, G100). */
    public static boolean isDarkTheme() {
        return app.printer2.PrinterUtils.isSpecialOrSimulated() || app.printer2.PrinterUtils.isLabelPaper() || isPremiumPrinter();
    }
    public static boolean isPlainTheme() { return !isTattooPrinter(); }
    public static boolean isAccountReady() { return isConnected(); }
    public static boolean isAgreementSigned() { return ConfigFlags.isPrivacyAgreed(); }

    // ------------------------------------------------------------------ instance view of the current printer

    public String getMachineName() {
        return currentPrinter != null ? currentPrinter.getName() : currentModel;
    }

    public String getDeviceName() {
        return currentPrinter != null ? currentPrinter.getDeviceName() : currentModel;
    }

    public String getPrinterName() { return getDeviceName(); }
    public String getCurrentDeviceName() { return getDeviceName(); }
    public String getMachine() { return getMachineName(); }
    public String getCurrentMachine() { return getMachineName(); }
    public String getPhysicalModelName() { return getModel(); }
    public String getCurrentDevice() { return getModel(); }

    public String getModel() {
        return currentModel();
    }

    public String getModelName() { return getModel(); }
    public String getCurrentModel() { return getModel(); }
    public String getDeviceModel() { return getModel(); }
    public String getPrinterModel() { return getModel(); }

    public String getMacAddress() {
        return currentPrinter != null ? currentPrinter.getAddress() : lastMac;
    }

    public String getDeviceId() {
        return currentPrinter != null && currentPrinter.hardwareId != null ? currentPrinter.hardwareId : getMacAddress();
    }

    public String getUserId() { return getDeviceId(); }

    public String getPrintFileTag() {
        return printerTag != null ? printerTag : String.valueOf(getModel());
    }

    public String getPrinterTag() { return getPrintFileTag(); }

    public int getBatteryLevel() {
        return currentPrinter != null ? currentPrinter.getPowerLevel() : -1;
    }

    /** Millimetres per dot, as the printer's own getDpi(); the documents take 25.4 over it, their dots per inch. */
    public float getDpi() {
        return getScale();
    }

    /** Millimetres per dot of the head (0.125 for 203 dpi), the unit of the printer's own getPixelRatio. */
    public float getScale() {
        PrinterBase p = currentPrinter;
        return p != null && p.getDpi() > 0 && p.getDpi() < 1 ? p.getDpi() : 0.125f;
    }

    public float getMmPerPixel() { return getScale(); }
    public float getPixelRatio() { return getScale(); }
    public float getPrintRatio() { return getScale(); }
    public float getTextRatio() { return getScale(); }
    public float getPixelScale() { return getScale(); }
    public float getPixelSize() { return getScale(); }

    public Size getPaperSize(Paper paper) {
        return currentPrinter != null ? currentPrinter.getPaperSize(paper) : new Size(384, 384);
    }

    public Size getPrintSize(Paper paper) { return getPaperSize(paper); }
    public Size getSizeForPaper(Paper paper) { return getPaperSize(paper); }
    public Size getPrintableSize(Paper paper) { return getPaperSize(paper); }

    public List<PrinterBase> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public boolean isMirrored() {
        return currentPrinter != null && currentPrinter.isMirrored();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** A switch that a model sets (quality levels are offered unless the model says otherwise). */
    public static class Flag {
        public boolean value;

        public Flag(boolean value) {
            this.value = value;
        }

        public void update(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }

    /** Paper sensor state of the current printer. */
    public static class PaperState {
        public boolean isLackPaper() {
            return currentPrinter != null && currentPrinter.isPaperMissing();
        }
    }
}
