/*
 * Runs the bottom tool panel of the tattoo image editor. It holds a row of tool buttons in a
 * horizontal scroll strip, and each button either opens another screen (album picker, crop,
 * adjust) or slides a child panel (rotate or line draft) into one shared container. onViewCreated
 * registers the result launchers, shows or hides the buttons from the enabled flags, looks up the
 * child panels and then wires the click listeners, and that order matters because the listeners
 * use the child panels. switchPanel, slidePanel and the animator callbacks share currentFragment,
 * slideAnimator and animating to hide the old panel, show the new one and animate its offset.
 * Results and user choices go to a host-supplied Listener, and clearSelection resets the button
 * states and slides away any open panel.
 */
package com.landarix.imgpanel.view.fragment;

import imgpanel.ui.ImagePanelBaseFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import album.picker.AlbumPicker;
import app.common.FragmentSwitcher;
import app.image.NullFallback;
import app.panel.PanelPrefs;
import app.panel.ScrollUtil;
import app.pagecategory.PageCategoryNonEdit;
import res.R;
import ui.fragment.SlidePanelFragment;

import analytics2.Analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.DateUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.databinding.TattooImagePanelFragmentBinding;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.model.entity.LineDraftInfo;
import com.landarix.imgpanel.view.activity.ImageAdjustActivity;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.imgpanel.view.activity.ImgPanelLineDraftActivity;
import com.landarix.imgpanel.vm.ImagePanelViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.sensors.SensorsClient;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * 纹身图片面板
 */
public class TattooImagePanelFragment extends SlidePanelFragment<TattooImagePanelFragmentBinding> implements PageCategoryNonEdit {

    /**
     * Created in registerLaunchers. Its max selection count is set again before every start: 1
     * when replacing the image, selectedCount when adding images.
     */
    public AlbumPicker imagePicker;
    /**
     * Launched by applyBitmapResult with the original bitmap loaded in startCapture. The crop
     * rectangle comes back through onCropped.
     */
    public ActivityResultLauncher<Bitmap> cropLauncher;
    /**
     * Launched by saveAdjustedBitmap with an AdjustValueEntity whose adjustBitmapKey names a
     * bitmap put into BitmapManager just before.
     */
    public ActivityResultLauncher<AdjustValueEntity> adjustLauncher;
    /**
     * Source handed to viewModel.loadOriginalBitmap. startCapture does nothing while this is null.
     */
    public ImagePanelFragment.BitmapSource cropCallback;
    /**
     * Source used by loadAdjustedBitmap and viewModel.getAdjustValue. The adjust flow does nothing
     * while this is null.
     */
    public ImagePanelFragment.ImageSource2 imageCallback;
    /**
     * Registered in registerLaunchers, and its results are forwarded through onLineDraftResult.
     */
    public ActivityResultLauncher<Pair<Bitmap, Integer>> lineDraftLauncher;
    /**
     * Every forwarding path checks this for null, so events raised while no listener is set are
     * dropped.
     */
    public Listener listener;
    public String sourcePath;
    /**
     * Max number of images for the add-image picker. onAddImageClick opens the picker only when
     * this is above zero.
     */
    public int selectedCount;
    public ImagePanelViewModel viewModel;
    /**
     * The flags read by refreshControls take effect only if they are set before the view is
     * created, because refreshControls runs once from onViewCreated. They map to buttons by
     * position: cropEnabled to the replace-image button, lineDraftEnabled to add-image, cutEnabled
     * to crop, straightenEnabled to the size toggle, rotateEnabled to rotate and scaleEnabled to
     * preview.
     */
    public boolean lineDraftEnabled;
    /**
     * Defaults to true. setControlsEnabled also updates live buttons and clears the selection when
     * it is set to false.
     */
    public boolean controlsEnabled = true;
    public boolean cutEnabled;
    public boolean sizeEnabled;
    public boolean straightenEnabled;
    public boolean cropEnabled;
    /**
     * Defaults to true. This keeps the preview button visible and makes refreshControls post
     * updateItemWidths.
     */
    public boolean scaleEnabled = true;
    public boolean rotateEnabled;
    public boolean flipEnabled;
    public boolean panelEnabled;
    /**
     * panelTitle, cropSubtitle and stickerTag are passed to lineDraftFragment.setDraftArgs, either
     * at once by setPanelTags or later by refreshControls once the fragment exists.
     */
    public String cropSubtitle;
    public String panelTitle;
    public String stickerTag;
    /**
     * The route strings here and stickerRoute below are analytics event names. Each is reported
     * when its action runs: cropRoute in startCapture, adjustRoute in showAdjustPanel, draftRoute
     * in showFilterPanel, undoRoute in startImagePick and stickerRoute in showStickerPanel. A null
     * route skips the report.
     */
    public String cropRoute;
    public String adjustRoute;
    public String draftRoute;
    public String undoRoute;
    /**
     * Told when the panel container becomes visible for a first panel, and again when the last
     * panel is removed.
     */
    public AdjustCallback adjustCallback;
    public IndexedBitmapSupplier filterListener;
    public BitmapPairSupplier bitmapSupplier;
    public String stickerRoute;
    /**
     * Created lazily by slidePanel and then reused for every slide, with a 250 ms duration.
     */
    public ValueAnimator slideAnimator;
    /**
     * filterFragment, lineDraftFragment and rotateFragment are fetched from the child fragment
     * manager in refreshControls. They stay null until the view is created, so methods that
     * dereference them need the view to exist.
     */
    public FilterPageFragment filterFragment;
    public LineDraftFragment lineDraftFragment;
    /**
     * When true, a view restored from saved state while open is closed right after the restore.
     */
    public boolean restoreOnState = true;
    /**
     * True from slidePanel's start until its end listener runs. It lets switchPanel re-run for the
     * panel that is already current while a slide is in progress.
     */
    public boolean animating;
    public RotatePageFragment rotateFragment;
    /**
     * The child panel currently in the container, or null when none is shown. Hiding, showing and
     * the slide offset are all computed from it.
     */
    public ImagePanelBaseFragment<?> currentFragment;
    /**
     * When true, the replace button navigates to the image-selection route instead of opening the
     * album picker.
     */
    public boolean pickerMode = false;
    /**
     * Set before each picker start, true for adding and false for replacing, so onImagesSelected
     * knows which listener callback to use.
     */
    public boolean draftMode;

