package com.landarix.image;

import static org.junit.Assert.assertTrue;

import com.landarix.printsdk.connect.ConnectType;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;
import stubs.printer.StandInPrinter;

/** The print tests' S823 connected over LAN to the stand-in printer; the activities a test builds are closed after it. */
public class ConnectedStandInPrinter extends ExternalResource {

    public final List<ActivityController<?>> controllers = new ArrayList<>();
    public StandInPrinter stand;

    @Override
    protected void before() throws Throwable {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        stand = new StandInPrinter();
        SinglePrinter216 printer = new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01");
        printer.setWifiInfo("home", StandInPrinter.host());
        CountDownLatch connected = new CountDownLatch(1);
        PrinterManager.connect(printer, ConnectType.LAN, 3000, new ResultListener() {
            @Override
            public void onSuccess() {
                connected.countDown();
            }

            @Override
            public void onStatus(int status) {
            }
        });
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        PaperManager.initPaperType();
    }

    @Override
    protected void after() {
        for (ActivityController<?> c : controllers) c.close();
        PrinterManager.disconnect();
        try {
            stand.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PaperManager.currentType = null;
        PrinterManager.setCurrentPrinter(null);
    }
}
