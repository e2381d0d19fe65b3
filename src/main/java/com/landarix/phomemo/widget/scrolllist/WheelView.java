package com.landarix.phomemo.widget.scrolllist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel picker of {@link IWheelEntity} items: the base library's wheel, each row showing the item's wheel text.
 */
public class WheelView<T extends IWheelEntity> extends com.landarix.basicres.view.widget.wheel.WheelView<T> {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String itemText(T item) {
        return item.getWheelText();
    }
}
