package com.landarix.scan;

import static app.auth.Waits.waitFor;
import static com.landarix.image.ConnectedStandInPrinter.clickPrint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.imgpanel.manager.RemoteFilterManager;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;
import com.landarix.scan.widesmartscan.view.activity.WideMellaTorHomeActivity;
import com.landarix.scan.widesmartscan.view.activity.WideMellaTorImageCropActivity;
import com.landarix.scan.widesmartscan.view.activity.WideSmartImageEnhanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.auth.ApiTestSupport;
import app.core.AppContext;
import com.landarix.basiclib.util.TaskScheduler;
import router.AppRouter;
import stubs.api.ApiServer;

/**
 * Smart scan for wide printers: the route the wide home tile opens shows the camera page, the photo goes to the crop
 * page, the cropped page is whitened with a filter from the server's list, and the result is printed on the
 * connected A4 printer.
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

    @Test
    public void aPhotographedPageIsCroppedWhitenedAndPrinted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.getInstance().build("/WideScan/SmartHome").withString("function", "1").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        WideMellaTorHomeActivity home = open(WideMellaTorHomeActivity.class, shadowOf(app).getNextStartedActivity());

        // the camera's photo: a grey sheet of 300 x 200 with a dark mark, lying at 50,40 in a 400 x 300 picture
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        for (int y = 40; y < 240; y++) {
            for (int x = 50; x < 350; x++) {
                photo.setPixel(x, y, x < 80 && y < 70 ? Color.BLACK : Color.rgb(180, 180, 180));
            }
        }
        home.onPhotoSaved(ImageFileUtil.saveBitmapWithGeneratedName(photo));
        WideMellaTorImageCropActivity crop = open(WideMellaTorImageCropActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> crop.binding.civCrop.getBitmap() != null);
        crop.binding.civCrop.setCropPoints(new Point[]{new Point(50, 40), new Point(350, 40), new Point(350, 240), new Point(50, 240)});
        crop.binding.tvConfirm.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);

        WideSmartImageEnhanceActivity enhance = open(WideSmartImageEnhanceActivity.class, shadowOf(crop).getNextStartedActivity());
        Bitmap cropped = enhance.viewModel.getBitmap();
        assertEquals(300, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // the server's list names the background removal; picking it whitens the sheet and keeps the mark
        waitFor(() -> RemoteFilterManager.getInstance().getFilters().size() > 1);
        FilterInfo whiten = null;
        for (FilterInfo f : RemoteFilterManager.getInstance().getFilters()) if (f.id == 105) whiten = f;
        enhance.filterFragment.actionListener.onFilterChanged(whiten, false);
        waitFor(() -> enhance.viewModel.getBitmap() != cropped);
        Bitmap whitened = enhance.viewModel.getBitmap();
        assertEquals(Color.WHITE, whitened.getPixel(200, 150));
        assertTrue(Color.red(whitened.getPixel(5, 5)) < 60);

        clickPrint(enhance.binding.toolbar);
        waitFor(() -> enhance.printViewModel.getPreview() != null);
        ((PrintPreviewFragmentBinding) enhance.printPreviewFragment.binding).printButton.performClick();
        waitFor(() -> standIn.stand.pages().size() == 1);
    }
}