    /**
     * Static accessor called from the anonymous listeners. It returns the listener as is, which
     * may be null.
     */
    public static Listener getListener(TattooImagePanelFragment panelFragment) {
        return panelFragment.listener;
    }

    /**
     * Returns the value it assigns. The animator end listener uses it to clear the flag.
     */
    public static boolean setAnimating(TattooImagePanelFragment panelFragment, boolean fragmentAnimating) {
        return panelFragment.animating = fragmentAnimating;
    }

    /**
     * Reuses a TattooImagePanelFragment that FragmentSwitcher already finds, otherwise a new one.
     * A new instance is still constructed as the fallback argument even when one is found, and
     * whichever is returned gets the switcher as its callback.
     */
    public static TattooImagePanelFragment newInstance(FragmentManager manager, ViewGroup container) {
        FragmentSwitcher switcher = new FragmentSwitcher(manager, container);
        TattooImagePanelFragment tattooImagePanelFragment = NullFallback.firstNonNull((TattooImagePanelFragment) switcher.findFragment(TattooImagePanelFragment.class), new TattooImagePanelFragment());
        tattooImagePanelFragment.setCallback(switcher);
        return tattooImagePanelFragment;
    }

    /**
     * Needs rotateFragment, filterFragment and lineDraftFragment to be non-null, so it must run
     * after refreshControls.
     */
    private void bindClickListeners() {
        binding.textView.setOnClickListener(this::onReplaceImageClick);
        binding.textView1.setOnClickListener(this::onAddImageClick);
        binding.textView2.setOnClickListener(this::onCropClick);
        binding.textView6.setOnClickListener(this::onLineDraftClick);
        binding.textView3.setOnClickListener(this::onSizeToggleClick);
        binding.textView4.setOnClickListener(this::onRotateClick);
        rotateFragment.setListener(this::onRotateEvent);
        filterFragment.setFilterListener(new FilterPageFragment.FilterListener() {
            @Override
            public void onFilterSelected(FilterInfo filter) {
                if (getListener(TattooImagePanelFragment.this) != null) {
                    listener.onFilterSelected(filter);
                }
            }
        });
        binding.textView7.setOnClickListener(this::onPreviewClick);
        binding.textView5.setOnClickListener(this::onAdjustClick);
        lineDraftFragment.setListener(new LineDraftFragment.LineDraftListener() {
            @Override
            public void onDraftUpdateRequested(LineDraftEntity draft, boolean isLineDraft) {
                if (getListener(TattooImagePanelFragment.this) != null) {
                    listener.onLineDraftSelected(draft, isLineDraft);
                }
            }

            @Override
            public void onSmartBetaToggled(boolean enabled, LineDraftEntity draft) {
                if (getListener(TattooImagePanelFragment.this) != null) {
                    listener.onLineDraftChanged(enabled, draft);
                }
            }
        });
    }

    /**
     * The album picker is set up with capture and preview on and tattoo mode on. Results are
     * routed to onImagesSelected, onCropped, onLineDraftResult and onAdjustValue.
     */
    private void registerLaunchers() {
        imagePicker = new AlbumPicker(this, this::onImagesSelected)
                .setCaptureEnableAndPreview(true, true)
                .setTattoo(true);
        cropLauncher = registerForActivityResult(new ImgPanelCropActivity.CropRectContract(0), this::onCropped);
        lineDraftLauncher = registerForActivityResult(new ImgPanelLineDraftActivity.LineDraftContract(), this::onLineDraftResult);
        adjustLauncher = registerForActivityResult(new ImageAdjustActivity.ImageAdjustContract(0), this::onAdjustValue);
    }

