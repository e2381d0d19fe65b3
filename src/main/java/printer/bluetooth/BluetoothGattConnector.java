/*
 * Keeps a Bluetooth LE GATT link to a printer and sends data to it in packets. The connection runs
 * as a chain of callbacks: connect opens the GATT link, and the connected state triggers an MTU
 * request of 512. A successful MTU reply sets the packet size to 509 and starts service discovery,
 * and discovery selects the write characteristic and enables notifications on the other
 * characteristics. The write thread is started and true is reported only after all of that.
 * writeDevice puts packets on writeQueue, and WriteThread sends them one at a time, each time
 * waiting until onCharacteristicWrite wakes it. Incoming notifications go to dispatchData, and
 * closeDevice and disconnect tear down the link, the queue and the thread.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.landarix.printsdk.connect.connector.Connector;

import app.kit.HexUtil;
import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

import androidx.core.util.Consumer;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

public class BluetoothGattConnector extends TimedConnector {
    /**
     * The value maxPacketSize takes once the requested MTU change succeeds; writes longer than
     * this are split into pieces of this size.
     */
    public static final int packetSize = 509;
    /**
     * retryCount is reset by connectAsync and raised by retryConnect, so one connectAsync makes at
     * most 1 + 3 = 4 connection attempts.
     */
    public static final int maxRetryCount = 3;

    public BluetoothGatt gatt;
    public int retryCount;
    /**
     * Stays 0 until onMtuChanged succeeds, then holds packetSize. The divisions in splitAndEnqueue
     * run only after writeCharacteristic is set, and on this class's path that happens after the
     * MTU step.
     */
    public int maxPacketSize;
    /**
     * Set by requestMtu and cleared by the next onMtuChanged, so MTU changes this class did not
     * ask for are ignored.
     */
    public boolean mtuRequested;
    /**
     * Created by startWriteThread and cleared and nulled by disconnect; WriteThread's loop stops
     * once this becomes null.
     */
    public BlockingQueue<byte[]> writeQueue;
    public WriteThread writeThread;
    /**
     * Non-null only while fully connected, and several branches test it. On a lost connection it
     * makes onConnectionStateChange call disconnect instead of retrying. It makes closeDevice also
     * tear down the write side, and while it is null writeDevice drops the data.
     */
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCallback gattCallback;
    /**
     * Notification descriptors still waiting to be written; one is written per onDescriptorWrite,
     * so only one descriptor write is outstanding at a time.
     */
    private final ConcurrentLinkedQueue<BluetoothGattDescriptor> pendingDescriptors = new ConcurrentLinkedQueue<>();

    /**
     * Compared against the upper-cased characteristic UUID string.
     */
    public static final String writeCharacteristicUuidPrefix = "0000FF02";

    public BluetoothGattConnector(@NonNull String deviceAddress, @NonNull Connector.DataListener dataListener) {
        super(deviceAddress, dataListener);
    }

    @SuppressLint("MissingPermission")
    public void requestMtu() {
        // The reply arrives in onMtuChanged, which acts on it only because mtuRequested is set
        // next.
        gatt.requestMtu(512);
        mtuRequested = true;
    }

    @SuppressLint("MissingPermission")
    public final void connect(Consumer<Boolean> connectCallback) {
        // Disconnects and closes any previous gatt before a new one is opened; retries come
        // through here too.
        closeDevice();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
        // With no device object the attempt fails at once and no callback is registered.
        if (null == device) {
            connectCallback.accept(false);
        } else {
            // Built once per connectAsync and reused by its retries, so it reports to that
            // call's connectCallback.
            if (gattCallback == null) {
                gattCallback = new BluetoothGattCallback() {
                    @Override
                    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                        byte[] deviceData = characteristic.getValue();
                        PrintLogger.d("读特征 = " + HexUtil.bytesToHex(deviceData));
                        // Passes every notified value, as raw bytes, to dispatchData.
                        dispatchData(deviceData);
                    }

                    @Override
                    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                        PrintLogger.d("写特征：成功");
                        // Wakes WriteThread so it sends the next packet; the write status is not
                        // examined.
                        writeThread.notifyWriter();
                    }

                    @Override
                    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                        // Chains the descriptor writes: each completion starts the next queued one
                        // until the queue is empty.
                        writeNextDescriptor();
                    }

                    @Override
                    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                        if (newState == BluetoothGatt.STATE_CONNECTED) {
                            PrintLogger.d("Gatt连接-成功，设置Mtu");
                            requestMtu();
                        } else if (writeCharacteristic != null) {
                            PrintLogger.d("Gatt连接-断开");
                            disconnect();
                        } else {
                            PrintLogger.d("Gatt连接-失败，status = " + status);
                            // Retries only for status 133, 8 or 62 while retryCount is below 3.
                            // For example, a fourth failure with status 133 finds retryCount at 3,
                            // so it closes the device and reports false.
                            if (retryCount < maxRetryCount && (
                                    status == 133 || status == 8
                                            || status == 62
                            )) {
                                retryConnect(connectCallback);
                            } else {
                                closeDevice();
                                connectCallback.accept(false);
                            }
                        }
                    }

                    @Override
                    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                        super.onMtuChanged(gatt, mtu, status);
                        // A changed MTU that was not requested here falls through and does
                        // nothing.
                        if (mtuRequested) {
                            mtuRequested = false;
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                PrintLogger.d("Gatt连接-设置Mtu：成功，发现服务");
                                // The negotiated mtu value is not read; every successful reply
                                // gives the fixed packetSize.
                                maxPacketSize = packetSize;
                                BluetoothGattConnector.this.gatt.discoverServices();
                            } else {
                                PrintLogger.d("Gatt连接-设置Mtu：失败");
                                closeDevice();
                                connectCallback.accept(false);
                            }
                        }
                    }

                    @Override
                    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            PrintLogger.d("Gatt连接-发现服务：成功，初始化“特征”");
                            // Leaves writeCharacteristic null when no characteristic UUID starts
                            // with the prefix, which is the failure case below.
                            discoverCharacteristics();
                            if (writeCharacteristic == null) {
                                PrintLogger.d("Gatt连接-初始化“特征”：失败");
                                closeDevice();
                                connectCallback.accept(false);
                            } else {
                                PrintLogger.d("Gatt连接-初始化“特征”：成功");
                                // The queue and thread are created before true is reported, so
                                // writeDevice has a writeQueue to add to as soon as the caller
                                // reacts.
                                startWriteThread();
                                connectCallback.accept(true);
                            }
                        } else {
                            PrintLogger.d("Gatt连接-发现服务：失败");
                            closeDevice();
                            connectCallback.accept(false);
                        }
                    }
                };
            }
            // Uses direct connection (autoConnect false) over LE; later callbacks act on this
            // stored gatt.
            gatt = device.connectGatt(PrinterManager.getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }
    }

    @SuppressLint("MissingPermission")
    public void discoverCharacteristics() {
        // Drops descriptors left over from an earlier attempt.
        pendingDescriptors.clear();
        List<BluetoothGattService> gattServices = gatt.getServices();
        for (BluetoothGattService gattService : gattServices) {
            for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                // UUID.toString is lowercase, so upper-casing lets the upper-case prefix match.
                String characteristicUuid = gattCharacteristic.getUuid().toString().
                        toUpperCase();
                if (characteristicUuid.startsWith(writeCharacteristicUuidPrefix))
                {
                    // If several characteristics match, the last one found is kept.
                    writeCharacteristic = gattCharacteristic;
                    gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                } else {
                    // Every characteristic that does not match gets notifications switched on, and
                    // each of its descriptors is queued with the enable-notification value.
                    if (gatt != null) {
                        // 激活读特征
                        gatt.setCharacteristicNotification(gattCharacteristic, true);
                        List<BluetoothGattDescriptor> descriptors = gattCharacteristic.getDescriptors();
                        for (BluetoothGattDescriptor descriptor : descriptors) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            pendingDescriptors.add(descriptor);
                        }
                    }
                }
            }
        }
        // Starts the descriptor chain; with nothing queued it does nothing.
        writeNextDescriptor();
    }

    @SuppressLint("MissingPermission")
    private void writeNextDescriptor() {
        // Returns null once the queue is empty, which ends the chain.
        BluetoothGattDescriptor descriptor = pendingDescriptors.poll();
        if (descriptor != null && gatt != null) {
            gatt.writeDescriptor(descriptor);
        }
    }

    public void startWriteThread() {
        // A fresh queue and thread for each successful connection.
        writeQueue = new LinkedBlockingQueue<>();
        writeThread = new WriteThread();
        writeThread.start();
    }

    /**
     * Sends one queued packet per loop and then waits on its own monitor until notifyWriter is
     * called from onCharacteristicWrite.
     */
    public class WriteThread extends Thread {
        public synchronized void notifyWriter() {
            PrintLogger.d("发送线程-结束等待");
            notify();
        }

        public synchronized void awaitWrite() {
            PrintLogger.d("发送线程-开始等待");
            try {
                // Returns on notify or on interrupt; an interrupt is only logged and clears the
                // interrupt flag.
                wait();
            } catch (InterruptedException exception) {
                PrintLogger.logException(exception);
            }
        }

        @Override
        @SuppressLint("MissingPermission")
        public void run() {
            try {
                // Waits 500 ms before the first packet; an interrupt here ends the thread quietly
                // through the empty catch.
                Thread.sleep(500);
                // 会在断开蓝牙时元素清空
                while (writeQueue != null && !Thread.interrupted()) {
                    // The monitor is held from the write until wait releases it, so notifyWriter,
                    // which needs the same monitor, cannot run before the wait and its wake-up is
                    // not lost.
                    synchronized (this) {
                        PrintLogger.d("发送线程-发送");
                        // take blocks until a packet is queued; an interrupt while blocked throws
                        // InterruptedException and ends the thread quietly.
                        writeCharacteristic.setValue(writeQueue.take());
                        gatt.writeCharacteristic(writeCharacteristic);
                        awaitWrite();
                    }
                }
            } catch (InterruptedException e) {
            } catch (Exception exception) {
                PrintLogger.d("发送线程-异常：" + exception.getMessage());
                closeDevice();
            }
            PrintLogger.d("发送线程-结束");
        }
    }

    // 通过反射调用隐藏的 refresh() 刷新 Gatt 缓存
    public void refreshGatt() {
        try {
            Method refresh = BluetoothGatt.class.getMethod("refresh");
            refresh.setAccessible(true);
            refresh.invoke(gatt);
        } catch (Exception e) {
            // A failed refresh is only logged; the reconnect still proceeds.
            PrintLogger.logException(e);
        }
    }

    /**
     * Refreshes the cache on the old gatt, then connect closes it and opens a new one with the
     * same gattCallback, so the result still reaches this connectCallback.
     */
    public final void retryConnect(Consumer<Boolean> connectCallback) {
        retryCount++;
        PrintLogger.d("重连连接，第" + retryCount + "次");
        refreshGatt();
        connect(connectCallback);
    }

    public void splitAndEnqueue(byte[] data) {
        PrintLogger.d("发送数据-分包");
        // Example: 1200 bytes with maxPacketSize 509 gives 1200 / 509 = 2 with a remainder of 182,
        // so packetCount becomes 3.
        int packetCount = data.length / maxPacketSize;
        int remainSize = data.length % maxPacketSize;
        if (remainSize > 0) {
            packetCount++;
        }
        for (int i = 0; i < packetCount; i++) {
            // Full packets come first and only the last one holds the remainder. 1200 bytes give
            // 509, 509 and 182; 1018 bytes have remainder 0 and give 509 and 509.
            int size = i < packetCount - 1 || remainSize == 0 ? maxPacketSize : remainSize;
            byte[] subData = new byte[size];
            System.arraycopy(data, i * maxPacketSize, subData, 0, size);
            writeQueue.add(subData);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void closeDevice() {
        // Releases the link and nulls gatt so a repeated call skips this block.
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            System.gc();
        }
        // Only a fully set-up connection has a write side to tear down.
        if (writeCharacteristic != null) {
            disconnect();
        }
    }

    @Override
    public synchronized void disconnect() {
        // Cleared first so writeDevice drops new data; both methods are synchronized, so a write
        // cannot see a half-torn state.
        writeCharacteristic = null;
        if (writeQueue != null) {
            writeQueue.clear();
            writeQueue = null;
        }

        if (writeThread != null) {
            writeThread.interrupt();
            writeThread = null;
        }
        super.disconnect();
    }

    @Override
    public synchronized void writeDevice(byte[] data) {
        if (writeCharacteristic == null) {
            return;
        }
        if (data.length <= maxPacketSize) {
            // The caller's array is queued as it is, so changing it before it is sent changes what
            // is written.
            writeQueue.add(data);
        } else {
            splitAndEnqueue(data);
        }
    }

    @Override
    public void connectAsync(Consumer<Boolean> connectCallback) {
        // A new connection starts with zero retries and a null callback, so connect builds a
        // callback that reports to this connectCallback.
        retryCount = 0;
        gattCallback = null;
        connect(connectCallback);
    }

    public BluetoothGattConnector(String deviceAddress, Connector.DataListener dataListener, int i) {
        super(deviceAddress, dataListener);
    }
}
