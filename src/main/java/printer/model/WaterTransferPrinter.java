/*
 * Model 20 printer with a single 50 by 80 mm preset size that pads every bitmap by a fixed 32 in
 * addBorder's second position before encoding. It reports paper checks as unsupported and may add
 * a protocol flag on paper changes.
 */
package printer.model;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;

import printer3.PrinterProtocolParser;

import printerbase.ModelBasePrinter;

public class WaterTransferPrinter extends ModelBasePrinter {
    public WaterTransferPrinter(String address, String name, String model) {
        super(address, name, model);
        setPapers(Paper.Type.WATER_TRANSFER, true, 0, Paper.PaperSize.LABEL_50MM_X_80MM);
    }

    @Override
    public byte[] encodeBitmap(Bitmap bufferedImage) {
        // Unlike the label-roll models, this padding is applied whatever paper is current, and the
        // padded copy is recycled once its bytes are encoded.
        Bitmap bitmapWithPadding = XNvUtil.addBorder(bufferedImage, 0, 32, 0, 0);
        byte[] bytes = super.encodeBitmap(bitmapWithPadding);
        bitmapWithPadding.recycle();
        return bytes;
    }

    @Override
    public boolean supportsPaperCheck() {
        return false;
    }

    @Override
    public void onPaperChanged(Paper paper) {
        super.onPaperChanged(paper);

        // Runs after super. The flag is added only for preset sizes when the chip mode is 1.
        if (PaperTypeUtil.isPresetSize(paper) && config.mode == 1) {
            addFlag(PrinterProtocolParser.CMD_31_17_64);
        }
    }

    @Override
    public int getModelId() {
        return 20;
    }
}
