/*
 * Drives a three-column number picker that sets the text interval length of the folded item in a
 * LabelCustomView. bindLabelCustomView stores the label view and looks up the picker. About 100 ms
 * later it seeds the picker with the current interval split into hundreds, tens and units, and it
 * then registers the change listener. Each picked value, raised to at least 10, sets the folded
 * item's width to that value times the label view's dot count.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.view.View;

import com.landarix.phomemo.R;
import com.landarix.phomemo.widget.datapicker.NumberPickerView;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelIconEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.NormalMultipleEntity;

import java.util.List;

public class FoldPanelAction {

    private View contentView;
    //间隔文字长度值选择View
    private NumberPickerView intervalPickerView;

    private LabelCustomView mLabelCustomView;
    public FoldPanelAction(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 标签主工具栏与标签ViewKit View绑定
     *
     * @param labelOptKit 标签操作工具栏工具类对象
     */
    public void bindLabelCustomView(LabelCustomView labelOptKit) {
        this.mLabelCustomView = labelOptKit;
        init();
        // Runs after init because the listener is attached to the picker that init looks up.
        initListener();
    }

    private void init() {
        if (contentView != null) {
            intervalPickerView = contentView.findViewById(R.id.intervalPicker);
            if (intervalPickerView != null && mLabelCustomView != null) {
                intervalPickerView.postDelayed(() ->
                        calculateDigitsNum(mLabelCustomView.getFoldIntervalLength()), 100);
            }
        }
    }

    private void initListener() {
        intervalPickerView.setOnSelectedDateChangedListener(value -> {
            // Values under 10 are clamped: picking 7 stores 10 and resets the picker to 0, 1, 0.
            // Larger values are stored as picked, without resetting the picker.
            if (Integer.parseInt(value) < 10) {//设置最小值
                setDashIntervalLength(10);
                calculateDigitsNum(10);
            } else {
                setDashIntervalLength(Integer.parseInt(value));
            }
        });
    }

    private void calculateDigitsNum(int labelLength) {
        int digits = 0;//用于记录数字的位数
        int number = labelLength;//要计算的数字
        //判断数字的位数
        while (number >= 1) {
            number = number / 10;
            digits++;
        }
        switch (digits) {
            case 1:
                setLongPickerData(0, 0, labelLength);
                break;
            case 2:
                setLongPickerData(0, labelLength / 10 % 10, labelLength % 10);
                break;
            case 3:
                // For 125 this sets 1, 2, 5. The two-digit case sets 42 as 0, 4, 2, and the
                // one-digit case sets 7 as 0, 0, 7.
                setLongPickerData(labelLength / 100 % 10, labelLength / 10 % 10, labelLength % 10);
                break;
            default:
                break;
        }
    }

    private void setLongPickerData(int hundreds, int tens, int single) {
        if (intervalPickerView != null) {
            intervalPickerView.setHundredsData(hundreds);
            intervalPickerView.setTensData(tens);
            intervalPickerView.setUnitsData(single);
        }
    }

    /**
     * 设置标签间隔文字长度
     */
    private void setDashIntervalLength(int length) {
        if (mLabelCustomView != null) {
            int foldLabelPosition = mLabelCustomView.getFoldLabelPosition();
            if (foldLabelPosition != -1) {
                LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
                List<NormalMultipleEntity> dataList = adapterHelper.getAdapter().getData();
                if (dataList.size() > foldLabelPosition) {
                    NormalMultipleEntity normalMultipleEntity = dataList.get(foldLabelPosition);
                    if (normalMultipleEntity instanceof LabelIconEntity) {
                        LabelIconEntity iconEntity = (LabelIconEntity) normalMultipleEntity;
                        if (iconEntity.isFoldModel()) {
                            // Width is the interval times the dot count, e.g. 30 * 8 = 240. Only
                            // items in fold model are resized, and only that one item is redrawn.
                            iconEntity.setCurrentWidth(length * mLabelCustomView.getDotNum());
                            adapterHelper.getAdapter().notifyItemChanged(foldLabelPosition);
                        }
                    }
                }
            }
        }
    }
}
