/*
 * Runs a free-layout editing page where several images sit on one printable canvas and can be
 * moved, resized, rotated, cropped, filtered, replaced and cut out before printing or saving. The
 * steps after super.onCreate dereference editViewModel and printViewModel, which are only assigned
 * in initParams, so initParams has to have run by then. The edit view model holds the items and
 * the current selection. Gestures on the canvas and actions in the image panel change that model,
 * and the new bitmaps, sizes and rotations are then pushed back into the canvas. The entry flags
 * read from the intent decide where the page goes on back, on quit, and when the last image is
 * removed. A VIP material state sends print and download to an order page and sets the window
 * secure flag.
 */
package com.landarix.image.wide.view.activity;

import router.RouteNavigator;

import printer.status.PrinterEventListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import album.picker.AlbumPicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.cutout.view.AICutoutActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.databinding.WideFreeEditActivityBinding;
import com.landarix.image.wide.view.widget.FreeEditWideView;
import com.landarix.image.wide.vm.WideFreeEditPrintViewModel;
import com.landarix.image.wide.vm.WideFreeEditViewModel;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.material.view.activity.MaterialPreviewActivity;
import com.landarix.printer.event.manage.PrinterWarningManager;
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

import analytics2.Analytics;

import app.config4.AppResources;
import androidx.activity.result.contract.ActivityResultContract;
import app.dialog4.MessageDialog;
import app.feedback.PageDataFiller;
import app.image.TipViews;
import app.navigation.NavigationHelper;
import app.order.OrderRouter;
import app.power.PowerDialogManager;
import app.print2.MultiImagePrintFragment;
import app.printer2.DrawableFileSaver;
import app.printer3.PrinterManager;
import app.router.AppRouter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.res.PrinterResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自由编辑Activity
 */
@Route(path = "/Image/WideFreeEdit")
@QAPMInstrumented
public class WideFreeEditActivity extends BaseActivity<WideFreeEditActivityBinding> implements PrinterEventListener, ScreenTrackAction {
    /**
     * Passed to initItemsIfEmpty when items are built from the incoming path list.
     */
    public static final float PAGE_WIDTH_RATIO = 0.28055555f;
    /**
     * Corner radius handed to adjustItemSizes once the canvas has a measured width.
     */
    public static final float DEFAULT_CORNER_RADIUS = 26f;
    public WideFreeEditViewModel editViewModel;
    public WideFreeEditPrintViewModel printViewModel;
    public MultiImagePrintFragment printFragment;
    /**
     * An input of null asks the cutout page to edit the selected item's current cutout, and a list
     * asks it to replace the image with the list's first path. The result is the returned cutout
     * item and a confirm flag, or null when the page did not return RESULT_OK with data.
     */
    public ActivityResultLauncher<ArrayList<String>>
            aiCutoutLauncher;
    public ImagePanelFragment imagePanelFragment;
    public MessageDialog quitConfirmDialog;
    public ThemePermissionHelper permissionHelper;
    public ImageView actionImageView;
    /**
     * The same instance is reused for every launch, so extras written by an earlier launch stay on
     * it unless they are overwritten.
     */
    public Intent aiCutoutIntent;
    /**
     * Together with materialEntry and aigcEntry, this makes handleBack return to the material
     * preview page.
     */
    public boolean goBackSource = false;
    public String fromSource, recallSource, requestId;
    public String funcType;
    /**
     * When the last image is removed, the page just finishes. On back, it returns to the material
     * preview page.
     */
    public boolean materialEntry = false;
    /**
     * Takes priority in handleBack, in onReturnResult and when the last image is removed, and
     * always finishes the whole activity stack.
     */
    public boolean outsideLinkEntry = false;
    /**
     * Once set, onEditModeChanged never shows the VIP banner again for this page instance.
     */
    public boolean bannerClosed = false;
    /**
     * Origin path taken from the last cutout result that carried an item. It is written back onto
     * the selected item when a later cutout returns without an item.
     */
    public String lastOriginImgPath;
    /**
     * Read from the "is_smart_scan_entry" extra. It sends the user to the smart home route both on
     * back and when the last image is removed.
     */
    public boolean mellaTorEntry;
    /**
     * Switches print to the direct printer path, back to the main page, connection loss to an
     * error tip with navigation, and the page data to its guide variant.
     */
    public boolean guideEntry = false;
    /**
     * On confirmed quit, the user goes to the main page with the home tab selected instead of
     * returning the path list.
     */
    public boolean shareEntry = false;
    public boolean aigcEntry = false;

