package appcheck;

import printer3.BasePrinter;
import template.style.TextStyleVariantA;
import template.style.TextStyleVariantB;

/** Tells printers that belong to another of the maker's apps, which this app guides the user to instead of connecting. */
public class AppChecker {
    public static boolean needsCorrectApp(BasePrinter printer) {
        return printer instanceof TextStyleVariantA || printer instanceof TextStyleVariantB;
    }
}
