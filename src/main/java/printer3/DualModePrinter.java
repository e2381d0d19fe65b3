/*
 * Drives a printer reached over Bluetooth, a LAN socket or a remote bridge. For a print job,
 * runOnWorker sends the settings and page data through writeBytes while collecting is set, so the
 * worker's writes pile up in pendingBytes. The whole buffer then goes out once: to the bridge
 * after a connect check, or locally after a work-status query answers idle, and the local path
 * then waits for the acknowledgement count to reach zero. Queries store a one-shot callback, send
 * a command and arm a 3000 ms timer that answers null or false unless a reply handler clears the
 * callback first. Wi-Fi setup sends AT+RAP over Bluetooth, then polls AT+LIP until handleIncoming
 * sees a real IP or the window closes, and reports the result on the looper of the thread that
 * started it.
 */
package printer3;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.printsdk.connect.connector.Connector;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import androidx.core.util.Consumer;

import app.printer3.PrintJob;
import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import androidx.annotation.NonNull;

import printer.bluetooth.BluetoothConnector;
import printer.bluetooth.TimedConnector;

import printer.connect.BridgeConnector;
import printer.connect.SocketConnector;

import app.kit.HexUtil;
import app.kit.PrintFileManager;
import app.kit.ThreadUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public abstract class DualModePrinter extends PrinterBase {
    /**
     * The address reported before the printer has joined a network. handleIncoming keeps polling
     * while it sees it, and hasValidIp rejects it.
     */
    public static final String DEFAULT_IP = "0.0.0.0";
    /**
     * Passed to printListener.onBatteryLevel to report a rejected job or a busy printer, not an
     * actual battery level.
     */
    public static final int ERROR_CODE = 21;
    public static final String EMPTY_STRING = "";
    /**
     * The period of the IP poll, and the step counted against the polling window in
     * startIpPolling.
     */
    public static final long TIMEOUT_MS = 3000L;
    /**
     * Set by runOnWorker while it assembles a job. Together with the worker-thread check in
     * writeBytes, it sends writes into pendingBytes instead of the link.
     */
    public boolean collecting;
    public final List<Byte> pendingBytes = new ArrayList<>();
    public Consumer<Boolean> configCallback;
    public ConnectCallback connectCallback;
    public byte[] creaseBytes;
    public byte[] headerBytes;
    /**
     * Captured by connectWifi so that postConnectResult delivers the outcome on the thread that
     * started the setup.
     */
    public Looper looper;
    public int pollCount;
    /**
     * Non-null only while IP polling runs. The poll task and handleIncoming both test and clear it
     * under pollLock, so only the first of them to take the lock reports a result.
     */
    public Timer pollTimer;
    private final Object pollLock = new Object();
    /**
     * The network name sent by the last sendWifiCommand. It becomes wifiName only once a
     * non-default IP arrives.
     */
    public String pendingWifiName;
    public Consumer<String> domainCallback;
    public Consumer<String> ipCallback;
    public Consumer<String> wifiCallback;
    public Consumer<Boolean> workStatusCallback;
    public String wifiName;
    public String ipAddress;

    public DualModePrinter(@NonNull String name, @NonNull String model, @NonNull String address, int width, float copies, int ack, float batteryLevel, boolean deferBt) {
        super(name, model, address, width, copies, ack, batteryLevel, deferBt);
    }

    /**
     * 配置结束
     * @param success 是否配置成功
     */
    public final void postConnectResult(boolean success) {
        // Hands the result to notifyConnectResult on the captured looper, so neither the poll
        // timer nor the receive path calls connectCallback on its own thread.
        ThreadUtils.runOnLooper(looper, () -> notifyConnectResult(success));
    }

    public TimedConnector createBtConnector(Connector.DataListener dataListener) {
        return new BluetoothConnector(address, dataListener);
    }

    @Override
    public Connector createConnector(ConnectType type, Consumer<byte[]> callback) {
        // LAN reads ipAddress at this point, so the address must already have been received or set
        // by setWifiInfo. The bridge connector gets no data callback, and an unknown type yields
        // null.
        switch (type) {
            case BT:
                return createBtConnector(callback::accept);
            case LAN:
                return new SocketConnector(ipAddress, callback::accept);
            case REMOTE:
                return new BridgeConnector(address);
            default:
                return null;
        }
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getWifiName() {
        return wifiName;
    }

    public boolean isBluetooth() {
        return ConnectType.BT == connectType;
    }

    public boolean isLan() {
        return ConnectType.LAN == connectType;
    }

    @Override
    public boolean isIdle() {
        // A remote printer always reports idle here, whatever the base state is.
        return isRemote() || super.isIdle();
    }

    @Override
    public void enqueue(PrintJob task) {
        // Bluetooth and LAN accept a job only when the queue is empty and no task is running;
        // otherwise the job is dropped and ERROR_CODE is reported. Remote jobs always queue, and
        // any other connection type drops the job without a report.
        if (isBluetooth() || isLan()) {
            if (isQueueEmpty() && !hasCurrentTask()) {
                super.enqueue(task);
            } else {
                if (printListener != null) {
                    printListener.onBatteryLevel(ERROR_CODE);
                }
            }
        } else if (isRemote()) {
            super.enqueue(task);
        }
    }

    public final byte[] encodeBitmap2(Bitmap input) {
        // 原始打印数据
        var original = encodeBitmap(XNvUtil.dither(input, printJob.getThreshold(), printJob.isDithering()));
        PrintLogger.logPrint("数据压缩 前: " + original.length);
        // 使用压缩后的
        if (isCompressEnabled()) {
            // isCompressEnabled returns true here, so unless a subclass overrides it, every page
            // passes through chunkPayload.
            original = chunkPayload(original);
            PrintLogger.logPrint("数据压缩 后: " + original.length);
        }
        return original;
    }

    @Override
    public boolean isCompressEnabled() {
        return true;
    }

    public boolean hasValidIp() {
        return ipAddress != null && !ipAddress.equals(DEFAULT_IP);
    }

    public boolean isNetworkConfigured() {
        // Only nulls count as missing. An empty wifiName still counts as configured, and
        // isWifiNameEmpty tells that case apart.
        return wifiName != null && ipAddress != null;
    }

    public boolean isRemote() {
        return ConnectType.REMOTE == connectType;
    }

    public boolean isWifiNameEmpty() {
        return EMPTY_STRING.equals(wifiName);
    }

    @Override
    public boolean supportsX2() {
        return true;
    }

    public void onDomainResult(String domainName) {
        // One-shot: a reply with no pending callback is dropped. Otherwise the callback runs on a
        // new thread and is cleared, so the timeout cannot fire it again.
        if (domainCallback != null) {
            PrintLogger.logQuery("双模机-域名：" + domainName);
            runCallbackAsync(domainCallback, domainName);
            domainCallback = null;
        }
    }

    public void onDomainConfiguredAsync(Boolean success) {
        new Thread(()->onDomainConfigured(success)).start();
    }

    public void onIpAddressReceived(String ip) {
        // Stored even when no query is waiting, so an unrequested reply still updates the address.
        ipAddress = ip;
        if (ipCallback != null) {
            PrintLogger.logQuery("双模机-ip地址：" + ipAddress);
            runCallbackAsync(ipCallback, ipAddress);
            ipCallback = null;
        }
    }

    public void onWifiNameReceived(String wifi) {
        // As with the IP, the name is kept even when no callback is pending.
        wifiName = wifi;
        if (wifiCallback != null) {
            PrintLogger.logQuery("双模机-wifi名：" + wifi);
            runCallbackAsync(wifiCallback, wifi);
            wifiCallback = null;
        }
    }

    public void onWorkStatusReceived(boolean idle) {
        if (workStatusCallback != null) {
            PrintLogger.logQuery("双模机-工作状态：" + (idle ? "空闲" : "繁忙"));
            runCallbackAsync(workStatusCallback, idle);
            workStatusCallback = null;
        }
    }

    public void queryDomainName(Consumer<String> callback) {
        domainCallback = callback;
        writeBytes(PrinterProtocolParser.CMD_31_17_71);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The identity check keeps this timer from answering a newer query that replaced
                // the callback within the 3000 ms.
                if (domainCallback != null && domainCallback == callback) {
                    PrintLogger.logQuery("双模机-域名：超时");
                    runCallbackAsync(domainCallback, null);
                    domainCallback = null;
                }
            }
        }, 3000);
    }

    public void queryIpAddress(Consumer<String> callback) {
        // The callback is stored before the command is written so that a quick reply finds it. If
        // nothing clears it within 3000 ms, the timer answers null.
        ipCallback = callback;
        writeBytes(PrinterProtocolParser.CMD_31_17_62);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (ipCallback != null) {
                    PrintLogger.logQuery("双模机-ip地址：超时");
                    runCallbackAsync(ipCallback, null);
                    ipCallback = null;
                }
            }
        }, 3000);
    }

    public void queryWifiName(Consumer<String> callback) {
        wifiCallback = callback;
        writeBytes(PrinterProtocolParser.CMD_31_17_46);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (wifiCallback != null) {
                    PrintLogger.logQuery("双模机-wifi名：超时");
                    runCallbackAsync(wifiCallback, null);
                    wifiCallback = null;
                }
            }
        }, 3000);
    }

    public final void onRemoteSendFinished(Runnable onFinished, Boolean success) {
        // A cancelled job still runs onFinished but leaves the acknowledgement count untouched.
        if (!printJob.cancelled) {
            PrintLogger.logPrint("双模机-远程-发送" + (success ? "成功" : "失败"));
            updateAckCount(success);
        } else {
            PrintLogger.logPrint("双模机-远程-发送" + (success ? "成功，但已取消" : "失败，但已取消"));
        }
        onFinished.run();
    }

    public final void onDomainConfigured(Boolean success) {
        // Runs the callback on the calling thread; onDomainConfiguredAsync moves the whole call
        // onto a new thread.
        if (configCallback != null) {
            PrintLogger.logConfig("双模机-配置域名：" + (success ? "成功" : "失败"));
            configCallback.accept(success);
            configCallback = null;
        }
    }

    private void savePrintDataAsync(Bitmap bitmap, byte[] data, String fileName) {
        // Null or empty data saves nothing; otherwise the save runs on its own thread.
        if (data != null && data.length != 0) {
            new Thread(() -> saveImageWithHeader(data, bitmap, fileName)).start();
        }
    }

    public final void saveImageWithHeader(byte[] data, Bitmap bitmap, String fileName) {
        // Byte layout: the crease command, then the header (density) command, then the page data.
        // With 3 crease bytes, 4 header bytes and 100 data bytes, the copy is 107 bytes and the
        // data starts at offset 7.
        var hasCrease = creaseBytes != null && creaseBytes.length > 0;
        var hasHeader = headerBytes != null && headerBytes.length > 0;
        // 有防皱或浓度指令时，拼接到打印数据前面
        if (hasCrease || hasHeader) {
            // 防皱、浓度 字节长度
            var creaseLen = hasCrease ? creaseBytes.length : 0;
            var headerLen = hasHeader ? headerBytes.length : 0;
            // 拼接后的数据
            var copy = new byte[creaseLen + headerLen + data.length];
            // 防皱
            var offset = 0;
            if (hasCrease) {
                System.arraycopy(creaseBytes, 0, copy, offset, creaseLen);
                offset += creaseLen;
            }
            if (hasHeader) {
                // 浓度
                System.arraycopy(headerBytes, 0, copy, offset, headerLen);
                offset += headerLen;
            }
            // 打印数据
            System.arraycopy(data, 0, copy, offset, data.length);
            data = copy;
        }
        // 保存
        PrintFileManager.savePrintData(bitmap, HexUtil.bytesToHex(data), fileName);
    }

    public final void sendRemoteData(BridgeConnector connector, byte[] bytes, Runnable onFinished, Boolean online, Boolean sending) {
        // Online, the bridge gets one copy of the pages plus the job's copy count, and
        // onRemoteSendFinished records the outcome. Offline, the job ends without touching the
        // acknowledgement count.
        if (online) {
            connector.sendBytesWithCallback(bytes, printJob.getCopies(), success -> onRemoteSendFinished(onFinished, success));
        } else {
            PrintLogger.logPrint("双模机-远程-离线");
            onFinished.run();
        }
    }

    @Override
    public void handleIncoming(byte[] data) {
        if (isBluetooth()) {
            String response = new String(data, StandardCharsets.UTF_8);
            if (response.startsWith("\r\n+LIP=")) {
                String ip = response.replace("\r\n+LIP=", "").replace("\r\n\r\nOK\r\n", "");
                PrintLogger.logNetConfig("双模机-接收IP: " + ip);
                if (!DEFAULT_IP.equals(ip)) {
                    wifiName = pendingWifiName;
                    ipAddress = ip;
                    synchronized (pollLock) {
                        // A reply that arrives after polling stopped still updates the fields but
                        // reports nothing, because only a live pollTimer leads to
                        // postConnectResult.
                        if (pollTimer != null) {
                            pollTimer.cancel();
                            pollTimer = null;
                            postConnectResult(true);
                        }
                    }
                }
                return;
            }
        }
        PrinterProtocolParser.parse(data, this);
    }

    @Override
    public void runOnWorker(Runnable onFinished) {
        // 开始集中发送，期间本线程（任务线程）写出的数据都缓存在这里
        collecting = true;
        pendingBytes.clear();
        // 设置参数
        var copies = printJob.getCopies();
        // 单独浓度
        if (isHighDensity() && !TextUtils.isEmpty(printJob.getJobName())) {
            String hexConcentration = printJob.getJobName();
            if (!TextUtils.isEmpty(hexConcentration)) {
                headerBytes = HexUtil.hexToBytes(hexConcentration);
            }
            sendDensityCmd(hexConcentration);
        } else {
            // 标准浓度
            var level = printJob.getDensity();
            // headerBytes and creaseBytes keep these commands for saveImageWithHeader. The send
            // calls go through writeBytes, so on the worker thread they land in pendingBytes ahead
            // of the page data.
            headerBytes = buildLevelCmd(level);
            setLevel(level);
        }
        var label = printJob.getPrintCount();
        // 黑标
        sendLabelCmd(label);
        // 纸张
        var paper = printJob.getPaper();
        sendPaperCmd(paper);
        // 裁切
        sendCutCmd(isCompressEnabled());
        // 防皱
        if (supportsY()) {
            var antiCrease = printJob.getAntiCrease();
            creaseBytes = buildCreaseCmd(antiCrease);
            setCrease(antiCrease);
        } else {
            creaseBytes = null;
        }
        // 待打印位图
        var bitmaps = printJob.getBitmaps();
        // 远程只计一次，本地按页数乘以份数
        pendingAckCount.set(isRemote() ? 1 : bitmaps.size() * copies);
        // All pages are encoded before any page data is written, so the check below can still
        // discard the whole job.
        var compressed = bitmaps.stream().map(this::encodeBitmap2).collect(Collectors.toList());
        // Leaving early must reset collecting; otherwise later writes from the worker would keep
        // filling pendingBytes instead of reaching the link.
        if (printJob.cancelled || !PrinterManager.isReady()) {
            pendingBytes.clear();
            collecting = false;
            onFinished.run();
            return;
        }
        // 远程只下发一份
        if (isRemote()) {
            for (var bytes : compressed) {
                onPaperChanged(paper);
                // 下发图片
                writeBytes(bytes);
            }
        } else { // 本地按份数重复下发
            // Copies repeat the full page sequence: pages p1 and p2 with 2 copies go out as p1 p2
            // p1 p2, each preceded by onPaperChanged.
            for (int i = 0; i < copies; i++) {
                for (var bytes : compressed) {
                    onPaperChanged(paper);
                    // 下发图片
                    writeBytes(bytes);
                }
            }
        }
        // 结束集中发送
        collecting = false;
        // collecting is already cleared, so writes from here on, including the status query below,
        // go straight to the link. The boxed list is copied into a plain array.
        byte[] toSend = new byte[pendingBytes.size()];
        for (int i = 0; i < pendingBytes.size(); i++) {
            toSend[i] = pendingBytes.get(i);
        }
        // A second check runs after assembly, because cancellation or a busy current printer can
        // arise while pages are encoded.
        if (printJob.cancelled || !PrinterManager.currentPrinter.isIdle()) {
            pendingBytes.clear();
            onFinished.run();
            return;
        }
        // 是否远程，在线、离线
        if (isRemote()) {
            long timeout = 3000L;
            BridgeConnector connector = (BridgeConnector) this.connector;
            // The connect check waits up to 3000 ms, and its callback decides between sending and
            // finishing offline.
            connector.connectWithCallback(timeout, (online, sending) -> sendRemoteData(connector, toSend, onFinished, online, sending));
        } else {
            // 本地
            PrintLogger.logPrint("双模机-任务-查忙");
            // The status reply, or its timeout, arrives on a new thread, so waitTasksAndFinish and
            // onFinished run there rather than on the worker.
            queryWorkStatus(idle -> waitTasksAndFinish(toSend, onFinished, idle));
        }
    }

    public final void waitTasksAndFinish(byte[] pendingData, Runnable onFinished, Boolean idle) {
        // 空闲则下发，并等待任务完成
        if (idle) {
            // Runs after collecting was cleared, so the whole job goes to the link in one write.
            writeBytes(pendingData);
            // Checks once a second until other code brings the count to zero. An interrupt is
            // logged and the wait goes on.
            while (pendingAckCount != null && pendingAckCount.get() > 0) {
                PrintLogger.logPrint("双模机-任务-等待");
                try {
                    TimeUnit.MILLISECONDS.sleep(1000L);
                } catch (InterruptedException ex) {
                    PrintLogger.logException(ex);
                }
            }
            PrintLogger.logPrint("双模机-任务-结束");
        } else {
            PrintLogger.logPrint("双模机-任务-查忙：繁忙");
            // 繁忙，借用异常上报
            pendingAckCount.set(0);
            if (printListener != null) {
                printListener.onBatteryLevel(ERROR_CODE);
            }
        }
        // Runs on every path, busy or idle.
        onFinished.run();
    }

    public final void onStateQueryResult(byte[] data, Boolean result) {
        if (result) {
            // Only an idle answer lets the data through the base send path.
            super.sendData(data);
        } else {
            // 通知中转：忙
            if (printListener != null) {
                printListener.onPowerChanged(false);
            }
        }
    }

    @Override
    public void sendData(byte[] data) {
        // Every send through this path first asks for the work status.
        queryWorkStatus(state -> onStateQueryResult(data, state));
    }

    public void queryWorkStatus(Consumer<Boolean> callback) {
        // A newer query replaces the callback, and the identity check in the timer leaves that
        // newer callback alone.
        workStatusCallback = callback;
        writeBytes(PrinterProtocolParser.CMD_31_17_47);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (workStatusCallback == callback) {
                    PrintLogger.logQuery("双模机-工作状态：超时");
                    // No answer within 3000 ms is treated as busy; a later query, the next job's, keeps its own 3000 ms.
                    runCallbackAsync(workStatusCallback, Boolean.FALSE);
                    workStatusCallback = null;
                }
                // Cancelling the timer after its single run ends its thread.
                timer.cancel();
            }
        }, 3000);
    }

    public final void notifyConnectResult(boolean success) {
        // One-shot: the callback is cleared after its first result.
        if (connectCallback != null) {
            connectCallback.onFinished(success);
            connectCallback = null;
        }
    }

    public void startIpPolling(long timeout) {
        // The argument is the whole polling window, not the period; zero or less means 9000 ms.
        // With 9000 ms, the ticks at 3000 and 6000 ms send AT+LIP (1×3000 and 2×3000 are below
        // 9000), and the tick at 9000 ms reports failure.
        long pollTimeout = timeout > 0 ? timeout : 9000L;
        pollCount = 1;
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (pollLock) {
                    if (pollTimer != null) {
                        // Polling also stops with a failure as soon as the link is no longer
                        // Bluetooth.
                        if (isBluetooth() && pollCount * TIMEOUT_MS < pollTimeout) {
                            PrintLogger.logNetConfig("双模机-轮询ip：第" + pollCount + "次");
                            writeBytes("AT+LIP\r\n".getBytes(StandardCharsets.UTF_8));
                            pollCount++;
                        } else {
                            PrintLogger.logNetConfig("双模机-轮询ip：超时");
                            pollTimer.cancel();
                            pollTimer = null;
                            postConnectResult(false);
                        }
                    }
                }
            }
        }, TIMEOUT_MS, TIMEOUT_MS);
    }

    public final <T> void runCallbackAsync(Consumer<T> callback, T value) {
        // Each callback gets a fresh thread, so it never runs on the timer, receive or caller
        // thread.
        new Thread(()->callback.accept(value)).start();
    }

    @Override
    public void startWorker() {
        // Before the worker starts, a Bluetooth link is asked for its network name and then its
        // IP, 100 ms apart, with no callbacks pending. If interrupted, the worker still starts.
        if (isBluetooth()) {
            PrintLogger.logQuery("配网信息-开始");
            try {
                Thread.sleep(100L);
                writeBytes(PrinterProtocolParser.CMD_31_17_46);
                Thread.sleep(100L);
                writeBytes(PrinterProtocolParser.CMD_31_17_62);
            } catch (InterruptedException e) {
                PrintLogger.logQuery("配网信息-异常");
                PrintLogger.logException(e);
            }
        }
        super.startWorker();
    }

    @Override
    public void writeBytes(byte[] bytes) {
        PrintLogger.logSent(bytes);
        // Only the worker's writes while it collects are the job's; another thread's (a battery
        // query from the screens) goes to the link at once, not into the job's data.
        if (collecting && Thread.currentThread() == workerThread) {
            for (var data : bytes) {
                pendingBytes.add(data);
            }
        } else {
            // With no connector or a closed link, the bytes are logged and dropped.
            if (connector != null && connector.isConnected()) {
                connector.writeDevice(bytes);
            }
        }
    }

    public void connectWifi(String wifi, String password, long timeout, long pollInterval, ConnectCallback callback) {
        // 不该到这里，因为配网就是连接的 bt
        if (!isBluetooth()) {
            callback.onStarted(false);
            return;
        }
        // Looper.myLooper() is null on a thread without a looper. The callback is stored before
        // the command so that the poll result has a target.
        looper = Looper.myLooper();
        connectCallback = callback;
        sendWifiCommand(wifi, password);
        // onStarted only means the command was written. onFinished later reports whether an IP
        // arrived within the window, and pollInterval is passed as that window.
        callback.onStarted(true);
        // 启动第二阶段
        startIpPolling(pollInterval);
    }

    public void sendWifiCommand(String wifi, String password) {
        // An empty password sends just the name, as AT+RAP=name\r\n; otherwise the command is
        // AT+RAP=name,password\r\n.
        var content = TextUtils.isEmpty(password) ? wifi : wifi + "," + password;
        String command = String.format("AT+RAP=%s\r\n", content);
        PrintLogger.logNetConfig("双模机-发送wifi：" + command);
        writeBytes(command.getBytes(StandardCharsets.UTF_8));
        pendingWifiName = wifi;
    }

    public void setWifiInfo(String wifi, String ip) {
        // Sets both fields without a query; the LAN connector reads ipAddress when it is created.
        wifiName = wifi;
        ipAddress = ip;
    }

    /**
     * onStarted reports whether setup could begin on this link; onFinished reports whether a
     * non-default IP came back before polling timed out.
     */
    public interface ConnectCallback {
        void onStarted(boolean result);

        void onFinished(boolean result);
    }

    @Override
    public void sendPaperCmd(Paper paper) {
        super.sendPaperCmd(paper);
        // The size value is written into the last byte of this shared array in place, so the array
        // keeps the last size sent.
        byte[] sizeCmd = PrinterProtocolParser.CMD_27_78_23_0;
        // A4 maps to 0, B5 to 2, A5 to 3 and LTR to 4. Any other size name returns without a size
        // command, after the base paper command has already gone out.
        switch (paper.paperSize.name) {
            case "A4":
                sizeCmd[sizeCmd.length - 1] = 0;
                break;
            case "B5":
                sizeCmd[sizeCmd.length - 1] = 2;
                break;
            case "A5":
                sizeCmd[sizeCmd.length - 1] = 3;
                break;
            case "LTR":
                sizeCmd[sizeCmd.length - 1] = 4;
                break;
            default:
                return;
        }
        writeBytes(sizeCmd);
    }

    public void configureDomain(String domain, Consumer<Boolean> callback) {
        configCallback = callback;
        byte[] prefix = PrinterProtocolParser.CMD_27_78_26_0;
        byte[] domainBytes = domain.getBytes(StandardCharsets.UTF_8);
        // The last prefix byte carries the UTF-8 byte length of the domain, cut to its low 8 bits
        // by the cast. For example.com that is 11, and the command is the prefix followed by those
        // 11 bytes.
        prefix[prefix.length - 1] = (byte) domainBytes.length;
        byte[] command = new byte[prefix.length + domainBytes.length];
        System.arraycopy(prefix, 0, command, 0, prefix.length);
        System.arraycopy(domainBytes, 0, command, prefix.length, domainBytes.length);
        writeBytes(command);
        // 超时
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Unlike the queries, this timeout calls the callback directly on the timer
                // thread, with false.
                if (configCallback != null) {
                    PrintLogger.logConfig("双模机-域名：超时");
                    configCallback.accept(false);
                    configCallback = null;
                }
            }
        }, 3000);
    }
}
