package com.landarix.printer.connect.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.auth.ApiTestSupport;
import app.printer3.PrinterManager;
import printer.model2.SinglePrinter216;
import printer3.ShadowSppDevice;
import stubs.api.ApiServer;
import stubs.printer.StandInPrinter;

/**
 * Job 2, Wi-Fi setup of a dual-mode printer (what ConfigureActivity runs): Bluetooth link, relay domain from the
 * server set on the printer, SSID and password sent, IP polled, then the printer reached over LAN.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class WifiSetupTest {
    private static final String MAC = "AA:BB:CC:00:00:31";
    private ApiServer server;
    private StandInPrinter stand;
    private SinglePrinter216 printer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        PrinterManager.initPrinter(app, null, "S823", null);
        PrinterManager.adapter().enable();
        stand = new StandInPrinter();
        stand.wifiNetworks.put("home", "pw123");
        ShadowSppDevice.printer = stand;
        printer = new SinglePrinter216("S823_01", "S823", MAC);
        PrinterManager.devices.put(MAC, printer);
    }

    @After
    public void tearDown() throws Exception {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        PrinterManager.devices.remove(MAC);
        ShadowSppDevice.printer = null;
        stand.close();
        server.stop();
    }

    private static LifecycleOwner resumedOwner() {
        return new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }

    private static Boolean await(AtomicReference<Boolean> result, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return result.get();
    }

    private static ConnectViewModel.ConnectCallback callback(AtomicReference<Boolean> result) {
        return new ConnectViewModel.ConnectCallback() {
            @Override
            public void onResult(boolean success) {
                result.compareAndSet(null, success);
            }
        };
    }

    private ConfigureViewModel configure(String ssid, String password) {
        ConfigureViewModel vm = new ConfigureViewModel(new SavedStateHandle());
        vm.setup(new ConnectViewModel(new SavedStateHandle()), false, MAC, ssid, password);
        return vm;
    }

    @Test
    public void printerJoinsTheNetworkAndIsReachedOverLan() {
        ConfigureViewModel vm = configure("home", "pw123");
        AtomicReference<Boolean> result = new AtomicReference<>();
        vm.startConnect(resumedOwner(), callback(result));
        assertEquals(Boolean.TRUE, await(result, 40000));
        assertEquals("home", stand.joinedSsid);
        // the relay host the server names was set on the printer
        assertEquals(server.baseUrl().replace("http://", ""), stand.domain);
        assertEquals("home", printer.getWifiName());
        assertEquals(StandInPrinter.host(), printer.getIpAddress());
        assertEquals(ConfigureViewModel.StepState.SUCCESS, vm.getResultState().getValue());
        assertTrue(printer.isConnected());
        assertEquals(ConnectType.LAN, printer.getConnectionType());
    }

    @Test
    public void wrongPasswordLeavesThePrinterOffTheNetwork() {
        ConfigureViewModel vm = configure("home", "wrong");
        AtomicReference<Boolean> result = new AtomicReference<>();
        vm.startConnect(resumedOwner(), callback(result));
        assertEquals(Boolean.FALSE, await(result, 60000));
        assertEquals(null, stand.joinedSsid);
        assertEquals(ConfigureViewModel.StepState.FAILED, vm.getResultState().getValue());
        assertFalse(printer.hasValidIp());
    }
}
