/*
 * Hosts a slide-up editing panel with a row of tabs (rotate, filter, adjust) and action labels
 * (change image, crop, effect, apply), and forwards each user action to an EditListener. Checking
 * a tab swaps the matching child page fragment into the panel container through switchPanel. A
 * single reusable ValueAnimator drives the panel offset, and the animating flag and currentPanel
 * field track which page is showing. Setup must run in this order: onPreInflate gets the view
 * model, then onViewCreated registers the result launchers, looks up the child pages in
 * refreshControls, and only then wires listeners that use those pages.
 */
package com.landarix.imgpanel.view.fragment;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.imagepanel.config.ParamsUtil;
import app.panel.ScrollUtil;
import album.picker.AlbumPicker;
import analytics2.Analytics;
import imgpanel.ui.ImagePanelBaseFragment;
import router.AppRouter;
import ui.fragment.SlidePanelFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.databinding.ImagePanelFragmentBinding;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.imgpanel.vm.ImagePanelViewModel;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The visibility and enable flags are read only when the view is built in refreshControls, so
 * setters called later change nothing on screen until the view is rebuilt. setControlsEnabled is
 * the exception and also updates live views.
 */
public class ImagePanelFragment extends SlidePanelFragment<ImagePanelFragmentBinding> {
    public boolean changeVisible;
    public boolean cropVisible;
    public boolean extraVisible = false;
    public boolean filterVisible = true;
    public boolean actionVisible;
    public boolean controlsEnabled = true;
    /**
     * True while panelAnimator runs. switchPanel checks it so that picking the same page
     * mid-animation restarts the expand.
     */
    public boolean animating;

    /**
     * Each non-null tip is sent as an analytics event name when its matching action runs. A null
     * tip sends nothing.
     */
    public String selectTip, rotateTip, filterTip, adjustTip, cropTip, effectTip;

    public ImagePanelViewModel viewModel;

    // utilities
    public AlbumPicker imagePicker;
    public ActivityResultLauncher<Bitmap> cropLauncher;
    public ValueAnimator panelAnimator;
    /**
     * The child page now shown in the container, or null when no page is open. The tab check state
     * is kept in line with it.
     */
    public ImagePanelBaseFragment<?> currentPanel;
    public PanelVisibilityListener visibilityListener;

    // fragments
    public RotatePageFragment rotateFragment;
    public FilterPageFragment filterFragment;
    public AdjustPageFragment adjustFragment;

    public EditListener editListener;
    public BitmapSource bitmapSource;
    public boolean restoreEnabled = true;
    public boolean selectFromPrinter = false;

    public static EditListener getEditListener(ImagePanelFragment mPanelFragment) {
        return mPanelFragment.editListener;
    }

    public static ImagePanelFragment newInstance(FragmentManager fragmentManager, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(fragmentManager, container);
        // Reuses a fragment the switcher already holds (for example after recreation) instead of
        // creating a second one, and in both cases connects it to the switcher.
        ImagePanelFragment fragment = NullFallback.firstNonNull(switcher.findFragment(ImagePanelFragment.class), new ImagePanelFragment());
        fragment.setCallback(switcher);
        return fragment;
    }

    public void setExtraVisible(boolean visible) {
        extraVisible = visible;
    }

    public void setChangeVisible(boolean visible) {
        changeVisible = visible;
    }

