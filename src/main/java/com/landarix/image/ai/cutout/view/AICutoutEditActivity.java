/*
 * Hosts the screen where a cut-out image is placed, adjusted and combined with a template, then
 * printed or saved. initParams reads the incoming AiCutoutItem and builds the edit, template and
 * print view models, choosing the print view model by PaperManager.currentType. onCreate then
 * builds the views, wires the edit view, the panel fragment and the preview callbacks, and loads
 * the item bitmaps off the main thread before laying them out. Each edit from the view or panel
 * goes through editViewModel, and the activity pushes the resulting bitmap, size or rotation back
 * into freeEditView. Re-cutting or replacing an image goes through a result launcher to
 * AICutoutActivity, and printing or downloading needs isVip, otherwise an order page opens.
 */
package com.landarix.image.ai.cutout.view;

import app.sensors.PageDataFactory;

import app.order.OrderRouter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import album.picker.AlbumPicker;

import app.dialog4.MessageDialog;
import app.image.ImageLoader;
import app.image.TipViews;
import app.login.CreditHelper;
import app.login.LoginUserStore;
import app.pagecategory.PageCategoryCore;
import app.printer3.PrinterManager;
import app.rx.lifecycle.LifecycleObservables;

import analytics2.Analytics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.LocaleUtils;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.cutout.vm.AICutoutEditViewModel;
import com.landarix.image.ai.cutout.vm.AICutoutPrintViewModel;
import com.landarix.image.ai.cutout.vm.AICutoutWidePrintViewModel;
import com.landarix.image.ai.cutout.widget.AICutoutFreeEditView;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.databinding.AiCutoutEditActivityBinding;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.datasource.AICutoutDataSource;
import com.landarix.imgpanel.model.entity.AICutoutTemplateCategory;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.view.fragment.AiCutoutEditPanelFragment;
import com.landarix.imgpanel.vm.AICutoutMaterialTemplateViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.FileUtils2;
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

import paper.policy.PaperManager;

import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.BasePrintFragment;

import resource.R;

