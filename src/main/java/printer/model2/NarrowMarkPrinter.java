/*
 * DualModePrinter model for single and marked sheets that lays out wide roll A4 and letter as
 * their single-sheet sizes. Bitmaps for allowed non-mark paper get a fixed border before encoding,
 * and each paper change writes one command whose last byte depends on the paper.
 */
package printer.model2;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import printer3.PrinterProtocolParser;

public class NarrowMarkPrinter extends NarrowPrinter {
    public NarrowMarkPrinter(String address, String bluetoothName, String name, boolean sameSize) {
        super(address, bluetoothName, name, 9.0f, sameSize);
        this.setPapers(Paper.Type.SINGLE, true, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279, Paper.PaperSize.A5_148X210, Paper.PaperSize.B5_176X250);
        this.setPapers(Paper.Type.MARK, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
    }

    @Override
    public Size getPaperSize(Paper paper) {
        // Wide roll A4_210 becomes single A4_210X295 and LTR_216 becomes LTR_216X279, so layout
        // uses a sheet height; any other paper passes through unchanged.
        if (Paper.Type.ROLL.equals(paper.paperType) && PaperTypeUtil.isWidePaper(paper)) {
            if (Paper.PaperSize.A4_210.equals(paper.paperSize)) {
                paper = new Paper(Paper.Type.SINGLE, Paper.PaperSize.A4_210X295);
            } else if (Paper.PaperSize.LTR_216.equals(paper.paperSize)) {
                paper = new Paper(Paper.Type.SINGLE, Paper.PaperSize.LTR_216X279);
            }
        }
        return super.getPaperSize(paper);
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        final Paper paper = getCurrentPaper();
        // Mark paper, and papers that isAllowedPaper rejects, reach the encoder without padding;
        // only the padded bitmap is recycled.
        if (PaperTypeUtil.isAllowedPaper(paper) && !Paper.Type.MARK.equals(paper.paperType)) {
            bitmap = XNvUtil.addBorder(bitmap, 0, 220, 0, 0);
            byte[] res = super.encodeBitmap(bitmap);
            bitmap.recycle();
            return res;
        }
        return super.encodeBitmap(bitmap);
    }

    @Override
    public void onPaperChanged(Paper paper) {
        final byte[] cmd = PrinterProtocolParser.CMD_31_17_60_0;
        if (Paper.Type.ROLL.equals(paper.paperType) && PaperTypeUtil.isWidePaper(paper)) {
            // Both branches set the last byte, so each call sends 2 for wide roll paper and 0
            // otherwise, whatever an earlier call left in the array.
            cmd[cmd.length - 1] = 2;
        } else {
            cmd[cmd.length - 1] = 0;
        }
        this.writeBytes(cmd);
    }
}
