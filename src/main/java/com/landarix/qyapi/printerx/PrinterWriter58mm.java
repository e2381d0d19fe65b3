/*
 * Configures the base printer writer for a 384-pixel print width by default, or the width given to
 * the third constructor, with fixed per-line counts, and turns images into byte chunks.
 * getImageByte takes a bitmap either from PrinterService (for "M:" paths) or from a file, passes
 * it through XBitmapUtil.dithering, and then hands it to PrinterUtils.decodeBitmapToDataList with
 * getHeightParting() from the base class. The width field feeds both getDrawableMaxWidth and the
 * image canvas size.
 */
package com.landarix.qyapi.printerx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import com.landarix.qyapi.PrinterService;

import extern.XBitmapUtil;

import java.io.IOException;
import java.util.ArrayList;

public class PrinterWriter58mm extends LandaRixPrinterWriter {

    public static final int TYPE_58 = 58;
    /**
     * Public and mutable; getDrawableMaxWidth and getImageByte read it on every call, so a later
     * change affects later calls.
     */
    public int width = 384; // 最大打印宽度

    public PrinterWriter58mm() throws IOException {
        super();
    }

    public PrinterWriter58mm(int encoding) throws IOException {
        super(encoding);
    }

    public PrinterWriter58mm(int encoding, int width) throws IOException {
        super(encoding);
        this.width = width;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return width;
    }

    /**
     * Two-pass decode: the first pass reads only the size, then inSampleSize becomes
     * floor(outWidth / maxWidth) when above 1, and a matrix scale trims the rest. Example: 1000
     * wide with maxWidth 384 gives sample size 2, then a scale of about 384/500. A maxWidth of 0
     * or less skips both steps, and an out-of-memory error yields null.
     */
    private Bitmap scalingBitmap(String path, int maxWidth) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        if (maxWidth > 0 && opts.outWidth > maxWidth) {
            int scale = (int) Math.floor((double) opts.outWidth / maxWidth);
            if (scale > 1) {
                opts.inSampleSize = scale;
            }
        }

        try {
            Bitmap bm = BitmapFactory.decodeFile(path, opts);
            int bmWidth = bm.getWidth();
            int bmHeight = bm.getHeight();

            if (maxWidth > 0 && bmWidth > maxWidth) {
                float percent = (float) maxWidth / (float) bmWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(percent, percent);
                Bitmap b = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, matrix, true);
                bm.recycle();
                return b;
            } else {
                return bm;
            }

        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * When the input is wider than maxWidth, it is recycled and a proportionally scaled copy is
     * returned, so callers must not reuse it; otherwise the same object comes back.
     */
    private Bitmap scalingBitmap(Bitmap bm, int maxWidth) {
        if (bm == null) {
            return null;
        }

        try {
            int bmWidth = bm.getWidth();
            int bmHeight = bm.getHeight();

            if (maxWidth > 0 && bmWidth > maxWidth) {
                float percent = (float) maxWidth / (float) bmWidth;
                Matrix matrix = new Matrix();
                matrix.postScale(percent, percent);
                Bitmap b = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, matrix, true);
                bm.recycle();
                return b;
            } else {
                return bm;
            }

        } catch (OutOfMemoryError e) {
            return null;
        }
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
        // An "M:" prefix marks a key for a bitmap held by PrinterService rather than a file path,
        // and removeBitmap is called right after fetching.
        if (absPath.startsWith("M:")) {
            bm = PrinterService.getBitmap(absPath);
            PrinterService.removeBitmap(absPath);
            isBitmap = true;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bm = BitmapFactory.decodeFile(absPath, options);
        }
        if (bm == null)
            return null;
        Bitmap work = null;
        if (!isBitmap) {
            // 按打印宽度抖动处理
            work = XBitmapUtil.dithering(bm, width);
        } else {
            // 按原宽度抖动，再靠右绘制到打印宽度的白底上
            Bitmap ditherBitmap = XBitmapUtil.dithering(bm, 0);
            // The canvas is width pixels wide and white. Example: width 384 and a 300-wide
            // dithered image puts it at x 84 to 384. An image wider than width gets a negative
            // left edge, and its left part is cut off.
            work = Bitmap.createBitmap(width, ditherBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            work.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(work);
            canvas.drawBitmap(ditherBitmap, new Rect(0, 0, ditherBitmap.getWidth(),
                    ditherBitmap.getHeight()), new Rect(
                    (work.getWidth() - ditherBitmap.getWidth()), 0,
                    (work.getWidth()), ditherBitmap.getHeight()), null);
            ditherBitmap.recycle();
        }
        // work is recycled after encoding because only the byte arrays are returned.
        ArrayList<byte[]> list = PrinterUtils.decodeBitmapToDataList(work,
                getHeightParting(), change);
        work.recycle();
        return list;
    }

    @Override
    protected int getLineStringWidth(int fontsize) {
        // fontsize 0 gives 31 and 1 gives 15; any other value keeps 31.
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
