/*
 * Hosts a tattoo preview screen where imported photos and library materials are laid out as
 * movable, resizable, rotatable items over a background image, then saved to the gallery or sent
 * back to the caller. The intent supplies an image path and crop rectangle. initParams decodes the
 * image, initViews builds the dialogs, panels and canvas, and bindListeners routes canvas gestures
 * and panel callbacks into TattooEditViewModel, which owns the item list and selection. Async
 * loads show a loading indicator that each completion callback dismisses. updateKeepScreenOn is
 * re-run after most item changes so the VIP banner and the window's secure flag follow the current
 * content.
 */
package com.landarix.image.tattoo.view.activity;

import app.config4.AppResources;
import app.printer2.PrinterUtils;
import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.login.CreditHelper;
import app.material.fragment.TattooPanelListFragment;
import app.order.OrderRouter;
import app.panel.BitmapOps;
import app.printer3.PrinterManager;
import app.sensors.PageDataFactory;
import app.tattoo.dialog.TattooChangeSizeDialog;
import app.viewer.IntentFactory;
import album.picker.AlbumPicker;
import analytics2.Analytics;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import imgpanel.ui.TattooMaterialPanelFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.model.entity.VipResourceCollectResult;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.databinding.TattooPreviewActivityBinding;
import com.landarix.image.tattoo.vm.TattooEditPrintViewModel;
import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.imgpanel.view.fragment.TattooPreviewImagePanelFragment;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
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
import java.util.concurrent.atomic.AtomicBoolean;

import app.pagecategory.PageCategoryEdit011;

@Route(path = "/Image/Tattoo/preview")
@QAPMInstrumented
public class TattooPreviewActivity extends BaseActivity<TattooPreviewActivityBinding> implements TattooPanelListFragment.TattooPanelListener, ScreenTrackAction, PageCategoryEdit011 {
    /**
     * Smallest allowed item size in millimetres; the size dialog rejects anything below it, and it
     * is also the minimum passed to layoutItems when restored items are laid out.
     */
    public static final float minEditSize = 26.0F;
    /**
     * Multiplier on editMaxWidth and editMaxHeight that gives the largest accepted size in
     * onItemSizeChanged.
     */
    public static final float maxScaleFactor = 2.0F;

    /**
     * Aspect ratio handed to initEmptyLayout and to createItemsFromPaths when new items are built
     * from picked files.
     */
    public static final float defaultAspectRatio = 0.29192546F;

    public ThemePermissionHelper permissionHelper;
    public AlbumPicker imagePicker;

    public TattooEditViewModel editViewModel;
    public TattooEditPrintViewModel editPrintViewModel;

    public MaterialViewModel materialViewModel;

    public TattooMaterialPanelFragment previewDialog;

    public MessageDialog quitConfirmDialog;

    /**
     * Background image. It starts as the decoded intent image, may be replaced by a cropped copy,
     * and is finally scaled to fit the canvas in refreshCanvasBitmap.
     */
    public Bitmap originalBitmap;
    public TattooChangeSizeDialog sizeInputDialog;

    /**
     * Crop rectangle from the intent in ratio units; (0,0,1,1) means the whole image and skips
     * cropping.
     */
    public RectF cropRatioRect;

    /**
     * Paper pixel size times the printer scale, computed in initViews and used as the reference
     * for size limits and size scales.
     */
    public int editMaxWidth;
    public int editMaxHeight;
    public ImageView saveButton;
    /**
     * True while an item is being added or copied; it stops onSelectedItemChanged from treating
     * the transient null selection as a real deselect and closing the panels.
     */
    public boolean hasPendingEdit;

    /**
     * Builds the launch intent; initParams reads the same "imagePath" and "imageCropRect" extra
     * keys.
     */
    public static Intent createIntent(Context context, String imagePath, RectF ratioRect) {
        return IntentFactory.newIntent(context, TattooPreviewActivity.class, "imagePath", imagePath)
                .putExtra("imageCropRect", ratioRect);
    }

    public TattooPreviewImagePanelFragment imagePanelFragment;
    public boolean isShareEntry = false;
    /**
     * When true, onDone opens the LandaNia edit screen by class name instead of
     * TattooCutOrEditActivity.
     */
    public boolean isLandaNiaJump = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // QAPM tracing wraps the whole create sequence and ends with activityCreateEndIns.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Picked paths from the album (camera capture allowed) go to onImagesPicked.
        Consumer<ArrayList<String>> pickedConsumer = pathList -> onImagesPicked(pathList);
        imagePicker = new AlbumPicker(this, pickedConsumer).setCaptureEnable(true).setTattoo(true);
        // The storage permission helper exists only below Android 13;
        // checkStoragePermissionAndSave uses the same version check, so it never touches a null
        // helper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // Order matters: initViews assigns saveButton, the dialogs and imagePanelFragment, which
        // bindListeners uses at once. loadItemsIfAny then lays out any items the view model
        // already holds.
        initViews();
        bindListeners();
        observeSelectedItem();
        loadItemsIfAny();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Re-evaluated on every resume so a membership change made elsewhere updates the banner
        // and secure flag.
        updateKeepScreenOn();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initParams() {
        String imagePath = getIntent().getStringExtra("imagePath");
        cropRatioRect = getIntent().getParcelableExtra("imageCropRect");
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        isLandaNiaJump = getIntent().getBooleanExtra("isLandaNiaJump", false);
        editViewModel = getViewModel(TattooEditViewModel.class);
        // Without an image path no empty layout is set up and originalBitmap stays null, so
        // initViews skips all background handling.
        if (imagePath != null) {
            editViewModel.initEmptyLayout(defaultAspectRatio, true);
            originalBitmap = ImageUtils2.decodeWithMaxTextureSize(imagePath);//解码图片
        }
        editPrintViewModel = getViewModel(TattooEditPrintViewModel.class);
        editViewModel.sourceName = "纹身预览";
        materialViewModel = getViewModel(MaterialViewModel.class);
    }

