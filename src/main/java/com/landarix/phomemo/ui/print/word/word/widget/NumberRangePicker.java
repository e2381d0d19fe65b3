/*
 * Shows two non-looping number wheels side by side with a centred "~" between them, so the user
 * can pick a range from 1 to a maximum. setRangeMax fills both wheels with the labels "1" to
 * maxNumber and replaces their listeners. Each listener parses the chosen label and moves one
 * wheel so the minimum never exceeds the maximum. When setMaxPeriod gave a non-zero value, the
 * listeners also keep the range to at most that many numbers. getSelectedRange reports the result
 * as a new [min, max] array, the same 1-based inclusive shape that
 * DocPrintViewModel.fillRangePageCheckStatus reads.
 */
package com.landarix.phomemo.ui.print.word.word.widget;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.print.word.word.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class NumberRangePicker extends ConstraintLayout {
    /**
     * Number of rows each wheel shows at once.
     */
    private final int VisitItemCount = 6;
    private LoopView minPickerView;
    private LoopView maxPickerView;
    private TextView tvSplit;

    private int maxNumber;
    private int maxPeriod;
    /**
     * Both start at 1 and change only through the wheel listeners.
     */
    private int minValue = 1;
    private int maxValue = 1;
    /**
     * Index i holds the label for i + 1, so a value v sits at wheel position v - 1.
     */
    private List<String> numberStrList =  new ArrayList<>();

    public NumberRangePicker(Context context) {
        this(context, null);
    }

    public NumberRangePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberRangePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        buildView(context);
    }

    private void buildView(Context context) {
        // Clears any existing children so the view tree is built from scratch.
        removeAllViews();

        tvSplit = new TextView(context);
        tvSplit.setId(View.generateViewId());
        tvSplit.setText("~");
        tvSplit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        tvSplit.setTextColor(context.getResources().getColor(R.color.text_black));
        LayoutParams splitLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Tying all four sides to the parent centres the "~" label over the whole picker.
        splitLayout.leftToLeft = LayoutParams.PARENT_ID;
        splitLayout.topToTop = LayoutParams.PARENT_ID;
        splitLayout.rightToRight = LayoutParams.PARENT_ID;
        splitLayout.bottomToBottom = LayoutParams.PARENT_ID;

        addView(tvSplit, splitLayout);

        minPickerView = new LoopView(context);
        minPickerView.setId(View.generateViewId());
        minPickerView.setTextSize(19.0f);
        minPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        minPickerView.setLoopEnable(false);
        minPickerView.setItemsVisibleCount(VisitItemCount);

        // Created before the min wheel's layout params, since those refer to this wheel's
        // generated id.
        maxPickerView = new LoopView(context);
        maxPickerView.setId(View.generateViewId());
        maxPickerView.setTextSize(19.0f);
        maxPickerView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        maxPickerView.setLoopEnable(false);
        maxPickerView.setItemsVisibleCount(VisitItemCount);

        // In ConstraintLayout zero sizes mean match-constraint, so the two wheels share the width
        // and fill the height; they are linked to each other and to the parent edges.
        LayoutParams minPickerLayout = new LayoutParams(0, 0);
        minPickerLayout.leftToLeft = LayoutParams.PARENT_ID;
        minPickerLayout.topToTop = LayoutParams.PARENT_ID;
        minPickerLayout.rightToLeft = maxPickerView.getId();
        minPickerLayout.bottomToBottom = LayoutParams.PARENT_ID;

        addView(minPickerView, minPickerLayout);

        LayoutParams maxPickerLayout = new LayoutParams(0, 0);
        maxPickerLayout.leftToRight = minPickerView.getId();
        maxPickerLayout.topToTop = LayoutParams.PARENT_ID;
        maxPickerLayout.rightToRight = LayoutParams.PARENT_ID;
        maxPickerLayout.bottomToBottom = LayoutParams.PARENT_ID;

        addView(maxPickerView, maxPickerLayout);
    }

    public int[] getSelectedRange() {
        return new int[] { minValue, maxValue };
    }

    public void setRangeMax(int maxNumber) {
        // The list is built before setItems so both wheels receive the new labels; a value of 0 or
        // less leaves them empty.
        this.maxNumber = maxNumber;
        initNumberStrList();
        minPickerView.setItems(numberStrList);
        maxPickerView.setItems(numberStrList);
        updateSelection();
    }

    public void setMaxPeriod(int maxPeriod) {
        this.maxPeriod = maxPeriod;
    }

    private void initNumberStrList() {
        numberStrList.clear();
        for (int i = 0; i < maxNumber; i++) {
            numberStrList.add(String.valueOf(i + 1));
        }
    }

    private void updateSelection() {
        // The old listeners are removed and new ones are attached below. The resets to position 0
        // are posted, so they run on a later pass of the view's queue, after the new listeners are
        // set.
        minPickerView.setListener(null);
        maxPickerView.setListener(null);

        minPickerView.post(() -> {
            minPickerView.setCurrentPosition(0);
        });
        maxPickerView.post(() -> {
            maxPickerView.setCurrentPosition(0);
        });

        // keep min <= max and the range no longer than maxPeriod
        minPickerView.setListener(position -> {
            // Positions past the end of the list are ignored.
            if (position >= numberStrList.size()) {
                return;
            }

            try {
                minValue = Integer.parseInt(
                        numberStrList.get(position));
                // Picking a minimum above the maximum drags the maximum up to it.
                if (minValue > maxValue) {
                    maxValue = minValue;
                    maxPickerView.setCurrentPosition(minValue - 1);
                } else if (maxPeriod != 0 && minValue <= maxValue - maxPeriod) {
                    minValue = maxValue - maxPeriod + 1;
                    minPickerView.setCurrentPosition(minValue - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        maxPickerView.setListener(position -> {
            if (position >= numberStrList.size()) {
                return;
            }

            try {
                maxValue = Integer.parseInt(
                        numberStrList.get(position));
                // A maximum below the minimum snaps back to the minimum.
                if (maxValue < minValue) {
                    maxValue = minValue;
                    maxPickerView.setCurrentPosition(maxValue - 1);
                } else if (maxPeriod != 0 && maxValue >= minValue + maxPeriod) {
                    maxValue = minValue + maxPeriod - 1;
                    maxPickerView.setCurrentPosition(maxValue - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
