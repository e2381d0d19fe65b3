/*
 * Base for label printers on CenteredPrinter: fixes shared constructor settings and registers
 * label paper in sizes 6, 9 and 12; subclasses supply density and bitmap width.
 */
package label;

import com.landarix.printsdk.constant.Paper;

import androidx.annotation.NonNull;

import printer3.CenteredPrinter;

public abstract class LabelPaperBase extends CenteredPrinter {
    public LabelPaperBase(@NonNull String name, @NonNull String mac, @NonNull String sn, float dotsDensity, int maxBitmapWidth) {
        super(name, mac, sn, 12, dotsDensity, maxBitmapWidth, 25, 0);
        setPapers(Paper.Type.LABEL, true, 2, Paper.PaperSize.SIZE_6, Paper.PaperSize.SIZE_9, Paper.PaperSize.SIZE_12);
    }
}
