package com.landarix.image.wide;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static com.landarix.image.ConnectedStandInPrinter.clickPrint;
import static com.landarix.image.ConnectedStandInPrinter.photo;
import static com.landarix.image.ConnectedStandInPrinter.pickInto;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Color;

import com.landarix.image.wide.view.activity.WideFreeEditActivity;
import com.landarix.image.wide.view.activity.WideImagePrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.landarix.image.ConnectedStandInPrinter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;


/** The wide hub's free-edit tile: the album hands two photos to the free canvas, which is printed as one page. */
@RunWith(RobolectricTestRunner.class)
public class WideFreeEditPrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    /** The free canvas opened from the hub's tile with two picked photos, both placed. */
    private WideFreeEditActivity openWithTwoPhotos() throws Exception {
        ActivityController<WideImagePrintActivity> hubController = Robolectric.buildActivity(WideImagePrintActivity.class, routed("/Image/HomeWide")).setup();
        // Each controller the test builds goes to the rule's track, the hub's here and the
        // canvas's further down.
        standIn.track(hubController);
        WideImagePrintActivity hub = hubController.get();
        int tile = -1;
        // The loop keeps the last item whose id is 0; if none matches, tile stays -1 and is passed
        // to pickInto as it is.
        for (int i = 0; i < hub.moduleItems.size(); i++) if (hub.moduleItems.get(i).id == 0) tile = i;

        ArrayList<String> picked = new ArrayList<>();
        // Two 40x60 photos in different shades, so the two placed items hold distinct pictures.
        picked.add(photo(40, 60, Color.BLACK));
        picked.add(photo(40, 60, Color.DKGRAY));
        // pickInto hands back the Intent the hub starts for the tile with the picked paths; the
        // next line checks that it targets the free canvas.
        Intent next = pickInto(hub, hub.binding.rvModuleList, tile, picked);
        assertEquals(WideFreeEditActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WideFreeEditActivity> controller = Robolectric.buildActivity(WideFreeEditActivity.class, next).setup();
        standIn.track(controller);
        WideFreeEditActivity edit = controller.get();
        // Placing the photos does not finish within setup, so the wait polls until the canvas
        // reports both item views.
        waitFor(() -> edit.binding.freeEditView.getAllItemView().size() == 2);
        assertEquals(2, edit.binding.freeEditView.getAllItemView().size());
        return edit;
    }

    @Test
    public void thePickedPhotosArePlacedOnTheCanvasAndPrinted() throws Exception {
        WideFreeEditActivity edit = openWithTwoPhotos();
        clickPrint(edit.binding.toolbar);
        // The preview is produced after the toolbar click returns, so it is polled for before the
        // print fragment's button is used.
        waitFor(() -> edit.printViewModel.getPreview() != null);
        assertNotNull("the canvas goes to the print preview", edit.printViewModel.getPreview());
        edit.printFragment.binding.printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        // Two photos on one canvas still give a single page.
        assertEquals(1, standIn.stand.pages().size());
    }

    @Test
    public void aCutoutAskedWithNoPhotoSelectedLeavesNoLoadingUp() throws Exception {
        WideFreeEditActivity edit = openWithTwoPhotos();
        // Index -1 stands for no selected item, so the apply callback has no photo to cut out.
        edit.editViewModel.selectItem(-1);
        edit.imagePanelFragment.editListener.onApply();
        assertFalse(edit.pageHelper.isShowing());
    }
}
