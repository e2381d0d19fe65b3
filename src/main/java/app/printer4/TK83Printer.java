package app.printer4;

/** The 8-inch tattoo printer TK83 (DeviceModelFactory; its own tattoo-paper guide in PaperLoader); A4 tattoo sheets like TP81. */
public class TK83Printer extends TP81Printer {

	public TK83Printer(String model, String name, String hardwareId) {
		super(model, name, hardwareId);
	}
}
