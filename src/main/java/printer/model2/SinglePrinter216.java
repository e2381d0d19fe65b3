/*
 * DualModePrinter model with fixed arguments (216, 0.125f, 1728), an 11.0 margin, sameSize false
 * and four single-sheet sizes.
 */
package printer.model2;

import com.landarix.printsdk.constant.Paper;

import androidx.annotation.NonNull;

import printer3.DualModePrinter;

public class SinglePrinter216 extends DualModePrinter {
    public SinglePrinter216(@NonNull String address, @NonNull String bluetoothName, @NonNull String name) {
        super(address, bluetoothName, name, 216, 0.125f, 1728, 11.0f, false);
        this.setPapers(Paper.Type.SINGLE, true, 0, Paper.PaperSize.A4_210X297, Paper.PaperSize.LTR_216X279, Paper.PaperSize.A5_148X210, Paper.PaperSize.B5_176X250);
    }
}
