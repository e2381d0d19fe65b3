/*
 * Connects to a classic Bluetooth device over an RFCOMM socket on the Serial Port Profile UUID,
 * then moves data through two worker threads. connectAsync blocks the calling thread in
 * socket.connect, then startThreads opens both streams, starts the threads and reports the result
 * through the callback. writeDevice puts payloads on the write thread's queue, split into
 * packetSize pieces when larger, and the write thread sends them in order. The read thread passes
 * each chunk it reads to dispatchData. Either thread ending on an error or end of stream calls
 * disconnect, which interrupts both threads and drops their references.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import androidx.core.util.Consumer;

import app.kit.DateUtils;
import app.kit.HexUtil;
import app.printer3.PrintLogger;

import com.landarix.printsdk.connect.connector.Connector;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import androidx.annotation.NonNull;

/**
 * 经典蓝牙连接器
 */
public class BluetoothConnector extends TimedConnector {
    /**
     * This is the well-known Serial Port Profile service UUID.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Shared by the connect path and both threads, which keep looping only while it is non-null
     * and connected.
     */
    public BluetoothSocket socket;
    /**
     * Set true when the read loop starts, and false only when it leaves on end of stream or a read
     * error.
     */
    public boolean readRunning;
    public ReadThread readThread;
    public boolean writeRunning;
    public WriteThread writeThread;

    /**
     * Payloads up to this size go on the queue as one entry; larger ones are split.
     */
    public int packetSize = 1024;
    public long connectStartTime;

    public BluetoothConnector(@NonNull String deviceAddr, @NonNull Connector.DataListener listener) {
        super(deviceAddr, listener);
    }

    @Override
    public void closeDevice() {
        if (socket != null && socket.isConnected()) {
            try {
                PrintLogger.logBluetooth("断开Socket");
                socket.close();
            } catch (IOException e) {
                PrintLogger.logException(e);
            }
        }
    }

    @Override
    public void onReady() {
        // Drops any writes still queued and not yet sent.
        if (writeThread != null) {
            writeThread.clear();
        }
    }

