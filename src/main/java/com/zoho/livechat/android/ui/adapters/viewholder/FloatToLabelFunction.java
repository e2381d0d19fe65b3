/*
 * Adapts WidgetSliderViewHolder.toLabel to a Kotlin Function1, turning a Float into the decimal
 * string of its integer part, so 2.0f gives "2".
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import kotlin.jvm.functions.Function1;

public final class FloatToLabelFunction implements Function1 {
    public FloatToLabelFunction() {}

    @Override
    public final Object invoke(Object value) {
        return WidgetSliderViewHolder.toLabel((Float) value);
    }

    public FloatToLabelFunction(int unused) {}
}
