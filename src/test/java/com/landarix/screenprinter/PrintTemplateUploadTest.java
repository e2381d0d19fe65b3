package com.landarix.screenprinter;

import static app.auth.Waits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.manager.ImageFileUtil;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.screenprinter.model.entity.PrintTemplate;
import com.landarix.screenprinter.view.activity.SelectUploadTemplateActivity;
import com.landarix.screenprinter.view.activity.UploadPrintTemplate;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import album.picker.AlbumPicker;
import app.auth.BuiltActivities;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import app.storage2.DocumentStorage;
import printer3.ShadowSppDevice;
import router.AppRouter;
import stubs.printer.StandInPrinter;

/** Print templates of a screen printer (/ScreenPrinter/UploadPrintTemplate, as the device page opens it): the page chosen of a picked PDF is sent to the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSppDevice.class)
public class PrintTemplateUploadTest {

    @Rule
    public final BuiltActivities built = new BuiltActivities();
    private StandInPrinter stand;

    @After
    public void tearDown() throws Exception {
        built.closeActivities();
        // the picked file's copy in the document folder (whose path is fixed once a run), and the file provider's roots
        new File(DocumentStorage.cacheDocumentDir, "Menu.pdf").delete();
        forgetFileProviderRoots();
        PrinterManager.disconnect();
        PrinterManager.setCurrentPrinter(null);
        ShadowSppDevice.printer = null;
        if (stand != null) stand.close();
    }

    /** The file provider keeps its roots for the data folder of the test that used it first (a test before this one too). */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** An L85-TA connected over Bluetooth to a new stand-in printer. */
    private Application connectScreenPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, "L85-TA", null);
        PrinterManager.adapter().enable();
        stand = new StandInPrinter();
        ShadowSppDevice.printer = stand;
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
        return app;
    }

    /** The template screen as the device page opens it. */
    private UploadPrintTemplate openUpload(Application app) {
        AppRouter.getInstance().build("/ScreenPrinter/UploadPrintTemplate").withString("screen_printer_entry_from", "device_manage").navigation(app);
        Intent open = await(() -> shadowOf(app).getNextStartedActivity());
        return built.track(Robolectric.buildActivity(UploadPrintTemplate.class, open).setup()).get();
    }

    @Test
    public void theChosenPageOfAPickedPdfIsSentToThePrinter() throws Exception {
        Application app = connectScreenPrinter();

        // a PDF of two pages: the first blank, the second with a black block
        File picked = new File(app.getCacheDir(), "Menu.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A6));
            PDPage second = new PDPage(PDRectangle.A6);
            doc.addPage(second);
            try (PDPageContentStream block = new PDPageContentStream(doc, second)) {
                block.addRect(40, 40, 200, 300);
                block.fill();
            }
            doc.save(picked);
        }

        UploadPrintTemplate upload = openUpload(app);

        // from a file: the system picker hands back the PDF
        upload.binding.clSelectFromFile.performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri uri = FileProvider.getUriForFile(app, "com.landarix.phomemo.fileProvider", picked);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(picked));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // two pages open the page picker; the second page is chosen and uploaded
        ShadowActivity.IntentForResult choose = await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(upload).getNextStartedActivityForResult();
            return next != null && SelectUploadTemplateActivity.class.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
        });
        SelectUploadTemplateActivity pages = built.track(Robolectric.buildActivity(SelectUploadTemplateActivity.class, choose.intent).setup()).get();
        RecyclerView list = pages.binding.rvTemplateList;
        await(() -> {
            BuiltActivities.layOut(list);
            return list.getChildCount() == 2 ? true : null;
        });
        list.getChildAt(1).performClick();
        pages.binding.btnUpload.performClick();
        await(() -> pages.isFinishing() ? true : null);
        shadowOf(upload).receiveResult(choose.intent, shadowOf(pages).getResultCode(), shadowOf(pages).getResultIntent());
        // the picker hands back the second page, rendered to a file
        List<PrintTemplate> chosen = shadowOf(pages).getResultIntent().getParcelableArrayListExtra(SelectUploadTemplateActivity.EXTRA_SELECTED_TEMPLATES);
        assertEquals(1, chosen.size());
        assertEquals("1", chosen.get(0).getId());
        assertTrue(new File(chosen.get(0).getDocBitmapPath()).length() > 0);

        // the printer's info is asked first (answered half a second later), then the page is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<Bitmap> sent = await(() -> stand.pages().isEmpty() ? null : stand.pages());
        assertEquals(1, sent.size());
        // a page as wide as its A4 sheet, 210 mm at 0.125 mm a dot
        assertEquals(1680, sent.get(0).getWidth());
    }

    /** From the album: the picked photo is fitted to the paper and sent to the printer as a template (native graphics: the legacy ones draw nothing when fitting). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoPickedFromTheAlbumIsSentToThePrinter() throws Exception {
        Application app = connectScreenPrinter();
        UploadPrintTemplate upload = openUpload(app);
        upload.binding.clSelectFromAlbum.performClick();
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;

        // black on the left half
        Bitmap photo = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 80; x++) photo.setPixel(x, y, Color.BLACK);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ImageFileUtil.saveBitmapToTemp(java.util.UUID.randomUUID() + ".png", photo));
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_SELECTED_LIST, picked));

        // the printer's info is asked first (answered half a second later), then the picture is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<Bitmap> sent = await(() -> stand.pages().isEmpty() ? null : stand.pages());
        assertEquals(1, sent.size());
        Bitmap page = sent.get(0);
        assertEquals(1680, page.getWidth());
        int black = 0, maxX = -1;
        // the dots read at once (one native call a dot is slow on a small machine)
        int[] dots = new int[page.getWidth() * page.getHeight()];
        page.getPixels(dots, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                if (dots[y * page.getWidth() + x] != Color.BLACK) continue;
                black++;
                maxX = Math.max(maxX, x);
            }
        }
        // the photo fitted in the middle of the page: black up to the page's middle, white after it
        assertTrue(black > 0);
        assertTrue("black up to " + maxX, maxX < page.getWidth() / 2 + 8 && maxX > page.getWidth() / 2 - 8);
    }
}
