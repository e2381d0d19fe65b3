/*
 * Shows a sliding panel with five tab buttons and reports their taps to an optional
 * OnPanelActionListener. The show flags are read only in onViewCreated, which sets each tab's
 * visibility, then sizes the visible tabs from the screen width, then attaches the click handlers.
 * Each handler runs ClickUtil.onClick, then the listener, then the Sensors Data click tracking.
 * The home tab also routes to "/Scan/SmartHome" and finishes the host activity. A panel restored
 * while open is closed after the restore.
 */
package com.landarix.imgpanel.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.landarix.imgpanel.databinding.MellaTorPanelFragmentBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.FragmentSwitcher;
import res.R;
import router.AppRouter;
import ui.fragment.SlidePanelFragment;
import app.image.NullFallback;

public class MellaTorPanelFragment extends SlidePanelFragment<MellaTorPanelFragmentBinding> {

    /**
     * The FragmentSwitcher built from fm and frame becomes the fragment's callback. The fragment
     * returned can be one the switcher already holds for this class, so flags and listener may
     * need setting again.
     */
    public static MellaTorPanelFragment newInstance(FragmentManager fm, ViewGroup frame) {
        FragmentSwitcher switcher = new FragmentSwitcher(fm, frame);
        MellaTorPanelFragment fragment = NullFallback.firstNonNull((MellaTorPanelFragment) switcher.findFragment(MellaTorPanelFragment.class), new MellaTorPanelFragment());
        fragment.setCallback(switcher);
        return fragment;
    }

    /**
     * Every method has an empty default, so an implementer overrides only the actions it handles.
     */
    public interface OnPanelActionListener {
        default void onPrimary() {
            // empty
        }

        default void onTertiary() {
            // empty
        }

        default void onSecondary() {
            // empty
        }

        default void onToggle(boolean isSelected) {
            // empty
        }

        default void onHome() {
            // empty
        }
    }

    /**
     * These flags take effect only in onViewCreated, so set them before the view is created;
     * changing them later does not touch existing tabs.
     */
    public boolean showToggleButton = true;
    public boolean showSecondaryButton = true;
    public boolean showPrimaryButton = true;
    public boolean showTertiaryButton = true;
    public boolean showHomeButton = true;
    public OnPanelActionListener listener;

    public void setShowToggleButton(boolean show) {
        showToggleButton = show;
    }

    public void setShowSecondaryButton(boolean show) {
        showSecondaryButton = show;
    }

    public void setShowPrimaryButton(boolean show) {
        showPrimaryButton = show;
    }

    public void setShowTertiaryButton(boolean show) {
        showTertiaryButton = show;
    }

    public void setShowHomeButton(boolean show) {
        showHomeButton = show;
    }

    public void setListener(OnPanelActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreInflate() {
        // do nothing
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateButtonVisibility();
        bindClickListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The call is posted, so the close runs after the current restore and layout work instead
        // of in the middle of it.
        if (savedInstanceState != null && isOpened()) {
            binding.getRoot().post(() -> {
                closeWith(false);
            });
        }
    }

    /**
     * Only VISIBLE tabs get a width, so GONE tabs take no share of the row.
     */
    private void updateButtonWidths() {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < binding.imgPanelTabs.getChildCount(); i += 1) {
            View child = binding.imgPanelTabs.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                viewList.add(child);
            }
        }

        int maxWidth = SystemBarUtils.getScreenWidth() - binding.imgPanelTabs.getPaddingLeft();
        int childWidth;
        // With more than five visible tabs, each gets a fixed slice of the width and the row
        // scrolls. For example, a 1080 px screen with 40 px left padding gives 1040 / 4.5 = 231 px
        // per tab.
        if (viewList.size() > 5) {
            childWidth = (int) (maxWidth / 4.5);
            binding.imgPanelTabsSV.setHorizontalScrollBarEnabled(false);

        } else {
            // With five or fewer visible tabs, both paddings are removed and the rest is split
            // evenly. For example, 1080 - 40 - 40 = 1000 px over 4 tabs gives 250 px each.
            childWidth = (maxWidth - binding.imgPanelTabs.getPaddingRight()) / viewList.size();
            binding.imgPanelTabsSV.setHorizontalScrollBarEnabled(true);

        }

        // The lambda can only capture an effectively final local, so the width is copied here.
        int finalChildWidth = childWidth;
        viewList.forEach(v -> setChildWidth(finalChildWidth, v));
    }

    private void updateButtonVisibility() {
        if (!showHomeButton) {
            binding.ipTabTemplate.setVisibility(View.GONE);
        } else {
            binding.ipTabTemplate.setVisibility(View.VISIBLE);
        }
        if (!showPrimaryButton) {
            binding.ipTabFilter.setVisibility(View.GONE);
        } else {
            binding.ipTabFilter.setVisibility(View.VISIBLE);
        }
        if (!showSecondaryButton) {
            binding.ipTabCrop.setVisibility(View.GONE);
        } else {
            binding.ipTabCrop.setVisibility(View.VISIBLE);
        }
        if (!showTertiaryButton) {
            binding.ipTabRotate.setVisibility(View.GONE);
        } else {
            binding.ipTabRotate.setVisibility(View.VISIBLE);
        }
        if (!showToggleButton) {
            binding.ipTabAll.setVisibility(View.GONE);
        } else {
            binding.ipTabAll.setVisibility(View.VISIBLE);
        }
        // Widths are computed after visibility is set, because updateButtonWidths counts only the
        // tabs that are VISIBLE at that moment.
        updateButtonWidths();
    }

    private void bindClickListeners() {
        binding.ipTabTemplate.setOnClickListener(this::onHomeClicked);
        binding.ipTabFilter.setOnClickListener(this::onPrimaryClicked);
        binding.ipTabCrop.setOnClickListener(this::onSecondaryClicked);
        binding.ipTabRotate.setOnClickListener(this::onTertiaryClicked);
        binding.ipTabAll.setOnClickListener(this::onToggleClicked);
    }

    @SensorsDataInstrumented
    private void onHomeClicked(View view) {
        ClickUtil.onClick(view);

        // The listener runs before the navigation and finish below, so it still sees a live
        // activity.
        if (listener != null) {
            listener.onHome();
        }

        AppRouter
                .getInstance()
                .build("/Scan/SmartHome")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        requireActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrimaryClicked(View view) {
        ClickUtil.onClick(view);

        if (listener != null) {
            listener.onPrimary();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSecondaryClicked(View view) {
        ClickUtil.onClick(view);

        if (listener != null) {
            listener.onSecondary();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTertiaryClicked(View view) {
        ClickUtil.onClick(view);

        if (listener != null) {
            listener.onTertiary();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onToggleClicked(View view) {
        ClickUtil.onClick(view);

        // The selected state is flipped first, so both the label and the listener value reflect
        // the new state. Selected shows the rect preview text, and unselected shows the full
        // preview text.
        binding.ipTabAll.setSelected(!binding.ipTabAll.isSelected());
        if (binding.ipTabAll.isSelected()) {
            binding.ipTabAll.setText(R.string.smart_scan_rect_preview);
        } else {
            binding.ipTabAll.setText(R.string.smart_scan_full_preview);
        }

        if (listener != null) {
            listener.onToggle(binding.ipTabAll.isSelected());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The view's existing layout params are changed in place and then set again, so its layout is
     * requested again. The height is always forced to MATCH_PARENT.
     */
    public static void setChildWidth(int childWidth, View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = childWidth;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(params);
    }

    private void reload() {
        closeWith(false);
    }
}
