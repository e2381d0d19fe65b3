/*
 * Raw Function mapping a BasePrinter to its getModel value; instances hold no state, and a
 * non-BasePrinter argument throws ClassCastException.
 */
package app.printer2;

import java.util.function.Function;

import printer3.BasePrinter;

public final class WkItemValueFunction implements Function {
    public WkItemValueFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        BasePrinter printer = (BasePrinter) obj;
        return printer.getModel();
    }

    public WkItemValueFunction(int i) {
    }
}
