/*
 * Narrow-paper profile for roll, single-sheet and tattoo paper. For the two non-roll types it pads
 * the bitmap on one side before the inherited encoding. After the inherited paper command, it
 * sends one more command for preset sizes in mode 1.
 */
package app.print.paper;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer3.PrinterProtocolParser;
import app.kit.PaperTypeUtil;

public class MultiModePaper extends NarrowPaper {
    public MultiModePaper(String productName, String model, String address) {
        super(productName, model, address);
        setPapers(Paper.Type.ROLL, true, 1, Paper.PaperSize.SIZE_53, Paper.PaperSize.SIZE_80);
        setPapers(Paper.Type.SINGLE, false, 0, Paper.PaperSize.CARD_80X134);
        setPapers(Paper.Type.TATTOO, false, 0, Paper.PaperSize.CARD_80X133);
    }

    @Override
    public int getBaseHeight() {
        return 20;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        switch (getCurrentPaper().paperType) {
            case SINGLE: {
                // 留空
                int emptyLength = (int) Math.floor(4.5f / getDpi());
                // Single-sheet padding is 4.5 divided by the dpi: with NarrowPaper's dpi of 1/8,
                // floor(4.5 / 0.125) = 36, passed as the first border argument.
                Bitmap padded = XNvUtil.addBorder(bitmap, emptyLength, 0, 0, 0);
                byte[] data = super.encodeBitmap(padded);
                // Only the padded copy is recycled, after encoding; the caller's bitmap is left
                // alone.
                padded.recycle();
                return data;
            }
            case TATTOO: {
                // 转印
                int emptyLength = (int) Math.floor(24f / getDpi());
                Bitmap padded = XNvUtil.addBorder(bitmap, emptyLength, 0, 0, 0);
                byte[] data = super.encodeBitmap(padded);
                padded.recycle();
                return data;
            }
        }
        // Roll paper is encoded without padding.
        return super.encodeBitmap(bitmap);
    }

    @Override
    public void sendPaperCmd(Paper paper) {
        super.sendPaperCmd(paper);
        // 预设尺寸且模式为 1 时，额外发送一条命令
        if (PaperTypeUtil.isPresetSize(paper) && config.mode == 1) {
            writeBytes(PrinterProtocolParser.CMD_31_17_64);
        }
    }
}
