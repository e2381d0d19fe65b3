package com.landarix.image.wide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.wide.view.activity.LongImagePreviewActivity;
import com.landarix.image.wide.view.activity.LongImagePrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import album.picker.AlbumPicker;
import com.landarix.printsdk.constant.Paper;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.model2.SinglePrinter216;

/** Long-image print: the entry's album button, then the picked long photo fitted to the paper for the print preview. */
@RunWith(RobolectricTestRunner.class)
public class LongImagePrintTest {

    @Before
    public void setUp() {
        PrinterManager.setCurrentPrinter(new SinglePrinter216("M02_01", "M02", "AA:BB:CC:DD:EE:01"));
        PaperManager.initPaperType();
    }

    @After
    public void tearDown() {
        PaperManager.currentType = null;
        PrinterManager.setCurrentPrinter(null);
    }

    @Test
    public void aPickedLongPhotoIsFittedToThePaperWidth() throws Exception {
        LongImagePrintActivity entry = Robolectric.buildActivity(LongImagePrintActivity.class).setup().get();
        entry.binding.vImportFromAlbum.performClick();
        Intent album = shadowOf(entry).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent next = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        assertNotNull("the album hands its pick on to the preview", next);
        assertEquals(LongImagePreviewActivity.class.getName(), next.getComponent().getClassName());

        Bitmap photo = Bitmap.createBitmap(50, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ImageFileUtil.saveBitmapWithGeneratedName(photo));
        next.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), picked);
        LongImagePreviewActivity preview = Robolectric.buildActivity(LongImagePreviewActivity.class, next).setup().get();
        for (int i = 0; i < 300 && preview.viewModel.getFinalPreview() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Bitmap fitted = preview.viewModel.getFinalPreview();
        assertNotNull("the preview gets the fitted long image", fitted);
        // The printer's default paper here is a label: the image is fitted into one label's size.
        assertNotEquals(Paper.Type.ROLL, PaperManager.getSelectedPaper().paperType);
        assertEquals(preview.viewModel.getPreviewWidth(), fitted.getWidth());
        assertEquals(preview.viewModel.getPreviewHeight(), fitted.getHeight());
    }
}
