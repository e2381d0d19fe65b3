package com.landarix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.core.util.Consumer;

import java.io.IOException;
import java.util.List;

import printer.bluetooth.BluetoothConnector;

/**
 * The old printer SDK's one classic Bluetooth link (SPP), on the current printer SDK's classic connector: it
 * connects to a printer by address, writes command and print bytes, and hands every reply to its listener.
 */
public class BluetoothController {

    public interface BluetoothListener {
        void onReceive(BluetoothDevice device, byte[] data);
    }

    private static final BluetoothController INSTANCE = new BluetoothController();

    private BluetoothConnector connector;
    private BluetoothDevice device;
    private BluetoothListener listener;

    public static BluetoothController getInstance() {
        return INSTANCE;
    }

    public void setBluetoothListener(BluetoothListener listener) {
        this.listener = listener;
    }

    /** Connects on the caller's thread (it blocks until the link is up or has failed); the callback gets the result. */
    public void connect(String address, Consumer<Boolean> callback) {
        disconnect();
        BluetoothConnector c = new BluetoothConnector(address, data -> {
            BluetoothListener l = listener;
            if (l != null) {
                l.onReceive(device, data);
            }
        });
        connector = c;
        c.connectAsync(ok -> {
            if (ok && connector == c) {
                device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            } else if (connector == c) {
                connector = null;
            }
            callback.accept(ok && connector == c);
        });
    }

    public void disconnect() {
        BluetoothConnector c = connector;
        connector = null;
        device = null;
        if (c != null) {
            c.disconnect();
        }
    }

    /** The printer linked now, or null. */
    public BluetoothDevice getConnectedDevice() {
        return device;
    }

    /** Writes each block in order; without a link nothing is sent. */
    public void write(byte[]... blocks) {
        BluetoothConnector c = connector;
        if (c == null) {
            return;
        }
        for (byte[] block : blocks) {
            c.writeDevice(block);
        }
    }

    /** Writes a print job's blocks; fails when there is no link. */
    public void write(List<byte[]> blocks) throws IOException {
        BluetoothConnector c = connector;
        if (c == null) {
            throw new IOException("not connected");
        }
        for (byte[] block : blocks) {
            c.writeDevice(block);
        }
    }

    /** Drops the blocks still waiting to be sent. */
    public void clear() {
        BluetoothConnector c = connector;
        if (c != null && c.writeThread != null) {
            c.writeThread.clear();
        }
    }
}
