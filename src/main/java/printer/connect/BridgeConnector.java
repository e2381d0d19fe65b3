/*
 * A Connector that reaches a printer through a BridgeClient supplied by PrinterManager, keyed by
 * the host string, instead of opening a socket itself. Connecting and sending are delegated to
 * that client. Whenever the bridge is unavailable or a connect fails, the connector reports
 * failure and drops any connected state it had.
 */
package printer.connect;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import app.printer3.PrinterManager;

import com.landarix.printsdk.connect.connector.Connector;

import java.util.function.BiConsumer;

public class BridgeConnector extends Connector {

    public final String host;

    public BridgeConnector(@NonNull String host) {
        super(null);
        this.host = host;
    }

    @Override
    public void closeDevice() {
        if (isConnected()) {
            disconnect();
        }
    }

    @Override
    public void openDevice(long timeout, BiConsumer<Boolean, Boolean> callback) {
        connectWithCallback(timeout, callback);
    }

    @Override
    public void writeDevice(byte[] bytes) {
    }

    /**
     * Returns null when PrinterManager reports the bridge unavailable, so every caller checks for
     * null.
     */
    public final BridgeClient getBridge() {
        return PrinterManager.isBridgeAvailable() ? PrinterManager.bridge : null;
    }

    public void connectWithCallback(long timeout, BiConsumer<Boolean, Boolean> callback) {
        BridgeClient bridgeClient = getBridge();
        if (bridgeClient != null) {
            // The callback is told first; only then does a failed attempt clear any earlier
            // connected state.
            bridgeClient.connect(host, timeout, (success, failure) -> {
                callback.accept(success, failure);
                if (isConnected() && !success) {
                    disconnect();
                }
            });
        } else {
            // This reports not connected and not timed out, the same flag pair SocketConnector
            // uses for a non-timeout error.
            callback.accept(Boolean.FALSE, Boolean.FALSE);
            if (isConnected()) {
                disconnect();
            }
        }
    }

    public void sendBytesWithCallback(byte[] bytes, int timeout, Consumer<Boolean> callback) {
        // Fails fast without touching the bridge when not connected.
        if (!isConnected()) {
            callback.accept(Boolean.FALSE);
            return;
        }
        BridgeClient bridgeClient = getBridge();
        if (bridgeClient != null) {
            bridgeClient.send(host, bytes, timeout, callback);
        } else {
            if (isConnected()) {
                disconnect();
            }
            callback.accept(Boolean.FALSE);
        }
    }

    public interface BridgeClient {
        void connect(String unique, long timeout, BiConsumer<Boolean, Boolean> callback);

        void send(String unique, byte[] bytes, int timeout, Consumer<Boolean> callback);
    }
}
