package printer.device;

import printerbase.ModelBasePrinter;

/** The 2-inch printers with nothing of their own (M02A, M02X, M02D, M02E, KP-Q1, ...). */
public class GenericPrinter extends ModelBasePrinter {
    public GenericPrinter(String displayName, String model, String address) {
        super(displayName, model, address);
    }
}
