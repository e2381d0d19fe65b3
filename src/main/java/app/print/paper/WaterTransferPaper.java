/*
 * Narrow-paper profile for two water-transfer label sizes. It pads every bitmap before encoding
 * and sends one extra command for preset sizes in mode 1.
 */
package app.print.paper;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer3.PrinterProtocolParser;
import app.kit.PaperTypeUtil;

public class WaterTransferPaper extends NarrowPaper {

    public WaterTransferPaper(String productName, String model, String address) {
        super(productName, model, address);

        setPapers(Paper.Type.WATER_TRANSFER, true, 0,
                Paper.PaperSize.LABEL_50MM_X_80MM, Paper.PaperSize.LABEL_80MM_X_127MM);
    }

    @Override
    public int getBaseHeight() {
        return 20;
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        // Unlike the other narrow profiles, this padding is a fixed 32 rather than a value divided
        // by the dpi. It goes in the second border argument and applies whatever the paper type.
        int emptyLength = 32;
        Bitmap padded = XNvUtil.addBorder(bitmap, 0, emptyLength, 0, 0);
        byte[] data = super.encodeBitmap(padded);
        padded.recycle();
        return data;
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
