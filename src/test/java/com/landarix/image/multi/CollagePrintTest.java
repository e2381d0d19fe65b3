/*
 * Drives the collage flow under Robolectric. The routed hub opens, its tile with id 1 takes two
 * generated photos through the album pick, and the collage screen that opens is checked on its
 * three pager pages. The template page must hold the red and blue photos in pick order, and its
 * print must pass through the preview to the printer rule as exactly one page. The splice and free
 * pages are rendered through the pager adapter and compared by size. The activity is then
 * recreated to check that the restored border checkbox still flips the view model's flag. Each
 * built controller is handed to the printer rule to track.
 */
package com.landarix.image.multi;

import static com.landarix.image.ConnectedStandInPrinter.routed;
import static com.landarix.image.ConnectedStandInPrinter.clickPrint;
import static com.landarix.image.ConnectedStandInPrinter.photo;
import static com.landarix.image.ConnectedStandInPrinter.pickInto;
import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.landarix.image.common.view.activity.ImagePrintActivity;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.landarix.image.ConnectedStandInPrinter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.edit.fragment.TemplateModeFragment;
import com.landarix.image.multi.model.entity.Template;

/** The hub's collage tile: the album hands two photos to the collage screen, whose first template lays them side by side for the print; the splice tab stacks them and the free tab places them. */
@RunWith(RobolectricTestRunner.class)
public class CollagePrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    @Test
    public void twoPickedPhotosAreLaidIntoTheTemplateForPrint() throws Exception {
        Intent route = routed("/Image/Home");
        assertEquals(ImagePrintActivity.class.getName(), route.getComponent().getClassName());
        ActivityController<ImagePrintActivity> hubController = Robolectric.buildActivity(ImagePrintActivity.class, route).setup();
        standIn.track(hubController);
        ImagePrintActivity hub = hubController.get();
        int tile = -1;
        // The loop keeps the last index whose item id is 1. If no item matches, tile stays -1 and
        // is passed to pickInto as it is.
        for (int i = 0; i < hub.moduleItems.size(); i++) if (hub.moduleItems.get(i).id == 1) tile = i;

        ArrayList<String> picked = new ArrayList<>();
        // The photos are 60 by 60, so the pixel that blockPixel samples at (30, 30) is their
        // middle.
        picked.add(photo(60, 60, Color.RED));
        picked.add(photo(60, 60, Color.BLUE));
        Intent next = pickInto(hub, hub.binding.rvModuleList, tile, picked);
        assertEquals(MultiImageEditActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MultiImageEditActivity> controller = Robolectric.buildActivity(MultiImageEditActivity.class, next).setup();
        standIn.track(controller);
        MultiImageEditActivity collage = controller.get();
        // The pager is polled until it turns visible; the assert then fails plainly if the wait
        // ran out.
        waitFor(() -> collage.binding.editModePager.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, collage.binding.editModePager.getVisibility());

        // The first template holds the two photos, one a block, as the album picked them.
        TemplateModeFragment templates = collage.pagerAdapter.getMainFragment();
        Template template = templates.viewModel.getSelectedTemplate().getValue();
        assertEquals(2, template.layout.blockList.size());
        // Red in block 0 and blue in block 1 shows the blocks take the photos in pick order.
        assertEquals(Color.RED, blockPixel(templates, 0));
        assertEquals(Color.BLUE, blockPixel(templates, 1));

        clickPrint(collage.binding.toolbar);
        waitFor(() -> collage.printViewModel.getPreview() != null);
        Bitmap collagePage = (Bitmap) collage.printViewModel.getPreview();
        assertNotNull("the template page goes to the print preview", collagePage);
        collage.previewFragment.binding.printButton.performClick();
        waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
        Bitmap printed = standIn.stand.pages().get(0);
        // The printed width is the preview width rounded up to a multiple of 8. For example, 385
        // becomes (385 + 7) / 8 * 8 = 392, while the height stays the same.
        assertEquals((collagePage.getWidth() + 7) / 8 * 8, printed.getWidth());
        assertEquals(collagePage.getHeight(), printed.getHeight());

        // The splice tab: the two square photos stacked, each scaled to the page's width (Robolectric's default
        // graphics don't draw through a scaled canvas, so the page's size is what can be compared).
        collage.binding.rbSplice.performClick();
        assertEquals(1, collage.binding.editModePager.getCurrentItem());
        Bitmap spliced = capture(collage, 1);
        // Two square photos, each scaled to the page width w, stack to a height of 2w.
        assertEquals(2 * spliced.getWidth(), spliced.getHeight());
        // The free tab: both photos placed on the free canvas, drawn to the page's width.
        collage.binding.rbFree.performClick();
        assertEquals(2, collage.binding.editModePager.getCurrentItem());
        waitFor(() -> collage.pagerAdapter.freeFragment.binding != null && collage.pagerAdapter.freeFragment.binding.vFreeEdit.getChildCount() == 2);
        // Lays out the whole window so the free page's views have sizes before that page is
        // rendered.
        app.auth.BuiltActivities.layOut(collage.getWindow().getDecorView());
        assertEquals(spliced.getWidth(), capture(collage, 2).getWidth());

        // Recreated (a rotation): the restored template page's border switch still reaches the screen.
        controller.recreate();
        MultiImageEditActivity recreated = controller.get();
        TemplateModeFragment restored = recreated.pagerAdapter.getMainFragment();
        // Each poll lays out the window again, so the restored fragment's adapter can bind its
        // border row. The wait ends once that binding exists.
        waitFor(() -> {
            app.auth.BuiltActivities.layOut(recreated.getWindow().getDecorView());
            return restored.adapter != null && restored.adapter.borderBinding != null;
        });
        // The restored flag is read before the click, so the assert checks a toggle from whichever
        // state came back.
        boolean bordered = recreated.editViewModel.bordered;
        restored.adapter.borderBinding.checkBoxBorder.performClick();
        assertEquals(!bordered, recreated.editViewModel.bordered);
    }

    /**
     * Waits for the page's fragment binding, then asks the adapter to render that page and blocks
     * until its callback fills the one-slot array. The array lets the lambda hand the bitmap out.
     */
    private static Bitmap capture(MultiImageEditActivity collage, int page) {
        Bitmap[] captured = new Bitmap[1];
        waitFor(() -> collage.pagerAdapter.fragments.get(page).binding != null);
        collage.pagerAdapter.loadBitmap(page, b -> captured[0] = b);
        waitFor(() -> captured[0] != null);
        return captured[0];
    }

    /**
     * Reads the bitmap drawable set on the block's view. The casts fail the test if the view is
     * not an ImageView showing a BitmapDrawable.
     */
    private static int blockPixel(TemplateModeFragment templates, int block) {
        android.widget.ImageView view = (android.widget.ImageView) templates.binding.templateEdit.getBlockView(block);
        return ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap().getPixel(30, 30);
    }
}