    /**
     * 获取 Intent
     */
    public static Intent createIntent(Context context) {
        // Carries no extras of its own. The album picker is given this intent together with the
        // key "args_pathList", which initParams reads.
        return new Intent(context, WideFreeEditActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Only Android versions below 13 get a storage permission helper. On 13 and above the
        // field stays null, and checkPermissionAndDownload never touches it there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }

        // initViews must come first, because bindListeners uses the actionImageView and
        // printFragment that it creates.
        initViews();
        bindListeners();
        observeViewModel();
        initAiCutoutLauncher();
        // Shows loading and reloads every item asynchronously. The canvas is filled only when
        // onStartupResult reports success.
        checkStartupState();
        HashMap<String, String> params = new HashMap<>();
        // Counts the items that initParams built, before the asynchronous reload has finished.
        params.put("Numberofpicture", String.valueOf(editViewModel.getFreeItems().size()));
        Analytics.reportEventWithParams("ac_Freestyleprinting_choose", params);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        // May be null. In that case no items are built here and the view model keeps whatever it
        // already holds.
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("args_pathList");
        shareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        guideEntry = getIntent().getBooleanExtra("is_guide_entry", false);
        materialEntry = getIntent().getBooleanExtra("is_material_entry", false);
        aigcEntry = getIntent().getBooleanExtra("is_aigc_entry", false);
        outsideLinkEntry = getIntent().getBooleanExtra("is_outside_link_entry", false);
        mellaTorEntry = getIntent().getBooleanExtra("is_smart_scan_entry", false);
        goBackSource = getIntent().getBooleanExtra("isGoBackSource", false);
        funcType = getIntent().getStringExtra("func_type");
        String materialId = getIntent().getStringExtra("material_id");
        fromSource = getIntent().getStringExtra("from");
        recallSource = getIntent().getStringExtra("recallSource");
        requestId = getIntent().getStringExtra("requestId");
        boolean isVipMaterial = getIntent().getBooleanExtra("args_material_vip", false);
        editViewModel = getViewModel(WideFreeEditViewModel.class);
        // Any non-empty material id marks the images as coming from material.
        if (!TextUtils.isEmpty(materialId)) {
            editViewModel.setMaterialImage(true);
        }
        if (pathList != null)
            editViewModel.initItemsIfEmpty(PAGE_WIDTH_RATIO, pathList);
        editViewModel.setVipMaterial(isVipMaterial);
        // The first path is recorded as the VIP material path. clearAiPathIfMatch compares against
        // it, and onCropFinished moves it to the cropped file.
        if (isVipMaterial && pathList != null && !pathList.isEmpty()) {
            editViewModel.setVipMaterialPath(pathList.get(0));
        }
        printViewModel = getViewModel(WideFreeEditPrintViewModel.class);
        // The print view model reads the items through this edit view model when it renders the
        // canvas.
        printViewModel.setFreeEditViewModel(editViewModel);
        printViewModel.setMaterialId(materialId);
        editViewModel.setMaterialId(materialId);
        // Only reported when at least one path arrived.
        if (pathList != null && !pathList.isEmpty()) {
            editViewModel.trackCopiesEvent(pathList.size());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSubscribed() {
        return guideEntry;
    }

    @Override
    public void onRestart() {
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

    private void initViews() {
        // Each layout change of the container rescales the canvas so that it fits the container's
        // inner height; see onLayoutChanged.
        binding.containerFrame.addOnLayoutChangeListener(this::onLayoutChanged);

        // The toolbar menu icon returned here is the download button wired in bindListeners.
        actionImageView = binding.toolbar.addMenuIcon(AppResources.Drawables.print_work_activity_download);

        updateUnitLabel(editViewModel.isMmUnit());
        binding.freeEditView.setRemoveEnable(true);
        binding.freeEditView.setOverturnEnable(true);

        // The canvas ratio is height over width of the print preview size. For example, a preview
        // of 1000 by 1414 gives 1.414. The cast keeps the division from being done in integers.
        Size size = printViewModel.getPreviewSize();
        binding.freeEditView.setRatio(size.getHeight() / (float) size.getWidth());

        FragmentManager manager = getSupportFragmentManager();
        imagePanelFragment = ImagePanelFragment.newInstance(manager, binding.fragmentContainer);
        imagePanelFragment.setChangeVisible(true);
        imagePanelFragment.setRestoreEnabled(false);
        imagePanelFragment.setActionVisible(true);
        imagePanelFragment.setSelectTip("ac_Freestyleprinting_change");
        imagePanelFragment.setRotateTip("ac_Freestyleprinting_rotation");
        imagePanelFragment.setFilterTip("ac_Freestyleprinting_filter");
        imagePanelFragment.setAdjustTip("ac_Freestyleprinting_adjust");
        imagePanelFragment.setExtraVisible(false);

        // Its confirm or cancel result goes to onReturnResult, which is wired in bindListeners.
        quitConfirmDialog = new MessageDialog.Builder(manager, "QuitConfirm")
                .setContentText(AppResources.ErrorMessages.quitConfirmContent)
                .getDialog();

        // An existing fragment is reused if one is found. bindPrintPreview lets the fragment ask
        // the print view model to render the current canvas.
        printFragment = MultiImagePrintFragment.findOrCreateMultiPreview(this, printViewModel, this::bindPrintPreview);
        printFragment.setFunctionCode("018");
        // With no func_type extra, the default function name is used.
        printFragment.setFunctionName(TextUtils.isEmpty(funcType) ? "自由编辑" : funcType);
        printFragment.setSource(fromSource);
        printFragment.setRecallSource(recallSource);
        printFragment.setRequestId(requestId);
        binding.toolbar.setLottiePrint(guideEntry);
        imagePanelFragment.setSelectFromPrinter(guideEntry);
        // Sets only the initial state of the banner. Later changes arrive through
        // onEditModeChanged.
        if (editViewModel.isVipMaterialReady()) {
            binding.vipTipsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        binding.closeTipsFrame.setOnClickListener(this::onBannerCloseClick);
        binding.vipTipsLayout.setOnClickListener(this::onVipBannerClick);
        actionImageView.setOnClickListener(this::onDownloadClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.unitTypeButton.setOnClickListener(this::onSizeSwitchClick);
        // Changes to the unit preference update both the unit button and the size label through
        // onUnitChanged.
        editViewModel.getUnitIsMmPreference().observe(this, this::onUnitChanged);
        // A tap on the empty area around the canvas clears the selection.
        binding.containerFrame.setOnClickListener(this::onUndoClick);
        binding.freeEditView.setOnItemEventListener(new FreeEditWideView.OnItemEventListener() {
            @Override
            public void onItemSelected(int itemId) {
                editViewModel.selectItem(itemId);
                // The panel thumbnail follows the newly selected image.
                refreshThumbnail();
            }

            @Override
            public void onItemMoved(int itemId, float x, float y) {
                // The canvas has already drawn the move; the view model only stores the new
                // centre.
                editViewModel.setItemCenter(itemId, x, y);
            }

            @Override
            public void onItemResized(int itemId, float widthRatio, float heightRatio) {
                editViewModel.setItemSize(itemId, widthRatio, heightRatio);
                FreeItem item = editViewModel.findItemById(itemId);
                if (item == null) return;
                // The size label describes only the selected item, so resizing any other item
                // leaves it unchanged.
                if (item == editViewModel.getSelectedItem()) {
                    updateSizeLabel(editViewModel.isMmUnit());
                }
            }

            @Override
            public void onItemRotated(int itemId, float newRotation) {
                // Normalises one turn of negative angle, so -30 becomes 330. Only 360 is added, so
                // an angle below -360 would stay negative.
                if (newRotation < 0) {
                    newRotation += 360;
                }
                editViewModel.setItemDegree(itemId, newRotation);
            }

            @Override
            public void onItemRemoved(int itemId) {
                // Runs before removeItem because it looks the item up by id, and that lookup would
                // fail once the item is gone.
                clearAiPathIfMatch(itemId);
                editViewModel.removeItem(itemId);
                // When the last image is removed, the page leaves according to its entry. The
                // checks run in this order: outside link, material, guide, smart scan, and
                // otherwise the album.
                if (editViewModel.getFreeItems().isEmpty()) {
                    if (outsideLinkEntry) {
                        ActivityStack.getInstance().finishAll();
                    } else if (materialEntry) {
                        finish();
                    } else if (guideEntry) {
                        NavigationHelper.navigateTo("/Printer/SelectImage");
                        finish();
                    } else if (mellaTorEntry) {
                        openSmartHome();
                    } else {
                        // Restarts the flow by opening the album picker with capture enabled and
                        // at most 9 selections. The picker forwards into a new instance of this
                        // page, so this one finishes.
                        Intent intent = createIntent(WideFreeEditActivity.this);
                        AlbumPicker.createWithNextIntent(WideFreeEditActivity.this, intent, "args_pathList")
                                .setCaptureEnable(true)
                                .setMaxSelectCount(9)
                                .setSelectedList(new ArrayList<>())
                                .start();
                        finish();
                    }
                }
            }

            @Override
            public void onItemDeleteRequested(int itemId) {
                // Mirrors the selected item horizontally in the view model, then pushes its rotate
                // state to the canvas item with this id.
                editViewModel.applyRotateEvent(RotateEvent.FLIP_X);
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.freeEditView.updateItemRotate(itemId, rotate);
            }
        });

        binding.editPanelCloseView.setOnClickListener(this::onClearAllClick);
        imagePanelFragment.setEditListener(new ImagePanelFragment.EditListener() {
            @Override
            public void onRotate(RotateEvent event) {
                // An id of -1 means nothing is selected, so there is nothing to rotate.
                int itemId = editViewModel.getSelectedId();
                if (itemId == -1) {
                    return;
                }
                editViewModel.applyRotateEvent(event);
                // The rotate state is read back after the view model has applied the event, so the
                // canvas gets the combined result.
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.freeEditView.updateItemRotate(itemId, rotate);
                Analytics.reportEvent("ac_A4_FreeEdit_rotate");
            }

            @Override
            public void onCrop(RectF ratio) {
                // A null rectangle, or the full unit rectangle 0,0,1,1, means nothing was cropped.
                // In either case, loading and the asynchronous crop are skipped.
                if (ratio == null ||
                        (ratio.left == 0 && ratio.top == 0 &&
                                ratio.right == 1 && ratio.bottom == 1)) {
                    return;
                }
                applyCropRatio(ratio);
            }

            @Override
            public void onAdjust(int brightness, int contrast) {
                int itemId = editViewModel.getSelectedId();
                if (itemId == -1) {
                    return;
                }
                // The view model recomputes the selected image's filterBitmap, and that bitmap is
                // what the canvas shows.
                editViewModel.setBrightnessContrast(brightness, contrast);
                Image image = editViewModel.getSelectedItem().image;
                binding.freeEditView.setItemImage(itemId, image.filterBitmap);

                // 埋点
                Analytics.reportEvent("ac_A4_FreeEdit_adjust");
                refreshThumbnail();
            }

            @Override
            public void onFilter(FilterInfo filter) {
                int itemId = editViewModel.getSelectedId();
                if (itemId == -1) {
                    return;
                }
                // Same pattern as onAdjust: the view model rebuilds filterBitmap, and the canvas
                // shows it.
                editViewModel.applyFilter(filter);
                Image image = editViewModel.getSelectedItem().image;
                binding.freeEditView.setItemImage(itemId, image.filterBitmap);
                editViewModel.trackFilterEvent(filter.id);
            }

            @Override
            public void onFilterPanel() {
                refreshThumbnail();
            }

            @Override
            public void onPicked(String path) {
                FreeItem item = editViewModel.getSelectedItem();
                // Needs a selection with a real id and a non-empty path; otherwise the pick is
                // ignored.
                if (item == null || item.id == -1 || TextUtils.isEmpty(path)) {
                    return;
                }
                // The replaced image loses its cutout state and, if it was the VIP image, its VIP
                // status. Clearing the material id detaches the print from the material.
                item.clearAiCutoutItem();
                clearAiPathIfMatch(item.id);
                if (!TextUtils.isEmpty(printViewModel.getMaterialId())) {
                    printViewModel.setMaterialId(null);
                }
                if (editViewModel.getSelectedItem() == null) {
                    editViewModel.trackReplaceEvent(false);
                } else {
                    // Reports whether the picked path differs from the current image path.
                    editViewModel.trackReplaceEvent(!editViewModel.getSelectedItem().image.path.equals(path));
                }
                showDefaultLoading();
                // On success the canvas gets the new bitmap and a new size, since the replacement
                // can change the aspect ratio. The panel gets the image's adjust values, and the
                // thumbnail is cached by path. A null result shows the replace-failed tip. Loading
                // is dismissed in both cases.
                editViewModel.loadSelectedImage(WideFreeEditActivity.this, path, result -> {
                    if (result != null) {
                        binding.freeEditView.setItemImage(item.id, item.image.filterBitmap);
                        imagePanelFragment.onAdjustValueChanged(item.image.filterId, item.image.brightness, item.image.contrast);
                        binding.freeEditView.updateItemSize(item.id, editViewModel.getSelectedItem().width, editViewModel.getSelectedItem().height);
                        editViewModel.cacheThumbnail(item.image.path, item.image.oriBitmap);
                        refreshThumbnail();
                    } else {
                        TipViews.showTipRes(AppResources.ErrorMessages.replaceFailed);
                    }
                    dismissLoading();
                });
            }

            @Override
            public void onApply() {
                requestAiCutout();
            }
        });

        quitConfirmDialog.setResultCallback(this::onReturnResult);

        printFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public boolean shouldSkipPaperToast() {
                // 布局完成后刷新预览比例
                binding.rootView.post(this::refreshPreviewSize);
                return true;
            }

            private void refreshPreviewSize() {
                printFragment.finishPreview();
                Size size = printViewModel.getPreviewSize();
                binding.freeEditView.setRatio(size.getHeight() / (float) size.getWidth());
            }

            @Override
            public void onPreviewDismissed() {
                // Reports the print count that was current when the preview closed.
                editViewModel.trackPreviewPrintEvent(printViewModel.getPrintCount());
            }
        });
        // A guide entry returns to the main page with the home tab selected. Every other entry
        // asks for confirmation first, and onReturnResult acts on the answer.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (guideEntry) {
                    RouteNavigator.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
                    finish();
                } else {
                    quitConfirmDialog.showIfNotShown();
                }
            }
        });
        // The print fragment's event leads to handleBack, which routes by entry flag.
        printFragment.setEventListener(this::handleBack);
    }