    /**
     * Sizes only the visible strip items. With more than five, each is the width minus left
     * padding over 4.5, and the scroll bar is turned off: 1080 − 20 = 1060, so 235 each. Otherwise
     * the width minus both paddings is split evenly, and 1040 over 4 items gives 260.
     */
    private void sizeToolbarItems() {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View child = binding.radioGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                children.add(child);
            }
        }
        int screenWidth = SystemBarUtils.getScreenWidth() - binding.radioGroup.getPaddingLeft();
        int itemWidth;
        if (children.size() > 5) {
            itemWidth = (int) (screenWidth / 4.5);
            binding.scrollView.setHorizontalScrollBarEnabled(false);
        } else {
            itemWidth = (screenWidth - binding.radioGroup.getPaddingRight()) / children.size();
            binding.scrollView.setHorizontalScrollBarEnabled(true);
        }
        children.forEach(child -> setViewWidth(itemWidth, child));
    }

    /**
     * Hidden buttons become GONE so they take no space. Enabled buttons only get their enabled
     * state, while the size and preview buttons switch only visibility.
     */
    private void refreshControls() {
        onBeforeSetup();

        if (!cropEnabled) {
            binding.textView.setVisibility(View.GONE);
        } else {
            binding.textView.setEnabled(controlsEnabled);
        }
        if (!lineDraftEnabled) {
            binding.textView1.setVisibility(View.GONE);
        } else {
            binding.textView1.setEnabled(controlsEnabled);
        }
        if (!cutEnabled) {
            binding.textView2.setVisibility(View.GONE);
        } else {
            binding.textView2.setEnabled(controlsEnabled);
        }
        if (!rotateEnabled) {
            binding.textView4.setVisibility(View.GONE);
        } else {
            binding.textView4.setEnabled(controlsEnabled);
        }
        if (!straightenEnabled) {
            binding.textView3.setVisibility(View.GONE);
        } else {
            binding.textView3.setVisibility(View.VISIBLE);
        }
        if (!scaleEnabled) {
            binding.textView7.setVisibility(View.GONE);
        } else {
            binding.textView7.setVisibility(View.VISIBLE);
        }
        // With rotate or preview missing, the divider is dropped and the scroll view's end is
        // re-anchored to the parent, so the strip spans the full width.
        if (!rotateEnabled || !scaleEnabled) {
            binding.divider.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            binding.scrollView.setLayoutParams(layoutParams);
        }
        // The rotate and adjust buttons are enabled from controlsEnabled whatever rotateEnabled
        // says. The adjust button has no flag of its own.
        binding.textView4.setEnabled(controlsEnabled);
        binding.textView5.setEnabled(controlsEnabled);
        // Child panels are obtained here, and bindClickListeners later depends on these
        // assignments.
        FragmentManager fragmentManager = getChildFragmentManager();
        rotateFragment = RotatePageFragment.from(fragmentManager);
        filterFragment = FilterPageFragment.findFilterFragment(fragmentManager);
        lineDraftFragment = LineDraftFragment.from(fragmentManager);
        lineDraftFragment.setDraftArgs(panelTitle, cropSubtitle, stickerTag);

        binding.imageView1.setVisibility(viewModel.shouldShowAdjustRedDot() ? View.VISIBLE : View.GONE);
        sizeToolbarItems();
        if (scaleEnabled) {
            // Posted so that the preview button has been laid out and getWidth returns its real
            // width. The posted run overwrites the widths set by sizeToolbarItems.
            binding.textView7.post(this::updateItemWidths);
        }
        updateLineDraftBadge();
    }

    /**
     * Clears the selection only when neither the line-draft nor the rotate panel is active, so
     * replacing the image leaves those panels open.
     */
    private void onReplaceImageClick(View view) {
        ClickUtil.markClick(view);
        scrollToChild(view);
        boolean lineDraftActive = binding.textView6.isSelected() || currentFragment == lineDraftFragment;
        boolean rotateActive = binding.textView4.isSelected() || currentFragment == rotateFragment;
        if (!lineDraftActive && !rotateActive) {
            binding.constraintLayout.setSelected(false);
            binding.textView4.setSelected(false);
            clearSelection();
        }

        // In picker mode this returns before the click is tracked, so no click event is sent for
        // that path.
        if (pickerMode) {
            ARouter.getInstance()
                    .build("/Printer/SelectImage")
                    .navigation();
            return;
        } else {
            startImagePick();
        }
        SensorsClient.trackClick("更换图片");
    }

    /**
     * The listener hears of the click first. The picker then opens only if selectedCount is above
     * zero, with that count as its limit.
     */
    private void onAddImageClick(View view) {
        ClickUtil.markClick(view);
        scrollToChild(view);
        if (listener != null) {
            listener.onAddImage();
        }
        if (selectedCount > 0) {
            startImageSelection();
        }
        SensorsClient.trackClick("添加图片");
    }

    /**
     * Closes any panel and starts the crop load only while this panel is open.
     */
    private void onCropClick(View view) {
        ClickUtil.markClick(view);
        scrollToChild(view);
        binding.constraintLayout.setSelected(false);
        clearSelection();
        if (isOpened()) {
            startCapture();
        }
        binding.textView4.setSelected(false);
        SensorsClient.trackClick("裁剪");
    }

    /**
     * Scrolls to constraintLayout rather than the clicked view, and toggles both the button's and
     * constraintLayout's selected states.
     */
    private void onLineDraftClick(View view) {
        ClickUtil.markClick(view);
        scrollToChild(binding.constraintLayout);
        hideLineDraftBadge();
        binding.textView4.setSelected(false);
        binding.textView6.setSelected(!binding.textView6.isSelected());
        binding.constraintLayout.setSelected(!binding.constraintLayout.isSelected());
        // The panel opens only when the panel is open and the button has just become selected, and
        // then constraintLayout is forced to selected in case it was out of step. Otherwise
        // clearSelection resets all three states.
        if (isOpened() && binding.textView6.isSelected()) {
            binding.constraintLayout.setSelected(true);
            showLineDraftPanel();
            if (listener != null) {
                listener.onLineDraftOpen();
            }
        } else {
            clearSelection();
        }
        SensorsClient.trackClick("转线稿");
    }

    /**
     * Closes panels, asks showStickerPanel to reset adjustments while open, and then tells the
     * listener about the size change.
     */
    private void onSizeToggleClick(View view) {
        ClickUtil.markClick(view);
        scrollToChild(view);
        binding.constraintLayout.setSelected(false);
        binding.textView4.setSelected(false);
        clearSelection();
        if (isOpened()) {
            showStickerPanel();
        }
        if (listener != null) {
            listener.onChangeSize();
        }
        SensorsClient.trackClick("尺寸切换");
    }

    /**
     * Toggles the rotate button. Turning it on clears the line-draft states, slides in the rotate
     * panel and tracks the click, while turning it off closes the panel without tracking.
     */
    private void onRotateClick(View view) {
        ClickUtil.markClick(view);
        scrollToChild(binding.textView4);
        binding.textView4.setSelected(!binding.textView4.isSelected());
        if (binding.textView4.isSelected()) {
            binding.constraintLayout.setSelected(false);
            if (binding.textView6.isSelected()) {
                binding.textView6.setSelected(false);
            }
            showAdjustPanel();
            SensorsClient.trackClick("旋转");
        } else {
            clearSelection();
        }
    }

    /**
     * Unlike the other buttons, this one neither marks the click nor scrolls. The listener is
     * notified before the selection is cleared.
     */
    private void onPreviewClick(View view) {
        if (listener != null) {
            listener.onPreviewStart();
        }
        SensorsClient.trackClick("纹身预览");
        binding.textView6.setSelected(false);
        binding.constraintLayout.setSelected(false);
        binding.textView4.setSelected(false);
        clearSelection();
    }

    private void onAdjustClick(View view) {
        scrollToChild(binding.textView5);
        binding.constraintLayout.setSelected(false);
        binding.textView4.setSelected(false);
        clearSelection();
        ClickUtil.markClick(view);
        // While open, the adjust red dot is hidden and the view model is told not to show it again
        // before the bitmap loads.
        if (isOpened()) {
            binding.imageView1.setVisibility(View.GONE);
            viewModel.setShowAdjustRedDot(false);
            loadAdjustedBitmap();
        }
        SensorsClient.trackClick("调整");
    }

    /**
     * A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each item fills the strip height.
     */
    private static void setViewWidth(int width, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = -1;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Guards against the binding being null when the posted runnable runs. Every child, hidden
     * ones included, gets the width minus preview width and start padding, over 3.5: 1080 − 200 −
     * 20 = 860, so 245.
     */
    private void updateItemWidths() {
        if ( binding == null) return;
        int screenWidth = SystemBarUtils.getScreenWidth() - binding.textView7.getWidth() - binding.radioGroup.getPaddingStart();
        int itemWidth = (int) (screenWidth / 3.5f);
        for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
            View child = binding.radioGroup.getChildAt(i);
            if (child != null) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.width = itemWidth;
                child.setLayoutParams(params);
            }
        }
    }

    /**
     * Completion of viewModel.loadOriginalBitmap. It opens the crop screen with the loaded bitmap
     * and then hides the loading shown in startCapture.
     */
    private void applyBitmapResult(Bitmap bitmap) {
        cropLauncher.launch(bitmap);
        dismissLoading();
    }

    private void collapsePanel() {
        closeWith(false);
    }

    /**
     * Animates the value that onAnimatorUpdate passes to currentFragment.setPanelHeight. It runs
     * from the panel's current getPanelScrollY to 0 when expanding, or to minus its height when
     * collapsing, for example from -600 to 0.
     */
    private void slidePanel(boolean expand, Runnable onComplete) {
        if (slideAnimator == null) {
            slideAnimator = new ValueAnimator();
            slideAnimator.setDuration(250);
            slideAnimator.addUpdateListener(this::onAnimatorUpdate);
        } else if (slideAnimator.isRunning()) {
            // Cancelling here runs the previous end listener before removeAllListeners. That
            // listener sees a fraction below 1, skips its onComplete and clears animating, which
            // is set again below.
            slideAnimator.cancel();
        }

        int startHeight = currentFragment.getPanelScrollY();
        int endHeight = expand ? 0 : -currentFragment.getPanelHeight();
        slideAnimator.setIntValues(startHeight, endHeight);

        slideAnimator.removeAllListeners();
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onComplete runs only when the animation reached its end value, not when it was
                // cancelled.
                if (((ValueAnimator) animation).getAnimatedFraction() == 1.0f && onComplete != null) {
                    onComplete.run();
                }
                setAnimating(TattooImagePanelFragment.this, false);
            }
        });

        animating = true;
        slideAnimator.start();
    }

    /**
     * Returns early only if the target is already current and no slide is running.
     */
    private void switchPanel(ImagePanelBaseFragment<?> targetFragment) {
        if (currentFragment == targetFragment && !animating) {
            return;
        }

        // Created up front so the collapse branch can hand it to onSwitchOutDone, which hides the
        // old panel and commits only after the slide finishes.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (targetFragment != null) {
            int slideHeight = 0;
            // Showing the first panel reveals the container and hides appImageView, then notifies
            // adjustCallback.
            if (currentFragment == null) {
                binding.constraintLayout1.setVisibility(View.VISIBLE);
                binding.appImageView.setVisibility(View.GONE);
                if (adjustCallback != null) {
                    adjustCallback.onAdjustShown();
                }
            } else {
                if (currentFragment != targetFragment) {
                    transaction.hide(currentFragment);
                }
                // The offset keeps the visible amount of the old panel. An old panel of height 400
                // at scroll 0 gives 400, so a new panel of height 500 starts at -100, and a first
                // panel of 500 starts at -500.
                slideHeight = currentFragment.getPanelHeight() + currentFragment.getPanelScrollY();
            }
            if (currentFragment != targetFragment) {
                if (!targetFragment.isAdded()) {
                    // Added with its class name as the tag the first time, and only shown on later
                    // switches.
                    transaction.add(R.id.panel_container, targetFragment, targetFragment.getClass().getName());
                } else {
                    transaction.show(targetFragment);
                }
                transaction.commitAllowingStateLoss();
                targetFragment.setPanelHeight(slideHeight - targetFragment.getPanelHeight());
            }
            currentFragment = targetFragment;
            slidePanel(true, null);
        } else if (currentFragment != null) {
            // A null target with a current panel collapses it. A null target with no panel leaves
            // the transaction unused.
            slidePanel(false, () -> onSwitchOutDone(transaction));
        }
    }

    private void onCropped(RectF rect) {
        if (listener != null) {
            listener.onCrop(rect);
        }
    }

    private void onLineDraftResult(LineDraftInfo info) {
        if (listener != null) {
            listener.onLineDraftInfo(info);
        }
    }

    public void scrollToStart() {
        binding.scrollView.scrollTo(0, 0);
    }

    /**
     * A no-op without a view. Otherwise ScrollUtil posts the scroll that brings the view into the
     * strip.
     */
    public void scrollToChild(@Nullable View nextView) {
        if (binding == null) return;
        ScrollUtil.postScrollToChild(binding.scrollView, binding.radioGroup, nextView);
    }

    /**
     * Requires the line-draft panel to exist, so it only works after the view is created.
     */
    public void resetLineDraftView() {
        lineDraftFragment.scrollToStart();
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setImageCallback(ImagePanelFragment.ImageSource2 callback) {
        this.imageCallback = callback;
    }

    public void setSelectedCount(int count) {
        this.selectedCount = count;
    }

    /**
     * Empty hook called first in refreshControls. As a public non-final method, an override can
     * change the flags before the buttons are shown or hidden.
     */
    public void onBeforeSetup() {
    }

    public void setStickerRoute(String route) {
        this.stickerRoute = route;
    }

    /**
     * Updates only the replace, crop, rotate and adjust buttons. Disabling also deselects
     * everything and closes the open panel.
     */
    public void setControlsEnabled(boolean enabled) {
        this.controlsEnabled = enabled;
        if (binding != null) {
            binding.textView.setEnabled(enabled);
            binding.textView2.setEnabled(enabled);
            binding.textView4.setEnabled(enabled);
            binding.textView5.setEnabled(enabled);
            if (!enabled) {
                clearSelection();
            }
        }
    }

    public void setCropCallback(ImagePanelFragment.BitmapSource callback) {
        this.cropCallback = callback;
    }

    @Override
    public void onPreInflate() {
        // refreshControls and the adjust and crop flows use viewModel without a null check, while
        // the public setters below do check it.
        viewModel = getViewModelFromSelf(ImagePanelViewModel.class);
        viewModel.loadFilters(false);
    }

    /**
     * Toggles the line-draft button rather than forcing it on. The effect selection is deferred to
     * a posted runnable, after the panel switch queued above.
     */
    public void openLineDraftRoute(String effectId) {
        hideLineDraftBadge();
        binding.textView6.setSelected(!binding.textView6.isSelected());
        binding.constraintLayout.setSelected(true);
        showLineDraftPanel();
        binding.constraintLayout.post(() -> openLineDraftWith(effectId));
    }

    public void setCropRoute(String route) {
        this.cropRoute = route;
    }

    /**
     * Opens the line-draft panel, not the filter panel. The effect is selected and the panel
     * refreshed only when a listener is set.
     */
    public void openFilterRoute(String effectId) {
        lineDraftFragment.recordScrollTime();
        binding.textView6.setSelected(!binding.textView6.isSelected());
        binding.constraintLayout.setSelected(true);
        showLineDraftPanel();
        if (listener != null) {
            viewModel.selectLineDraftId(effectId);
            lineDraftFragment.refreshSelection();
        }
    }

    public void setDraftRoute(String route) {
        this.draftRoute = route;
    }

    /**
     * Can be called before the view exists. The strip is unchecked and the panel slid out only
     * when a panel is showing.
     */
    public void clearSelection() {
        if (binding == null) {
            return;
        }
        binding.textView4.setSelected(false);
        binding.constraintLayout.setSelected(false);
        binding.textView6.setSelected(false);
        if (currentFragment != null) {
            binding.radioGroup.clearCheck();
            switchPanel(null);
        }
    }

    public void setRestoreOnState(boolean restoreOnState) {
        this.restoreOnState = restoreOnState;
    }

    public void setLineDraftEnabled(boolean lineDraftEnabled) {
        this.lineDraftEnabled = lineDraftEnabled;
    }

    /**
     * Acts only while the badge is visible. It records the shown flag through PanelPrefs and uses
     * INVISIBLE so the badge keeps its layout space.
     */
    public final void hideLineDraftBadge() {
        if (binding.imageView.getVisibility() != View.VISIBLE) {
            return;
        }
        PanelPrefs.putPref("lineDraftRedDotShowed_03", true);
        binding.imageView.setVisibility(View.INVISIBLE);
    }

    public void setPanelEnabled(boolean panelEnabled) {
        this.panelEnabled = panelEnabled;
    }

    public void setCutEnabled(boolean cutEnabled) {
        this.cutEnabled = cutEnabled;
    }

    public void setSizeEnabled(boolean sizeEnabled) {
        this.sizeEnabled = sizeEnabled;
    }

    public void setStraightenEnabled(boolean straightenEnabled) {
        this.straightenEnabled = straightenEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public boolean isLineDraftSelected() {
        return binding != null && binding.textView6.isSelected();
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    /**
     * Everything here is skipped when no listener is set, including the view-model selection.
     */
    public final void openLineDraftWith(String effectId) {
        if (listener != null) {
            listener.onLineDraftOpen();
            viewModel.selectLineDraftId(effectId);
            lineDraftFragment.refreshSelection();
        }
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /**
     * Tears the panel down without animating. Cancelling runs the slide's end listener, which
     * skips its completion and clears animating. The caller's onComplete runs whether or not a
     * panel was showing.
     */
    public final void resetPanelAfterAnim(Runnable onComplete) {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (currentFragment != null) {
            binding.constraintLayout1.setVisibility(View.GONE);
            binding.appImageView.setVisibility(View.GONE);
            getChildFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
            binding.radioGroup.clearCheck();
            if (adjustCallback != null) {
                adjustCallback.onAdjustHidden();
            }
        }
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * Passes the flag to setHandwritingEnabled unchanged.
     */
    public void updateViewModelFlag(boolean disabled) {
        if (viewModel != null) {
            viewModel.setHandwritingEnabled(disabled);
        }
    }

    public void setPanelTags(String panelTitle, String cropSubtitle, String stickerTag) {
        this.panelTitle = panelTitle;
        this.cropSubtitle = cropSubtitle;
        this.stickerTag = stickerTag;
        if (lineDraftFragment != null) {
            lineDraftFragment.setDraftArgs(panelTitle, cropSubtitle, stickerTag);
        }
    }

    @Override
    public void closeWithCallback(boolean notifyCallbacks, Runnable onComplete) {
        if (binding != null) {
            binding.textView4.setSelected(false);
            binding.constraintLayout.setSelected(false);
            binding.textView6.setSelected(false);
        }
        super.closeWithCallback(notifyCallbacks, () -> resetPanelAfterAnim(onComplete));
    }

    public void setViewModelBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the earlier original stays in place.
        if (viewModel != null && bitmap != null) {
            viewModel.setOriginalBitmap(bitmap);
        }
    }

    public void setViewModelLineDraft(LineDraftEntity draftInfo) {
        if (viewModel != null) {
            viewModel.setSelectedLineDraft(draftInfo);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAdjustCallback(AdjustCallback callback) {
        this.adjustCallback = callback;
    }

    public void setFilterListener(IndexedBitmapSupplier listener) {
        this.filterListener = listener;
    }

    /**
     * Registered on rotateFragment in bindClickListeners.
     */
    public final void onRotateEvent(RotateEvent event) {
        if (listener != null) {
            listener.onRotate(event);
        }
    }

    public void setPickerMode(boolean pickerMode) {
        this.pickerMode = pickerMode;
    }

    public void setUndoRoute(String route) {
        this.undoRoute = route;
    }

    public void setAdjustRoute(String route) {
        this.adjustRoute = route;
    }

    public void setBitmapSupplier(BitmapPairSupplier supplier) {
        this.bitmapSupplier = supplier;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /**
     * Completion of viewModel.loadAdjustedBitmap. The bitmap is flattened onto white and stored in
     * BitmapManager under the current time in milliseconds, and only that key travels to the
     * adjust screen.
     */
    public final void saveAdjustedBitmap(Bitmap bitmap) {
        Bitmap whiteBackground = XNvUtil.addBackground(bitmap, Color.WHITE);
        String cacheKey = String.valueOf(System.currentTimeMillis());
        AdjustValueEntity adjustValue = viewModel.getAdjustValue(imageCallback);
        adjustValue.adjustBitmapKey = cacheKey;
        BitmapManager.putBitmap(cacheKey, whiteBackground);
        adjustLauncher.launch(adjustValue);
        // Closes the loading shown by loadAdjustedBitmap.
        dismissLoading();
        if (listener != null) {
            listener.onAdjustDone();
        }
    }

    public void setViewModelDirty(boolean dirty) {
        if (viewModel != null) {
            viewModel.setAdjustRedDotVisible(dirty);
        }
    }

    /**
     * The badge is hidden when the line-draft item is selected or the flag is stored in the
     * ImgPanelSP preferences. Otherwise it shows only while DateUtils.isFutureTime reports the
     * fixed cutoff as still ahead.
     */
    public final void updateLineDraftBadge() {
        boolean lineDraftSelected = binding.constraintLayout.isSelected();
        boolean badgeShown = SpUtils.get("ImgPanelSP", "lineDraftRedDotShowed_03", Boolean.FALSE);
        if (lineDraftSelected || badgeShown) {
            binding.imageView.setVisibility(View.INVISIBLE);
            return;
        }
        boolean campaign = DateUtils.isFutureTime("2026-06-01 00:00:00");
        binding.imageView.setVisibility(campaign ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFooterVisible(boolean visible) {
        binding.divider1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast matches setIntValues in slidePanel. currentFragment is still set during updates
     * because onSwitchOutDone clears it only after the slide ends.
     */
    public final void onAnimatorUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        currentFragment.setPanelHeight(animatedValue);
    }

    /**
     * Unlike openLineDraftRoute, this forces the button on, does not need a listener and does not
     * refresh the panel after selecting.
     */
    public void openEffectRoute(String id) {
        hideLineDraftBadge();
        if (!binding.textView6.isSelected()) {
            binding.textView6.setSelected(true);
        }
        binding.constraintLayout.setSelected(true);
        showLineDraftPanel();
        viewModel.selectLineDraftId(id);
    }

    /**
     * Runs only after a full collapse. It commits the hide through the transaction created in
     * switchPanel and then reports the panel as hidden.
     */
    public final void onSwitchOutDone(FragmentTransaction transaction) {
        binding.constraintLayout1.setVisibility(View.GONE);
        binding.appImageView.setVisibility(View.GONE);
        transaction.hide(currentFragment).commitAllowingStateLoss();
        currentFragment = null;
        if (adjustCallback != null) {
            adjustCallback.onAdjustHidden();
        }
    }

    /**
     * Multi-select mode capped at selectedCount. onImagesSelected will pass the whole list to
     * onImagesChanged.
     */
    public void startImageSelection() {
        if (!isOpened()) {
            return;
        }
        draftMode = true;
        imagePicker.setMaxSelectCount(selectedCount);
        imagePicker.start();
    }

    public void loadAdjustedBitmap() {
        if (isOpened() && imageCallback != null) {
            showLoading();
            // The loading indicator shown here is dismissed in saveAdjustedBitmap.
            viewModel.loadAdjustedBitmap(getViewLifecycleOwner(), imageCallback, this::saveAdjustedBitmap);
        }
    }

    public final void onAdjustValue(AdjustValueEntity adjustValue) {
        // A null result from the adjust screen is not forwarded.
        if (listener != null && adjustValue != null) {
            listener.onAdjustApplied(adjustValue);
        }
    }

    public void startCapture() {
        // Needs the panel open and a crop source. The listener is notified before the loading
        // indicator appears.
        if (!isOpened() || cropCallback == null) {
            return;
        }
        if (listener != null) {
            listener.onCaptureStart();
        }
        showLoading();
        viewModel.loadOriginalBitmap(this, this.cropCallback, this::applyBitmapResult);
        if (cropRoute != null) {
            Analytics.reportEvent(cropRoute);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // registerLaunchers, then refreshControls, then bindClickListeners. The last needs the
        // child panels that refreshControls assigns.
        registerLaunchers();
        refreshControls();
        bindClickListeners();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Posted so the close runs after the restore finishes. An open panel from saved state is
        // closed rather than kept, unless restoreOnState is false.
        if (savedInstanceState != null && isOpened() && restoreOnState) {
            binding.rootView.post(() -> closeWith(false));
        }
    }

    public void showFilterPanel() {
        switchPanel(filterFragment);
        if (draftRoute != null) {
            Analytics.reportEvent(draftRoute);
        }
    }

    public void showLineDraftPanel() {
        switchPanel(lineDraftFragment);
    }

    /**
     * Opens no child panel. It only asks the listener to reset adjustments while open and reports
     * the event.
     */
    public void showStickerPanel() {
        if (isOpened() && listener != null) {
            listener.onAdjustReset();
        }
        if (stickerRoute != null) {
            Analytics.reportEvent(stickerRoute);
        }
    }

    /**
     * onUndo fires before the picker opens in single-select mode. onImagesSelected will then
     * report the first path through onStickerSelected.
     */
    public void startImagePick() {
        if (!isOpened()) {
            return;
        }
        if (listener != null) {
            listener.onUndo();
        }
        draftMode = false;
        imagePicker.setMaxSelectCount(1);
        imagePicker.start();
        if (undoRoute != null) {
            Analytics.reportEvent(undoRoute);
        }
    }

    public void showAdjustPanel() {
        switchPanel(rotateFragment);
        if (adjustRoute != null) {
            Analytics.reportEvent(adjustRoute);
        }
    }

    /**
     * In add mode the list is passed as is. In replace mode, a null or empty list becomes
     * onStickerSelected(null).
     */
    public final void onImagesSelected(List<String> paths) {
        if (listener == null) {
            return;
        }
        if (draftMode) {
            listener.onImagesChanged(paths);
        } else if (paths != null && !paths.isEmpty()) {
            listener.onStickerSelected(paths.get(0));
        } else {
            listener.onStickerSelected(null);
        }
    }

    /**
     * This setter and the two after it forward to the view model and do nothing before
     * onPreInflate has set it.
     */
    public void setViewModelIndex(int index) {
        if (viewModel != null) {
            viewModel.setSelectedFilterId(index);
        }
    }

    public void setViewModelAdjust(int val1, int val2, int val3) {
        if (viewModel != null) {
            viewModel.updateSelection(val1, val2, val3);
        }
    }

    public void setViewModelRoute(String route) {
        if (viewModel != null) {
            viewModel.selectLineDraftId(route);
        }
    }

    /**
     * Moves each given child of radioGroup to the end, in argument order, so the last argument
     * ends up last in the strip. Views with another parent, and nulls, are skipped.
     */
    public final void bringViewsToFront(View... views) {
        ViewGroup container = binding.radioGroup;
        for (View child : views) {
            if (child != null && child.getParent() == container) {
                container.removeView(child);
                container.addView(child);
            }
        }
    }

    public String pageId;
    public String pageCode;
    public String pageTitle;
    public String rotateEventName;
    public boolean showFilter = true;
    public boolean showAdjust = true;
    public boolean showReplace = true;
    public boolean showMatting;
    public boolean tattooPrinter;
    public boolean guideEntry;
    public Supplier<Pair<Integer, Integer>> imageSizeSupplier;
    public Supplier<Pair<Integer, Integer>> lineDraftInfoSupplier;

    public void setShowFilter(boolean showFilter) {
        this.showFilter = showFilter;
    }

    public void setPageInfo(String pageId, String pageCode, String pageTitle) {
        this.pageId = pageId;
        this.pageCode = pageCode;
        this.pageTitle = pageTitle;
    }

    public void setShowAdjust(boolean showAdjust) {
        this.showAdjust = showAdjust;
    }

    public void setTattooPrinter(boolean tattooPrinter) {
        this.tattooPrinter = tattooPrinter;
    }

    public void setShowMatting(boolean showMatting) {
        this.showMatting = showMatting;
    }

    public void setShowReplace(boolean showReplace) {
        this.showReplace = showReplace;
    }

    public void setRotateEventName(String rotateEventName) {
        this.rotateEventName = rotateEventName;
    }

    public void setImageSizeSupplier(Supplier<Pair<Integer, Integer>> supplier) {
        this.imageSizeSupplier = supplier;
    }

    /**
     * (level, strength) of the selected item's line draft, handed to the line-draft screen.
     */
    public void setLineDraftInfoSupplier(Supplier<Pair<Integer, Integer>> supplier) {
        this.lineDraftInfoSupplier = supplier;
    }

    public void setGuideEntry(boolean guideEntry) {
        this.guideEntry = guideEntry;
    }

    /**
     * True once the view and the child panels exist, so selections can be pushed into them.
     */
    public boolean isPanelReady() {
        return binding != null && lineDraftFragment != null && viewModel != null;
    }

    /**
     * Shows the line-draft button as on while the selected item carries a line draft.
     */
    public void setLineDraftActive(boolean active) {
        if (binding != null) {
            binding.textView6.setSelected(active);
        }
    }

    /**
     * The panel is refreshed only once it has been added, and the id alone is stored before that.
     */
    public void selectLineDraft(String lineDraftId) {
        if (viewModel == null) {
            return;
        }
        viewModel.selectLineDraftId(lineDraftId);
        if (lineDraftFragment != null && lineDraftFragment.isAdded()) {
            lineDraftFragment.refreshSelection();
        }
    }

    /**
     * Puts the item's own smart-line-draft values on the line-draft page.
     */
    public void setSmartLineDraft(LineDraftEntity lineDraft) {
        if (viewModel != null) {
            viewModel.draftUpdate.setValue(lineDraft);
        }
    }

    /**
     * Goes back to the line draft the item had before a failed change.
     */
    public void restoreLineDraft(String lineDraftId) {
        selectLineDraft(lineDraftId);
    }

    public void applyItemState(String lineDraftId) {
        // The id "0" turns the line-draft button off, and any other id, null included, turns it
        // on.
        setLineDraftActive(!"0".equals(lineDraftId));
        selectLineDraft(lineDraftId);
    }

    /**
     * Forgets the images the panel works on once the canvas is empty.
     */
    public void clearImages() {
        sourcePath = null;
        selectedCount = 0;
        // Also deselects the buttons and slides out any open panel.
        clearSelection();
    }

    public interface BitmapPairSupplier {
        Pair<Bitmap, Bitmap> provideBitmaps();
    }

    /**
     * onAdjustShown fires when a first panel fills the empty container. onAdjustHidden fires when
     * onSwitchOutDone or resetPanelAfterAnim removes the last one.
     */
    public interface AdjustCallback {
        void onAdjustHidden();

        void onAdjustShown();
    }

    public interface IndexedBitmapSupplier {
        Pair<Bitmap, Integer> provideSelectedBitmap();
    }

    /**
     * Every method has an empty default, so a host overrides only the events it needs.
     */
    public interface Listener {

        default void onRotate(RotateEvent rotateEvent) {
        }

        default void onCrop(RectF crop) {
        }

        default void onSize(int width, int height) {
        }

        default void onFilterSelected(FilterInfo filterInfo) {
        }

        default void onLineDraftSelected(LineDraftEntity info, boolean isNotDefault) {
            // By default, forwards to onLineDraftAdded and drops the isNotDefault flag, so a host
            // that overrides only onLineDraftAdded still receives selections.
            onLineDraftAdded(info);
        }

        /**
         * Receives the first picked path in replace mode, or null when the picker returned
         * nothing.
         */
        default void onStickerSelected(String stickerInfo) {
        }

        default void onLineDraftChanged(boolean isLineDraft, LineDraftEntity draft) {
        }

        default void onAdjustReset() {
        }

        default void onAdjustApplied(AdjustValueEntity value) {
        }

        default void onCaptureStart() {
        }

        default void onPreviewStart() {
        }

        default void onAddImage() {
        }

        default void onImagesChanged(List<String> images) {
        }

        default void onLineDraftAdded(LineDraftEntity entity) {
        }

        default void onLineDraftInfo(LineDraftInfo info) {
        }

        default void onUndo() {
        }

        default void onLineDraftOpen() {
        }

        default void onAdjustDone() {
        }

        default void onChangeSize() {
        }
    }
}
