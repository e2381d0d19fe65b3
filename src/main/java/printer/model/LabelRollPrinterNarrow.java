/*
 * Label-roll printer with sizes 18 and 28; on label-roll paper it pads each bitmap before the
 * inherited encoder runs, and otherwise encodes it unchanged.
 */
package printer.model;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printerbase.LabelRollBasePrinter;

public class LabelRollPrinterNarrow extends LabelRollBasePrinter {
    public LabelRollPrinterNarrow(String name, String address, String model) {
        super(name, address, model);
        setPapers(Paper.Type.LABEL_ROLL, false, 1, Paper.PaperSize.SIZE_18, Paper.PaperSize.SIZE_28);
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        if (printerState.current().type == Paper.Type.LABEL_ROLL) {
            // Measured against the ROLL paper width, not the label roll: a 384-wide ROLL paper and
            // a 300-wide bitmap give 84, so the border becomes 91.
            int widthDelta = getPaperSize(getPaper(Paper.Type.ROLL)).getWidth() - bitmap.getWidth();
            Bitmap bitmapWithBorder = XNvUtil.addBorder(bitmap, 0, 0, widthDelta + 7, 0);
            byte[] bytes = super.encodeBitmap(bitmapWithBorder);
            bitmapWithBorder.recycle();
            return bytes;
        }
        return super.encodeBitmap(bitmap);
    }
}
