package com.landarix.printer.update.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.update.model.entity.UpdateInfo;
import com.landarix.printsdk.connect.ConnectType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.auth.ApiTestSupport;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import printer.model2.SinglePrinter216;
import stubs.api.ApiServer;
import stubs.printer.StandInPrinter;

/** Job 3, firmware update: the connected printer's firmware is checked with the server, downloaded and its MD5 verified. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private ApiServer server;
    private StandInPrinter stand;
    private SinglePrinter216 printer;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        stand = new StandInPrinter();
        printer = new SinglePrinter216("S823_01", "S823", "AA:BB:CC:00:00:41");
        printer.setWifiInfo("home", StandInPrinter.host());
        CountDownLatch connected = new CountDownLatch(1);
        PrinterManager.connect(printer, ConnectType.LAN, 3000, new ResultListener() {
            @Override
            public void onSuccess() {
                connected.countDown();
            }

            @Override
            public void onStatus(int status) {
                connected.countDown();
            }
        });
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        assertTrue(printer.isConnected());
    }

    @After
    public void tearDown() throws Exception {
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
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

    private static <T> T await(AtomicReference<T> ref, CountDownLatch done) throws InterruptedException {
        for (int i = 0; i < 300 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            done.await(50, TimeUnit.MILLISECONDS);
        }
        return ref.get();
    }

    private List<UpdateInfo> check(FirmwareUpgradeViewModel vm, LifecycleOwner owner) throws InterruptedException {
        AtomicReference<List<UpdateInfo>> infos = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        vm.fetchUpdateInfo(owner, list -> {
            infos.set(list);
            done.countDown();
        });
        return await(infos, done);
    }

    @Test
    public void newerFirmwareIsFoundDownloadedAndItsMd5Checked() throws Exception {
        printer.setExtraInfo("2.0.3");
        LifecycleOwner owner = resumedOwner();
        FirmwareUpgradeViewModel vm = new FirmwareUpgradeViewModel(new SavedStateHandle());
        List<UpdateInfo> infos = check(vm, owner);
        assertNotNull(infos);
        UpdateInfo info = infos.get(0);
        assertEquals("2.1.0", info.firmwareVersion);

        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fw.bin");
        AtomicReference<Pair<Boolean, String>> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        vm.createDownloadSingle(owner, info, target.getPath(), "firmware").subscribe((r, e) -> {
            result.set(e == null ? r : new Pair<>(false, String.valueOf(e)));
            done.countDown();
        });
        Pair<Boolean, String> r = await(result, done);
        assertNotNull(r);
        assertEquals(Boolean.TRUE, r.first);
        byte[] served = Files.readAllBytes(ApiServer.findDataDir().resolve("files/fw-S823-2.1.0.bin"));
        assertTrue(java.util.Arrays.equals(served, Files.readAllBytes(target.toPath())));

        // a download that doesn't match the server's MD5 is refused
        info.md5 = "00000000000000000000000000000000";
        AtomicReference<Pair<Boolean, String>> bad = new AtomicReference<>();
        CountDownLatch badDone = new CountDownLatch(1);
        vm.createDownloadSingle(owner, info, new File(target.getParent(), "fw2.bin").getPath(), "firmware").subscribe((x, e) -> {
            bad.set(e == null ? x : new Pair<>(false, String.valueOf(e)));
            badDone.countDown();
        });
        assertEquals(Boolean.FALSE, await(bad, badDone).first);
    }

    @Test
    public void upToDateFirmwareGetsNoUpdate() throws Exception {
        printer.setExtraInfo("2.1.0");
        assertNull(check(new FirmwareUpgradeViewModel(new SavedStateHandle()), resumedOwner()));
    }
}
