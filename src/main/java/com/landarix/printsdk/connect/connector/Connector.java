/*
 * Base for a device link that tracks its own state (NONE, CONNECTING, CONNECTED) and reports
 * changes to a single ConnectCallback. Subclasses supply openDevice, writeDevice and closeDevice.
 * connect2 runs openDevice on a new thread and sets the state from its result, incoming bytes go
 * out through dispatchData, and disconnect resets the state.
 */
package com.landarix.printsdk.connect.connector;

import androidx.annotation.NonNull;

import java.util.function.BiConsumer;

public abstract class Connector {
    public State state = State.NONE;
    public ConnectCallback callback;
    public final DataListener dataListener;

    public interface ConnectCallback {
        void onConnected();
        void onFailed(boolean bindResultFail);
        void onDisconnected();
    }

    public interface DataListener {
        void onData(byte[] data);
    }

    public enum State {
        NONE,
        CONNECTING,
        CONNECTED,
    }

    public Connector(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public abstract void openDevice(long deviceId, BiConsumer<Boolean, Boolean> callback);

    public abstract void writeDevice(byte[] data);

    public abstract void closeDevice();

    public void onReady() {
    }

    /**
     * If a connect is already in progress, the new callback only replaces the stored one and
     * receives that attempt's result; no second open starts.
     */
    public void connect2(long deviceId, @NonNull ConnectCallback callback) {
        this.callback = callback;
        if (isConnected()) {
            this.callback.onConnected();
        } else if (!isConnecting()) {
            state = State.CONNECTING;
            // Opens the device on a worker thread; the result updates the state and notifies the callback
            new Thread(() -> openDevice(deviceId, (success, bindResultFail) -> {
                if (success) {
                    state = State.CONNECTED;
                    if (this.callback != null) {
                        this.callback.onConnected();
                    }
                } else {
                    state = State.NONE;
                    if (this.callback != null) {
                        this.callback.onFailed(bindResultFail);
                    }
                }
            })).start();
        }
    }

    public final boolean isConnected() {
        return state == State.CONNECTED;
    }

    public final boolean isConnecting() {
        return state == State.CONNECTING;
    }

    public void dispatchData(byte[] data) {
        if (dataListener != null) {
            dataListener.onData(data);
        }
    }

    /**
     * Sets NONE first, then notifies only if the link was CONNECTED, so stopping during CONNECTING
     * reports nothing. It does not call closeDevice.
     */
    public void disconnect() {
        State lastState = state;
        state = State.NONE;
        if (lastState == State.CONNECTED && callback != null) {
            callback.onDisconnected();
        }
    }
}
