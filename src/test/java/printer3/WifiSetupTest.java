package printer3;

import static app.auth.Waits.await;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.help.view.activity.FAQActivity;
import com.landarix.printer.connect.view.activity.ConfigureActivity;
import com.landarix.printer.connect.view.activity.ConfigureGuideActivity;
import com.landarix.printer.connect.view.activity.WifiListActivity;
import com.landarix.printer.connect.view.activity.WifiPasswordActivity;
import com.landarix.printer.databinding.WifiListItemBinding;
import com.landarix.printer.connect.vm.ConfigureViewModel.StepState;

import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printsdk.connect.ConnectType;
import app.auth.TokenInterceptor;
import com.talmevia.collection.manager.ConnectLogManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import app.auth.BuiltActivities;
import app.dialog5.ConfigurePermissionDialog;
import app.printer3.PrinterManager;
import com.landarix.printer.connect.database.table.PrinterBindingPo;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import printer.model2.SinglePrinter216;
import stubs.printer.StandInPrinter;
import app.auth.ApiServerRule;

/** Job 2: the password typed for a network reaches a dual-mode printer over Bluetooth; it joins, and the app reaches it on the LAN. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class WifiSetupTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // the screens' subscriptions end with them; the printer's links close; the connect log started here is closed
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        ConnectLogManager.currentLog = null;
        // the binding upload met the signed-out session: the token manager it made holds a client of this server
        TokenInterceptor.TokenManager.tokenManager = null;
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    /**
     * The setup's network list, from a scan with location allowed and on: a network at full signal (Robolectric's Wi-Fi
     * rates every signal full) shows the strongest of the row's three icons.
     */
    @Test
    public void theNetworkListShowsAFullSignalWithTheStrongestIcon() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:10", "[WPA2-PSK]", -40, 2437)));
        ActivityController<WifiListActivity> listScreen = Robolectric.buildActivity(WifiListActivity.class,
                WifiListActivity.newIntent(app, false, "AA:BB:CC:DD:EE:02", false)).setup();
        screens.add(listScreen);
        RecyclerView list = listScreen.get().binding.wifiList;
        // the head (the network the phone is on), the scanned network, the foot (a name typed in)
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(1);
        BuiltActivities.layOut(list);
        ImageView icon = WifiListItemBinding.bind(list.findViewHolderForAdapterPosition(1).itemView).signalIcon;
        assertEquals(com.landarix.phomemo.R.drawable.ic_wifi_signal_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A scan that finds only a 5 GHz network (which the printer can't join) shows the not-found page; its help button opens the FAQ. */
    @Test
    public void theNotFoundPagesHelpOpensTheFaq() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("office-5g", "aa:bb:cc:dd:ee:11", "[WPA2-PSK]", -40, 5180)));
        ActivityController<WifiListActivity> listScreen = Robolectric.buildActivity(WifiListActivity.class,
                WifiListActivity.newIntent(app, false, "AA:BB:CC:DD:EE:02", false)).setup();
        screens.add(listScreen);
        WifiListActivity list = listScreen.get();
        waitFor(() -> list.findViewById(com.landarix.phomemo.R.id.helpButton) != null);
        list.findViewById(com.landarix.phomemo.R.id.helpButton).performClick();
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(FAQActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The guide's "learn more" tip stays open when the screen turns: the system rebuilds the shown dialog itself. */
    @Test
    public void thePermissionTipSurvivesTurningTheScreen() {
        ActivityController<ConfigureGuideActivity> guide = Robolectric.buildActivity(ConfigureGuideActivity.class,
                ConfigureGuideActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup();
        screens.add(guide);
        guide.get().binding.tvLearnMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String tag = ConfigurePermissionDialog.class.getSimpleName();
        assertNotNull(guide.get().getSupportFragmentManager().findFragmentByTag(tag));

        guide.recreate();
        assertNotNull("the tip is shown again", guide.get().getSupportFragmentManager().findFragmentByTag(tag));
        // leaving the guide by back turns the app's NFC handling on again, which the guide turned off
        guide.get().onBackPressed();
    }

    @Test
    public void passwordReachesThePrinterWhichJoinsTheNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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

            ActivityController<WifiPasswordActivity> passwordScreen = Robolectric.buildActivity(WifiPasswordActivity.class,
                    WifiPasswordActivity.newIntent(app, false, "home", mac, false)).setup();
            screens.add(passwordScreen);
            WifiPasswordActivity password = passwordScreen.get();
            password.binding.wifiPasswordInput.setText("secret-42");
            password.binding.confirmButton.performClick();
            Intent next = shadowOf(password).getNextStartedActivity();
            assertEquals(ConfigureActivity.class.getName(), next.getComponent().getClassName());

            ActivityController<ConfigureActivity> configureScreen = Robolectric.buildActivity(ConfigureActivity.class, next).setup();
            screens.add(configureScreen);
            ConfigureActivity configure = configureScreen.get();
            waitFor(() -> configure.viewModel.getResultState().getValue() == StepState.SUCCESS);
            assertEquals(StepState.SUCCESS, configure.viewModel.getConnectState().getValue());
            assertEquals(StepState.SUCCESS, configure.viewModel.getWifiState().getValue());
            // then the app reaches the printer on the network, at the IP it reported, and keeps it as a Wi-Fi binding
            waitFor(() -> configure.viewModel.getRemoteState().getValue() != StepState.EXECUTING);
            assertEquals(StepState.SUCCESS, configure.viewModel.getRemoteState().getValue());
            assertEquals(ConnectType.LAN, PrinterManager.getCurrentPrinter().getConnectType());
            Single<Optional<PrinterBindingPo>> stored = Single.fromCallable(() -> Optional.ofNullable(
                    PrinterDatabase.getInstance().printerBindingDao().findByMacAddress(mac))).subscribeOn(Schedulers.io());
            waitFor(() -> stored.blockingGet().isPresent());
            PrinterBindingPo binding = stored.blockingGet().get();
            assertEquals(ConnectWay.WIFI, binding.connectWay);
            assertEquals(stand.serialNumber, binding.sn);

            String sent = new String(stand.received(), StandardCharsets.ISO_8859_1);
            assertTrue(sent.contains("AT+RAP=home,secret-42\r\n"));
            assertTrue(sent.indexOf("AT+RAP=") < sent.indexOf("AT+LIP\r\n"));
            assertEquals("home", stand.joinedSsid);
            // the relay domain the API hands out was set on the printer before the network step
            assertEquals(api.server.baseUrl().replace("http://", ""), stand.domain);
            DualModePrinter printer = (DualModePrinter) PrinterManager.getPrinterByMac(mac);
            assertEquals(StandInPrinter.host(), printer.getIpAddress());
            assertEquals("home", printer.getWifiName());
        }
    }
}
