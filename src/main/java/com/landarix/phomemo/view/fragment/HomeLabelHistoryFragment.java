/*
 * Reuses the label history screen inside the home tabs. It restyles the toolbar with a dark
 * background, a white title, no back button and a green manage button. It also grows the toolbar
 * by a height that MainViewModel publishes through its tab index LiveData.
 */
package com.landarix.phomemo.view.fragment;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landarix.label.view.fragment.LabelHistoryFragment;
import com.landarix.phomemo.R;
import com.landarix.phomemo.vm.MainViewModel;
import com.landarix.yxslib.util.ClickUtil;

public class HomeLabelHistoryFragment extends LabelHistoryFragment {
    public MainViewModel mainViewModel;

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        mainViewModel = getViewModelFromActivity(MainViewModel.class);
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        mainViewModel.getTabIndexLive().observe(getViewLifecycleOwner(), this::adjustHeight);
    }

    /**
     * The value is added as top padding. When the toolbar has a fixed height, meaning neither
     * MATCH_PARENT nor WRAP_CONTENT (both negative), the height grows by the same amount so
     * content keeps its room.
     */
    private void adjustHeight(Integer height) {
        ClickUtil.addPaddingTop(binding.toolbar, height);
        ViewGroup.LayoutParams lp = binding.toolbar.getLayoutParams();
        if (lp.height >= 0) {
            lp.height += height;
            binding.toolbar.setLayoutParams(lp);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        int bgColor = ContextCompat.getColor(requireContext(), R.color.c393D4D);
        binding.toolbar.setBackgroundColor(bgColor);
        binding.toolbar.setShowBackBtn(false);
        binding.toolbar.setTitle(R.string.label_record);
        binding.toolbar.setTitleTextColor(Color.WHITE);
        manageButton.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.c70C324));
    }
}
