package com.landarix.image.wide;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static com.landarix.image.ConnectedStandInPrinter.clickPrint;
import static com.landarix.image.ConnectedStandInPrinter.photo;
import static com.landarix.image.ConnectedStandInPrinter.pickInto;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.image.wide.view.activity.WideBatchPrintActivity;
import com.landarix.image.wide.view.activity.WideImagePrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.landarix.image.ConnectedStandInPrinter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;


/** The wide hub's batch tile: the album hands three photos to the batch screen, and each is printed as its own page. */
@RunWith(RobolectricTestRunner.class)
public class WideBatchPrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    @Test
    public void eachPickedPhotoIsPrintedAsAPage() throws Exception {
        WideBatchPrintActivity batch = openWithThreePhotos();

        clickPrint(batch.binding.toolbar);
        // The preview is built asynchronously, so it is polled until it exists.
        waitFor(() -> batch.previewViewModel.getPreview() != null);
        List<Bitmap> pages = batch.previewViewModel.getPreview();
        assertNotNull("the photos go to the print preview", pages);
        assertEquals(3, pages.size());
        batch.printFragment.binding.printButton.performClick();
        waitFor(() -> standIn.stand.pages().size() == 3);
        assertEquals(3, standIn.stand.pages().size());
    }

    @Test
    public void deletingAPhotoUpdatesThePageIndex() throws Exception {
        WideBatchPrintActivity batch = openWithThreePhotos();
        // Moves to the second of the three photos without animation; idling lets the pager settle
        // on it.
        batch.binding.imagePager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // Calling the dialog's callback with true acts as a confirmed delete without showing the
        // dialog UI. Deleting at position 2 of 3 leaves two photos, with the current one now the
        // second, hence "2/2".
        batch.deleteDialog.resultCallback.accept(true);
        assertEquals("2/2", batch.binding.indexText.getText().toString());
        // A second confirmed delete leaves one photo, so the text becomes "1/1" once the main
        // looper has run.
        batch.deleteDialog.resultCallback.accept(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/1", batch.binding.indexText.getText().toString());
    }

    private WideBatchPrintActivity openWithThreePhotos() throws Exception {
        Intent route = routed("/Image/HomeWide");
        assertEquals(WideImagePrintActivity.class.getName(), route.getComponent().getClassName());
        ActivityController<WideImagePrintActivity> hubController = Robolectric.buildActivity(WideImagePrintActivity.class, route).setup();
        standIn.track(hubController);
        WideImagePrintActivity hub = hubController.get();
        int tile = -1;
        // The tile is found by its id rather than a fixed position; with several matches the last
        // one wins, and with none the index stays -1.
        for (int i = 0; i < hub.moduleItems.size(); i++) if (hub.moduleItems.get(i).id == 4) tile = i;

        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(40, 60, Color.BLACK));
        picked.add(photo(40, 60, Color.DKGRAY));
        picked.add(photo(40, 60, Color.BLACK));
        // pickInto hands the three photo paths to the chosen tile and returns the intent the album
        // would start next.
        Intent next = pickInto(hub, hub.binding.rvModuleList, tile, picked);
        assertEquals(WideBatchPrintActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WideBatchPrintActivity> controller = Robolectric.buildActivity(WideBatchPrintActivity.class, next).setup();
        standIn.track(controller);
        WideBatchPrintActivity batch = controller.get();
        // The adapter is set up after the activity is built, so the wait checks it exists before
        // reading its count.
        waitFor(() -> batch.adapter != null && batch.adapter.getItemCount() == 3);
        assertEquals(3, batch.adapter.getItemCount());
        return batch;
    }
}
