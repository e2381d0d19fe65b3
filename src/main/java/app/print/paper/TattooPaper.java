/*
 * Narrow-paper profile offering one tattoo label size. It pads tattoo bitmaps on two sides before
 * the inherited encoding, and after the paper command it adds one command for preset sizes in mode
 * 1.
 */
package app.print.paper;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer3.PrinterProtocolParser;
import app.kit.PaperTypeUtil;

public class TattooPaper extends NarrowPaper {

    public TattooPaper(String productName, String model, String address) {
        super(productName, model, address);
        setPapers(Paper.Type.TATTOO, true, 0,
                Paper.PaperSize.LABEL_80MM_X_133MM);
    }

    @Override
    public int getBaseHeight() {
        return 20;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        switch (getCurrentPaper().paperType) {
            case TATTOO: {
                // With NarrowPaper's dpi of 1/8, the first border argument is floor(14 / 0.125) =
                // 112 and the second is floor(6 / 0.125) = 48.
                int emptyLength = (int) Math.floor(14f / getDpi());
                int emptyLength2 = (int) Math.floor(6f / getDpi());
                Bitmap padded = XNvUtil.addBorder(bitmap,
                        emptyLength, emptyLength2, 0, 0);
                byte[] data = super.encodeBitmap(padded);
                padded.recycle();
                return data;
            }
        }

        // Any other paper type is encoded without padding.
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
