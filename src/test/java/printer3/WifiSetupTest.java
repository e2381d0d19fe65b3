package printer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.landarix.printer.connect.view.activity.ConfigureActivity;
import com.landarix.printer.connect.view.activity.WifiPasswordActivity;
import com.landarix.printer.connect.vm.ConfigureViewModel.StepState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.auth.ApiTestSupport;
import app.printer3.PrinterManager;
import printer.model2.SinglePrinter216;
import stubs.api.ApiServer;
import stubs.printer.StandInPrinter;

/** Job 2: the password typed for a network is sent to a dual-mode printer over Bluetooth; it joins and reports its IP. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class WifiSetupTest {
    private ApiServer server;

    @After
    public void tearDown() {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        if (server != null) server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 3000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    @Test
    public void passwordReachesThePrinterWhichJoinsTheNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "S823", null);
        PrinterManager.adapter().enable();
        String mac = "AA:BB:CC:DD:EE:02";
        // the printer picked on the connect screen
        PrinterManager.setCurrentPrinter(new SinglePrinter216("S823_3F2A", "S823", mac));

        try (StandInPrinter stand = new StandInPrinter()) {
            stand.wifiNetworks.put("home", "secret-42");
            ShadowSppDevice.printer = stand;

            WifiPasswordActivity password = Robolectric.buildActivity(WifiPasswordActivity.class,
                    WifiPasswordActivity.newIntent(app, false, "home", mac, false)).setup().get();
            password.binding.wifiPasswordInput.setText("secret-42");
            password.binding.confirmButton.performClick();
            Intent next = shadowOf(password).getNextStartedActivity();
            assertEquals(ConfigureActivity.class.getName(), next.getComponent().getClassName());

            ConfigureActivity configure = Robolectric.buildActivity(ConfigureActivity.class, next).setup().get();
            waitFor(() -> configure.viewModel.getResultState().getValue() == StepState.SUCCESS);
            assertEquals(StepState.SUCCESS, configure.viewModel.getConnectState().getValue());
            assertEquals(StepState.SUCCESS, configure.viewModel.getWifiState().getValue());
            // then the app looks for the printer on the network
            assertEquals(StepState.EXECUTING, configure.viewModel.getRemoteState().getValue());

            String sent = new String(stand.received(), StandardCharsets.ISO_8859_1);
            assertTrue(sent.contains("AT+RAP=home,secret-42\r\n"));
            assertTrue(sent.indexOf("AT+RAP=") < sent.indexOf("AT+LIP\r\n"));
            assertEquals("home", stand.joinedSsid);
            // the relay domain the API hands out was set on the printer before the network step
            assertEquals(server.baseUrl().replace("http://", ""), stand.domain);
            DualModePrinter printer = (DualModePrinter) PrinterManager.getPrinterByMac(mac);
            assertEquals(StandInPrinter.host(), printer.getIpAddress());
            assertEquals("home", printer.getWifiName());
        }
    }
}
