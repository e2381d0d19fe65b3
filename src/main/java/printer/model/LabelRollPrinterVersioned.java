/*
 * Label-roll printer with sizes 18 and 28 that pads bitmaps on label-roll paper and derives
 * readiness from config. A retryCount of 1 passes outright; otherwise the dotted version in
 * extraInfo is combined and must reach 10002.
 */
package printer.model;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import androidx.annotation.NonNull;

import printerbase.LabelRollBasePrinter;

import util.BitmapIndexCalc;

public class LabelRollPrinterVersioned extends LabelRollBasePrinter {
    public LabelRollPrinterVersioned(String name, @NonNull String address, String model) {
        super(name, address, model);
        setPapers(Paper.Type.LABEL_ROLL, false, 1, Paper.PaperSize.SIZE_18, Paper.PaperSize.SIZE_28);
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        if (printerState.current().type == Paper.Type.LABEL_ROLL) {
            // ROLL paper width minus bitmap width, plus 12; for example, 384 and 380 give a border
            // of 16.
            int widthDelta = getPaperSize(getPaper(Paper.Type.ROLL)).getWidth() - bitmap.getWidth();
            Bitmap bitmapWithBorder = XNvUtil.addBorder(bitmap, 0, 0, widthDelta + 12, 0);
            byte[] bytes = super.encodeBitmap(bitmapWithBorder);
            bitmapWithBorder.recycle();
            return bytes;
        }
        return super.encodeBitmap(bitmap);
    }

    @Override
    public boolean isReady() {
        // Any other retryCount, including 0, falls through to the version parse.
        if (config.retryCount == 1) {
            return true;
        }

        // Version string "a.b.c" must be at least 1.0.2
        String[] verParts = config.extraInfo.split("\\.");
        // extraInfo needs at least three dot-separated integers; fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        int hard = Integer.parseInt(verParts[0]);
        int major = Integer.parseInt(verParts[1]);
        int minor = Integer.parseInt(verParts[2]);
        int version = BitmapIndexCalc.calculate(major, 100, 10000 * hard, minor);

        return version >= 10002;
    }
}
