package com.landarix.scan;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.landarix.scan.view.activity.ScanCropActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import app.core.AppContext;

/** The basic scan's crop step: the picture taken opens the crop screen, which hands back the cut-out window. */
@RunWith(RobolectricTestRunner.class)
public class ScanCropTest {

    @Test
    public void confirmHandsBackTheCropWindow() throws Exception {
        AppContext.appContext = AppContext.context = RuntimeEnvironment.getApplication();
        // the screen's own load fails on the JVM (no GPU) after the screen is gone; that late error must not reach
        // the analytics SDK's crash handler, which ends the process
        RxJavaPlugins.setErrorHandler(e -> { });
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
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = contract.parseResult(Activity.RESULT_OK, null);
        assertNotNull(cropped);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }
}
