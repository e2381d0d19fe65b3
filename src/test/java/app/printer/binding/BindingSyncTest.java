/*
 * Exercises the printer binding repository and remote client against the test API server. Bindings
 * are written to the Room-backed local store on one worker thread, then uploaded, cleared, fetched
 * back and saved again. Along the way the test checks the per-printer result codes, keyed
 * "serial&mac", and that the printer type, serial and connection time survive the round trip. A
 * second test shows that a printer bound to one account is refused to another. tearDown stops the
 * worker and closes and nulls the shared database instance, so each test opens a fresh one.
 */
package app.printer.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.landarix.printer.connect.constant.ConnectWay;
import com.landarix.printer.connect.database.PrinterDatabase;
import com.landarix.printer.connect.model.entity.PrinterBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.printer3.PrinterManager;
import printer3.BasePrinter;

/** Job 1, cloud binding sync: bound printers go up to the account and come back into the local printer database. */
@RunWith(RobolectricTestRunner.class)
public class BindingSyncTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    /**
     * A single thread runs every repository call in submission order, off the main thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "P1000", null);
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts any task still running, so a stuck call cannot outlive the test.
        io.shutdownNow();
        if (PrinterDatabase.instance != null) PrinterDatabase.instance.close();
        // Nulling the static instance keeps the next test from reusing a closed database.
        PrinterDatabase.instance = null;
    }

    /** Room refuses the main thread; the app runs the store on a worker. */
    private <T> T onWorker(Callable<T> c) throws Exception {
        // Blocks for at most 30 seconds. An exception thrown inside the task comes back wrapped in
        // ExecutionException and fails the test.
        return io.submit(c).get(30, TimeUnit.SECONDS);
    }

    /**
     * The product code set here is the serial half of the server's "serial&mac" result key. The
     * one connected value fills both time fields of the binding.
     */
    private static PrinterBinding binding(String name, String mac, String sn, long connected) {
        BasePrinter p = PrinterManager.createPrinter(name, mac);
        p.setProductCode(sn);
        p.setExtraInfo("1.0.3");
        return new PrinterBinding("desk", p, ConnectWay.BLUETOOTH, connected, connected);
    }

    @Test
    public void localBindingsGoUpAndComeBackFromTheAccount() throws Exception {
        ApiTestSupport.signUp(api.server, "anna@example.com", "secret123");
        // The repository is built on the worker, like every other call on it.
        PrinterBindingRepository repo = onWorker(PrinterBindingRepository::new);
        onWorker(() -> {
            repo.insertBinding(binding("P1000C_3F2A", "AA:BB:CC:00:00:11", "SN11", 100));
            repo.insertBinding(binding("P3100J_77", "AA:BB:CC:00:00:12", "SN12", 200));
            return null;
        });
        List<PrinterBinding> local = onWorker(repo::loadAllBindings);
        // newest connection first
        assertEquals("AA:BB:CC:00:00:12", local.get(0).printer.getAddress());

        PrinterRemoteClient client = new PrinterRemoteClient();
        // The result map is keyed "serial&mac", for example "SN11&AA:BB:CC:00:00:11", and each
        // printer uploaded for the first time gets code 4 here.
        Map<String, Integer> result = client.uploadBindings(local).blockingGet();
        assertEquals(Integer.valueOf(4), result.get("SN11&AA:BB:CC:00:00:11"));
        assertEquals(Integer.valueOf(4), result.get("SN12&AA:BB:CC:00:00:12"));
        JsonArray stored = api.server.store().user("anna@example.com").getAsJsonArray("devices");
        assertEquals(2, stored.size());

        // a fresh phone: the local store is empty, the account's list fills it
        onWorker(() -> {
            // Emptying the local table stands for a phone that has never seen these printers.
            repo.clearAll();
            return null;
        });
        List<PrinterBinding> remote = client.fetchBindings().blockingGet();
        assertEquals(2, remote.size());
        onWorker(() -> {
            repo.saveAllBindings(remote);
            return null;
        });
        PrinterBinding back = onWorker(() -> repo.findByMacAddress("AA:BB:CC:00:00:11"));
        // The restored printer must be a label.LabelPaperSmall, the class the name P1000C_3F2A
        // yields, so the type is rebuilt from the data the server returns.
        assertTrue(back.printer instanceof label.LabelPaperSmall);
        assertEquals("SN11", back.printer.getProductCode());
        assertEquals(100, back.connectedTime);
    }

    @Test
    public void printerBoundToAnotherAccountIsRefused() throws Exception {
        ApiTestSupport.signUp(api.server, "ben@example.com", "secret123");
        PrinterRemoteClient client = new PrinterRemoteClient();
        PrinterBinding b = binding("P1000C_3F2A", "AA:BB:CC:00:00:21", "SN21", 100);
        // A single upload for a free printer returns 0.
        assertEquals(Integer.valueOf(0), client.uploadBinding(b).blockingGet());

        // After a second sign-up, the client's later calls run as the new user.
        ApiTestSupport.signUp(api.server, "cleo@example.com", "secret123");
        Map<String, Integer> result = client.uploadBindings(Collections.singletonList(b)).blockingGet();
        // The same printer, already held by the first account, comes back with code 3, and the new
        // account's list stays empty.
        assertEquals(Integer.valueOf(3), result.get("SN21&AA:BB:CC:00:00:21"));
        assertTrue(client.fetchBindings().blockingGet().isEmpty());

        // The first account's device list still holds exactly one entry.
        assertEquals(1, api.server.store().user("ben@example.com").getAsJsonArray("devices").size());
    }
}
