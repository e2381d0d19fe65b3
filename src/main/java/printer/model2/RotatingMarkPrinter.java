/*
 * Mark-sheet model that pads each bitmap by half the gap between the paper's size in dots and the
 * bitmap, passing A5 output through rotateDefault first. For A5 only, it follows the paper command
 * with a cutter command.
 */
package printer.model2;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import androidx.annotation.NonNull;

import printer3.PrinterProtocolParser;
import printer3.WifiConfigPrinter;

public class RotatingMarkPrinter extends WifiConfigPrinter {
    public RotatingMarkPrinter(@NonNull String address, @NonNull String bluetoothName, @NonNull String name) {
        super(address, bluetoothName, name, 216, 0.125f, 1728, 5.0f, false, 0);
        this.setPapers(Paper.Type.MARK, true, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279, Paper.PaperSize.A5_148X210, Paper.PaperSize.B5_174X250);
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        final Paper paper = getCurrentPaper();
        int offset;
        if (paper.paperSize != Paper.PaperSize.A5_148X210) {
            // Half the gap in dots: if the width is 210 and getMmPerDot() returns 0.125, the paper
            // spans 1680 dots, so a 1600-wide bitmap gets offset 40.
            offset = (int) ((paper.paperSize.width / getMmPerDot() - bitmap.getWidth()) / 2.0f);
        } else {
            // For A5 the gap is measured on heights, taken before rotateDefault is called with
            // -90.
            offset = (int) ((paper.paperSize.height / getMmPerDot() - bitmap.getHeight()) / 2.0f);
            bitmap = XNvUtil.rotateDefault(bitmap, -90, false);
        }
        bitmap = XNvUtil.addBorder(bitmap, 0, 0, 0, offset);
        final byte[] res = super.encodeBitmap(bitmap);
        return res;
    }

    @Override
    public void sendPaperCmd(Paper paper) {
        super.sendPaperCmd(paper);
        if (paper.paperSize == Paper.PaperSize.A5_148X210) {
            final byte[] cutterCmd = PrinterProtocolParser.CMD_27_78_23_0;
            // 1 goes in the last byte, and the command is written after the superclass's paper
            // command.
            cutterCmd[cutterCmd.length - 1] = 1;
            this.writeBytes(cutterCmd);
        }
    }
}