    private void initAiCutoutLauncher() {
        aiCutoutIntent = new Intent(this, AICutoutActivity.class);
        ActivityResultContract<ArrayList<String>, Pair<AiCutoutItem, Boolean>> contract = new ActivityResultContract<ArrayList<String>, Pair<AiCutoutItem, Boolean>>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, ArrayList<String> input) {
                // With no selection, the shared intent is returned carrying whatever extras an
                // earlier launch left on it.
                FreeItem item = editViewModel.getSelectedItem();
                if (item == null) {
                    return aiCutoutIntent;
                }
                // The edit branch writes into the existing cutout item. requestAiCutout makes sure
                // one exists before it launches with null.
                if (input == null || input.isEmpty()) {
                    item.getAiCutoutItem().operationType = AiCutoutItem.TYPE_EDIT_CUTOUT;
                } else {
                    // The replace branch starts a fresh cutout item whose origin is the first
                    // input path.
                    AiCutoutItem newItem = new AiCutoutItem();
                    newItem.operationType = AiCutoutItem.TYPE_REPLACE;
                    newItem.originImgPath = input.get(0);
                    item.setAiCutoutItem(newItem);
                }
                // The cutout item travels out and back under this same key; parseResult reads it
                // from the returned intent.
                aiCutoutIntent.putExtra(AI_CUTOUT_ITEM_KEY, item.getAiCutoutItem());
                aiCutoutIntent.putExtra("orderSource", 47);
                aiCutoutIntent.putExtra("entry_type", "自由编辑");
                aiCutoutIntent.putExtra("entrance", "AI抠图入口banner");
                aiCutoutIntent.putExtra("first_entry", "图片编辑页");
                return aiCutoutIntent;
            }

