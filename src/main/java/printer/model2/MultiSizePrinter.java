/*
 * Single-sheet model on the narrow base with five sheet sizes that pads every bitmap before
 * encoding and reports a cutter.
 */
package printer.model2;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import androidx.annotation.NonNull;

public class MultiSizePrinter extends NarrowBasePrinter {
    public MultiSizePrinter(@NonNull String address, @NonNull String bluetoothName, @NonNull String name) {
        super(address, bluetoothName, name, 13.0f);
        this.setPapers(Paper.Type.SINGLE, true, 0, Paper.PaperSize.A4_210X297, Paper.PaperSize.LTR_216X279, Paper.PaperSize.LEGAL_216X356, Paper.PaperSize.A5_148X210, Paper.PaperSize.B5_176X250);
    }

    @Override
    public boolean supportsSingleSheet() {
        return true;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        // Divides 25 by getMmPerDot() and rounds: with 0.0847 that is about 295.2, so yo is 295.
        final int yo = Math.round(25 / getMmPerDot());
        bitmap = XNvUtil.addBorder(bitmap, 0, yo, 0, 0);
        byte[] res = super.encodeBitmap(bitmap);
        // The bitmap returned by addBorder is recycled after encoding; the caller's original is
        // not recycled here.
        bitmap.recycle();
        return res;
    }

    @Override
    public boolean isCutterPresent() {
        return true;
    }
}
