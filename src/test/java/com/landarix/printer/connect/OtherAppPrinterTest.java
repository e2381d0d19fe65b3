package com.landarix.printer.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.printer3.PrinterManager;
import appcheck.AppChecker;
import printer3.PrinterBase;
import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

/** A scanned printer of the maker's other apps is built by the last resolver (TaskProvider), so the scan shows the other app's guide for it. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppPrinterTest {

    @Test
    public void otherAppsModelsAreTold() {
        PrinterBase b = PrinterManager.createPrinter("Q30S_1A2B", null);
        assertTrue(b instanceof TextStyleVariantB);
        assertEquals("Q30S", b.getModel());
        assertTrue(PrinterManager.createPrinter("T310_77", null) instanceof TextStyleVariantA);
        assertTrue(AppChecker.needsCorrectApp(b));

        // the app's own models stay with their resolvers, an unknown name gets no printer
        assertFalse(AppChecker.needsCorrectApp(PrinterManager.createPrinter("P1000C_3F2A", null)));
        assertNull(PrinterManager.createPrinter("XYZ_1", null));
    }
}
