/*
 * Connects to a Bluetooth LE printer over GATT and then streams data to it through a
 * flow-controlled send thread. connectGatt drives a chain of GATT callbacks: connected, MTU
 * request, service discovery, characteristic setup, then send thread start and a true result.
 * Failures close the link and report false, and a few disconnect statuses trigger a retry.
 * writeDevice queues data split into packetSize chunks, and SendThread writes one packet at a time
 * and waits to be signalled by a write completion or a credit notification. Device notifications
 * update the packet size, the packets-per-credit count and the credit balance shared with the send
 * thread, and every notification is passed on through dispatchData.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.landarix.printsdk.connect.connector.Connector;

import app.printer3.PrintLogger;
import app.printer3.PrinterManager;

import app.kit.HexUtil;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.annotation.NonNull;

import androidx.core.util.Consumer;

public class GattConnector extends TimedConnector {

    /**
     * Compared against upper-cased characteristic UUIDs in setupCharacteristics: a match becomes
     * the write target, and every other characteristic gets notifications enabled.
     */
    public static final String uuidPrefix = "";
    /**
     * Evaluates to 182. It is static, so a size reported by one device stays in effect for later
     * connections and later MTU requests.
     */
    public static int defaultPacketSize = 20*9+2;
    /**
     * Counts only retries started by the listed disconnect statuses; connectAsync resets the
     * counter.
     */
    public static final int maxRetries = 3;

    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic writeCharacteristic;
    public int retryCount;

    /**
     * Built once per connectAsync call, so retries reuse it together with the result consumer it
     * captured.
     */
    public BluetoothGattCallback gattCallback;
    /**
     * Lets onMtuChanged continue the setup chain only for the MTU request made here, not for later
     * MTU events.
     */
    public boolean mtuRequested;
    /**
     * Number of packets one credit covers, set from 0x1A 0x36 notifications; the send thread
     * treats 0 as 1.
     */
    public final AtomicInteger sendableCount = new AtomicInteger(1);
    /**
     * Starts at 1 so the first packet can go out before any credit notification. Type-1
     * notifications add to it, and the send thread takes one away each time sentCount reaches the
     * per-credit limit.
     */
    public final AtomicInteger availableCredits = new AtomicInteger(1); // 用于记录用户可以发送的几包数据
    /**
     * Packets written under the current credit; it goes back to 0 when it reaches the limit.
     */
    public final AtomicInteger sentCount = new AtomicInteger(0);
    /**
     * Zero until the MTU step succeeds; it is refreshed from defaultPacketSize after every
     * notification.
     */
    public int packetSize;
    /**
     * Created by startSendThread and set to null by disconnect, which also makes the send loop
     * exit.
     */
    public BlockingQueue<byte[]> sendQueue;
    public SendThread sendThread;

    public GattConnector(@NonNull String deviceAddress, @NonNull DataListener dataListener) {
        super(deviceAddress, dataListener);
    }

    /**
     * Returns the new value; being static, it changes the size used by all instances.
     */
    public static int setDefaultPacketSize(int packetSize) {
        return defaultPacketSize = packetSize;
    }

    // Connect to device via GATT
    @SuppressLint("MissingPermission")
    private void connectGatt(Consumer<Boolean> callback) {
        // Tears down any earlier GATT object so a retry starts from a closed link.
        closeDevice();
        BluetoothDevice mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
        if (mDevice == null) {
            callback.accept(false);
            return;
        }

        if (gattCallback == null) {
            gattCallback = new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    // The MTU must be negotiated before service discovery, which continues in
                    // onMtuChanged.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        PrintLogger.logBle("");
                        requestMtu();
                    } else if (writeCharacteristic == null) {
                        PrintLogger.logBle("" + status);
                        // A null write characteristic means setup never finished, so this is a
                        // failed attempt. For example, after three retries retryCount is 3, which
                        // is not below maxRetries, so false is reported.
                        if (retryCount < maxRetries
                                && (status == 133 || status == 8 || status == 62)) {
                            retryConnect(callback);
                        } else {
                            callback.accept(false);
                        }
                    } else {
                        PrintLogger.logBle("");
                        // Losing an established link clears the queue and stops the send thread.
                        disconnect();
                    }
                }

                @Override
                public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                    super.onMtuChanged(gatt, mtu, status);
                    if (mtuRequested) {
                        // Cleared first so a later MTU event cannot start discovery again.
                        mtuRequested = false;
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            PrintLogger.logBle("");
                            // The packet size comes from defaultPacketSize, not from the
                            // negotiated mtu argument.
                            packetSize = defaultPacketSize;
                            // Uses the field, not the callback parameter, so discovery runs on the
                            // connector's current GATT object.
                            GattConnector.this.gatt.discoverServices();
                        } else {
                            PrintLogger.logBle("");
                            closeDevice();
                            callback.accept(false);
                        }
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        PrintLogger.logBle("");
                        setupCharacteristics();
                        if (writeCharacteristic != null) {
                            PrintLogger.logBle("");
                            // The send thread must exist before success is reported, because
                            // writeDevice adds to its queue.
                            startSendThread();
                            callback.accept(true);
                        } else {
                            PrintLogger.logBle("");
                            closeDevice();
                            callback.accept(false);
                        }
                    } else {
                        PrintLogger.logBle("");
                        closeDevice();
                        callback.accept(false);
                    }
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    PrintLogger.logBle("写特征：成功");
                    // Each write completion wakes the send thread out of awaitCredit so it can
                    // take the next packet.
                    sendThread.signal();
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    byte[] value = characteristic.getValue();
                    PrintLogger.logBle("" + HexUtil.bytesToHex(value));

                    // Packet-size report: value[1] is read as unsigned and a zero size is ignored.
                    // For example, 02 B6 xx sets 182.
                    if (value.length > 2 && value[0] == (byte) 0x02) {
                        int reportedSize = (int) (value[1] & 0xFF);
                        if (reportedSize > 0) {
                            setDefaultPacketSize(reportedSize);
                        }
                        PrintLogger.logBle("读特征 包大小= " + defaultPacketSize);
                    } else if (value.length > 2 && value[0] == (byte) 0x1A && value[1] == (byte) 0x36) {
                        int sendableCount = (int) value[2];
                        if (sendableCount == 0x01) {
                            // a reported count of 1 is treated as 5
                            sendableCount = 0x05;
                        } else {
                            sendableCount = (int) (value[2] & 0xFF);
                        }
                        GattConnector.this.sendableCount.set(sendableCount);
                        PrintLogger.logBle("读特征 可发送包数= " + GattConnector.this.sendableCount.get());
                    } else if (value.length > 1 && value[0] == 1) {
                        // Credit grant: a negative balance is clamped to 0 before value[1]
                        // (unsigned) is added. For example, a balance of -1 and 01 03 give 3. A
                        // send thread blocked waiting for credit is then woken.
                        int credits = Math.max(availableCredits.get(), 0);
                        credits += (int) (value[1] & 0xFF);
                        availableCredits.set(credits);
                        PrintLogger.logBle("" + availableCredits.get());
                        if (availableCredits.get() > 0 && sendThread.waiting) {
                            sendThread.signal();
                        }
                    }

                    // Applies any size from a 0x02 report to later writeDevice calls.
                    packetSize = defaultPacketSize;
                    // Every notification is forwarded, including the control messages handled
                    // above.
                    dispatchData(value);
                }
            };
        }

        // autoConnect is off and LE transport is forced. The returned object is stored for the
        // callbacks and for closeDevice.
        gatt = mDevice.connectGatt(PrinterManager.getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    @SuppressLint("MissingPermission")
    public void requestMtu() {
        // Adds 3 for the ATT header so that a write payload can hold defaultPacketSize bytes.
        gatt.requestMtu(defaultPacketSize + 3);
        mtuRequested = true;
    }

    @SuppressLint("MissingPermission")
    public void setupCharacteristics() {
        List<BluetoothGattService> services = gatt.getServices();
        for (BluetoothGattService service : services) {
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                String uuid = characteristic.getUuid().toString().toUpperCase();
                if (uuid.startsWith(uuidPrefix)) {
                    // If several characteristics match, the last one found is used.
                    writeCharacteristic = characteristic;
                    // Writes expect no response, so pacing relies on onCharacteristicWrite and on
                    // the credits.
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                } else if (gatt != null) {
                    gatt.setCharacteristicNotification(characteristic, true);
                    List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                    for (BluetoothGattDescriptor descriptor : descriptors) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                    }
                }
            }
        }
    }

    public void startSendThread() {
        // A fresh queue for each connection drops anything left from an earlier one.
        sendQueue = new LinkedBlockingQueue<>();
        sendThread = new SendThread();
        sendThread.start();
    }

    private void retryConnect(Consumer<Boolean> callback) {
        retryCount++;
        PrintLogger.logBle("" + retryCount + "");
        // Clears cached services so the reconnect discovers them again.
        refreshGattCache();
        connectGatt(callback);
    }

    // Clear the internal cache and force a fresh service discovery
    public void refreshGattCache() {
        try {
            // The method is looked up by reflection; if it is missing or fails, the error is only
            // logged and the retry still proceeds.
            final Method refresh = BluetoothGatt.class.getMethod("refresh");
            refresh.setAccessible(true);
            refresh.invoke(gatt);
        } catch (Exception e) {
            PrintLogger.logException(e);
        }
    }

    public void splitIntoPackets(byte[] data) {
        PrintLogger.logBle("发送数据-分包");
        // For example, 400 bytes with packetSize 182 give 2 full packets and a remainder of 36, so
        // 3 packets: 182, 182 and 36 bytes.
        int packetCount = data.length / packetSize;
        int remaining = data.length % packetSize;
        if (remaining > 0) packetCount++;
        for (int i = 0; i < packetCount; i++) {
            // Only the last packet takes the remainder, and only when there is one.
            int length = i < (packetCount - 1) || remaining == 0 ? packetSize : remaining;
            byte[] packet = new byte[length];
            System.arraycopy(data, i * packetSize, packet, 0, length);
            sendQueue.add(packet);
        }
    }

    @Override
    public void onReady() {
        if (sendQueue != null) {
            // Drops packets that have not been sent yet when the connector reports ready.
            sendQueue.clear();
            PrintLogger.logBle("发送线程-开盖-清空队列");
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void closeDevice() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            System.gc();
        }

        // A non-null write characteristic means setup had completed, so the queue and send thread
        // also need teardown.
        if (writeCharacteristic != null) {
            disconnect();
        }
    }

    @Override
    public void disconnect() {
        // Cleared first so writeDevice starts dropping data right away.
        writeCharacteristic = null;
        if (sendQueue != null) {
            sendQueue.clear();
            sendQueue = null;
        }
        if (sendThread != null) {
            // The interrupt wakes the thread from take or wait; a null queue also ends its loop.
            sendThread.interrupt();
            sendThread = null;
        }
        // The superclass step cancels any pending connection timeout.
        super.disconnect();
    }

    @Override
    public synchronized void writeDevice(byte[] data) {
        if (writeCharacteristic == null) return;
        // Data longer than the packet size is split into packets
        if (data.length <= packetSize) {
            sendQueue.add(data);
        } else {
            splitIntoPackets(data);
        }
    }

    @Override
    public void connectAsync(Consumer<Boolean> callback) {
        // A new attempt resets retries and rebuilds the callback so it captures this call's
        // consumer.
        retryCount = 0;
        gattCallback = null;
        connectGatt(callback);
    }

    public class SendThread extends Thread {
        /**
         * Set by awaitCredit and cleared by signal; the notification handler checks it before
         * waking the thread after a credit grant.
         */
        public boolean waiting = false;

        /**
         * Must hold the monitor for notify.
         */
        public synchronized void signal() {
            PrintLogger.logBle("发送线程-结束等待");
            notify();
            waiting = false;
        }

        /**
         * Waits with no timeout until it is signalled or interrupted.
         */
        public synchronized void awaitCredit() {
            PrintLogger.logBle("发送线程-开始等待");
            try {
                waiting = true;
                wait();
            } catch (InterruptedException e) {
                PrintLogger.logException(e);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            try {
                // Short delay before the first packet is sent.
                Thread.sleep(500);
                while (sendQueue != null && !Thread.interrupted()) {
                    synchronized (this) {
                        byte[] data = sendQueue.take();
                        sentCount.incrementAndGet();

                        PrintLogger.logBle("发送线程-发送");
                        PrintLogger.logBle("发送线程-当前令牌已发送包数量==" + sentCount.get() );
                        // For example, with sendableCount 5, the fifth packet resets sentCount to
                        // 0 and uses up one credit.
                        int maxPackets = (sendableCount.get() == 0 ? 1 : sendableCount.get());
                        PrintLogger.logBle("发送线程-允许发送的最大包数量==" + maxPackets);

                        if (sentCount.get() >= maxPackets) {
                            sentCount.set(0);
                            availableCredits.decrementAndGet();
                            PrintLogger.logBle("发送线程-发送包数量等于允许发的最大数量，当前令牌发送包结束==");
                        }

                        // With credit left, the packet is written and the thread waits once for a
                        // signal. Without credit, it first waits for a signal, then writes, then
                        // waits again.
                        if (availableCredits.get() > 0) {
                            PrintLogger.logBle("发送线程-发送");
                            writeCharacteristic.setValue(data);
                            gatt.writeCharacteristic(writeCharacteristic);
                            PrintLogger.logBle("发送线程-发送数据：" + HexUtil.bytesToHex(data));
                            PrintLogger.logBle("发送线程 可发包数量= " + sendableCount.get());
                            awaitCredit();
                        } else {
                            awaitCredit();
                            PrintLogger.logBle("发送线程-发送");
                            writeCharacteristic.setValue(data);
                            gatt.writeCharacteristic(writeCharacteristic);
                            awaitCredit();
                        }
                    }
                }
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                PrintLogger.logBle("发送线程-异常：" + e.getMessage());
                // Any other failure closes the link, and closeDevice then stops this thread.
                closeDevice();
            }
            PrintLogger.logBle("发送线程-结束");
        }
    }
}
