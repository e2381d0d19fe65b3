/*
 * Tests the battery check over Bluetooth through ShadowSppDevice. A connected printer is bound in
 * the local database and opened on DeviceManageActivity, which shows its serial and address. A
 * message from the printer reveals the battery-health row, and BatteryQualityActivity then prints
 * the blocks, shows the fine result and posts the battery level to the API server. check holds the
 * steps shared by both models, and tearDown clears the static listeners and singletons those steps
 * set.
 */
package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.view.activity.BatteryQualityActivity;
import com.landarix.printer.connect.view.activity.DeviceManageActivity;
import com.landarix.printer.databinding.DeviceManageActivityBinding;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import app.auth.ApiServerRule;
import app.printer3.PrinterManager;
import app.printer5.PrinterRepository;
import paper.policy.PaperManager;
import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;
import stubs.printer.StandInPrinter;

/** Job 3: the device page shows the printer's info; the battery check, from its battery-health row to its result, sent to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryCheckTest {
    /**
     * Supplies the server whose store is read below, and tracks the activities so tearDown can
     * close them.
     */
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        api.closeActivities();
        // what the device page and the M02 set process-wide
        PrinterManager.connectStateListener = null;
        PrinterManager.setDisconnectListener(null);
        PrinterManager.remoteStateListener = null;
        PrinterManager.powerLevelCallback = null;
        PaperManager.currentType = null;
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        // The database singleton is closed and dropped so that the next test starts with a new one
        // and none of this test's bindings.
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    @Test
    public void checkPrintsItsBlocksAndReportsTheBatteryFine() throws Exception {
        check("M02", "AA:BB:CC:00:0B:01");
    }

    /** A dual-mode printer takes a block only once the last is released: each block is sent as the last one's page is done. */
    @Test
    public void checkOnADualModePrinterPrintsItsBlocksAndReportsTheBatteryFine() throws Exception {
        check("S823", "AA:BB:CC:00:0B:02");
    }

    /** A check whose screen is closed mid-run, as a rotation closes it, leaves no result: its 5 s timeout goes with it. */
    @Test
    public void checkClosedMidRunRecordsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "M02", null);
        PrinterManager.adapter().enable();
        String mac = "AA:BB:CC:00:0B:03";

        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            BasePrinter printer = PrinterManager.createPrinter("M02_0B03", mac);
            ConnectedStandInPrinter.connectOrFail(printer, ConnectType.BT);
            waitFor(() -> printer.getCopies() > 30);
            ActivityController<BatteryQualityActivity> screen = api.track(Robolectric.buildActivity(BatteryQualityActivity.class,
                    BatteryQualityActivity.newIntent(app, 2))).setup();
            screen.get().binding.diagnoseButton.performClick();
            // isTesting shows that the check started, so the close below interrupts a run in
            // progress.
            assertTrue(screen.get().isTesting);
            screen.pause().stop().destroy();

            // Advances the main looper 6 seconds of virtual time, past the 5 s timeout, so a
            // timeout still scheduled would have fired and written a record.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(PrinterPreferences.getBatteryQualityRecord("M02", mac));
        }
    }

    private void check(String model, String mac) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, model, null);
        PrinterManager.adapter().enable();

        try (StandInPrinter stand = new StandInPrinter()) {
            ShadowSppDevice.printer = stand;
            // The binding, the page intent and the server report are all matched on the address
            // passed in.
            BasePrinter printer = PrinterManager.createPrinter(model + "_0B01", mac);
            ConnectedStandInPrinter.connectOrFail(printer, ConnectType.BT);
            // The paper type is set after connecting, and tearDown resets
            // PaperManager.currentType.
            PaperManager.initPaperType();
            long now = System.currentTimeMillis();
            // The binding is inserted and awaited before the page opens, because the page's intent
            // carries only the address.
            new PrinterRepository().insertAsync(new PrinterBinding(null, printer, ConnectWay.BLUETOOTH, now, now)).blockingAwait();
            DeviceManageActivity page = api.track(Robolectric.buildActivity(DeviceManageActivity.class,
                    new DeviceManageActivity.DeviceManageContract().createIntent(app, mac))).setup().get();
            DeviceManageActivityBinding views = (DeviceManageActivityBinding) page.binding;
            // the printer's info: its serial number, as it told it, and its address
            waitFor(() -> stand.serialNumber.contentEquals(views.tvSn.getText()));
            assertEquals(mac, views.tvMac.getText().toString());
            // the printer tells the page it can run the check, with two blocks
            waitFor(() -> PrinterManager.connectStateListener != null);
            // This is sent only after the page has registered connectStateListener, so that the
            // message has a listener when it arrives.
            stand.send(0x1a, 0x49, 0x01, 0x02);
            // A powerPercent of 2 and a visible battery-health group show that the page took the
            // message.
            waitFor(() -> page.powerPercent == 2 && views.groupBatteryHealth.getVisibility() == View.VISIBLE);

            views.tvBatteryHealth.performClick();
            // Robolectric records the intent started by the row's click, and the test launches
            // that intent itself.
            Intent next = shadowOf(page).getNextStartedActivity();
            BatteryQualityActivity check = api.track(Robolectric.buildActivity(BatteryQualityActivity.class, next)).setup().get();
            check.binding.diagnoseButton.performClick();
            String fine = app.getString(AppResources.string.battery_quality_fine);
            waitFor(() -> fine.contentEquals(check.binding.qualityText.getText()));

            // Two pages match the two blocks, and a black centre pixel in each shows that the
            // block printed solid.
            assertEquals(2, stand.pages().size());
            for (Bitmap block : stand.pages()) assertEquals(Color.BLACK, block.getPixel(block.getWidth() / 2, block.getHeight() / 2));
            // The upload is asynchronous, so the test waits for a stored check before comparing
            // its electricQuantity with the printer's batteryLevel.
            waitFor(() -> !api.server.store().batteryChecks(mac).isEmpty());
            List<JsonObject> checks = api.server.store().batteryChecks(mac);
            assertEquals(stand.batteryLevel, checks.get(0).get("electricQuantity").getAsInt());
        }
    }
}
