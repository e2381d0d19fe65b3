/*
 * Drives a BasePrinter216 for SINGLE sheets in A4 and LETTER, padding each page to a fixed row
 * count before encoding and holding the next print for 2000 ms after paper is reported present.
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

import printer.model2.BasePrinter216;

public class TimedSinglePrinter extends BasePrinter216 {

	public long lastPrintTime = 0;

	public TimedSinglePrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 15f);
		setPapers(SINGLE, true, 0, A4, LETTER);
	}

	@Override
	public List<Paper.Type> getPaperTypes() {
		return new ArrayList<>(papersByType.keySet());
	}

	/**
	 * Any paper-present report restarts the 2000 ms window, whether or not a task is running.
	 */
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
		// Only LETTER itself pads to 2208 rows; every other size, A4 included, pads to 2338, and a
		// bitmap at or above the target gets no border.
		if (getCurrentPaper().paperSize == LETTER) {
			bottomPadding = 2208 - bitmap.getHeight();
		} else {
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

	/**
	 * Compares the clock against lastPrintTime + 2000, so with no stamp yet (0) this is false.
	 */
	@Override
	public boolean needsWait() {
		// 部分机型上一次打印的时间
		return System.currentTimeMillis() < lastPrintTime + 2000;
	}
}
