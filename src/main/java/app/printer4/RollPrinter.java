/*
 * Drives a compressed NarrowBasePrinter that defaults to ROLL paper in five sizes and also offers
 * SINGLE and MARK sheets in A4 and LETTER. Wide A4 and LETTER rolls borrow the sheet page size,
 * and onPaperChanged tells the device whether a wide roll is loaded. encodeBitmap pads sheets to a
 * fixed height, and setPaperMissing with needsWait enforces a 3000 ms gap between SINGLE sheets.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.A4_ROLL;
import static com.landarix.printsdk.constant.Paper.PaperSize.LARGE_ROLL;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER_ROLL;
import static com.landarix.printsdk.constant.Paper.PaperSize.MEDIUM_ROLL;
import static com.landarix.printsdk.constant.Paper.PaperSize.SMALL_ROLL;
import static com.landarix.printsdk.constant.Paper.Type.MARK;
import static com.landarix.printsdk.constant.Paper.Type.ROLL;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;

import android.graphics.Bitmap;
import android.util.Size;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import app.kit.PaperTypeUtil;
import printer.model2.NarrowBasePrinter;
import printer3.PrinterProtocolParser;

public class RollPrinter extends NarrowBasePrinter {

	public long lastPrintTime = 0;

	public RollPrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 11f);
		setPapers(ROLL, true, 0, A4_ROLL, LETTER_ROLL, SMALL_ROLL, MEDIUM_ROLL, LARGE_ROLL);
		setPapers(SINGLE, false, 0, A4, LETTER);
		setPapers(MARK, false, 0, A4, LETTER);
	}

	@Override
	public Size getPaperSize(Paper paper) {
		// Wide A4_ROLL and LETTER_ROLL are measured as SINGLE A4 and LETTER; narrow rolls and any
		// other wide size keep the parent's size.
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
	public boolean isCompressEnabled() {
		return true;
	}

	@Override
	public byte[] encodeBitmap(Bitmap bitmap) {
		Paper paper = getCurrentPaper();
		int bottomPadding = 0;
		// Pads only allowed, non-MARK paper, matched by width: A4 width to 3483 rows, LETTER width
		// to 3294; a 3400-row A4 bitmap gets 83 rows, and any other width gets none.
		if (PaperTypeUtil.isAllowedPaper(paper) && paper.paperType != MARK) {
			if (paper.paperSize.width == A4.width) {
				bottomPadding = 3483 - bitmap.getHeight();
			} else if (paper.paperSize.width == LETTER.width) {
				bottomPadding = 3294 - bitmap.getHeight();
			}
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
	public void setPaperMissing(boolean missing) {
		super.setPaperMissing(missing);
		if (!missing && hasCurrentTask() && getCurrentPaper().paperType == SINGLE) {
			lastPrintTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onPaperChanged(Paper paper) {
		// Writes into the shared PrinterProtocolParser array in place: its last byte becomes 2 for
		// wide ROLL paper and 0 otherwise, then the whole array is sent.
		final byte[] CMD_31_17_60_0 = PrinterProtocolParser.CMD_31_17_60_0;
		if (paper.paperType == ROLL && PaperTypeUtil.isWidePaper(paper)) {
			CMD_31_17_60_0[CMD_31_17_60_0.length - 1] = 2;
		} else {
			CMD_31_17_60_0[CMD_31_17_60_0.length - 1] = 0;
		}
		writeBytes(CMD_31_17_60_0);
	}

	@Override
	public boolean needsWait() {
		return getCurrentPaper().paperType == SINGLE && (System.currentTimeMillis() - lastPrintTime < 3000);
	}

	@Override
	public int getBaseHeight() {
		return 17;
	}
}
