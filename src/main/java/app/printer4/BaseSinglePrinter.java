/*
 * Configures a NarrowPrinter for single sheets: the constructor passes 4f and false to the parent
 * and registers SINGLE paper in TATTOO_A4, LETTER, HALF_A4 and HALF_LETTER, and isCutterPresent
 * always reports true.
 */
package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_A4;
import static com.landarix.printsdk.constant.Paper.PaperSize.HALF_LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.LETTER;
import static com.landarix.printsdk.constant.Paper.PaperSize.TATTOO_A4;
import static com.landarix.printsdk.constant.Paper.Type.SINGLE;

import printer.model2.NarrowPrinter;

public class BaseSinglePrinter extends NarrowPrinter {

	public BaseSinglePrinter(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 4f, false);
		setPapers(SINGLE, true, 0, TATTOO_A4, LETTER, HALF_A4, HALF_LETTER);
	}

	@Override
	public boolean isCutterPresent() {
		return true;
	}
}