    @Override
    public void disconnect() {
        // An interrupt wakes the write thread from take(). A read thread blocked in read() ends
        // only when that read fails or returns -1.
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
        if (writeThread != null) {
            writeThread.interrupt();
            writeThread = null;
        }
        // Nulling the thread fields first makes later writeDevice calls drop their data.
        super.disconnect();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void connectAsync(Consumer<Boolean> cb) {
        connectStartTime = System.currentTimeMillis();
        PrintLogger.logFileIfEnabled("连接耗时测试：开始连接经典蓝牙");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // An active device scan slows RFCOMM connection setup, so it is cancelled first.
        adapter.cancelDiscovery();
        BluetoothDevice device = adapter.getRemoteDevice(deviceAddress);
        if (device == null) {
            cb.accept(false);
            return;
        }
        try {
            socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            // This blocks until the link is up or fails. On failure the socket is closed, the
            // callback gets false, and no thread is started.
            socket.connect();
        } catch (Exception ex) {
            if (socket != null) {
                try {
                    PrintLogger.logBluetooth("连接-异常，断开Socket");
                    socket.close();
                } catch (IOException ignored) {

                }
            } else {
                PrintLogger.logBluetooth("连接-异常");
            }
            PrintLogger.logException(ex);
            cb.accept(false);
            return;
        }
        startThreads(cb);
    }

    /**
     * 获取Socket的输入输出流并启动读写线程
     */
    public synchronized void startThreads(Consumer<Boolean> cb) {
        try {
            readThread = new ReadThread(socket.getInputStream());
            readThread.start();
            writeThread = new WriteThread(socket.getOutputStream());
            writeThread.start();
            // The elapsed time is logged with two decimals, for example 1.234 seconds prints as
            // 1.23.
            double connectTime = DateUtils.elapsedSeconds(System.currentTimeMillis(), connectStartTime);
            PrintLogger.setTimeOffsetAndLog(
                    String.format("连接耗时测试：连接经典蓝牙成功 -> 耗时：%.2f秒", connectTime),
                    connectTime);
            cb.accept(true);
        } catch (IOException ex) {
            PrintLogger.logBluetooth("获取流-异常");
            PrintLogger.logException(ex);
            // If getOutputStream fails after the read thread has started, closing the socket makes
            // that thread's read fail so it exits.
            closeDevice();
            PrintLogger.logFileIfEnabled(
                    String.format("连接耗时测试：连接经典蓝牙失败 -> 获取流-异常 -> 耗时：%.2f秒",
                            DateUtils.elapsedSeconds(System.currentTimeMillis(), connectStartTime)));
            cb.accept(false);
        }
    }

    @Override
    public synchronized void writeDevice(byte[] data) {
        // Null or empty data is ignored. Data is also dropped silently when writeThread is null,
        // before connecting or after disconnect.
        if (data == null || data.length == 0) {
            PrintLogger.logBluetooth("发送数据-空数据，忽略");
            return;
        }
        if (writeThread != null) {
            // With packetSize 1024, a 1024-byte payload is one entry and a 1025-byte payload is
            // split.
            if (data.length <= packetSize) {
                writeThread.enqueue(data);
            } else {
                sendSegmented(data);
            }
        }
    }

    /**
     * 发送长度分包
     */
    public void sendSegmented(byte[] data) {
        PrintLogger.logBluetooth("发送数据-分包，总长度：" + data.length);
        int totalLength = data.length;
        // This is ceiling division. For 2500 bytes, (2500 + 1023) / 1024 = 3 packets: 0 to 1024,
        // 1024 to 2048, and 2048 to 2500, the last being 452 bytes.
        int loopCount = (totalLength + packetSize - 1) / packetSize;
        for (int i = 0; i < loopCount; i++) {
            int start = i * packetSize;
            int end = Math.min(start + packetSize, totalLength);
            int currentPacketSize = end - start;
            if (currentPacketSize <= 0) {
                continue;
            }
            byte[] packet = new byte[currentPacketSize];
            System.arraycopy(data, start, packet, 0, packet.length);
            // This relies on writeThread being non-null, which writeDevice checks before calling.
            // Because that caller is synchronized, the pieces of one payload are never interleaved
            // with another call's.
            writeThread.enqueue(packet);
        }
    }

    /**
     * 是否写数据线程已启动
     */
    public boolean isWriteRunning() {
        return writeRunning;
    }

    public boolean isReadRunning() {
        return readRunning;
    }

    /**
     * 写入数据线程
     */
    public class WriteThread extends Thread {
        public final OutputStream outputStream;
        /**
         * The LinkedBlockingDeque is unbounded and used first in, first out, so add never blocks
         * the caller.
         */
        public final BlockingQueue<byte[]> sendQueue;

        public WriteThread(OutputStream os) {
            this.outputStream = os;
            setName("BtWriteThread");
            sendQueue = new LinkedBlockingDeque<>();
        }

        public void enqueue(byte[] data) {
            if (data == null || data.length == 0) {
                PrintLogger.logBluetooth("写线程-空数据，拒绝加入队列");
                return;
            }
            sendQueue.add(data);
        }

        public void clear() {
            PrintLogger.logBluetooth("清空写数据队列");
            sendQueue.clear();
        }

        @Override
        public void run() {
            writeRunning = true;
            int index = 0;
            // The connection is checked only between items, because take() blocks until data
            // arrives or the thread is interrupted.
            while (socket != null && socket.isConnected()) {
                try {
                    byte[] data = sendQueue.take();
                    // Short payloads are logged in full as hex. Longer ones, at least 128 bytes,
                    // log only their first 20 bytes, so the copy is always in range.
                    if (data.length < 128) {
                        PrintLogger.logPrint("index:" + index + ", send data:" + HexUtil.bytesToHex(data));
                    }else {
                        byte[] sendData = new byte[20];
                        System.arraycopy(data,0,sendData,0,sendData.length);
                        PrintLogger.logPrint("index:" + index + ",send data (total length: " + data.length + ", first 20 bytes):" + HexUtil.bytesToHex(sendData));
                    }
                    outputStream.write(data);
                    // Counts entries written, and is used only in the log lines.
                    index++;
                } catch (IOException | InterruptedException ex) {
                    PrintLogger.logBluetooth("写线程-异常");
                    PrintLogger.logException(ex);
                    // Teardown runs only while the connector still reports itself connected.
                    if (isConnected()) {
                        disconnect();
                    }
                    writeRunning = false;
                    break;
                }
            }
        }
    }

    /**
     * 读数据线程
     */
    public class ReadThread extends Thread {
        public final InputStream inputStream;

        public ReadThread(InputStream is) {
            this.inputStream = is;
            setName("BtReadThread");
        }

        @Override
        public void run() {
            // The buffer is reused on every read. Each chunk is copied with copyOf, so the next
            // read cannot overwrite data already dispatched.
            byte[] buffer = new byte[1024];
            readRunning = true;
            while (socket != null && socket.isConnected()) {
                try {
                    // With a non-empty buffer, read blocks until it returns at least one byte or
                    // -1.
                    int count = inputStream.read(buffer);
                    // -1 marks the end of the stream and ends the loop after the same
                    // teardown as a read error.
                    if (count != -1) {
                        byte[] data = Arrays.copyOf(buffer, count);
                        dispatchData(data);
                    } else {
                        PrintLogger.logBluetooth("读线程-输入流已关闭");
                        if (isConnected()) {
                            disconnect();
                        }
                        readRunning = false;
                        break;
                    }
                } catch (IOException ex) {
                    PrintLogger.logBluetooth("读线程-异常");
                    PrintLogger.logException(ex);
                    if (isConnected()) {
                        disconnect();
                    }
                    readRunning = false;
                    break;
                }
            }
        }
    }
}
