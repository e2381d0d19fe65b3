/*
 * A NarrowMarkPrinter whose three-argument constructor passes false for cutable; it adds nothing
 * else to the parent.
 */
package app.printer4;

import printer.model2.NarrowMarkPrinter;

public class PrinterModel extends NarrowMarkPrinter {

	public PrinterModel(String model, String name, String hardwareId, boolean cutable) {
		super(model, name, hardwareId, cutable);
	}

	public PrinterModel(String model, String name, String hardwareId) {
		this(model, name, hardwareId, false);
	}
}
