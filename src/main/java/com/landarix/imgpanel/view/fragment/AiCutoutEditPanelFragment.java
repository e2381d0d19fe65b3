/*
 * Hosts the bottom editing panel for an AI cutout: a radio group of tabs switches between rotate,
 * adjust, filter and template child pages shown in one container. Tab checks go through
 * switchFragment, which hides or adds pages in the child FragmentManager and slides the page with
 * a shared ValueAnimator. Page events (rotation, slider values, filter and template picks, crop
 * results) are forwarded to a single CutoutListener and most are also reported to analytics with
 * machine name and language. onViewCreated must register the crop launcher, find the child pages
 * and only then bind listeners, because binding reads those page fields.
 */
package com.landarix.imgpanel.view.fragment;

import imgpanel.ui.ImagePanelBaseFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.FragmentSwitcher;
import app.image.NullFallback;
import config.ParamsUtil;
import app.printer3.PrinterManager;

import analytics2.Analytics;

import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.databinding.AiCutoutEditPanelFragmentBinding;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.imgpanel.vm.ImagePanelViewModel;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.fragment.SlidePanelFragment;

/**
 * Panel whose state is split between the checked tab in modeRadioGroup, the page in
 * currentFragment and the running slide animation; these three are kept in step by switchFragment,
 * hideCurrentFragment and clearSelection.
 */
public class AiCutoutEditPanelFragment extends SlidePanelFragment<AiCutoutEditPanelFragmentBinding> {
    /**
     * Obtained in onPreInflate, so it is null until then; setAdjustValues and updateBitmap check
     * for that.
     */
    public ImagePanelViewModel viewModel;

    /**
     * Set true just before animator2 starts and false in its end listener, including after a
     * cancel; switchFragment uses it to let a repeated request for the same page re-run the show
     * animation.
     */
    public boolean animating;

    /**
     * Page currently shown in the container, or null when no tab is active and the container is
     * gone.
     */
    public ImagePanelBaseFragment<?> currentFragment;
    public RotatePageFragment rotateFragment;
    public AdjustPageFragment adjustFragment;
    public FilterPageFragment filterFragment;
    public AiCutoutMaterialTemplateFragment templateFragment;
    /**
     * Source passed to loadOriginalBitmap when cropping starts; while it is null, startCrop does
     * nothing.
     */
    public ImagePanelFragment.BitmapSource cutoutParams;
    /**
     * When false, a restored instance that is still open is not closed after state restoration.
     */
    public boolean restoreEnabled = true;

    /**
     * Registered in onViewCreated; it sends a bitmap to the crop screen and delivers a
     * rect-and-label pair to onCropResult.
     */
    public ActivityResultLauncher<Bitmap> cropLauncher;
    public CutoutListener listener;

    /**
     * Created lazily and reused by every slide, so at most one slide animation runs at a time.
     */
    public ValueAnimator animator2;

    // 埋点
    public String referenceId;
    public String sourceId;
    /**
     * Reported by showRotate only when non-null.
     */
    public String rotateTrackId;
    public String cropTrackId;
    /**
     * Reported by showFilter only when non-null.
     */
    public String filterTrackId;

    /**
     * Told when the container first gets a page and after the hide animation removes it.
     */
    public PanelVisibilityListener visibilityListener;

    /**
     * Runs before the layout is inflated, so the view model exists and filter loading has started
     * before any child page is bound.
     */
    @Override
    public void onPreInflate() {
        viewModel = getViewModelFromSelf(ImagePanelViewModel.class);
        viewModel.loadFilters(false);
    }

    /**
     * Must run from onViewCreated, because registerForActivityResult has to be called before the
     * fragment reaches the STARTED state.
     */
    private void registerCropLauncher() {
        cropLauncher = registerForActivityResult(new ImgPanelCropActivity.AiCutoutContract(0), result -> onCropResult(result));
    }

