/*
 * Configures the base printer writer for a 1280-pixel print width by default, or a width given to
 * the third constructor, and turns images into byte chunks. getImageByte dithers a file image at
 * width or an "M:" PrinterService bitmap at its own width, and then copies the result onto a white
 * RGB_565 canvas widened by a fixed padding for three particular widths. That padded canvas is
 * what PrinterUtils.decodeBitmapToDataList splits by the base class's height parting.
 */
package com.landarix.qyapi.printerx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.landarix.qyapi.PrinterService;

import extern.XBitmapUtil;

import java.io.IOException;
import java.util.ArrayList;

public class PrinterWriterM04S extends LandaRixPrinterWriter {

    /**
     * Public and mutable; getDrawableMaxWidth and the file-image dithering read it.
     */
    public int width = 1280; // 最大打印宽度

    public PrinterWriterM04S() throws IOException {
        super();
    }

    public PrinterWriterM04S(int encoding) throws IOException {
        super(encoding);
    }

    public PrinterWriterM04S(int encoding, int width) throws IOException {
        super(encoding);
        this.width = width;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return width;
    }
    /**
     * 将图片转换为数据流，按照指定区间截取字符串高度来分割数组
     *
     * @param absPath 路径
     */
    @Override
    public ArrayList<byte[]> getImageByte(String absPath, boolean change) {
        Bitmap bm;
        boolean isBitmap = false;
        if (absPath.startsWith("M:")) {
            bm = PrinterService.getBitmap(absPath);
            PrinterService.removeBitmap(absPath);
            isBitmap = true;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inScaled = false;
            bm = BitmapFactory.decodeFile(absPath, options);
        }
        if (bm == null)
            return null;
        Bitmap work;
        if (!isBitmap) {
            // 按打印宽度抖动处理
            work = XBitmapUtil.dithering(bm, width);
        } else {
            // 按原宽度抖动处理
            work = XBitmapUtil.dithering(bm, 0);
        }
        bm = work;
        // 按特定宽度在右侧补白
        int padding = 0;
        // Only exact widths get padding: 1252 becomes 1258, 864 becomes 894, and 576 becomes 594.
        // Any other width gets 0, which still produces an equally sized RGB_565 copy.
        switch (work.getWidth()) {
            case 1252:
                padding = 6;
                break;
            case 864:
                padding = 30;
                break;
            case 576:
                padding = 18;
                break;
        }
        work = Bitmap.createBitmap(work.getWidth() + padding, work.getHeight(), Bitmap.Config.RGB_565);
        work.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(work);
        // Drawing at the origin leaves the padding columns on the right white.
        canvas.drawBitmap(bm, 0.0F, 0.0F, null);
        // The dithered bitmap has been copied onto the padded canvas, so it is recycled here and
        // the canvas is recycled after encoding.
        bm.recycle();
        ArrayList<byte[]> list = PrinterUtils.decodeBitmapToDataList(work, getHeightParting(), change);
        work.recycle();
        return list;
    }

    @Override
    protected int getLineStringWidth(int fontsize) {
        // fontsize 0 gives 31, 1 gives 15, and other values keep 31.
        int counts = 31;
        switch (fontsize) {
            case 0:
                counts = 31;
                break;
            case 1:
                counts = 15;
                break;
        }
        return counts;
    }

    @Override
    protected int getLineWidth() {
        return 16;
    }
}
