package printer3;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.core.util.Consumer;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.printsdk.connect.connector.Connector;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback4.ResultListener;
import app.kit.HexUtil;
import app.printer3.PrintJob;
import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

/**
 * Printer with a transport: owns the connector, writes command bytes, encodes bitmaps into the
 * GS v 0 raster and counts the page acknowledgements ({@code 1A 0F 0C}) that a job waits for.
 * Status frames from the printer are decoded by {@link PrinterProtocolParser} into the setters
 * below, which report to {@link PrinterManager}'s connection listeners.
 */
public abstract class PrinterBase extends BasePrinter {
    /** Connect result codes handed to {@link ResultListener#onStatus(int)}. */
    public static final int CONNECT_FAILED = ResultListener.STATE_ONE;
    public static final int CONNECT_TIMEOUT = ResultListener.STATE_TWO;
    public static final int CONNECT_UNSUPPORTED = ResultListener.STATE_NONE;
    public static final long INFO_TIMEOUT_MS = 3000;

    public Connector connector;
    public ConnectType connectType;
    public PrintJob printJob;
    /** Pages still to be acknowledged by the printer in the running job. */
    public final AtomicInteger pendingAckCount = new AtomicInteger(0);
    /** Wait counter drained by the Bluetooth job (per page in split mode, once otherwise). */
    public final AtomicInteger tattooPaper = new AtomicInteger(0);
    public String printerType;
    public String firmwareVersion;
    public String hardwareId;
    public String deviceName;
    /** Full until the printer reports a level: one reached through the relay never does, and the print screens refuse a low one. */
    public int powerLevel = 100;
    /** Whether the printer has reported its level yet. */
    public boolean powerReported;
    public boolean lowPower;
    public boolean overheated;
    public boolean online;
    public boolean bound;
    public int powerOffTime;
    public int chipMode;
    public int level;
    public AntiCrease crease = AntiCrease.CLOSE;
    public boolean compressEnabled;
    public boolean cutterPresent;
    public boolean crcCheck;
    public boolean noPrintWhileCharging;
    public boolean labelWorkshop;
    public boolean paperSensor;
    public boolean overrideFlag;
    public boolean powerSaving;
    public boolean autoPrint;
    public int speed2;
    public int concentration2;
    public boolean lastResult;
    public Consumer<byte[]> crcCallback;
    public Consumer<byte[]> lcdCallback;

    public PrinterBase(String displayName, String model, String address, int dots, float dpi, int widthPx, float labelLength, boolean isLabelPaper) {
        super(displayName, model, address, dots, dpi, widthPx, labelLength, isLabelPaper);
        this.printerType = model;
        this.config.model = model;
    }

    // ---------------------------------------------------------------- connector life cycle

    /** The transport for a connect type; null when this printer can't use it. */
    public abstract Connector createConnector(ConnectType type, Consumer<byte[]> dataHandler);

    @Override
    public ConnectType getConnectType() {
        return connectType;
    }

    @Override
    public boolean isConnected() {
        return connector != null && connector.isConnected();
    }

    public boolean isConnecting() {
        return connector != null && connector.isConnecting();
    }

    @Override
    public void connect() {
        connect(connectType == null ? ConnectType.BT : connectType, 10000L, null);
    }

    /**
     * Opens the transport. On success the worker starts, the manager makes this the current
     * printer and the status queries are sent; a timeout reports CONNECT_TIMEOUT, other failures
     * CONNECT_FAILED.
     */
    @Override
    public void connect(ConnectType type, long timeout, ResultListener listener) {
        if (isConnected() && type == connectType) {
            if (listener != null) listener.onSuccess();
            return;
        }
        if (connector != null) {
            closeLink();
        }
        connectType = type;
        Connector created = createConnector(type, this::handleIncoming);
        if (created == null) {
            PrintLogger.logConnect("连接-不支持：" + type);
            if (listener != null) listener.onStatus(CONNECT_UNSUPPORTED);
            return;
        }
        connector = created;
        PrintLogger.logConnect("连接-开始：" + type + " " + address);
        created.connect2(timeout > 0 ? timeout : 10000L, new Connector.ConnectCallback() {
            @Override
            public void onConnected() {
                if (connector != created) return;
                online = true;
                startWorker();
                PrinterManager.onPrinterConnected(PrinterBase.this);
                requestStatus();
                if (listener != null) awaitInfo(listener);
            }

            @Override
            public void onFailed(boolean timedOut) {
                if (connector == created) connector = null;
                PrintLogger.logConnect("连接-失败：" + (timedOut ? "超时" : "错误"));
                if (listener != null) listener.onStatus(timedOut ? CONNECT_TIMEOUT : CONNECT_FAILED);
            }

            @Override
            public void onDisconnected() {
                onConnectionLost();
            }
        });
    }

