package com.landarix.screenprinter;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.printer.connect.view.activity.SelectPrinterActivity;
import com.landarix.printsdk.connect.ConnectType;
import com.landarix.phomemo.R;
import com.landarix.printer.databinding.PaperTypeItemBinding;
import com.landarix.screenprinter.view.activity.ScreenPrinterCropActivity;
import com.landarix.screenprinter.view.activity.ScreenPrinterSelectPaperTypeActivity;
import com.landarix.screenprinter.view.activity.UploadPrintTemplate;
import com.landarix.screenprinter.view.activity.UpLoadWallpaperLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adapter2.BindingViewHolder;
import album.picker.AlbumPicker;
import app.auth.BuiltActivities;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import printer3.ShadowSppDevice;
import router.AppRouter;
import stubs.printer.StandInPrinter;

/** The wallpaper upload of a screen printer tapped in the printer list: the album's photo is cropped and sent to the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class WallpaperTransferTest {
    /**
     * Every activity started through start is kept here so tearDown can close each one after the
     * test, whether it passed or failed.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set by connectScreenPrinter; stays null if a test fails before connecting, which is why
     * tearDown checks it.
     */
    private StandInPrinter stand;

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : controllers) c.close();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        if (stand != null) stand.close();
    }

    /**
     * Runs the activity through setup (create, start, resume) and records its controller for
     * tearDown before handing back the live activity.
     */
    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** An L85-TA connected over Bluetooth to a new stand-in printer. */
    private void connectScreenPrinter(Application app) throws Exception {
        // Bluetooth scan, Bluetooth connect and fine location are granted before any printer call
        // runs.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "L85-TA", null);
        PrinterManager.adapter().enable();
        stand = new StandInPrinter();
        ShadowSppDevice.printer = stand;
        // Only onSuccess counts the latch down; status updates are ignored, so a connection that
        // never succeeds leaves the count at 1 and the assertion below fails after 30 seconds.
        CountDownLatch connected = new CountDownLatch(1);
        PrinterManager.connect(PrinterManager.createPrinter("L85-TA_01", "AA:BB:CC:DD:EE:85"), ConnectType.BT, 3000, new ResultListener() {
            @Override
            public void onSuccess() {
                connected.countDown();
            }

            @Override
            public void onStatus(int status) {
            }
        });
        assertTrue(connected.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void croppedPhotoIsTransferredToTheScreenPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        connectScreenPrinter(app);

        // as the printer list opens it once a screen printer is tapped (SelectPrinterActivity.openWallpaperUpload)
        AppRouter.getInstance().build("/ScreenPrinter/UpLoadWallpaperLauncher").withString("screen_printer_entry_from", "scan").navigation(app);
        // A one-element array lets the lambda hand the polled intent out; waitFor keeps polling
        // until the router's start is recorded on the application's shadow.
        Intent[] launched = new Intent[1];
        waitFor(() -> (launched[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent launch = launched[0];
        assertEquals(UpLoadWallpaperLauncher.class.getName(), launch.getComponent().getClassName());
        UpLoadWallpaperLauncher launcher = start(UpLoadWallpaperLauncher.class, launch);
        // Setting up the launcher starts the album; the album intent carries the crop screen's
        // intent and the extra key under which the picked paths must be put.
        Intent album = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent next = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        assertEquals(ScreenPrinterCropActivity.class.getName(), next.getComponent().getClassName());

        // A 160 by 90 white photo whose columns 0 to 79 are black, giving 80 × 90 = 7200 black
        // pixels, the numbers checked at the end.
        Bitmap photo = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 80; x++) photo.setPixel(x, y, Color.BLACK);
        ArrayList<String> picked = new ArrayList<>();
        // A random file name keeps this photo from colliding with any other temp file.
        picked.add(ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", photo));
        // Does what the album would do on a pick: the path list goes into the next intent under
        // the key the album intent names.
        next.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), picked);
        ScreenPrinterCropActivity crop = start(ScreenPrinterCropActivity.class, next);
        // Confirm is pressed only once the crop view holds the loaded photo.
        waitFor(() -> crop.binding.ivCrop.getDrawable() != null);
        crop.binding.ivConfirm.performClick();
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = shadowOf(crop).getNextStartedActivity()) != null);
        assertEquals(SelectPrinterActivity.class.getName(), back[0].getComponent().getClassName());

        start(SelectPrinterActivity.class, back[0]);
        List<Bitmap> pages = stand.awaitPages(1, 30000);
        assertEquals(1, pages.size());
        Bitmap sent = pages.get(0);
        // the photo arrives whole, below the printer's top margin: its left half black, its right half white
        assertEquals(160, sent.getWidth());
        // Collects the count and bounding box of the exactly black pixels, so a scaled or shifted
        // photo changes at least one of them.
        int black = 0, minX = Integer.MAX_VALUE, maxX = -1, minY = Integer.MAX_VALUE, maxY = -1;
        for (int y = 0; y < sent.getHeight(); y++) {
            for (int x = 0; x < sent.getWidth(); x++) {
                if (sent.getPixel(x, y) != Color.BLACK) continue;
                black++;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        // Expected: 7200 black pixels, columns 0 to 79, and 90 rows (maxY − minY = 89); minY
        // itself is left free because of the top margin.
        assertEquals(80 * 90, black);
        assertEquals(0, minX);
        assertEquals(79, maxX);
        assertEquals(89, maxY - minY);
    }

    @Test
    public void theTemplateUploadsPaperPageShowsEachTypesSizes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        connectScreenPrinter(app);
        AppRouter.getInstance().build("/ScreenPrinter/UploadPrintTemplate").navigation(app);
        Intent[] launched = new Intent[1];
        waitFor(() -> (launched[0] = shadowOf(app).getNextStartedActivity()) != null);
        UploadPrintTemplate upload = start(UploadPrintTemplate.class, launched[0]);
        // Tapping the paper info row opens the paper-type screen, checked next.
        upload.binding.clPaperInfo.performClick();
        Intent toPaper = shadowOf(upload).getNextStartedActivity();
        assertEquals(ScreenPrinterSelectPaperTypeActivity.class.getName(), toPaper.getComponent().getClassName());

        ScreenPrinterSelectPaperTypeActivity paper = start(ScreenPrinterSelectPaperTypeActivity.class, toPaper);
        // The RecyclerView has no child rows until it is laid out, so without this the loop below
        // would read nothing.
        BuiltActivities.layOut(paper.binding.rvPaperType);
        // The types with sizes show them as chips.
        List<String> chips = new ArrayList<>();
        // Only rows that were laid out are read; each holds a BindingViewHolder whose binding is a
        // PaperTypeItemBinding with its size chips in flexboxSizeList.
        for (int i = 0; i < paper.binding.rvPaperType.getChildCount(); i++) {
            PaperTypeItemBinding row = (PaperTypeItemBinding) ((BindingViewHolder<?>) paper.binding.rvPaperType
                    .getChildViewHolder(paper.binding.rvPaperType.getChildAt(i))).binding;
            for (int c = 0; c < row.flexboxSizeList.getChildCount(); c++) {
                chips.add(((TextView) row.flexboxSizeList.getChildAt(c).findViewById(R.id.tv_paper_size)).getText().toString());
            }
        }
        // The chip list is the failure message, so a failure shows what was read; the check needs
        // at least one chip and a non-empty first chip.
        assertTrue(chips.toString(), !chips.isEmpty() && !chips.get(0).isEmpty());
    }
}
