/*
 * Screen that cuts one large image into printable tiles. It reads the image path and physical size
 * from its intent, then asks LargeImageCutViewModel to build the cut preview once the root view
 * has been laid out. The user picks tiles in a grid adapter whose span and selection come from the
 * view model's rows, columns and cut count. Selected tiles are either sent to a
 * PrintPreviewFragment, which pulls bitmaps through exportImage, or saved to the gallery, with a
 * storage permission check only below Android 13. A line-draft result from a second activity
 * rebuilds the preview with that setting and updates the line-draft icon.
 */
package com.landarix.image.cut.view.activity;

import app.config4.AppResources;
import app.image.TipViews;
import app.image.cut.ImageCutSelectorAdapter;
import app.sensors.PageDataFactory;
import app.viewer.IntentFactory;
import inconsistent.TimeSlotAdapter;
import androidx.core.graphics.drawable.DrawableCompat;

import analytics2.Analytics;
import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import album.picker.AlbumPicker;

import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.cut.vm.LargeImageCutViewModel;
import com.landarix.image.databinding.LargeImageCutActivityBinding;
import com.landarix.image.tattoo.view.activity.LargeImgLineDraftActivity;
import com.landarix.imgpanel.model.entity.LineDraftInfo;
import com.landarix.printer.print.view.fragment.BasePrintFragment;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class LargeImageCutActivity extends BaseActivity<LargeImageCutActivityBinding> implements ScreenTrackAction {

    public static final String IMAGE_PATH = "imagePath";
    public static final String IMAGE_WIDTH = "imageWidth";
    public static final String IMAGE_HEIGHT = "imageHeight";

    public ImageCutSelectorAdapter adapter;
    public PrintPreviewFragment printFragment;
    public ImageView saveButton;

    public String imagePath;
    public float imageWidth;
    public float imageHeight;

    public ThemePermissionHelper permissionHelper;
    public ActivityResultLauncher<Pair<Bitmap, Integer>> lineDraftLauncher;

    public LargeImageCutViewModel viewModel;

    /**
     * These static accessors return the fields as they are, so they give null until initViews has
     * created the adapter and fragment and initParams has set the view model.
     */
    public static LargeImageCutViewModel getViewModel(LargeImageCutActivity callback) { return callback.viewModel; }
    public static ImageCutSelectorAdapter getAdapter(LargeImageCutActivity callback) { return callback.adapter; }
    public static PrintPreviewFragment getPrintFragment(LargeImageCutActivity callback) { return callback.printFragment; }

    /**
     * The three extras written here are read back in initParams, which falls back to 0 for a
     * missing width or height.
     */
    public static Intent createIntent(Context context, String imagePath, float imageWidth, float imageHeight) {
        return IntentFactory.newIntent(context, LargeImageCutActivity.class, IMAGE_PATH, imagePath)
                .putExtra(IMAGE_WIDTH, imageWidth)
                .putExtra(IMAGE_HEIGHT, imageHeight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The permission helper exists only below API 33; checkPermissionAndSave saves directly on
        // newer versions and never touches the null helper there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // registerForActivityResult must run before the activity is started, which is why it is
        // done in onCreate. initViews must come before bindListeners, because the adapter, print
        // fragment and save button it creates are dereferenced there.
        registerLineDraftResult();
        initViews();
        bindListeners();

        // Posting defers building the preview until the root view has been attached and laid out,
        // rather than doing it inside onCreate.
        binding.rootView.post(this::setupPreview);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // initViews reads this view model and the image size, so this method has to have run
        // before initViews.
        viewModel = getViewModel(LargeImageCutViewModel.class);

        Intent intent = getIntent();
        imagePath = intent.getStringExtra(IMAGE_PATH);
        imageWidth = intent.getFloatExtra(IMAGE_WIDTH, 0f);
        imageHeight = intent.getFloatExtra(IMAGE_HEIGHT, 0f);
    }

    private void bindListeners() {
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        adapter.setOnSelectChangedListener(this::updateCountText);
        // Both callbacks report the selected tile count and the fragment's current page; they
        // differ only in the last two flags passed to trackPrintCompleted.
        printFragment.setCancelPrintListener(new BasePrintFragment.CancelPrintListener() {
            @Override
            public void onCancel() {
                int count = getAdapter(LargeImageCutActivity.this).getSelectedCount();
                viewModel.trackPrintCompleted(count, printFragment.getCurrentPage(), false, false, true);
            }

            @Override
            public void onCancelConfirmed() {
                int count = getAdapter(LargeImageCutActivity.this).getSelectedCount();
                viewModel.trackPrintCompleted(count, printFragment.getCurrentPage(), false, true, false);
            }
        });
        printFragment.setContinueListener(this::openSizeSelector);
        binding.lineDraftLayout.setOnClickListener(this::onLineDraftClick);
        saveButton.setOnClickListener(this::onSaveClick);
    }

    private void registerLineDraftResult() {
        lineDraftLauncher = registerForActivityResult(
                new LargeImgLineDraftActivity.LineDraftContract(0),
                this::applyLineDraft);
    }

    /**
     * Starts the album picker with at most one pick and nothing preselected, chaining to the
     * size-setting screen; it runs when the print fragment reports continue.
     */
    private void openSizeSelector() {
        AlbumPicker.createWithNextIntent(this, LargeImageSetSizeActivity.createIntent(this), "args_pathList")
                .setBackToHome(true)
                .setMaxSelectCount(1)
                .setSelectedList(new ArrayList<>())
                .start();
    }

    public final void openSizeSelectorAction() { openSizeSelector(); }

    private void initViews() {
        Drawable drawable = AppCompatResources.getDrawable(this, TimeSlotAdapter.getPrintIcon());
        if (drawable != null) {
            // mutate gives this drawable its own state, so tinting it does not recolor other users
            // of the same resource.
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, getColor(AppResources.Colors.print_icon_tint));
            binding.toolbar.setPrintImageBitmap(drawable);
        }

        saveButton = binding.toolbar.addMenuIcon(AppResources.ModuleKeys.ic_save);

        adapter = new ImageCutSelectorAdapter();
        binding.selectorList.setAdapter(adapter);
        // Removing the item animator makes selection changes redraw immediately without the
        // default change animation.
        binding.selectorList.setItemAnimator(null);

        float width = imageWidth;
        float height = imageHeight;
        String unit = getString(AppResources.ErrorMessages.unit_default);
        // In millimetres the size is rounded to whole numbers, so 123.6 by 80.2 becomes 124 by 80.
        // Otherwise the raw values are shown with the default unit.
        if (viewModel.isUnitMm()) {
            width = Math.round(width);
            height = Math.round(height);
            unit = getString(AppResources.ErrorMessages.unit_mm);
        }
        binding.imageRealSizeText.setText(getString(AppResources.ErrorMessages.image_size_label)
                + LengthUtils.formatNumber(width) + "*"
                + LengthUtils.formatNumber(height) + " "
                + unit);

        // The fragment is given exportImage as its source of bitmaps, so printing always uses the
        // tiles selected at the time it asks.
        printFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, viewModel, this::exportImage);
        printFragment.setFunctionCode("022");
        printFragment.setFunctionName("纹身大图切割");
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.handleClick(v);

        printFragment.showPreview(this);
        viewModel.trackPrintStart(adapter.getSelectedStates());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLineDraftClick(View searchImage) {
        // Passes the current line-draft strength, or -1 when no line draft has been applied yet,
        // together with a freshly loaded copy of the image.
        int lineDraftStrength = viewModel.getLineDraftInfo() != null ? viewModel.getLineDraftInfo().lineDraftStrength : -1 ;
        lineDraftLauncher.launch(new Pair<>(viewModel.loadBitmap(imagePath),lineDraftStrength));
        SensorsDataAutoTrackHelper.trackViewOnClick(searchImage);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View v) {
        ClickUtil.handleClick(v);

        checkPermissionAndSave();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void exportImage(androidx.core.util.Consumer<List<Bitmap>> callback) {
        // The view model loads the bitmaps of the selected tiles and hands them to the fragment's
        // callback.
        viewModel.loadSelectedBitmaps(this, adapter.getSelectedStates(), callback);
    }

    private void saveToGallery() {
        // The loading dialog shown here is dismissed in onSaveResult, which the view model calls
        // when saving ends.
        showLoadingWithStyle(AppResources.Styles.loading_dialog);
        viewModel.printSelected(this, adapter.getSelectedStates(), this::onSaveResult);
    }

    public final void onSaveResult(Boolean result) {
        dismissLoading();
        TipViews.showTipRes(result ? AppResources.ErrorMessages.save_success : AppResources.ErrorMessages.save_failed);

        // Success or failure is shown as a tip and tracked with the same result.
        viewModel.trackCutEvent(result);
    }

    private void checkPermissionAndSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveToGallery();
            return;
        }

        permissionHelper.request(this::onPermissionResult);
    }

    public final void onPermissionResult(boolean result, boolean hasRationale) {
        // Saving proceeds only when the permission is granted; a denial ends silently.
        if (result) {
            saveToGallery();
        }
    }

    /**
     * A count of 0 disables both print and save. The paper text becomes a multiplication sign
     * followed by the count, such as ×3, and the message combines the total cut count with the
     * selected count.
     */
    public final void updateCountText(int count) {
        binding.toolbar.setPrintEnabled(count > 0);
        saveButton.setEnabled(count > 0);

        binding.paperCountText.setText("\u00d7" + count);

        String message = getString(AppResources.ErrorMessages.cut_count_format, viewModel.getCutCount(), count);
        binding.messageText.setText(message);
    }

    public final void setupPreview() {
        viewModel.buildCutPreview(imagePath, null, imageWidth, imageHeight, binding.cutPreview);
        binding.cutPreview.setImageBitmap(viewModel.getPreviewBitmap());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cutPreview.getLayoutParams();
        // -1 is ConstraintLayout's unset value, so the preview is no longer pinned to the top of
        // the element below it and keeps the height set for it.
        params.bottomToTop = -1;
        binding.cutPreview.setLayoutParams(params);

        // Attach the info layout below the preview image
        params = (ConstraintLayout.LayoutParams) binding.infoLayout.getLayoutParams();
        params.bottomToBottom = -1;
        params.topToBottom = binding.cutPreview.getId();
        binding.infoLayout.setLayoutParams(params);

        RecyclerView.LayoutManager manager = binding.selectorList.getLayoutManager();
        // The grid span is set to the cut layout's columns, so each row of the list matches one
        // row of tiles; resetSelection then rebuilds the selection for the new cut count and rows.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanCount(viewModel.getColumns());
        }
        adapter.resetSelection(viewModel.getCutCount(), viewModel.getRows());
    }

    public final void applyLineDraft(LineDraftInfo info) {
        // A null result leaves the preview and icon unchanged. Otherwise the preview is rebuilt
        // from the original path with the new line-draft settings.
        if (info == null) return;
        viewModel.buildCutPreview(imagePath, info, imageWidth, imageHeight, binding.cutPreview);
        binding.cutPreview.setImageBitmap(viewModel.getPreviewBitmap());
        HashMap<String, String> map = new HashMap<>();
        // A strength above 0 counts as line draft on, and the strength itself is reported only in
        // that case.
        map.put("Line", String.valueOf(info.lineDraftStrength > 0));
        if(info.lineDraftStrength > 0){
            map.put("LineSelection",String.valueOf(info.lineDraftStrength));
        }
        setLineDraftIcon(info.lineDraftStrength > 0);
        Analytics.reportEventWithParams("ac_Tattoo_ImageCutting_line",map);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Identifiers that ScreenTrackAction uses to tag this screen in page tracking.
        return PageDataFactory.create("ph00049", "tattoo_imagecut", "纹身-大图切割");
    }

    public void setLineDraftIcon(boolean isLineDraft) {
        if (isLineDraft) {
            // The line-draft icon sits at the start of the text when active, and all compound
            // drawables are cleared otherwise.
            binding.lineDraftText.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawable(AppResources.ModuleKeys.ic_line_draft),
                    null, null, null);
        } else {
            binding.lineDraftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override below wraps the superclass call with the performance
        // monitor's begin and end hooks, leaving the activity's own behavior unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the application state monitor before the superclass stops the
        // activity.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
