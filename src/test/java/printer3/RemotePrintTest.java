package printer3;

import static app.auth.Waits.waitFor;
import static com.landarix.image.ConnectedStandInPrinter.photo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ai.webview.view.activity.AIWebViewActivity;
import com.landarix.printer.PrintSDKInitializer;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.connect.view.activity.ConnectWayActivity;
import com.landarix.printer.connect.view.activity.OpenRemotePrintActivity;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.auth.TokenInterceptor;
import app.printer.binding.PrinterRemoteClient;
import app.printer3.PrinterManager;
import app.printer5.PrinterRepository;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;
import printer.sdk.PrinterPreferences;
import stubs.printer.StandInPrinter;

/** Job 2, remote printing: away from the printer's network, with remote printing agreed to, a Wi-Fi connect falls back to the relay, which reports the printer online and hands it the print. */
@RunWith(RobolectricTestRunner.class)
public class RemotePrintTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void tearDown() {
        // Remote printing is turned off both in the manager and in the stored preference, so a
        // later test starts with it off; the cached token manager and the database singleton are
        // dropped for the same reason.
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        PrinterManager.setRemoteEnabled(false);
        PrinterPreferences.put("isRemoteEnable", false);
        TokenInterceptor.TokenManager.tokenManager = null;
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        PrinterDatabase.instance = null;
    }

    @Test
    public void aWifiPrinterOutOfReachPrintsThroughTheRelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // the printer SDK started against this test's server, as the app's start does (its relay client keeps the start's host)
        PrintSDKInitializer.init(app, null, null);
        // The account is signed up first, so the binding upload and the relay calls below run
        // under a signed-in session.
        ApiTestSupport.signUp(api.server, "rita@example.com", "secret123");
        PrinterManager.initPrinter(app, null, "S823", null);
        PrinterManager.adapter().enable();
        String mac = "AA:BB:CC:DD:EE:07";

        try (StandInPrinter stand = new StandInPrinter()) {
            // set up on the home network earlier (WifiSetupTest): it reports to the relay the app handed it
            stand.joinedSsid = "home";
            stand.domain = api.server.baseUrl().replace("http://", "");
            SinglePrinter216 printer = new SinglePrinter216("S823_EE07", "S823", mac);
            printer.setProductCode(stand.serialNumber);
            printer.setExtraInfo("1.0.2");
            // the phone is elsewhere: nothing answers at the printer's address from here
            printer.setWifiInfo("home", "127.255.255.254");
            // One timestamp fills both time fields of the binding, so they are equal.
            long now = System.currentTimeMillis();
            PrinterBinding binding = new PrinterBinding(null, printer, ConnectWay.WIFI, now, now);
            // Blocking on the upload and then on the local insert means the server and the local
            // database both hold the binding before the connect screen looks the printer up.
            new PrinterRemoteClient().uploadBinding(binding).blockingGet();
            new PrinterRepository().insertAsync(binding).blockingAwait();

            // remote printing agreed to, as the home page's entry asks
            OpenRemotePrintActivity consent = api.track(Robolectric.buildActivity(OpenRemotePrintActivity.class,
                    OpenRemotePrintActivity.createIntent(app, null, false))).setup().get();
            // Agreeing on the consent screen turns remote printing on; without it the Wi-Fi
            // connect would have no relay to fall back to.
            consent.binding.btnAgree.performClick();

            // the printer list's connect on a dual-mode printer: Wi-Fi chosen
            Intent wayIntent = new ConnectWayActivity.ConnectWayContract().createIntent(app,
                    new ConnectWayActivity.ConnectWayArgs(mac, true, false, false));
            ConnectWayActivity way = api.track(Robolectric.buildActivity(ConnectWayActivity.class, wayIntent)).setup().get();
            // The view model loads the printer for the mac asynchronously, so the test waits for
            // it before choosing Wi-Fi and confirming.
            waitFor(() -> way.wayViewModel.getPrinter() != null);
            way.binding.layerWifi.performClick();
            way.binding.btnConfirm.performClick();
            waitFor(() -> PrinterManager.isConnected());
            // REMOTE, not LAN, shows that the connect fell back to the relay because nothing
            // answered at the stored address.
            assertEquals(ConnectType.REMOTE, PrinterManager.getCurrentPrinter().getConnectType());
            // The paper type is set up after the connect, so it follows the printer now connected.
            PaperManager.initPaperType();

            // a print from a preview reaches the printer through the relay
            Intent intent = new Intent(app, AIWebViewActivity.class).putExtra("args_ai_link_url", "http://127.0.0.1/ai/page");
            AIWebViewActivity page = api.track(Robolectric.buildActivity(AIWebViewActivity.class, intent).setup()).get();
            AIWebViewActivity.JsBridge bridge = (AIWebViewActivity.JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("Android");
            // Zeroing the throttle's last action time makes the next action count as the first
            // one, so the bridge call is not dropped as coming too soon; it is zeroed again before
            // the print button for the same reason.
            ActionThrottle.lastActionTime = 0;
            bridge.printAIGCImg(photo(48, 64, Color.BLACK));
            // A one-element array lets the lambda below store the fragment it finds, since a
            // captured local must stay effectively final.
            PreviewFragment<?>[] preview = new PreviewFragment<?>[1];
            waitFor(() -> {
                for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                    // Only a preview fragment whose view model already holds a preview is taken,
                    // so the print button is not clicked before there is anything to print.
                    if (f instanceof PreviewFragment && ((PreviewFragment<?>) f).getPrintViewModel().getPreview() != null) preview[0] = (PreviewFragment<?>) f;
                }
                return preview[0] != null;
            });
            ActionThrottle.lastActionTime = 0;
            preview[0].binding.printButton.performClick();
            // The test first waits for any page and then asserts exactly one, so a duplicate job
            // would fail the test.
            waitFor(() -> !stand.pages().isEmpty());
            assertEquals(1, stand.pages().size());
        }
    }
}
