/*
 * Writer for a narrow printer whose drawable width defaults to 64 dots. Images are decoded,
 * dithered to that width and split into chunks by PrinterUtils.
 */
package com.landarix.qyapi.printerx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import extern.XBitmapUtil;

import java.io.IOException;
import java.util.ArrayList;

public class PrinterWriterP3100 extends LandaRixPrinterWriter {
    /**
     * Also used as the dithering target width in getImageByte, so changing it rescales every
     * image.
     */
    public int width = 64;

    public PrinterWriterP3100() throws IOException {
    }

    public PrinterWriterP3100(int capacity) throws IOException {
        super(capacity);
    }

    public PrinterWriterP3100(int capacity, int width) throws IOException {
        super(capacity);
        this.width = width;
    }

    /**
     * 获取能画图的最大宽度
     *
     * @return int width
     */
    @Override
    protected int getDrawableMaxWidth() {
        return width;
    }

    /**
     * 获取图片byte
     *
     * @param path          图片地址
     */
    @Override
    public ArrayList<byte[]> getImageByte(String path, boolean isBitmapSpace) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file yields null instead of a list, which callers must handle.
        if (bitmap == null) {
            return null;
        }
        Bitmap bmp = XBitmapUtil.dithering(bitmap, width);
        // Chunk height comes from getHeightParting, and isBitmapSpace is passed through unchanged.
        ArrayList<byte[]> list = PrinterUtils.decodeBitmapToDataList(bmp, getHeightParting(), isBitmapSpace);
        bmp.recycle();
        return list;
    }

    @Override
    protected int getLineStringWidth(int textSize) {
        // Characters per line: 15 for text size 1, and 31 for any other size.
        return textSize == 1 ? 15 : 31;
    }

    @Override
    protected int getLineWidth() {
        return 16;
    }

}
