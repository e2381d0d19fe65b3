/*
 * Drives a sliding image-editing panel whose tab bar and buttons open an album picker or launch
 * crop, rub and adjust activities, and passes each result on to a Callback (by default the
 * FragmentSwitcher made in create). Each button path checks isOpened first, loads a bitmap through
 * ImagePanelViewModel where needed, and then launches its activity. Child panels such as the
 * rotate page appear inside fragmentContainer through switchPanel. slidePanel animates them in and
 * out with one shared ValueAnimator, while currentPanel and animating track the state. Closing the
 * outer panel goes through closeWithCallback, which drops any child panel at once before the
 * caller's callback runs.
 */
package com.landarix.imgpanel.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import album.picker.AlbumPicker;
import analytics2.Analytics;
import app.common.FragmentSwitcher;
import imgpanel.ui.ImagePanelBaseFragment;
import app.pagecategory.PageCategoryEdit011;
import res.R;
import ui.fragment.SlidePanelFragment;
import app.image.NullFallback;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.databinding.TattooPreviewImagePanelFragmentBinding;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.view.activity.ImageAdjustActivity;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.imgpanel.view.activity.RubImageActivity;
import com.landarix.imgpanel.vm.ImagePanelViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TattooPreviewImagePanelFragment extends SlidePanelFragment<TattooPreviewImagePanelFragmentBinding> implements PageCategoryEdit011 {
    public ImagePanelViewModel viewModel;
    public RotatePageFragment subPanel;
    /**
     * The child panel now in fragmentContainer, or null when none is shown; only switchPanel,
     * finishHide and onPanelHidden write it.
     */
    public ImagePanelBaseFragment<?> currentPanel;
    public AlbumPicker picker;
    public ActivityResultLauncher<Bitmap> cropLauncher;
    public ActivityResultLauncher<Pair<Bitmap, Bitmap>> rubLauncher;
    public ActivityResultLauncher<AdjustValueEntity> adjustLauncher;
    /**
     * Created lazily on the first slide and reused after that, so at most one slide runs at a
     * time.
     */
    public ValueAnimator slideAnimator;

    /**
     * True from the start of slidePanel until its end listener runs, including after a cancel;
     * switchPanel uses it to let a repeat request for the current panel restart the slide-in.
     */
    public boolean animating = false;
    /**
     * Read only in setupViews, so a change after the view is created does not reach radioButton or
     * textView.
     */
    public boolean enabled = true;
    /**
     * Lets onViewStateRestored close an opened panel after recreation; when false, that close is
     * skipped.
     */
    public boolean restoreEnabled = true;
    /**
     * Applied to textView1 in setupViews and compared with View.GONE in resizeTabs to pick the
     * width divisor; it starts at 0, which is View.VISIBLE.
     */
    public int panelVisibility;

    /**
     * These paths are passed as event names to Analytics.reportEvent: pendingCropPath when the
     * album picker starts, pendingRubPath when the crop load starts, pendingAdjustPath when the
     * adjust tab opens its panel; null skips the report.
     */
    public String pendingCropPath;
    public String pendingRubPath;
    public String pendingAdjustPath;

    public String lastKey;
    public Callback callback2;
    public ImagePanelFragment.BitmapSource cropTarget;
    public ImagePanelFragment.ImageSource2 adjustTarget;
    /**
     * applyRubBitmap does not null-check this, so it must be set before the rub button is pressed
     * while the panel is open.
     */
    public RubBitmapGenerator rubGenerator;
    public PanelVisibilityListener visibilityListener;

    public TattooPreviewImagePanelFragment() {
    }

    /**
     * Reuses a fragment of this class that the switcher already holds, or makes a new one, and
     * sets the switcher as its Callback, so the switcher receives every forwarded result.
     */
    public static TattooPreviewImagePanelFragment create(FragmentManager fm, ViewGroup rootView) {
        FragmentSwitcher switcher = new FragmentSwitcher(fm, rootView);
        TattooPreviewImagePanelFragment fragment = NullFallback.firstNonNull((TattooPreviewImagePanelFragment) switcher.findFragment(TattooPreviewImagePanelFragment.class), new TattooPreviewImagePanelFragment());
        fragment.setCallback(switcher);
        return fragment;
    }

    /**
     * Fixes the width and stretches the height to the parent; the view must already have layout
     * params.
     */
    public static void setChildWidth(int width, View childView) {
        ViewGroup.LayoutParams lp = childView.getLayoutParams();
        lp.width = width;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        childView.setLayoutParams(lp);
    }

    @Override
    public void onPreInflate() {
        // Runs before inflation so that setupViews can read the red-dot flag from a ready view
        // model.
        viewModel = getViewModelFromSelf(ImagePanelViewModel.class);
        viewModel.loadFilters(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before bindClickListeners, which calls setListener on the subPanel
        // that setupViews looks up.
        initLaunchers();
        setupViews();
        bindClickListeners();
    }

    private void initLaunchers() {
        Consumer<ArrayList<String>> callback = this::onPickResult;
        // The picker allows camera capture and preview, and its selection reaches onPickResult.
        picker = new AlbumPicker(this, callback).setCaptureEnableAndPreview(true, true);
        cropLauncher = registerForActivityResult(new ImgPanelCropActivity.CropRectContract(), this::onCropResult);
        rubLauncher = registerForActivityResult(new RubImageActivity.RubImageContract(), this::onRubResult);
        adjustLauncher = registerForActivityResult(new ImageAdjustActivity.ImageAdjustContract(), this::onAdjustResult);
    }

    private void setupViews() {
        binding.textView1.setVisibility(panelVisibility);
        binding.radioButton.setEnabled(enabled);
        binding.textView.setEnabled(enabled);

        // Taken from the child fragment manager and shown only when showAdjust switches it in.
        subPanel = RotatePageFragment.from(getChildFragmentManager());

        // The red dot shows until onConfirmClick clears the flag in the view model.
        binding.imageView.setVisibility(viewModel.shouldShowAdjustRedDot() ? View.VISIBLE : View.GONE);

        layoutTabs();

        // Posted so that textView1 has been laid out and getWidth returns a measured value;
        // resizeTabs then overwrites the widths that layoutTabs just set.
        binding.textView1.post(this::resizeTabs);
    }

    private void bindClickListeners() {
        binding.textView3.setOnClickListener(this::onCropClick);
        binding.textView2.setOnClickListener(this::onSaveClick);
        binding.textView4.setOnClickListener(this::onRubClick);
        binding.radioGroup.setOnCheckedChangeListener(this::onTabChecked);
        CompoundButton.OnCheckedChangeListener radioBtnListener = this::onTabCheckedChanged;
        binding.radioButton.setOnCheckedChangeListener(radioBtnListener);
        subPanel.setListener(this::onRotate);
        binding.textView1.setOnClickListener(this::onDoneClick);
        binding.constraintLayout.setOnClickListener(this::onConfirmClick);
    }

    private void layoutTabs() {
        // Only visible tabs share the width; hidden ones keep their own.
        ArrayList<View> visibleTabs = new ArrayList<>();
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View child = binding.radioGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visibleTabs.add(child);
            }
        }

        int totalWidth = SystemBarUtils.getScreenWidth() - binding.radioGroup.getPaddingLeft();
        int childWidth;
        // Example: a screen 1080 wide with paddingLeft 40 gives totalWidth 1040. Six visible tabs
        // get 1040 / 4.5 = 231 each, so four and a half fit and the rest scroll. Four tabs with
        // paddingRight 40 get (1040 - 40) / 4 = 250. With no visible tab, the integer division
        // throws ArithmeticException.
        if (visibleTabs.size() > 5) {
            childWidth = (int) (totalWidth / 4.5);
            binding.scrollView.setHorizontalScrollBarEnabled(false);
        } else {
            childWidth = (totalWidth - binding.radioGroup.getPaddingRight()) / visibleTabs.size();
            binding.scrollView.setHorizontalScrollBarEnabled(true);
        }

        // 计算每个子视图的宽度
        final int finalChildWidth = childWidth;
        visibleTabs.forEach(v -> setChildWidth(finalChildWidth, v));
    }

    /**
     * Sets every child, hidden or not, to one width. With textView1 gone, the width minus
     * paddingStart is split by 4.5; otherwise the measured width of textView1 is also taken off
     * and the rest split by 3.5. Example: 1080 - 200 - 40 = 840, and 840 / 3.5 = 240 per tab.
     */
    private void resizeTabs() {
        float width;
        if (panelVisibility == View.GONE) {
            width = SystemBarUtils.getScreenWidth() - binding.radioGroup.getPaddingStart();
            width /= 4.5f;
        } else {
            width = SystemBarUtils.getScreenWidth() - binding.textView1.getWidth() - binding.radioGroup.getPaddingStart();
            width /= 3.5f;
        }
        int childWidth = (int) width;
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View childView = binding.radioGroup.getChildAt(i);
            if (childView != null) {
                ViewGroup.LayoutParams lp = childView.getLayoutParams();
                lp.width = childWidth;
                childView.setLayoutParams(lp);
            }
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Clears the red dot both on screen and in the view model, even when applyRub then finds
        // no adjust target.
        ClickUtil.handleClick(v);
        if (isOpened()) {
            binding.imageView.setVisibility(View.GONE);
            viewModel.setShowAdjustRedDot(false);
            applyRub();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCropClick(View v) {
        // Goes by its code: this starts the album picker through cancelCrop, not the crop screen.
        ClickUtil.handleClick(v);
        cancelCrop();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        // Opens the crop screen through applyCrop once the original bitmap loads.
        ClickUtil.handleClick(v);
        if (isOpened()) {
            applyCrop();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRubClick(View v) {
        ClickUtil.handleClick(v);
        if (isOpened()) {
            applyRubBitmap();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTabChecked(RadioGroup group, int checkedId) {
        // A check made while the panel is closed is undone at once. clearCheck calls this listener
        // again with -1, where findViewById returns null, so only the tracking runs. Only
        // radioButton opens a child panel.
        CompoundButton view = (RadioButton) group.findViewById(checkedId);
        if (view != null && view.isChecked()) {
            if (!isOpened()) {
                group.clearCheck();
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                return;
            }
            if (view == binding.radioButton) {
                showAdjust();
            }
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    @SensorsDataInstrumented
    private void onTabCheckedChanged(CompoundButton v, boolean b) {
        // The click listener is swapped after the current event, so the click that checked the
        // button does not also reach onTabClick; a checked button gets the listener and an
        // unchecked one loses it.
        v.post(() -> updateTabClickListener(v));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateTabClickListener(CompoundButton v) {
        v.setOnClickListener(v.isChecked() ? (view) -> onTabClick(v, view) : null);
    }

    @SensorsDataInstrumented
    private void onTabClick(CompoundButton v, View view) {
        // A second click on the already checked tab hides the child panel, which makes the tab a
        // toggle.
        ClickUtil.handleClick(view);
        if (v.isChecked()) {
            hidePanel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRotate(RotateEvent event) {
        if (callback2 != null) {
            callback2.onRotate(event);
        }
    }

    @SensorsDataInstrumented
    private void onDoneClick(View view) {
        if (callback2 != null) {
            callback2.onDone();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Results are forwarded only when a Callback is set; a crop result is forwarded even as a null
     * rect, while a null adjust entity is dropped.
     */
    private void onCropResult(RectF rect) {
        if (callback2 != null) {
            callback2.onCrop(rect);
        }
    }

    private void onPickResult(List<String> files) {
        if (callback2 != null) {
            // Only the first picked path is passed on; an empty or null list passes null.
            String path = (files == null || files.isEmpty()) ? null : files.get(0);
            callback2.onPick(path);
        }
    }

    public final void onRubResult(Pair<String, String> pair) {
        if (callback2 != null) {
            callback2.onRub(pair);
        }
    }

    private void onAdjustResult(AdjustValueEntity entity) {
        if (callback2 != null && entity != null) {
            callback2.onAdjust(entity);
        }
    }

    /**
     * Reuses one animator. Cancelling a running slide first runs its old end listener with a
     * fraction below 1, so that callback is skipped. The new slide starts from the panel's current
     * scroll Y, so an interrupted slide goes on from where it stopped. It ends at 0 when showing
     * or at minus the panel height when hiding.
     */
    private void slidePanel(boolean shouldShow, Runnable callback) {
        if (slideAnimator == null) {
            slideAnimator = new ValueAnimator();
            slideAnimator.setDuration(250);
            slideAnimator.addUpdateListener(this::onSlideUpdate);
        } else if (slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }

        int startValue = currentPanel.getPanelScrollY();
        int endValue = shouldShow ? 0 : -currentPanel.getPanelHeight();
        slideAnimator.setIntValues(startValue, endValue);
        slideAnimator.removeAllListeners();
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs only when the slide reached its end, so a cancelled hide never
                // runs finishHide.
                if (((ValueAnimator) animation).getAnimatedFraction() == 1f && callback != null) {
                    callback.run();
                }
                animating = false;
            }
        });
        animating = true;
        slideAnimator.start();
    }

    /**
     * Passes each animated value to setPanelHeight of currentPanel.
     */
    public final void onSlideUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        currentPanel.setPanelHeight(value);
    }

    /**
     * 显示/隐藏面板的主逻辑，newPanel 为 null 时隐藏当前面板
     */
    private void switchPanel(ImagePanelBaseFragment<?> newPanel) {
        // A repeat request for the current panel is ignored unless a slide is running, in which
        // case a slide toward shown starts again.
        if (currentPanel == newPanel && !animating) {
            return;
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        if (newPanel != null) {
            int h = 0;
            if (currentPanel == null) {
                // The first panel shown makes the container and divider visible and calls
                // onPanelHidden on the listener.
                binding.fragmentContainer.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.VISIBLE);
                if (visibilityListener != null) {
                    visibilityListener.onPanelHidden();
                }
            } else {
                if (currentPanel != newPanel) {
                    tx.hide(currentPanel);
                }
                // h is the old panel's height plus its scroll Y. Example: a panel 600 high at
                // scroll -200 gives 400, and a new panel 500 high is set to 400 - 500 = -100
                // before sliding to 0. On first show h is 0, so the new panel gets minus its own
                // height.
                h = currentPanel.getPanelHeight();
                h += currentPanel.getPanelScrollY();
            }

            if (currentPanel != newPanel) {
                if (!newPanel.isAdded()) {
                    tx.add(binding.fragmentContainer.getId(), newPanel, newPanel.getClass().getName());
                } else {
                    tx.show(newPanel);
                }
                // Allowing state loss keeps a switch made after the state is saved from throwing.
                tx.commitAllowingStateLoss();
                newPanel.setPanelHeight(h - newPanel.getPanelHeight());
            }

            currentPanel = newPanel;
            slidePanel(true, null);
        } else if (currentPanel != null) {
            // The transaction opened above is handed to finishHide and committed only when the
            // hide slide completes.
            slidePanel(false, () -> finishHide(tx));
        }
    }

    /**
     * Ends a hide slide: it hides the container and the child panel, clears currentPanel and calls
     * onPanelShown on the listener.
     */
    public final void finishHide(FragmentTransaction tx) {
        binding.fragmentContainer.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
        tx.hide(currentPanel).commitAllowingStateLoss();
        currentPanel = null;
        if (visibilityListener != null) {
            visibilityListener.onPanelShown();
        }
    }

    public final void hideCurrent() {
        closeWith(false);
    }

    // 当面板被隐藏后，清理动画和UI
    public final void onPanelHidden(Runnable callback) {
        // Cancelling first stops a hide slide from running finishHide later. The child panel is
        // then dropped without animation, and the tab check is cleared before the caller's
        // callback runs.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }

        if (currentPanel != null) {
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            getChildFragmentManager().beginTransaction().hide(currentPanel).commitAllowingStateLoss();
            currentPanel = null;
            binding.radioGroup.clearCheck();
        }

        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void closeWithCallback(boolean cancelable, Runnable callback) {
        // Wraps the caller's callback so the child-panel cleanup in onPanelHidden runs before it,
        // whenever the base class invokes it.
        super.closeWithCallback(cancelable, () -> onPanelHidden(callback));
    }

    /**
     * 缓存待调整的 Bitmap 并打开调整页
     */
    public final void saveAdjustedBitmap(Bitmap bmp) {
        // Adds a white background through XNvUtil. The AdjustValueEntity carries only a key made
        // from the current milliseconds, and the bitmap is put in BitmapManager under that key.
        Bitmap copy = XNvUtil.addBackground(bmp, Color.WHITE);
        String key = String.valueOf(System.currentTimeMillis());
        AdjustValueEntity entity = viewModel.getAdjustValue(adjustTarget);
        entity.adjustBitmapKey = key;
        BitmapManager.put(key, copy);
        adjustLauncher.launch(entity);
        dismissLoading();
    }

    /**
     * 用 Bitmap 打开裁剪页
     */
    public final void applyCroppedBitmap(Bitmap bmp) {
        cropLauncher.launch(bmp);
        dismissLoading();
    }

    public void applyRub() {
        // Needs an opened panel and an adjust target; the load is tied to the view lifecycle, and
        // its bitmap goes to saveAdjustedBitmap.
        if (isOpened() && adjustTarget != null) {
            showEmptyState();
            viewModel.loadAdjustedBitmap(getViewLifecycleOwner(), adjustTarget, this::saveAdjustedBitmap);
        }
    }

    public void applyCrop() {
        if (isOpened() && cropTarget != null) {
            showEmptyState();
            // Unlike applyRub, the load is tied to the fragment itself, and its bitmap goes to
            // applyCroppedBitmap, which opens the crop screen. The analytics event fires when the
            // load starts, not when it ends.
            viewModel.loadOriginalBitmap(this, cropTarget, this::applyCroppedBitmap);
            if (pendingRubPath != null) {
                Analytics.reportEvent(pendingRubPath);
            }
        }
    }

    public void cancelCrop() {
        if (!isOpened()) {
            return;
        }
        // The picked files arrive in onPickResult.
        picker.start();
        if (pendingCropPath != null) {
            Analytics.reportEvent(pendingCropPath);
        }
    }

    public void showAdjust() {
        // Slides the rotate page in; if it is already shown and no slide is running, nothing
        // changes, but the event is still reported.
        switchPanel(subPanel);
        if (pendingAdjustPath != null) {
            Analytics.reportEvent(pendingAdjustPath);
        }
    }

    public void applyRubBitmap() {
        if (!isOpened()) {
            return;
        } else {
            Log.d("dafsdgdfg", "mRubBitmapGenerator.getRubBitmap()==" + rubGenerator.generate());
            // The pair of bitmaps from the generator is the input of the rub screen, whose result
            // reaches onRubResult as a pair of strings.
            rubLauncher.launch(rubGenerator.generate());
        }
    }

    public void hidePanel() {
        if (currentPanel != null) {
            // Clearing the check first runs onTabChecked with -1, which does nothing, and then the
            // panel slides out.
            binding.radioGroup.clearCheck();
            switchPanel(null);
        }
    }

    /**
     * Supplies the two bitmaps that the rub screen is launched with.
     */
    public interface RubBitmapGenerator {
        Pair<Bitmap, Bitmap> generate();
    }

    public void setViewModelValue(int value) {
        if (viewModel != null) {
            // Ignored until onPreInflate has set the view model.
            viewModel.setSelectedFilterId(value);
        }
    }

    public void setLastKey(String key) {
        lastKey = key;
    }

    public void setAdjustTarget(ImagePanelFragment.ImageSource2 target) {
        adjustTarget = target;
    }

    public void setCropTarget(ImagePanelFragment.BitmapSource target) {
        cropTarget = target;
    }

    public void setRestoreEnabled(boolean value) {
        restoreEnabled = value;
    }

    public void setPendingCropPath(String path) {
        pendingCropPath = path;
    }

    public void setPendingRubPath(String path) {
        pendingRubPath = path;
    }

    public void setPendingAdjustPath(String path) {
        pendingAdjustPath = path;
    }

    public void setCallback(Callback callback) {
        callback2 = callback;
    }

    public void setPanelVisibility(int visibility) {
        panelVisibility = visibility;
    }

    public void setVisibilityListener(PanelVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setRubGenerator(RubBitmapGenerator generator) {
        rubGenerator = generator;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After recreation, an opened panel is closed on a later post, once restored views are in
        // place, unless restoreEnabled is false. A null bundle means a fresh view, so nothing is
        // closed.
        if (savedInstanceState != null && isOpened() && restoreEnabled) {
            binding.rootView.post(() -> closeWith(false));
        }
    }

    /**
     * Every method has an empty default, so an implementer overrides only the results it needs;
     * the calls come from this fragment's result and event handlers.
     */
    public interface Callback {
        default void onPick(String file) {
        }

        default void onCrop(RectF rect) {
        }

        default void onRotate(RotateEvent event) {
        }

        default void onAdjust(AdjustValueEntity adjustValueEntity) {
        }

        default void onDone() {
        }

        default void onRub(Pair<String, String> pair) {
        }
    }

    /**
     * switchPanel calls onPanelHidden when the first child panel appears, and finishHide calls
     * onPanelShown once a hide slide has removed it.
     */
    public interface PanelVisibilityListener {
        void onPanelShown();

        void onPanelHidden();
    }
}
