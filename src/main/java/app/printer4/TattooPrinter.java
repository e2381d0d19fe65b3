/*
 * Drives a BasePrinter216 with SINGLE, FOLD, ROLL and TATTOO paper, all A4-based until
 * setHardwareId finds a letter model and adds LETTER equivalents. getPaperSize maps roll and
 * tattoo paper onto SINGLE sheet sizes, encodeBitmap pads pages to a fixed row count, and
 * updateAckCount adds a blank strip between roll pages. setPaperMissing stamps lastPrintTime,
 * which needsWait uses to hold printing for 2000 ms.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.A4_ROLL;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER_ROLL;
import static com.landarix.printsdk.constant.Paper.Type.FOLD;
import static com.landarix.printsdk.constant.Paper.Type.ROLL;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;
import static com.landarix.printsdk.constant.Paper.Type.TATTOO;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import java.util.ArrayList;
import java.util.List;

import app.printer3.PrintLogger;
import app.printer3.PrinterManager;
import printer.model2.BasePrinter216;

public class TattooPrinter extends BasePrinter216 {

	public static final String MODEL_CODE = "Q206";
	public long lastPrintTime = 0;

	public TattooPrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 12f);
		setPapers(SINGLE, true, 0, A4);
		setPapers(FOLD, false, 0, A4);
		setPapers(ROLL, false, 0, A4_ROLL);
		setPapers(TATTOO, false, 0, A4);
	}

	public boolean isLetterModel() {
		// True when the device name starts with MODEL_CODE or PrinterManager.isLetterDevice
		// accepts it.
		return getDeviceName().startsWith(MODEL_CODE) || PrinterManager.isLetterDevice(getDeviceName());
	}

	@Override
	public Size getPaperSize(Paper paper) {
		// ROLL with A4_ROLL or LETTER_ROLL uses the SINGLE sheet size; other ROLL sizes break out
		// to the parent with the roll paper; TATTOO keeps its size but is measured as SINGLE.
		switch (paper.paperType) {
			case ROLL:
				if (paper.paperSize == A4_ROLL) {
					return super.getPaperSize(new Paper(SINGLE, A4));
				} else if (paper.paperSize == LETTER_ROLL) {
					return super.getPaperSize(new Paper(SINGLE, LETTER));
				}
				break;
			case TATTOO:
				return super.getPaperSize(new Paper(SINGLE, paper.paperSize));
		}
		return super.getPaperSize(paper);
	}

	/**
	 * Any paper-present report restarts the 2000 ms window.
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
		// Padding is the target minus the bitmap height: a 2300-row bitmap gets 38 rows on A4
		// models and none on letter ones, since 2208 - 2300 is negative.
		if(isLetterModel()){
			// letter版本参数
			bottomPadding = 2208 - bitmap.getHeight();
		}else {
			// A4版本参数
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
	public List<Paper.Type> getPaperTypes() {
		// A fresh list of the registered paper types, so callers can change it without touching
		// papersByType.
		return new ArrayList<>(papersByType.keySet());
	}

	/**
	 * This runs only while paused on ROLL paper with tattooPaper at 1. It sends a 1-pixel-wide
	 * ARGB_8888 bitmap of (int)(16f / getDpi()) rows, chunked when isCompressEnabled says so, before
	 * super.updateAckCount runs.
	 */
	@Override
	public void updateAckCount(boolean paused) {
		// 卷纸时追加一段空白数据
		if (getCurrentPaper().paperType == ROLL && tattooPaper.get() == 1 && paused) {
			// Calls super.encodeBitmap directly so the blank strip skips this class's bottom
			// padding.
			byte[] bytes = super.encodeBitmap(Bitmap.createBitmap(1, (int) (16f / getDpi()), Bitmap.Config.ARGB_8888));
			writeBytes(isCompressEnabled() ? chunkPayload(bytes) : bytes);
		}
		super.updateAckCount(paused);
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
		if(isLetterModel()){
			setPapers(SINGLE, true, 0, LETTER);
			setPapers(FOLD, false, 0, LETTER);
			setPapers(ROLL, false, 0, LETTER_ROLL);
			setPapers(TATTOO, false, 0, LETTER);
		}
	}
}
