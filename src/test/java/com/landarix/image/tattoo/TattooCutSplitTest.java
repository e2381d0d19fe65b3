/*
 * Checks how the tattoo cut print splits a 300 x 100 picture on a 3 x 2 cut grid. Each piece is
 * 100 x 50, so width is divided by columns and height by rows. Only the four pieces flagged true
 * are kept, and two copies of four pieces give a cut count of 8.
 */
package com.landarix.image.tattoo;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.tattoo.vm.TattooCutPrintViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.printer3.PrinterManager;

/** Tattoo paper cut print: the picture is split on the cut grid and only the chosen pieces go to print. */
@RunWith(RobolectricTestRunner.class)
public class TattooCutSplitTest {

    @Test
    public void theGridSplitsWidthByColumnsAndHeightByRowsAndKeepsTheChosenPieces() throws Exception {
        TattooCutPrintViewModel viewModel = new TattooCutPrintViewModel(new SavedStateHandle());
        viewModel.oriBitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        viewModel.setCutGrid(3, 2);

        // There is one flag for each of the six grid pieces, and four of them are true, so four
        // bitmaps come back.
        List<Bitmap> pieces = viewModel.generateBitmaps(Arrays.asList(true, false, true, false, true, true));

        assertEquals(4, pieces.size());
        for (Bitmap piece : pieces) {
            assertEquals(100, piece.getWidth());
            assertEquals(50, piece.getHeight());
        }
        // The process-wide copies value is saved here and put back in finally, so whatever the
        // print-count steps leave in it does not reach later tests.
        int copies = PrinterManager.getPrintConfig().getCopies();
        try {
            viewModel.setPrintCount(2);
            viewModel.updateCutCount(pieces);
            assertEquals("each copy prints every chosen piece", 8, viewModel.getCutCount());
        } finally {
            PrinterManager.getPrintConfig().setCopies(copies);
        }
    }
}
