/*
 * Registers only the 18-size label roll and adds print mode 16 to the base modes. It encodes
 * images the same way as the base class, without padding. isSpecialModel uses the same model test
 * as RollCropPrinter.
 */
package app.printer6;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;

import app.print.paper.WidePaper;
import app.printer3.PrinterManager;

public class RollLabelPrinter extends WidePaper {
    public RollLabelPrinter(String str, String str2, String str3) {
        super(str, str2, str3);
        setPapers(Paper.Type.LABEL_ROLL, false, 0, Paper.PaperSize.SIZE_18);
        printModes.add(Integer.valueOf(16));
    }

    public boolean isSpecialModel() {
        return config.model.startsWith("Q089") || PrinterManager.isModelMatch(config.model);
    }

    public int getPrinterCode() {
        return 9;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        return super.encodeBitmap(bitmap);
    }
}
