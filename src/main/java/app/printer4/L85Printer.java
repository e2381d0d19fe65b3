package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.A4_210X297;
import static com.landarix.printsdk.constant.Paper.Type.TATTOO;
import static com.landarix.printsdk.constant.Paper.Type.TATTOO_ROLL;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import printer.model2.BasePrinter216;

public class L85Printer extends BasePrinter216{
	
	public L85Printer(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 12f);
		setPapers(TATTOO, true, 0, A4_210X297);
	}

	/**
	 * Only the exact model "L85-TA" is chunked.
	 */
	public boolean isCompressEnabled() {
		if ("L85-TA".equals(model)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * TATTOO_A4 fills to 2320 rows including the top padding: with topPadding 30 and 2200 rows,
	 * the bottom is 90. TATTOO_ROLL keeps only the top padding; other sizes drop it and fill to
	 * paper height over getDpi. With no >0 guard, addBorder always runs and its result is always
	 * recycled.
	 */
	@Override
	public byte[] encodeBitmap(Bitmap bitmap) {
		int topPadding = Math.round((22f - paperSpec.paperLength) / paperSpec.dpi);
		Paper.PaperSize paperSize = getCurrentPaper().paperSize;
		int bottomPadding;
		if (paperSize == A4_210X297) {
			bottomPadding = 2320 - topPadding - bitmap.getHeight();
		} else if (getCurrentPaper().paperType == TATTOO_ROLL) {
			bottomPadding = 0;
		} else {
			bottomPadding = (int) (paperSize.height / getDpi() - bitmap.getHeight());
			topPadding = 0;
		}
		Bitmap marginBitmap = XNvUtil.addBorder(bitmap, topPadding, bottomPadding, 0, 0);
		byte[] bytes = super.encodeBitmap(marginBitmap);
		marginBitmap.recycle();
		return bytes;
	}

	@Override
	public boolean hasSecondaryMode() {
		return true;
	}

	/**
	 * A null address is skipped. An address starting with "M08F-WS" sets exactly that as the name.
	 */
	public void onSetup(String address, String name) {
		if (address != null) {
			if (address.startsWith("M08F-WS")) {
				setName("M08F-WS");
			}
		}
	}
}
