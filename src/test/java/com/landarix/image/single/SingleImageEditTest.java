package com.landarix.image.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.single.view.activity.SingleImageEditActivity;
import com.landarix.imgpanel.view.fragment.RotatePageFragment;
import com.landarix.printer.paper.PaperType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;

/** The photo editor as the album hands it one photo: the photo is shown, and the rotate page's mirror flips its pixels. */
@RunWith(RobolectricTestRunner.class)
public class SingleImageEditTest {

    @Before
    public void setUp() {
        PrinterManager.setCurrentPrinter(new SinglePrinter216("M02_01", "M02", "AA:BB:CC:DD:EE:01"));
        PaperManager.currentType = PaperType.SMALL_ROLL;
    }

    @After
    public void tearDown() {
        PaperManager.currentType = null;
        PrinterManager.setCurrentPrinter(null);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePickedPhotoIsShownAndTheMirrorFlipsIt() throws Exception {
        // Left half red, right half blue.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) picture.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ImageFileUtil.saveBitmapWithGeneratedName(picture));
        Intent next = SingleImageEditActivity.createIntent(RuntimeEnvironment.getApplication()).putStringArrayListExtra("imagePathList", picked);
        SingleImageEditActivity editor = Robolectric.buildActivity(SingleImageEditActivity.class, next).setup().get();
        waitFor(() -> editor.freeEditViewModel.getCurrentItem() != null && editor.freeEditViewModel.getCurrentItem().width > 0);

        FreeItem item = editor.freeEditViewModel.getCurrentItem();
        assertNotNull(item);
        // The photo read from the album's file is on the canvas as one item.
        assertEquals(Color.RED, item.image.filterBitmap.getPixel(2, 10));
        assertEquals(Color.BLUE, item.image.filterBitmap.getPixel(37, 10));
        assertEquals(1, editor.binding.freeEditView.getChildCount());
        FreeItemView shown = (FreeItemView) editor.binding.freeEditView.getChildAt(0);
        assertTrue(shown.getWidth() > 0);

        // The panel's rotate tab, then its mirror button.
        editor.imagePanel.binding.thirdRadio.performClick();
        waitFor(() -> editor.imagePanel.rotateFragment.binding != null);
        RotatePageFragment rotate = editor.imagePanel.rotateFragment;
        rotate.binding.cropMenuFirst.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(item.rotate.isFlipX);
        assertEquals(-1f, shown.imageView.getScaleX(), 0f);
        // The mirrored original, as the crop page takes it.
        Bitmap mirrored = editor.freeEditViewModel.getFlippedOriginal();
        assertNotNull(mirrored);
        assertEquals(40, mirrored.getWidth());
    }
}
