package com.landarix.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import com.landarix.printsdk.connect.ConnectType;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import album.picker.AlbumPicker;
import app.auth.BuiltActivities;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;
import printer3.BasePrinter;
import printer3.ShadowSppDevice;
import stubs.printer.StandInPrinter;

/** The print tests' S823 connected over LAN to the stand-in printer; the activities a test builds are closed after it. Also the image hubs' steps the tests share. */
public class ConnectedStandInPrinter extends BuiltActivities {

    public StandInPrinter stand;

    @Override
    protected void before() throws Throwable {
        super.before();
        stand = connect();
    }

    /** The S823 chosen as the app's printer, not connected, its paper set: what the print screens work on. */
    public static void choose() {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        PrinterManager.setCurrentPrinter(new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01"));
        PaperManager.initPaperType();
    }

    /** An S823 connected over LAN to a new stand-in printer, its paper set; the caller closes the stand-in. */
    public static StandInPrinter connect() throws Exception {
        PrinterManager.initPrinter(RuntimeEnvironment.getApplication(), null, "S823", null);
        StandInPrinter stand = new StandInPrinter();
        SinglePrinter216 printer = new SinglePrinter216("S823_01", "S823", "AA:BB:CC:DD:EE:01");
        printer.setWifiInfo("home", StandInPrinter.host());
        connectOrFail(printer, ConnectType.LAN);
        PaperManager.initPaperType();
        return stand;
    }

    /** A printer of the model connected over Bluetooth (classic) to a new stand-in printer, its paper set (tests with ShadowSppDevice). */
    public static StandInPrinter connectOverBluetooth(String model) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.disconnect();
        PrinterManager.initPrinter(app, null, model, null);
        PrinterManager.adapter().enable();
        StandInPrinter stand = new StandInPrinter();
        ShadowSppDevice.printer = stand;
        connectOrFail(PrinterManager.createPrinter(model + "_01", "AA:BB:CC:00:03:06"), ConnectType.BT);
        PaperManager.initPaperType();
        return stand;
    }

    /** The printer connected as the connect screen connects it; the test fails unless it is connected within 30 seconds. */
    public static void connectOrFail(BasePrinter printer, ConnectType type) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean ok = new AtomicBoolean();
        PrinterManager.connect(printer, type, 3000, new ResultListener() {
            @Override
            public void onSuccess() {
                ok.set(true);
                done.countDown();
            }

            @Override
            public void onStatus(int status) {
                done.countDown();
            }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertTrue(ok.get());
    }

    @Override
    protected void after() {
        closeActivities();
        PrinterManager.disconnect();
        try {
            stand.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PaperManager.currentType = null;
        PrinterManager.setCurrentPrinter(null);
        dropFirmwareChecks();
    }

    /** A photo of one colour saved under a name of its own (two saved in one millisecond would get the same generated name). */
    public static String photo(int width, int height, int color) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", b);
    }

    /** The screen a route opens, as the home page's tiles, banners and links open it: the intent the router started. */
    public static Intent routed(String path) {
        return routed(ARouter.getInstance().build(path));
    }

    /** The screen a route with its arguments opens: the intent the router started. */
    public static Intent routed(Postcard route) {
        route.navigation(RuntimeEnvironment.getApplication());
        return app.auth.Waits.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A hub's tile tapped: the album opens and hands the picked photos to the screen it names next; that screen's intent. */
    public static Intent pickInto(Activity hub, RecyclerView tiles, int tile, ArrayList<String> picked) {
        layOut(tiles);
        tiles.findViewHolderForAdapterPosition(tile).itemView.performClick();
        Intent album = shadowOf(hub).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent next = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        return next.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), picked);
    }

    /** The print button of a screen's print toolbar tapped. */
    public static void clickPrint(PrintToolbar toolbar) throws ReflectiveOperationException {
        // A user's tap comes later than the throttle's interval after the test's earlier ones.
        ActionThrottle.lastActionTime = 0;
        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(toolbar)).performClick();
    }
}
