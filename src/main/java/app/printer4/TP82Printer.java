package app.printer4;

/** The 8-inch tattoo printer TP82 (DeviceModelFactory); nothing in the tree tells it apart from TP81. */
public class TP82Printer extends TP81Printer {

	public TP82Printer(String model, String name, String hardwareId) {
		super(model, name, hardwareId);
	}
}
