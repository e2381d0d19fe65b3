package app.printer4;

import static com.landarix.printsdk.constant.Paper.PaperSize.TATTOO_A4;
import static com.landarix.printsdk.constant.Paper.Type.TATTOO;

import printer.model2.BasePrinter216;

/** The 8-inch tattoo printers TP81, TP83 and A884 (DeviceModelFactory): A4 tattoo sheets on the 216 mm head. */
public class TP81Printer extends BasePrinter216 {

	public TP81Printer(String model, String name, String hardwareId) {
		super(model, name, hardwareId, 12f);
		setPapers(TATTOO, true, 0, TATTOO_A4);
	}
}
