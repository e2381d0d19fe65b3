/*
 * Same fixed arguments as NarrowBasePrinter, but given to DualModePrinter along with margin and
 * sameSize.
 */
package printer.model2;

import printer3.DualModePrinter;

public class NarrowPrinter extends DualModePrinter {
    public NarrowPrinter(String address, String bluetoothName, String name, float margin, boolean sameSize) {
        super(address, bluetoothName, name, 216, 0.0847f, 2551, margin, sameSize);
    }
}
