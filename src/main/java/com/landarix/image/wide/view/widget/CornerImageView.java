package com.landarix.image.wide.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import in.ParamsUtil;

import m.N_2;
import m.P_2;

/**
 * Corner rounding is applied on request through ParamsUtil rather than through XML attributes.
 */
public class CornerImageView extends AppCompatImageView {
    public CornerImageView(@N_2 Context context) {
        this(context, null);
    }

    public CornerImageView(@N_2 Context context, @P_2 AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CornerImageView(@N_2 Context context, @P_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundCorner(int size) {
        ParamsUtil.setCorner(this, size);
    }
}
