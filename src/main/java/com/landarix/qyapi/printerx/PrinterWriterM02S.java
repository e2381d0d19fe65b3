/*
 * Configures the base printer writer for a 576-pixel print width by default, or a width given to
 * the third constructor, and turns images into byte chunks for it. getImageByte takes its bitmap
 * from PrinterService for "M:" keys or decodes a file, dithers it, and runs the result through
 * XBitmapUtil.dithering a second time at width before PrinterUtils.decodeBitmapToDataList splits
 * it by the base class's height parting. As a result, file images are dithered twice, while
 * in-memory ones are dithered at their own width, right-aligned, and then dithered again.
 */
package com.landarix.qyapi.printerx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.landarix.qyapi.PrinterService;

import extern.XBitmapUtil;

import java.io.IOException;
import java.util.ArrayList;

public class PrinterWriterM02S extends LandaRixPrinterWriter {

    /**
     * Public and mutable; it sets the value getDrawableMaxWidth reports and the pixel width of the
     * composed image.
     */
    public int width = 576; // 最大打印宽度

    public PrinterWriterM02S() throws IOException {
        super();
    }

    public PrinterWriterM02S(int encoding) throws IOException {
        super(encoding);
    }

    public PrinterWriterM02S(int encoding, int width) throws IOException {
        super(encoding);
        this.width = width;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return width;
    }

	/**
	 * The first decode reads only the bounds. Then inSampleSize = floor(outWidth / maxWidth), for
	 * example 2 for 1200 against 576, and a matrix scale brings the width down to maxWidth. An
	 * out-of-memory error returns null.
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
	 * When the bitmap is wider than maxWidth, the input is recycled and a scaled copy is returned.
	 * Null or an out-of-memory error gives null.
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
        // "M:" paths are PrinterService keys, not files, and the entry's removeBitmap is called as
        // soon as it is fetched.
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
        Bitmap work;
        if (!isBitmap) {
            // 按打印宽度抖动处理
            work = XBitmapUtil.dithering(bm, width);
        } else {
            // 按原宽度抖动，再靠右绘制到打印宽度的白底上
            Bitmap ditherBitmap = XBitmapUtil.dithering(bm, 0);
            // Example: width 576 and a 400-wide dithered image gives a destination rectangle from
            // x 176 to 576, so white fills the left 176 columns.
            work = Bitmap.createBitmap(width, ditherBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            work.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(work);
            canvas.drawBitmap(ditherBitmap, new Rect(0, 0, ditherBitmap.getWidth(),
                    ditherBitmap.getHeight()), new Rect(
                    (work.getWidth() - ditherBitmap.getWidth()), 0,
                    (work.getWidth()), ditherBitmap.getHeight()), new Paint());
            ditherBitmap.recycle();
        }
        // bm now refers to the composed or first-dithered bitmap, and work is replaced by a second
        // dithering pass at width, which is the bitmap that gets encoded and recycled.
        bm = work;
        work = XBitmapUtil.dithering(bm, width);
        ArrayList<byte[]> list = PrinterUtils.decodeBitmapToDataList(work, getHeightParting(), change);
        work.recycle();
        return list;
    }

    @Override
    protected int getLineStringWidth(int fontsize) {
        // fontsize 0 yields 31 and 1 yields 15; other values fall back to 31.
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
