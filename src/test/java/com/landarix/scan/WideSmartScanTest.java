package com.landarix.scan;

import static app.auth.Waits.waitFor;
import static com.landarix.image.ConnectedStandInPrinter.clickPrint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.imgpanel.manager.RemoteFilterManager;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;
import com.landarix.scan.databinding.ScanFileSaveDialogBinding;
import com.landarix.scan.widesmartscan.view.activity.WideMellaTorHomeActivity;
import com.landarix.scan.widesmartscan.model.enums.VipType;
import com.landarix.scan.widesmartscan.view.activity.WideMellaTorImageCropActivity;
import com.landarix.scan.widesmartscan.view.activity.WideMellaTorOcrResultActivity;
import com.landarix.scan.widesmartscan.view.activity.WideSmartImageEnhanceActivity;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;



import app.api4.ApiManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.ApiTestSupport;
import app.login.LoginUserStore;
import com.landarix.login.model.entity.User;
import app.auth.BuiltActivities;
import com.landarix.advert.view.activity.WebSubMemberActivity;
import com.landarix.scan.mellator.model.entity.ReportBody;
import smartocrapi.SmartOcrApi;
import app.core.AppContext;
import com.landarix.basiclib.util.TaskScheduler;
import router.AppRouter;
import stubs.api.ApiServer;

import java.io.File;
import java.io.FileInputStream;

