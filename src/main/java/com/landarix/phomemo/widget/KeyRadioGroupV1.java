package com.landarix.phomemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** The print settings' row of concentration keys: a radio group whose buttons carry their level as tag. */
public class KeyRadioGroupV1 extends RadioGroup {

    public KeyRadioGroupV1(Context context) {
        super(context);
    }

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
