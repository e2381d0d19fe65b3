/*
 * A Callable that returns the PrinterBinding given to its constructor, unchanged, each time call
 * runs.
 */
package com.landarix.printer.connect.vm;

import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.concurrent.Callable;

public final class BindingCallable implements Callable {
    public final PrinterBinding binding;

    public BindingCallable(PrinterBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Object call() {
        return binding;
    }
}
