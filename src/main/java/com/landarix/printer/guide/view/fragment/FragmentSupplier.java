/*
 * Supplier that builds a new LaunchGuidePrintFragment on every get call, so callers never share an
 * instance.
 */
package com.landarix.printer.guide.view.fragment;

import java.util.function.Supplier;

public final class FragmentSupplier implements Supplier {
    public FragmentSupplier() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new LaunchGuidePrintFragment();
    }

    public FragmentSupplier(int i) {}
}
