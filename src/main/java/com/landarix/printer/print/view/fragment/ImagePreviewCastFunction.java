/*
 * Function that casts a Fragment to ImagePreviewFragment through asImagePreviewFragment, for code
 * that expects a java.util.function.Function.
 */
package com.landarix.printer.print.view.fragment;

import androidx.fragment.app.Fragment;

import java.util.function.Function;

public final /* synthetic */ class ImagePreviewCastFunction implements Function {
    public ImagePreviewCastFunction() {}

    /**
     * The int argument is ignored; it behaves like the no-argument constructor.
     */
    public ImagePreviewCastFunction(int i) {}

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ImagePreviewFragment.asImagePreviewFragment((Fragment) obj);
    }
}
