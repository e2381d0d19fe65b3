/*
 * Adapts fragment.LabelHomeFragment for the main home tab, sharing the activity's MainViewModel
 * and recording the current model before inflation. When the current-model live value changes to a
 * different model, the fragment reloads its data. The toolbar becomes a 48 dp bar on a light gray
 * background with no title and no back button. It grows by the top offset the view model reports,
 * the guide hook does nothing, and fixed page data is returned for screen tracking.
 */
package com.landarix.phomemo.view.fragment;

import app.sensors.PageDataFactory;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landarix.label.databinding.LabelHomeFragmentBinding;
import com.landarix.phomemo.R;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;

import androidx.annotation.Nullable;

public class LabelHomeFragment extends fragment.LabelHomeFragment implements ScreenTrackAction {

    public MainViewModel mainViewModel;

    public String currentLabel;

    @Override
    public void onPreInflate() {
        super.onPreInflate();

        mainViewModel = getViewModelFromActivity(MainViewModel.class);

        // This must be set before onLabelChanged first runs, because that method calls equals on
        // it.
        currentLabel = mainViewModel.getCurrentModel();
    }

    /**
     * Overridden with an empty body, so any call made here has no effect.
     */
    @Override
    public void showGuideIfNeeded() {

    }

    @Override
    public void observeData() {
        super.observeData();

        mainViewModel.getTabIndexLive().observe(getViewLifecycleOwner(), this::applyTopInset);
        // Observed with the view as owner. currentLabel filters out repeat
        // deliveries of the same model.
        mainViewModel.getCurrentModelLive().observe(getViewLifecycleOwner(), this::onLabelChanged);
    }

    @Override
    public void initViews() {
        super.initViews();

        int backgroundColor = ContextCompat.getColor(requireContext(), R.color.gray2_f5f5f5);
        binding.toolbar.setBackgroundColor(backgroundColor);
        binding.toolbar.setShowBackBtn(false);
        binding.toolbar.setTitle(null);

        // (deviceSettingBtn.setVisibility(View.GONE): the label box home it extends adds no device-settings button)

        ViewGroup.LayoutParams params = binding.toolbar.getLayoutParams();
        // A fixed, non-negative height, so the height branch in applyTopInset also applies to the
        // toolbar.
        params.height = com.landarix.yxslib.util.SystemBarUtils.dpToPx(48);
        binding.toolbar.setLayoutParams(params);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00007", "homepage", "主页");
    }

    /**
     * Adds the whole delivered value each time, not a difference, to both the padding and a fixed
     * height. For example, a 48 dp toolbar receiving 60 becomes 48 dp plus 60 px tall.
     */
    private void applyTopInset(Integer top) {
        com.landarix.yxslib.util.ClickUtil.addPaddingTop(binding.toolbar, top);
        ViewGroup.LayoutParams params = binding.toolbar.getLayoutParams();
        if (params.height >= 0) {
            params.height += top;
            binding.toolbar.setLayoutParams(params);
        }
    }

    /**
     * A delivery equal to currentLabel is ignored. A different model is stored first and then
     * loadData runs, so the next repeat of it is filtered.
     */
    private void onLabelChanged(String model) {
        if (!currentLabel.equals(model)) {
            currentLabel = model;
            loadData();
        }
    }
}
