// Stand-in for the date-picker library's PickerViewGroup (served only by JitPack, which isn't reachable here), under
// the package of the older shell generation's copy: a row of wheel pickers sharing the width.
package com.landarix.phomemo.widget.datapicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PickerViewGroup extends LinearLayout {

    public PickerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    protected void settlePickerView(PickerView pickerView) {
        addView(pickerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
}