            @Override
            public Pair<AiCutoutItem, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
                // Anything other than RESULT_OK with data yields null, which onAiCutoutResult
                // ignores.
                if (resultCode == RESULT_OK && intent != null) {
                    return new Pair<>(
                            (AiCutoutItem) intent.getParcelableExtra(AI_CUTOUT_ITEM_KEY),
                            intent.getBooleanExtra("aiCutoutConfirm", false));
                } else {
                    return null;
                }
            }
        };
        // Registered during onCreate, because the Activity Result API requires registration before
        // the activity is started.
        aiCutoutLauncher = registerForActivityResult(contract, this::onAiCutoutResult);
    }

    public static final String AI_CUTOUT_ITEM_KEY = "aiCutoutItem";

    private void observeViewModel() {
        // The selection drives the size label and the opening and closing of the image panel.
        editViewModel.getSelectedItemLiveData().observe(this, this::onSelectedItemChanged);
        editViewModel.getVipMaterialPathLiveData().observe(this, this::onEditModeChanged);
    }

    /**
     * Matches by path against the single VIP path. On a match, it clears both the path and the VIP
     * flag.
     */
    public final void clearAiPathIfMatch(int id) {
        FreeItem item = editViewModel.findItemById(id);
        if (item == null) {
            return;
        }
        if (TextUtils.equals(editViewModel.getVipMaterialPath(), item.image.path)) {
            editViewModel.setVipMaterialPath(null);
            editViewModel.setVipMaterial(false);
        }
    }

    public final void openSmartHome() {
        // Clears the activities above the smart home page and reuses it if it is on top, then
        // finishes this page.
        AppRouter.getInstance().build("/WideScan/SmartHome")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }

    public final void navigateToMain() {
        // Guarded because this can run 500 ms after a connection loss, when the page may already
        // be finishing.
        if (!isFinishing()) {
            AppRouter.getInstance().build("/App/Main")
                    .withBoolean("args_launchGuided", true)
                    .withBoolean("args_launchPairedGuided", false)
                    .navigation(this);
            finish();
        }
    }

    public final void onEditModeChanged(String materialPath) {
        // The banner is hidden whenever the VIP material is not ready. It is shown only if the
        // user has not closed it.
        if (!editViewModel.isVipMaterialReady()) {
            binding.vipTipsLayout.setVisibility(View.GONE);
        } else if (!bannerClosed && editViewModel.isVipMaterialReady()) {
            binding.vipTipsLayout.setVisibility(View.VISIBLE);
        }
        // FLAG_SECURE blocks screenshots and screen recording while VIP material is on screen, and
        // is removed as soon as it is not.
        if (editViewModel.isVipMaterialReady()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void onSelectedItemChanged(FreeItem item) {
        // A selection shows the size label, syncs the panel's filter and adjust values, and opens
        // the panel together with its close view if the panel is closed.
        if (item != null) {
            binding.itemSizeText.setVisibility(View.VISIBLE);
            updateSizeLabel(editViewModel.isMmUnit());
            Image image = item.image;
            imagePanelFragment.onAdjustValueChanged(image.filterId, image.brightness, image.contrast);
            if (!imagePanelFragment.isOpened()) {
                binding.editPanelCloseView.setVisibility(View.VISIBLE);
                imagePanelFragment.open();
            }
        } else {
            // With no selection, the size label is hidden, the canvas drops its selection, and the
            // close view is hidden once the panel's close animation ends.
            binding.itemSizeText.setVisibility(View.GONE);
            binding.freeEditView.clearSelection();
            imagePanelFragment.closeAnimated(this::hideImagePanel);
        }
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        // Only guide entries react. They show the connection error, then go to the main page after
        // 500 ms. The value returned is always the connected flag it was given.
        if (!connected && guideEntry) {
            TipViews.showTipRes(PrinterResources.ErrorMessages.connection_error);
            new Handler(Looper.getMainLooper()).postDelayed(this::navigateToMain, 500L);
        }
        return connected;
    }

    private void hideImagePanel() {
        binding.editPanelCloseView.setVisibility(View.GONE);
    }

    private void observePrintPreview() {
        // Renders the canvas and then opens the print result page; the power dialog runs this in
        // the guide print path.
        printViewModel.loadFreeEditAsync(this, binding.freeEditView, this::openPrintResult);
    }

    /**
     * Same rendering as observePrintPreview, but the print fragment supplies the callback.
     */
    private void bindPrintPreview(Consumer callback) {
        printViewModel.loadFreeEditAsync(this, binding.freeEditView, callback);
    }

    private void onSaveResult(Boolean success) {
        TipViews.showTipRes(success ? AppResources.ErrorMessages.saveSuccess : AppResources.ErrorMessages.saveFailed);
        editViewModel.trackDownloadResult(success, fromSource, recallSource, requestId);
    }

    /**
     * A denied permission does nothing; only a grant continues to the save flow.
     */
    private void onPermissionResult(boolean granted, boolean isFromSystemDialog) {
        if (granted) {
            startPrintFlow();
        }
    }

    private void onAiCutoutResult(Pair<AiCutoutItem, Boolean> result) {
        FreeItem item = editViewModel.getSelectedItem();
        // Ignored when nothing is selected or the cutout page did not return RESULT_OK with data.
        if (item == null || result == null) {
            return;
        }
        AiCutoutItem cutoutItem = result.first;
        boolean confirmed = result.second;
        // A result without an item restores the origin path from the last result that had one.
        if (cutoutItem == null) {
            item.getAiCutoutItem().originImgPath = lastOriginImgPath;
            return;
        }
        // The returned item is always stored, but the image changes only when the user confirmed.
        item.setAiCutoutItem(cutoutItem);
        lastOriginImgPath = cutoutItem.originImgPath;
        if (!confirmed) {
            return;
        }
        if (!TextUtils.isEmpty(item.getAiCutoutItem().originImgPath)) {
            // 按抠图类型选取图片路径，缺失时回退到原图
            String editablePath = TextUtils.equals(item.getAiCutoutItem().aiCutoutType, AiCutoutItem.TYPE_ORIGIN)
                    ? item.getAiCutoutItem().originImgPath
                    : (item.getAiCutoutItem().isPersonSelect()
                    ? item.getAiCutoutItem().portraitImgPath
                    : item.getAiCutoutItem().objectImgPath);
            if (editablePath == null) {
                editablePath = item.getAiCutoutItem().originImgPath;
            }
            // Reloads the selected image from the chosen file. The panel is reset because the new
            // image starts from default adjustments. The canvas and the thumbnail cache then take
            // the new bitmap.
            editViewModel.reloadSelectedFromPath(editablePath);
            Image image = item.image;
            if (image != null) {
                imagePanelFragment.resetAll();
                binding.freeEditView.setItemImage(item.id, image.filterBitmap);
                editViewModel.cacheThumbnail(image.path, image.oriBitmap);
            }
        }
        refreshThumbnail();
    }

    private void applyCropRatio(RectF ratio) {
        showDefaultLoading();
        // Loading stays on until onCropFinished dismisses it.
        editViewModel.cropSelectedAsync(this, ratio, false, this::onCropFinished);
    }

    private void onCropFinished(Boolean success) {
        if (success) {
            FreeItem item = editViewModel.getSelectedItem();
            // A crop invalidates any cutout of the old pixels.
            item.clearAiCutoutItem();
            Image image = item.image;
            // Keeps the item's width and derives its height from the cropped bitmap. For example,
            // width 0.4 with an 800 by 400 crop gives a ratio of 2 and a height of 0.2.
            float imageRatio = image.oriBitmap.getWidth() / (float) image.oriBitmap.getHeight();
            binding.freeEditView.updateItemSize(item.id, item.width, item.width / imageRatio);
            binding.freeEditView.setItemImage(item.id, image.filterBitmap);
            // While a VIP path is set, it follows the cropped file, so clearAiPathIfMatch still
            // finds the image.
            if (!TextUtils.isEmpty(editViewModel.getVipMaterialPath())) {
                editViewModel.setVipMaterialPath(image.path);
            }
        } else {
            TipViews.showTipRes(AppResources.ErrorMessages.cropFailed);
        }
        dismissLoading();
    }

    /**
     * Loading is shown first. The cutout page needs a file for the origin image. If the item has
     * none yet, the current filtered bitmap is saved asynchronously and the launch happens in
     * onAiCutoutPathReady; otherwise it launches at once.
     */
    private void requestAiCutout() {
        showDefaultLoading();
        FreeItem item = editViewModel.getSelectedItem();
        if (item == null) {
            dismissLoading();
            return;
        }
        if (item.getAiCutoutItem() == null) {
            item.setAiCutoutItem(new AiCutoutItem());
        }
        if (TextUtils.isEmpty(item.getAiCutoutItem().originImgPath)) {
            editViewModel.saveBitmapAsync(this, item.image.filterBitmap, path -> onAiCutoutPathReady(item, path));
        } else {
            // An input of null makes createIntent take the edit branch with the existing cutout
            // item.
            aiCutoutLauncher.launch(null);
            dismissLoading();
        }
    }

    public final void onAiCutoutPathReady(FreeItem item, String path) {
        item.getAiCutoutItem().originImgPath = path;
        aiCutoutLauncher.launch(null);
        dismissLoading();
    }

    private void refreshThumbnail() {
        // Needs a selected image and at least one cached thumbnail.
        if (editViewModel.getSelectedItem() == null || editViewModel.getSelectedItem().image == null || editViewModel.getCutThumbnails().isEmpty()) {
            return;
        }
        for (CutThumbnailEntity entity : editViewModel.getCutThumbnails()) {
            // Thumbnails are matched by image path, which is the id cacheThumbnail receives, and
            // every match is applied.
            if (entity.id.equals(editViewModel.getSelectedItem().image.path)) {
                imagePanelFragment.updateBitmap(entity.thumbnail);
            }
        }
    }

    private void checkStartupState() {
        showDefaultLoading();
        editViewModel.reloadAllAsync(this, this::onStartupResult);
    }

    public final void onStartupResult(Boolean success) {
        // On success, loading stays on until initPhotoItems finishes. On failure, the page shows
        // the load-failed tip and closes.
        if (success) {
            initPhotoItems();
        } else {
            dismissLoading();
            TipViews.showTipRes(AppResources.ErrorMessages.loadFailed);
            finish();
        }
    }

    private void initPhotoItems() {
        // Before layout, the canvas width is 0. The call reposts itself until the canvas is
        // measured, because adjustItemSizes needs that size.
        if (binding.freeEditView.getWidth() == 0) {
            binding.rootView.post(this::initPhotoItems);
            return;
        }
        editViewModel.adjustItemSizes(binding.freeEditView, DEFAULT_CORNER_RADIUS);
        List<FreeItem> items = editViewModel.getFreeItems();
        binding.freeEditView.setItems(items);
        // Keeps the view model's selection if there is one. Otherwise it selects the last item in
        // the list, so it requires a non-empty item list.
        int selectedId = editViewModel.getSelectedId();
        if (selectedId != -1) {
            binding.freeEditView.selectItem(selectedId);
        } else {
            int firstId = items.get(items.size() - 1).id;
            binding.freeEditView.selectItem(firstId);
        }
        // Every image's original bitmap is cached by path so that refreshThumbnail can find it.
        for (FreeItem freeItem : items) {
            editViewModel.cacheThumbnail(freeItem.image.path, freeItem.image.oriBitmap);
        }
        refreshThumbnail();
        dismissLoading();
    }

    private void startPrintFlow() {
        // The selection is cleared before the canvas is rendered, so the rendered canvas is not in
        // a selected state. The outcome is reported through onSaveResult.
        binding.freeEditView.clearSelection();
        editViewModel.checkFitAsync(this, binding.freeEditView, this::onSaveResult);
    }

    public final void updateSizeLabel(boolean mmUnit) {
        // The display size is in millimetres. In millimetres, each side is rounded to a whole
        // number. In inches, each side is divided by 25.4 and formatted, so 101.6 mm gives 102 in
        // the first case and 4 in the second.
        SizeF size = editViewModel.getItemDisplaySize();
        String unit, widthText, heightText;
        if (mmUnit) {
            unit = getString(AppResources.ErrorMessages.unitMm);
            widthText = String.valueOf(Math.round(size.getWidth()));
            heightText = String.valueOf(Math.round(size.getHeight()));
        } else {
            unit = getString(AppResources.ErrorMessages.unitInch);
            widthText = LengthUtils.formatNumber(size.getWidth() / 25.4f);
            heightText = LengthUtils.formatNumber(size.getHeight() / 25.4f);
        }
        String label = "W:" + widthText + unit + " H:" + heightText + unit;
        binding.itemSizeText.setText(label);
    }

    private void checkPermissionAndDownload() {
        // Below Android 13, the storage permission is requested first, and only a grant continues
        // to startPrintFlow.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.request(this::onPermissionResult);
        } else {
            startPrintFlow();
        }
    }

    private void updateUnitLabel(boolean mmUnit) {
        if (mmUnit) {
            binding.unitTypeButton.setText(AppResources.ErrorMessages.unitMm);
        } else {
            binding.unitTypeButton.setText(AppResources.ErrorMessages.unitInch);
        }
    }

    private void onUnitChanged(Boolean mmUnit) {
        updateUnitLabel(mmUnit);
        // The size label is updated only while an item is selected; otherwise it is hidden anyway.
        if (editViewModel.getSelectedItem() != null) {
            updateSizeLabel(mmUnit);
        }
    }

    @SensorsDataInstrumented
    private void onSizeSwitchClick(View v) {
        // Only the stored preference is toggled. The labels change when the preference live data
        // notifies onUnitChanged.
        boolean mmUnit = !editViewModel.isMmUnit();
        editViewModel.setIsMmUnit(mmUnit);
        SensorsClient.trackClick("尺寸切换");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View v) {
        ClickUtil.onViewClick(v);
        binding.freeEditView.clearSelection();
        // While VIP material is ready, print opens the membership order page with order source 15
        // instead of printing.
        if (editViewModel.isVipMaterialReady()) {
            navigateToVipOrder("material_single_vipprint", 15);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Analytics.reportEvent("ac_A4_FreeEdit_print");
        // Outside the guide entry, print goes through the preview fragment. In the guide entry, a
        // Bluetooth connection goes through the power dialog and then renders the canvas, a Wi-Fi
        // connection checks the printer status, and no connection takes the connection-loss path.
        if (!guideEntry) {
            printFragment.showPreview(this);
        } else if (PrinterManager.isBtConnected()) {
            PowerDialogManager.getInstance().show(this, getSupportFragmentManager(), this::observePrintPreview);
        } else if (PrinterManager.isWifiConnected()) {
            PrinterWarningManager.checkPrinterStatus(this);
        } else {
            onConnectionChange(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        ClickUtil.onViewClick(v);
        // While VIP material is ready, download opens the order page with order source 16 instead
        // of saving.
        if (editViewModel.isVipMaterialReady()) {
            navigateToVipOrder("material_single_vipdownload", 16);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        checkPermissionAndDownload();
        editViewModel.trackDownloadEvent();
        SensorsClient.trackClick("下载");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBannerCloseClick(View v) {
        ClickUtil.onViewClick(v);
        // Remembered so that onEditModeChanged does not show the banner again.
        bannerClosed = true;
        binding.vipTipsLayout.setVisibility(View.GONE); //关闭VIP提示条
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVipBannerClick(View v) {
        ClickUtil.onViewClick(v);
        navigateToVipOrder("material_editor_topbannervip", 14);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Request code 1001 is the one onActivityResult handles: an OK result hides the VIP banner.
     */
    public final void navigateToVipOrder(String event_entrance_name, int order_source) {
        CreateOrderEntity params = new CreateOrderEntity();
        params.orderSource = order_source;
        params.entryType = "自由编辑";
        params.entrance = editViewModel.getOrderSourceTitle(order_source);
        params.entryPoint = "素材";
        params.resourceIdList = editViewModel.getMaterialId();

        OrderRouter
                .buildOrderPostcard("/Advert/WebSubMember",
                        "vipEntrance", event_entrance_name,
                        "createOrderParam", params)
                .navigation(this, 1001);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        ClickUtil.onViewClick(v);
        // Goes through the back dispatcher, so the callback registered in bindListeners decides
        // between the main page and the quit dialog.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void handleBack() {
        // Routes by entry flag in priority order: material-like entries return to the material
        // preview, outside links close the whole stack, smart scan goes to smart home, and any
        // other entry reopens the album picker.
        if (goBackSource || materialEntry || aigcEntry) {
            ActivityStack.getInstance().returnTo(MaterialPreviewActivity.class);
            finish();
        } else if (outsideLinkEntry) {
            ActivityStack.getInstance().finishAll();
        } else if (mellaTorEntry) {
            openSmartHome();
        } else {
            Intent intent = createIntent(WideFreeEditActivity.this);
            AlbumPicker.createWithNextIntent(WideFreeEditActivity.this, intent, "args_pathList")
                    .setCaptureEnable(true)
                    .setMaxSelectCount(9)
                    .setSelectedList(new ArrayList<>())
                    .start();
            finish();
        }
    }

    @SensorsDataInstrumented
    private void onClearAllClick(View v) {
        ClickUtil.onViewClick(v);
        // If the view model publishes a null selection, onSelectedItemChanged closes the panel.
        editViewModel.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUndoClick(View v) {
        ClickUtil.onViewClick(v);
        editViewModel.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onReturnResult(Boolean confirmed) {
        // Cancelling does nothing. On confirm, outside links close the whole stack and return
        // early. Shared entries go to the main page. Any other entry returns the current image
        // paths with RESULT_OK. The page then finishes.
        if (confirmed) {
            if (outsideLinkEntry) {
                ActivityStack.getInstance().finishAll();
                return;
            } else if (shareEntry) {
                RouteNavigator.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
            } else if (editViewModel.getFreeItems() != null) {
                ArrayList<String> list = new ArrayList<>();
                for (FreeItem item : editViewModel.getFreeItems()) {
                    list.add(item.image.path);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("args_pathList", list);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    public final void openPrintResult(List list) {
        // Only the first element is used, and it must be a Bitmap. An empty or null list sends
        // null bytes to the print result page.
        byte[] bytes = (list == null || list.isEmpty()) ? null : DrawableFileSaver.toByteArray((Bitmap) list.get(0));
        AppRouter.getInstance().build("/Printer/PrintResult").withByteArray("args_key_image", bytes).navigation();
        finish();
    }

    public final void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Centring the horizontal pivot keeps the shrunk canvas centred across the container.
        binding.freeEditView.setPivotX(binding.freeEditView.getWidth() / 2f);
        // The ratio is the container's inner height over the canvas height. For example, 900 over
        // 1000 gives 0.9. It is clamped to 1, so the canvas is only ever shrunk.
        float ratio = ((float) (v.getHeight() - v.getPaddingTop() - v.getPaddingBottom())) / binding.freeEditView.getHeight();
        ratio = Math.min(1f, ratio);
        binding.freeEditView.setScaleX(ratio);
        binding.freeEditView.setScaleY(ratio);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results matter, and only the VIP order request code 1001 is handled.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                binding.vipTipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        // The guide entry and the normal entry report different page ids and titles.
        if (guideEntry) {
            PageDataFiller.fill(pageData, "ph00125",
                    "60s_freestyle_edit", "60sA4机自由编辑页");
        } else {
            PageDataFiller.fill(pageData, "ph00046",
                    "freestyle_print", "A4-自由编辑");
        }
        return pageData;
    }

}
