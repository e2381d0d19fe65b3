/*
 * Drives the printer list through its scan button into the QR screen and then hands a scan result
 * back by hand. One test checks that a code holding a printer address connects that printer over
 * the shadowed Bluetooth socket; the other checks that a code without an address shows a not-found
 * toast and connects nothing. pairedPrinter and scanFrom give both tests the same setup and tap
 * sequence, and tearDown resets the static printer, shadow and database state that outlives a
 * test.
 */
package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.view.activity.ScanQRCodeActivity;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.auth.BuiltActivities;
import app.printer3.PrinterManager;
import stubs.printer.StandInPrinter;

/** Job 1, QR pairing: the printer list's scan button opens the QR screen, whose result (the printer's code) connects that printer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class QrPairingTest {
    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @After
    public void tearDown() {
        built.closeActivities();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    /** The printer list with its scan button tapped, the QR screen started. */
    private ShadowActivity.IntentForResult scanFrom(SelectPrinterActivity list) {
        // The scan button first shows a guide dialog, and its third text starts the QR screen, so
        // both taps are needed.
        list.binding.btnScan.performClick();
        // Running the main looper's queue lets the dialog show and bind its views before its text
        // is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.scanGuideDialog.binding.thirdText.performClick();
        // Keeping the intent started for result lets receiveResult answer that same request later.
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        return scan;
    }

    /** Bluetooth on and allowed, the M02 AA:BB:CC:00:0E:01 paired with the phone. */
    private static void pairedPrinter() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        SpUtils.put("Config", "showPrivacyPolicyDialog", false);
        PrinterManager.initPrinter(app, null, "M02", null);
        BluetoothAdapter adapter = PrinterManager.adapter();
        adapter.enable();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("AA:BB:CC:00:0E:01");
        shadowOf(device).setName("M02_0E01");
        // The bonded set holds only this device, so the list has exactly one printer to compare a
        // scanned code with.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    @Test
    public void aScannedPrinterCodeConnectsThatPrinter() throws Exception {
        pairedPrinter();
        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            SelectPrinterActivity list = built.track(Robolectric.buildActivity(SelectPrinterActivity.class)).setup().get();
            ShadowActivity.IntentForResult scan = scanFrom(list);

            // the code on the printer, as the scanner screen answers it
            shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", "https://qr.vendor.example/?mac=AA:BB:CC:00:0E:01"));
            // The connect runs after the result is delivered, so the test polls until the manager
            // reports a connection.
            waitFor(PrinterManager::isConnected);
            assertEquals("AA:BB:CC:00:0E:01", PrinterManager.getCurrentPrinter().getAddress());
        }
    }

    /** A code that holds no printer address: the list says no printer was found, and connects none. */
    @Test
    public void aCodeWithoutAPrinterSaysNoPrinterIsFound() {
        pairedPrinter();
        SelectPrinterActivity list = built.track(Robolectric.buildActivity(SelectPrinterActivity.class)).setup().get();
        // the list shows the paired printer, which the code is compared with
        waitFor(() -> !list.printerViewModel.getFoundPrinters().isEmpty());
        ShadowActivity.IntentForResult scan = scanFrom(list);

        // This text carries no address, so there is nothing to match against the listed printer.
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello, no printer here"));
        // Idling the main looper lets the toast posted for the result be shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the tip's text view, inflated into the toast's frame
        android.view.ViewGroup tip = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(list.getString(printer.sdk.AppResources.string.scan_printer_not_found),
                ((android.widget.TextView) tip.getChildAt(0)).getText().toString());
        assertFalse(PrinterManager.isConnected());
    }
}
