/*
 * Adapts WidgetSliderViewHolder.toPosition to a Kotlin Function1, turning a Float slider value
 * into its truncated Integer index.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import kotlin.jvm.functions.Function1;

public final class FloatToIndexFunction implements Function1 {
    public FloatToIndexFunction() {}

    @Override
    public final Object invoke(Object value) {
        return WidgetSliderViewHolder.toPosition((Float) value);
    }

    public FloatToIndexFunction(int unused) {}
}
