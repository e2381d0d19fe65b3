package app.printer2;

import java.util.function.Function;

import printer3.BasePrinter;

/** The printer's model, which the paper width rules start from. The int argument is the shrinker's. */
public class PrinterValueFunction implements Function<BasePrinter, String> {
    public PrinterValueFunction(int ignored) {
    }

    @Override
    public String apply(BasePrinter printer) {
        return printer.getModel();
    }
}
