/*
 * Base paper profile: forwards each subclass's dpi and width to the Bluetooth print job, with 80
 * and 0f fixed.
 */
package app.print.paper;

import androidx.annotation.NonNull;

import printer3.BluetoothPrintJob;

public abstract class BasePaper extends BluetoothPrintJob {

    public BasePaper(@NonNull String productName, @NonNull String model, @NonNull String address, float dpi, int width) {
        super(productName, model, address, 80, dpi, width, 0f);
    }
}
