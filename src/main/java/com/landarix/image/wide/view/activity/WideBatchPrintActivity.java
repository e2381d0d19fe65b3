/*
 * Runs the batch-print screen for wide images. It reads image paths from the launch intent, has
 * WideBatchPrintViewModel load them, and shows them in a ViewPager2 with an index label. From
 * there the user can rotate, crop, adjust, filter, delete, add (up to 9 in total), save to the
 * album or print. Each edit goes from the image panel's listener into the view model; the activity
 * then redraws the changed page and points the panel back at the view model's current bitmap. The
 * view model's current index is state shared with the pager, and page selection, deletion and
 * addition each update it. Print preview is fed by a second view model, which gets the adapter's
 * items when the pager is built and the page count just before preview opens.
 */
package com.landarix.image.wide.view.activity;

import router.Router;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.elrora.WideImageAdapter;
import app.print2.MultiImagePrintFragment;
import album.picker.AlbumPicker;
import analytics2.Analytics;
import androidx.annotation.NonNull;
import resources.R;

import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.WideBatchPrintActivityBinding;
import com.landarix.image.wide.model.entity.WideImageItem;
import com.landarix.image.wide.vm.WideBatchPrintPreviewViewModel;
import com.landarix.image.wide.vm.WideBatchPrintViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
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
import java.util.List;

/**
 * 宽幅相片 > 批量打印
 */
@QAPMInstrumented
public class WideBatchPrintActivity extends BaseActivity<WideBatchPrintActivityBinding> implements ScreenTrackAction {

    /**
     * Caps the image count in three places: the picker's initial limit, the remaining-slot limit
     * in addImages, and the pager's offscreen limit (9 - 1 = 8, so all nine pages stay attached).
     */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * Used three ways: as the key for the incoming list in initParams, for the result list in
     * onQuitConfirmed, and as the key handed to the album picker in restartWithEmptyList.
     */
    public static final String ARGS_PATH_LIST = "args_pathList";

    public ImageView downloadButton;
    public ImagePanelFragment imagePanelFragment;
    public WideBatchPrintViewModel viewModel;
    public WideImageAdapter adapter;
    public MessageDialog quitDialog;
    public MessageDialog deleteDialog;
    public AlbumPicker imagePicker;

    public MultiImagePrintFragment printFragment;
    public WideBatchPrintPreviewViewModel previewViewModel;
    public ThemePermissionHelper permissionHelper;

    /**
     * Decides what a confirmed quit does: navigate to the main screen instead of returning the
     * path list.
     */
    public boolean isShareEntry = false;


