/*
 * Supplier that builds a new LaunchGuideConnectFragment on each get call; neither constructor
 * stores anything at all.
 */
package com.landarix.printer.guide.view.fragment;

import java.util.function.Supplier;

public final class LaunchGuideConnectSupplier implements Supplier {
    public LaunchGuideConnectSupplier() {}

    @Override // java.util.function.Supplier
    public final Object get() {
        return new LaunchGuideConnectFragment();
    }

    public LaunchGuideConnectSupplier(int i) {}
}
