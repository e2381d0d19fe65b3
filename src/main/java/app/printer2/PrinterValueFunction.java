package app.printer2;

import java.util.function.Function;

import printer3.BasePrinter;

/** A printer's print width in dots as text, empty when the printer reports none; the int argument is ignored. */
public final class PrinterValueFunction implements Function<BasePrinter, String> {

    public PrinterValueFunction(int unused) {
    }

    @Override
    public String apply(BasePrinter printer) {
        int dots = printer.getWidthDots();
        return dots > 0 ? String.valueOf(dots) : "";
    }
}
