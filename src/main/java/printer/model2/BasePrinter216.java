package printer.model2;

import printer3.BluetoothPrintJob;

/**
 * 1728 × 0.125 = 216, so these three values agree. Subclasses choose only the margin.
 */
public class BasePrinter216 extends BluetoothPrintJob {
    public BasePrinter216(String address, String bluetoothName, String name, float margin) {
        super(address, bluetoothName, name, 216, 0.125f, 1728, margin);
    }

    /** Whether a print job goes to this model in chunks; the models that need it say so. */
    public boolean isCompressEnabled() {
        return false;
    }

    public boolean hasAlternateMode() {
        return false;
    }

    /** Called with the printer's hardware id and machine name once they are known. */
    public void onSetup(String hardwareId, String machineName) {
    }
}
