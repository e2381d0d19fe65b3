/*
 * Passes fixed arguments (216, 0.0847f, 2551) to BluetoothPrintJob, so subclasses supply only
 * address, names and margin.
 */
package printer.model2;

import printer3.BluetoothPrintJob;

public class NarrowBasePrinter extends BluetoothPrintJob {
    public NarrowBasePrinter(String address, String bluetoothName, String name, float margin) {
        super(address, bluetoothName, name, 216, 0.0847f, 2551, margin);
    }
}
