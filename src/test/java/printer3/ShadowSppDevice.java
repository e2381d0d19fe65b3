package printer3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import stubs.printer.StandInPrinter;

/**
 * Robolectric shadows the secure RFCOMM socket only; the printers' classic connector opens the insecure one. This
 * shadow hands out the same shadowed socket and links its streams to the stand-in printer.
 */
@Implements(BluetoothDevice.class)
public class ShadowSppDevice extends ShadowBluetoothDevice {
    public static StandInPrinter printer;

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = createRfcommSocketToServiceRecord(uuid);
        ShadowBluetoothSocket link = Shadow.extract(socket);
        if (printer != null) printer.attach(link.getOutputStreamSink(), link.getInputStreamFeeder());
        return socket;
    }
}
