/*
 * Walks the cut flow through its screens. The count page confirms, and the editor is opened with a
 * 60×60 design. The editor's preview action opens the album, whose next intent is the crop screen
 * marked as a tattoo cut. The test fills in the album's result itself and opens the crop screen,
 * whose action routes to TattooCutPreviewActivity with the body photo's path. That preview shows
 * the design over the photo, and its done action points back to the editor. Print on the editor
 * then opens TattooCutPrintActivity, whose print sends a page half the original bitmap's width to
 * the printer. release() clears the static free items and the exported cache entry after the test.
 */
package com.landarix.image.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.cut.view.activity.TattooCutCountActivity;
import com.landarix.image.cut.view.activity.TattooCutEditActivity;
import com.landarix.image.cut.view.activity.TattooCutPreviewActivity;
import com.landarix.image.cut.view.activity.TattooCutPrintActivity;
import com.landarix.image.tattoo.model.datasource.TattooFreeItemDataSource;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import album.picker.AlbumPicker;

/**
 * The cut editor of the other version: its preview button sends a body photo through the crop screen's tattoo-cut
 * branch to the cut preview (/Image/Tattoo/tattooCutPreview), whose "done" returns to the editor, which prints.
 */
@RunWith(RobolectricTestRunner.class)
public class TattooCutEditorTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    /**
     * Cache key of the bitmap the editor hands to the cut print, kept so release() can remove it.
     */
    private String exportKey;

    @After
    public void release() {
        // freeItems is static, so it is nulled to keep this test's design out of later tests.
        TattooFreeItemDataSource.freeItems = null;
        if (exportKey != null) BitmapManager.bitmapCache.remove(exportKey);
    }

    /**
     * Polls every 20 ms, idling the main looper each time, for at most 1500 rounds. It idles once
     * more at the end so work posted during the last check runs. A timeout is not reported here;
     * the assertions that follow fail instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) { // about 30 s, as the shared waits
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity up to resume and registers it with the rule, which closes it after the
     * test.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return standIn.track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    @Test
    public void theCutPreviewRoutesBackToTheEditorWhichPrints() throws Exception {
        ArrayList<String> design = new ArrayList<>(Arrays.asList(ConnectedStandInPrinter.photo(60, 60, Color.BLACK)));
        // The cut count (the editor's picker hands its pick there) keeps the grid the editor lays out.
        TattooCutCountActivity count = open(TattooCutCountActivity.class, new Intent(RuntimeEnvironment.getApplication(), TattooCutCountActivity.class)
                .putStringArrayListExtra("imagePathList", design));
        // The editor is opened directly through createIntentWithPaths, with false as its flag; the
        // intent this confirm starts is not read.
        count.binding.btnConfirm.performClick();
        TattooCutEditActivity edit = open(TattooCutEditActivity.class,
                TattooCutEditActivity.createIntentWithPaths(RuntimeEnvironment.getApplication(), design, false));
        // A selected item view means the design has been placed on the editor, and the editor must
        // hold exactly 1 free item.
        await(() -> edit.binding.vTattooEdit.getSelectedItemView() != null);
        assertEquals(1, edit.viewModel.getFreeItems().size());

        // The panel's "preview" (guide already seen) hands the items on and opens the album before the crop screen.
        SpUtils.put("TattooSP", "firstTattooPreview", Boolean.FALSE);
        // The throttle is reset so the preview click below is not dropped.
        ActionThrottle.lastActionTime = 0;
        edit.imagePanelFragment.binding.textView7.performClick();
        // Robolectric does not open the album, so the album's intent is read, and the crop intent
        // it carries under EXTRA_NEXT_INTENT is taken from it.
        Intent album = shadowOf(edit).getNextStartedActivity();
        assertNotNull("the album opens", album);
        Intent crop = album.getParcelableExtra(AlbumPicker.EXTRA_NEXT_INTENT);
        assertNotNull("the album hands on to the crop screen: " + album + " " + album.getExtras(), crop);
        assertTrue("the crop screen is told it is a tattoo cut", crop.getBooleanExtra(ImgPanelCropActivity.IS_TATTOO_CUT_KEY, false));
        String body = ConnectedStandInPrinter.photo(300, 200, Color.rgb(230, 190, 160));
        // The album's pick is supplied by hand: the body photo's path list goes into the crop
        // intent under the key the album intent names in EXTRA_NEXT_ARGS_KEY.
        crop.putStringArrayListExtra(album.getStringExtra(AlbumPicker.EXTRA_NEXT_ARGS_KEY), new ArrayList<>(Arrays.asList(body)));
        ImgPanelCropActivity cropScreen = open(ImgPanelCropActivity.class, crop);
        // The crop screen loads its bitmap asynchronously; its action button is pressed only after
        // the bitmap is ready.
        await(() -> cropScreen.viewModel.getBitmap() != null);
        ActionThrottle.lastActionTime = 0;
        cropScreen.binding.cropBottomActionBtn.performClick();

        // The preview is started from the application context, so the application's shadow is
        // polled, and other started activities are skipped.
        Intent[] routed = new Intent[1];
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(TattooCutPreviewActivity.class.getName())) routed[0] = next;
            return routed[0] != null;
        });
        assertNotNull("the cut preview opens", routed[0]);
        assertEquals(TattooCutPreviewActivity.class.getName(), routed[0].getComponent().getClassName());
        // The preview must receive the body photo's path unchanged as imagePath.
        assertEquals(body, routed[0].getStringExtra("imagePath"));
        TattooCutPreviewActivity preview = open(TattooCutPreviewActivity.class, routed[0]);
        // The wait needs at least one child on the editing view and a background bitmap, so the
        // design and the photo are both in place.
        await(() -> preview.binding.tattooEdit.getChildCount() >= 1 && preview.binding.tattooEdit.bgBitmap != null);
        // The editor's design over the cropped photo.
        assertEquals(1, preview.viewModel.getFreeItems().size());
        assertNotNull(preview.binding.tattooEdit.bgBitmap);

        // textView1 on the preview's panel is the done action, which must start the editor.
        preview.imagePanelFragment.binding.textView1.performClick();
        Intent back = shadowOf(preview).getNextStartedActivity();
        assertEquals(TattooCutEditActivity.class.getName(), back.getComponent().getClassName());

        // Back on the editor (CLEAR_TOP), print sends the cut to the cut print and the printer.
        ConnectedStandInPrinter.clickPrint(edit.binding.toolbar);
        Intent[] print = new Intent[1];
        // The poll ends on the first activity the editor starts, which must be the cut print.
        await(() -> (print[0] = shadowOf(edit).getNextStartedActivity()) != null);
        assertNotNull("the cut print opens", print[0]);
        assertEquals(TattooCutPrintActivity.class.getName(), print[0].getComponent().getClassName());
        // Stored so release() can drop the cached bitmap even if a later step fails.
        exportKey = print[0].getStringExtra("tattooCutPrintBitmapKey");
        TattooCutPrintActivity cut = open(TattooCutPrintActivity.class, print[0]);
        // The cut print loads oriBitmap asynchronously; printing waits for it.
        await(() -> cut.cutViewModel.oriBitmap != null);
        ActionThrottle.lastActionTime = 0;
        cut.binding.printButton.performClick();
        await(() -> !standIn.stand.pages().isEmpty());
        // The printed page must be half as wide as oriBitmap, with integer division: an odd width
        // such as 121 expects 60.
        assertEquals(cut.cutViewModel.oriBitmap.getWidth() / 2, standIn.stand.pages().get(0).getWidth());
    }
}
