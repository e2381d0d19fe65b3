/*
 * Adds print-density control to the base writer. Each density request writes a coefficient command
 * and then the level command.
 */
package com.landarix.qyapi.printerx;

import java.io.IOException;

public abstract class LandaRixPrinterWriter extends PrinterWriter {
    public LandaRixPrinterWriter() throws IOException {
    }

    public LandaRixPrinterWriter(int capacity) throws IOException {
        super(capacity);
    }

    public void setConcentration(int coefficient) throws IOException {
        // Level 5 is sent as level 4 with coefficient 150; every other level uses coefficient 100.
        if (coefficient == 5) {
            coefficient = 4;
            this.setConcentrationCoefficiennt(150);
        } else {
            this.setConcentrationCoefficiennt(100);
        }
        this.write(PrinterUtils.printConcentration(coefficient));
    }

    public void setConcentrationCoefficiennt(int coefficient) throws IOException {
        // The coefficient is cast to a byte, so only its low eight bits are sent.
        byte[] sources = new byte[]{0x1F, 0x11, 0x37, (byte) coefficient};
        this.write(sources);
    }
}
