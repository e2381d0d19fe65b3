package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.view.activity.NfcEmptyActivity;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printer.databinding.MyPrinterItemBinding;
import com.landarix.printer.databinding.OtherPrinterItemBinding;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter2.BindingViewHolder;
import app.auth.BuiltActivities;
import app.printer3.PrinterManager;
import stubs.printer.StandInPrinter;

/** Job 1, NFC tap: the printer's tag, dispatched by the system, opens the printer list, which finds that printer and connects it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class NfcTapTest {
    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @After
    public void tearDown() {
        built.closeActivities();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        // The database is closed before the field is cleared, so the open instance is not simply
        // dropped.
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    @Test
    public void aTappedTagOpensThePrinterListWhichConnectsThatPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // the privacy answer was given before
        SpUtils.put("Config", "showPrivacyPolicyDialog", false);
        PrinterManager.initPrinter(app, null, "M02", null);
        BluetoothAdapter adapter = PrinterManager.adapter();
        adapter.enable();
        // This address equals the text in the tag's record, and the name starts with the same
        // model string given to initPrinter.
        BluetoothDevice bonded = ShadowBluetoothDevice.newInstance("AA:BB:CC:00:0F:01");
        shadowOf(bonded).setName("M02_0F01");
        shadowOf(adapter).setBondedDevices(Collections.singleton(bonded));

        // The tag carries the printer's address as an NDEF text record, and setPackage limits
        // resolution to this app's activities.
        Intent tag = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).setPackage(app.getPackageName())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{
                        new NdefMessage(NdefRecord.createTextRecord("en", "AA:BB:CC:00:0F:01"))});
        List<ResolveInfo> takers = app.getPackageManager().queryIntentActivities(tag, 0);
        // If no activity takes the intent, get(0) throws, so the test fails here as well.
        assertEquals(NfcEmptyActivity.class.getName(), takers.get(0).activityInfo.name);

        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            NfcEmptyActivity trampoline = built.track(Robolectric.buildActivity(NfcEmptyActivity.class, tag)).setup().get();
            // The trampoline has already finished during setup, having handed the work on by
            // starting other activities.
            assertTrue(trampoline.isFinishing());
            // With no task of the app, it routes to the main screen and opens the printer list over it.
            Intent list = shadowOf(trampoline).getNextStartedActivity();
            // Each call pops one started intent. The loop skips the other screens until it reaches
            // the printer list, and a null means none was started.
            while (list != null && !SelectPrinterActivity.class.getName().equals(list.getComponent().getClassName())) {
                list = shadowOf(trampoline).getNextStartedActivity();
            }
            assertTrue("the printer list opens", list != null);
            SelectPrinterActivity screen = built.track(Robolectric.buildActivity(SelectPrinterActivity.class, list)).setup().get();
            // The broadcast ends the list's scan without a real radio. The test then polls until
            // the manager reports a connection.
            app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            waitFor(PrinterManager::isConnected);
            assertEquals("AA:BB:CC:00:0F:01", PrinterManager.getCurrentPrinter().getAddress());
            // The list shows it in a printer row with its address.
            screen.printerAdapter.notifyDataSetChanged();
            BuiltActivities.layOut(screen.binding.rvPrinterList);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < screen.binding.rvPrinterList.getChildCount(); i++) {
                // Both row layouts have a tvMac field. Rows of any other binding type are not
                // counted.
                Object row = ((BindingViewHolder<?>) screen.binding.rvPrinterList
                        .getChildViewHolder(screen.binding.rvPrinterList.getChildAt(i))).binding;
                if (row instanceof MyPrinterItemBinding) shown.add(((MyPrinterItemBinding) row).tvMac.getText().toString());
                if (row instanceof OtherPrinterItemBinding) shown.add(((OtherPrinterItemBinding) row).tvMac.getText().toString());
            }
            // Exactly one row is expected, so the tapped printer appears once and is not listed
            // twice.
            assertEquals(Collections.singletonList("AA:BB:CC:00:0F:01"), shown);
        }
    }
}
