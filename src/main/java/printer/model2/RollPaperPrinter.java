/*
 * Lays out wide roll A4 and letter as single-sheet sizes, pads single-sheet bitmaps up to a full
 * page height before encoding, and writes a mode byte on each paper change. setPaperMissing and
 * needsWait share lastSinglePrintMillis: the first stamps it, the second compares it with the
 * clock. onSetup renames the printer from a hardware-id prefix.
 */
package printer.model2;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import printer3.PrinterProtocolParser;

/**
 * Roll model that also takes single and marked sheets. After paper is reported present in a single-sheet job, needsWait
 * holds callers back for three seconds.
 */
public class RollPaperPrinter extends BasePrinter216 {
    /**
     * A System.currentTimeMillis value, written by setPaperMissing and read by needsWait.
     */
    public long lastSinglePrintMillis;

    public RollPaperPrinter(String address, String bluetoothName, String name) {
        super(address, bluetoothName, name, 11.0f);
        this.lastSinglePrintMillis = 0L;

        // Only the roll group is registered with true; the single and mark groups pass false.
        this.setPapers(Paper.Type.ROLL, true, 0, Paper.PaperSize.A4_210, Paper.PaperSize.LTR_216, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80, Paper.PaperSize.SIZE_110);
        this.setPapers(Paper.Type.SINGLE, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
        this.setPapers(Paper.Type.MARK, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
    }

    @Override
    public Size getPaperSize(Paper paper) {
        // Wide roll A4_210 and LTR_216 become single A4_210X295 and LTR_216X279, so getPaperSize
        // returns a sheet size; other papers are unchanged.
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
        // The wait window read by needsWait starts only on a paper-present report that has a task in progress on
        // single-sheet paper.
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
            // The target height is chosen by width alone, so any allowed non-mark paper with the
            // A4 width is padded to the A4 height.
            if (paper.paperSize.width == Paper.PaperSize.A4_210X295.width) {
                // Page height in dots. If the height is 295 and getMmPerDot() returns 0.125, this
                // is 2360, and a 2000-dot bitmap gets yo = 360.
                float fullHeight = Paper.PaperSize.A4_210X295.height / getMmPerDot();
                yo = (int) (fullHeight - bitmap.getHeight());
            } else if (paper.paperSize.width == Paper.PaperSize.LTR_216X279.width) {
                final float fullHeight = Paper.PaperSize.LTR_216X279.height / getMmPerDot();
                yo = (int) (fullHeight - bitmap.getHeight());
            }
        }
        // A bitmap already as tall as the page gives yo ≤ 0 and is encoded as passed in. Only the
        // bitmap from addBorder is ever recycled.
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
    public void onSetup(String hardwareId, String machineName) {
        // The prefixes are distinct five-character strings, so at most one matches and returns; a
        // null id or no match leaves the name as it was.
        if (hardwareId != null) {
            final boolean isA285M = hardwareId.startsWith("A285M");
            final boolean isA281M = hardwareId.startsWith("A281M");
            if (isA285M) {
                this.setName("A285M");
                return;
            }
            if (isA281M) {
                this.setName("A281M");
                return;
            }
        }
        if (hardwareId != null) {
            final boolean isM832T = hardwareId.startsWith("M832T");
            final boolean isM834T = hardwareId.startsWith("M834T");
            final boolean isM836T = hardwareId.startsWith("M836T");
            final boolean isA282M = hardwareId.startsWith("A282M");
            if (isM832T) {
                this.setName("M832T");
                return;
            }
            if (isM834T) {
                this.setName("M834T");
                return;
            }
            if (isM836T) {
                this.setName("M836T");
                return;
            }
            if (isA282M) {
                this.setName("A282M");
                return;
            }
        }
    }

    @Override
    public void onPaperChanged(Paper paper) {
        final byte[] cmd = PrinterProtocolParser.CMD_31_17_60_0;
        // The last byte is rewritten on each call, 2 for wide roll paper and 0 otherwise, so no
        // earlier value is sent again.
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
    public boolean supportsX2() {
        return true;
    }

    @Override
    public boolean needsWait() {
        final Paper paper = getCurrentPaper();
        // Returns true for 3000 ms after such a report: reported at t, true until t + 3000. With
        // the initial 0 it stays false until one happens.
        return Paper.Type.SINGLE.equals(paper.paperType) && System.currentTimeMillis() - lastSinglePrintMillis < 3000L;
    }
}
