/*
 * Tests Bluetooth discovery and printing. startScan reports bonded devices and devices broadcast
 * as found, but only when a resolver maps their name to a printer class, and it stops when
 * discovery finishes. The first printer found is then connected through ShadowSppDevice. A 16x16
 * bitmap is printed and read back, and the order of the commands the printer received is checked.
 */
package printer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback4.ChannelListener;
import app.printer3.PrinterManager;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/** Job 1 over Bluetooth: the scan finds bonded and discovered printers, the classic connector links, a print arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class BluetoothConnectTest {
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "P1000", null);
        adapter = PrinterManager.adapter();
        adapter.enable();
    }

    @After
    public void tearDown() {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
    }

    /**
     * Only the name differs in kind between the printers and the phone below, and the address is
     * carried through to the printer found.
     */
    private static BluetoothDevice device(String mac, String name) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(d).setName(name);
        return d;
    }

    @Test
    public void scanFindsBondedAndDiscoveredPrintersThenPrintsOverBluetooth() throws Exception {
        BluetoothDevice bonded = device("AA:BB:CC:00:00:01", "P1000C_3F2A");
        // The bonded device is set before the scan starts, and it comes back first, ahead of the
        // discovered one.
        shadowOf(adapter).setBondedDevices(Collections.singleton(bonded));
        List<BasePrinter> found = new ArrayList<>();
        AtomicBoolean stopped = new AtomicBoolean();
        PrinterManager.startScan(app, 5000, new ChannelListener.Adapter() {
            @Override
            public void onOpen(BasePrinter printer) {
                found.add(printer);
            }

            @Override
            public void onStop() {
                stopped.set(true);
            }
        });
        // discovery reports a second printer and a phone that no resolver knows
        for (BluetoothDevice d : new BluetoothDevice[]{device("AA:BB:CC:00:00:02", "P3100J_77"), device("AA:BB:CC:00:00:03", "Pixel 8")}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
        // The discovery-finished broadcast, delivered when the main looper idles, is what makes
        // onStop run.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stopped.get());
        // The bonded P1000C_3F2A resolves to LabelPaperSmall and the discovered P3100J_77 to
        // LabelPaperLarge, while the phone is not reported.
        assertEquals(2, found.size());
        assertTrue(found.get(0) instanceof label.LabelPaperSmall);
        assertEquals("AA:BB:CC:00:00:01", found.get(0).getAddress());
        assertTrue(found.get(1) instanceof label.LabelPaperLarge);

        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            ConnectedStandInPrinter.connectOrFail(found.get(0), ConnectType.BT);
            assertTrue(PrinterManager.isConnected());

            Bitmap sent = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            sent.eraseColor(Color.WHITE);
            // Black where x < 8 or on the last row, white elsewhere.
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) if (x < 8 || y == 15) sent.setPixel(x, y, Color.BLACK);
            assertTrue(PrinterManager.printBitmap(sent, 1));
            List<Bitmap> pages = stand.awaitPages(1, 30000);
            assertEquals(1, pages.size());
            Bitmap printed = pages.get(0);
            assertEquals(16, printed.getWidth());
            assertEquals(16, printed.getHeight());
            // the label printer dithers (with a blur) before packing, so compare away from the edges
            for (int y = 0; y < 13; y++) {
                for (int x = 0; x < 16; x++) {
                    // Columns 5 to 10 straddle the boundary at x = 8, and rows 13 to 15 touch the
                    // black bottom row, so both are skipped. For example, x = 3 must read black
                    // and x = 12 white.
                    if (x > 4 && x < 11) continue;
                    assertEquals("dot " + x + "," + y, x < 8, printed.getPixel(x, y) == Color.BLACK);
                }
            }
            // the printer is reset (1B 40) before the raster (1D 76 30)
            String got = java.util.Arrays.toString(stand.received());
            // Arrays.toString renders bytes as comma-separated decimals, so the first reset must
            // come before the first raster header in that text.
            assertTrue(got.indexOf("27, 64") >= 0 && got.indexOf("27, 64") < got.indexOf("29, 118, 48"));
        }
    }
}
