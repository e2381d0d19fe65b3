/*
 * Drives a compressed NarrowBasePrinter for SINGLE sheets, A4 by default, switching to LETTER from
 * setHardwareId when isLetterModel holds, and adds a fixed bottom border to every page.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;

import android.graphics.Bitmap;

import com.landarix.printsdk.util.XNvUtil;

import app.printer3.PrinterManager;
import printer.model2.NarrowBasePrinter;

public class Q365Printer extends NarrowBasePrinter {

	public static final String MODEL_CODE = "Q365";
	
	public Q365Printer(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 15f);
		setPapers(SINGLE, true, 0, A4);
	}

	@Override
	public boolean isCompressEnabled() {
		return true;
	}

	public boolean isLetterModel() {
		// True whenever the device name starts with MODEL_CODE, or PrinterManager.isLetterDevice
		// accepts it.
		return getDeviceName().startsWith(MODEL_CODE) || PrinterManager.isLetterDevice(getDeviceName());
	}

	@Override
	public byte[] encodeBitmap(Bitmap bitmap) {
		// 25 over getDpi(), rounded, added on every call; the bordered bitmap is recycled after
		// encoding.
		int bottomPadding = Math.round(25f / getDpi());
		bitmap = XNvUtil.addBorder(bitmap, 0, bottomPadding, 0, 0);
		byte[] bytes = super.encodeBitmap(bitmap);
		bitmap.recycle();
		return bytes;

	}

	@Override
	public void setHardwareId(String hardwareId) {
		super.setHardwareId(hardwareId);
		if(isLetterModel()){
			setPapers(SINGLE, true, 0, LETTER);
		}
	}
}
