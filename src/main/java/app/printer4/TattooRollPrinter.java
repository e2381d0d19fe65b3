/*
 * Drives a BasePrinter216 with TATTOO_ROLL strips by default and also registers TATTOO with
 * TATTOO_A4, reporting a cutter and an alternate mode.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.TATTOO_A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.TATTOO_STRIP;
import static com.landarix.printsdk.constant.Paper.Type.TATTOO;
import static com.landarix.printsdk.constant.Paper.Type.TATTOO_ROLL;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer.model2.BasePrinter216;

public class TattooRollPrinter extends BasePrinter216 {

	public TattooRollPrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 13f);
		setPapers(TATTOO_ROLL, true, 0, TATTOO_STRIP);
		setPapers(TATTOO, false, 0, TATTOO_A4);
	}

	@Override
	public byte[] encodeBitmap(Bitmap bitmap) {
		Paper paperSize = getCurrentPaper();
		// Non-roll paper is padded to 301 over getDpi() rows, truncated; roll strips go unpadded,
		// and the encoded bitmap, bordered or not, is recycled afterward.
		if (TATTOO_ROLL != paperSize.paperType) {
			int bottomPadding = (int) (301f / getDpi() - bitmap.getHeight());
			bitmap = XNvUtil.addBorder(bitmap, 0, bottomPadding, 0, 0);
		}
		byte[] bytes = super.encodeBitmap(bitmap);
		bitmap.recycle();
		return bytes;
	}

	@Override
	public boolean hasAlternateMode() {
		return true;
	}

	@Override
	public boolean isCutterPresent() {
		return true;
	}
}
