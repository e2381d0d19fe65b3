/*
 * Registers the same paper groups and wide-roll mapping as RollPaperPrinter, but the padding
 * targets are fixed dot counts rather than values derived from getMmPerDot. setPaperMissing stamps
 * lastSinglePrintMillis for single-sheet tasks, and needsWait compares it with the clock to hold
 * callers for 3000 ms.
 */
package printer.model2;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import printer3.PrinterProtocolParser;

public class RollPrinterAlt extends BasePrinter216 {
    /**
     * Set from System.currentTimeMillis by setPaperMissing and compared with the clock in
     * needsWait.
     */
    public long lastSinglePrintMillis;

    public RollPrinterAlt(String address, String bluetoothName, String name) {
        super(address, bluetoothName, name, 11.0f);
        this.lastSinglePrintMillis = 0L;

        this.setPapers(Paper.Type.ROLL, true, 0, Paper.PaperSize.A4_210, Paper.PaperSize.LTR_216, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80, Paper.PaperSize.SIZE_110);
        this.setPapers(Paper.Type.SINGLE, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
        this.setPapers(Paper.Type.MARK, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
    }

    @Override
    public Size getPaperSize(Paper paper) {
        // Wide roll A4_210 and LTR_216 are laid out as single A4_210X295 and LTR_216X279; any
        // other paper passes through.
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
    public void setPaperMissing(boolean missing) {
        super.setPaperMissing(missing);
        // The wait window restarts only when a paper-present report finds a task in progress on single-sheet
        // paper.
        if (!missing) {
            if (this.hasCurrentTask()) {
                final Paper paper = getCurrentPaper();
                if (Paper.Type.SINGLE.equals(paper.paperType)) {
                    this.lastSinglePrintMillis = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public boolean supportsSingleSheet() {
        return true;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        final Paper paper = getCurrentPaper();
        int yo = 0;
        if (PaperTypeUtil.isAllowedPaper(paper) && !Paper.Type.MARK.equals(paper.paperType)) {
            // Chosen by width alone: a 2000-dot bitmap gets yo = 338 on A4-width paper and 208 on
            // letter width.
            if (paper.paperSize.width == Paper.PaperSize.A4_210X295.width) {
                yo = 2338 - bitmap.getHeight();
            } else if (paper.paperSize.width == Paper.PaperSize.LTR_216X279.width) {
                yo = 2208 - bitmap.getHeight();
            }
        }
        // yo ≤ 0 (mark paper, disallowed paper, or a bitmap already that tall) skips both
        // addBorder and the recycle, so the bitmap passed in is encoded as is and not recycled.
        if (yo > 0) {
            bitmap = XNvUtil.addBorder(bitmap, 0, yo, 0, 0);
        }
        byte[] res = super.encodeBitmap(bitmap);
        if (yo > 0) {
            bitmap.recycle();
        }
        return res;
    }

    @Override
    public void onPaperChanged(Paper paper) {
        final byte[] cmd = PrinterProtocolParser.CMD_31_17_60_0;
        // Both branches set the last byte, so each call sends 2 for wide roll paper and 0
        // otherwise, regardless of earlier calls.
        if (Paper.Type.ROLL.equals(paper.paperType) && PaperTypeUtil.isWidePaper(paper)) {
            cmd[cmd.length - 1] = 2;
        } else {
            cmd[cmd.length - 1] = 0;
        }
        this.writeBytes(cmd);
    }

    @Override
    public int getBaseHeight() {
        return 17;
    }

    @Override
    public boolean needsWait() {
        final Paper paper = getCurrentPaper();
        // Returns true for 3000 ms after that paper-present report, and false from the initial 0 until one
        // happens.
        return Paper.Type.SINGLE.equals(paper.paperType) && System.currentTimeMillis() - lastSinglePrintMillis < 3000L;
    }
}
