/*
 * Handles a BasePrinter216 model that prints SINGLE sheets, A4 by default and LETTER once
 * setHardwareId finds a letter model. Each bitmap is padded at the bottom to a fixed row count,
 * and needsWait holds printing for 2000 ms after any paper-present report.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import java.util.ArrayList;
import java.util.List;

import app.printer3.PrintLogger;
import app.printer3.PrinterManager;
import printer.model2.BasePrinter216;

public class LetterPrinter extends BasePrinter216 {

    public static final String MODEL_CODE = "Q566";

    public long lastPrintTime = 0;

    public boolean isLetterModel() {
        // True for any device name that does not start with MODEL_CODE, and for names
        // PrinterManager.isLetterDevice accepts.
        return !getDeviceName().startsWith(MODEL_CODE) || PrinterManager.isLetterDevice(getDeviceName());
    }

    public LetterPrinter(String model, String name, String hardwareId) {
        super(model, name, hardwareId, 12f);
        setPapers(SINGLE, true, 0, A4);
    }

    @Override
    public List<Paper.Type> getPaperTypes() {
        return new ArrayList<>(papersByType.keySet());
    }

    @Override
    public void setPaperMissing(boolean missing) {
        super.setPaperMissing(missing);
        if (!missing) {
            lastPrintTime = System.currentTimeMillis();
        }
    }

    @Override
    public byte[] encodeBitmap(Bitmap bitmap) {
        // 长度需要补齐
        int bottomPadding;
        // Letter models pad to 2208 rows, others to 2338: a 2200-row bitmap gets 8 or 138 rows,
        // and one at or above the target gets no border.
        if(isLetterModel()){
             bottomPadding = 2208 - bitmap.getHeight();
        }else {
            bottomPadding = 2338 - bitmap.getHeight();
        }

        if (bottomPadding > 0) {
            bitmap = XNvUtil.addBorder(bitmap, 0, bottomPadding, 0, 0);
        }
        byte[] bytes = super.encodeBitmap(bitmap);
        if (bottomPadding > 0) {
            bitmap.recycle();
        }
        return bytes;
    }

    @Override
    public boolean needsWait() {
        // 部分机型上一次打印的时间
        return System.currentTimeMillis() < lastPrintTime + 2000;
    }

    @Override
    public void setHardwareId(String id) {
        super.setHardwareId(id);
        PrintLogger.logBluetooth("判断是否为isLetter()==="+isLetterModel());
        // Checked after super.setHardwareId runs; letter models get LETTER registered under
        // SINGLE.
        if(isLetterModel()){
            setPapers(SINGLE, true, 0, LETTER);
        }
    }

}
