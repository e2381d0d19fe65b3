/*
 * Drives a compressed BasePrinter216 that defaults to SINGLE sheets in four sizes and also offers
 * MARK in A4 and LETTER. encodeBitmap pads allowed non-MARK A4- and LETTER-width pages to the page
 * height over getDpi(); setPaperMissing stamps lastPrintTime and needsWait spaces SINGLE sheets
 * 3000 ms apart. getPaperSize and onPaperChanged also handle wide ROLL paper.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.A4_ROLL;
import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER_ROLL;
import static com.landarix.printsdk.constant.Paper.Type.MARK;
import static com.landarix.printsdk.constant.Paper.Type.ROLL;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import printer.model2.BasePrinter216;
import printer3.PrinterProtocolParser;

public class SinglePaperPrinter extends BasePrinter216 {

	/**
	 * Epoch milliseconds set by setPaperMissing and read by needsWait.
	 */
	public long lastPrintTime = 0;

	public SinglePaperPrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 7f);
		setPapers(SINGLE, true, 0, A4, LETTER, HALF_A4, HALF_LETTER);
		setPapers(MARK, false, 0, A4, LETTER);
	}

	@Override
	public boolean isCompressEnabled() {
		return true;
	}

	@Override
	public Size getPaperSize(Paper paper) {
		// A wide A4_ROLL or LETTER_ROLL is sized as the matching SINGLE sheet; every other paper
		// goes to the parent unchanged.
		if (paper.paperType == ROLL && PaperTypeUtil.isWidePaper(paper)) {
			if (paper.paperSize == A4_ROLL) {
				return super.getPaperSize(new Paper(SINGLE, A4));
			} else if (paper.paperSize == LETTER_ROLL) {
				return super.getPaperSize(new Paper(SINGLE, LETTER));
			}
		}
		return super.getPaperSize(paper);
	}

	@Override
	public byte[] encodeBitmap(Bitmap bitmap) {
		Paper paper = getCurrentPaper();
		int bottomPadding = 0;
		// Branches test width, so any allowed non-MARK paper with A4's or LETTER's width takes
		// them; other widths keep padding 0.
		if (PaperTypeUtil.isAllowedPaper(paper) && paper.paperType != MARK) {
			if (paper.paperSize.width == A4.width) {
				// Fills to A4.height over getDpi(), truncated to int; a bitmap already that tall
				// or taller gives 0 or less, and no border is added.
				bottomPadding = (int) (A4.height / getDpi() - bitmap.getHeight());
			} else if (paper.paperSize.width == LETTER.width) {
				bottomPadding = (int) (LETTER.height / getDpi() - bitmap.getHeight());
			}
		}

		if (bottomPadding > 0) {
			bitmap = XNvUtil.addBorder(bitmap, 0, bottomPadding, 0, 0);
		}

		byte[] bytes = super.encodeBitmap(bitmap);
		// Uses the same test as the addBorder call, so only the bitmap addBorder returned is
		// recycled. Keep the two tests in step.
		if (bottomPadding > 0) {
			bitmap.recycle();
		}
		return bytes;
	}

	/**
	 * Only a paper-present report with a current task on SINGLE paper restarts the 3000 ms window.
	 */
	@Override
	public void setPaperMissing(boolean missing) {
		super.setPaperMissing(missing);
		if (!missing && hasCurrentTask() && getCurrentPaper().paperType == SINGLE) {
			lastPrintTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onPaperChanged(Paper paper) {
		// Mutates the last byte of the shared PrinterProtocolParser command in place, 2 for wide
		// ROLL and 0 otherwise, before writing the full array.
		final byte[] CMD_31_17_60_0 = PrinterProtocolParser.CMD_31_17_60_0;
		if (paper.paperType == ROLL && PaperTypeUtil.isWidePaper(paper)) {
			CMD_31_17_60_0[CMD_31_17_60_0.length - 1] = 2;
		} else {
			CMD_31_17_60_0[CMD_31_17_60_0.length - 1] = 0;
		}
		writeBytes(CMD_31_17_60_0);
	}

	@Override
	public boolean hasSecondaryMode() {
		return true;
	}

	/**
	 * lastPrintTime starts at 0, so this is false until the first qualifying paper-present report. It is also
	 * false on any paper other than SINGLE.
	 */
	@Override
	public boolean needsWait() {
		// 相纸且与上一张打印间隔时间
		return getCurrentPaper().paperType == SINGLE && (System.currentTimeMillis() - lastPrintTime < 3000);
	}
}
