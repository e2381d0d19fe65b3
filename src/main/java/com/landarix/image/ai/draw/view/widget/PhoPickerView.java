package com.landarix.image.ai.draw.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** The wheel of the AI screens' number dialogs (how many images one generation makes). */
public class PhoPickerView extends NumberPicker {
    public PhoPickerView(Context context) {
        super(context);
    }

    public PhoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
