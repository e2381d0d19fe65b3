/*
 * Narrow-base single-sheet model that starts with A4 only. It also registers letter once a
 * hardware id is set and isQ34Model matches. Each bitmap gets a border of round(25 /
 * getMmPerDot()) before encoding.
 */
package printer.model2;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.printer3.PrinterManager;

public class Q34SeriesPrinter extends NarrowBasePrinter {
    public static final String MODEL_Q340 = "Q340";
    public static final String MODEL_Q342 = "Q342";
    public static final String MODEL_Q344 = "Q344";

    public Q34SeriesPrinter(String address, String bluetoothName, String name) {
        super(address, bluetoothName, name, 15.0f);

        this.setPapers(Paper.Type.SINGLE, true, 0, Paper.PaperSize.A4_210X295);   //only a4 by default
    }

    public boolean isQ34Model() {
        // These are prefix matches, so a device name such as "Q342B" counts; a name matching none
        // of the three prefixes falls back to PrinterManager.isCustomModel.
        return getDeviceName().startsWith(MODEL_Q340) || getDeviceName().startsWith(MODEL_Q342) || getDeviceName().startsWith(MODEL_Q344) || PrinterManager.isCustomModel(getDeviceName());
    }

    @Override
    public boolean supportsSingleSheet() {
        return true;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        final int yo = Math.round(25 / getMmPerDot());
        bitmap = XNvUtil.addBorder(bitmap, 0, yo, 0, 0);
        byte[] res = super.encodeBitmap(bitmap);
        bitmap.recycle();
        return res;
    }

    @Override
    public void setHardwareId(String hardwareId) {
        // The superclass handles the id first; the model check then decides whether letter is
        // added for single sheets.
        super.setHardwareId(hardwareId);
        if (isQ34Model()){
            setPapers(Paper.Type.SINGLE, true, 0, Paper.PaperSize.LTR_216X279);
        }
    }
}
