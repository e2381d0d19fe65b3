/*
 * Builds its content in code. The picker is made in the constructor, so setRangeMax and
 * setMaxPeriod can be called before the sheet is shown; the layout is assembled in onCreate.
 * Confirm reads the picker's selection at the moment of the click and closes the sheet whether or
 * not a listener is set.
 */
package com.landarix.phomemo.ui.print.word.word.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landarix.phomemo.dialog.BottomDialog;
import com.landarix.phomemo.ui.print.word.word.widget.NumberRangePicker;

/**
 * The document viewer's page-range sheet: two wheels of page numbers (1 to the document's page count, at most the
 * given period apart) and a confirm button that hands the {first, last} range on. Written from the viewer.
 */
public class RangePickerDialog extends BottomDialog {

    public interface OnBtnListener {
        /**
         * Called once for each confirm, with the picker's current range.
         */
        void onConfirm(int[] range);
    }

    private final NumberRangePicker picker;
    private OnBtnListener btnListener;

    public RangePickerDialog(Context context) {
        super(context);
        picker = new NumberRangePicker(context);
    }

    public void setRangeMax(int max) {
        picker.setRangeMax(max);
    }

    public void setMaxPeriod(int period) {
        picker.setMaxPeriod(period);
    }

    public void setBtnListener(OnBtnListener listener) {
        btnListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 12 dp rounded to pixels, padding the confirm text on every side.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setGravity(Gravity.END);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            if (btnListener != null) {
                btnListener.onConfirm(picker.getSelectedRange());
            }
            // Dismisses only after the callback has received the range.
            dismiss();
        });
        root.addView(confirm);
        // Confirm sits above the wheels, which span the full width.
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        // Pins the sheet to the bottom edge at full width; the window can be null, so it is
        // checked first.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
