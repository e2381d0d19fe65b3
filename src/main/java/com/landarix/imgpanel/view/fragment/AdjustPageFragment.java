/*
 * Shows brightness and contrast sliders that write into the shared view model and mirror its
 * values back. onViewCreated styles the sliders, seeds them from the view model, attaches seek
 * handlers, and then observes the view model's live values so that changes made elsewhere move the
 * sliders too. A seek is passed on to adjustListener only when the view model's update returns
 * true. That same result arms a per-slider flag, and when the fragment is hidden each armed flag
 * reports one click event and is cleared.
 */
package com.landarix.imgpanel.view.fragment;

import app.imagepanel.config.R;
import app.printer2.PrinterUtils;

import imgpanel.ui.ImagePanelBaseFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.landarix.imgpanel.databinding.AdjustPageFragmentBinding;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdjustPageFragment extends ImagePanelBaseFragment<AdjustPageFragmentBinding> {

    public static boolean isAdjustFragment(Fragment fragment) {
        return fragment instanceof AdjustPageFragment;
    }

    public static AdjustPageFragment toAdjustFragment(Fragment fragment) {
        return (AdjustPageFragment) fragment;
    }

    /**
     * Returns the first AdjustPageFragment the manager already holds, or a new unattached instance
     * when there is none; the caller must add a new one itself.
     */
    public static AdjustPageFragment findAdjustFragment(FragmentManager fm) {
        return fm.getFragments().stream()
                .filter(AdjustPageFragment::isAdjustFragment)
                .map(AdjustPageFragment::toAdjustFragment)
                .findFirst().orElseGet(AdjustPageFragment::new);
    }

    public interface AdjustListener {
        void onBrightnessChanged(int value);
        void onContrastChanged(int value);
    }

    public AdjustListener adjustListener;
    /**
     * Holds the result of the latest brightness update; onHiddenChanged consumes and clears it, so
     * at most one event is reported per hide.
     */
    public boolean brightnessTracked;
    public boolean contrastTracked;

    private void initSliders() {
        // Only the indicator bitmap and the dp-based sizes depend on this check; the value seeding
        // below runs in every case.
        if (PrinterUtils.isSpecialOrSimulated()) {
            Bitmap bitmap = ImageUtils2.drawableToBitmap(requireContext(), R.drawable.ic_seek_indicator);
            binding.brightnessSeekBar.setIndicatorBitmap(bitmap);
            binding.contrastSeekBar.setIndicatorBitmap(bitmap);

            float trackHeight = SystemBarUtils.dpToPxFloat(4.0F);
            binding.brightnessSeekBar.setTrackWidth(trackHeight);
            binding.contrastSeekBar.setTrackWidth(trackHeight);

            float indicatorPadding = SystemBarUtils.dpToPxFloat(4.0F);
            binding.brightnessSeekBar.setIndicatorPadding(indicatorPadding);
            binding.contrastSeekBar.setIndicatorPadding(indicatorPadding);

            float indicatorOffsetY = SystemBarUtils.dpToPxFloat(15.0F);
            binding.brightnessSeekBar.setIndicatorTextBaselineOffsetY(indicatorOffsetY);
            binding.contrastSeekBar.setIndicatorTextBaselineOffsetY(indicatorOffsetY);
        }

        // Seeds both bars from the view model's current level and degree, so a recreated view
        // starts where the model left off.
        binding.brightnessSeekBar.setValue(viewModel.getSelectedLevel());
        binding.contrastSeekBar.setValue(viewModel.getSelectedDegree());
    }

    private void bindSeekBars() {
        binding.brightnessSeekBar.setOnSeekBarChangeListener(this::onBrightnessSeek);
        binding.contrastSeekBar.setOnSeekBarChangeListener(this::onContrastSeek);
    }

    private void observeValues() {
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and registered again on the next onViewCreated.
        viewModel.getSelectedLevelLive().observe(getViewLifecycleOwner(), this::onBrightnessValueChanged);
        viewModel.getSelectedDegreeLive().observe(getViewLifecycleOwner(), this::onContrastValueChanged);
    }

    private void onBrightnessSeek(int value) {
        // A rejected update (false) also clears the flag, so an earlier accepted seek is not
        // reported if the last one was rejected.
        boolean result = viewModel.updateLevel(value);
        brightnessTracked = result;

        if (brightnessTracked) {
            if (adjustListener != null) {
                adjustListener.onBrightnessChanged(value);
            }
        }
    }

    private void onContrastSeek(int value) {
        boolean result = viewModel.updateDegree(value);
        contrastTracked = result;

        if (contrastTracked) {
            if (adjustListener != null) {
                adjustListener.onContrastChanged(value);
            }
        }
    }

    private void onBrightnessValueChanged(Integer value) {
        binding.brightnessSeekBar.setValue(value);
    }

    private void onContrastValueChanged(Integer value) {
        binding.contrastSeekBar.setValue(value);
    }

    /**
     * The null check makes this a no-op before the view exists or after it is gone; only the bars
     * are moved to 0 here, and the view model values are left as they are.
     */
    public void resetSliders() {
        if (binding != null) {
            binding.brightnessSeekBar.setValueInternal(0, false);
            binding.contrastSeekBar.setValueInternal(0, false);
        }
    }

    public void setAdjustListener(AdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Events are sent only on hide, and only for sliders whose last update was accepted since
        // the previous hide.
        if (hidden) {
            if (brightnessTracked) {
                brightnessTracked = false;
                SensorsClient.trackClick("亮度");
            }

            if (contrastTracked) {
                contrastTracked = false;
                SensorsClient.trackClick("对比度");
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initSliders runs first so the bars show the model values before the seek handlers and
        // observers are attached.
        initSliders();
        bindSeekBars();
        observeValues();
    }
}
