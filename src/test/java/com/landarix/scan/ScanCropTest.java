package com.landarix.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.landarix.scan.view.activity.ScanCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.core.AppContext;

/** The basic scan's crop step: the picture taken opens the crop screen, which hands back the cut-out window. */
@RunWith(RobolectricTestRunner.class)
public class ScanCropTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void confirmHandsBackTheCropWindow() throws Exception {
        AppContext.appContext = AppContext.context = RuntimeEnvironment.getApplication();
        // the camera's picture, a 400x300 PNG file
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
        ScanCropActivity.CropResultContract contract = new ScanCropActivity.CropResultContract();
        ActivityController<ScanCropActivity> controller = Robolectric.buildActivity(ScanCropActivity.class,
                contract.createIntent(RuntimeEnvironment.getApplication(), file.getPath())).setup();
        ScanCropActivity activity = controller.get();
        // the screen loads the file sized by the GPU's texture limit, which the JVM has no GPU to answer; the
        // picture is put in the crop view as that load would
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.cropView.setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));

        activity.binding.cropView.setCropRect(new Rect(100, 50, 300, 250));
        activity.binding.confirmView.performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = contract.parseResult(Activity.RESULT_OK, null);
        assertNotNull(cropped);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }
}
