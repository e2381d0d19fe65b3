/*
 * Tests unbinding on DeviceManageActivity. An S823 printer is connected over Bluetooth through
 * ShadowSppDevice and bound locally. The unbind row opens a dialog, and its third text confirms.
 * The page then finishes, the binding is gone from the repository, the printer is disconnected,
 * and the API server has recorded a delEquipmentBinding request for the address.
 */
package printer3;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.model.entity.PrinterBinding;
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
import org.robolectric.annotation.Config;

import app.auth.ApiServerRule;
import app.printer3.PrinterManager;
import app.printer5.PrinterRepository;
import com.landarix.image.ConnectedStandInPrinter;
import printer.model2.SinglePrinter216;
import stubs.printer.StandInPrinter;

/** Job 3, unbind: the device page's unbind, confirmed, removes the printer's binding here and at the account, disconnects it and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class DeviceUnbindTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        // Static printer, shadow and database state is cleared so that each test connects and
        // binds from scratch.
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    @Test
    public void confirmedUnbindRemovesTheBindingAndDisconnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "S823", null);
        PrinterManager.adapter().enable();
        String mac = "AA:BB:CC:DD:EE:22";
        try (StandInPrinter stand = new StandInPrinter()) {
            // Built directly rather than found by a scan, and its address is what the binding, the
            // page and the server request are matched on.
            SinglePrinter216 printer = new SinglePrinter216("S823_22", "S823", mac);
            // The shadow must hold stand before connecting, because the Bluetooth link goes
            // through ShadowSppDevice.
            ShadowSppDevice.printer = stand;
            ConnectedStandInPrinter.connectOrFail(printer, ConnectType.BT);
            long now = System.currentTimeMillis();
            PrinterRepository bindings = new PrinterRepository();
            bindings.insertAsync(new PrinterBinding(null, printer, ConnectWay.BLUETOOTH, now, now)).blockingAwait();

            DeviceManageActivity page = api.track(Robolectric.buildActivity(DeviceManageActivity.class,
                    new DeviceManageActivity.DeviceManageContract().createIntent(app, mac))).setup().get();
            // The binding must be loaded before unbinding, so that there is a row to remove.
            waitFor(() -> page.deviceManageViewModel.binding != null);
            ((DeviceManageActivityBinding) page.binding).tvUnbound.performClick();
            // Idling lets the unbind dialog appear.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            page.unbindDialog.binding.thirdText.performClick();
            waitFor(page::isFinishing);

            assertFalse(bindings.findBindingAsync(mac).blockingGet().isPresent());
            assertFalse(printer.isConnected());
            // The server request may land after the page finishes, so the test waits for it, then
            // checks its mac query parameter against the printer's address.
            waitFor(() -> !api.server.store().requests("/endPoint/v1/delEquipmentBinding").isEmpty());
            assertEquals(mac, api.server.store().requests("/endPoint/v1/delEquipmentBinding").get(0).query.get("mac").get(0));
        }
    }
}
