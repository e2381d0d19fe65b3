/*
 * Provisions Wi-Fi over a Bluetooth GATT link. connectWifi sends an AT-mode request and arms a
 * timeout timer; the reply handler then sends the credentials, and a second timer starts IP
 * polling and reports success on the caller's looper. The timer field ties the steps together:
 * each step checks that it is non-null, and abortConfig cancels and nulls it so late replies or
 * timeouts do nothing. Connected and idle report true only once the printer is no longer on
 * Bluetooth.
 */
package printer3;

import android.os.Looper;

import androidx.annotation.NonNull;

import app.kit.ThreadUtils;
import app.printer3.PrintLogger;

import com.landarix.printsdk.connect.connector.Connector;

import printer.bluetooth.BluetoothGattConnector;
import printer.bluetooth.TimedConnector;

import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Bluetooth printer with WiFi configuration.
 * Manages WiFi connection setup process.
 */
public abstract class WifiConfigPrinter extends DualModePrinter {
    /**
     * Non-null only while configuration is in progress; each step checks it before acting.
     */
    public Timer timer;
    public String ssid;
    public String password;
    public long pollInterval;

    public WifiConfigPrinter(@NonNull String dpi, @NonNull String deviceName, @NonNull String address,
                              int labelHeight, float density, int freq, float paperThd, boolean wifiSupport) {
        super(dpi, deviceName, address, labelHeight, density, freq, paperThd, wifiSupport);
    }

    /**
     * Connects to WiFi network
     */
    @Override
    public void connectWifi(String ssid, String password, long timeout, long pollInterval, ConnectCallback connectCallback) {
        // Configuration runs over Bluetooth only; otherwise the callback hears failure at once.
        if (!isBluetooth()) {
            connectCallback.onStarted(false);
            return;
        }

        // Kept so results are posted back to the caller's thread; Looper.myLooper() is null on a
        // thread without a looper.
        looper = Looper.myLooper();
        this.connectCallback = connectCallback;

        this.ssid = ssid;
        this.password = password;
        this.pollInterval = pollInterval;

        PrintLogger.logBle("配网-发送：AT模式指令");
        writeBytes(PrinterProtocolParser.CMD_31_17_65);

        timer = new Timer();
        // Unless cancelled first, this timer calls abortConfig after the timeout, which defaults
        // to 5000 ms when it is zero or negative.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (timer != null) {
                    PrintLogger.logBle("配网-发送WIFI：超时");
                    abortConfig();
                }
            }
        }, timeout <= 0 ? 5000 : timeout);
    }

    /**
     * Creates Bluetooth connector
     */
    @Override
    public TimedConnector createBtConnector(Connector.DataListener dataListener) {
        return new BluetoothGattConnector(address, dataListener, 0);
    }

    /**
     * Checks if WiFi is connected
     */
    @Override
    public boolean isConnected() {
        return !isBluetooth() && super.isConnected();
    }

    /**
     * Checks if WiFi is idle
     */
    @Override
    public boolean isIdle() {
        return !isBluetooth() && super.isIdle();
    }

    /**
     * Processes incoming WiFi configuration data
     */
    @Override
    public void handleIncoming(byte[] data) {
        // Replies are parsed as text only while on Bluetooth: exactly "$OK,Opened$" moves on to
        // sending credentials, any ERR reply except ERR003 aborts, and everything else falls
        // through to the base handler.
        if (isBluetooth()) {
            String response = new String(data, StandardCharsets.UTF_8);
            if (response.equals("$OK,Opened$")) {
                PrintLogger.logBle("配网-进入AT：成功");
                sendWifiInfo();
                return;
            }
            if (response.contains("ERR") && !response.contains("ERR003")) {
                PrintLogger.logBle("配网-发送WiFi信息：失败");
                abortConfig();
                return;
            }
        }
        super.handleIncoming(data);
    }

    public final void clearCallback() {
        // Reports failure and drops the callback reference.
        connectCallback.onStarted(false);
        connectCallback = null;
    }

    /**
     * Sends WiFi information to printer
     */
    public void sendWifiInfo() {
        // Proceeds only while the timeout timer is still armed, replacing it with a 1-second
        // timer; when that fires, polling starts at the stored interval and success is posted to
        // the saved looper.
        Timer current = timer;
        if (current != null) {
            current.cancel();
            PrintLogger.logBle("配网-发送WiFi信息");
            sendWifiCommand(ssid, password);

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Timer t = timer;
                    if (t != null) {
                        t.cancel();
                        timer = null;
                        PrintLogger.logBle("配网-开始轮询ip");
                        startIpPolling(pollInterval);

                        ThreadUtils.runOnLooper(looper, this::notifyStarted);
                    }
                }

                private void notifyStarted() {
                    connectCallback.onStarted(true);
                }
            }, 1000);
        }
    }

    /**
     * Handles AT mode acknowledgment
     */
    public void handleAtModeResult(boolean success) {
        // Ignored once configuration has ended or timed out; success writes the engine-open
        // string, failure aborts.
        if (timer != null) {
            if (success) {
                PrintLogger.logBle("配网-发送进入配网模式指令");
                writeBytes("$OpenFscAtEngine$".getBytes(StandardCharsets.UTF_8));
            } else {
                PrintLogger.logBle("配网-进入AT：失败");
                abortConfig();
            }
        }
    }

    /**
     * Terminates WiFi configuration
     */
    public synchronized void abortConfig() {
        // Synchronized and null-checked, so two racing aborts report failure only once; the
        // callback is cleared on the saved looper.
        Timer current = timer;
        if (current != null) {
            current.cancel();
            timer = null;

            ThreadUtils.runOnLooper(looper, this::clearCallback);
        }
    }

    public WifiConfigPrinter(String dpi, String deviceName, String address, int labelHeight, float density,
                              int freq, float paperThd, boolean wifiSupport, int mode) {
        super(dpi, deviceName, address, labelHeight, density, freq, paperThd, wifiSupport);
    }
}