    /**
     * The intent carries no extras; restartWithEmptyList passes it to the album picker together
     * with ARGS_PATH_LIST.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WideBatchPrintActivity.class);
    }

    @Override
    public void initParams() {
        // A missing list loads no items and tracks nothing. An empty list still reaches initItems
        // but skips copy tracking, because trackCopies needs at least one path.
        final ArrayList<String> pathList = getIntent().getStringArrayListExtra(ARGS_PATH_LIST);
        isShareEntry = getIntent().getBooleanExtra("is_share_entry",false);
        viewModel = getViewModel(WideBatchPrintViewModel.class);
        if (pathList != null)
            viewModel.initItems(pathList);
        previewViewModel = getViewModel(WideBatchPrintPreviewViewModel.class);

        if (pathList != null && !pathList.isEmpty())
            viewModel.trackCopies(pathList.size());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters here. initViews creates the dialogs, panel and print fragment that
        // bindListeners wires up. loadImages then starts the asynchronous load whose callback
        // builds the pager. permissionHelper exists only below API 33, which matches the same
        // version check in checkPermissionThenSave.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        initViews();
        bindListeners();
        loadImages();
        // Android 13 以下自行申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        downloadButton = binding.toolbar.findIconView(R.id.download_button);

        final FragmentManager fm = getSupportFragmentManager();
        quitDialog = new MessageDialog.Builder(fm, "QuitConfirm")
                .setContentText(R.string.quit_confirm_message)
                .getDialog();
        deleteDialog = new MessageDialog.Builder(fm, "DeleteConfirm")
                .setContentText(R.string.delete_confirm_message)
                .setRightButtonText(R.string.delete_confirm_button)
                .setRightButtonColor(getColor(R.color.delete_confirm_button_color))
                .getDialog();
        // Only the delete dialog's callback is set here; the quit dialog's callback is attached in
        // bindListeners.
        deleteDialog.setResultCallback(this::onDeleteConfirmed);
        // The panel is configured with its change and restore options hidden and crop shown.
        imagePanelFragment = ImagePanelFragment.newInstance(fm, binding.fragmentContainer);
        imagePanelFragment.setChangeVisible(false);
        imagePanelFragment.setRestoreEnabled(false);
        imagePanelFragment.setCropVisible(true);
        // Registers a supplier rather than a bitmap, so the panel reads the view model's current
        // bitmap each time it asks.
        refreshPreview();
        // Starts with the full limit; addImages lowers it to the free slots before each launch.
        imagePicker = new AlbumPicker(this, this::onPathsPicked)
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(MAX_IMAGE_COUNT);

        // The print fragment pulls its bitmaps on demand through requestPathList instead of
        // receiving them up front.
        printFragment = MultiImagePrintFragment.findOrCreateMultiPreview(this, previewViewModel, callback -> requestPathList(callback));
        printFragment.setCloseOnRestored(false);
        printFragment.setFunctionCode("019");
        printFragment.setFunctionName("批量打印");
    }

    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);

        downloadButton.setOnClickListener(this::onDownloadClick);

        quitDialog.setResultCallback(this::onQuitConfirmed);

        // Every system back press shows the quit dialog instead of finishing. The toolbar back
        // button also ends up here via onBackPressed. showIfNotShown stops repeated presses from
        // stacking dialogs.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitDialog.showIfNotShown();
            }
        });

        binding.editImgButton.setOnClickListener(this::onEditClick);
        binding.editPanelCloseView.setOnClickListener(this::onConfirmEditClick);
        binding.contentLayout.setOnClickListener(this::onCancelEditClick);
        imagePanelFragment.setEditListener(new ImagePanelFragment.EditListener() {

            @Override
            public void onRotate(RotateEvent event) {
                // Rotate, adjust and filter share one sequence: update the view model, redraw the
                // page at the view model's index, and re-register the panel's bitmap source.
                viewModel.onRotateEvent(event);
                refreshCurrentItem();
                refreshPreview();
                Analytics.reportEvent("ac_A4_Batchprinting_rotate");
            }

            @Override
            public void onCrop(RectF rectF) {
                // Null or the full rectangle (0, 0, 1, 1) skips cropping; the crop analytics event
                // is reported either way.
                if (rectF != null && (rectF.left != 0 || rectF.top != 0 || rectF.right != 1 || rectF.bottom != 1)) {
                    applyCropRatio(rectF);
                    refreshPreview();
                }
                Analytics.reportEvent("ac_A4_Batchprinting_cut");
            }

            @Override
            public void onAdjust(int brightness, int contrast) {
                viewModel.adjustBrightnessContrast(brightness, contrast);
                refreshCurrentItem();
                refreshPreview();
                Analytics.reportEvent("ac_A4_Batchprinting_adjust");
            }

            @Override
            public void onFilter(FilterInfo info) {
                // Besides the shared refresh steps, a filter change records the filter id and
                // pushes the current image's cached thumbnail to the panel.
                viewModel.selectFilter(info);
                refreshCurrentItem();
                refreshPreview();
                viewModel.trackFilterSelection(info.id);
                updateThumbnail();
            }

            @Override
            public void onFilterPanel() {
                // Opening the filter panel only pushes the cached thumbnail of the current image.
                updateThumbnail();
            }
        });

        binding.deleteImgButton.setOnClickListener(this::onDeleteClick);

        binding.addImgButton.setOnClickListener(this::onAddClick);

        binding.addImageButton.setOnClickListener(this::onPickClick);

        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        printFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                // Reports the page count held in the preview view model, which onPrintClick set
                // just before showing the preview.
                viewModel.trackPrintEvent(previewViewModel.getPageCountLiveData().getValue());
            }
        });
        // 以空列表重新打开图片选择并关闭当前页面
        printFragment.setEventListener(this::restartWithEmptyList);
    }

    private void loadImages() {
        // The loading indicator is dismissed in onImagesLoaded on both success and failure.
        showDefaultLoading();
        viewModel.prepareDownload(this, this::onImagesLoaded);
    }

    public final void onImagesLoaded(Boolean success) {
        dismissLoading();
        // On failure the activity finishes without building the pager, so adapter stays null;
        // later handlers check for that.
        if (success) {
            setupPager();
        } else {
            TipViews.showTipRes(R.string.image_load_failed_tip);
            finish(); // 关闭页面
        }
    }

    public final void onCropResult(Boolean success) {
        if (success)
            refreshCurrentItem();
        else
            TipViews.showTipRes(R.string.crop_failed_tip);
        dismissLoading();
    }

    // 设置轮播图
    public final void setupPager() {
        adapter = new WideImageAdapter(viewModel.imageItems);
        // 缓存每张图片的缩略图
        for (WideImageItem item : viewModel.imageItems) {
            // Thumbnails are keyed by image path, and updateThumbnail finds them by that same
            // path.
            viewModel.saveThumbnail(item.image.path, item.image.oriBitmap);
        }
        binding.imagePager.setAdapter(adapter);
        binding.imagePager.setOffscreenPageLimit(MAX_IMAGE_COUNT - 1);
        binding.imagePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                super.onPageSelected(position);
                updatePageIndicator(position);
                // The thumbnail push is delayed by 500 ms after a page is selected, not run right
                // away.
                binding.imagePager.postDelayed(() -> updateThumbnail(),500);
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });

        // 同步图片列表到打印预览
        previewViewModel.setImageItems(adapter.getImages());

        // Posted so the reset runs after the adapter has been attached to the pager.
        if (viewModel.imageItems != null && !viewModel.imageItems.isEmpty()) {
            // 强制重置到第一页
            binding.imagePager.post(this::resetToFirstPage);
        }
    }

    // 为编辑面板提供当前图片
    public final void refreshPreview() {
        imagePanelFragment.setBitmapSource(() -> viewModel.getCurrentBitmap());
    }

    // 获取当前显示的 bitmap
    public final Bitmap getCurrentBitmap() {
        return viewModel.getCurrentBitmap();
    }

    // 更新当前编辑的图片索引
    public final void updatePageIndicator(int index) {
        // Example: index 2 with 5 items shows "3/5". The view model's index is synced here, so
        // edits apply to the visible page.
        binding.indexText.setText((index + 1) + "/" + adapter.getItemCount());
        viewModel.setCurrentIndex(index); // 同步索引

        if (adapter.getItemCount() > 0 ) {
            downloadButton.setEnabled(true);
            binding.toolbar.setPrintEnabled(true);
            binding.deleteImgButton.setEnabled(true);
            binding.editImgButton.setEnabled(true);
            binding.noImageLayout.setVisibility(View.INVISIBLE);
            // The panel's adjustment controls are loaded from the pager's current item, so they
            // match the page on screen.
            applyImageAdjustments(adapter.getImages().get(binding.imagePager.getCurrentItem()));
        } else {
            downloadButton.setEnabled(false);
            binding.toolbar.setPrintEnabled(false);
            binding.deleteImgButton.setEnabled(false);
            binding.editImgButton.setEnabled(false);
            binding.noImageLayout.setVisibility(View.VISIBLE);
        }
    }

    // 刷新当前图
    public final void refreshCurrentItem() {
        if (adapter != null)
            adapter.notifyItemChanged(viewModel.getCurrentIndex());
    }

    // 回到第一页
    public final void resetToFirstPage() {
        binding.imagePager.setCurrentItem(0, false);
    }

    public final void exitEditMode() {
        // Undoes the visibility changes made in onEditClick. Confirm and cancel both call this in
        // the same way, and neither reverts any edits already applied.
        binding.editPanelCloseView.setVisibility(View.GONE);
        binding.toolbarGroup.setVisibility(View.VISIBLE);
        imagePanelFragment.close();
    }


    @Override
    @NonNull
    public PageData getPageData() {
        // Identifies this screen to the screen-tracking interface.
        return PageDataFactory.create("ph00047", "batch_printing", "A4-批量打印");
    }
    // -------- 事件 --------

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        // With no images the click is only logged. Both paths call trackViewOnClick, so every
        // click is recorded.
        if(adapter == null || adapter.getItemCount() == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ClickUtil.check(v);
        // 告诉打印预览的 ViewModel 实际的 item 数量
        previewViewModel.setPageCount(adapter.getItemCount());
        printFragment.showPreview(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.check(v);
        // Goes through the back-press dispatcher, so this button also only opens the quit dialog.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        if (adapter == null || adapter.getItemCount() == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ClickUtil.check(v);
        // The download is tracked as soon as it is requested; the save result is tracked
        // separately in onSaveResult.
        checkPermissionThenSave();

        viewModel.trackDownloadEvent();
        SensorsClient.trackClick("下载");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onEditClick(View v) {
        ClickUtil.check(v);
        binding.editPanelCloseView.setVisibility(View.VISIBLE);
        binding.toolbarGroup.setVisibility(View.GONE);
        imagePanelFragment.open();
        Analytics.reportEvent("ac_A4_Batchprinting_edit");

        SensorsClient.trackClick("编辑");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmEditClick(View v) {
        ClickUtil.check(v);
        exitEditMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelEditClick(View v) {
        ClickUtil.check(v);
        exitEditMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View v) {
        ClickUtil.check(v);
        deleteDialog.showIfNotShown();

        Analytics.reportEvent("ac_A4_Batchprinting_delete");
        SensorsClient.trackClick("删除");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAddClick(View v) {
        ClickUtil.check(v);
        addImages();
        SensorsClient.trackClick("添加");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPickClick(View v) {
        ClickUtil.check(v);
        addImages();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onStoragePermissionResult(boolean granted, boolean neverAskAgain) {
        // Only a grant continues on to saving; a denial does nothing further.
        if (granted)
            requestSave();
    }

    private void onDeleteConfirmed(Boolean success) {
        // A false result means the dialog was dismissed without confirming; a null adapter means
        // the images never loaded.
        if (!success || adapter == null) return;
        viewModel.removeRotate(binding.imagePager.getCurrentItem());

        adapter.removeImage(viewModel.getCurrentIndex());
        viewModel.setCurrentIndex(binding.imagePager.getCurrentItem());
        TipViews.showTipText(getString(R.string.delete_success_tip));

        // The empty state disables the same controls that updatePageIndicator disables for zero
        // items. Otherwise the indicator is refreshed for the page now shown; a removed last page
        // moves the pager at its next layout, whose page-selected callback refreshes it.
        if (adapter.getItemCount() == 0) {
            downloadButton.setEnabled(false);
            binding.toolbar.setPrintEnabled(false);
            binding.deleteImgButton.setEnabled(false);
            binding.editImgButton.setEnabled(false);
            binding.noImageLayout.setVisibility(View.VISIBLE);
        } else if (binding.imagePager.getCurrentItem() < adapter.getItemCount()) {
            updatePageIndicator(binding.imagePager.getCurrentItem());
        }
    }

    private void onQuitConfirmed(Boolean success) {
        if (success) {
            if(isShareEntry) {
                // A share-entry quit clears back to the main screen and sets no result.
                Router.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
            } else if (adapter != null && adapter.getImages() != null) {
                // Collects paths in the adapter's order, so the caller gets the images as they
                // stand after any deletes and additions. With a null adapter the activity finishes
                // with no result.
                ArrayList<String> pathList = new ArrayList<>();
                for (WideImageItem item: adapter.getImages()) {
                    pathList.add(item.image.path);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra(ARGS_PATH_LIST, pathList);
                setResult(RESULT_OK, intent);
            }

            // Any confirmed quit finishes the activity, whichever branch ran above.
            finish();
        }
    }

    private void applyCropRatio(final RectF rect) {
        // The loading indicator is dismissed in onCropResult, whether the crop succeeds or fails.
        showDefaultLoading();
        viewModel.cropCurrent(this, rect, this::onCropResult);
    }

    public final void applyImageAdjustments(final WideImageItem imageItem) {
        Image image = imageItem.image;
        // Returns early when the item has no image, leaving the panel's controls as they were.
        if(image == null) return;
        imagePanelFragment.onAdjustValueChanged(image.filterId, image.brightness, image.contrast);
    }

    private void requestSave() {
        // The save runs asynchronously, and onSaveResult shows the outcome tip.
        viewModel.saveToAlbum(this, this::onSaveResult);
    }

    private void onSaveResult(Boolean result) {
        TipViews.showTipRes(result ? R.string.save_success_tip : R.string.save_failed_tip);
        viewModel.trackDownloadResult(result);
    }

    private void updateThumbnail() {
        // Needs a current item and at least one cached thumbnail. Every entry whose id equals the
        // current path is pushed to the panel, so with duplicate paths the last match is the one
        // left showing.
        if(viewModel.getCurrentItem() == null || viewModel.getThumbnails().isEmpty()) return;
        for (CutThumbnailEntity entity: viewModel.getThumbnails()) {
            if (entity.id.equals(viewModel.getCurrentItem().image.path)) {
                imagePanelFragment.updateBitmap(entity.thumbnail);
            }
        }
    }

    public final void onImagesAdded(Boolean success) {
        dismissLoading();
        if (success && adapter != null) {
            adapter.notifyDataSetChanged();
            // 选中最后一张图片
            if (adapter.getItemCount() > 0) {
                // Scrolling is posted so it runs after the data change above is applied. The
                // index is set at once, so code running before the scroll already sees the last
                // item.
                binding.imagePager.post(() -> scrollToLastPage());
                viewModel.setCurrentIndex(adapter.getItemCount() - 1);
            }
            // 缓存每张图片的缩略图
            for (WideImageItem item : viewModel.imageItems) {
                // Saves thumbnails again for every item, including ones already cached when the
                // pager was built.
                viewModel.saveThumbnail(item.image.path, item.image.oriBitmap);
            }
            updateThumbnail();
        } else
            TipViews.showTipRes(R.string.image_load_failed_tip);
    }

    // 滚动到最后一页
    public final void scrollToLastPage() {
        // Called only from a posted task in onImagesAdded, after the count was checked to be above
        // zero, so lastPosition is at least 0.
        int lastPosition = adapter.getItemCount() - 1;
        binding.imagePager.setCurrentItem(lastPosition, false);
        updatePageIndicator(binding.imagePager.getCurrentItem());
    }

    private void onPathsPicked(ArrayList<String> pathList) {
        // A cancelled or empty pick changes nothing and starts no loading.
        if (pathList == null || pathList.isEmpty())
            return;

        // New paths are added first, so prepareDownload includes them; its result arrives in
        // onImagesAdded instead of onImagesLoaded.
        viewModel.addPaths(pathList);
        showDefaultLoading();
        viewModel.prepareDownload(this, this::onImagesAdded);
        viewModel.trackCopies(pathList.size());
    }

    public final void addImages() {
        if (adapter == null)
            return;
        // Example: with 6 images the picker allows 3 more. At 9 it shows the limit tip instead of
        // opening the picker.
        if (adapter.getItemCount() < MAX_IMAGE_COUNT) {
            imagePicker.setMaxSelectCount(MAX_IMAGE_COUNT - adapter.getItemCount())
                    .start();
        }
        else
            TipViews.showTipText(getString(R.string.max_image_count_tip, MAX_IMAGE_COUNT));
    }

    private void checkPermissionThenSave() {
        // Below API 33 the helper asks for storage permission first; on newer versions the save
        // starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            permissionHelper.request(this::onStoragePermissionResult);
        else
            requestSave();
    }

    /**
     * 请求打印预览所需的数据
     */
    private void requestPathList(Consumer<List<Bitmap>> callback) {
        // Loads preview bitmaps asynchronously and hands them to deliverPathList together with the
        // print fragment's callback.
        previewViewModel.loadPreviewBitmaps(this, pathList -> deliverPathList(callback, pathList));
    }

    private static void deliverPathList(Consumer<List<Bitmap>> callback, List<Bitmap> pathList) {
        // A null or empty result shows the load-failure tip, but the callback still runs so the
        // print fragment always gets an answer.
        if(pathList == null || pathList.isEmpty()) TipViews.showTipRes(R.string.image_load_failed_tip);
        callback.accept(pathList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes the key press to the performance monitor and then to the default handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public final void restartWithEmptyList() {
        // Opens the picker with nothing selected and this screen as its next intent, then closes
        // the current instance.
        AlbumPicker.createWithNextIntent(this, createIntent(this), ARGS_PATH_LIST)
                .setCaptureEnable(true)
                .setMaxSelectCount(MAX_IMAGE_COUNT)
                .setSelectedList(new ArrayList<>())
                .start();
        finish();
    }
    @Override
    public void onRestart() {
        // The lifecycle overrides below only wrap the superclass calls with performance-monitoring
        // start and end hooks.
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
