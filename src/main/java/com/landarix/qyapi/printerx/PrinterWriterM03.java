/*
 * Configures the base printer writer for a 576-pixel print width by default, or a width given to
 * the third constructor, and turns images into byte chunks. Unlike the other writers, an in-memory
 * "M:" bitmap is only dithered at its own width, with no canvas padding.
 */
package com.landarix.qyapi.printerx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.landarix.qyapi.PrinterService;

import extern.XBitmapUtil;

import java.io.IOException;
import java.util.ArrayList;

public class PrinterWriterM03 extends LandaRixPrinterWriter {

    /**
     * Public and mutable; getDrawableMaxWidth and the file-image dithering both read it.
     */
    public int width = 576; // 最大打印宽度

    public PrinterWriterM03() throws IOException {
        super();
    }

    public PrinterWriterM03(int encoding) throws IOException {
        super(encoding);
    }

    public PrinterWriterM03(int encoding, int width) throws IOException {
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
	 * @param absPath
	 *            路径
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
			// With density scaling off, the bitmap keeps the file's own pixel dimensions before
			// dithering.
			options.inScaled = false;
			bm = BitmapFactory.decodeFile(absPath, options);
		}
		if (bm == null)
			return null;
		Bitmap work = null;
		if (!isBitmap) {
			// 按打印宽度抖动处理
			work = XBitmapUtil.dithering(bm, width);
		} else {
			// 按原宽度抖动处理
			work = XBitmapUtil.dithering(bm, 0);
		}
		// Only the byte arrays are returned, so the dithered bitmap is recycled right after
		// encoding.
		ArrayList<byte[]> list = PrinterUtils.decodeBitmapToDataList(work, getHeightParting(), change);
		work.recycle();
		return list;
	}

    @Override
    protected int getLineStringWidth(int fontsize) {
        // fontsize 0 gives 31, 1 gives 15, and anything else 31.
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
