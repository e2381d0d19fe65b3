/*
 * Lets the user pick an integer spacing with three digit wheels (hundreds, tens, ones) held inside
 * a range. setRange fills each wheel with the digits that maxValue allows and clamps the stored
 * value. Moving a wheel runs its listener, which first narrows the lower wheels' digit lists when
 * the higher digits equal maxValue's digits. updateValue then recombines the digits, moves
 * out-of-range results back with setValue, and notifies OnSelectedChangeListener only when the
 * value changed.
 */
package com.landarix.label.view.widget;

import format.BitmapIndexCalc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.label.AppResources;

import com.landarix.basicres.view.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Description：折叠间距 View
 */
public class FoldSpacingView extends ConstraintLayout {

    /**
     * Shared, fixed-size digit list; the refresh methods copy it into an ArrayList before
     * clearing, because clear() on an Arrays.asList list throws UnsupportedOperationException.
     */
    public static final List<Integer> DIGITS = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);

    // UI
    public WheelView<Integer> hundredsWheel;
    public WheelView<Integer> tensWheel;
    public WheelView<Integer> onesWheel;

    // 范围、当前选择
    public int minValue, maxValue;
    /**
     * Last value reported to the listener, starting at 0; updateValue compares against it so an
     * unchanged selection fires nothing.
     */
    public int currentValue;

    // 供外部使用
    public interface OnSelectedChangeListener {
        void onSelected(int spacing);
    }
    public OnSelectedChangeListener onSelectedChangeListener;

    // region 构造方法

    public FoldSpacingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FoldSpacingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FoldSpacingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // endregion

    // region 初始化

    private void initView() {
        // Inflating must come first, otherwise findViewById finds no wheels and bindListeners
        // fails on null fields.
        View.inflate(getContext(), AppResources.Layout2.view_fold_spacing, this);
        findWheels();
        bindListeners();
    }

    private void bindListeners() {
        // A new hundreds digit can change how many tens (and through them, ones) are allowed, so
        // the lists are refreshed before the value is read.
        hundredsWheel.setOnWheelChangedListener(position -> {
            refreshTensData();
            updateValue();
        });
        tensWheel.setOnWheelChangedListener(position -> {
            refreshOnesData();
            updateValue();
        });
        onesWheel.setOnWheelChangedListener(position -> updateValue());
    }

    private void findWheels() {
        hundredsWheel = findViewById(AppResources.Id.wheel_hundreds);
        tensWheel = findViewById(AppResources.Id.wheel_tens);
        onesWheel = findViewById(AppResources.Id.wheel_ones);
    }

    // endregion

    // region 值

    // 计算当前值，如果发生变化，通知监听者
    public final void updateValue() {
        int hundreds = hundredsWheel.getSelectedItemData();
        int tens = tensWheel.getSelectedItemData();
        int ones = onesWheel.getSelectedItemData();
        // Combines the three selected digits into one number through BitmapIndexCalc.multiplyAdd.
        int result = BitmapIndexCalc.multiplyAdd(tens, 10, hundreds * 100, ones);
        // Out-of-range results move the wheels with setValue and the bound itself is reported
        // instead; with minValue 5, a dialled 3 is reported as 5.
        if (result < minValue) { // 超出范围
            setValue(minValue);
            result = minValue;
        } else if (result > maxValue) {
            setValue(maxValue);
            result = maxValue;
        }
        if (currentValue != result) { // 值发生了变化
            currentValue = result;
            if (onSelectedChangeListener != null) {
                onSelectedChangeListener.onSelected(result);
            }
        }
    }

    // 设置当前值
    public void setValue(int value) {
        // Splits the value into digits, e.g. 247 gives 2, 4, 7. Each digit is found by indexOf in
        // that wheel's current list; a digit absent from the list yields -1, which is passed to
        // setCurrentItem as is.
        int hundreds = value / 100;
        int hi = hundredsWheel.getData().indexOf(hundreds);
        hundredsWheel.setCurrentItem(hi, true);

        int tens = (value % 100) / 10;
        int ti = tensWheel.getData().indexOf(tens);
        tensWheel.setCurrentItem(ti, true);

        int ones = value % 10;
        int oi = onesWheel.getData().indexOf(ones);
        onesWheel.setCurrentItem(oi, true);
    }

    // 刷新 tensWheel 数据，如果改变，不要重置 value
    public final void refreshTensData() {
        int hundreds = hundredsWheel.getSelectedItemData();
        List<Integer> newTensData = new ArrayList<>(DIGITS);
        // Only the top hundreds digit limits the tens: with maxValue 250 and hundreds 2 the tens
        // list becomes 0..5, otherwise it is 0..9.
        if (hundreds == maxValue / 100) { // 不允许大于 maxValue
            newTensData.clear();
            int maxTens = maxValue % 100 / 10;
            for (int i = 0; i <= maxTens; i++) {
                newTensData.add(i);
            }
        }
        // Lists are compared by size alone, which works because every list built here runs 0..n;
        // the ones list is rebuilt only when the tens list changed.
        if (tensWheel.getData().size() != newTensData.size()) {
            tensWheel.setData(newTensData);
            refreshOnesData();
        }
    }

    // 刷新 onesWheel 数据，如果改变，不要重置 value
    public final void refreshOnesData() {
        int hundreds = hundredsWheel.getSelectedItemData();
        int tens = tensWheel.getSelectedItemData();
        List<Integer> newOnesData = new ArrayList<>(DIGITS);
        // Ones are limited only when both higher digits equal maxValue's: maxValue 250 with
        // hundreds 2 and tens 5 leaves just 0.
        if (hundreds == maxValue / 100 && tens == (maxValue % 100) / 10) { // 不允许大于 maxValue
            newOnesData.clear();
            int maxOnes = maxValue % 10;
            for (int i = 0; i <= maxOnes; i++) {
                newOnesData.add(i);
            }
        }
        if (onesWheel.getData().size() != newOnesData.size()) {
            onesWheel.setData(newOnesData);
        }
    }

    // endregion

    // region 设置数据范围

    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;

        // 设置 hundredsWheel 的数据
        List<Integer> hundredsData = new ArrayList<>();
        // maxValue 250 gives hundreds 0..2, tens 0..9, ones 0..9; 45 gives 0, 0..4, 0..9; 7 gives
        // 0, 0, 0..7. minValue does not shape the lists and is enforced only by clamping.
        int maxHundreds = this.maxValue / 100;
        for (int i = 0; i <= maxHundreds; i++) {
            hundredsData.add(i);
        }
        hundredsWheel.setData(hundredsData);

        // 设置 tensWheel 的数据
        List<Integer> tensData = new ArrayList<>();
        int maxTensValue = (maxHundreds > 0) ? 9 : (this.maxValue % 100) / 10;
        for (int i = 0; i <= maxTensValue; i++) {
            tensData.add(i);
        }
        tensWheel.setData(tensData);

        // 设置 onesWheel 的数据
        List<Integer> onesData = new ArrayList<>();
        int maxOnesValue = (maxHundreds > 0 || maxTensValue > 0) ? 9 : this.maxValue % 10;
        for (int i = 0; i <= maxOnesValue; i++) {
            onesData.add(i);
        }
        onesWheel.setData(onesData);

        // 根据范围，设置当前值
        if (currentValue < this.minValue) {
            setValue(this.minValue);
        } else if (currentValue > this.maxValue) {
            setValue(this.maxValue);
        }
    }

    // endregion

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

}
