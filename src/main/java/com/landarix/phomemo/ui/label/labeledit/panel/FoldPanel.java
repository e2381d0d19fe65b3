/*
 * Keeps a three-wheel number picker in step with the fold interval of a label view. Binding the
 * view looks up the picker and, 100 ms later, splits the current interval into hundreds, tens and
 * units wheels. Each picker change then resizes the fold-line sticker in the view's adapter.
 * bindLabelCustomView must run before any picker change arrives, because the listener reads the
 * bound view.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.view.View;

import com.landarix.phomemo.R;
import com.landarix.phomemo.widget.datapicker.NumberPickerView;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity;

public class FoldPanel {

    private NumberPickerView intervalPickerView;
    private View contentView;
    private LabelCustomView mLabelCustomView;

    public FoldPanel(View contentView) {
        this.contentView = contentView;
    }

    public void bindLabelCustomView(LabelCustomView labelCustomView) {
        this.mLabelCustomView = labelCustomView;
        // init must come first because it looks up intervalPickerView, which initListener then
        // uses.
        init();
        initListener();
    }

    private void init() {
        if (contentView != null) {
            intervalPickerView = contentView.findViewById(R.id.intervalPicker);
            if (intervalPickerView != null && mLabelCustomView != null) {
                intervalPickerView.postDelayed(
                        () -> calculateDigitsNum(mLabelCustomView.getFoldIntervalLength()),
                        100);
            }
        }
    }

    private void initListener() {
        intervalPickerView.setOnSelectedDateChangedListener(s -> {
            // Intervals below 10 are raised to 10, and the wheels are reset to 0, 1, 0 so the
            // picker shows the value that was applied.
            if (Integer.parseInt(s) < 10) {
                setDashIntervalLength(10);
                calculateDigitsNum(10);
            } else {
                setDashIntervalLength(Integer.parseInt(s));
            }
        });
    }

    private void calculateDigitsNum(int currentIntervalLength) {
        int position;
        int count = 0;
        // Counts decimal digits by repeated division. For example, 125 gives count 3 and wheels 1,
        // 2, 5, while 7 gives 0, 0, 7. Zero, negatives and values of 1000 or more match no branch
        // and leave the picker unchanged.
        for (position = currentIntervalLength; position >= 1; position = position / 10) {
            count++;
        }
        if (count == 1) {
            setLongPickerData(0, 0, currentIntervalLength);
        } else if (count == 2) {
            setLongPickerData(0, currentIntervalLength / 10 % 10, currentIntervalLength % 10);
        } else if (count == 3) {
            setLongPickerData(
                    currentIntervalLength / 100 % 10,
                    currentIntervalLength / 10 % 10,
                    currentIntervalLength % 10);
        }
    }

    private void setLongPickerData(int hundredsValue, int tensValue, int unitsValue) {
        if (intervalPickerView != null) {
            intervalPickerView.setHundredsData(hundredsValue);
            intervalPickerView.setTensData(tensValue);
            intervalPickerView.setUnitsData(unitsValue);
        }
    }

    private void setDashIntervalLength(int intervalLength) {
        int foldLinePosition = mLabelCustomView.getAdapterHelper().getFoldLinePosition();
        // A fold line position of -1 means the adapter has no fold-line item, so nothing changes.
        // Otherwise the width is dotNum times the interval, e.g. dotNum 8 and interval 20 give
        // 160.
        if (foldLinePosition != -1) {
            LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
            LabelStickerEntity labelStickerEntity =
                    (LabelStickerEntity) adapterHelper.getDataList().get(foldLinePosition);
            labelStickerEntity.setCurrentWidth(mLabelCustomView.getDotNum() * intervalLength);
            adapterHelper.notifyItemChanged(foldLinePosition);
        }
    }
}
