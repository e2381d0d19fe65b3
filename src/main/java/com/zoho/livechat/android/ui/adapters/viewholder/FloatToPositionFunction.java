/*
 * Adapts WidgetSliderViewHolder.toIndex to a Kotlin Function1, so a list of Float slider values
 * can be mapped to truncated Integer positions.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import kotlin.jvm.functions.Function1;

public final class FloatToPositionFunction implements Function1 {
    public FloatToPositionFunction() {}

    @Override
    public final Object invoke(Object value) {
        return WidgetSliderViewHolder.toIndex((Float) value);
    }

    public FloatToPositionFunction(int unused) {}
}
