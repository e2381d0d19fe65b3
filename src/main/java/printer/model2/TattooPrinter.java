/*
 * Tattoo-paper model on BasePrinter216 that adds xo and yo borders to each bitmap before encoding,
 * and renames itself when its hardware id starts with A88U.
 */
package printer.model2;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.printer3.PrinterManager;

public class TattooPrinter extends BasePrinter216 {
    public TattooPrinter(String address, String bluetoothName, String name) {
        super(address, bluetoothName, name, 12.0f);
        this.setPapers(Paper.Type.TATTOO, true, 0, Paper.PaperSize.A4_210X297);
    }

    public boolean isTattooModel() {
        return PrinterManager.isCustomModel(getDeviceName());
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        // xo comes from paperSpec; when paperLength is 25 it is 0.
        int xo = Math.round((25.0f - this.paperSpec.paperLength) / this.paperSpec.dpi);
        int yo;
        final Paper paper = getCurrentPaper();
        if (paper.paperSize == Paper.PaperSize.A4_210X297) {
            // With xo at 0, a 2000-dot bitmap on A4_210X297 gets yo = 320.
            yo = 2320 - xo - bitmap.getHeight();
        } else if (getCurrentPaper().paperType == Paper.Type.TATTOO_ROLL) {
            yo = 0;
        } else {
            // Any other paper is padded to its full height in dots, and xo is reset to 0.
            final float fullHeight = paper.paperSize.height / getMmPerDot();
            yo = (int) (fullHeight - bitmap.getHeight());
            xo = 0;
        }
        bitmap = XNvUtil.addBorder(bitmap, xo, yo, 0, 0);
        final byte[] res = super.encodeBitmap(bitmap);
        // The bitmap from addBorder is recycled on every path.
        bitmap.recycle();
        return res;
    }

    @Override
    public void onSetup(String hardwareId, String machineName) {
        if (hardwareId != null) {
            final boolean isA88U = hardwareId.startsWith("A88U");
            if (isA88U) {
                this.setName("A88U");
            }
        }
    }

    @Override
    public boolean supportsY() {
        return true;
    }
}