    /**
     * When binding is null, only the flag is stored, and refreshControls applies it once the view
     * exists.
     */
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        if (binding != null) {
            binding.fourthLabel.setEnabled(enabled);
            binding.firstLabel.setEnabled(enabled);
            binding.thirdRadio.setEnabled(enabled);
            binding.secondRadio.setEnabled(enabled);
            binding.firstRadio.setEnabled(enabled);
            // Disabling also collapses any open page, so a page never stays open with its tab
            // disabled.
            if (!enabled) {
                clearPanel();
            }
        }
    }

    public void setEditListener(EditListener listener) {
        this.editListener = listener;
    }

    /**
     * Checking secondRadio fires onTabChecked, which opens the filter page only if the slide panel
     * is open. The filter already selected is then reported even if the page did not open.
     */
    public void selectDefaultTab() {
        binding.radioGroup.check(binding.secondRadio.getId());
        scrollTabToView(binding.secondRadio);
        if (editListener != null && filterFragment != null) {
            editListener.onFilter(filterFragment.viewModel.findSelectedFilter());
        }
    }

    public void setVisibilityListener(PanelVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * clearCheck fires onTabChecked with no checked id, and that call does nothing.
     * switchPanel(null) then runs the collapse animation.
     */
    public void clearPanel() {
        if (currentPanel != null) {
            binding.radioGroup.clearCheck();
            switchPanel(null);
        }
    }

    public void setSelectFromPrinter(boolean selectFromPrinter) {
        this.selectFromPrinter = selectFromPrinter;
    }

    public AlbumPicker getImagePicker() {
        return imagePicker;
    }

    public void setSelectTip(String selectTip) {
        this.selectTip = selectTip;
    }

    public void setRotateTip(String rotateTip) {
        this.rotateTip = rotateTip;
    }

    @Override
    public void onPreInflate() {
        // Called before inflation so the view model and its filter loading are ready before any
        // child page asks for them.
        viewModel = getViewModelFromSelf(ImagePanelViewModel.class);
        viewModel.loadFilters(false);
    }

    /**
     * Dereferences rotateFragment, filterFragment and adjustFragment without null checks, so it
     * must run after refreshControls has looked them up.
     */
    private void setupListeners() {
        // action buttons
        binding.fourthLabel.setOnClickListener(this::onChangeImageClick);
        binding.firstLabel.setOnClickListener(this::onCropClick);
        // thirdLabel is the label that refreshControls shows or hides with extraVisible, and its
        // click opens the effect panel.
        binding.thirdLabel.setOnClickListener(this::onResetClick);
        binding.secondLabel.setOnClickListener(this::onApplyClick);
        // tabs
        binding.radioGroup.setOnCheckedChangeListener(this::onTabChecked);
        CompoundButton.OnCheckedChangeListener tabListener = this::onSubTabChanged;
        binding.thirdRadio.setOnCheckedChangeListener(tabListener);
        binding.secondRadio.setOnCheckedChangeListener(tabListener);
        binding.firstRadio.setOnCheckedChangeListener(tabListener);
        // rotate panel
        rotateFragment.setListener(this::onRotateEvent);
        // filter panel
        filterFragment.setFilterListener(new FilterPageFragment.FilterListener() {
            @Override
            public void onFilterSelected(FilterInfo info) {
                if (getEditListener(ImagePanelFragment.this) != null) {
                    editListener.onFilter(info);
                }
            }
        });
        // adjust panel
        adjustFragment.setAdjustListener(new AdjustPageFragment.AdjustListener() {
            @Override
            public void onBrightnessChanged(int level) {
                if (getEditListener(ImagePanelFragment.this) != null) {
                    // Brightness changes pass the new level with viewModel.getSelectedDegree(),
                    // and contrast changes pass viewModel.getSelectedLevel() with the new level.
                    // The two handlers fill the listener's arguments in different orders.
                    editListener.onAdjust(level, viewModel.getSelectedDegree());
                }
            }

            @Override
            public void onContrastChanged(int level) {
                if (getEditListener(ImagePanelFragment.this) != null) {
                    editListener.onAdjust(viewModel.getSelectedLevel(), level);
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onChangeImageClick(View v) {
        ClickUtil.preventDoubleClick(v);
        scrollTabToView(v);
        SensorsClient.trackClick("更换图片");
        // With selectFromPrinter set, the app navigates through AppRouter to a route instead of
        // opening the album picker.
        if (selectFromPrinter) {
            AppRouter.getInstance().build("/Printer/SelectImage").navigation();
        } else {
            openImagePicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCropClick(View v) {
        ClickUtil.preventDoubleClick(v);
        scrollTabToView(v);
        SensorsClient.trackClick("裁剪");
        // Crop, effect, change image and apply all act only while the slide panel is open. Apply
        // is also gated on actionVisible, and applyEdit checks isOpened again.
        if (isOpened()) {
            cropImage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onResetClick(View v) {
        ClickUtil.preventDoubleClick(v);
        scrollTabToView(v);
        if (isOpened()) {
            showEffectPanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onApplyClick(View v) {
        ClickUtil.preventDoubleClick(v);
        scrollTabToView(v);
        if (actionVisible) {
            applyEdit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSubTabChanged(CompoundButton btn, boolean isChecked) {
        // The post is needed because CompoundButton.performClick toggles the check, which calls
        // this listener, and only then calls the click listener. Setting the click listener at
        // once would make the same tap that checked the tab also collapse it.
        btn.post(() -> updateTabClickListener(btn));
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    /**
     * 再次点击已选中的Tab时收起面板
     */
    @SensorsDataInstrumented
    public final void onSelectedTabClick(CompoundButton btn, View v) {
        ClickUtil.preventDoubleClick(v);
        // A tap on a checked tab collapses the open page, so tapping the active tab acts as a
        // toggle.
        if (btn.isChecked()) {
            clearPanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateTabClickListener(CompoundButton btn) {
        // Only a checked tab gets a click listener. Unchecked tabs rely on the RadioGroup check
        // change to open their page.
        btn.setOnClickListener(!btn.isChecked() ? null : v -> onSelectedTabClick(btn, v));
    }

    private void setupLaunchers() {
        androidx.core.util.Consumer<ArrayList<String>> resultCallback = this::onImagesPicked;
        // Picked image paths come back through onImagesPicked. The picker allows camera capture
        // and preview.
        imagePicker = new AlbumPicker(this, resultCallback)
                .setCaptureEnableAndPreview(true, true);
        // Activity result launchers must be registered before the fragment starts, which is why
        // this runs from onViewCreated.
        cropLauncher = registerForActivityResult(new ImgPanelCropActivity.CropRectContract(0), this::onCropResult);
    }

    /**
     * Assumes the child already has layout params. Width is fixed and height fills the tab row.
     */
    public static void setItemWidth(int width, View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        child.setLayoutParams(lp);
    }

    private void onBitmapLoaded(Bitmap originalBitmap) {
        // Runs when the view model has loaded the original bitmap for cropping, and hands it
        // straight to the crop activity.
        cropLauncher.launch(originalBitmap);
        dismissLoading();
    }

    private void switchPanel(ImagePanelBaseFragment<?> target) {
        // Runs when the target differs from the current page, or when it is the same page
        // mid-animation so an interrupted collapse can be turned back into an expand.
        if (currentPanel != target || animating) {
            final int h;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (target != null) {
                // 如果选择一个面板，则平滑动画显示
                if (currentPanel == null) {
                    // 第一次打开面板，先显示容器
                    binding.fragmentContainer.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                    if (visibilityListener != null) {
                        visibilityListener.onPanelShown();
                    }
                    // When no page was open before, the new page starts its entry as if the
                    // previous visible height were 0.
                    h = 0;
                } else {
                    // The visible part of the outgoing page. For example, height 300 with scroll
                    // offset 0 gives h = 300.
                    h = currentPanel.getPanelHeight() + currentPanel.getPanelScrollY();
                    if (currentPanel != target) {
                        transaction.hide(currentPanel); // 把之前的面板整个移出去
                    }
                }
                if (currentPanel != target) {
                    if (!target.isAdded()) {
                        transaction.add(ParamsUtil.Container.PANEL_CONTAINER, target, target.getClass().getName());
                    } else {
                        transaction.show(target);
                    }
                    // commitNow makes the target attached at once, so its height can be read and
                    // set on the next line.
                    transaction.commitNow();
                    // Starts the incoming page so its visible height matches the outgoing one.
                    // With h = 300 and a target height of 400, it begins offset by -100 and
                    // animates to 0.
                    target.setPanelHeight(h - target.getPanelHeight()); // 初始位置
                }
                currentPanel = target;
                animatePanel2(true, null);
            } else {
                // 点击取消选择一个面板，把之前显示的面板平滑动画移除
                if (currentPanel != null) {
                    // The transaction is only committed if the collapse finishes. A cancelled
                    // collapse leaves the page in place.
                    animatePanel2(false, () -> hidePanelAfterAnimation(transaction));
                }
            }
        }
    }

    private void animatePanel2(boolean expand, Runnable onAnimationFinish) {
        if (panelAnimator == null) {
            panelAnimator = new ValueAnimator();
            panelAnimator.setDuration(250);
            panelAnimator.addUpdateListener(this::onAnimationUpdate);
        } else if (panelAnimator.isRunning()) {
            // Cancelling calls the old onAnimationEnd. Its fraction is below 1, so its finish
            // callback is skipped and animating is cleared, then set again before the new start.
            panelAnimator.cancel();
        }
        final int a = currentPanel.getPanelScrollY();
        // Expanding animates the offset to 0 (fully shown). Collapsing animates it to minus the
        // panel height, which slides it fully out.
        final int b = expand ? 0 : -currentPanel.getPanelHeight();
        panelAnimator.setIntValues(a, b);
        // Removes the end listener from the previous run so an old finish callback cannot fire for
        // the new animation.
        panelAnimator.removeAllListeners();
        panelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a run that reached its end value runs the finish callback. A cancel also
                // ends the animator, but with a fraction below 1.
                if (((ValueAnimator) animation).getAnimatedFraction() == 1) {
                    if (onAnimationFinish != null) {
                        onAnimationFinish.run();
                    }
                }
                animating = false;
            }
        });
        animating = true;
        panelAnimator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        // Each animation frame writes the interpolated offset into the page now showing.
        currentPanel.setPanelHeight(v);
    }

    private void hidePanelAfterAnimation(FragmentTransaction transaction) {
        // Runs after the collapse animation completes. It hides the container and commits the hide
        // that switchPanel prepared, then marks no page as open.
        binding.fragmentContainer.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        transaction.hide(currentPanel)
                .commitNow();
        currentPanel = null;
        if (visibilityListener != null) {
            visibilityListener.onPanelHidden();
        }
    }

    /**
     * Counts only visible tabs, so tabs hidden by refreshControls do not take up width.
     */
    private void sizeTabs() {
        final ArrayList<View> vs = new ArrayList<>();
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View child = binding.radioGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                vs.add(child);
            }
        }
        final int w = SystemBarUtils.getScreenWidth() - binding.radioGroup.getPaddingLeft();
        final int maxCount = 5;
        final double visibleCount = 4.5D;
        final int itemWidth;
        // With more than five tabs, each is 1/4.5 of the width, so half a tab peeks out as a
        // scroll hint. For a 1080 screen with left padding 30, w = 1050 and each tab is 233.
        if (vs.size() > maxCount) {
            itemWidth = (int) (w / visibleCount);
            binding.scrollView.setHorizontalScrollBarEnabled(false);
        } else {
            // With five tabs or fewer, the space minus right padding is split evenly. With right
            // padding 30 and three tabs, (1050 - 30) / 3 = 340.
            itemWidth = (w - binding.radioGroup.getPaddingRight()) / vs.size();
            binding.scrollView.setHorizontalScrollBarEnabled(true);
        }
        vs.forEach(child -> setItemWidth(itemWidth, child));
    }

    private void refreshControls() {
        // A false flag sets GONE, but a true flag only updates the enabled state and never sets
        // VISIBLE, so these labels keep their layout visibility.
        if (!changeVisible) {
            binding.fourthLabel.setVisibility(View.GONE);
        } else {
            binding.fourthLabel.setEnabled(controlsEnabled);
        }
        if (!cropVisible) {
            binding.firstLabel.setVisibility(View.GONE);
        } else {
            binding.firstLabel.setEnabled(controlsEnabled);
        }

        if (!extraVisible) {
            binding.thirdLabel.setVisibility(View.GONE);
        } else {
            binding.thirdLabel.setVisibility(View.VISIBLE);
        }
        if (!filterVisible) {
            binding.secondRadio.setVisibility(View.GONE);
        } else {
            binding.secondRadio.setVisibility(View.VISIBLE);
        }
        if (!actionVisible) {
            binding.secondLabel.setVisibility(View.GONE);
        } else {
            binding.secondLabel.setVisibility(View.VISIBLE);
        }

        binding.thirdRadio.setEnabled(controlsEnabled);
        binding.secondRadio.setEnabled(controlsEnabled);
        binding.firstRadio.setEnabled(controlsEnabled);

        // The page fragments are looked up through the child manager that switchPanel later uses
        // to add and show them.
        FragmentManager fragmentManager = getChildFragmentManager();
        rotateFragment = RotatePageFragment.from(fragmentManager);
        filterFragment = FilterPageFragment.findFilterFragment(fragmentManager);
        adjustFragment = AdjustPageFragment.findAdjustFragment(fragmentManager);

        // Must run after the visibility changes above so it counts the right set of visible tabs.
        sizeTabs();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupLaunchers();
        refreshControls();
        setupListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After recreation from saved state, an open panel is closed without animation once the
        // root has been laid out, unless restoreEnabled was turned off.
        if (savedInstanceState != null && isOpened() && restoreEnabled) {
            binding.getRoot().post(() -> closeWith(false));
        }
    }

    @SensorsDataInstrumented
    public final void onTabChecked(RadioGroup group, int checkedId) {
        RadioButton r = group.findViewById(checkedId);
        // Also called with no checked id after clearCheck. findViewById then gives null and the
        // call does nothing.
        if (r != null && r.isChecked()) {
            // Tabs cannot stay checked while the slide panel is closed. The check is undone at
            // once, which calls this method again with no checked id.
            if (!isOpened()) {
                group.clearCheck();
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                return;
            }
            ImagePanelFragment.this.scrollTabToView(r);
            if (r == binding.thirdRadio) {
                SensorsClient.trackClick("旋转");
                showRotatePanel();
            } else if (r == binding.secondRadio) {
                SensorsClient.trackClick("滤镜");
                showFilterPanel();
            } else if (r == binding.firstRadio) {
                SensorsClient.trackClick("调整");
                showAdjustPanel();
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    public final void onRotateEvent(RotateEvent e) {
        if (editListener != null) {
            editListener.onRotate(e);
        }
    }

    @Override
    public void closeWithCallback(boolean animated, Runnable onPanelHidden) {
        // Wraps the caller's callback so the child page is torn down first and then the callback
        // runs.
        super.closeWithCallback(animated, () -> hidePanel(onPanelHidden));
    }

    private void hidePanel(Runnable onPanelHidden) {
        // Cancelling first stops any pending collapse from committing its own transaction after
        // this direct hide.
        if (panelAnimator != null) {
            panelAnimator.cancel();
        }
        if (currentPanel != null) {
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            final FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .hide(currentPanel)
                    .commitNow();
            currentPanel = null;
            // Clears the tab check so no tab remains checked once no page is showing.
            binding.radioGroup.clearCheck();
        }
        if (onPanelHidden != null) {
            onPanelHidden.run();
        }
    }

    public void scheduleScrollToEnd() {
        // Posting waits until the tab row has been laid out before scrolling to its right edge.
        binding.scrollView.post(this::scrollToEnd);
    }

    public final void scrollToEnd() {
        binding.scrollView.fullScroll(View.FOCUS_RIGHT);
    }

    public void setAdjustTip(String adjustTip) {
        this.adjustTip = adjustTip;
    }

    public void setEffectTip(String effectTip) {
        this.effectTip = effectTip;
    }

    public void setBitmapSource(BitmapSource bitmapSource) {
        this.bitmapSource = bitmapSource;
    }

    public void setCropTip(String cropTip) {
        this.cropTip = cropTip;
    }

    public void setFilterTip(String filterTip) {
        this.filterTip = filterTip;
    }

    public void showAdjustPanel() {
        switchPanel(adjustFragment);
        if (adjustTip != null) {
            Analytics.reportEvent(adjustTip);
        }
    }

    public void cropImage() {
        if (isOpened() && bitmapSource != null) {
            // The empty state is shown while the original bitmap loads. The crop activity is
            // launched from onBitmapLoaded.
            showEmptyState();
            viewModel.loadOriginalBitmap(this, bitmapSource, this::onBitmapLoaded);
            if (cropTip != null) {
                Analytics.reportEvent(cropTip);
            }
        }
    }

    /**
     * Receives the rectangle chosen in the crop activity. Nothing is sent when no listener is set.
     */
    public final void onCropResult(RectF cropedRect) {
        if (editListener != null) {
            editListener.onCrop(cropedRect);
        }
    }

    public final void applyEdit() {
        if (!isOpened()) {
            return;
        }
        if (editListener != null) {
            editListener.onApply();
        }
    }

    public void showFilterPanel() {
        // The listener and analytics are notified even when switchPanel did nothing because the
        // filter page was already showing.
        switchPanel(filterFragment);
        if (editListener != null) {
            editListener.onFilterPanel();
        }
        if (filterTip != null) {
            Analytics.reportEvent(filterTip);
        }
    }

    public void showEffectPanel() {
        // The listener is gated on isOpened, but the effect tip is reported in all cases.
        if (isOpened()) {
            if (editListener != null) {
                editListener.onEffectPanel();
            }
        }
        if (effectTip != null) {
            Analytics.reportEvent(effectTip);
        }
    }

    public void openImagePicker() {
        if (!isOpened()) {
            return;
        }
        // Picked paths arrive later in onImagesPicked.
        imagePicker.start();
        if (selectTip != null) {
            Analytics.reportEvent(selectTip);
        }
    }

    public final void onImagesPicked(List<String> data) {
        if (editListener != null) {
            // Only the first picked path is forwarded. A null or empty result is sent as
            // onPicked(null) so the listener still learns the pick ended.
            if (data != null && !data.isEmpty()) {
                editListener.onPicked(data.get(0));
            } else {
                editListener.onPicked(null);
            }
        }
    }

    public void showRotatePanel() {
        switchPanel(rotateFragment);
        if (rotateTip != null) {
            Analytics.reportEvent(rotateTip);
        }
    }

    public void onRotateValueChanged(int degree) {
        if (viewModel != null) {
            viewModel.setSelectedFilterId(degree);
        }
    }

    // 更新调整值
    public void onAdjustValueChanged(int degree, int brightness, int contrast) {
        if (viewModel != null) {
            viewModel.updateSelection(degree, brightness, contrast);
        }
    }

    public void resetAll() {
        resetAdjust();
        // adjustFragment is used without a null check in resetAdjust, while the filter page is
        // checked here.
        if (filterFragment != null) {
            filterFragment.resetFilterSelection();
        }
    }

    public void resetAdjust() {
        adjustFragment.resetSliders();
    }

    public void updateBitmap(Bitmap resultBitmap) {
        // Stores the new result bitmap only while the filter page is visible.
        if (viewModel != null && filterFragment.isVisible()) {
            viewModel.setResultBitmap(resultBitmap);
        }
    }

    public void setRestoreEnabled(boolean enabled) {
        this.restoreEnabled = enabled;
    }

    public void scrollTabToView(@Nullable View target) {
        // Returns early when no view exists, so callers may use it before the view is created or
        // after it is destroyed.
        if (binding == null) {
            return;
        }
        // Posted so the scroll happens after layout, bringing the tapped tab or label into the
        // visible part of the row.
        ScrollUtil.postScrollToChild(binding.scrollView, binding.radioGroup, target);
    }

    public void setCropVisible(boolean visible) {
        this.cropVisible = visible;
    }

    public void setActionVisible(boolean actionVisible) {
        this.actionVisible = actionVisible;
    }

    public void setFilterVisible(boolean filterVisible) {
        this.filterVisible = filterVisible;
    }

    public interface ImageSource2 {
        Bitmap getSourceBitmap();

        Bitmap getPreviewBitmap();

        AdjustValueEntity getAdjustValues();
    }

    /**
     * Provides the bitmap that cropImage hands to the view model for loading the original image.
     */
    public interface BitmapSource {
        Bitmap getBitmap();
    }

    /**
     * Called when the page container first becomes visible and after the collapse or close has
     * hidden it.
     */
    public interface PanelVisibilityListener {
        void onPanelHidden();

        void onPanelShown();
    }

    /**
     * Every method has an empty default, so an implementer overrides only the edits it handles.
     */
    public interface EditListener {
        default void onRotate(RotateEvent event) {
        }

        default void onCrop(RectF cropedRect) {
        }

        default void onAdjust(int brightness, int contrast) {
        }

        default void onFilter(FilterInfo filter) {
        }

        default void onFilterPanel() {
        }

        default void onPicked(String pickedImage) {
        }

        default void onEffectPanel() {
        }

        default void onApply() {
        }
    }
}
