/*
 * Opens the crop activity through its own result contract with a 400x200 bitmap and picks ratio
 * entry 2. It confirms with the bottom action button and reads the returned rectangle back through
 * the same contract. The test expects the rectangle to describe a square in the photo's pixels.
 */
package com.landarix.imgpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppContext;

import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The crop screen as the image panel opens it: a 1:1 ratio on a 2:1 photo hands back a square crop rectangle. */
@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    @Test
    public void squareRatioGivesASquareCropOfThePhoto() {
        Application app = RuntimeEnvironment.getApplication();
        // All four static AppContext fields are set to the Robolectric application before any
        // screen code can read them.
        AppContext.appContext = AppContext.context = AppContext.instance = AppContext.INSTANCE = app;
        LocaleHelper.initFromSystem();
        // The host activity serves only as the Context that createIntent needs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImgPanelCropActivity.CropRectContract contract = new ImgPanelCropActivity.CropRectContract();
        Intent intent = contract.createIntent(host, Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));

        ImgPanelCropActivity crop = Robolectric.buildActivity(ImgPanelCropActivity.class, intent).setup().visible().get();
        // Idling the main looper runs the work the crop screen posted while it was set up, before
        // the ratio is changed.
        shadowOf(Looper.getMainLooper()).idle();
        crop.cropRatioAdapter.setSelectedPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        crop.binding.cropBottomActionBtn.performClick();

        ShadowActivity shadow = shadowOf(crop);
        assertEquals(AppCompatActivity.RESULT_OK, shadow.getResultCode());
        // parseResult is the same contract's reader, so the test decodes the result exactly as a
        // caller of the contract would.
        RectF rect = contract.parseResult(shadow.getResultCode(), shadow.getResultIntent());
        assertNotNull(rect);
        // The rectangle is compared in relative units scaled by the photo's sides. For example, a
        // width of 0.5 and a height of 1.0 give 0.5*400 = 200 and 1.0*200 = 200, a 200x200 pixel
        // square. The 2f tolerance absorbs rounding.
        assertEquals(rect.width() * 400, rect.height() * 200, 2f);
        assertTrue(crop.isFinishing());
    }
}
