package com.landarix.phomemo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.landarix.phomemo.PrinterInfo;
import com.landarix.phomemo.R;

import com.landarix.toolbox.view.widget.RulerView;

import extern.XBitmapUtil;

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

    /** The ruler at its current length as the writers draw it (the value in millimetres, the printer's dots a millimetre). */
    public Bitmap cutLengthRuler() {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        return XBitmapUtil.getRuler(logo, (int) (getCurrentValue() * 10), PrinterInfo.PRINTER_DOT_MM);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        super.setOnValueChangeListener(listener == null ? null : listener::onValueChange);
    }
}
