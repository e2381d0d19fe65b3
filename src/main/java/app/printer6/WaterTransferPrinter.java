/*
 * Supports one water-transfer label size. It pads every image on that paper before encoding. After
 * the base class handles a paper change, it sends one extra command, but only for preset paper
 * sizes.
 */
package app.printer6;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import androidx.annotation.NonNull;

import app.kit.PaperTypeUtil;
import app.print.paper.WidePaper;
import printer3.PrinterProtocolParser;

public class WaterTransferPrinter extends WidePaper {
    public WaterTransferPrinter(@NonNull String str, @NonNull String str2, @NonNull String str3) {
        super(str, str2, str3);
        setPapers(Paper.Type.WATER_TRANSFER, true, 0, Paper.PaperSize.LABEL_100MM_X_150MM);
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        if (getCurrentPaper().paperType == Paper.Type.WATER_TRANSFER) {
            // Only WATER_TRANSFER paper is padded. The padded bitmap is recycled once its bytes
            // exist, and the caller's bitmap is kept.
            Bitmap padded = XNvUtil.addBorder(bitmap, 0, 32, 0, 0);
            byte[] data = super.encodeBitmap(padded);
            padded.recycle();
            return data;
        }
        return super.encodeBitmap(bitmap);
    }

    @Override
    public void onPaperChanged(Paper paper) {
        super.onPaperChanged(paper);
        // The base handling runs first. The command is sent only for preset sizes on devices of
        // chip mode 1.
        if (PaperTypeUtil.isPresetSize(paper) && config.mode == 1) {
            sendData(PrinterProtocolParser.CMD_31_17_64);
        }
    }

    public int getPrinterCode() {
        return 9;
    }
}