    private void bindListeners() {
        // Both the toolbar back button and the system back gesture end up showing the quit
        // confirmation dialog.
        binding.toolbar.setOnBackClickListener(view -> onBackClick(view));
        saveButton.setOnClickListener(view -> onDownloadClick(view));
        // The close icon inside the pro banner sets pendingVipDownload and hides the banner until
        // the selection changes.
        binding.proTipsLayout.ivSubscribeProSloganClose.setOnClickListener(this::onVipBannerClick);
        binding.proTipsLayout.clSubscribeProSlogan.setOnClickListener(this::onTopBannerClick);
        // Tapping the container outside the items clears the selection and closes the material
        // panel.
        binding.flContainer.setOnClickListener(this::onCloseClick);
        binding.vTattooEdit.setOnItemEventListener(new FreeEditTattooView.OnItemEventListener() {
            @Override
            public void onItemSelected(int id) {
                editViewModel.selectItem(id);
            }

            @Override
            public void onItemRemoved(int id) {
                editViewModel.removeItem(id);
                updateKeepScreenOn();
            }

            // Edit-end on an item duplicates it. Photo items (not materials) count against the
            // slot limit, so the copy is refused with a toast when no slots remain; material items
            // are copied without that check.
            @Override
            public void onItemEditEnd(int id) {
                FreeItem item = editViewModel.findItemById(id);
                if (item != null && !item.isMaterial) {
                    if (editViewModel.getRemainingSlots() <= 0) {
                        showLimitToast();
                        return;
                    }
                }
                // hasPendingEdit keeps the selection observer from closing panels while the copy
                // is added. It is reset inside the delayed block.
                hasPendingEdit = true;
                showDefaultLoading();
                Pair<Float, Float> ratio = getScrollRatioPair();
                // The copy is placed inside the visible scroll band. The code assumes copyItem
                // appends it, so the copy is taken as the last list element.
                editViewModel.copyItem(id, ratio.first, ratio.second);
                int lastCopyIndex = editViewModel.getFreeItems().size() - 1;
                FreeItem copiedItem = editViewModel.getFreeItems().get(lastCopyIndex);
                binding.vTattooEdit.addItemWithLayout(copiedItem);
                // Selecting the copy is posted 50 ms later, after addItemWithLayout, and only then
                // is the pending flag cleared and loading dismissed.
                new Handler().postDelayed(() -> {
                    binding.vTattooEdit.selectItemById(copiedItem.id);
                    hasPendingEdit = false;
                    dismissLoading();
                    updateKeepScreenOn();
                }, 50);
            }

            @Override
            public void onItemOverlapOffsetChanged(FreeTattooItemView childView, int overLapOffset) {
                if (childView != null) {
                    FreeItem freeItem = editViewModel.getSelectedItem();
                    if (freeItem != null) {
                        freeItem.buttonOverLapOffset = overLapOffset; // 记录最新的 offset
                    }
                }
            }

            @Override
            public void onItemTapped(int id) {
                // A single tap mirrors the selected item horizontally and pushes its new Rotate
                // state back to the view.
                editViewModel.applyRotateEvent(RotateEvent.FLIP_X);
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.vTattooEdit.setItemRotate(id, rotate);
            }

            @Override
            public void onItemResized(int id, float width, float height) {
                editViewModel.setItemSize(id, width, height);
            }

            @Override
            public void onItemMoved(int id, float x, float y) {
                editViewModel.setItemCenter(id, x, y);
            }

            @Override
            public void onItemRotated(int id, float degrees) {
                // Negative angles are shifted once by 360, so -90 becomes 270; 45 stays 45.
                float normalized = degrees < 0 ? degrees + 360 : degrees;
                editViewModel.setItemDegree(id, normalized);
            }
        });
        binding.vEditPanelClose.setOnClickListener(this::onResetClick);
        imagePanelFragment.setCallback(new TattooPreviewImagePanelFragment.Callback() {
            @Override
            public void onRotate(RotateEvent event) {
                // Rotate, adjust and pick all do nothing when no item is selected (id -1).
                int id = editViewModel.getSelectedId();
                if (id == -1) {
                    return;
                }
                editViewModel.applyRotateEvent(event);
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.vTattooEdit.setItemRotate(id, rotate);
            }

            @Override
            public void onAdjust(AdjustValueEntity value) {
                int id = editViewModel.getSelectedId();
                if (id == -1) {
                    return;
                }

                editViewModel.applyAdjustValues(value);
                Image image = editViewModel.getSelectedItem().image;
                // Only the adjusted bitmap is handed to the view; the item's other state stays in
                // the view model.
                binding.vTattooEdit.setItemImage(id, image.adjustBitmap);
            }


            @Override
            public void onRub(Pair<String, String> pair) {
                // The panel passes cache keys; both bitmaps are fetched from BitmapManager, and a
                // missing or recycled source bitmap ends the call without starting loading.
                Bitmap bitmap = BitmapManager.getBitmap(pair.first);
                Bitmap maskBitmap = BitmapManager.getBitmap(pair.second);

                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }

                showDefaultLoading();
                editViewModel.saveEditedImage(TattooPreviewActivity.this, bitmap, maskBitmap, success -> {
                    dismissLoading();
                    if (success) {
                        FreeItem freeItem = editViewModel.getSelectedItem();
                        Image image = freeItem.image;
                        Rotate rotate = freeItem.rotate;
                        // After a successful rub the saved image is shown unflipped, so both flip
                        // flags are cleared and the view gets the reset Rotate before the new
                        // bitmap.
                        rotate.isFlipX = false;
                        rotate.isFlipY = false;
                        binding.vTattooEdit.setItemRotate(freeItem.id, rotate);

                        binding.vTattooEdit.setItemImage(editViewModel.getSelectedItem().id, image.adjustBitmap);
                    }
                });
            }

            @Override
            public void onDone() {
                Intent intent;
                if (isLandaNiaJump) {
                    intent = new Intent().setClassName(TattooPreviewActivity.this, "com.landarix.image.tattoo.note.view.activity.LandaNiaEditActivity");
                } else {
                    intent = TattooCutOrEditActivity.createIntent(TattooPreviewActivity.this);
                }
                // CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target screen
                // in the task instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onPick(String path) {
                int id = editViewModel.getSelectedId();
                if (id == -1) {
                    return;
                }

                Image image = editViewModel.getSelectedItem().image;
                // When the selected image came from a Runware line draft, its source is set to 2
                // and its draft id to "0" before any replacement, even when path is null.
                if (image.lineDraft.isRunwareLineDraft()) {
                    image.lineDraft.source = 2;
                    image.lineDraft.lineDraftId = "0";
                }
                if (path != null) {
                    showDefaultLoading();
                    editViewModel.replaceImage(TattooPreviewActivity.this, path, true, success -> {
                        dismissLoading();
                        // A replaced image is a local pick, so the item drops its VIP flag and
                        // material id, and the view takes the new bitmap and the size the view
                        // model recomputed.
                        if (success) {
                            final FreeItem freeItem = editViewModel.getSelectedItem();
                            if (freeItem != null) {
                                freeItem.isVipMaterial = false;
                                freeItem.materialId = null;
                            }
                            binding.vTattooEdit.setItemImage(id, image.adjustBitmap);
                            binding.vTattooEdit.setItemSize(id, editViewModel.getSelectedItem().width, editViewModel.getSelectedItem().height);
                            updateKeepScreenOn();
                        }
                    });
                }
            }

            @Override
            public void onCrop(RectF cropRatioRect) {
                boolean isCropped = false;
                // A null rectangle or the full unit rectangle counts as no crop. Either way the
                // cropping flag is reported, e.g. "false" for (0,0,1,1).
                if (cropRatioRect != null && !(cropRatioRect.left == 0 && cropRatioRect.top == 0 && cropRatioRect.right == 1 && cropRatioRect.bottom == 1)) {
                    cropWithRatio(cropRatioRect);
                    isCropped = true;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("Cropping", String.valueOf(isCropped));
                Analytics.reportEventWithParams("ac_Tattoo_TattooPreview_cropping", params);
            }
        });
        sizeInputDialog.setListener((width, height) -> onItemSizeChanged(width, height));
        // Only a positive dialog result finishes the screen; any other result leaves it open.
        quitConfirmDialog.setResultCallback(success -> {
            finishWithResult(success);
        });
        // Registered as enabled, so every system back press shows the quit dialog instead of
        // finishing directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitConfirmDialog.showDialog();
            }
        });
        binding.tvAddTattoo.setOnClickListener(this::onImportClick);
        binding.tvTattooLibrary.setOnClickListener(this::onLibraryClick);
    }

    private void observeSelectedItem() {
        // Every selection change in the view model, including a clear to null, drives
        // onSelectedItemChanged on the main thread while the activity is alive.
        editViewModel.getSelectedItemLiveData().observe(this, selectedItem -> {
            onSelectedItemChanged(selectedItem);
        });
    }

    @Override
    public void onTitleChanged(String imgUrl) {
        // A title-panel image is added as a non-VIP item with no material or group id.
        applyMaterialImage(imgUrl, false, null, null);
    }

    private void initViews() {
        // Example: a 1000 px paper width with printer scale 0.5 gives editMaxWidth 500; the cast
        // truncates toward zero.
        Size size = editViewModel.getPaperPixelSize();
        editMaxWidth = (int) (size.getWidth() * PrinterManager.getInstance().getScale());
        editMaxHeight = (int) (size.getHeight() * PrinterManager.instance.getScale());

        // The download icon is added to the toolbar here; bindListeners later attaches
        // onDownloadClick to it.
        saveButton = binding.toolbar.addMenuIcon(AppResources.ModuleKeys.icon_download);
        binding.vTattooEdit.setRemoveEnable(true);
        binding.vTattooEdit.setOverturnEnable(true);
        binding.vTattooEdit.setCopyEnable(true);

        binding.toolbar.setTitle(AppResources.ErrorMessages.tattoo_preview_title);
        TattooPreviewActivity activity = this;
        FragmentManager fm = activity.getSupportFragmentManager();
        // Both the material panel and the image panel are hosted in the same fcv container.
        previewDialog = TattooMaterialPanelFragment.createWithModel(fm, binding.fcv, materialViewModel);
        previewDialog.updateArguments("ph00048", "tattoo_preview", "纹身-纹身预览");
        quitConfirmDialog = new MessageDialog.Builder(fm, "QuitConfirm").setContentText(AppResources.ErrorMessages.quit_confirm_content).getDialog();
        sizeInputDialog = TattooChangeSizeDialog.show(activity.getSupportFragmentManager());

        // With a full-image rectangle the decoded bitmap is used directly; otherwise it is cropped
        // off the main thread and applyCroppedBitmap resumes the flow. Both paths end in
        // refreshCanvasBitmap, which dismisses the loading shown here.
        if (originalBitmap != null && cropRatioRect != null) {
            showDefaultLoading();
            RectF ratio = cropRatioRect;
            boolean isOrigin = (ratio.left == 0 && ratio.top == 0 && ratio.right == 1 && ratio.bottom == 1);
            if (isOrigin) {
                updateCanvasRatio();
            } else {
                BitmapOps.cropBitmapAsync(this, ratio, originalBitmap, false, false, bitmap -> applyCroppedBitmap(bitmap));
            }
        }
        editViewModel.loadFreeItemsFromDataSource();

        // 设置正片叠底效果
        binding.vTattooEdit.setChildItemPorterDuffXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        // Items are blended onto the background with MULTIPLY (set above), and reference lines are
        // turned off.
        binding.vTattooEdit.setIsNeedShowReferenceLine(false);
        imagePanelFragment = TattooPreviewImagePanelFragment.create(fm, binding.fcv);
        imagePanelFragment.setRestoreEnabled(false);
        imagePanelFragment.setLastKey("ac_Tattoo_TattooPreview_adjust");
        imagePanelFragment.setPendingAdjustPath("ac_Tattoo_TattooPreview_rotate");
        // The crop and rub tools take their source bitmaps on demand from the view model through
        // these suppliers.
        imagePanelFragment.setCropTarget(this::getEditedBitmap);
        imagePanelFragment.setRubGenerator(this::getPanelPair);
        imagePanelFragment.setAdjustTarget(new ImagePanelFragment.ImageSource2() {
            @Override
            public Bitmap getSourceBitmap() {
                // No source bitmap is supplied to the adjust tool; only the preview bitmap and
                // current adjust values are.
                return null;
            }

            @Override
            public Bitmap getPreviewBitmap() {
                return getEditViewModel(TattooPreviewActivity.this).getAdjustedBitmap();
            }

            @Override
            public AdjustValueEntity getAdjustValues() {
                return getEditViewModel(TattooPreviewActivity.this).getAdjustValues();
            }
        });
        // The image panel is visible only when the view model reports the tattoo-free mode.
        imagePanelFragment.setPanelVisibility(editViewModel.isFromTattooFree() ? View.VISIBLE : View.GONE);
    }

    private Bitmap getEditedBitmap() {
        return editViewModel.getOriginalBitmap();
    }

    private Pair getPanelPair() {
        // First is the unadjusted bitmap, second the adjusted one; the panel's rub tool receives
        // this pair.
        return new Pair<>(editViewModel.getOriginalBitmap(), editViewModel.getAdjustedBitmap());
    }

    private void applyCroppedBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        updateCanvasRatio();
    }

    private void updateCanvasRatio() {
        if (originalBitmap == null) {
            return;
        }
        // The canvas ratio is height over width. Example: a 600 x 900 bitmap gives 1.5.
        binding.vTattooEdit.setRatio((float) originalBitmap.getHeight() / originalBitmap.getWidth());
        binding.vTattooEdit.requestLayout();
        scheduleCanvasRefresh();
    }

    private void scheduleCanvasRefresh() {
        // Posted so it runs after the layout pass that requestLayout triggers, when the view has
        // its new size.
        binding.vTattooEdit.post(this::refreshCanvasBitmap);
    }

    private void refreshCanvasBitmap() {
        // The bitmap is scaled to the measured canvas only when both dimensions are positive;
        // loading is dismissed either way, so a zero-size view leaves the unscaled bitmap unset.
        if (binding.vTattooEdit.getWidth() > 0 && binding.vTattooEdit.getHeight() > 0) {
            originalBitmap = ImageUtils2.fitCenter(originalBitmap, binding.vTattooEdit.getWidth(), binding.vTattooEdit.getHeight());
            binding.vTattooEdit.setBgBitmap(originalBitmap);
            binding.vTattooEdit.invalidate();
        }

        dismissLoading();
    }

    private void loadItemsIfAny() {
        // Items already in the view model (loaded in initViews) are restored; an empty list skips
        // layout and leaves the add prompt.
        if (!editViewModel.getFreeItems().isEmpty()) {
            showDefaultLoading();
            setupCanvas();
        }
    }

    private void setupCanvas() {
        // Until the canvas has been measured the call re-posts itself to the root view, retrying
        // on each message loop pass.
        if (binding.vTattooEdit.getWidth() == 0) {
            binding.rootView.post(this::setupCanvas);
            return;
        }

        // Items are fitted to the canvas with minEditSize as the minimum and the preview adjust
        // mode before being handed to the view.
        editViewModel.layoutItems(binding.vTattooEdit, minEditSize, TattooEditViewModel.AdjustType.TATTOO_PREVIEW_ADJUST);

        List<FreeItem> freeItems = editViewModel.getFreeItems();
        binding.vTattooEdit.setItemList(freeItems);

        int selectedId = editViewModel.getSelectedId();
        if (selectedId != -1) {
            binding.vTattooEdit.selectItemById(selectedId);
        } else {
            // With no prior selection the last item is selected in both view and model.
            // loadItemsIfAny ensures the list is not empty here.
            int lastId = freeItems.get(freeItems.size() - 1).id;
            binding.vTattooEdit.selectItemById(lastId);
            editViewModel.selectItem(lastId);
        }

        dismissLoading();
        updateKeepScreenOn();
    }

    public final void onSelectedItemChanged(FreeItem item) {
        // Any selection change reverts the banner close, so the VIP banner can reappear on the
        // next updateVipBannerVisibility call.
        pendingVipDownload.set(false);
        if (item != null) {
            // Photo items open the image panel, hide the add prompt and show the close control;
            // material items close the panel and show the add prompt.
            if (!item.isMaterial) {
                imagePanelFragment.postAction(this::hideProgressView);
                Image image = item.image;
                imagePanelFragment.setViewModelValue(image.filterId);
                binding.vEditPanelClose.setVisibility(View.VISIBLE);
            } else {
                imagePanelFragment.closeAnimated(this::hideTopBar);
                binding.llAddImg.setVisibility(View.VISIBLE);
            }
        } else if (!hasPendingEdit) {
            binding.vTattooEdit.clearSelection();
            imagePanelFragment.closeAnimated(this::hideToolBar);
            binding.llAddImg.setVisibility(View.VISIBLE);
            previewDialog.close();
        }
    }

    private void hideProgressView() {
        binding.llAddImg.setVisibility(View.GONE);
    }

    private void hideToolBar() {
        binding.vEditPanelClose.setVisibility(View.GONE);
    }

    public final void hideTopBar() {
        binding.vEditPanelClose.setVisibility(View.GONE);
    }

    private void onImagesPicked(List<String> pathList) {
        // Example: 3 slots left and 5 picked keeps the first 3 and shows the limit toast; 0 left
        // imports nothing.
        if (pathList != null && !pathList.isEmpty()) {
            int remaining = editViewModel.getRemainingSlots();
            if (remaining <= 0) {
                showLimitToast();
                return;
            }
            if (pathList.size() > remaining) {
                List<String> limitedList = new ArrayList<>(pathList.subList(0, remaining));
                showLimitToast();
                pathList = limitedList;
            }
            Pair<Float, Float> ratios = getScrollRatioPair();
            // New items are placed within the currently visible scroll band.
            List<FreeItem> freeItems = editViewModel.createItemsFromPaths(defaultAspectRatio, pathList, ratios.first, ratios.second);
            if (freeItems != null) {
                showDefaultLoading();
                processImportedItems(freeItems);
            }
        }
    }

    private void processImportedItems(List<FreeItem> freeItems) {
        // Items are loaded asynchronously; onItemsLoaded either appends them or finishes the
        // screen.
        editViewModel.reloadItemsWhiteAsync(freeItems, true, this, success -> {
            onItemsLoaded(freeItems, success);
        });
    }

    public final void onItemsLoaded(List<FreeItem> freeItems, Boolean success) {
        // A failed load ends the screen after a tip, not only the import.
        if (success) {
            appendItems(freeItems);
        } else {
            dismissLoading();
            TipViews.showTipRes(AppResources.ErrorMessages.load_image_failed);
            finish();
        }
    }

    private void appendItems(List<FreeItem> freeItems) {
        // 按原图宽高比设置高度
        for (FreeItem freeItem : freeItems) {
            float width = freeItem.width;
            Bitmap bitmap = freeItem.image.oriBitmap;
            // Height follows the source image aspect. Example: width 100 with a 400 x 200 bitmap
            // gives ratio 2 and height 50.
            float imageRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            float height = width / imageRatio;
            freeItem.height = height;
            binding.vTattooEdit.addItemWithLayout(freeItem);
        }
        List<FreeItem> currentItems = editViewModel.getFreeItems();
        // The view model list is extended only after every item has been added to the view; the
        // last appended item then becomes selected.
        currentItems.addAll(freeItems);
        int id = currentItems.get(currentItems.size() - 1).id;
        binding.vTattooEdit.selectItemById(id);
        editViewModel.selectItem(id);
        dismissLoading();
        updateKeepScreenOn();
    }

    private void beginItemEditing(FreeItem freeItem) {
        hasPendingEdit = true;
        // hasPendingEdit stays true until onItemAddedResult runs, so the selection observer keeps
        // the panels during the load.
        editViewModel.reloadItemAsync(freeItem, this, success -> {
            onItemAddedResult(freeItem, success);
        });
    }

    public final void onItemAddedResult(FreeItem freeItem, Boolean success) {
        if (success) {
            binding.vTattooEdit.addItemWithLayout(freeItem);
            int id = freeItem.id;
            binding.vTattooEdit.selectItemById(id);
        } else {
            TipViews.showTipRes(AppResources.ErrorMessages.load_image_failed);
            finish();
        }
        hasPendingEdit = false;
        dismissLoading();
        updateKeepScreenOn();
    }

    private Pair<Float, Float> getScrollRatioPair() {
        // Returns the visible band as fractions of the scroll content height. Example: content
        // 2000, viewport 800, scrollY 600 gives 0.3 to 0.7. A content height of 0 yields NaN or
        // Infinity from the float division rather than an exception.
        int contentHeight = binding.svContainer.getChildAt(0).getHeight();
        int scrollViewHeight = binding.svContainer.getHeight();
        int scrollY = binding.svContainer.getScrollY();

        float scrollStart = (float) scrollY / contentHeight;
        float scrollEnd = (float) (scrollY + scrollViewHeight) / contentHeight;

        return new Pair<>(scrollStart, scrollEnd);
    }

    private void onItemSizeChanged(float editWidth, float editHeight) {
        // Upper limits are twice the edit maximums. Example: editMaxWidth 500 allows up to 1000.
        final float maxW = maxScaleFactor * editMaxWidth;
        final float maxH = maxScaleFactor * editMaxHeight;

        float sizeMm_W, sizeMm_H;

        if (editViewModel.isMillimeterUnit()) {
            sizeMm_W = editWidth;
            sizeMm_H = editHeight;
        } else {
            // In inch mode, values equal to the rounded inch form of a limit map back to the exact
            // millimetre limit, so a user who types the displayed minimum or maximum isn't
            // rejected by rounding; other widths are multiplied by 25.4 mm per inch.
            if (editWidth == LengthUtils.mmToInchRounded(minEditSize, 2)) {
                sizeMm_W = minEditSize;
            } else if (editWidth == LengthUtils.mmToInchRounded(maxW, 2)) {
                sizeMm_W = maxW;
            } else {
                sizeMm_W = editWidth * 25.4F;
            }

            if (editHeight == LengthUtils.mmToInchRounded(minEditSize, 2)) {
                sizeMm_H = minEditSize;
            } else if (editHeight == LengthUtils.mmToInchRounded(maxH, 2)) {
                sizeMm_H = maxH;
            } else {
                sizeMm_H = LengthUtils.inchToMmRounded(editHeight, 2);
            }
        }

        // Out-of-range sizes leave the dialog open and show a tip; valid ones update the item and
        // close the dialog.
        if (sizeMm_W < minEditSize || sizeMm_W > maxW || sizeMm_H < minEditSize || sizeMm_H > maxH) {
            TipViews.showTipRes(AppResources.ErrorMessages.size_out_of_range);
        } else {
            // Millimetre size becomes a scale relative to editMaxWidth. Example: 250 with
            // editMaxWidth 500 gives 0.5.
            final float sizeScale_W = sizeMm_W / editMaxWidth;
            final float sizeScale_H = sizeMm_H / editMaxWidth;

            FreeItem freeItem = editViewModel.getSelectedItem();
            // The view model is written only when the size changed, but the view is always given
            // the new size.
            if (freeItem.width != sizeScale_W || freeItem.height != sizeScale_H) {
                editViewModel.setItemSize(sizeScale_W, sizeScale_H);
            }
            binding.vTattooEdit.setItemSize(freeItem.id, sizeScale_W, sizeScale_H);
            sizeInputDialog.dismissDialog();
        }
    }

    public static void showSaveToast(Boolean success) {
        // Shared by saveToGallery as the save completion callback.
        TipViews.showTipRes(success ? AppResources.ErrorMessages.save_success : AppResources.ErrorMessages.save_failed);
    }

    public static void showSaveResult(Boolean success) {
        showSaveToast(success);
    }

    private void finishWithResult(Boolean success) {
        if (success) {
            // The result lists each item's local image path in item order under "pathList".
            if (editViewModel.getFreeItems() != null) {
                ArrayList<String> pathList = new ArrayList<>();
                for (FreeItem freeItem : editViewModel.getFreeItems()) {
                    String localPath = freeItem.image.path;
                    pathList.add(localPath);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("pathList", pathList);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    private void cropWithRatio(RectF ratioRect) {
        showDefaultLoading();
        // The selected item is cropped asynchronously; onMaterialApplied refreshes it or shows a
        // crop-failed tip.
        editViewModel.cropSelectedAsync(this, ratioRect, true, success -> {
            onMaterialApplied(success);
        });
    }

    public final void onMaterialApplied(Boolean isSuccess) {
        if (isSuccess) {
            FreeItem item = editViewModel.getSelectedItem();
            Image image = item.image;
            // Keeps the item's width and recomputes height from the cropped bitmap. Example: width
            // 80 and a 300 x 600 crop gives height 160.
            float itemRatio = (float) image.oriBitmap.getWidth() / image.oriBitmap.getHeight();
            binding.vTattooEdit.setItemSize(item.id, item.width, item.width / itemRatio);
            binding.vTattooEdit.setItemImage(item.id, image.adjustBitmap);
        } else {
            TipViews.showTipRes(AppResources.ErrorMessages.crop_failed);
        }
        dismissLoading();
    }

    @SensorsDataInstrumented
    private void onImportClick(View view) {
        ClickUtil.trackClick(view);
        int remaining = editViewModel.getRemainingSlots();
        // Both tracking calls run on every exit path, including the early return when no slots
        // remain.
        if (remaining <= 0) {
            showLimitToast();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The picker's selection count is capped at the remaining slots before it opens.
        imagePicker.setMaxSelectCount(remaining).start();
        Analytics.reportEvent("ac_Tattoo_LocalImport");
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("button");
        event.setElementName("embed_tattoo");
        event.setElementTitle("插入纹身");
        AppElementClickEvent.trackEvent(event);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLibraryClick(View view) {
        ClickUtil.trackClick(view);
        previewDialog.open();
        Analytics.reportEvent("ac_Tattoo_TattooLibrary");
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("button");
        event.setElementName("tattoo_library");
        event.setElementTitle("纹身库");
        AppElementClickEvent.trackEvent(event);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.trackClick(view);
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View view) {
        ClickUtil.trackClick(view);
        previewDialog.close();
        // When the content includes VIP or AI-filter material and the user is not a member,
        // download opens the order page instead of saving.
        if (canUseVipResource()) {
            openVipOrder(26, editViewModel.sourceName, "纹身预览下载VIP素材");
        } else {
            checkStoragePermissionAndSave();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVipBannerClick(View view) {
        ClickUtil.trackClick(view);
        // Marks the banner as closed and hides it at once.
        pendingVipDownload.set(true);
        updateVipBannerVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTopBannerClick(View view) {
        openVipOrder(28, editViewModel.sourceName, "纹身预览顶部banner");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        ClickUtil.trackClick(view);
        editViewModel.clearSelection();
        previewDialog.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        ClickUtil.trackClick(view);
        editViewModel.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static accessors pass private state and actions to code outside the instance. The
     * getBindingFor methods all return the same binding object.
     */
    public static boolean setEditingFlag(TattooPreviewActivity activity, boolean flag) {
        return activity.hasPendingEdit = flag;
    }

    public static TattooEditViewModel getEditViewModel(TattooPreviewActivity activity) {
        return activity.editViewModel;
    }

    public static Pair getScrollRatioPair(TattooPreviewActivity activity) {
        return activity.getScrollRatioPair();
    }

    public static ViewBinding getBindingForItems(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static void applyCrop(TattooPreviewActivity activity, RectF cropRatioRect) {
        activity.cropWithRatio(cropRatioRect);
    }

    public static boolean isLandaNiaJump(TattooPreviewActivity activity) {
        return activity.isLandaNiaJump;
    }

    public static ViewBinding getBindingForAdjust(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static MessageDialog getQuitDialog(TattooPreviewActivity activity) {
        return activity.quitConfirmDialog;
    }

    public static void triggerLimitToast(TattooPreviewActivity activity) {
        activity.showLimitToast();
    }

    public static ViewBinding getBindingForRotate(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static ViewBinding getBindingForSave(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static ViewBinding getBindingForPreview(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static ViewBinding getBindingForLayer(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static void refreshState(TattooPreviewActivity activity) {
        activity.updateKeepScreenOn();
    }

    public static ViewBinding getBindingForSize(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static ViewBinding getBindingForCrop(TattooPreviewActivity activity) {
        return activity.binding;
    }

    public static ViewBinding getBindingForTools(TattooPreviewActivity activity) {
        return activity.binding;
    }

    private void openVipOrder(int orderSource, @NotNull String entryType, @NotNull String entrance) {
        // Credit members get a tip and no order page.
        if (CreditHelper.isLoginCreditMember()) {
            TipViews.showTipRes(AppResources.ErrorMessages.credit_member_tip);
            return;
        }
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.orderSource = orderSource;
        entity.entrance = entrance;
        entity.entryType = entryType;
        // Resource ids, entry points and tag resources are attached only when non-empty.
        VipResourceCollectResult result = editViewModel.buildVipCollectResult();
        if (result != null) {
            String resourceIds = entity.getListFormatString(result.resourceIds);
            if (!TextUtils.isEmpty(resourceIds)) {
                entity.resourceIdList = resourceIds;
            }
            String entryPoints = entity.getListFormatString(result.entryPoints);
            if (!TextUtils.isEmpty(entryPoints)) {
                entity.entryPoint = entryPoints;
            }
            String tagResourceListJson = result.toTagResourceListJson();
            if (!TextUtils.isEmpty(tagResourceListJson)) {
                entity.tagResourceList = tagResourceListJson;
            }
        }
        Postcard postcard = OrderRouter.buildOrderPostcard("/Advert/WebSubMember",
                "vipEntrance", "material_editor_topbannervip",
                "createOrderParam", entity);
        // Launched with requestPaySuccess so onActivityResult can refresh the VIP state when the
        // order page returns.
        postcard.navigation(this, requestPaySuccess);
    }

    private static final int requestPaySuccess = 1001;
    /**
     * Set by closing the VIP banner and reset on each selection change; while true the banner
     * stays hidden.
     */
    public final AtomicBoolean pendingVipDownload = new AtomicBoolean(false);

    @Override
    public void onMaterialSelected(@NonNull TattooMaterial material, int position, @Nullable String tagId, @Nullable String tagName) {
        materialViewModel.loadMaterialDetail(material);
        // The series id is the group id; when it is empty the tag id from the panel is used.
        String materialGroupId = TextUtils.isEmpty(material.seriesId) ? tagId : material.seriesId;
        applyMaterialImage(material.url, material.getVIPMaterial(), material.id, materialGroupId);
    }

    public final void applyMaterialImage(String imgUrl, boolean isVipMaterial, @Nullable String materialId, @Nullable String materialGroupId) {
        showDefaultLoading();
        // The URL is resolved to a local path off the main thread; an empty path means the load
        // failed.
        editViewModel.loadImageUrl(this, imgUrl, imagePath -> {
            onSourceImageReady(isVipMaterial, materialId, materialGroupId, imagePath);
        });
    }

    public final void onSourceImageReady(boolean isVip, String materialId, String materialGroupId, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            // The count is taken before addMaterialItem so, as long as the new item is appended,
            // the element at that old count is the new item.
            int currentCount = editViewModel.getFreeItems().size();
            Pair<Float, Float> ratios = getScrollRatioPair();
            editViewModel.addMaterialItem(imagePath, ratios.first, ratios.second, isVip, materialId, materialGroupId);
            FreeItem freeItem = editViewModel.getFreeItems().get(currentCount);
            beginItemEditing(freeItem);
        } else {
            dismissLoading();
            TipViews.showTipRes(AppResources.ErrorMessages.load_image_failed);
        }
    }

    private void checkStoragePermissionAndSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below Android 13 saving waits for storage permission; only a grant saves, so a
            // denial or rejection does nothing further.
            permissionHelper.request((granted, rejected) -> onStoragePermissionResult(granted, rejected));
        } else {
            saveToGallery();
        }
    }

    public final void onStoragePermissionResult(boolean granted, boolean rejected) {
        if (granted) {
            saveToGallery();
        }
    }

    private void saveToGallery() {
        // The view's selection is cleared before the view itself is passed to saveToPhotos.
        binding.vTattooEdit.clearSelection();
        this.editViewModel.saveToPhotos(this, this.binding.vTattooEdit, TattooPreviewActivity::showSaveToast);
        AppElementClickEvent event = new AppElementClickEvent();
        event.setElementType("button");
        event.setElementName("save");
        event.setElementTitle("下载");
        AppElementClickEvent.trackEvent(event);
    }

    private void updateVipBannerVisibility() {
        // INVISIBLE rather than GONE keeps the banner's space in the layout.
        binding.proTipsLayout.clSubscribeProSlogan.setVisibility(canUseVipResource() && !pendingVipDownload.get() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Besides refreshing the banner, this sets FLAG_SECURE on the window while unpaid VIP or
     * AI-filter content is present, which blocks screenshots and display on non-secure screens,
     * and clears it otherwise.
     */
    public final void updateKeepScreenOn() {
        updateVipBannerVisibility();
        if (canUseVipResource()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private boolean canUseVipResource() {
        // True for a non-member when any item is VIP material, or failing that when the AI filter
        // is needed.
        if (editViewModel.hasVipMaterial()) {
            return !CreditHelper.isMember();
        }
        return editViewModel.needsAiFilter() && !CreditHelper.isMember();
    }

    public final void showLimitToast() {
        // The TK83 printer model gets its own item limit message.
        TipViews.showTipRes(PrinterUtils.isCurrentModel("TK83")
                ? AppResources.ErrorMessages.item_limit_tip_tk83
                : AppResources.ErrorMessages.item_limit_tip);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00048", "tattoo_preview", "纹身-纹身预览");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the order page re-checks membership so the banner and secure flag match
        // the outcome.
        if (requestCode == requestPaySuccess) {
            updateKeepScreenOn();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    public void onStart() {
        // QAPM state monitoring is notified before the lifecycle callback runs on start and stop.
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
