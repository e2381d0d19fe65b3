/*
 * Lets the user switch a label between automatic and fixed length and pick the fixed length on a
 * three-digit picker. The choice goes to the attached LabelCustomView or to a listener. The switch
 * calls setAutoLength on the view. Each picker change is checked against the minimum the current
 * content needs, and a value below it is replaced by that minimum and answered with a toast. A
 * sticky LabelLengthBean on the RxBus can turn fixed mode on and fill the picker when the panel is
 * first shown. The view given to setLabelCustomView supplies the widths, row mode and content
 * size; without it the picker ignores changes.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.settingfunc;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.LazyLoadFragment;
import com.landarix.phomemo.utils.RxBus;
import com.landarix.phomemo.widget.buttom.SwitchButton;
import com.landarix.phomemo.widget.datapicker.NumberPickerView;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.LabelModeHelper;

public class LabelLenghtPanelFragment extends LazyLoadFragment {
    private SwitchButton autoLabelLongView;
    private NumberPickerView longLabelPicker;
    private LabelCustomView labelCustomView;
    private OnLabelLengthChangeListener onLabelLengthChangeListener;
    /**
     * Last accepted or reset picker value as text; because it starts empty, the first reported
     * value always counts as a change.
     */
    private String currentPickerData = "";

    @Override
    protected void initView(View view) {
        autoLabelLongView = view.findViewById(R.id.autoLabelLongView);
        longLabelPicker = view.findViewById(R.id.lengthPicker);
    }

    @Override
    protected void initData() {
        // Starts the picker at hundreds 1, tens 3, units 2 until a label width or a sticky event
        // replaces it.
        setLongPickerData(1, 3, 2);
    }

    @Override
    protected void initListener() {
        // Turning the switch on fixes the length at the view's current width and shows that width
        // in the picker. Turning it off returns the view to automatic length and hides the picker
        // while keeping its layout space, since it uses INVISIBLE.
        autoLabelLongView.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                if (labelCustomView != null) {
                    switchFixModel(true, labelCustomView.getLabelWidth());
                    calculateDigitsNum(labelCustomView.getLabelWidth());
                }
                longLabelPicker.setVisibility(View.VISIBLE);
            } else {
                switchFixModel(false, -1);
                longLabelPicker.setVisibility(View.INVISIBLE);
            }
        });

        // The lambda parameter shadows the field, so the field is reached through
        // LabelLenghtPanelFragment.this; a value equal to the stored one is ignored.
        longLabelPicker.setOnSelectedDateChangedListener(currentPickerData -> {
            if (!LabelLenghtPanelFragment.this.currentPickerData.equalsIgnoreCase(currentPickerData)) {
                if (labelCustomView != null) {
                    boolean isDoubleRow = labelCustomView.isDoubleRow();
                    int dotNum = labelCustomView.getDotNum();
                    // Double-row labels compare the picked value directly with the content width
                    // from LabelModeHelper and pass an accepted value on unchanged; a non-positive
                    // content width skips the check entirely.
                    if (isDoubleRow) {
                        float actualContentWidth;
                        LabelModeHelper labelModeHelper = labelCustomView.getLabelModeHelper();
                        if (labelModeHelper != null) {
                            actualContentWidth = labelModeHelper.getActualContentWidth();
                            if (actualContentWidth > 0) {
                                int realSelectValue = Integer.valueOf(currentPickerData);
                                if (Integer.valueOf(currentPickerData) >= actualContentWidth) {
                                    LabelLenghtPanelFragment.this.currentPickerData = currentPickerData;
                                    if (onLabelLengthChangeListener != null)
                                        onLabelLengthChangeListener.onLabelLengthChange(realSelectValue);
                                } else {
                                    // The value is too small, so the picker is rewound to the
                                    // rounded-up content width, which is also stored so that
                                    // picking it again is not treated as new.
                                    calculateDigitsNum((int) Math.ceil(actualContentWidth));
                                    LabelLenghtPanelFragment.this.currentPickerData = String.valueOf((int) Math.ceil(actualContentWidth));
                                    ToastUtils.showShort(longLabelPicker.getContext().getString(R.string.Key_Invalid));
                                }
                            }
                        }
                    } else {
                        LabelAdapterHelper adapterHelper = labelCustomView.getAdapterHelper();
                        if (adapterHelper != null) {
                            // The single-row minimum is the content width plus two dotNum plus
                            // two, divided by dotNum and rounded up; for example, width 102 and
                            // dotNum 8 give (102+16+2)/8 = 15.
                            int temp = (int) Math.ceil((adapterHelper.getActualContentWidth() + dotNum * 2 + 2) / dotNum);
                            if (Integer.valueOf(currentPickerData) >= temp) {
                                LabelLenghtPanelFragment.this.currentPickerData = currentPickerData;
                                // Accepted single-row values reach the listener one higher than
                                // picked, unlike the double-row branch.
                                if (onLabelLengthChangeListener != null)
                                    onLabelLengthChangeListener.onLabelLengthChange(Integer.valueOf(currentPickerData) + 1);
                            } else {
                                calculateDigitsNum(temp);
                                LabelLenghtPanelFragment.this.currentPickerData = String.valueOf(temp);
                                ToastUtils.showShort(longLabelPicker.getContext().getString(R.string.Key_Invalid));
                            }
                        }
                    }
                }
            }
        });
    }

    private void switchFixModel(boolean isFixModel, int fixModelVal) {
        labelCustomView.setAutoLength(!isFixModel, fixModelVal);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isFirst) {
        // Subscribes only on the first visible change. An event saying the length is fixed turns
        // the switch on if it is off, and fills the picker when its length is not -1.
        if (isFirst)
            RxBus.getInstance().toObservableSticky(this, LabelLengthBean.class)
                    .doOnNext(bean -> {
                        if (bean != null && !bean.isAutoLength()) {
                            if (autoLabelLongView != null && longLabelPicker != null && !autoLabelLongView.isChecked()) {
                                autoLabelLongView.toggle();
                                longLabelPicker.setVisibility(View.VISIBLE);
                                if (bean.getLength() != -1) {
                                    calculateDigitsNum((int) bean.getLength());
                                }
                                // Removing the sticky event here makes it apply once; when the
                                // switch is already on or the bean says automatic, the event stays
                                // on the bus.
                                RxBus.getInstance().removeStickyEvent(LabelLengthBean.class);
                            }
                        }
                    }).subscribe();
    }

    @Override
    protected void loadData() {

    }

    public void setLabelCustomView(LabelCustomView labelCustomView) {
        this.labelCustomView = labelCustomView;
    }

    /**
     * Counts decimal digits by repeated division, then splits len into picker columns: 57 has 2
     * digits and gives columns (0,5,7), and 120 gives (1,2,0). Zero or negative lengths count no
     * digits and lengths of 1000 or more count four, so neither changes the picker.
     */
    private void calculateDigitsNum(int len) {
        int d = len;
        int digitsNum = 0;
        while (d >= 1) {
            d /= 10;
            digitsNum++;
        }
        switch (digitsNum) {
            case 1:
                setLongPickerData(0, 0, len);
                break;
            case 2:
                setLongPickerData(0, len / 10 % 10, len % 10);
                break;
            case 3:
                setLongPickerData(len / 100 % 10, len / 10 % 10, len % 10);
                break;
        }
    }


    /**
     * Thresholds are set again on each call before the digits; nothing happens until initView has
     * found the picker.
     */
    public void setLongPickerData(int hundredsData, int tensData, int unitsData) {
        if (longLabelPicker != null) {
            longLabelPicker.setHundredsThreshold(2);
            longLabelPicker.setTensThreshold(5);
            longLabelPicker.setHundredsData(hundredsData);
            longLabelPicker.setTensData(tensData);
            longLabelPicker.setUnitsData(unitsData);
        }
    }

    /**
     * Receives the accepted length, already adjusted for the row mode as described above.
     */
    public interface OnLabelLengthChangeListener {
        void onLabelLengthChange(int labelLength);
    }

    public void setOnLabelLengthChangeListener(OnLabelLengthChangeListener onLabelLengthChangeListener) {
        this.onLabelLengthChangeListener = onLabelLengthChangeListener;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_label_lenght;
    }
}
