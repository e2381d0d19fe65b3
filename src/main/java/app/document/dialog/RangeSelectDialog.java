/*
 * Bottom sheet with two wheels that pick a start page and an end page, each from 1 upward, and
 * reports the pair through RangeChangeListener on confirm. reloadRange shows the dialog, clears
 * confirmed and posts populateWheels, which fills both wheels and restores the last confirmed
 * pair. Each wheel's listener moves a wheel back when the end falls before the start or the span
 * exceeds the maxRange field. selectedMin and selectedMax are kept between showings until
 * resetSelection sets them to 0.
 */
package app.document.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;

import com.landarix.basicres.view.widget.wheel.WheelView;
import com.landarix.document.databinding.CustomRangeDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RangeSelectDialog extends BottomDialogBase<CustomRangeDialogBinding> {

    public interface RangeChangeListener {

        void onRangeConfirmed(int start, int end);

    }


    public int maxRange;
    public int selectedMin, selectedMax;
    public RangeChangeListener listener;

    public boolean confirmed;


    public static RangeSelectDialog showRangeDialog(FragmentManager fm, int maxRange) {
        String tag = RangeSelectDialog.class.getName();
        RangeSelectDialog dialogFragment = (RangeSelectDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new RangeSelectDialog());
        dialogFragment.bindManager(fm, tag);
        // maxRange is set on every call, even when an existing instance is reused, and it limits
        // the span that both wheel listeners check.
        dialogFragment.maxRange = maxRange;
        return dialogFragment;
    }

    private void bindListeners() {
        binding.imageFirst.setOnClickListener(this::onCancelClick);
        binding.imageSecond.setOnClickListener(this::onConfirmClick);

        binding.wheelStart.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelSelected(int position) {
                int start = binding.wheelStart.getSelectedItemPosition();
                int end = binding.wheelEnd.getSelectedItemPosition();
                // end - start + 1 is the number of pages selected, and a value below 1 means the
                // end is before the start. For example, start position 4 and end position 2 give
                // -1, so the end wheel scrolls to position 4.
                if (end - start + 1 < 1) {
                    // 调整结束位置
                    WheelView.OnWheelChangedListener listener = binding.wheelEnd.getOnWheelChangedListener();
                    binding.wheelEnd.scrollToPosition(start, true);
                    binding.wheelEnd.setOnWheelChangedListener(listener);
                } else if (end - start + 1 > maxRange) {
                    // 调整开始位置
                    binding.wheelStart.setOnWheelChangedListener(null);
                    // With maxRange 5 and end position 9, the start moves to position 5, which
                    // makes the span exactly 5. The listener is detached so this scroll does not
                    // re-enter it.
                    binding.wheelStart.scrollToPosition(end - maxRange + 1, true);
                    binding.wheelStart.setOnWheelChangedListener(this);
                }
            }
        });
        binding.wheelEnd.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelSelected(int position) {
                // This listener compares item values but scrolls by start position. The two differ
                // by one, since item i holds the value i + 1.
                int start = (Integer) binding.wheelStart.getSelectedItemData();
                int end = (Integer) binding.wheelEnd.getSelectedItemData();
                int position2 = binding.wheelStart.getSelectedItemPosition();
                if (end - start + 1 < 1) {
                    // 调整结束位置
                    binding.wheelEnd.setOnWheelChangedListener(null);
                    binding.wheelEnd.scrollToPosition(position2, true);
                    binding.wheelEnd.setOnWheelChangedListener(this);
                } else if (end - start + 1 > maxRange) {
                    // 调整结束位置
                    binding.wheelEnd.setOnWheelChangedListener(null);
                    // With start position 2 and maxRange 5, the end scrolls to position 6, the
                    // last one that keeps the span at 5.
                    binding.wheelEnd.scrollToPosition(position2 + maxRange - 1, true);
                    binding.wheelEnd.setOnWheelChangedListener(this);
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        ClickUtil.preventDoubleClick(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        ClickUtil.preventDoubleClick(v);
        this.confirmed = true;
        // While either wheel is still scrolling the selection is not final, so the tap only sets
        // confirmed and records the click.
        if (binding.wheelStart.isScrolling() || binding.wheelEnd.isScrolling()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // 选中
        int start = (Integer) binding.wheelStart.getSelectedItemData();
        int end = (Integer) binding.wheelEnd.getSelectedItemData();
        // The stored values are 1-based page numbers, which populateWheels turns back into
        // positions on the next load.
        selectedMin = start;
        selectedMax = end;
        listener.onRangeConfirmed(start, end);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public final void populateWheels(int maxRange) {
        List<Integer> wheelRanges = new ArrayList<>();
        for (int i = 0; i < maxRange; i++) {
            wheelRanges.add(i + 1);
        }
        binding.wheelStart.setData(wheelRanges);
        // Clamps the saved page to a valid position. After resetSelection, 0 - 1 becomes 0, and a
        // saved 12 with only 8 items becomes position 7.
        binding.wheelStart.setSelectedItemPosition(Math.min(Math.max(0, selectedMin - 1), wheelRanges.size() - 1));

        binding.wheelEnd.setData(wheelRanges);
        binding.wheelEnd.setSelectedItemPosition(Math.min(Math.max(0, selectedMax - 1), wheelRanges.size() - 1));
    }

    public void resetSelection() {
        selectedMin = 0;
        selectedMax = 0;
    }

    public void setRangeChangeListener(RangeChangeListener rangeChangeListener) {
        this.listener = rangeChangeListener;
    }

    public void reloadRange(int maxRange) {
        super.showIfNotShown();
        confirmed = false;
        // Filling the wheels is posted to the main looper instead of done inline, so it runs after
        // showIfNotShown has returned.
        new Handler(Looper.getMainLooper()).post(() -> {
            populateWheels(maxRange);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a restore with saved state while showing posts dismiss, through the root view rather
        // than inline.
        if (savedInstanceState != null && isShowing()) {
            binding.rootView.post(this::dismiss);
        }
    }
}
