package com.landarix.image.single;

import static com.landarix.image.ConnectedStandInPrinter.pickInto;
import static com.landarix.image.ConnectedStandInPrinter.routed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.landarix.image.ConnectedStandInPrinter.clickPrint;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ConnectedStandInPrinter;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.common.view.activity.ImagePrintActivity;
import com.landarix.image.single.view.activity.SingleImageEditActivity;
import com.landarix.imgpanel.view.fragment.FilterPageFragment;
import com.landarix.imgpanel.view.fragment.RotatePageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;


/** The photo editor as the image hub's tile and the album hand it one photo: the photo is shown, and the rotate page's mirror flips its pixels, the adjust page's brightness lifts them, the filter page's edge filter draws the halves' border and its text filter leaves black on white, and the print sends the page to the printer. */
@RunWith(RobolectricTestRunner.class)
public class SingleImageEditTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) { // about 30 s, as the shared waits
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseFilter(FilterPageFragment filters, int id) throws InterruptedException {
        int position = 0;
        while (filters.filterAdapter.getFilters().get(position).id != id) position++;
        filters.binding.recyclerView.scrollToPosition(position);
        int at = position;
        // the scroll is laid out on the next frames: the looper's clock moves on while waiting
        waitFor(() -> filters.binding.recyclerView.findViewHolderForAdapterPosition(at) != null);
        filters.binding.recyclerView.findViewHolderForAdapterPosition(at).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePickedPhotoIsShownAndTheMirrorFlipsIt() throws Exception {
        // The server's filter switches are process-wide: an earlier test's may have turned the auto filter on.
        com.landarix.printer.print.model.datasource.CloseServiceDataSource.filterStatus = new com.landarix.printer.print.model.entity.FilterStatusEntity();
        // Left half black, right half red.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) picture.setPixel(x, y, x < 20 ? Color.BLACK : Color.RED);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ImageFileUtil.saveBitmapWithGeneratedName(picture));
        // The image hub (its route, as the home page's tile opens it), its photo-edit tile, the album's pick.
        ImagePrintActivity hub = standIn.track(Robolectric.buildActivity(ImagePrintActivity.class, routed("/Image/Home"))).setup().get();
        int tile = -1;
        for (int i = 0; i < hub.moduleItems.size(); i++) if (hub.moduleItems.get(i).id == 0) tile = i;
        Intent next = pickInto(hub, hub.binding.rvModuleList, tile, picked);
        assertEquals(SingleImageEditActivity.class.getName(), next.getComponent().getClassName());
        SingleImageEditActivity editor = standIn.track(Robolectric.buildActivity(SingleImageEditActivity.class, next)).setup().get();
        waitFor(() -> editor.freeEditViewModel.getCurrentItem() != null && editor.freeEditViewModel.getCurrentItem().width > 0);

        FreeItem item = editor.freeEditViewModel.getCurrentItem();
        assertNotNull(item);
        // The photo read from the album's file is on the canvas as one item.
        assertEquals(Color.BLACK, item.image.filterBitmap.getPixel(2, 10));
        assertEquals(Color.RED, item.image.filterBitmap.getPixel(37, 10));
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

        // The adjust tab's brightness slider lifts the red half.
        editor.imagePanel.binding.firstRadio.performClick();
        waitFor(() -> editor.imagePanel.adjustFragment.binding != null);
        editor.imagePanel.adjustFragment.binding.brightnessSeekBar.setValue(40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, item.image.brightness);
        int lifted = item.image.filterBitmap.getPixel(37, 10);
        assertNotEquals(Color.RED, lifted);
        assertTrue(Color.green(lifted) > 0 && Color.blue(lifted) > 0);
        assertEquals(item.image.filterBitmap, shown.imageView.getBitmap());

        // The filter tab's edge filter (a GPU filter, drawn by the renderer stand-in) leaves the halves' border
        // light on black.
        editor.imagePanel.binding.secondRadio.performClick();
        app.auth.Waits.waitFor(() -> editor.imagePanel.filterFragment.binding != null);
        FilterPageFragment filters = editor.imagePanel.filterFragment;
        chooseFilter(filters, 10);
        assertEquals(10, item.image.filterId);
        Bitmap edges = item.image.filterBitmap;
        assertEquals(Color.BLACK, edges.getPixel(5, 10));
        assertEquals(Color.BLACK, edges.getPixel(35, 10));
        assertTrue(Color.red(edges.getPixel(19, 10)) > 100 && Color.red(edges.getPixel(19, 10)) == Color.blue(edges.getPixel(19, 10)));
        assertEquals(item.image.filterBitmap, shown.imageView.getBitmap());

        // The text filter (an XNvUtil routine) turns the photo into black strokes on white: only the dark side of
        // the border stays black.
        chooseFilter(filters, 101);
        Bitmap text = item.image.filterBitmap;
        for (int x = 0; x < 40; x++) {
            int c = text.getPixel(x, 10);
            assertTrue(c == Color.BLACK || c == Color.WHITE);
        }
        assertEquals(Color.BLACK, text.getPixel(19, 10));
        assertEquals(Color.WHITE, text.getPixel(2, 10));
        assertEquals(Color.WHITE, text.getPixel(30, 10));

        // Printed: the editor's page reaches the stand-in printer (Robolectric's default graphics don't draw through a
        // matrix, so the page's size is what can be compared).
        clickPrint(editor.binding.toolbar);
        app.auth.Waits.waitFor(() -> editor.printViewModel.getPreview() != null);
        Bitmap page = (Bitmap) editor.printViewModel.getPreview();
        editor.printPreviewFragment.binding.printButton.performClick();
        app.auth.Waits.waitFor(() -> !standIn.stand.pages().isEmpty());
        assertEquals(1, standIn.stand.pages().size());
        Bitmap printed = standIn.stand.pages().get(0);
        assertEquals((page.getWidth() + 7) / 8 * 8, printed.getWidth());
        assertEquals(page.getHeight(), printed.getHeight());
    }
}
