package app.print.paper;

import m.N_2;

import printer3.BluetoothPrintJob;

public abstract class BasePaper extends BluetoothPrintJob {

    public BasePaper(@N_2 String productName, @N_2 String model, @N_2 String address, float dpi, int width) {
        // Every subclass shares the fixed 80 and 0f; only dpi and width vary.
        super(productName, model, address, 80, dpi, width, 0f);
    }
}
