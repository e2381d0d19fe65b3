/*
 * Picks its printing flags from the model name and, when cropping is on, pads each image before
 * the base class encodes it. The constructor registers three roll widths, and only those widths
 * get padding. setModelName must run before printing, because both flags depend on it and only it
 * sets them.
 */
package app.printer6;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.print.paper.WidePaper;

public class ConditionalCropPrinter extends WidePaper {
    /**
     * Set only by setModelName. It decides whether encodeBitmap pads the image.
     */
    public boolean cropEnabled;
    /**
     * Starts true. setModelName can only turn it off.
     */
    public boolean printEnabled = true;

    public ConditionalCropPrinter(String productName, String model, String address) {
        super(productName, model, address);
        // The rolls encodeBitmap crops for (its base of another version gave them; this WidePaper gives none).
        setPapers(Paper.Type.ROLL, true, 1, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80, Paper.PaperSize.SIZE_110);
    }

    public boolean isPrintEnabled() {
        return this.printEnabled;
    }

    public int getPrinterCode() {
        return 16;
    }

    public void setModelName(String model) {
        // The name is recorded first, then the prefix flags are set.
        config.model = model;
        // A Q171 prefix sets both flags. Q466 only turns printing off, and Q016 only turns
        // cropping on. An empty or null name leaves both flags as they are.
        if (!TextUtils.isEmpty(model) && (model.startsWith("Q171") || model.startsWith("Q466"))) {
            this.printEnabled = false;
        }
        if (!TextUtils.isEmpty(model) && (model.startsWith("Q171") || model.startsWith("Q016"))) {
            this.cropEnabled = true;
        }
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        // Each registered width gets its own fixed border values. Any other width is encoded
        // unchanged.
        if (this.cropEnabled) {
            Paper.PaperSize paperSize = getCurrentPaper().paperSize;
            Bitmap padded = null;
            if (paperSize == Paper.PaperSize.SIZE_53) {
                padded = XNvUtil.addBorder(bitmap, 0, 0, 4, 14);
            } else if (paperSize == Paper.PaperSize.SIZE_80) {
                padded = XNvUtil.addBorder(bitmap, 0, 0, 0, 38);
            } else if (paperSize != Paper.PaperSize.SIZE_110) {
                return super.encodeBitmap(bitmap);
            } else {
                padded = XNvUtil.addBorder(bitmap, 0, 0, 0, 24);
            }
            // The bitmap from addBorder is recycled after its bytes are built. The caller's bitmap
            // is never recycled here.
            byte[] data = super.encodeBitmap(padded);
            padded.recycle();
            return data;
        }
        return super.encodeBitmap(bitmap);
    }
}
