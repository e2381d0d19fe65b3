/*
 * Function that maps a Bundle to the value returned by PrintSettingFragment.readShowMirrorFlag.
 */
package com.landarix.printer.print.view.fragment;

import android.os.Bundle;

import java.util.function.Function;

public final /* synthetic */ class BundleValueMapper implements Function {
    public BundleValueMapper() {}

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public BundleValueMapper(int i) {}

    @Override
    public final Object apply(Object obj) {
        return PrintSettingFragment.readShowMirrorFlag((Bundle) obj);
    }
}
