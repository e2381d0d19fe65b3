package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.printsdk.constant.Paper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.callback4.ChannelListener;
import app.printer3.PrinterManager;
import com.landarix.image.ConnectedStandInPrinter;
import stubs.printer.StandInPrinter;

/**
 * The M03 family and the TP31/TK32 are built by the resolver app.network.factory.ServiceFactory, which PrinterManager
 * loads by name: a bonded M03C is found by the scan, connects over Bluetooth and prints a card to the stand-in printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class ServiceFactoryPrinterTest {

    @After
    public void tearDown() {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
    }

    @Test
    public void scannedM03cPrintsACardWithItsTopMarginToTheStandInPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "M03C", null);
        BluetoothAdapter adapter = PrinterManager.adapter();
        adapter.enable();
        BluetoothDevice bonded = ShadowBluetoothDevice.newInstance("AA:BB:CC:00:03:01");
        shadowOf(bonded).setName("M03C_0301");
        // With a single bonded device, the scan has exactly one printer to open, which the size
        // assertion below relies on.
        shadowOf(adapter).setBondedDevices(Collections.singleton(bonded));
        List<BasePrinter> found = new ArrayList<>();
        // The listener only collects the printers the scan reports through onOpen; 5000 is the
        // scan's time limit in milliseconds.
        PrinterManager.startScan(app, 5000, new ChannelListener.Adapter() {
            @Override
            public void onOpen(BasePrinter printer) {
                found.add(printer);
            }
        });
        // Broadcasting the end of discovery and then idling the main looper lets the scan hand its
        // result to the listener before the count is checked, without waiting out the time limit.
        app.sendBroadcast(new android.content.Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.size());
        assertTrue(found.get(0) instanceof printer.paper.SinglePaperPrinter);
        assertEquals(Paper.Type.SINGLE, found.get(0).getCurrentPaper().paperType);

        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            ConnectedStandInPrinter.connectOrFail(found.get(0), ConnectType.BT);
            // The source is 32 by 16 dots, white, with its left 16 by 16 square black, so both the
            // margins and the horizontal placement can be checked.
            Bitmap sent = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
            sent.eraseColor(Color.WHITE);
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) sent.setPixel(x, y, Color.BLACK);
            assertTrue(PrinterManager.printBitmap(sent, 1));

            // This waits up to 30000 ms for one page and fails the size check if none arrives.
            List<Bitmap> pages = stand.awaitPages(1, 30000);
            assertEquals(1, pages.size());
            Bitmap printed = pages.get(0);
            // a card is padded by 5.5 mm above and 6 mm below the image at 8 dots a millimetre: 44 and 48 rows
            assertEquals(44 + 16 + 48, printed.getHeight());
            // For example, dot (0,44) is the first black row, (0,60) is white again below the
            // square, and (16,50) is white because it lies right of the square; only the first 32
            // columns are checked.
            for (int y = 0; y < printed.getHeight(); y++) {
                for (int x = 0; x < 32; x++) {
                    boolean black = y >= 44 && y < 60 && x < 16;
                    assertEquals("dot " + x + "," + y, black, printed.getPixel(x, y) == Color.BLACK);
                }
            }
        }
    }

    /** A TK41 whose chip reports the second family (1A 17 03) follows its preset water-transfer paper's command with 1F 11 40. */
    @Test
    public void tk41OfTheSecondChipFamilySendsThePresetPaperCommand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "TK41", null);
        PrinterManager.adapter().enable();
        PrinterBase tk41 = PrinterManager.createPrinter("TK41_01", "AA:BB:CC:00:03:08");
        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            ConnectedStandInPrinter.connectOrFail(tk41, ConnectType.BT);
            stand.send(0x1a, 0x17, 0x03);
            // The report is handled asynchronously, so the test waits until the printer's chipMode
            // reads 1.
            waitFor(() -> tk41.chipMode == 1);
            Bitmap sent = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
            sent.eraseColor(Color.BLACK);
            assertTrue(PrinterManager.printBitmap(sent, 1));
            stand.awaitPages(1, 30000);
            // Arrays.toString prints bytes in decimal, so hex 1F 11 40 appears as "31, 17, 64",
            // and contains finds that run anywhere in the received stream.
            assertTrue(Arrays.toString(stand.received()).contains("31, 17, 64"));
        }
    }

    @Test
    public void serviceFactoryModelsResolveToTheirPrinterClasses() {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "M03", null);
        // The names differ in the model part before the underscore, so each assertion checks the
        // class chosen for one model.
        assertTrue(PrinterManager.createPrinter("M03_01", "AA:BB:CC:00:03:02") instanceof app.print.paper.MultiModePaper);
        assertTrue(PrinterManager.createPrinter("M03A_01", "AA:BB:CC:00:03:03") instanceof printer.paper.RollLabelPrinter);
        assertTrue(PrinterManager.createPrinter("M03AS_01", "AA:BB:CC:00:03:04") instanceof printer.paper.RollLabelPrinterVariant);
        assertTrue(PrinterManager.createPrinter("M03S_01", "AA:BB:CC:00:03:05") instanceof printer.paper.RollSinglePrinter);
        assertTrue(PrinterManager.createPrinter("TP31_01", "AA:BB:CC:00:03:06") instanceof app.print.paper.TattooPaper);
        assertTrue(PrinterManager.createPrinter("TK32_01", "AA:BB:CC:00:03:07") instanceof app.print.paper.WaterTransferPaper);
        // the label-roll models offer the 18 mm roll beside the 53 and 80 mm ones
        PrinterBase m03a = PrinterManager.createPrinter("M03A_01", "AA:BB:CC:00:03:03");
        // The label-roll paper is the 18 mm one, while the printer's current paper is the 80 mm
        // size.
        assertEquals(Paper.PaperSize.SIZE_18, m03a.getPaper(Paper.Type.LABEL_ROLL).paperSize);
        assertEquals(Paper.PaperSize.SIZE_80, m03a.getCurrentPaper().paperSize);
    }
}
