/*
 * Narrow-base single-sheet model that also registers mark sheets. getPaperSize lays out tattoo
 * paper as single sheets, and encodeBitmap pads single-sheet bitmaps to fixed dot heights.
 * sendPaperCmd follows the superclass command with a size-specific cutter command and then a mode
 * command.
 */
package printer.model2;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import printer3.PrinterProtocolParser;

public class SingleSheetPrinter extends NarrowBasePrinter {
    public SingleSheetPrinter(String address, String bluetoothName, String name) {
        super(address, bluetoothName, name, 8.0f);

        this.setPapers(Paper.Type.SINGLE, true, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
        this.setPapers(Paper.Type.MARK, false, 0, Paper.PaperSize.A4_210X295, Paper.PaperSize.LTR_216X279);
    }

    @Override
    public Size getPaperSize(Paper paper) {
        // Tattoo paper keeps its size but is measured as a single sheet.
        if (Paper.Type.TATTOO.equals(paper.paperType)) {
            paper = new Paper(Paper.Type.SINGLE, paper.paperSize);
        }
        return super.getPaperSize(paper);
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
            if (paper.paperSize.width == Paper.PaperSize.A4_210X295.width) {
                // Width alone decides: a 3000-dot bitmap gets yo = 483 on A4 width and 294 on
                // letter width, while taller bitmaps, mark paper and disallowed paper get no
                // border.
                yo = 3483 - bitmap.getHeight();
            } else if (paper.paperSize.width == Paper.PaperSize.LTR_216X279.width) {
                yo = 3294 - bitmap.getHeight();
            }
        }
        if (yo > 0) {
            // Here the first border argument is 3, where the roll models pass 0.
            bitmap = XNvUtil.addBorder(bitmap, 3, yo, 0, 0);
        }
        byte[] res = super.encodeBitmap(bitmap);
        if (yo > 0) {
            bitmap.recycle();
        }
        return res;
    }

    @Override
    public void sendPaperCmd(Paper paper) {
        super.sendPaperCmd(paper);
        final byte[] cutterCmd = PrinterProtocolParser.CMD_27_78_23_0;
        // Dispatches on the size name: A4 sends 0, A5 3, B5 2 and LTR 4. Any other name returns
        // before either command is written.
        switch (paper.paperSize.name) {
            case "A4":
                cutterCmd[cutterCmd.length - 1] = 0;
                break;
            case "A5":
                cutterCmd[cutterCmd.length - 1] = 3;
                break;
            case "B5":
                cutterCmd[cutterCmd.length - 1] = 2;
                break;
            case "LTR":
                cutterCmd[cutterCmd.length - 1] = 4;
                break;
            default:
                return;
        }
        this.writeBytes(cutterCmd);
        final byte[] cmd = PrinterProtocolParser.CMD_31_17_60_0;
        // The last byte is 2 only for wide roll paper, else 0, and it is set on every call.
        if (Paper.Type.ROLL.equals(paper.paperType) && PaperTypeUtil.isWidePaper(paper)) {
            cmd[cmd.length - 1] = 2;
        } else {
            cmd[cmd.length - 1] = 0;
        }
        this.writeBytes(cmd);
    }

    @Override
    public boolean supportsY() {
        return true;
    }
}
