/*
 * Runs the multi-image collage editor: it loads image paths from the launching intent into
 * MultiImageEditViewModel, picks one of three print view models and matching preview fragments
 * from the isModeTabBar and isSelvoLia flags, and forwards toolbar, tab, adjustment panel and
 * preview events to the view models. Loading starts in observeLoading, and onLoadResult either
 * reveals the pager or finishes. The current image LiveData opens and closes the adjustment panel.
 * Printing and saving both go through exportBitmap, which clears the selection and asks the pager
 * adapter for the current page's bitmap. Leaving normally goes through the quit dialog and
 * onSaveFinished.
 */
package com.landarix.image.multi.view.activity;

import router.RouteNavigator;

import app.sensors.PageDataFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import album.picker.AlbumPicker;
import analytics2.Analytics;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import app.config4.AppResources;
import app.dialog4.MessageDialog;
import app.image.TipViews;
import com.landarix.image.databinding.MultiImageEditActivityBinding;
import com.landarix.image.multi.vm.SelvoLiaPrintViewModel;
import com.landarix.image.multi.vm.MultiImageEditViewModel;
import com.landarix.image.multi.vm.MultiImagePrintViewModel;
import com.landarix.image.wide.vm.WideCollagePrintViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import app.pagecategory.PageCategoryEditPho;
import app.print2.MultiImagePrintFragment;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import ui.splice.SpliceFragmentAdapter;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/Image/Multi")
@QAPMInstrumented
public class MultiImageEditActivity extends BaseActivity<MultiImageEditActivityBinding>
        implements ScreenTrackAction, PageCategoryEditPho {
    /**
     * Static, so one value is shared by every instance of this activity; each initParams
     * overwrites it from the "isSelvoLia" extra, defaulting to false.
     */
    public static boolean isSelvoLia = false;

    // 底部 tab 列表
    public SpliceFragmentAdapter pagerAdapter;
    // 主编辑 viewModel
    public MultiImageEditViewModel editViewModel;
    // 打印 viewModel
    public PrintViewModel<?> printViewModel;
    // 调整面板
    public ImagePanelFragment imagePanelFragment;
    // 退出提示框
    public MessageDialog quitConfirmDialog;
    // 工具栏保存按钮
    public ImageView hintView;
    // 打印预览
    public PreviewFragment<?> previewFragment;

    public boolean isModeTabBar = true; // 是否显示底部模式切换栏
    /**
     * Kept so that restoreTemplateListener can re-attach the same listener after onModeChecked has
     * removed it from rbTemplate.
     */
    public View.OnClickListener templateClickListener; // 模板按钮的点击监听
    /**
     * Created in onCreate only below Android 13 and null otherwise; checkStoragePermissionAndSave
     * uses it only under the same version check.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Chooses how onSaveFinished leaves: navigate to the main route when true, or return the image
     * paths as the activity result when false.
     */
    public boolean isShareEntry = false;

    @Nullable
    @Override
    public PageData getPageData() {
        // Describes this screen for the sensors page tracking through ScreenTrackAction.
        return PageDataFactory.create("ph00017", "image_collage", "图片拼图");
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        isSelvoLia = intent.getBooleanExtra("isSelvoLia", false);
        // May be null when the extra is absent; it is passed to loadImages unchanged, and the
        // picture count below is only set for a non-empty list.
        ArrayList<String> pathList = intent.getStringArrayListExtra("pathList");
        isModeTabBar = intent.getBooleanExtra("isModeTabBar", true);
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);

        editViewModel = getViewModel(MultiImageEditViewModel.class);
        editViewModel.loadImages(pathList);
        // There are three modes, and each picks its own print view model. Tab bar without card
        // paper uses MultiImagePrintViewModel, tab bar with card paper uses
        // SelvoLiaPrintViewModel, and no tab bar uses WideCollagePrintViewModel. initViews and
        // exportWideCollage cast printViewModel by the same two flags, so these branches must stay
        // in step with them.
        if (isModeTabBar) {
            if (!isSelvoLia) {
                printViewModel = getViewModel(MultiImagePrintViewModel.class);
                ((MultiImagePrintViewModel) printViewModel).setMultiImageEditViewModel(editViewModel);
            } else {
                printViewModel = getViewModel(SelvoLiaPrintViewModel.class);
                ((SelvoLiaPrintViewModel) printViewModel).setMultiImageEditViewModel(editViewModel);
            }
        } else {
            printViewModel = getViewModel(WideCollagePrintViewModel.class);
            ((WideCollagePrintViewModel) printViewModel).setMultiImageEditViewModel(editViewModel);
        }
        // Only the no-tab-bar mode sets the picture count; for example four selected paths give
        // setPictureCount(4), and a null or empty list leaves it untouched.
        if (!isModeTabBar && pathList != null && !pathList.isEmpty()) {
            editViewModel.setPictureCount(pathList.size());
        }
    }

    /**
     * Bare intent with no extras; launchImagePicker adds the mode flags before handing it to the
     * picker.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MultiImageEditActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // initViews reads isSelvoLia, isModeTabBar and printViewModel, so initParams must already
        // have run. bindListeners must follow initViews, because it uses the fragments, dialog and
        // save button created there.
        initViews();
        bindListeners();

        // 监听初始 view model 数据
        observeCurrentImage();
        observeLoading();

        // Seeds the view model's layout from whichever radio button is checked at startup, because
        // onModeChecked only fires on later changes.
        if (isModeTabBar) {
            // 初始数据
            editViewModel.onLayoutChecked(binding.modeTabGroup.getCheckedRadioButtonId());

            // 数据上报
            editViewModel.trackCollage();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // onModeChecked uses a button's child index in modeTabGroup as the pager page, so once
        // rbSplice is removed the adapter built with false has to list its pages in the order of
        // the remaining buttons.
        if (isSelvoLia) {
            pagerAdapter = new SpliceFragmentAdapter(this, false, isModeTabBar);
            binding.modeTabGroup.removeView(binding.rbSplice);
        } else {
            pagerAdapter = new SpliceFragmentAdapter(this, true, isModeTabBar);
        }
        binding.editModePager.setAdapter(pagerAdapter);
        binding.editModePager.setOffscreenPageLimit(2);
        // With swiping disabled, the page only changes through setCurrentItem in onModeChecked,
        // which keeps the pager in step with the checked tab.
        binding.editModePager.setUserInputEnabled(false); // 禁止 ViewPager 的滑动

        FragmentManager fm = getSupportFragmentManager();
        imagePanelFragment = ImagePanelFragment.newInstance(fm, binding.fragmentContainer);
        imagePanelFragment.setChangeVisible(true);

        // Each mode pairs its preview fragment with a different export method: a single bitmap,
        // the same bitmap wrapped in a list, or a wide collage built from it. The casts hold
        // because the same flags chose printViewModel in initParams.
        if (isModeTabBar) {
            if (!isSelvoLia) {
                previewFragment = ImagePreviewFragment
                        .findOrCreate(this, (MultiImagePrintViewModel) printViewModel, this::exportBitmap);
                previewFragment.setFunctionCode("003");
                previewFragment.setFunctionName("拼图");
            } else {
                previewFragment = PagePreviewFragment.findOrCreate(this,
                        (SelvoLiaPrintViewModel) printViewModel, this::exportSelvoLia);
                previewFragment.setFunctionCode("017");
                previewFragment.setFunctionName("卡片纸");
            }
        } else {
            previewFragment = MultiImagePrintFragment.findOrCreateMultiPreview(this,
                    (WideCollagePrintViewModel) printViewModel, this::exportWideCollage);
            previewFragment.setFunctionCode("020");
            previewFragment.setFunctionName("拼图");
        }

        // The dialog's boolean result is delivered to onSaveFinished, wired in bindListeners.
        quitConfirmDialog = new MessageDialog.Builder(fm, "QuitConfirm")
                .setContentText(AppResources.string.ERROR_QUIT_CONFIRM_CONTENT)
                .getDialog();

        hintView = binding.toolbar.addMenuIcon(AppResources.drawable.SAVE_ICON);

        // Exactly one entry point is shown: the tab group in tab-bar mode, or the toolbar save
        // icon otherwise, so onSaveClick is reachable only without the tab bar.
        if (!isModeTabBar) {
            binding.modeTabGroup.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        pagerAdapter.setStateListener(this::onBorderChanged);
        pagerAdapter.setTemplateListener(this::onTemplateSelected);
        if (isModeTabBar)
            binding.toolbar.setTitle(AppResources.string.ERROR_TITLE_MULTI_EDIT);
        else {
            binding.toolbar.setTitle("");
        }
    }

    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.modeTabGroup.setOnCheckedChangeListener(this::onModeChecked);

        binding.rbTemplate.setOnClickListener(templateClickListener = this::onTemplateClick);
        binding.editPanelCloseView.setOnClickListener(this::onResetClick);

        // Every panel action is forwarded to editViewModel. The no-tab-bar mode also reports an
        // analytics event for rotating and replacing.
        imagePanelFragment.setEditListener(new ImagePanelFragment.EditListener() {
            @Override
            public void onRotate(RotateEvent rotateEvent) {
                // The rotation handling gets told whether the free-edit tab is active, so the same
                // event can be applied differently per layout mode.
                editViewModel.onRotateEvent(rotateEvent, binding.rbFree.isChecked());
                if (!isModeTabBar) Analytics.reportEvent("ac_A4_Collage_rotate");
            }

            @Override
            public void onAdjust(int brightness, int contrast) {
                editViewModel.adjustColor(brightness, contrast);
            }

            @Override
            public void onFilter(FilterInfo filterInfo) {
                editViewModel.applyFilter(filterInfo);
            }

            @Override
            public void onFilterPanel() {
                refreshThumbnails();
            }

            @Override
            public void onPicked(String newFilePath) {
                Image image = editViewModel.getCurrentImage();
                // Captures the current Image before the async load, and the callback below reads
                // its filterId, brightness, contrast and oriBitmap. A null image or path ends here
                // before any loading indicator is shown.
                if (image == null || newFilePath == null) return;
                showDefaultLoading();
                editViewModel.loadImageAsync(MultiImageEditActivity.this, newFilePath, bitmap -> {
                    imagePanelFragment.onAdjustValueChanged(
                            image.filterId,
                            image.brightness,
                            image.contrast
                    );
                    if (!isModeTabBar) Analytics.reportEvent("ac_A4_Collage_changed");
                    // The thumbnail is cached under the new path, and refreshThumbnails then
                    // pushes the entry whose id equals the current image's path into the panel.
                    // dismissLoading runs only in this callback.
                    editViewModel.cacheThumbnail(newFilePath, image.oriBitmap);
                    refreshThumbnails();
                    dismissLoading();
                });
            }
        });

        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                // Print tracking on dismissal happens only in the no-tab-bar mode.
                if (!isModeTabBar)
                    editViewModel.trackPrint();
            }

            @Override
            public boolean shouldSkipPaperToast() {
                return false;
            }
        });
        // Only the wide-collage preview created in no-tab-bar mode is a MultiImagePrintFragment,
        // so only that mode can reopen the album picker from the preview.
        if (previewFragment instanceof MultiImagePrintFragment) {
            ((MultiImagePrintFragment) previewFragment).setEventListener(this::launchImagePicker);
        }

        quitConfirmDialog.setResultCallback(this::onSaveFinished);

        // Back presses never finish directly; they always show the quit dialog, and showIfNotShown
        // keeps repeated presses from stacking dialogs. onBackClick reaches this callback too
        // through onBackPressed.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitConfirmDialog.showIfNotShown();
            }
        });

        hintView.setOnClickListener(this::onSaveClick);
    }

    private void observeLoading() {
        // The loading indicator shown here is dismissed in onLoadResult on both success and
        // failure.
        showDefaultLoading();
        editViewModel.checkImagesAsync(this, this::onLoadResult);
    }

    private void observeCurrentImage() {
        // Observed with the activity as lifecycle owner, so updates stop after it is destroyed.
        editViewModel.getCurrentImageData().observe(this, this::onCurrentImageChanged);
    }


    public final void hideCurrentImageTip() {
        binding.editPanelCloseView.setVisibility(View.GONE);
    }

    // 底部工具选择
    @SensorsDataInstrumented
    public final void onModeChecked(RadioGroup group, int checkedId) {
        // When the group's check is cleared, checkedId is -1, findViewById returns null, and only
        // the radio-group tracking below runs.
        RadioButton button = group.findViewById(checkedId);
        if (button != null && button.isChecked()) {
            int tabIndex = group.indexOfChild(button);
            binding.editModePager.setCurrentItem(tabIndex, false);

            // Android calls the click listener after the check change within the same click.
            // Re-attaching it in a posted task keeps the click that selects the template tab from
            // also toggling the overlay, while later clicks on the already checked button do
            // toggle it. Other tabs drop the listener entirely.
            if (button == binding.rbTemplate) {
                pagerAdapter.getMainFragment().hideOverlay();
                binding.rbTemplate.post(this::restoreTemplateListener); // 稍后重新恢复监听
            } else {
                binding.rbTemplate.setOnClickListener(null);
            }

            if (isModeTabBar) {
                editViewModel.onLayoutChecked(binding.modeTabGroup.getCheckedRadioButtonId());
                editViewModel.trackCollage();
            }
            // Buttons matched by none of the branches send a null name to trackClick.
            String name = null;
            if (button == binding.rbTemplate) {
                name = "模板";
            } else if (button == binding.rbSplice) {
                name = "拼接";
            } else if (button == binding.rbFree) {
                name = "自由编辑";
            }
            SensorsClient.trackClick(name);
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        } else {
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            return;
        }
    }

    public final void restoreTemplateListener() {
        binding.rbTemplate.setOnClickListener(templateClickListener);
    }

    // 选择模板
    public final void onTemplateSelected(int position, int template) {
        // Only the position reaches the view model; the template argument is not read here.
        editViewModel.setTemplate(position);
        if (!isModeTabBar) Analytics.reportEvent("ac_A4_Collage_templates");
    }

    @SensorsDataInstrumented
    private void onTemplateClick(View view) {
        // 防止快速点击
        ClickUtil.preventDoubleClick(view);
        pagerAdapter.getMainFragment().toggleVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        // 防止快速点击
        ClickUtil.preventDoubleClick(view);
        editViewModel.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void onLoadResult(Boolean success) {
        // On failure the activity shows a tip and finishes, but dismissLoading still runs after
        // either branch.
        if (success) {
            binding.editModePager.setVisibility(View.VISIBLE);
        } else {
            TipViews.showTipRes(AppResources.string.ERROR_LOAD_FAILED);
            finish();
        }
        dismissLoading();
    }

    private void exportBitmap(Consumer<Bitmap> callback) {
        // 清除选中状态
        editViewModel.clearSelection();

        // The selection is cleared first so that the bitmap is taken with no image selected. The
        // current pager item then tells the adapter which page to render.
        int pageIndex = binding.editModePager.getCurrentItem();
        pagerAdapter.loadBitmap(pageIndex, callback);
    }

    private void exportSelvoLia(Consumer<List<Bitmap>> callback) {
        // The page preview expects a list, so the one rendered bitmap becomes a single-element
        // list.
        exportBitmap(bitmap -> callback.accept(Collections.singletonList(bitmap)));
    }

    private void exportWideCollage(Consumer<List<Bitmap>> callback) {
        // The rendered page is handed to the wide collage view model, which builds the list itself
        // and calls the preview's callback. The cast relies on this method being wired only in
        // no-tab-bar mode.
        exportBitmap(bitmap -> ((WideCollagePrintViewModel) printViewModel).loadCollageAsync(this, callback, bitmap));
    }

    private void saveCurrentPage() {
        exportBitmap(this::saveBitmap);
    }

    public final void saveBitmap(Bitmap bitmap) {
        // The result reaches showSaveToast, which shows the tip and reports the outcome.
        editViewModel.saveBitmap(this, bitmap, this::showSaveToast);
    }

    private void showSaveToast(Boolean success) {
        TipViews.showTipRes(success ? AppResources.string.ERROR_SAVE_SUCCEEDED : AppResources.string.ERROR_SAVE_FAILED);
        editViewModel.trackDownloadResult(success);
    }

    public final void onCurrentImageChanged(Image image) {
        // A non-null image syncs the panel's filter and adjust values and opens the panel with the
        // close view if it is closed. Null closes the panel with animation and hides the close
        // view once closing finishes.
        if (image != null) {
            imagePanelFragment.onAdjustValueChanged(image.filterId, image.brightness, image.contrast);
            if (!imagePanelFragment.isOpened()) {
                binding.editPanelCloseView.setVisibility(View.VISIBLE);
                imagePanelFragment.open();
            }
            refreshThumbnails();
        } else {
            imagePanelFragment.closeAnimated(this::hideCurrentImageTip);
        }
    }

    // 用当前图片的裁剪缩略图刷新调整面板
    private void refreshThumbnails() {
        // An empty thumbnail list or no current image leaves the panel untouched. If several
        // entries share the current path, each one is pushed in turn and the last one stays shown.
        if (editViewModel.getCurrentImage() != null && !editViewModel.getCutThumbnails().isEmpty()) {
            for (CutThumbnailEntity entity : editViewModel.getCutThumbnails()) {
                if (entity.id.equals(editViewModel.getCurrentImage().path)) {
                    imagePanelFragment.updateBitmap(entity.thumbnail);
                }
            }
        }
    }

    public final void onBorderChanged(boolean isBordered) {
        // Border state always reaches the view model; only the no-tab-bar mode also reports an
        // analytics event.
        editViewModel.setBordered(isBordered);
        if (!isModeTabBar) {
            Analytics.reportEvent("ac_A4_Collage_bordered");
        }
    }

    private void onSaveFinished(Boolean saved) {
        // A false result does nothing and the editor stays open. With true, a share entry goes to
        // the main route, clearing activities above it and asking it to switch to home. Otherwise
        // the current image paths, including ones replaced through the panel, are returned as
        // RESULT_OK.
        if (saved) {
            if (isShareEntry) {
                RouteNavigator.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                        "args_switchToHome", true);
            } else {
                // If getImages is null, the activity finishes without setting a result, so the
                // caller gets the default RESULT_CANCELED.
                if (editViewModel.getImages() != null) {
                    ArrayList<String> newImagePathList = new ArrayList<>();
                    for (Image i : editViewModel.getImages()) {
                        newImagePathList.add(i.path);
                    }

                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("pathList", newImagePathList);
                    setResult(Activity.RESULT_OK, intent);
                }
            }

            finish();
        }
    }

    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        ClickUtil.preventDoubleClick(view);
        checkStoragePermissionAndSave();
        // The download is tracked as soon as the click happens, before the permission answer or
        // the save result is known.
        editViewModel.trackDownload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void checkStoragePermissionAndSave() {
        // Below Android 13 saving waits for the storage permission, and a denial silently skips
        // it; from Android 13 on, the page is saved straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.requestPermission((storageGranted, cameraGranted) -> {
                if (storageGranted) {
                    saveCurrentPage();
                }
            });
        } else {
            saveCurrentPage();
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // 防止快速点击
        ClickUtil.preventDoubleClick(view);
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        // 防止快速点击
        ClickUtil.preventDoubleClick(view);
        // The preview calls the export method chosen in initViews to render the page.
        previewFragment.showPreview(this);
        SensorsClient.trackClick("下载");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void launchImagePicker() {
        // The picker opens a fresh instance of this activity with the same mode flags and the
        // chosen paths under the "pathList" key that initParams reads. It allows camera capture
        // and at most nine images, with nothing preselected. is_share_entry is not passed on, so
        // the new instance defaults it to false.
        AlbumPicker.createWithNextIntent(this, MultiImageEditActivity.createIntent(this)
                        .putExtra("isModeTabBar", isModeTabBar).putExtra("isSelvoLia", isSelvoLia), "pathList")
                .setCaptureEnable(true).setMaxSelectCount(9).setSelectedList(new ArrayList<>()).start();
        // Finishing right away lets the new instance started by the picker replace this one.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle ones below only wrap the superclass call with QAPM
        // performance instrumentation, paired begin/end where both are present.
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
        // The state monitor gets told of start and stop before the superclass call, unlike the
        // trace calls on restart and resume, which surround it.
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
