package app.printer6;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.print.paper.WidePaper;

public class ConditionalCropPrinter extends WidePaper {
    public boolean cropEnabled;
    public boolean printEnabled = true;

    public ConditionalCropPrinter(String str, String str2, String str3) {
        super(str, str2, str3);
        // The rolls encodeBitmap crops for (its base of another version gave them; this WidePaper gives none).
        setPapers(Paper.Type.ROLL, true, 1, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80, Paper.PaperSize.SIZE_110);
    }

    public boolean isPrintEnabled() {
        return this.printEnabled;
    }

    public int getPrinterCode() {
        return 16;
    }

    public void setModelName(String str) {
        // The name is recorded first, then the prefix flags are set.
        config.model = str;
        // Q171 matches both checks, so it disables printing and also enables cropping.
        if (!TextUtils.isEmpty(str) && (str.startsWith("Q171") || str.startsWith("Q466"))) {
            // Neither flag is ever reset, so a later model name cannot undo it.
            this.printEnabled = false;
        }
        if (!TextUtils.isEmpty(str) && (str.startsWith("Q171") || str.startsWith("Q016"))) {
            this.cropEnabled = true;
        }
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        if (this.cropEnabled) {
            Paper.PaperSize paperSize = getCurrentPaper().paperSize;
            Bitmap bitmap2 = null;
            if (paperSize == Paper.PaperSize.SIZE_53) {
                bitmap2 = XNvUtil.addBorder(bitmap, 0, 0, 4, 14);
            } else if (paperSize == Paper.PaperSize.SIZE_80) {
                bitmap2 = XNvUtil.addBorder(bitmap, 0, 0, 0, 38);
            } else if (paperSize != Paper.PaperSize.SIZE_110) {
                return super.encodeBitmap(bitmap);
            } else {
                bitmap2 = XNvUtil.addBorder(bitmap, 0, 0, 0, 24);
            }
            byte[] data = super.encodeBitmap(bitmap2);
            // Only the bordered copy is recycled, and only once encoding has finished.
            bitmap2.recycle();
            return data;
        }
        return super.encodeBitmap(bitmap);
    }
}
