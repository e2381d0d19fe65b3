/*
 * Stores connect and print logs through the two log managers, then starts the splash activity. It
 * checks that the splash uploads the logs to the local server and leaves both stored lists empty.
 * A connect log runs from startLog through recordConnect and optional setters to endLog, while a
 * print log is built with createLog and saved. Both lists are kept as text in the CollectionSP
 * preferences under ConnectLog and PrintLog, and each reads "[]" once emptied.
 */
package com.talmevia.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.phomemo.view.activity.SplashActivity;
import com.talmevia.collection.manager.ConnectLogManager;
import com.talmevia.collection.manager.PrintLogManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import logreport.ConnectLogEntity;
import logreport.PrintLogEntity;
import stubs.api.Store;
import app.auth.ApiServerRule;
import app.auth.BuiltActivities;
import app.auth.Waits;

/** Connect and print log collection: attempts and jobs stored as the connect flow and the print preview store them, then uploaded by the next start's splash. */
@RunWith(RobolectricTestRunner.class)
public class LogCollectionTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Rule
    public final BuiltActivities built = new BuiltActivities();

    @Test
    public void storedLogsAreUploadedAtStartAndThenDropped() throws Exception {
        // A connect attempt without a printer address is not kept.
        ConnectLogManager.startLog("phomemo", "u1");
        // No recordConnect comes between start and end, so this attempt has no printer address.
        // That is why a single connect upload is expected below.
        ConnectLogManager.endLog(false);
        // This attempt is recorded without a fresh startLog and is the one that must be kept.
        ConnectLogManager.recordConnect("M02-1A2B", "AA:BB:CC:DD:EE:FF", "SN0001", "-52");
        ConnectLogManager.setLogMessage("timeout");
        ConnectLogManager.endLog(false);
        PrintLogEntity print = PrintLogManager.createLog("phomemo", "u1").setModel("M02").setMac("AA:BB:CC:DD:EE:FF").setCopies(2);
        PrintLogManager.saveLog(print);
        // Checks the attempt was stored before the splash starts.
        assertTrue(SpUtils.get("CollectionSP", "ConnectLog", "").contains("AA:BB:CC:DD:EE:FF"));

        // the next start: the splash uploads the kept logs
        built.track(Robolectric.buildActivity(SplashActivity.class).setup());
        // Waits for all four conditions, since the uploads and the clearing may finish in any
        // order.
        Waits.waitFor(() -> uploaded("connectLogs") && uploaded("printLogs")
                && "[]".equals(SpUtils.get("CollectionSP", "ConnectLog", "")) && "[]".equals(SpUtils.get("CollectionSP", "PrintLog", "")));

        List<Store.Received> connects = api.server.store().requests("/api/logs/v1/save/connectLogs");
        // A single connect upload, so the address-less attempt was not sent.
        assertEquals(1, connects.size());
        Map<String, String> c = connects.get(0).params;
        assertEquals("AA:BB:CC:DD:EE:FF", c.get("mac"));
        assertEquals("SN0001", c.get("sn"));
        assertEquals("timeout", c.get("connectFailReason"));
        // endLog(false) is sent as connectResult false, and setLogMessage as connectFailReason.
        assertEquals("false", c.get("connectResult"));
        List<Store.Received> prints = api.server.store().requests("/api/logs/v1/save/printLogs");
        assertEquals(1, prints.size());
        assertEquals("M02", prints.get(0).params.get("model"));
        assertEquals("2", prints.get(0).params.get("printCopies"));
        // The task id the print log got when it was created must be carried into its upload.
        assertEquals(print.taskId, prints.get(0).params.get("printTaskId"));
        assertEquals("[]", SpUtils.get("CollectionSP", "ConnectLog", ""));
        assertEquals("[]", SpUtils.get("CollectionSP", "PrintLog", ""));
    }

    @Test
    public void scanResultsSetBeforeTheConnectAttemptAreKeptInItsLog() {
        // The printer list starts a log and sets the scan's results; then a printer is tapped.
        ConnectLogManager.startLog("phomemo", "u1");
        ConnectLogEntity.ScanEntry found = new ConnectLogEntity.ScanEntry();
        found.deviceMac = "AA:BB:CC:DD:EE:01";
        // The scan list is set after startLog and before recordConnect, and must still be in the
        // saved log after endLog.
        ConnectLogManager.setLogItems(List.of(found));
        ConnectLogManager.recordConnect("M02-1A2B", "AA:BB:CC:DD:EE:FF", "SN0001", "-52");
        ConnectLogManager.endLog(true);

        assertTrue(SpUtils.get("CollectionSP", "ConnectLog", "").contains("AA:BB:CC:DD:EE:01"));
    }

    private boolean uploaded(String kind) {
        return !api.server.store().requests("/api/logs/v1/save/" + kind).isEmpty();
    }
}
