/*
 * Narrow-base roll model that also registers single and mark sheets, lays out wide roll A4 and
 * letter as single sheets, and pads single-sheet bitmaps to fixed dot heights. A paper-present
 * report during a single-sheet task stamps lastSinglePrintMillis. needsWait compares that stamp
 * with the clock over a 3000 ms window.
 */
package printer.model2;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import printer3.PrinterProtocolParser;

public class RollSheetPrinter extends NarrowBasePrinter {
    /**
     * A System.currentTimeMillis value; it stays 0 until setPaperMissing first stamps it.
     */
    public long lastSinglePrintMillis;

    public RollSheetPrinter(String address, String bluetoothName, String name) {
        super(address, bluetoothName, name, 11.0f);
        this.lastSinglePrintMillis = 0L;

        this.setPapers(Paper.Type.ROLL, true, 0, Paper.PaperSize.A4_210, Paper.PaperSize.LTR_216, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80, Paper.PaperSize.SIZE_110);
        this.setPapers(Paper.Type.SINGLE, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
        this.setPapers(Paper.Type.MARK, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
    }

    @Override
    public Size getPaperSize(Paper paper) {
        // Wide roll A4_210 and LTR_216 map to single A4_210X295 and LTR_216X279, so a sheet size
        // comes back; other papers are unchanged.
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
        // Only a paper-present report with a task in progress on single-sheet paper restarts the wait window
        // read by needsWait.
        if (!missing && this.hasCurrentTask()) {
            final Paper paper = getCurrentPaper();
            if (Paper.Type.SINGLE.equals(paper.paperType)) {
                this.lastSinglePrintMillis = System.currentTimeMillis();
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
            // Matched on width only: a 3000-dot bitmap gets yo = 483 on A4 width or 294 on letter
            // width, while one 3483 dots or taller on A4 width gets no border.
            if (paper.paperSize.width == Paper.PaperSize.A4_210X295.width) {
                yo = 3483 - bitmap.getHeight();
            } else if (paper.paperSize.width == Paper.PaperSize.LTR_216X279.width) {
                yo = 3294 - bitmap.getHeight();
            }
        }
        if (yo > 0) {
            bitmap = XNvUtil.addBorder(bitmap, 0, yo, 0, 0);
        }
        byte[] res = super.encodeBitmap(bitmap);
        // Only the bitmap addBorder returned is recycled; without a border, the caller's bitmap is
        // encoded and left alone.
        if (yo > 0) {
            bitmap.recycle();
        }
        return res;
    }

    @Override
    public void onPaperChanged(Paper paper) {
        final byte[] cmd = PrinterProtocolParser.CMD_31_17_60_0;
        // The last byte is written on every call: 2 for wide roll paper, 0 otherwise.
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
        // Returns true within 3000 ms of that paper-present report. The initial 0 keeps it false until one
        // happens.
        return Paper.Type.SINGLE.equals(paper.paperType) && System.currentTimeMillis() - lastSinglePrintMillis < 3000L;
    }
}
