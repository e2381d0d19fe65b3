/*
 * A counter built from three text views in a row (minus, value, plus), where the value's text is
 * the only store of the number. Taps step the value through change, which ignores steps outside
 * 1..99 and tells the listener only about an accepted step. setValue clamps silently instead.
 */
package com.landarix.phomemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A "- n +" counter (print copies, text size key): 1 at least, 99 at most; tells its listener each change. */
public class NumberPicker extends LinearLayout {
    private static final int MIN = 1;
    private static final int MAX = 99;
    private final TextView value;
    private OnValueChangeListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button("-");
        // getValue parses this text back, so it starts at "1" to match MIN.
        value = button("1");
        TextView plus = button("+");
        minus.setOnClickListener(v -> change(getValue() - 1));
        plus.setOnClickListener(v -> change(getValue() + 1));
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(size, size));
        return view;
    }

    private void change(int newValue) {
        // At 99 a tap on plus asks for 100, which is dropped here, so the value stays 99 and the
        // listener hears nothing.
        if (newValue < MIN || newValue > MAX) {
            return;
        }
        setValue(newValue);
        if (listener != null) {
            listener.onValueChange(newValue);
        }
    }

    public int getValue() {
        return Integer.parseInt(value.getText().toString());
    }

    /** Sets the shown value without telling the listener. */
    public void setValue(int newValue) {
        // Out-of-range values are clamped rather than rejected: setValue(0) shows 1 and
        // setValue(150) shows 99.
        value.setText(String.valueOf(Math.max(MIN, Math.min(MAX, newValue))));
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }
}
