/*
 * A Connector that talks to a printer over TCP on port 9100 of the given host. openDevice connects
 * synchronously, starts a ReadThread that passes incoming bytes to dispatchData, and keeps the
 * output stream for writeDevice. A failed read or write ends in disconnect, which drops the socket
 * and interrupts the reader. closeDevice closes the socket, which makes a blocked read throw so
 * the reader exits. Connect callbacks get two flags: success first, then whether the attempt timed
 * out.
 */
package printer.connect;

import android.os.Looper;

import androidx.annotation.NonNull;

import app.printer3.PrintLogger;

import com.landarix.printsdk.connect.connector.Connector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.function.BiConsumer;

public class SocketConnector extends Connector {

    public final String host;

    public Socket socket;
    public ReadThread reader;
    public OutputStream output;
    private Thread lastWrite;

    public SocketConnector(@NonNull String host, @NonNull DataListener listener) {
        super(listener);
        this.host = host;
    }

    @Override
    public void openDevice(long timeout, BiConsumer<Boolean, Boolean> callback) {
        try {
            socket = new Socket();
            socket.setKeepAlive(true);
            // The connect blocks for up to timeout milliseconds, narrowed to int. In
            // Socket.connect a timeout of 0 means waiting without limit.
            socket.connect(new InetSocketAddress(host, 9100), (int) timeout);

            PrintLogger.logLocale("连接-成功");
            // The reader starts before output is assigned, so data can be dispatched before the
            // callback reports success.
            reader = new ReadThread(socket.getInputStream());
            reader.start();

            output = socket.getOutputStream();

            callback.accept(Boolean.TRUE, Boolean.FALSE);
        } catch (Exception e) {
            // Only a SocketTimeoutException sets the second flag. Any other failure, such as an
            // unresolvable host, reports false for both.
            if (e instanceof SocketTimeoutException) {
                PrintLogger.logLocale("连接-超时");
                callback.accept(Boolean.FALSE, Boolean.TRUE);
            } else {
                PrintLogger.logLocale("连接-异常：" + e.getMessage());
                callback.accept(Boolean.FALSE, Boolean.FALSE);
            }
        }
    }

    @Override
    public void disconnect() {
        super.disconnect();
        socket = null;
        PrintLogger.logLocale("连接-已断开");

        // Copying the field to a local keeps the null check and the interrupt on the same thread
        // object.
        ReadThread current = this.reader;
        if (current != null) {
            // Interrupting does not unblock a pending read; the loop only checks the flag after
            // read returns data.
            current.interrupt();
        }
        this.reader = null;
    }

    @Override
    public void closeDevice() {
        if (isConnected()) {
            try {
                PrintLogger.logLocale("连接-断开");
                socket.close();
            } catch (IOException e) {
                PrintLogger.logLocale("连接-断开-异常");
                PrintLogger.logException(e);
            }
        }
    }

    @Override
    public synchronized void writeDevice(byte[] bytes) {
        // Writes made while disconnected are dropped without any error.
        if (!isConnected()) return;
        // 判断是否为主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Socket writes on the main thread throw NetworkOnMainThreadException, so the call is
            // repeated on a new thread. synchronized stops writes from overlapping, and each such
            // thread waits for the previous one, so writes keep their order.
            Thread previous = lastWrite;
            lastWrite = new Thread(() -> {
                try {
                    // If this thread is interrupted while waiting, the flag is restored and the
                    // write goes ahead without waiting any longer for the previous one.
                    if (previous != null) previous.join();
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                // The repeated call runs off the main thread, so it takes the direct write path
                // below.
                writeDevice(bytes);
            });
            lastWrite.start();
            return;
        }
        try {
            output.write(bytes);
        } catch (Exception e) {
            PrintLogger.logLocale("发送-异常");
            PrintLogger.logException(e);
            // A failed write tears the connection down, so later writes are dropped by the
            // isConnected check.
            if (isConnected()) {
                disconnect();
            }
        }
    }

    public class ReadThread extends Thread {
        public final InputStream input;

        public ReadThread(InputStream inputStream) {
            input = inputStream;
        }

        @Override
        public void run() {
            // Each read fills at most 1024 bytes. Only the bytes actually read are copied before
            // dispatch, because the buffer is reused on the next pass.
            byte[] bytes = new byte[1024];
            try {
                int length;
                // read returns -1 when the printer closes its side, which ends the loop.
                while ((length = input.read(bytes)) > 0) {
                    if (isInterrupted()) {
                        PrintLogger.logLocale("读取-中断");
                        break;
                    }
                    byte[] data = Arrays.copyOfRange(bytes, 0, length);
                    dispatchData(data);
                }
                // A normal end of stream also disconnects, so the connector's state matches the
                // closed socket.
                if (isConnected()) {
                    disconnect();
                }
            } catch (Exception e) {
                PrintLogger.logLocale("读取-异常");
                PrintLogger.logException(e);
                if (isConnected()) {
                    disconnect();
                }
            }
        }
    }
}
