/*
 * Function that maps a Bundle to the value returned by PrintSettingFragment.readAntiCreaseFlag.
 */
package com.landarix.printer.print.view.fragment;

import android.os.Bundle;

import java.util.function.Function;

public final /* synthetic */ class BundleFragmentMapper implements Function {
    public BundleFragmentMapper() {}

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public BundleFragmentMapper(int i) {}

    @Override
    public final Object apply(Object obj) {
        return PrintSettingFragment.readAntiCreaseFlag((Bundle) obj);
    }
}
