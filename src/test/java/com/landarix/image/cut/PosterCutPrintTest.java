/*
 * Saves a black 400×200 photo and opens LargeImageSetSizeActivity with it, entering a size of 1.5
 * paper widths by 0.8 paper heights. The intent started by confirming opens LargeImageCutActivity,
 * which must split the picture into 2 columns and 1 row, with both pages selected. Print leads to
 * a preview with two entries, then to page-by-page printing. The first page prints and the control
 * state reaches SUCCESS. After the printer's task has ended and the click throttle has passed, the
 * print controller's button prints the second page, and the state ends at COMPLETE.
 */
package com.landarix.image.cut;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.image.cut.view.activity.LargeImageCutActivity;
import com.landarix.image.cut.view.activity.LargeImageSetSizeActivity;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;
import com.landarix.printer.print.vm.PagePrintControlViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.landarix.image.ConnectedStandInPrinter;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.printer3.PrinterManager;

/** Poster cut: the album's pick gets a size of two papers' width, is cut into two pages and each is printed. */
@RunWith(RobolectricTestRunner.class)
public class PosterCutPrintTest {

    @Rule
    public final ConnectedStandInPrinter standIn = new ConnectedStandInPrinter();

    @Test
    public void aPosterTwoPapersWideIsPrintedAsTwoPages() throws Exception {
        // Only a saved file path matters here; the size page reads the picked image from the path
        // list.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ImageFileUtil.saveBitmapWithGeneratedName(photo));
        Intent pick = LargeImageSetSizeActivity.createIntent(RuntimeEnvironment.getApplication())
                .putStringArrayListExtra(LargeImageSetSizeActivity.ARGS_PATH_LIST, picked);
        ActivityController<LargeImageSetSizeActivity> sizeController = Robolectric.buildActivity(LargeImageSetSizeActivity.class, pick).setup();
        standIn.track(sizeController);
        LargeImageSetSizeActivity setSize = sizeController.get();
        // Paper width and height come from the size page's view model. At 1.5 paper widths the
        // poster needs 2 papers across, and at 0.8 paper heights it fits on 1 down, which gives
        // the 2×1 grid asserted below.
        float paperWidth = setSize.viewModel.getPaperSize().getWidth();
        float paperHeight = setSize.viewModel.getPaperSize().getHeight();
        setSize.binding.etWidth.setText(String.valueOf(Math.round(paperWidth * 1.5f)));
        setSize.binding.etHeight.setText(String.valueOf(Math.round(paperHeight * 0.8f)));
        setSize.binding.imgSure.performClick();

        // Robolectric does not launch started activities, so the intent is taken from the shadow
        // and the cut page is built from it.
        Intent cut = shadowOf(setSize).getNextStartedActivity();
        assertNotNull("the size goes on to the cut page", cut);
        ActivityController<LargeImageCutActivity> cutController = Robolectric.buildActivity(LargeImageCutActivity.class, cut).setup();
        standIn.track(cutController);
        LargeImageCutActivity cutPage = cutController.get();
        // The cut page builds its preview bitmap asynchronously; the grid checks wait for it.
        waitFor(() -> cutPage.viewModel.getPreviewBitmap() != null);
        assertEquals(2, cutPage.viewModel.getColumns());
        assertEquals(1, cutPage.viewModel.getRows());
        // Both cut pages are selected, so both go to print.
        assertEquals(2, cutPage.adapter.getSelectedCount());

        // clickPrint taps the print action on the toolbar.
        ConnectedStandInPrinter.clickPrint(cutPage.binding.toolbar);
        waitFor(() -> cutPage.viewModel.getPreview() != null);
        // The preview holds one entry for each selected page.
        assertEquals(2, cutPage.viewModel.getPreview().size());
        ((PrintPreviewFragmentBinding) cutPage.printFragment.binding).printButton.performClick();
        // The first click prints only the first page.
        waitFor(() -> standIn.stand.pages().size() == 1);
        // One sheet a page: the page-print dialog waits for the next sheet, then prints the second page.
        waitFor(() -> cutPage.printFragment.pageControlViewModel.getState() == PagePrintControlViewModel.State.SUCCESS);
        // The user loads the next sheet: the first job has left the printer and the button's click throttle has passed.
        waitFor(() -> !PrinterManager.getCurrentPrinter().hasCurrentTask()
                && System.currentTimeMillis() - ActionThrottle.lastActionTime > ActionThrottle.intervalMillis);
        // The print controller's button prints the next page.
        cutPage.printFragment.printController.binding.btnPrint.performClick();
        // Two pages at the printer and the COMPLETE state both have to hold before the wait ends.
        waitFor(() -> standIn.stand.pages().size() == 2
                && cutPage.printFragment.pageControlViewModel.getState() == PagePrintControlViewModel.State.COMPLETE);
        assertEquals(2, standIn.stand.pages().size());
        assertEquals(PagePrintControlViewModel.State.COMPLETE, cutPage.printFragment.pageControlViewModel.getState());
    }
}