    /**
     * A connect counts once the printer has told its serial number and firmware version (the binding and the
     * connect upload carry both); without them the link is closed and the listener gets status 4, the failed info
     * query.
     */
    public void awaitInfo(ResultListener listener) {
        long end = System.currentTimeMillis() + INFO_TIMEOUT_MS;
        try {
            while ((getProductCode() == null || getExtraInfo() == null) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (getProductCode() != null && getExtraInfo() != null) {
            PrinterManager.saveLastPrinter(this);
            listener.onSuccess();
        } else {
            closeLink();
            new CallbackRunner(listener).run();
        }
    }

    public final void onConnectionLost() {
        if (!online) return;
        online = false;
        resetAck();
        stopWorker();
        PrinterManager.onPrinterDisconnected(this);
    }

    /**
     * Drops the transfer in flight (the cover opened, the printer cancelled the print, the user aborted a wallpaper
     * or template transfer): the queued and current jobs end and their acknowledgements are forgotten. The link
     * stays, as the status handler and the screens expect: the cover warning is shown while connected, and the
     * cover-closed frame that lets a print go on comes over the same link.
     */
    public void disconnectConnector() {
        cancelPrint();
        resetAck();
    }

    /** Closes the transport; the disconnect event reaches the manager through the callback. */
    private void closeLink() {
        Connector c = connector;
        if (c == null) return;
        boolean wasConnected = c.isConnected();
        connector = null;
        c.closeDevice();
        try {
            c.disconnect();
        } catch (RuntimeException e) {
            // the connector's reader already tore the link down
            PrintLogger.logException(e);
        }
        if (wasConnected && online) {
            onConnectionLost();
        }
    }

    @Override
    public void disconnect() {
        closeLink();
    }

    @Override
    public void release() {
        closeLink();
        stopWorker();
    }

    public void handleIncoming(byte[] data) {
        PrinterProtocolParser.parse(data, this);
    }

    /** Bytes go to the transport only while it is connected. */
    public void writeBytes(byte[] data) {
        if (data == null || data.length == 0) return;
        Connector c = connector;
        if (c != null && c.isConnected()) {
            c.writeDevice(data);
        }
    }

    public void sendData(byte[] data) {
        writeBytes(data);
    }

    public void openDevice() {
        connect();
    }

    // ---------------------------------------------------------------- bitmap encoding

    /** Bitmap to printer bytes: the GS v 0 raster, one bit a dot, most significant first, 1 = black. */
    public byte[] encodeBitmap(Bitmap bitmap) {
        return XNvUtil.bitmapToNv(bitmap, 0, 0, 0, false, false, 0, false);
    }

    /** The raster header stays raw; the rest is LZO-compressed in 4096-byte chunks. */
    public byte[] chunkPayload(byte[] data) {
        if (data == null || data.length <= 8) return data;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(data, 0, 8);
        for (int i = 8; i < data.length; i += 4096) {
            byte[] part = XNvUtil.compressLzo(Arrays.copyOfRange(data, i, Math.min(data.length, i + 4096)));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    /** Printers that also take single sheets say so (the paper-type lists of other versions ask). */
    public boolean supportsSingleSheet() {
        return false;
    }

    /** The printer's feed length in millimetres, added to each page's length (getPageCount); none by default. */
    public int getBaseHeight() {
        return 0;
    }

    // ---------------------------------------------------------------- command builders

    /** Density {@code 1F 11 02 level}. */
    public byte[] buildLevelCmd(int level) {
        byte[] cmd = PrinterProtocolParser.CMD_31_17_2_0.clone();
        cmd[cmd.length - 1] = (byte) level;
        return cmd;
    }

    public void setLevel(int level) {
        this.level = level;
        writeBytes(buildLevelCmd(level));
    }

    /** A density given as a hex command string (file mode and high-density printers). */
    public void sendDensityCmd(String hex) {
        if (hex != null && !hex.isEmpty()) {
            writeBytes(HexUtil.hexToBytes(hex));
        }
    }

    /** Label count / black mark {@code 1F 11 37 n}. */
    public void sendLabelCmd(int count) {
        if (!isLabelPaper() || count <= 0) return;
        byte[] cmd = PrinterProtocolParser.CMD_31_17_55_0.clone();
        cmd[cmd.length - 1] = (byte) count;
        writeBytes(cmd);
    }

    /** Paper kind {@code 1F 11 xx}: gap label 0x0A, continuous 0x0B, black mark 0x26, roll 0x38. */
    public void sendPaperCmd(Paper paper) {
        if (paper == null) return;
        byte option;
        switch (paper.paperType) {
            case LABEL:
            case LABEL_ROLL:
            case FOLD:
                option = PrinterProtocolParser.CMD_31_17_0_OPT_1;
                break;
            case MARK:
            case MARK_CARD:
                option = PrinterProtocolParser.CMD_31_17_0_OPT_3;
                break;
            case ROLL:
            case TATTOO_ROLL:
                option = PrinterProtocolParser.CMD_31_17_0_OPT_4;
                break;
            default:
                option = PrinterProtocolParser.CMD_31_17_0_OPT_2;
        }
        writeBytes(new byte[]{0x1f, 0x11, option});
    }

    /** Compression flag {@code 1F 11 35 0|1} sent before the raster. */
    public void sendCutCmd(boolean compressed) {
        byte[] cmd = PrinterProtocolParser.CMD_31_17_53_0.clone();
        cmd[cmd.length - 1] = (byte) (compressed ? 1 : 0);
        writeBytes(cmd);
    }

    /** Anti-crease {@code 1F 11 3C n}: CLOSE 0, WEAK 1, STRONG 2. */
    public byte[] buildCreaseCmd(AntiCrease antiCrease) {
        byte[] cmd = PrinterProtocolParser.CMD_31_17_60_0.clone();
        cmd[cmd.length - 1] = (byte) (antiCrease == null ? 0 : antiCrease.ordinal());
        return cmd;
    }

    public void setCrease(AntiCrease antiCrease) {
        this.crease = antiCrease;
        writeBytes(buildCreaseCmd(antiCrease));
    }

    /** Feeds n lines: {@code ESC d n}. */
    public void sendBlankLines(int lines) {
        if (lines <= 0) return;
        writeBytes(new byte[]{0x1b, 0x64, (byte) lines});
    }

    public int getDefaultCopies() {
        return 2;
    }

    public boolean supportsY() {
        return false;
    }

    public boolean supportsCut() {
        return false;
    }

    public boolean supportsX2() {
        return false;
    }

    public boolean isFileMode() {
        return false;
    }

    public boolean isCutterPresent() {
        return cutterPresent;
    }

    public void onPaperChanged(Paper paper) {
    }

    // ---------------------------------------------------------------- ack counters

    /**
     * One page acknowledged; when the count reaches 0 the job's result is reported. A job that counts its pages (a
     * dual-mode printer's) is released first: a listener may hand on the next job at once, which a dual-mode printer
     * refuses while one is current, and its worker sees the count only at its next look, up to a second later.
     */
    public void updateAckCount(boolean success) {
        lastResult = success;
        boolean counted = pendingAckCount.get() > 0;
        int left = counted ? pendingAckCount.decrementAndGet() : 0;
        if (tattooPaper.get() > 0) {
            tattooPaper.decrementAndGet();
        }
        if (!success) {
            pendingAckCount.set(0);
            tattooPaper.set(0);
        }
        if (left <= 0 || !success) {
            if (counted) currentTask = null;
            PrinterManager.dispatchResult(this, success, success ? 0 : ERROR_VALUE);
        }
    }

    /** Page state from the printer ({@code 1A 0F}); forwarded as progress. */
    public void updateAckState(boolean success) {
        PrinterManager.dispatchProgress(this, success, pendingAckCount.get());
    }

    public void resetAck() {
        pendingAckCount.set(0);
        tattooPaper.set(0);
    }

    // ---------------------------------------------------------------- status frames (PrinterProtocolParser)

    public void setStateCallback(PrinterInfo info) {
        this.printerInfo = info;
        if (printListener != null) printListener.onInfoUpdated(info);
    }

    /** Overheat state ({@code 1A 03}). */
    public void setOverheated(boolean overheat) {
        overheated = overheat;
        config.overheated = overheat;
        PrinterManager.dispatch(l -> l.onCancelled(this, overheat));
    }

    /**
     * Battery level ({@code 1A 04}); warning for the low values. Listeners hear of the first level and of a changed
     * one only: the device page asks for the level again when it hears of one, so each answer would ask anew.
     */
    public void setBatteryLevel(int level, boolean warning) {
        boolean changed = !powerReported || level != powerLevel;
        powerReported = true;
        powerLevel = level;
        lowPower = warning;
        if (printListener != null) printListener.onBatteryLevel(level);
        if (changed) PrinterManager.dispatch(l -> l.onStateChanged(this, level));
        PrinterManager.onPowerLevel();
    }

    /** Cover ({@code 1A 05}): true when open. */
    public void setCoverOpen(boolean open) {
        config.coverOpen = open;
        PrinterManager.dispatch(l -> l.onCompleted(this, open));
    }

    /** Paper ({@code 1A 06}): true when missing. */
    public void setPaperMissing(boolean lack) {
        config.paperMissing = lack;
        PrinterManager.dispatch(l -> l.onPaused(this, lack));
    }

    /** Firmware version ({@code 1A 07}). */
    public void setFirmwareVersion(String version) {
        firmwareVersion = version;
        setExtraInfo(version);
        if (printListener != null) printListener.onVersion(version);
        PrinterManager.dispatch(l -> l.onMessage(version));
    }

    public void setHardwareId(String sn) {
        hardwareId = sn;
        setProductCode(sn);
    }

    /** Auto power-off time in minutes. */
    public void setHeat(int minutes) {
        powerOffTime = minutes;
        PrinterManager.onPowerOffTime(minutes);
    }

    public void onCrcReply(byte[] params) {
        Consumer<byte[]> c = crcCallback;
        if (c != null) c.accept(params);
    }

    public void onLcdReply(byte[] params) {
        Consumer<byte[]> c = lcdCallback;
        if (c != null) c.accept(params);
    }

    public void setMode(int mode) {
        chipMode = mode;
        config.mode = mode;
    }

    public void setPowerSaving(boolean on) {
        powerSaving = on;
    }

    public void setAutoPrint(boolean on) {
        autoPrint = on;
    }

    public void setPreview(boolean compress) {
        compressEnabled = compress;
    }

    public void setCutterEnabled(boolean enabled) {
        cutterPresent = enabled;
        config.autoCut = enabled;
    }

    public void setCrcCheck(boolean enabled) {
        crcCheck = enabled;
    }

    public void setNoise(boolean enabled) {
        noPrintWhileCharging = enabled;
    }

    public void setAutoCut(boolean enabled) {
        labelWorkshop = enabled;
    }

    public void setLowBattery(boolean enabled) {
        paperSensor = enabled;
    }

    public void setOverrideState(boolean enabled) {
        overrideFlag = enabled;
    }

    public void setOverrideFlag(boolean enabled) {
        overrideFlag = enabled;
    }

    /** Battery health ({@code 1A 49}): whether the printer can run the battery check, and with how many blocks. */
    public void notifyResult(boolean success, int value) {
        if (printListener != null) printListener.onResult(success, value);
        if (PrinterManager.connectStateListener != null) PrinterManager.connectStateListener.accept(success, value);
    }

    public void setModel(String modelName) {
        if (printListener != null) printListener.onModelName(modelName);
    }

    public void setSpeed2(int speed) {
        speed2 = speed;
    }

    public void resetPrinter() {
        resetAck();
        PrinterManager.dispatch(l -> l.onReady());
    }

    public void setConcentration2(int value) {
        concentration2 = value;
    }

    public void notifyFailure(int code, boolean success) {
        if (!success) {
            PrinterManager.dispatch(l -> l.onError(this, false, code));
        }
    }

    public void notifyData(int type, byte[] data) {
        if (printListener != null) printListener.onData(type, data);
        PrinterManager.dispatch(l -> l.onData(type, data));
    }

    // ---------------------------------------------------------------- state

    public int getPowerLevel() {
        return powerLevel;
    }

    /** The version the printer reported, else the one stored with its binding (extraInfo). */
    public String getFirmwareVersion() {
        return firmwareVersion != null ? firmwareVersion : getExtraInfo();
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public String getDeviceName() {
        return deviceName != null ? deviceName : getName();
    }

    public String getModelName() {
        return PrinterManager.resolveModel(model);
    }

    public String getMac() {
        return address;
    }

    /** The serial number the printer reported, else the one stored with its binding (productCode). */
    public String getSn() {
        return hardwareId != null ? hardwareId : getProductCode();
    }

    public boolean isBound() {
        return bound;
    }

    public boolean isPrinting() {
        return hasCurrentTask();
    }

    public int getPrintSpeed() {
        return powerOffTime;
    }

    public int getPaperOffset(Paper paper) {
        return 0;
    }

    /** The first paper this printer offers of the type, or null. */
    public Paper getDefaultPaper(Paper.Type type) {
        java.util.List<Paper> list = getPapers(type);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public Paper getDefaultPaper() {
        Paper p = getCurrentPaper();
        if (p != null) return p;
        for (Paper.Type t : getPaperTypes()) {
            java.util.List<Paper> list = getPapers(t);
            if (list != null && !list.isEmpty()) return list.get(0);
        }
        return null;
    }

    @Override
    public ConnectType getConnectionType() {
        return connectType;
    }

    @Override
    public String getVersion() {
        return firmwareVersion;
    }

    @Override
    public String getHardwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String getSerialNumber() {
        return hardwareId;
    }

    @Override
    public String getProductName() {
        return getModelName();
    }

    @Override
    public String getBluetoothName() {
        return displayName;
    }

    @Override
    public String getMacAddress() {
        return address;
    }

    /**
     * Millimetres per dot (0.125 on a 203-dpi head): the label print divides millimetres by it ("length 40, width
     * 15, ratio 0.125 gives a 320 by 120 layer").
     */
    @Override
    public float getPixelRatio() {
        float mmPerDot = getDpi();
        return mmPerDot > 0 && mmPerDot < 1 ? mmPerDot : 0.125f;
    }

    /** Millimetres per dot, as getPixelRatio: the enhanced document print divides its margins and stroke in millimetres by it. */
    @Override
    public float getScaleFactor() {
        return getPixelRatio();
    }

    @Override
    public int getBatteryLevel() {
        return powerLevel;
    }

    /** The battery level in percent: the screens and checks read it under this name. */
    @Override
    public int getCopies() {
        return powerLevel;
    }

    @Override
    public boolean isCompressed() {
        return isCompressEnabled();
    }

    @Override
    public boolean isConnectable() {
        return connectType == null || connectType == ConnectType.BT;
    }

    @Override
    public void queryStatus() {
        requestStatus();
    }

    /** Switches the print mode (0 normal, 2 secondary). */
    @Override
    public void switchMode(int mode) {
        config.secondaryMode = mode;
        writeBytes(new byte[]{0x1f, 0x11, 0x71, (byte) mode});
    }

    public void connectTo(ConnectType type, long timeout, ResultListener listener) {
        connect(type, timeout, listener);
    }

    public boolean isOnline() {
        return isConnected() && online;
    }

    public boolean isPowerSaving() {
        return powerSaving;
    }

    public boolean isMemberPrivileged() {
        return labelWorkshop;
    }

    /** The paper's width in millimetres (53, 80, 110 for the 2-, 3- and 4-inch printers): the label history's printer type. */
    public int getType() {
        return getWidthDots();
    }

    public float getMargin() {
        return getPaperLength();
    }

    public boolean supportsDpiDoubling() {
        return supportsX2();
    }

    public boolean supportsAntiCrease() {
        return supportsY();
    }

    public boolean hasPaperChoices() {
        return getPaperTypes().size() > 1 || overrideFlag;
    }

    public Paper getPaperCategory() {
        return getDefaultPaper();
    }

    /** A firmware file, or the first .bin file in a folder. */
    public File findPrintFile(File file) {
        if (file != null && file.isDirectory()) {
            File[] files = file.listFiles((d, n) -> n.endsWith(".bin"));
            return files != null && files.length > 0 ? files[0] : null;
        }
        return file;
    }

    public void refreshWallpaper() {
        requestStatus();
    }

    public void cancelImageTransfer() {
        cancelPrint();
        resetAck();
    }

    // ---------------------------------------------------------------- BasePrinter

    /** Queues a print of one bitmap: the manager's current settings with the given copies and paper. */
    @Override
    public void printBitmap(Bitmap bitmap, int copies, Paper paper) {
        PrintJob job = PrinterManager.buildJob(Collections.singletonList(bitmap), copies, paper);
        submit(job);
    }

    /** Makes the job the current one and hands it to the worker. */
    public void submit(PrintJob job) {
        printJob = job;
        enqueue(job);
    }

    @Override
    public void printFile(File file, int copies) {
        byte[] bytes = readFile(file);
        for (int i = 0; i < copies && bytes != null; i++) {
            writeBytes(bytes);
        }
    }

    @Override
    public void sendFile(File file) {
        writeBytes(readFile(file));
    }

    @Override
    public void loadFile(File file) {
        sendFile(file);
    }

    public static byte[] readFile(File file) {
        if (file == null || !file.exists()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int r = in.read(data, off, data.length - off);
                if (r < 0) break;
                off += r;
            }
            return data;
        } catch (IOException e) {
            PrintLogger.logException(e);
            return null;
        }
    }

    /** The feed length in millimetres that the print screens add to a page's length (the printer's base height). */
    @Override
    public int getPageCount(Paper paper) {
        return getBaseHeight();
    }

    /** Printable size in dots: a sheet or label in dots at the head's dot size, no wider than the head; a roll the head width. */
    @Override
    public Size getPaperSize(Paper paper) {
        int width = getHeightDots();
        if (paper != null && paper.paperSize != null && paper.paperSize.height > 0) {
            return new Size(Math.min(width, Math.round(paper.paperSize.width / getDpi())), Math.round(paper.paperSize.height / getDpi()));
        }
        return new Size(width, width);
    }

    @Override
    public void setSpeed(int speed) {
        speed2 = speed;
    }

    @Override
    public boolean isAvailable() {
        return isConnected();
    }

    @Override
    public boolean isBusy() {
        return hasCurrentTask() || !isQueueEmpty();
    }

    @Override
    public void setBrightness(int brightness) {
        setConcentration(brightness);
    }

    /** Queries battery, power-off time, the feature flags, serial number and firmware version. */
    @Override
    public void requestStatus() {
        writeBytes(PrinterProtocolParser.CMD_31_17_8);
        writeBytes(PrinterProtocolParser.CMD_31_17_7);
        writeBytes(PrinterProtocolParser.CMD_31_17_17);
        writeBytes(PrinterProtocolParser.CMD_31_17_9);
        writeBytes(PrinterProtocolParser.CMD_31_17_14);
    }

    @Override
    public void startPrinting() {
        config.overheated = false;
    }

    @Override
    public void stopPrinting() {
        cancelPrint();
        resetAck();
    }

    @Override
    public void refreshState() {
        requestStatus();
    }

    @Override
    public void refreshInfo() {
        requestStatus();
    }

    public void refreshStatus() {
        requestStatus();
    }

    @Override
    public void resume() {
        config.overheated = false;
    }

    @Override
    public void pause() {
        config.overheated = true;
    }

    @Override
    public void reset() {
        writeBytes(PrinterProtocolParser.CMD_ESC_AT);
        resetAck();
    }

    @Override
    public void sync() {
        requestStatus();
    }

    public static String text(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
