package com.zoho.livechat.android.ui.adapters.viewholder;

import kotlin.jvm.functions.Function1;

/**
 * Maps a slider float to an Integer by truncating it through toIndex.
 */
public final class FloatToPositionFunction implements Function1 {
    public FloatToPositionFunction() {}

    @Override
    public final Object invoke(Object p0) {
        return WidgetSliderViewHolder.toIndex((Float) p0);
    }

    public FloatToPositionFunction(int unused) {}
}
