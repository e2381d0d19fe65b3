package printer.device;

import printerbase.ModelBasePrinter;

/** The Y02S, a 2-inch printer built like the generic ones. */
public class SpecialPrinter extends ModelBasePrinter {
    public SpecialPrinter(String displayName, String model, String address) {
        super(displayName, model, address);
    }
}