    /**
     * Depends on initChildFragments having filled rotateFragment, adjustFragment and
     * filterFragment; calling it first would dereference null pages.
     */
    private void bindListeners() {
        binding.hintText.setOnClickListener(v -> onChangeImageClick(v));
        binding.titleText.setOnClickListener(v -> onCropClick(v));
        binding.subtitleText.setOnClickListener(v -> onEditClick(v));

        binding.modeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        // One listener is shared by all four tab buttons; it gives the checked button a click
        // handler so tapping it again clears the selection.
        CompoundButton.OnCheckedChangeListener checkChangedListener = (buttonView, isChecked) -> {
            onToolChecked(buttonView, isChecked);
        };
        binding.modeRadio3.setOnCheckedChangeListener(checkChangedListener);
        binding.modeRadio1.setOnCheckedChangeListener(checkChangedListener);
        binding.modeRadio2.setOnCheckedChangeListener(checkChangedListener);
        binding.modeRadio4.setOnCheckedChangeListener(checkChangedListener);
        // Checking the template tab fires onTabChecked, which shows the template page if the panel
        // is open and otherwise unchecks it again.
        binding.modeRadio4.setChecked(true);

        rotateFragment.setListener(value -> onRotateEvent(value));
        adjustFragment.setAdjustListener(new AdjustPageFragment.AdjustListener() {
            @Override
            public void onContrastChanged(int value) {
                if (listener != null) {
                    listener.onAdjustValueChanged(viewModel.getSelectedLevel(), value);
                }
            }

            @Override
            public void onBrightnessChanged(int value) {
                if (listener != null) {
                    listener.onAdjustValueChanged(value, viewModel.getSelectedDegree());
                }
            }
        });
        filterFragment.setFilterListener(new FilterPageFragment.FilterListener() {
            @Override
            public void onFilterSelected(FilterInfo filterInfo) {
                if (listener != null) {
                    listener.onFilterSelected(filterInfo);
                }
                // 记录点击事件
                HashMap<String, String> params = new HashMap<>();
                params.put("Machine", PrinterManager.getInstance().getMachineName());
                params.put("Language", LocaleUtils.getServerLanguageCode());
                // Ids 1 to 10 map to "filte_id" followed by the id, e.g. id 3 becomes "filte_id3";
                // any other id, including 0, is reported as "Original".
                String selectedFilter = "Original";
                switch (filterInfo.id) {
                    case 1:
                        selectedFilter = "filte_id1";
                        break;
                    case 2:
                        selectedFilter = "filte_id2";
                        break;
                    case 3:
                        selectedFilter = "filte_id3";
                        break;
                    case 4:
                        selectedFilter = "filte_id4";
                        break;
                    case 5:
                        selectedFilter = "filte_id5";
                        break;
                    case 6:
                        selectedFilter = "filte_id6";
                        break;
                    case 7:
                        selectedFilter = "filte_id7";
                        break;
                    case 8:
                        selectedFilter = "filte_id8";
                        break;
                    case 9:
                        selectedFilter = "filte_id9";
                        break;
                    case 10:
                        selectedFilter = "filte_id10";
                        break;
                }
                params.put("filte", selectedFilter);
                Analytics.reportEventWithParams("ac_aicutout_filter", params);
            }
        });
    }

    public BitmapProvider bitmapProvider;

    public String label;

    /**
     * Read once in initChildFragments to enable or disable the rotate and adjust tabs.
     */
    public boolean controlsEnabled = true;

    /**
     * Looks up each child page through its own finder on the child FragmentManager and wires the
     * template callback before the template page is shown.
     */
    private void initChildFragments() {
        binding.modeRadio3.setEnabled(controlsEnabled);
        binding.modeRadio1.setEnabled(controlsEnabled);

        FragmentManager fm = getChildFragmentManager();
        rotateFragment = RotatePageFragment.from(fm);
        adjustFragment = AdjustPageFragment.findAdjustFragment(fm);
        templateFragment = AiCutoutMaterialTemplateFragment.findTemplateFragment(fm);
        templateFragment.setTemplateListener((categoryId, id) -> onTemplateChanged(categoryId, id));

        // Posted so the template page is switched in after the root view has been attached and
        // laid out.
        binding.rootView.post(this::showTemplate);

        filterFragment = FilterPageFragment.findFilterFragment(fm);

        // Runs once now and again after the next layout pass of the root view, so the widths are
        // recomputed once the view has been laid out.
        layoutTabWidths();
        binding.rootView.post(() -> layoutTabWidths());
    }

