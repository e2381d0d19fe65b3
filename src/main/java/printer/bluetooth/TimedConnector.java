/*
 * Wraps a subclass's connectAsync with permission and Bluetooth-enabled checks and a connection
 * timeout, reporting (connected, timedOut) to the caller. openDevice starts a Timer and then the
 * connection. The first of the two to finish cancels the timer, sets it to null and reports. The
 * other one sees the null timer and does not report again. A successful connection that arrives
 * after the timeout is closed.
 */
package printer.bluetooth;

import com.landarix.printsdk.connect.connector.Connector;

import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BiConsumer;

import androidx.annotation.NonNull;

import androidx.core.util.Consumer;

import app.kit.BluetoothLocationPermissions;
import app.kit.DateUtils;

public abstract class TimedConnector extends Connector {

    public final String deviceAddress;
    /**
     * Shared by the timer thread and the connect callback; non-null means no outcome has been
     * reported yet.
     */
    public Timer timer;

    public TimedConnector(@NonNull String deviceAddress, @NonNull DataListener dataListener) {
        super(dataListener);
        this.deviceAddress = deviceAddress;
    }

    // Open the device for communication; the callback receives (connected, timedOut)
    @Override
    public void openDevice(long timeout, BiConsumer<Boolean, Boolean> callback) {
        // Both early failures report (false, false) without starting a timer.
        if (!BluetoothLocationPermissions.hasRequiredPermissions(PrinterManager.getContext())) {
            PrintLogger.logBluetooth("");
            callback.accept(false, false);
            return;
        }
        if (!BluetoothLocationPermissions.isBluetoothEnabled()) {
            PrintLogger.logBluetooth("连接-失败：未开启");
            callback.accept(false, false);
            return;
        }
        timer = new Timer();
        // The timeout is in milliseconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                PrintLogger.logConnect("");
                PrintLogger.logSeparator("连接耗时测试：连接经典蓝牙失败 -> 超时");
                // The null check stops a timeout report after handleResult has already reported.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    callback.accept(false, true);
                }
            }
        }, timeout);
        connectAsync(result -> handleResult(callback, result));
    }

    @Override
    public void disconnect() {
        // Cancelling here prevents a timeout report after disconnect.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.disconnect();
    }

    /**
     * A result before the timeout reports (result, false). If the timeout has already fired, a
     * late true closes the device, and a late false is dropped.
     */
    public final void handleResult(BiConsumer callback, Boolean result) {
        if (timer != null) {
            timer.cancel();
            timer = null;
            callback.accept(result, false);
            if (result == false) {
                PrintLogger.logSeparator(String.format("连接耗时测试：结束时间：%s", DateUtils.formatNow()));
            }
        } else if (result == true) {
            closeDevice();
            PrintLogger.logFileIfEnabled("连接耗时测试：连接经典蓝牙失败 -> 超时");
            PrintLogger.logSeparator(String.format("连接耗时测试：结束时间：%s", DateUtils.formatNow()));
        }
    }

    /**
     * Must pass the connection outcome to the consumer, which forwards it to handleResult.
     */
    public abstract void connectAsync(Consumer<Boolean> callback);
}
