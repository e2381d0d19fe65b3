/*
 * Prints single sheets on a NarrowBasePrinter with compression and a cutter reported on; each
 * bitmap it encodes gets a fixed bottom border before the parent encodes it.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.TATTOO_A4;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;

import android.graphics.Bitmap;

import com.landarix.printsdk.util.XNvUtil;

import androidx.annotation.NonNull;
import printer.model2.NarrowBasePrinter;

public class CroppedPrinter extends NarrowBasePrinter {

	public CroppedPrinter(@NonNull String model, String name, @NonNull String hardwareId) {
		super(model, name, hardwareId, 13f);
		setPapers(SINGLE, true, 0, TATTOO_A4, LETTER, HALF_A4, HALF_LETTER);
	}

	@Override
	public boolean isCompressEnabled() {
		return true;
	}

	@Override
	public byte[] encodeBitmap(Bitmap bitmap) {
		// 追加固定边距
		int bottomPadding = Math.round(20f / getDpi());
		// The padding is 20 divided by getDpi(), rounded, and is added on every call; the bitmap
		// addBorder returns is recycled after encoding, so it must not be used afterward.
		bitmap = XNvUtil.addBorder(bitmap, 0, bottomPadding, 0, 0);
		byte[] bytes = super.encodeBitmap(bitmap);
		bitmap.recycle();
		return bytes;
	}

	@Override
	public boolean isCutterPresent() {
		return true;
	}
}