@QAPMInstrumented
public class AICutoutEditActivity extends BaseActivity<AiCutoutEditActivityBinding>
        implements PageCategoryCore, ScreenTrackAction {

    /**
     * Extra key for the AiCutoutItem that this screen receives and that is sent to and read back
     * from AICutoutActivity.
     */
    public static final String AI_CUTOUT_ITEM_KEY = "aiCutoutItem";

    /**
     * Ratio passed to editViewModel.initItems when the first item is built from cutoutSourcePath.
     */
    public static final float DEFAULT_RATIO = 1f;
    /**
     * Padding passed to fitAllItems and fitItem when items are fitted into the edit view.
     */
    public static final float DEFAULT_PADDING = 26f;

    /**
     * Builds the launch intent for this screen; initParams reads the item back under the same key.
     */
    public static Intent createIntent(Context context, AiCutoutItem aiCutoutItem) {
        return new Intent(context, AICutoutEditActivity.class)
                .putExtra(AI_CUTOUT_ITEM_KEY, aiCutoutItem);
    }

    /**
     * Read from the "is_share_entry" extra. When true, a confirmed quit navigates to the main
     * route instead of returning a result.
     */
    public boolean isShareEntry = false;
    public AICutoutEditViewModel editViewModel;
    public AICutoutMaterialTemplateViewModel templateViewModel;
    /**
     * Holds an AICutoutWidePrintViewModel or an AICutoutPrintViewModel, chosen in initParams. The
     * casts in createWidePrintBitmap and createPrintBitmap only match when the same paper type is
     * still current.
     */
    public PrintViewModel<?> printViewModel;
    /**
     * Only created below API 33. requestSave uses it only under the same version check, so it is
     * not read when null.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Origin path from the last accepted cutout data. It is written back to the item when the
     * cutout screen returns no item.
     */
    public String originImagePath;
    /**
     * Image the first item is built from: the origin, portrait or object path, depending on the
     * cutout type.
     */
    public String cutoutSourcePath;
    /**
     * Local file saved for the current template. This activity deletes it when another template is
     * chosen and in onDestroy.
     */
    public String cutoutImagePath;
    /**
     * Set at start-up from the login state and membership. Later set to true by onVipOpened or by
     * an OK result for request 1001.
     */
    public boolean isVip;
    /**
     * Id of the selected template, or null when there is none. It is attached to orders and sent
     * with requestStyle after printing or saving.
     */
    public String resourceId;

    public AiCutoutEditPanelFragment panelFragment;
    public MessageDialog quitDialog;
    /**
     * One intent is reused for every launch; createIntent overwrites its AI_CUTOUT_ITEM_KEY extra
     * each time.
     */
    public Intent cutoutIntent;
    public PreviewFragment<?> previewFragment;
    public ImageView downloadButton;

    /**
     * An empty or null list means edit the selected item's cutout; a non-empty list means replace
     * it with the first path.
     */
    public ActivityResultLauncher<ArrayList<String>> imagePickLauncher;

    public AlbumPicker imagePicker;

    /**
     * Set only in onSaved, to the same values it passes to trackDownloadResult.
     */
    public String trackModuleName;
    public String trackItemName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Performance tracing starts before super.onCreate and ends with activityCreateEndIns at
        // the end of this method.
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }

        // The order matters: initViews creates the dialog, panel, preview fragment and download
        // button that bindListeners uses. Both read printViewModel, so initParams must have set it
        // first.
        initViews();
        bindListeners();
        observeItems();
        loadInitialItems();
        // Registers the result launcher during onCreate, which the Activity Result API requires
        // before the activity is started.
        setupImagePicker();

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        downloadButton = binding.toolbar.addMenuIcon(R.drawable.ic_download);
        FragmentManager manager = getSupportFragmentManager();
        quitDialog = new MessageDialog.Builder(manager, "QuitConfirm").setContentText(R.string.quit_edit_tip).getDialog();
        // Label paper uses the preview aspect ratio from the print view model; other papers use a
        // fixed ratio.
        if (printViewModel.isLabelPaper()) {
            binding.freeEditView.setRatio(printViewModel.getPreviewAspectRatio());
        } else {
            binding.freeEditView.setRatio(1.355F);
        }
        binding.freeEditView.setOverturnEnable(true);
        // The panel pulls bitmaps through these providers. Both providers select the first item
        // first, so the panel works on item 0.
        panelFragment = AiCutoutEditPanelFragment.newInstance(manager, binding.fragmentContainer);
        panelFragment.openWith(false);
        panelFragment.setCutoutParams(() -> getOriginBitmap());
        panelFragment.setBitmapProvider(() -> getFilterBitmap());
        PaperType paperType = PaperManager.currentType;
        // This switch must pick the same wide or standard branch as the one in initData. The casts
        // below rely on both reading the same PaperManager.currentType.
        switch (paperType) {
            case BIG_ROLL:
            case SINGLE:
            case MARK:
            case FOLD:
                previewFragment = BasePrintFragment.findOrCreateBasePrint(this,
                        (AICutoutWidePrintViewModel) printViewModel, callback -> createWidePrintBitmap(callback));
                break;
            default:
                previewFragment = ImagePreviewFragment.findOrCreate(this,
                        (AICutoutPrintViewModel) printViewModel, callback -> createPrintBitmap(callback));
                break;
        }
        previewFragment.setFunctionCode("006");
        // Membership only counts when a login user is stored.
        isVip = LoginUserStore.loadLoginUser() != null && CreditHelper.isMember();
    }

    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(v -> onBackClick(v));
        binding.clVipTips.setOnClickListener(v -> onVipBannerClick(v));
        binding.toolbar.setOnPrintClickListener(v -> onPrintClick(v));
        downloadButton.setOnClickListener(view -> onDownloadClick(view));

        binding.clCutoutTopBottom.setOnClickListener(v -> onLayerToggleClick(v));
        binding.freeEditView.setOnClickListener(v -> onResetClick(v));
        binding.flContainer.setOnClickListener(v -> onFlipClick(v));

        // Index-based view events are written into editViewModel, so the model stays in step with
        // what the user drags.
        binding.freeEditView.setOnItemEventListener(new AICutoutFreeEditView.OnItemEventListener() {
            @Override
            public void onItemSelected(int index) {
            }

            @Override
            public void onItemRemoved(int index) {
                editViewModel.removeItem(index);
            }

            @Override
            public void onItemMoved(int index, float cx, float cy) {
                editViewModel.setItemCenter(index, cx, cy);
            }

            @Override
            public void onItemResized(int index, float scaleX, float scaleY) {
                editViewModel.setItemSize(index, scaleX, scaleY);
            }

            // A negative angle is moved up by one turn, so a value from -360 to 0 becomes
            // non-negative; for example -90 is stored as 270.
            @Override
            public void onItemRotated(int index, float degree) {
                if (degree < 0) {
                    degree += 360;
                }
                editViewModel.setItemDegree(index, degree);
            }

            // A tap selects the item, applies a horizontal flip in the model and copies the
            // resulting Rotate back into the view at the same index.
            @Override
            public void onItemTapped(int index) {
                editViewModel.selectItem(index);
                editViewModel.applyRotateEvent(RotateEvent.FLIP_X);
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.freeEditView.updateItemRotation(index, rotate);
            }
        });

        panelFragment.setListener(new AiCutoutEditPanelFragment.CutoutListener() {

            @Override
            public void onPanelToggled(boolean isShow) {
                binding.subPanelCloseView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onEditShown() {
                selectFirstItem();
                showDefaultLoading();
                FreeItem item = editViewModel.getSelectedItem();
                if (item.getAiCutoutItem() == null) item.setAiCutoutItem(new AiCutoutItem());
                if (TextUtils.isEmpty(item.getAiCutoutItem().originImgPath)) {
                    editViewModel.saveBitmapAsync(AICutoutEditActivity.this, item.image.filterBitmap,
                            originImgPath -> {
                                item.getAiCutoutItem().originImgPath = originImgPath;
                                imagePickLauncher.launch(null);
                                dismissLoading();
                            });
                } else {
                    imagePickLauncher.launch(null);
                    dismissLoading();
                }
            }

            @Override
            public void onTabChanged() {
                binding.freeEditView.clearSelection();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onTemplateSelected(String id, String path) {
                if (!TextUtils.isEmpty(path)) resourceId = id;
                else resourceId = null;
                applyTemplateId(resourceId);
                // The wide print view model keeps its own copy of the template id, so it is
                // updated here and in initParams.
                if (printViewModel instanceof AICutoutWidePrintViewModel) ((AICutoutWidePrintViewModel) printViewModel).templateId = resourceId;
                // The new template is decoded and saved on the io scheduler. The result is
                // delivered on the main thread, where the old template file is deleted, and
                // dropped once the activity is destroyed.
                Single.<String>fromCallable(() -> {
                            if (!TextUtils.isEmpty(path) && PathUtil.isValidPath(path)) {
                                // Step the template loading progress while the bitmap is prepared
                                templateViewModel.setTabIndex(0);
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(10), 10);
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(20), 40);
                                Bitmap tempBitmap = ImageLoader.fetchDecodedFile(AICutoutEditActivity.this, path);
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(30), 50);
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(50), 80);
                                String localPath = ImageFileUtil.saveBitmapWithGeneratedName(tempBitmap);
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(70), 100);
                                return localPath;
                            }
                            return "";
                        })
                        .compose(LifecycleObservables.bindSingleUntilDestroy(AICutoutEditActivity.this))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(localPath -> {
                            // The previous template file is removed before the new path is stored,
                            // so only one saved template file exists at a time.
                            deleteCutoutFile();
                            if (!TextUtils.isEmpty(path)) {
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(80), 100);
                                binding.clCutoutTopBottom.setVisibility(View.VISIBLE);
                                cutoutImagePath = localPath;
                                binding.freeEditView.removeLastItem();
                                // The layer order comes from the template category: a category
                                // with layer 1 places the cutout at the bottom, any other case
                                // places it on top.
                                boolean isTop = isTopLayer();
                                binding.freeEditView.setCutoutTopOrBottom(isTop);
                                binding.clCutoutTopBottom.setSelected(isTop);
                                // The size is read before addTemplateItem, so get(size) reads the
                                // item at the old end index, which is the one just added.
                                int size = editViewModel.getFreeItems().size();
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(90), 130);
                                editViewModel.addTemplateItem(cutoutImagePath);
                                loadItem(editViewModel.getFreeItems().get(size));
                                binding.clCutoutTopBottom.postDelayed(() -> templateViewModel.setTabIndex(100), 150);
                            } else {
                                // A cleared template hides the layer toggle and removes the last
                                // item from the view.
                                binding.clCutoutTopBottom.setVisibility(View.GONE);
                                binding.freeEditView.removeLastItem();
                            }
                        }, throwable -> {
                            // On failure the loading indicator is dismissed and nothing else
                            // changes. The previous cutout file is kept.
                            dismissLoading();
                        });
            }

            @Override
            public void onRotate(RotateEvent event) {
                selectFirstItem();
                int lastIndex = editViewModel.getSelectedId();
                if (lastIndex == -1) {
                    if (!selectFirstItem()) {
                        return;
                    }
                    lastIndex = editViewModel.getSelectedId();
                }
                editViewModel.applyRotateEvent(event);
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.freeEditView.updateItemRotation(lastIndex, rotate);
            }

            @Override
            public void onCropRect(RectF rect) {
                selectFirstItem();
                if (rect != null && (rect.left != 0 || rect.top != 0 || rect.right != 1 || rect.bottom != 1)) {
                    cropImage(rect);
                }
            }

            @Override
            public void onAdjustValueChanged(int brightness, int contrast) {
                selectFirstItem();
                int lastIndex = editViewModel.getSelectedId();
                editViewModel.setBrightnessContrast(brightness, contrast);
                Image image = editViewModel.getSelectedItem().image;
                binding.freeEditView.setItemImage(lastIndex, image.filterBitmap);
            }

            @Override
            public void onFilterSelected(FilterInfo filterInfo) {
                selectFirstItem();
                int lastIndex = editViewModel.getSelectedId();
                editViewModel.applyFilter(filterInfo);
                Image image = editViewModel.getSelectedItem().image;
                binding.freeEditView.setItemImage(lastIndex, image.filterBitmap);
            }

            @Override
            public void onFilterShown() {
                syncThumbnail();
            }

            @Override
            public void onChangeImage() {
                cancelAndRelease();
            }
        });
        // The dialog result goes to onQuitConfirmed, which finishes only when the user confirmed.
        quitDialog.setOnResultListener(confirmed -> onQuitConfirmed(confirmed));
        // Every back press, including the toolbar back button, opens the quit dialog instead of
        // closing the screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitDialog.show();
            }
        });
        binding.subPanelCloseView.setOnClickListener(v -> onCloseClick(v));
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {

            // Returns true and posts the dismissal of the preview, so the dismissal runs after
            // this callback returns.
            @Override
            public boolean shouldSkipPaperToast() {
                binding.rootView.post(() -> previewFragment.dismissPreview());
                return true;
            }

            @Override
            public void onPrintResult(boolean isOk) {
                if (isOk && !TextUtils.isEmpty(resourceId)) {
                    templateViewModel.requestStyle(resourceId, AICutoutDataSource.statusTwo);
                }
            }
        });
    }

    /**
     * Pushes the thumbnail whose id equals the selected item's uuid to the panel. It does nothing
     * when no item is selected or no thumbnail is cached.
     */
    private void syncThumbnail() {
        if (editViewModel.getSelectedItem() != null && !editViewModel.getCutThumbnails().isEmpty()) {
            for (CutThumbnailEntity entity : editViewModel.getCutThumbnails()) {
                if (entity.id.equals(editViewModel.getSelectedItem().uuid)) {
                    panelFragment.updateBitmap(entity.thumbnail);
                }
            }
        }
    }

    /**
     * Shows the loading indicator; onCropped dismisses it on both success and failure.
     */
    public final void cropImage(RectF rect) {
        showDefaultLoading();
        editViewModel.cropSelectedAsync(this, rect, false, success -> onCropped(success));
    }

    /**
     * Selects the item at list position 0 by its id and returns false when the list is null or
     * empty. Most panel callbacks call it so the panel works on the first item.
     */
    public final boolean selectFirstItem() {
        List<FreeItem> items = editViewModel.getFreeItems();
        if (items != null && !items.isEmpty()) {
            editViewModel.selectItem(items.get(0).id);
            return true;
        }
        return false;
    }

    /**
     * Each change of the selected item updates the mask line and the adjust values in the panel.
     */
    private void observeItems() {
        editViewModel.getSelectedItemLiveData().observe(this, item -> onSelectedItemChanged(item));
    }

    /**
     * The loading indicator is shown only when there are items to load, and the reload still runs
     * with an empty list. A failed load finishes the screen in onItemsLoaded.
     */
    private void loadInitialItems() {
        if (editViewModel.getFreeItems() != null && !editViewModel.getFreeItems().isEmpty()) {
            showDefaultLoading();
        }
        editViewModel.reloadItemsAsync(editViewModel.getFreeItems(), this, false, success -> onItemsLoaded(success));
    }

    /**
     * The contract turns a path list into a launch of AICutoutActivity and turns its result into a
     * pair of the returned item and the confirm flag.
     */
    public final void setupImagePicker() {
        cutoutIntent = new Intent(this, AICutoutActivity.class);

        imagePickLauncher = registerForActivityResult(
                new ActivityResultContract<ArrayList<String>, Pair<AiCutoutItem, Boolean>>() {
                    @NonNull
                    @Override
                    public Intent createIntent(@NonNull Context context, ArrayList<String> pathList) {
                        AiCutoutItem aiCutoutItem = editViewModel.getSelectedItem().getAiCutoutItem();
                        if (pathList != null && !pathList.isEmpty()) {
                            aiCutoutItem = new AiCutoutItem();
                            aiCutoutItem.operationType = AiCutoutItem.TYPE_REPLACE;
                            aiCutoutItem.originImgPath = pathList.get(0);
                        } else {
                            aiCutoutItem.operationType = AiCutoutItem.TYPE_EDIT_CUTOUT;
                            editViewModel.getSelectedItem().setAiCutoutItem(aiCutoutItem);
                        }
                        cutoutIntent.putExtra(AI_CUTOUT_ITEM_KEY, aiCutoutItem);
                        return cutoutIntent;
                    }

                    @Override
                    public Pair<AiCutoutItem, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
                        if (resultCode == RESULT_OK && intent != null) {
                            AiCutoutItem aiCutoutItem = intent.getParcelableExtra(AI_CUTOUT_ITEM_KEY);
                            boolean confirmed = intent.getBooleanExtra("aiCutoutConfirm", false);
                            return new Pair<>(aiCutoutItem, confirmed);
                        }
                        return null;
                    }

                },
                pair -> onCutoutResult(pair));

        // The picker allows one image, with camera capture and preview turned on.
        imagePicker = new AlbumPicker(this, pathList -> onImagesPicked(pathList))
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1);
    }

    /**
     * Loads the bitmap of a single item, then fits it and adds it to the view in onItemLoaded.
     */
    public final void loadItem(FreeItem freeItem) {
        editViewModel.reloadItemBitmapAsync(freeItem, false, this, success -> onItemLoaded(freeItem, success));
    }

    @Override
    public void initParams() {
        AiCutoutItem aiCutoutItem = getIntent().getParcelableExtra(AI_CUTOUT_ITEM_KEY);
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        editViewModel = getViewModel(AICutoutEditViewModel.class);
        if (aiCutoutItem != null) {
            originImagePath = aiCutoutItem.originImgPath;
            // Picks the cutout source: the origin for TYPE_ORIGIN, otherwise the portrait or
            // object path chosen by isPersonSelect. A null result falls back to the origin path,
            // so a person cutout without a portrait path uses the origin image.
            if (TextUtils.equals(aiCutoutItem.aiCutoutType, AiCutoutItem.TYPE_ORIGIN)) {
                cutoutSourcePath = aiCutoutItem.originImgPath;
            } else {
                cutoutSourcePath = aiCutoutItem.isPersonSelect() ? aiCutoutItem.portraitImgPath
                        : aiCutoutItem.objectImgPath;
            }
            if (cutoutSourcePath == null) {
                cutoutSourcePath = aiCutoutItem.originImgPath;
            }
            if (cutoutSourcePath != null) {
                editViewModel.initItems(DEFAULT_RATIO, cutoutSourcePath, null, aiCutoutItem);
            }
        }
        PaperType paperType = PaperManager.currentType;
        templateViewModel = getViewModel(AICutoutMaterialTemplateViewModel.class);
        // This switch must choose the same wide or standard branch as the one in initViews, which
        // casts printViewModel to the matching class.
        switch (paperType) {
            case BIG_ROLL:
            case SINGLE:
            case MARK:
            case FOLD:
                printViewModel = getViewModel(AICutoutWidePrintViewModel.class);
                ((AICutoutWidePrintViewModel) printViewModel).setViewModels(editViewModel, templateViewModel);
                break;
            default:
                printViewModel = getViewModel(AICutoutPrintViewModel.class);
                ((AICutoutPrintViewModel) printViewModel).setViewModels(editViewModel, templateViewModel);
                break;
        }
        // A template category or template id carried by the intent is restored into the template
        // view model. The id also becomes resourceId.
        if (aiCutoutItem != null && !TextUtils.isEmpty(aiCutoutItem.templateCategoryId)) {
            templateViewModel.setStyleName(aiCutoutItem.templateCategoryId);
        }
        if (aiCutoutItem != null && !TextUtils.isEmpty(aiCutoutItem.templateId)) {
            templateViewModel.setPageTitle(aiCutoutItem.templateId);
            resourceId = aiCutoutItem.templateId;
            if (printViewModel instanceof AICutoutWidePrintViewModel) {
                ((AICutoutWidePrintViewModel) printViewModel).templateId = resourceId;
            }
        }
    }

    /**
     * Stores the template on the first item's AiCutoutItem and creates that item first if it is
     * missing. An empty id clears only templateId and keeps the old category id. A category id is
     * copied only when the view model has a non-empty one.
     */
    public final void applyTemplateId(@Nullable String templateId) {
        List<FreeItem> items = editViewModel.getFreeItems();
        if (items != null && !items.isEmpty()) {
            FreeItem item = items.get(0);
            AiCutoutItem aiCutoutItem = item.getAiCutoutItem();
            if (aiCutoutItem == null) {
                aiCutoutItem = new AiCutoutItem();
                item.setAiCutoutItem(aiCutoutItem);
            }
            if (TextUtils.isEmpty(templateId)) {
                aiCutoutItem.templateId = null;
                return;
            }
            aiCutoutItem.templateId = templateId;
            if (templateViewModel != null) {
                String categoryId = templateViewModel.getCategoryId();
                if (!TextUtils.isEmpty(categoryId)) {
                    aiCutoutItem.templateCategoryId = categoryId;
                }
            }
        }
    }

    /**
     * Deletes the saved template file and nulls the path, so a second call does nothing.
     */
    public final void deleteCutoutFile() {
        if (!TextUtils.isEmpty(cutoutImagePath)) {
            FileUtils2.delete(cutoutImagePath);
            cutoutImagePath = null;
        }
    }

    /**
     * Returns true, which means top, when no category is selected, when the category is not in the
     * list, or when reading the categories throws. Only a matching category with layer 1 returns
     * false.
     */
    public final boolean isTopLayer() {
        try {
            String categoryId = templateViewModel != null ? templateViewModel.getCategoryId() : null;
            if (TextUtils.isEmpty(categoryId)) {
                return true;
            }
            List<AICutoutTemplateCategory> categories = templateViewModel.getCategories();
            if (categories != null && !categories.isEmpty()) {
                for (AICutoutTemplateCategory category : categories) {
                    if (category != null && TextUtils.equals(categoryId, category.id)) {
                        return category.layer != 1;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * Fitting needs the measured size of the edit view. Until both width and height are non-zero,
     * the method posts itself again on the root view. When nothing is selected it selects the
     * first item, so the list must hold at least one item.
     */
    public final void layoutItems() {
        if (binding.freeEditView.getWidth() != 0 && binding.freeEditView.getHeight() != 0) {
            editViewModel.fitAllItems(binding.freeEditView, DEFAULT_PADDING);
            List<FreeItem> items = editViewModel.getFreeItems();
            binding.freeEditView.setItems(items);
            int selectedId = editViewModel.getSelectedId();
            if (selectedId != -1) {
                binding.freeEditView.selectItem(selectedId);
            } else {
                FreeItem item = items.get(0);
                int id = item.id;
                binding.freeEditView.selectItem(id);
                editViewModel.selectItem(id);
                editViewModel.cacheThumbnail(item.uuid, item.image.oriBitmap);
            }
            syncThumbnail();
            dismissLoading();
            return;
        }
        // The edit view is not measured yet, retry on the next frame
        binding.rootView.post(() -> layoutItems());
    }

    /**
     * A successful crop clears the item's cutout data and keeps the item's width. The height
     * follows the aspect of the new original bitmap, so the shape on screen matches the crop.
     */
    public final void onCropped(Boolean success) {
        if (success) {
            FreeItem item = editViewModel.getSelectedItem();
            item.clearAiCutoutItem();
            Image image = item.image;
            // For example, an 800x400 bitmap gives a ratio of 2, so an item 300 wide becomes 150
            // high.
            float ratio = (float) image.oriBitmap.getWidth() / image.oriBitmap.getHeight();
            binding.freeEditView.setItemSize(item.id, item.width, item.width / ratio);
            binding.freeEditView.setItemImage(item.id, image.filterBitmap);
        } else {
            TipViews.showTipRes(R.string.crop_failed);
        }
        dismissLoading();
    }

    /**
     * A confirmed quit from a share entry goes to the main route and clears the screens above it.
     * Otherwise it returns the image path of each item as "pathList" with RESULT_OK. The back
     * event is tracked for both answers.
     */
    public final void onQuitConfirmed(Boolean confirmed) {
        if (confirmed) {
            if (isShareEntry) {
                ARouter.getInstance().build("/App/Main")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withBoolean("args_switchToHome", true)
                        .withBoolean("args_launchGuided", true)
                        .navigation();
            } else if (editViewModel.getFreeItems() != null) {
                ArrayList<String> pathList = new ArrayList<>();
                for (FreeItem item : editViewModel.getFreeItems()) {
                    pathList.add(item.image.path);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("pathList", pathList);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getDeviceName());
        params.put("Language", LocaleUtils.getLanguage());
        params.put("back", confirmed.booleanValue() ? "true" : "false");
        Analytics.trackEvent("ac_aicutout_back", params);
    }

    public final void hideMask() {
        binding.lineView.setVisibility(View.GONE);
    }

    /**
     * The mask line is hidden for a non-material item, whose filter, brightness and contrast are
     * loaded into the panel. It is shown for a material item or when nothing is selected.
     */
    public final void onSelectedItemChanged(FreeItem item) {
        if (item != null) {
            if (!item.isMaterial) {
                hideMask();
                Image image = item.image;
                panelFragment.setAdjustValues(image.filterId, image.brightness, image.contrast);
            } else {
                binding.lineView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.freeEditView.clearSelection();
            binding.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects the first item and returns its flipped original, which the panel uses as the cutout
     * source.
     */
    private Bitmap getOriginBitmap() {
        selectFirstItem();
        return editViewModel.getFlippedOriginal();
    }

    /**
     * Selects the first item and returns its filtered bitmap; the panel's bitmap provider calls
     * this.
     */
    public final Bitmap getFilterBitmap() {
        selectFirstItem();
        return editViewModel.getSelectedItem().image.filterBitmap;
    }

    /**
     * Used as the preview fragment's bitmap source for wide paper types; it renders from the
     * current edit view.
     */
    private void createWidePrintBitmap(Consumer callback) {
        ((AICutoutWidePrintViewModel) printViewModel).loadPrintBitmaps(this, binding.freeEditView, callback);
    }

    /**
     * Used as the bitmap source for the standard preview fragment; the cast matches the branch
     * chosen in initParams.
     */
    public final void createPrintBitmap(Consumer callback) {
        ((AICutoutPrintViewModel) printViewModel).loadPrintBitmap(this, binding.freeEditView, callback);
    }

    /**
     * A failed initial load shows a tip and closes the screen, since there is nothing to edit.
     */
    public final void onItemsLoaded(Boolean success) {
        if (success) {
            layoutItems();
        } else {
            dismissLoading();
            TipViews.showTipRes(R.string.load_failed);
            finish();
        }
    }

    /**
     * A failed single-item load also closes the screen. The loading indicator is dismissed in both
     * cases.
     */
    public final void onItemLoaded(FreeItem item, Boolean success) {
        if (success) {
            editViewModel.fitItem(item, binding.freeEditView, DEFAULT_PADDING);
            binding.freeEditView.addItem(item);
        } else {
            TipViews.showTipRes(R.string.load_failed);
            finish();
        }
        dismissLoading();
    }

    /**
     * Shows the save result and reports the template with statusThree after a successful save. The
     * download result is tracked with the template id even when the save failed.
     */
    public final void onSaved(Boolean success) {
        TipViews.showTipRes(success.booleanValue() ? R.string.save_success : R.string.save_failed);
        if (success && !TextUtils.isEmpty(resourceId)) {
            templateViewModel.requestStyle(resourceId, AICutoutDataSource.statusThree);
        }
        trackModuleName = "AI\u62a0\u56fe";
        trackItemName = "AI\u62a0\u56fe\u6a21\u677f";
        editViewModel.trackDownloadResult("AI\u62a0\u56fe", "AI\u62a0\u56fe\u6a21\u677f", resourceId, success);
    }

    /**
     * Saving only starts when the permission was granted; a denial does nothing here.
     */
    public final void onPermissionResult(boolean granted, boolean showRationale) {
        if (granted) {
            saveToAlbum();
        }
    }

    /**
     * Applies the cutout screen's result to the selected item. An unconfirmed result still stores
     * the returned cutout data and origin path but keeps the current image; an unconfirmed
     * replacement stores nothing.
     */
    public final void onCutoutResult(Pair<AiCutoutItem, Boolean> pair) {
        FreeItem item = editViewModel.getSelectedItem();
        if (item != null && pair != null) {
            AiCutoutItem aiCutoutItem = pair.first;
            boolean confirmed = pair.second.booleanValue();
            if (aiCutoutItem != null) {
                // A replacement left unconfirmed keeps the item's own cutout data.
                if (!confirmed && aiCutoutItem.isOperationReplace()) {
                    return;
                }
                item.setAiCutoutItem(aiCutoutItem);
                originImagePath = item.getAiCutoutItem().originImgPath;
                if (!confirmed) {
                    return;
                }
                // A confirmed result rebuilds the item from a new source path, chosen by the same
                // rule as in initParams. If the result has no origin path, only the thumbnail is
                // synced.
                if (!TextUtils.isEmpty(item.getAiCutoutItem().originImgPath)) {
                    if (TextUtils.equals(item.getAiCutoutItem().aiCutoutType, AiCutoutItem.TYPE_ORIGIN)) {
                        cutoutSourcePath = item.getAiCutoutItem().originImgPath;
                    } else {
                        cutoutSourcePath = item.getAiCutoutItem().isPersonSelect()
                                ? item.getAiCutoutItem().portraitImgPath
                                : item.getAiCutoutItem().objectImgPath;
                    }
                    if (cutoutSourcePath == null) {
                        cutoutSourcePath = item.getAiCutoutItem().originImgPath;
                    }
                    editViewModel.reloadSelectedOriginal(cutoutSourcePath);
                    Image image = item.image;
                    if (image != null) {
                        // The panel's adjustments are reset because the reloaded original replaces
                        // the filtered image the adjustments were made on.
                        panelFragment.resetAll();
                        binding.freeEditView.setItemImage(item.id, image.filterBitmap);
                        binding.freeEditView.setItemSize(item.id, item.width, item.height);
                        editViewModel.cacheThumbnail(item.uuid, item.image.oriBitmap);
                    }
                }
                syncThumbnail();
                return;
            }
            // No cutout data came back, so the item's origin path is restored to the last known
            // one.
            item.getAiCutoutItem().originImgPath = originImagePath;
        }
    }

    /**
     * An empty or null pick is ignored; a pick starts the launcher in replace mode with the first
     * path.
     */
    public final void onImagesPicked(ArrayList<String> pathList) {
        if (pathList != null && !pathList.isEmpty()) {
            imagePickLauncher.launch(pathList);
        }
    }

    /**
     * Selection handles are cleared first, so they do not appear in the image rendered from the
     * edit view.
     */
    private void saveToAlbum() {
        binding.freeEditView.clearSelection();
        editViewModel.checkPrintable(this, binding.freeEditView, success -> onSaved(success));
    }

    /**
     * Below API 33 the storage permission is requested first, and the save continues in
     * onPermissionResult.
     */
    private void requestSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.requestPermission((granted, showRationale) -> onPermissionResult(granted, showRationale));
        } else {
            saveToAlbum();
        }
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View view) {
        if (ClickUtil.isFastClick(view)) return;
        if (isVip) {
            requestSave();
        } else {
            Analytics.trackVipEntrance("aicutout_download", PrinterManager.getInstance().getDeviceName(),
                    LocaleUtils.getLanguage());
            CreateOrderEntity entity = new CreateOrderEntity();
            // Each entry point sends its own order source: 2 for print, 3 for download, 4 for the
            // banner.
            entity.orderSource = 3;
            entity.entryType = "AI\u62a0\u56fe";
            entity.entrance = "AI\u62a0\u56fe\u4e0b\u8f7d";
            if (!TextUtils.isEmpty(resourceId)) {
                entity.resourceIdList = resourceId;
            }
            OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "aicutout_download",
                    "createOrderParam", entity).navigation(this, 1001);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        if (ClickUtil.isFastClick(view)) return;
        if (isVip) {
            binding.freeEditView.clearSelection();
            previewFragment.showPreview(this);
        } else {
            Analytics.trackVipEntrance("aicutout_print", PrinterManager.getInstance().getDeviceName(),
                    LocaleUtils.getLanguage());
            CreateOrderEntity entity = new CreateOrderEntity();
            entity.orderSource = 2;
            entity.entryType = "AI\u62a0\u56fe";
            entity.entrance = "AI\u62a0\u56fe\u6253\u5370";
            if (!TextUtils.isEmpty(resourceId)) {
                entity.resourceIdList = resourceId;
            }
            OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "aicutout_print",
                    "createOrderParam", entity).navigation(this, 1001);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.isFastClick(view);
        panelFragment.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVipBannerClick(View view) {
        Analytics.trackVipEntrance("aicutout_topbannervip", PrinterManager.getInstance().getDeviceName(),
                LocaleUtils.getLanguage());
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.orderSource = 4;
        entity.entryType = "AI\u62a0\u56fe";
        entity.entrance = "AI\u62a0\u56fe\u5165\u53e3banner";
        if (!TextUtils.isEmpty(resourceId)) {
            entity.resourceIdList = resourceId;
        }
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "aicutout_topbannervip",
                "createOrderParam", entity).navigation(this, 1001);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFlipClick(View view) {
        panelFragment.clearSelection();
        binding.freeEditView.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        panelFragment.clearSelection();
        binding.freeEditView.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLayerToggleClick(View view) {
        ClickUtil.isFastClick(view);
        boolean selected = binding.clCutoutTopBottom.isSelected();
        binding.clCutoutTopBottom.setSelected(!selected);
        TipViews.showTipRes(!selected ? R.string.cutout_layer_top : R.string.cutout_layer_bottom);
        binding.freeEditView.setCutoutTopOrBottom(!selected);
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", PrinterManager.getInstance().getDeviceName());
        params.put("Language", LocaleUtils.getLanguage());
        Analytics.trackEvent("ac_aicutout_layeradjust", params);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.isFastClick(view);
        getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Marks the user as a member for this screen, so print and download skip the order page.
     */
    public void onVipOpened() {
        isVip = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            isVip = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteCutoutFile();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Selects the first item before opening the album, so the replace result applies to that item.
     */
    public final void cancelAndRelease() {
        selectFirstItem();
        imagePicker.start();
    }

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create("ph00021", "aicutout", "AI\u62a0\u56fe");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart, start and stop are reported to the performance monitor around the normal
        // lifecycle calls.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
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
