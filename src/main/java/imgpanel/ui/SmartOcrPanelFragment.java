/*
 * Shows a slide panel with a horizontally scrollable row of action buttons and reports their
 * clicks to an optional SmartOcrCallback. Visibility flags set before the view exists choose which
 * buttons appear. onViewCreated applies those flags, sizes the visible buttons to the screen width
 * and then binds the click handlers. When the fragment is restored from saved state while opened,
 * the panel is closed after the restore pass.
 */
package imgpanel.ui;

import app.common.FragmentSwitcher;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.landarix.imgpanel.databinding.WideSmartOcrPanelFragmentBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.image.NullFallback;

import ui.fragment.SlidePanelFragment;

import app.imagepanel.config.ParamsUtil;

import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

public class SmartOcrPanelFragment extends SlidePanelFragment<WideSmartOcrPanelFragmentBinding> {

    /**
     * Null is allowed: every handler checks it, so clicks still update the view and analytics
     * without a listener.
     */
    public SmartOcrCallback listener;
    /**
     * All five flags default to showing their button. They are read only by applyButtonVisibility
     * in onViewCreated, so the setters must run before the view is created to take effect.
     */
    public boolean showEditButton = true;
    public boolean showRotateButton = true;
    public boolean showCropButton = true;
    public boolean showShareButton = true;
    public boolean showPreviewButton = true;

    public void setShowPreviewButton(boolean showPreviewButton) {
        this.showPreviewButton = showPreviewButton;
    }

    public void setShowCropButton(boolean showCropButton) {
        this.showCropButton = showCropButton;
    }

    public void setShowRotateButton(boolean showRotateButton) {
        this.showRotateButton = showRotateButton;
    }

    public void setShowShareButton(boolean showShareButton) {
        this.showShareButton = showShareButton;
    }

    public void setShowEditButton(boolean showEditButton) {
        this.showEditButton = showEditButton;
    }

    public void setListener(SmartOcrCallback listener) {
        this.listener = listener;
    }

    /**
     * Uses NullFallback.firstNonNull to choose between the instance the switcher finds for this
     * class and a new fragment. The switcher becomes the panel's callback in either case.
     */
    public static SmartOcrPanelFragment newInstance(FragmentManager fm, ViewGroup container) {
        FragmentSwitcher helper = new FragmentSwitcher(fm, container);
        SmartOcrPanelFragment panel = NullFallback.firstNonNull(
                (SmartOcrPanelFragment) helper.findFragment(SmartOcrPanelFragment.class),
                new SmartOcrPanelFragment());
        panel.setCallback(helper);
        return panel;
    }

    @Override
    public void onPreInflate() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyButtonVisibility();
        bindClickListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // An open panel is closed only on a restore that has saved state. Posting to rootView runs
        // closeWith(false) after the current restore pass on the main thread instead of during it.
        if (savedInstanceState != null && isOpened()) {
            binding.rootView.post(this::dismissPanel);
        }
    }

    /**
     * Handlers and flags pair by view, not by name. textView4 is hidden by showEditButton and
     * reports onShare. textView2 is hidden by showRotateButton and reports onPreview. textView1 is
     * hidden by showCropButton and reports onRotate. textView3 is hidden by showShareButton and
     * reports onCrop. textView is hidden by showPreviewButton and toggles edit mode.
     */
    private void bindClickListeners() {
        binding.textView4.setOnClickListener(this::onPreviewClick);
        binding.textView2.setOnClickListener(this::onCropClick);
        binding.textView1.setOnClickListener(this::onRotateClick);
        binding.textView3.setOnClickListener(this::onShareClick);
        binding.textView.setOnClickListener(this::onEditClick);
    }

    private void updateButtonWidths() {
        List<View> visibleChildren = new ArrayList<>();
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View child = binding.radioGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visibleChildren.add(child);
            }
        }

        int availableWidth = SystemBarUtils.getScreenWidth() - binding.radioGroup.getPaddingLeft();
        int itemWidth;

        // With more than five visible buttons, each gets the available width divided by 4.5. For
        // example, a 1080 px screen with 0 left padding gives 240 px, so four and a half buttons
        // show and the rest scroll.
        if (visibleChildren.size() > 5) {
            itemWidth = (int) (availableWidth / 4.5);
            binding.scrollView.setHorizontalScrollBarEnabled(false);
        } else {
            // Otherwise the right padding is also removed and the rest is split evenly, e.g. (1080
            // - 0 - 40) / 4 = 260 px. With no visible child this integer division by zero throws
            // ArithmeticException.
            itemWidth = (availableWidth - binding.radioGroup.getPaddingRight()) / visibleChildren.size();
            binding.scrollView.setHorizontalScrollBarEnabled(true);
        }

        visibleChildren.forEach(view -> applyItemWidth(itemWidth, view));
    }

    /**
     * Writes into the layout params that radioGroup's children already carry, and makes each
     * button fill the row's height.
     */
    private static void applyItemWidth(int itemWidth, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    private void applyButtonVisibility() {
        if (!showEditButton) {
            binding.textView4.setVisibility(View.GONE);
        } else {
            binding.textView4.setVisibility(View.VISIBLE);
        }
        if (!showRotateButton) {
            binding.textView2.setVisibility(View.GONE);
        } else {
            binding.textView2.setVisibility(View.VISIBLE);
        }
        if (!showCropButton) {
            binding.textView1.setVisibility(View.GONE);
        } else {
            binding.textView1.setVisibility(View.VISIBLE);
        }
        if (!showShareButton) {
            binding.textView3.setVisibility(View.GONE);
        } else {
            binding.textView3.setVisibility(View.VISIBLE);
        }
        if (!showPreviewButton) {
            binding.textView.setVisibility(View.GONE);
        } else {
            binding.textView.setVisibility(View.VISIBLE);
        }

        // Runs after the visibility changes because only children that are VISIBLE at that moment
        // receive a width or count toward the divisor.
        updateButtonWidths();
    }

    private void dismissPanel() {
        closeWith(false);
    }

    @SensorsDataInstrumented
    private void onPreviewClick(View view) {
        // Every handler calls ClickUtil first and ends with the Sensors Data call, which records
        // the click for analytics after the listener is notified.
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            listener.onShare();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCropClick(View view) {
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            listener.onPreview();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRotateClick(View view) {
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            listener.onRotate();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShareClick(View view) {
        ClickUtil.onViewClicked(view);
        if (listener != null) {
            listener.onCrop();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(View view) {
        ClickUtil.onViewClicked(view);
        // The state is flipped before it is read, so the label and the value passed to
        // onEditToggled both reflect the new state.
        binding.textView.setSelected(!binding.textView.isSelected());
        if (binding.textView.isSelected()) {
            binding.textView.setText(ParamsUtil.ButtonText.selectedText);
        } else {
            binding.textView.setText(ParamsUtil.ButtonText.unselectedText);
        }
        if (listener != null) {
            listener.onEditToggled(binding.textView.isSelected());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every method is a no-op default, so an implementation overrides only the events it handles.
     */
    public interface SmartOcrCallback {
        default void onPreview() {
        }

        default void onCrop() {
        }

        default void onRotate() {
        }

        default void onShare() {
        }

        default void onEditToggled(boolean selected) {
        }
    }
}
