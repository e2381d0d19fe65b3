/*
 * Robolectric tests walk the smart scan pages in image and text mode against a local API server
 * started anew for each test, with a printer rule that receives printed pages. setUp installs the
 * test application as both AppContext fields, points the API at the server and grants the camera
 * permission; tearDown stops the server. The open helper checks that a started intent names the
 * expected activity, builds that activity through its lifecycle and registers its controller with
 * the printer rule. Each test moves from page to page by taking the intent the previous activity
 * started, and waits on asynchronous work with waitFor.
 */
package com.landarix.scan;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;
import com.landarix.scan.mellator.view.activity.MellaTorHomeActivity;
import com.landarix.scan.mellator.view.activity.MellaTorImageCropActivity;
import com.landarix.scan.mellator.view.activity.MellaTorOcrResultActivity;
import com.landarix.scan.mellator.view.activity.SmartImageEnhanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;


import app.auth.ApiTestSupport;
import app.api4.ApiManager;
import com.landarix.advert.view.activity.WebSubMemberActivity;
import com.landarix.scan.mellator.model.entity.ReportBody;
import smartocrapi.SmartOcrApi;
import app.core.AppContext;
import com.landarix.basiclib.manager.ImageFileUtil;
import router.AppRouter;
import stubs.api.ApiServer;

/**
 * Smart scan, image mode: the home tile's route opens the camera page, the photo goes to the crop page, which finds the
 * page's corners, the server allows the scan, the cropped page is straightened and whitened, and the result page prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartScanTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();
    private ApiServer server;

    @Before
    public void setUp() {
        // Both context fields are set before the server starts or any page is built.
        AppContext.appContext = AppContext.context = RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
        // The camera page needs this permission, so it is granted before any page is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // A null intent means no page was started; the class check fails at once if the flow went
        // to another page, such as the membership page.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before the test
        // touches its views.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        standIn.track(controller);
        return controller.get();
    }

    @Test
    public void aPhotographedPageIsStraightenedWhitenedAndPrinted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route is navigated from the application, so the started page shows on the
        // application's shadow rather than an activity's.
        AppRouter.getInstance().build("/Scan/SmartHome").withString("function", "1").navigation(app);
        // peek waits without consuming the intent; getNextStartedActivity on the next line takes
        // it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        MellaTorHomeActivity home = open(MellaTorHomeActivity.class, shadowOf(app).getNextStartedActivity());

        home.onPhotoSaved(ScanPhotos.sheet());
        // Runs the main looper's posted work so the start of the crop page is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        MellaTorImageCropActivity crop = open(MellaTorImageCropActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> crop.binding.civCrop.getBitmap() != null);

        // auto crop, on as the page opens: the grey sheet's corners on the dark ground replace the whole picture's
        Point[] sheet = {new Point(50, 40), new Point(350, 40), new Point(350, 240), new Point(50, 240)};
        // Corners run top-left, top-right, bottom-right, bottom-left; the crop is 350 - 50 = 300
        // wide and 240 - 40 = 200 high, as the size checks below expect.
        waitFor(() -> java.util.Arrays.equals(sheet, crop.binding.civCrop.getCropPoints()));
        crop.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        // One confirm makes exactly one request to judgeUser.
        assertEquals(1, server.store().requests("/api/v1/smartScan/judgeUser").size());

        Intent enhanceIntent = shadowOf(crop).getNextStartedActivity();
        // The enhanced bitmap is passed by a key into BitmapManager, not inside the intent.
        Bitmap enhanced = BitmapManager.getBitmap(enhanceIntent.getStringExtra("bitmapKey"));
        assertEquals(300, enhanced.getWidth());
        assertEquals(200, enhanced.getHeight());
        // the sheet's grey turns white, the mark stays dark
        assertEquals(Color.WHITE, enhanced.getPixel(200, 150));
        // A red channel below 60 of 255 at (5, 5) shows the dark mark was not whitened.
        assertTrue(Color.red(enhanced.getPixel(5, 5)) < 60);

        SmartImageEnhanceActivity result = open(SmartImageEnhanceActivity.class, enhanceIntent);
        waitFor(() -> result.previewFragment != null);
        assertTrue(new File(result.imagePath).isFile());
        // printImage is private in PrintToolbar, so reflection reaches the view the test clicks.
        Field printImage = PrintToolbar.class.getDeclaredField("printImage");
        printImage.setAccessible(true);
        ((View) printImage.get(result.binding.toolbar)).performClick();
        waitFor(() -> result.printViewModel.getPreview() != null);
        ((PrintPreviewFragmentBinding) result.previewFragment.binding).printButton.performClick();
        waitFor(() -> standIn.stand.pages().size() == 1);
    }

    @Test
    public void inTextModeTheCroppedPageIsReadAndShownForProofreading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // createIntent with "smartText" opens the crop page directly, as the home page would in
        // text mode.
        MellaTorImageCropActivity crop = open(MellaTorImageCropActivity.class,
                MellaTorImageCropActivity.createIntent(app, ScanPhotos.words(900, 200, "THERMAL PRINTER"), "smartText"));
        waitFor(() -> crop.binding.civCrop.getBitmap() != null);
        crop.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        MellaTorOcrResultActivity result = open(MellaTorOcrResultActivity.class, shadowOf(crop).getNextStartedActivity());
        assertEquals("THERMAL PRINTER", result.binding.evText.getText().toString());
    }

    @Test
    public void backOnTheCropPageLeavesIt() throws Exception {
        MellaTorImageCropActivity crop = open(MellaTorImageCropActivity.class,
                MellaTorImageCropActivity.createIntent(RuntimeEnvironment.getApplication(), ScanPhotos.sheet(), "smartImage"));
        waitFor(() -> crop.binding.civCrop.getBitmap() != null);
        // Back goes through the dispatcher, so any registered back callback runs before the finish
        // is checked.
        crop.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void afterTheFreeScansTheCheckOpensTheMembershipPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // three scans of this visitor went through earlier: the app reported each success
        SmartOcrApi api = ApiManager.createService(SmartOcrApi.class);
        // Three reported successes use up the free scans before this crop is confirmed.
        for (int i = 0; i < 3; i++) {
            api.reportResult(new ReportBody(1, null)).blockingGet();
        }
        // A plain light grey photo with no page drawn on it.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.LTGRAY);
        MellaTorImageCropActivity crop = open(MellaTorImageCropActivity.class, MellaTorImageCropActivity.createIntent(app,
                ImageFileUtil.saveBitmapWithGeneratedName(photo), "smartImage"));
        waitFor(() -> crop.binding.civCrop.getBitmap() != null);
        crop.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        assertEquals(WebSubMemberActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // Even when the membership page opens, the check has asked judgeUser exactly once.
        assertEquals(1, server.store().requests("/api/v1/smartScan/judgeUser").size());
    }
}