/**
 * Smart scan for wide printers: the route the wide home tile opens shows the camera page, the photo goes to the crop
 * page, the cropped page is whitened with the first filter of the server's list, and the result is printed on the
 * connected A4 printer. In text mode the page is read by the server; without free scans left the check stops before
 * anything is sent; a visitor's auto-recognised scan is a member's trial that the print button turns into the
 * membership page. A member exports the page as a PDF, a Word file or an Excel sheet made by the server; a page without text makes no sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class WideSmartScanTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();
    private ApiServer server;

    @Before
    public void setUp() {
        AppContext.appContext = AppContext.context = RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
        RemoteFilterManager.getInstance().reset();
        RemoteFilterManager.instance = null;
        TaskScheduler.cancelAll();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        standIn.track(controller);
        return controller.get();
    }

    /** The route's camera page, a photographed sheet cropped on the crop page, the enhance page. */
    private WideSmartImageEnhanceActivity enhancePage(String photo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/WideScan/SmartHome").withString("function", "1").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        WideMellaTorHomeActivity home = open(WideMellaTorHomeActivity.class, shadowOf(app).getNextStartedActivity());

        home.onPhotoSaved(photo);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(WideSmartImageEnhanceActivity.class.getName())) {
            // a member's photo is cropped automatically
            return open(WideSmartImageEnhanceActivity.class, next);
        }
        WideMellaTorImageCropActivity crop = open(WideMellaTorImageCropActivity.class, next);
        waitFor(() -> crop.binding.civCrop.getBitmap() != null);
        crop.binding.civCrop.setCropPoints(new Point[]{new Point(50, 40), new Point(350, 40), new Point(350, 240), new Point(50, 240)});
        crop.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);

        return open(WideSmartImageEnhanceActivity.class, shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void aPhotographedPageIsCroppedWhitenedAndPrinted() throws Exception {
        WideSmartImageEnhanceActivity enhance = enhancePage(ScanPhotos.sheet());
        Bitmap cropped = enhance.viewModel.getBitmap();
        assertEquals(300, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // the panel's filter page lists the server's filters after the original; the first, the text enhancement, is
        // tapped: the sheet turns white, the mark stays
        RecyclerView filters = enhance.filterFragment.filterFragment.binding.recyclerView;
        BuiltActivities.layOut(filters);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> enhance.viewModel.getBitmap() != cropped);
        assertEquals(105, enhance.viewModel.getScanImage().filterId);
        Bitmap whitened = enhance.viewModel.getBitmap();
        assertEquals(Color.WHITE, whitened.getPixel(200, 150));
        assertTrue(Color.red(whitened.getPixel(5, 5)) < 60);

        clickPrint(enhance.binding.toolbar);
        waitFor(() -> enhance.printViewModel.getPreview() != null);
        ((PrintPreviewFragmentBinding) enhance.printPreviewFragment.binding).printButton.performClick();
        waitFor(() -> standIn.stand.pages().size() == 1);
    }

    /** Runs the steps as a signed-up user made a member by the test alone (the billing stand-in never makes anyone paid). */
    private void asMember(Steps steps) throws Exception {
        ApiTestSupport.signUp(server, "export@example.com", "secret123");
        com.google.gson.JsonObject paid = server.store().user("export@example.com").deepCopy();
        paid.addProperty("memberType", 1);
        LoginUserStore.saveLoginUser(new com.google.gson.Gson().fromJson(paid, User.class));
        stubs.media.MediaStoreProvider.install();
        try {
            steps.run();
        } finally {
            LoginUserStore.clearLoginUser();
        }
    }

    /** The photographed page's enhance page, saved through the given option of the save sheet. */
    private WideSmartImageEnhanceActivity saveAs(String photo, java.util.function.Function<ScanFileSaveDialogBinding, View> option) throws Exception {
        WideSmartImageEnhanceActivity enhance = enhancePage(photo);
        enhance.saveButton.performClick();
        waitFor(() -> enhance.convertPopupDialog.binding != null);
        option.apply(enhance.convertPopupDialog.binding).performClick();
        return enhance;
    }

    /**
     * A member's page saved as a file: the server's file is kept in the app's documents, read by the check, and the
     * export is reported against the member's quota.
     */
    private void memberExport(String photo, java.util.function.Function<ScanFileSaveDialogBinding, View> option,
                              FileCheck check) throws Exception {
        asMember(() -> {
            WideSmartImageEnhanceActivity enhance = saveAs(photo, option);
            waitFor(() -> enhance.viewModel.getDocument() != null);
            File document = new File(enhance.viewModel.getDocument().path);
            try {
                check.read(document);
            } finally {
                // (its copy in the document folder, whose path is fixed once a run, goes)
                document.delete();
            }
            waitFor(() -> !server.store().requests("/api/v1/smartScan/requestQuantity").isEmpty());
        });
    }

    private interface FileCheck {
        void read(File document) throws Exception;
    }

    private interface Steps {
        void run() throws Exception;
    }

    @Test
    public void aMemberExportsThePageAsAPdf() throws Exception {
        memberExport(ScanPhotos.sheet(), binding -> binding.pdfContainer, document -> {
            try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(document)) {
                assertEquals(1, pdf.getNumberOfPages());
            }
        });
    }

    @Test
    public void aMemberExportsThePageAsAWordFileOfItsText() throws Exception {
        memberExport(ScanPhotos.words(900, 200, "SCAN EXPORT"), binding -> binding.wordContainer, document -> {
            assertTrue(document.getName().endsWith(".docx"));
            try (XWPFDocument word = new XWPFDocument(new FileInputStream(document))) {
                assertEquals(1, word.getParagraphs().size());
                assertEquals("SCAN EXPORT", word.getParagraphs().get(0).getText());
            }
        });
    }

    @Test
    public void aMemberExportsThePageAsASheetOfItsWords() throws Exception {
        memberExport(ScanPhotos.words(900, 200, "TWO CELLS"), binding -> binding.excelContainer, document -> {
            assertTrue(document.getName().endsWith(".xlsx"));
            try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(document))) {
                org.apache.poi.ss.usermodel.Row row = book.getSheetAt(0).getRow(0);
                assertEquals(2, row.getLastCellNum());
                assertEquals("TWO", row.getCell(0).getStringCellValue());
                assertEquals("CELLS", row.getCell(1).getStringCellValue());
            }
        });
    }

    @Test
    public void aPageWithoutTextIsNoSheetAndNothingIsCounted() throws Exception {
        asMember(() -> {
            WideSmartImageEnhanceActivity enhance = saveAs(ScanPhotos.words(600, 200, ""), binding -> binding.excelContainer);
            waitFor(() -> enhance.noTableThemeDialog.isAdded());
            assertNull(enhance.viewModel.getDocument());
            assertTrue(server.store().requests("/api/v1/smartScan/requestQuantity").isEmpty());
        });
    }

    private WideMellaTorImageCropActivity textCrop(int width, int height, String words) throws Exception {
        // the home page opens the crop page this way in text mode
        WideMellaTorImageCropActivity crop = open(WideMellaTorImageCropActivity.class,
                WideMellaTorImageCropActivity.createIntent(RuntimeEnvironment.getApplication(), ScanPhotos.words(width, height, words), "smartText"));
        waitFor(() -> crop.binding.civCrop.getBitmap() != null);
        return crop;
    }

    @Test
    public void inTextModeThePageIsReadAndTheScanCounted() throws Exception {
        WideMellaTorImageCropActivity crop = textCrop(900, 200, "WIDE PRINTER");
        crop.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        WideMellaTorOcrResultActivity result = open(WideMellaTorOcrResultActivity.class, shadowOf(crop).getNextStartedActivity());
        assertEquals("WIDE PRINTER", result.binding.evText.getText().toString());
        // the success is reported: one free scan of three is used
        waitFor(() -> server.store().requests("/api/v1/smartScan/report").size() == 1);
        assertEquals(2, (int) ApiManager.createService(SmartOcrApi.class).getCount().blockingGet().data);
    }

    @Test
    public void withoutFreeScansLeftTheTextScanOpensTheMembershipPageAndSendsNothing() throws Exception {
        SmartOcrApi api = ApiManager.createService(SmartOcrApi.class);
        for (int i = 0; i < 3; i++) {
            api.reportResult(new ReportBody(1, null)).blockingGet();
        }
        WideMellaTorImageCropActivity crop = textCrop(600, 200, "NO SCANS");
        crop.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        assertEquals(WebSubMemberActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store().requests("/api/v1/smartScan/judge").isEmpty());
    }

    @Test
    public void anAutoRecognisedScanOfAVisitorIsATrialThatOpensTheMembershipPageInsteadOfPrinting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/WideScan/SmartHome").withString("function", "1").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        WideMellaTorHomeActivity home = open(WideMellaTorHomeActivity.class, shadowOf(app).getNextStartedActivity());
        // auto recognition is a member's function; a visitor turns it on and takes a photo (a plain one: no page
        // lies on it, so the whole picture is the page)
        home.binding.ivAuto.performClick();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.LTGRAY);
        home.onPhotoSaved(ImageFileUtil.saveBitmapWithGeneratedName(photo));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        WideSmartImageEnhanceActivity enhance = open(WideSmartImageEnhanceActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(300, enhance.viewModel.getBitmap().getWidth());
        waitFor(() -> enhance.viewModel.getVipType() == VipType.TRIAL_AUTO_RECOGNIZE);

        clickPrint(enhance.binding.toolbar);
        waitFor(() -> shadowOf(enhance).peekNextStartedActivity() != null);
        assertEquals(WebSubMemberActivity.class.getName(), shadowOf(enhance).getNextStartedActivity().getComponent().getClassName());
        assertTrue(standIn.stand.pages().isEmpty());
    }
}
