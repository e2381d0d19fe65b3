package com.landarix.image.wide;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static app.auth.Waits.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.wide.view.activity.LongImagePreviewActivity;
import com.landarix.image.wide.view.activity.LongImagePrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import album.picker.AlbumPicker;
import com.landarix.printsdk.constant.Paper;
import paper.policy.PaperManager;

/** Long-image print: the entry's album button, then the picked long photo fitted to the paper for the print preview, and printed as one page; on roll paper the page keeps the picture's whole length. */
@RunWith(RobolectricTestRunner.class)
public class LongImagePrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    @Test
    public void aPickedLongPhotoIsFittedToThePaperAndPrintedAsOnePage() throws Exception {
        Intent route = routed("/Image/longImagePrint");
        assertEquals(LongImagePrintActivity.class.getName(), route.getComponent().getClassName());
        LongImagePrintActivity entry = standIn.track(Robolectric.buildActivity(LongImagePrintActivity.class, route)).setup().get();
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
        LongImagePreviewActivity preview = standIn.track(Robolectric.buildActivity(LongImagePreviewActivity.class, next)).setup().get();
        for (int i = 0; i < 1500 && preview.viewModel.getFinalPreview() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        Bitmap fitted = preview.viewModel.getFinalPreview();
        assertNotNull("the preview gets the fitted long image", fitted);
        // The printer's default paper here is a label: the whole long image is fitted into one label's size.
        assertNotEquals(Paper.Type.ROLL, PaperManager.getSelectedPaper().paperType);
        assertEquals(preview.viewModel.getPreviewWidth(), fitted.getWidth());
        assertEquals(preview.viewModel.getPreviewHeight(), fitted.getHeight());

        // Printed: the long image goes to the printer as one page, not split.
        ActionThrottle.lastActionTime = 0;
        preview.picker.binding.printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
        Bitmap printed = standIn.stand.pages().get(0);
        assertEquals((fitted.getWidth() + 7) / 8 * 8, printed.getWidth());
        assertEquals(fitted.getHeight(), printed.getHeight());

        // On roll paper the whole length is kept: a landscape picture is stood upright and the page is as long as
        // the picture's ratio makes it at the paper's width.
        Bitmap landscape = Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888);
        Bitmap onRoll = preview.viewModel.renderLongImage(ImageFileUtil.saveBitmapWithGeneratedName(landscape), new Paper(Paper.Type.ROLL, null));
        assertEquals(preview.viewModel.getPreviewWidth(), onRoll.getWidth());
        assertEquals(preview.viewModel.getPreviewWidth() * 6, onRoll.getHeight());
    }
}