    /**
     * Each click handler passes the view to ClickUtil first and finishes with the auto-track call;
     * the text argument is the event label sent to the tracking client.
     */
    @SensorsDataInstrumented
    private void onChangeImageClick(View view) {
        ClickUtil.handleClick(view);
        SensorsClient.trackClick("\u66f4\u6362\u56fe\u7247");
        changeImage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCropClick(View view) {
        ClickUtil.handleClick(view);
        SensorsClient.trackClick("\u88c1\u526a");
        // Cropping is ignored while the panel is closed; startCrop checks this again for direct
        // callers.
        if (isOpened()) {
            startCrop();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(View view) {
        ClickUtil.handleClick(view);
        SensorsClient.trackClick("\u7f16\u8f91\u62a0\u56fe");
        onEditSelected();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The click listener is installed in a posted task because CompoundButton toggles the check
     * state before dispatching the click; a listener set synchronously would be run by the same
     * tap and immediately clear the selection that was just made.
     */
    @SensorsDataInstrumented
    private void onToolChecked(CompoundButton buttonView, boolean isChecked) {
        buttonView.post(() -> updateClickListener(buttonView));
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Only a checked button keeps a click handler, so the first tap on a tab selects it and a
     * second tap on the same tab reaches onToolButtonClick.
     */
    private void updateClickListener(CompoundButton buttonView) {
        buttonView.setOnClickListener(!buttonView.isChecked() ? null : (v) -> onToolButtonClick(buttonView, v));
    }

    /**
     * Tapping an already checked tab hides the current page through clearSelection instead of
     * leaving it selected.
     */
    @SensorsDataInstrumented
    public final void onToolButtonClick(CompoundButton buttonView, View view) {
        ClickUtil.handleClick(view);
        if (buttonView.isChecked()) {
            clearSelection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The listener is told about every change, including the one with id -1 fired by clearCheck,
     * for which findViewById finds no button and no page is switched.
     */
    @SensorsDataInstrumented
    public final void onTabChecked(RadioGroup group, int checkedId) {
        if (listener != null) {
            listener.onTabChanged();
        }
        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
        if (checkedButton != null && checkedButton.isChecked()) {
            // While the panel is closed, a tab check is undone straight away so that no page opens
            // behind a closed panel.
            if (!isOpened()) {
                group.clearCheck();
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                return;
            }
            if (checkedButton == binding.modeRadio3) {
                SensorsClient.trackClick("\u65cb\u8f6c");
                showRotate();
            } else if (checkedButton == binding.modeRadio1) {
                SensorsClient.trackClick("\u8c03\u6574");
                showAdjust();
            } else if (checkedButton == binding.modeRadio2) {
                SensorsClient.trackClick("\u6ee4\u955c");
                showFilter();
            } else if (checkedButton == binding.modeRadio4) {
                SensorsClient.trackClick("\u6a21\u677f");
                showTemplate();
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * Forwards the rotate action and reports its direction; any event other than the two flips and
     * counterclockwise is reported as "90Clockwise".
     */
    public final void onRotateEvent(RotateEvent value) {
        if (listener != null) {
            listener.onRotate(value);
        }

        // 记录点击事件
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        if (value == RotateEvent.FLIP_X) {
            params.put("direction", "HorizontalFlip");
        } else  if (value == RotateEvent.FLIP_Y) {
            params.put("direction", "Vertical Flip");
        } else  if (value == RotateEvent.CCW) {
            params.put("direction", "90Counterclockwise");
        } else  {
            params.put("direction", "90Clockwise");
        }
        Analytics.reportEventWithParams("ac_aicutout_rotate", params);
    }

    public final void onTemplateChanged(String categoryId, String materialId) {
        if (listener != null) {
            listener.onTemplateSelected(categoryId, materialId);
        }
    }

    /**
     * Receives the original bitmap from the view model, opens the crop screen with it and then
     * dismisses the loading state.
     */
    public final void onCutoutBitmap(Bitmap result) {
        cropLauncher.launch(result);
        dismissLoading();
    }

    /**
     * A null result means the crop screen returned nothing; the listener then gets a null rect and
     * no analytics event is sent, while a result sends its rect and its label as "cut".
     */
    public final void onCropResult(Pair<RectF, String> result) {
        if (result != null) {
            if (listener != null) {
                listener.onCropRect(result.first);
            }
            // 记录点击事件
            HashMap<String, String> params = new HashMap<>();
            params.put("Machine", PrinterManager.getInstance().getMachineName());
            params.put("Language", LocaleUtils.getServerLanguageCode());
            params.put("cut", result.second);
            Analytics.reportEventWithParams("ac_aicutout_crop", params);
        } else if (listener != null) {
            listener.onCropRect(null);
        }
    }

    public final void hidePanel() {
        closeWith(false);
    }

    /**
     * Wraps the caller's callback so that the active page is hidden and the tabs are cleared
     * before the caller's callback runs.
     */
    @Override
    public void closeWithCallback(boolean anim, Runnable callback) {
        super.closeWithCallback(anim, () -> hideCurrentFragment(callback));
    }

    /**
     * Sizes only the visible tabs. With more than five, each gets the width after left padding
     * divided by 4.5, e.g. 1080 minus 40 gives 1040 and 231 px per tab. Otherwise the right
     * padding is also removed and the rest split evenly, e.g. 1000 over 4 tabs gives 250 px.
     */
    public final void layoutTabWidths() {
        List<View> visibleChildren = new ArrayList<>();
        for (int i = 0; i < binding.modeRadioGroup.getChildCount(); i++) {
            View view = binding.modeRadioGroup.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                visibleChildren.add(view);
            }
        }

        int width = SystemBarUtils.getScreenWidth() - binding.modeRadioGroup.getPaddingLeft();
        int itemWidth;
        if (visibleChildren.size() > 5) {
            itemWidth = (int) (width / 4.5);
            binding.optionScroll.setHorizontalScrollBarEnabled(false);
        } else {
            itemWidth = (int) (width - binding.modeRadioGroup.getPaddingRight()) / visibleChildren.size();
            binding.optionScroll.setHorizontalScrollBarEnabled(true);
        }
        visibleChildren.forEach(item -> setViewWidth(itemWidth, item));
    }

    /**
     * Also forces the height to MATCH_PARENT so every tab fills the group's height whatever its
     * layout declared.
     */
    public static void setViewWidth(int width, View item) {
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        item.setLayoutParams(layoutParams);
    }

    /**
     * Slides the current page from its present scroll offset to 0 when shown or to minus its panel
     * height when hidden, over 250 ms.
     */
    public final void animatePanel3(boolean shown, Runnable callback) {
        if (animator2 == null) {
            animator2 = new ValueAnimator();
            animator2.setDuration(250);
            animator2.addUpdateListener(animation -> onAnimationUpdate(animation));
        } else if (animator2.isRunning()) {
            animator2.cancel();
        }
        int startY = currentFragment.getPanelScrollY();
        int endY = shown ? 0 : -currentFragment.getPanelHeight();
        animator2.setIntValues(startY, endY);
        // Leaves only the listener for this run, so a callback from an earlier request cannot fire
        // later.
        animator2.removeAllListeners();
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs only when the animation reaches its end value; a cancelled
                // slide ends with a smaller fraction and skips it.
                if (((ValueAnimator) animation).getAnimatedFraction() == 1.0f) {
                    if (callback != null) {
                        callback.run();
                    }
                }
                animating = false;
            }
        });
        animating = true;
        animator2.start();
    }

    /**
     * Each animated value is written to the current page, so currentFragment must stay non-null
     * while animator2 runs.
     */
    public final void onAnimationUpdate(ValueAnimator animation) {
        int scrollY = (int) animation.getAnimatedValue();
        currentFragment.setPanelHeight(scrollY);
    }

    /**
     * Hides the page at once with commitNow, without animation, and runs the callback whether or
     * not a page was showing.
     */
    public final void hideCurrentFragment(Runnable callback) {
        if (animator2 != null) {
            animator2.cancel();
        }
        if (currentFragment != null) {
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().hide(currentFragment).commitNow();
            currentFragment = null;
            // Clearing the check re-enters onTabChecked with id -1, which only notifies the
            // listener.
            binding.modeRadioGroup.clearCheck();
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Commits the transaction that switchFragment opened for a hide, so it runs only as the end
     * callback of a completed hide animation; currentFragment must still be non-null here.
     */
    public final void removeCurrentFragment(FragmentTransaction transaction) {
        binding.fragmentContainer.setVisibility(View.GONE);
        binding.dividerView.setVisibility(View.GONE);
        transaction.hide(currentFragment).commitNow();
        currentFragment = null;
        if (visibilityListener != null) {
            visibilityListener.onPanelHidden();
        }
    }

    /**
     * Each show method switches the page first and then reports its own tracking event.
     */
    public void showRotate() {
        switchFragment(rotateFragment);
        if (rotateTrackId != null) {
            Analytics.reportEvent(rotateTrackId);
        }
    }

    public void showAdjust() {
        switchFragment(adjustFragment);
        // 记录点击事件
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_aicutout_adjust", params);
    }

    public void showFilter() {
        switchFragment(filterFragment);
        if (listener != null) {
            listener.onFilterShown();
        }
        // 记录事件
        if (filterTrackId != null) {
            Analytics.reportEvent(filterTrackId);
        }
    }

    public void showTemplate() {
        switchFragment(templateFragment);
    }

    public void resetAdjust() {
        adjustFragment.resetSliders();
    }

    /**
     * Requires an open panel and a cutout source; the original bitmap is loaded asynchronously and
     * the crop screen opens from onCutoutBitmap.
     */
    public void startCrop() {
        if (!isOpened()) {
            return;
        }
        if (cutoutParams == null) {
            return;
        }
        showEmptyState();
        viewModel.loadOriginalBitmap(this, cutoutParams, result -> onCutoutBitmap(result));
    }

    public final void onEditSelected() {
        if (listener != null) {
            listener.onEditShown();
        }
        // 记录点击事件
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_aicutout_edit", params);
    }

    public void changeImage() {
        if (!isOpened()) {
            return;
        }
        if (listener != null) {
            listener.onChangeImage();
        }
        // 记录点击事件
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getMachineName());
        params.put("Language", LocaleUtils.getServerLanguageCode());
        Analytics.reportEventWithParams("ac_aicutout_changeimage", params);
    }

    /**
     * Shows the given page or, for null, slides the current page away. Asking for the page already
     * shown returns early unless a slide is running, in which case the show animation is
     * restarted.
     */
    public final void switchFragment(ImagePanelBaseFragment<?> fragment) {
        if (currentFragment == fragment && !animating) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Stays 0 when no page was showing; otherwise it holds the old page's height plus its
        // scroll offset.
        int totalHeight = 0;
        if (fragment != null) {
            if (listener != null) {
                // Rotate, adjust and filter pages report the panel as toggled on; any other page,
                // such as the template page, reports off.
                if (fragment instanceof RotatePageFragment || fragment instanceof AdjustPageFragment || fragment instanceof FilterPageFragment) {
                    listener.onPanelToggled(true);
                } else {
                    listener.onPanelToggled(false);
                }
            }
            // The container and divider are made visible only on the change from no page to a
            // page, and the visibility listener is told only then.
            if (currentFragment == null) {
                binding.fragmentContainer.setVisibility(View.VISIBLE);
                binding.dividerView.setVisibility(View.VISIBLE);
                if (visibilityListener != null) {
                    visibilityListener.onPanelShown();
                }

            } else {
                if (currentFragment != fragment) {
                    transaction.hide(currentFragment);
                }
                // Example: an old page 300 px high at offset 0 gives 300; a new page 400 px high
                // then gets 300 minus 400, which is -100.
                totalHeight = currentFragment.getPanelHeight() + currentFragment.getPanelScrollY();
            }
            if (currentFragment != fragment) {
                // A page is added under its class name on first use and only shown afterwards, so
                // each page instance is added once.
                if (!fragment.isAdded()) {
                    transaction.add(ParamsUtil.FragmentIds.PANEL_CONTAINER, fragment, fragment.getClass().getName());
                } else {
                    transaction.show(fragment);
                }
                // Committed synchronously so the new page is attached and can report its panel
                // height on the next line.
                transaction.commitNow();

                int newFragmentHeight = fragment.getPanelHeight();
                fragment.setPanelHeight(totalHeight - newFragmentHeight);
            }
            currentFragment = fragment;
            // Started even when the page did not change, which resumes or reverses a slide that
            // was interrupted.
            animatePanel3(true, null);
        }
        // 未选中任何页面
        else if (currentFragment != null) {
            // The transaction is left uncommitted until the hide animation completes; if the slide
            // is cancelled, removeCurrentFragment is never called.
            animatePanel3(false, () -> removeCurrentFragment(transaction));
            if (listener != null) {
                listener.onPanelToggled(false);
            }
        }
    }

    /**
     * Chooses, through NullFallback.firstNonNull, between the fragment the switcher finds for this
     * class and a new instance, and gives the switcher to it as its callback.
     */
    public static AiCutoutEditPanelFragment newInstance(FragmentManager parentFm, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(parentFm, container);
        AiCutoutEditPanelFragment instance = NullFallback.firstNonNull(
            (AiCutoutEditPanelFragment) switcher.findFragment(AiCutoutEditPanelFragment.class),
            new AiCutoutEditPanelFragment()
        );
        instance.setCallback(switcher);
        return instance;
    }

    public void setBitmapProvider(BitmapProvider provider) {
        this.bitmapProvider = provider;
    }

    public void setVisibilityListener(PanelVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * onPanelShown comes from switchFragment when the first page appears; onPanelHidden comes only
     * from removeCurrentFragment, not from hideCurrentFragment.
     */
    public interface PanelVisibilityListener {
        void onPanelShown();
        void onPanelHidden();
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Order matters: the launcher is registered first, then the child pages are found, then
     * listeners that use those pages are bound.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerCropLauncher();
        initChildFragments();
        bindListeners();
    }

    /**
     * After a state restore while the panel is open, it is closed on the next frame unless
     * restoreEnabled is false.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && isOpened() && restoreEnabled) {
            binding.rootView.post(() -> {
                closeWith(false);
            });
        }
    }

    /**
     * The bitmap is only passed on while the filter page is visible; at other times it is dropped.
     */
    public void updateBitmap(Bitmap bitmap) {
        if (viewModel != null && filterFragment.isVisible()) {
            viewModel.setResultBitmap(bitmap);
        }
    }

    public void setRotateTrackId(String rotateTrackId) {
        this.rotateTrackId = rotateTrackId;
    }

    public void setCutoutParams(ImagePanelFragment.BitmapSource cutoutParams) {
        this.cutoutParams = cutoutParams;
    }

    public void setCropTrackId(String cropTrackId) {
        this.cropTrackId = cropTrackId;
    }

    public void setFilterTrackId(String filterTrackId) {
        this.filterTrackId = filterTrackId;
    }

    /**
     * Every method has an empty default, so an implementation overrides only the events it needs.
     */
    public interface CutoutListener {
        default void onPanelToggled(boolean isShowing) {

        }

        default void onCropRect(RectF rect) {

        }

        default void onTemplateSelected(String categoryId, String materialId) {
        }

        default void onRotate(RotateEvent lastEvent) {

        }

        default void onFilterShown() {

        }

        default void onFilterSelected(FilterInfo selectedFilter) {

        }

        default void onEditShown() {

        }

        default void onAdjustValueChanged(int adjustLevel, int adjustDegree) {

        }

        default void onTabChanged() {

        }

        default void onChangeImage() {

        }
    }

    public void setListener(CutoutListener listener) {
        this.listener = listener;
    }

    public interface BitmapProvider {
        Bitmap provideBitmap();
    }

    /**
     * Does nothing when no page is shown; otherwise it unchecks the tabs and starts the animated
     * hide.
     */
    public void clearSelection()
    {
        if (currentFragment != null) {
            binding.modeRadioGroup.clearCheck();
            switchFragment(null);
        }
    }

    /**
     * Sliders are reset first, then the filter choice if the filter page has been found.
     */
    public void resetAll()
    {
        resetAdjust();
        if (filterFragment != null) {
            filterFragment.resetFilterSelection();
        }
    }

    /**
     * Ignored until onPreInflate has created the view model.
     */
    public void setAdjustValues(int level, int degree, int selectedItem) {
        if (viewModel != null) {
            viewModel.updateSelection(level, degree, selectedItem);
        }
    }

    public void setRestoreEnabled(boolean restoreEnabled) {
        this.restoreEnabled = restoreEnabled;
    }
}
