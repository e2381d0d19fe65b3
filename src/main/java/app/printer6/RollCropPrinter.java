/*
 * Pads images printed on continuous roll paper before the base encoder converts them, with border
 * values that depend on the model and the roll width. The constructor registers three roll widths
 * and one label roll size. isSpecialModel tests config.model, so the model must be set before
 * encoding.
 */
package app.printer6;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.print.paper.WidePaper;
import app.printer3.PrinterManager;

public class RollCropPrinter extends WidePaper {
    public RollCropPrinter(String productName, String model, String address) {
        super(productName, model, address);
        // The rolls encodeBitmap pads (its base of another version gave them; this WidePaper gives none).
        setPapers(Paper.Type.ROLL, true, 1, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80, Paper.PaperSize.SIZE_110);
        setPapers(Paper.Type.LABEL_ROLL, false, 0, Paper.PaperSize.SIZE_18);
    }

    public boolean isSpecialModel() {
        // True for a Q089 prefix or for any model that PrinterManager.isModelMatch accepts.
        return config.model.startsWith("Q089") || PrinterManager.isModelMatch(config.model);
    }

    public int getPrinterCode() {
        return 9;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        Bitmap padded = null;
        // Label rolls and other paper types are never padded.
        if (getCurrentPaper().paperType == Paper.Type.ROLL) {
            Paper.PaperSize paperSize = getCurrentPaper().paperSize;
            if (isSpecialModel()) {
                if (paperSize == Paper.PaperSize.SIZE_53) {
                    padded = XNvUtil.addBorder(bitmap, 0, 0, 4, 14);
                } else if (paperSize == Paper.PaperSize.SIZE_80) {
                    padded = XNvUtil.addBorder(bitmap, 0, 0, 0, 30);
                } else if (paperSize == Paper.PaperSize.SIZE_110) {
                    padded = XNvUtil.addBorder(bitmap, 0, 0, 0, 24);
                } else {
                    padded = null;
                }
            } else if (paperSize == Paper.PaperSize.SIZE_53 || paperSize == Paper.PaperSize.SIZE_80) {
                padded = XNvUtil.addBorder(bitmap, 0, 0, 0, 8);
            }
        }
        // A null value here means no padding applies, so the caller's bitmap goes to the base
        // class as it is. A padded bitmap is recycled after encoding.
        if (padded != null) {
            byte[] data = super.encodeBitmap(padded);
            padded.recycle();
            return data;
        }
        return super.encodeBitmap(bitmap);
    }
}
