package com.landarix.phomemo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.landarix.toolbox.view.widget.RulerView;

/**
 * The older paper-ruler screen's scale: the toolbox's ruler (centimetres with millimetre ticks, at least 3), up to
 * 400 cm, with the listener under the name that screen uses.
 */
public class Ruler extends RulerView {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public Ruler(Context context) {
        this(context, null);
    }

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxValue = 400;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        super.setOnValueChangeListener(listener == null ? null : listener::onValueChange);
    }
}
