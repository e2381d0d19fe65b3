/*
 * Drives a BasePrinter216 that prints SINGLE sheets by default and also offers MARK paper in A4
 * and LETTER. encodeBitmap pads allowed non-MARK pages at the bottom, and a 3000 ms wait follows
 * each paper-present report that arrives during a SINGLE task.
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

public class MarkPrinter extends BasePrinter216 {

	public long lastPrintTime = 0;

	public MarkPrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 7f);
		setPapers(SINGLE, true, 0, A4, LETTER, HALF_A4, HALF_LETTER);
		setPapers(MARK, false, 0, A4, LETTER);
	}

	public boolean isLetterModel() {
		return PrinterManager.isLetterDevice(getDeviceName());
	}

	@Override
	public boolean hasAlternateMode() {
		return true;
	}

	/**
	 * Only a paper-present report with a current task on SINGLE paper starts the 3000 ms window.
	 */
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
		if (PaperTypeUtil.isAllowedPaper(paper) && paper.paperType != MARK) {
			// Widths, not sizes, pick the branch and the first match wins: A4 width pads to 2338
			// rows, LETTER width to 2208, half widths by 20 over getDpi() rounded; e.g. a 2300-row
			// A4 bitmap gets 38 rows.
			if (paper.paperSize.width == A4.width) {
				bottomPadding = 2338 - bitmap.getHeight();
			} else if (paper.paperSize.width == LETTER.width) {
				bottomPadding = 2208 - bitmap.getHeight();
			} else if (paper.paperSize.width == HALF_A4.width || paper.paperSize.width == HALF_LETTER.width) {
				bottomPadding = Math.round(20f / getDpi());
			}
		}

		if (bottomPadding > 0) {
			bitmap = XNvUtil.addBorder(bitmap, 0, bottomPadding, 0, 0);
		}

		byte[] bytes = super.encodeBitmap(bitmap);
		// Same test as the addBorder call, so only the bordered bitmap is recycled.
		if (bottomPadding > 0) {
			bitmap.recycle();
		}
		return bytes;
	}

	@Override
	public boolean needsWait() {
		// lastPrintTime starts at 0, so this stays false until the first stamp, and MARK paper
		// never waits.
		return getCurrentPaper().paperType == SINGLE && (System.currentTimeMillis() - lastPrintTime < 3000);
	}

	@Override
	public void onSetup(String hardwareId, String newName) {
		// Renames the printer to the matching prefix when the hardware id starts with A28U or
		// B821; other ids keep their name.
		if (hardwareId.startsWith("A28U")) {
			setName("A28U");
		} else if (hardwareId.startsWith("B821")) {
			setName("B821");
		}
	}
}
