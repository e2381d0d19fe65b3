/*
 * Drives a BasePrinter216 for SINGLE sheets in four sizes, padding each bitmap's bottom before
 * encoding and asking for a pause between sheets. setPaperMissing stamps lastPrintTime when paper
 * is reported present during a SINGLE task, and needsWait reads that stamp to hold the next page
 * for 3000 ms.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.Type.MARK;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import app.printer3.PrinterManager;
import printer.model2.BasePrinter216;

public class EdgeCropPrinter extends BasePrinter216 {

	/**
	 * Epoch milliseconds of the last qualifying paper-present report; written by setPaperMissing,
	 * read by needsWait.
	 */
	public long lastPrintTime = 0;

	public EdgeCropPrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 11f);
		setPapers(SINGLE, true, 0, A4, LETTER, HALF_A4, HALF_LETTER);
	}

	/**
	 * True when PrinterManager reports getDeviceName() as a letter device; encodeBitmap here does not
	 * consult it.
	 */
	public boolean isLetterModel() {
		return PrinterManager.isLetterDevice(getDeviceName());
	}

	@Override
	public boolean hasAlternateMode() {
		return true;
	}

	@Override
	public void setPaperMissing(boolean missing) {
		super.setPaperMissing(missing);
		if (!missing && hasCurrentTask() && getCurrentPaper().paperType == SINGLE) {
			lastPrintTime = System.currentTimeMillis();
		}
	}

	@Override
	public byte[] encodeBitmap(Bitmap bitmap) {
		Paper paper = getCurrentPaper();
		int bottomPadding = 0;
		// Only allowed, non-MARK paper is padded; sizes are matched by width and the first
		// matching branch wins, so other widths keep padding 0.
		if (PaperTypeUtil.isAllowedPaper(paper) && paper.paperType != MARK) {
			if (paper.paperSize.width == A4.width) {
				// Fills the gap left after the page height over getDpi(), the paperSpec
				// paperLength over dpi term, and the bitmap height; a result of 0 or less means no
				// border.
				bottomPadding = (int) ((A4.height / getDpi()) - (paperSpec.paperLength / paperSpec.dpi) - bitmap.getHeight());
			} else if (paper.paperSize.width == LETTER.width) {
				bottomPadding = (int) ((LETTER.height / getDpi()) - (paperSpec.paperLength / paperSpec.dpi) - bitmap.getHeight());
			} else if (paper.paperSize.width == HALF_A4.width || paper.paperSize.width == HALF_LETTER.width) {
				bottomPadding = Math.round(20f / getDpi());
			}
		}

		if (bottomPadding > 0) {
			bitmap = XNvUtil.addBorder(bitmap, 0, bottomPadding, 0, 0);
		}

		byte[] bytes = super.encodeBitmap(bitmap);
		// Recycles only when a border was added, so a bitmap the caller passed in unpadded is
		// never recycled here.
		if (bottomPadding > 0) {
			bitmap.recycle();
		}
		return bytes;
	}

	/**
	 * False on non-SINGLE paper, and false until the first qualifying paper-present report, since lastPrintTime
	 * starts at 0.
	 */
	@Override
	public boolean needsWait() {
		return getCurrentPaper().paperType == SINGLE && (System.currentTimeMillis() - lastPrintTime < 3000);
	}
}
