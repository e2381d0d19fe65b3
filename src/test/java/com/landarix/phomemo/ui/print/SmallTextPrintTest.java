package com.landarix.phomemo.ui.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.landarix.CallbackStation;
import com.landarix.bluetooth.BluetoothController;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.print.text.SmallTextActivity;
import com.landarix.phomemo.utils.WidgetUtil;
import com.landarix.qyapi.PrinterService;
import com.landarix.qyapi.QYAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.auth.BuiltActivities;
import app.auth.Waits;
import printer3.ShadowSppDevice;
import stubs.printer.StandInPrinter;

/**
 * A print of the older shell generation (G1), started in its own Application as its launcher started it: the old
 * printer SDK links the printer over Bluetooth, the small text screen's preview prints, and the stand-in printer
 * gets the previewed picture as rasters; the same SDK's firmware update sends it a downloaded image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = "com.landarix.phomemo.utils", shadows = {ShadowSppDevice.class, SmallTextPrintTest.NoGl.class})
public class SmallTextPrintTest {
    @Rule
    public BuiltActivities built = new BuiltActivities();

    private Application app;
    private StandInPrinter stand;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BluetoothAdapter.getDefaultAdapter().enable();
        stand = new StandInPrinter();
        stand.serialNumber = "Q003A0000000001"; // an M02S, a 576-dot head
        ShadowSppDevice.printer = stand;
    }

    @After
    public void tearDown() throws Exception {
        BluetoothController.getInstance().disconnect();
        ShadowSppDevice.printer = null;
        CallbackStation.updateListener = null;
        stand.close();
        App.instance = null;
    }

    /** Runs the PrinterService intents the app started, as the system runs an IntentService. */
    private void runStartedServices() throws Exception {
        Method handle = PrinterService.class.getMethod("onHandleIntent", Intent.class);
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            handle.invoke(Robolectric.buildIntentService(PrinterService.class, i).create().get(), i);
        }
    }

    @Test
    public void smallTextPrintReachesTheStandInPrinter() throws Exception {
        QYAPI.getInstance().connect("AA:BB:CC:DD:EE:01");
        // once linked, the printer is asked about itself; its serial number names the writer of the job
        Waits.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedServices();
        Waits.waitFor(() -> QYAPI.getInstance().getDeviceInfo(null).deviceNumber != null);

        ActivityController<SmallTextActivity> controller = built.track(Robolectric.buildActivity(SmallTextActivity.class).setup());
        SmallTextActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText("G1 micro text");
        screen.findViewById(R.id.iv_right).performClick();
        Bitmap sent = Waits.await(() -> screen.findViewById(R.id.btn_print) == null ? null : previewBitmap(screen));
        screen.findViewById(R.id.btn_print).performClick();
        runStartedServices();

        // the previewed picture arrives as the M02S's 255-row rasters, 576 dots wide, as tall as the picture
        // (the stand-in reads them on its own thread: all of them, not the first one only)
        List<Bitmap> rasters = stand.awaitPages((sent.getHeight() + 254) / 255, 30000);
        int height = 0;
        for (Bitmap part : rasters) {
            assertEquals(576, part.getWidth());
            height += part.getHeight();
        }
        assertEquals(sent.getHeight(), height);
        String got = Arrays.toString(stand.received());
        // the density coefficient (1F 11 37 100) and level (1F 11 02 n) go before the raster (1D 76 30)
        int raster = got.indexOf("29, 118, 48");
        assertTrue(got.indexOf("31, 17, 55, 100, 31, 17, 2") >= 0 && got.indexOf("31, 17, 55, 100, 31, 17, 2") < raster);
    }

    /** The machine number and the power-off time pushed in one packet: the whole number is kept, and the time after it too. */
    @Test
    public void theMachineNumberAndTheEventAfterItInOnePacketAreBothKept() throws Exception {
        QYAPI.getInstance().connect("AA:BB:CC:DD:EE:01");
        Waits.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedServices();
        Waits.waitFor(() -> QYAPI.getInstance().getDeviceInfo(null).deviceNumber != null);

        stand.send(0x1a, 0x08, 'Q', '0', '0', '4', 0x1a, 0x09, 3);
        Waits.waitFor(() -> QYAPI.getInstance().getDeviceInfo(null).timing == 15);
        assertEquals("Q004", QYAPI.getInstance().getDeviceInfo(null).deviceNumber);
    }

    /**
     * The firmware update: the archive the update dialog downloaded for the linked M02S (a .log naming the printer
     * and the .bin image) is unpacked and its image sent; the printer's checksum of it completes the update.
     */
    @Test
    public void theDownloadedFirmwareArchiveIsSentToThePrinter() throws Exception {
        String mac = "AA:BB:CC:DD:EE:01";
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setName("M02S");
        QYAPI.getInstance().connect(mac);
        Waits.waitFor(() -> "M02S".equals(QYAPI.getInstance().getQCName()));
        byte[] image = {1, 2, 3, 4, 5, 6, 7, 8};
        File dir = new File(app.getFilesDir(), "M02S/firmware");
        dir.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "firmware.zip")))) {
            zip.putNextEntry(new ZipEntry("M02S.log"));
            zip.write("Printer=M02S\n".getBytes());
            zip.putNextEntry(new ZipEntry("M02S.bin"));
            zip.write(image);
        }
        List<Integer> results = new CopyOnWriteArrayList<>();
        CallbackStation.updateListener = results::add;
        app.startService(new Intent(app, PrinterService.class).setAction(PrinterService.ACTION_UPDATE));
        runStartedServices();

        Waits.waitFor(() -> !results.isEmpty());
        assertEquals(Arrays.asList(0), results);
        assertArrayEquals(image, stand.firmwareImage);
    }

    /** The preview's back button, tapped where the preview draws it, closes the preview over the text screen. */
    @Test
    public void thePreviewsBackButtonClosesThePreview() {
        SmallTextActivity screen = built.track(Robolectric.buildActivity(SmallTextActivity.class).setup()).get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText("G1 micro text");
        screen.findViewById(R.id.iv_right).performClick();
        Waits.waitFor(() -> screen.findViewById(R.id.btn_print) != null);
        BuiltActivities.tap(screen.findViewById(R.id.btn_back));
        assertNull(screen.findViewById(R.id.btn_print));
        assertFalse(screen.isFinishing());
    }

    private static Bitmap previewBitmap(SmallTextActivity screen) {
        try {
            Method get = com.landarix.phomemo.ui.printpreview.ImagePreviewActivity.class.getDeclaredMethod("getPrintBitmap");
            get.setAccessible(true);
            return (Bitmap) get.invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's GL driver, which has no native library here: its query answers nothing, so the preview takes its 4096 fallback. */
    @Implements(WidgetUtil.class)
    public static class NoGl {
        @Implementation
        protected static int getOpenGLMaxTextureSizeEqualAboveLollipop() {
            return 0;
        }
    }
}
