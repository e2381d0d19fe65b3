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
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.printer.databinding.PaperTypeItemBinding;
import com.landarix.printer.paper.PaperType;
import com.landarix.printsdk.constant.Paper;

import com.landarix.printsdk.connect.ConnectType;
import com.landarix.screenprinter.model.entity.PrintTemplate;
import com.landarix.screenprinter.view.activity.ScreenPrinterSelectPaperTypeActivity;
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

import adapter2.BindingViewHolder;
import album.picker.AlbumPicker;
import app.auth.BuiltActivities;
import app.base2.MessageResources;
import app.callback4.ResultListener;
import app.printer3.PrinterManager;
import app.storage2.DocumentStorage;
import paper.policy.PaperManager;
import print.paper.PaperTypeUtils;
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
        return connectOverBluetooth("L85-TA");
    }

    /** A printer of the model connected over Bluetooth, under the device name model_01, to a new stand-in printer. */
    private Application connectOverBluetooth(String model) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PrinterManager.initPrinter(app, null, model, null);
        PrinterManager.adapter().enable();
        stand = new StandInPrinter();
        ShadowSppDevice.printer = stand;
        CountDownLatch connected = new CountDownLatch(1);
        PrinterManager.connect(PrinterManager.createPrinter(model + "_01", "AA:BB:CC:DD:EE:85"), ConnectType.BT, 3000, new ResultListener() {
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

    /**
     * The paper row, shown for a G100 (single sheets and mark paper, each A4 or LTR): the paper picked and confirmed on
     * the paper page is the one the page shows and sends the template on, and the paper page's choice the next time.
     */
    @Test
    public void thePaperConfirmedOnThePaperPageIsTheOneUploadedOn() throws Exception {
        Application app = connectOverBluetooth("G100");
        // its paper set, as the print screens find it
        PaperManager.initPaperType();
        UploadPrintTemplate upload = openUpload(app);
        assertEquals(View.VISIBLE, upload.binding.clPaperInfo.getVisibility());

        // the paper row opens the paper page: mark paper's row tapped, then its LTR size, and confirmed
        ScreenPrinterSelectPaperTypeActivity paperPage = openPaperPage(upload);
        int mark = paperPage.getMViewModel().getPaperTypes().indexOf(PaperType.MARK);
        row(paperPage, mark).itemView.performClick();
        List<Paper> markPapers = PaperTypeUtils.getPaperList(PaperType.MARK);
        int letter = 0;
        while (!"LTR".equals(markPapers.get(letter).paperSize.name)) letter++;
        row(paperPage, mark).binding.flexboxSizeList.getChildAt(letter).performClick();
        paperPage.binding.btnConfirm.performClick();
        assertTrue(paperPage.isFinishing());
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, shadowOf(paperPage).getResultCode(), null);

        // the upload page shows it
        String shown = upload.binding.tvPaperName.getText().toString();
        assertTrue(shown, shown.contains(app.getString(MessageResources.MessageIds.paperTypeMark)) && shown.contains(app.getString(MessageResources.MessageIds.paperSizeLetter)));

        // a photo from the album is sent on it: the printer is told mark paper (1F 11 26), and the LTR size (1B 4E 17 04)
        upload.binding.clSelectFromAlbum.performClick();
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ConnectedStandInPrinter.photo(160, 90, Color.BLACK));
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_SELECTED_LIST, picked));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> stand.pages().isEmpty() ? null : true);
        StringBuilder received = new StringBuilder();
        for (byte b : stand.received()) received.append(String.format("%02x ", b));
        assertTrue(received.indexOf("1f 11 26 ") >= 0);
        String size = received.substring(received.indexOf("1b 4e 17 "));
        assertTrue(size, size.startsWith("1b 4e 17 04 "));

        // the paper page opened again has mark paper's LTR chosen
        paperPage = openPaperPage(upload);
        row(paperPage, mark);
        assertEquals(mark, paperPage.getAdapter().getSelectedPosition());
        assertEquals("LTR", paperPage.getAdapter().paperAt(mark).paperSize.name);
    }

    /** A size chosen on the paper page stays chosen when another type's row is tapped and then its own row again. */
    @Test
    public void aSizeChosenOnThePaperPageStaysAfterTappingAnotherTypeAndBack() throws Exception {
        Application app = connectOverBluetooth("G100");
        PaperManager.initPaperType();
        UploadPrintTemplate upload = openUpload(app);
        ScreenPrinterSelectPaperTypeActivity paperPage = openPaperPage(upload);
        int mark = paperPage.getMViewModel().getPaperTypes().indexOf(PaperType.MARK);
        int single = paperPage.getMViewModel().getPaperTypes().indexOf(PaperType.SINGLE);
        row(paperPage, mark).itemView.performClick();
        List<Paper> markPapers = PaperTypeUtils.getPaperList(PaperType.MARK);
        int letter = 0;
        while (!"LTR".equals(markPapers.get(letter).paperSize.name)) letter++;
        row(paperPage, mark).binding.flexboxSizeList.getChildAt(letter).performClick();
        // single sheets tapped, then mark paper again, and confirmed
        row(paperPage, single).itemView.performClick();
        row(paperPage, mark).itemView.performClick();
        row(paperPage, mark);
        paperPage.binding.btnConfirm.performClick();
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, shadowOf(paperPage).getResultCode(), null);

        String shown = upload.binding.tvPaperName.getText().toString();
        assertTrue(shown, shown.contains(app.getString(MessageResources.MessageIds.paperTypeMark)) && shown.contains(app.getString(MessageResources.MessageIds.paperSizeLetter)));
    }

    /** The paper page as the upload page's paper row opens it. */
    private ScreenPrinterSelectPaperTypeActivity openPaperPage(UploadPrintTemplate upload) {
        upload.binding.clPaperInfo.performClick();
        Intent open = shadowOf(upload).peekNextStartedActivityForResult().intent;
        assertEquals(ScreenPrinterSelectPaperTypeActivity.class.getName(), open.getComponent().getClassName());
        return built.track(Robolectric.buildActivity(ScreenPrinterSelectPaperTypeActivity.class, open).setup().visible()).get();
    }

    /** A row of the paper page, scrolled into sight (a row is as high as the list). */
    @SuppressWarnings("unchecked")
    private static BindingViewHolder<PaperTypeItemBinding> row(ScreenPrinterSelectPaperTypeActivity page, int position) {
        BuiltActivities.layOut(page.binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();
        page.binding.rvPaperType.scrollToPosition(position);
        BuiltActivities.layOut(page.binding.getRoot());
        return (BindingViewHolder<PaperTypeItemBinding>) page.binding.rvPaperType.findViewHolderForAdapterPosition(position);
    }
}
