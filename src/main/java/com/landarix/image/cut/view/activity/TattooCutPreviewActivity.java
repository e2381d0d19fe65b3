/*
 * Shows a preview of tattoo items laid over a background picture sized to the print paper. Items
 * come from the local album picker, from the material panel, or as copies of existing items, and
 * the user can move, resize, rotate, crop, adjust or replace them before saving. The edit view
 * raises gesture events that are pushed into the view model, while panel and dialog results go
 * into the view model first and are then copied back onto the view item by id. The view model
 * therefore owns the item list and the current selection. initViews depends on initParams having
 * already set viewModel, printViewModel, sourceBitmap and cropRatioRect.
 */
package com.landarix.image.cut.view.activity;

import app.panel.BitmapOps;

import imgpanel.ui.TattooMaterialPanelFragment;

import app.material.fragment.TattooPanelListFragment;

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
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import album.picker.AlbumPicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.cut.vm.TattooCutEditPrintViewModel;
import com.landarix.image.cut.vm.TattooCutEditViewModel;
import com.landarix.image.databinding.TattooCutPreviewActivityBinding;
import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.imgpanel.view.fragment.TattooPreviewImagePanelFragment;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.material.vm.MaterialViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import app.dialog4.MessageDialog;

import app.image.TipViews;


import app.printer3.PrinterManager;

import app.printer2.PrintImageUtils;

import app.tattoo.dialog.TattooChangeSizeDialog;

import app.viewer.IntentFactory;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import resources.R;

import router.AppRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/Image/Tattoo/tattooCutPreview")
@QAPMInstrumented
public class TattooCutPreviewActivity extends BaseActivity<TattooCutPreviewActivityBinding>
        implements TattooPanelListFragment.TattooPanelListener {

    /**
     * Created as a toolbar menu icon in initViews. Its click closes the material panel and then
     * goes through the storage-permission check before saving.
     */
    public ImageView saveButton;

    /**
     * Smallest allowed item edge in millimetres. onSizeChanged checks against it, and updateItems
     * passes it to adjustItemsToLayout.
     */
    public static final float MIN_EDIT_SIZE = 26.0F;
    /**
     * Multiplier for the largest allowed item size. For example, a screenWidth of 500 gives a
     * maximum width of 1000 in onSizeChanged.
     */
    public static final float MAX_SIZE_SCALE = 2.0F;
    /**
     * Passed unchanged to initItemsIfEmpty and createItemsWithVisibleRange.
     */
    public static final float DEFAULT_RATIO = 0.29192546F;
    /**
     * Item cap checked before each add path: local import, material pick and copy on edit end.
     * Local import also limits the picker to the free slots, so 6 items allow 3 more picks.
     */
    public static final int MAX_ITEM_COUNT = 9;

    /**
     * Preview paper size multiplied by the printer scale and truncated to int in initViews.
     * onSizeChanged divides the requested size by screenWidth and uses both fields for the upper
     * limits.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Normalised crop rectangle from the intent. A rectangle of exactly 0,0,1,1 means no cropping
     * is done.
     */
    public RectF cropRatioRect;
    /**
     * Background image. It is loaded only when the intent carries a path, replaced by the crop
     * result, and then replaced again by the fit-centred copy in refreshBackground.
     */
    public Bitmap sourceBitmap;
    public AlbumPicker imagePicker;

    public ThemePermissionHelper permissionHelper;

    public MessageDialog quitDialog;
    public TattooMaterialPanelFragment pickerDialog;
    public TattooChangeSizeDialog sizePicker;
    /**
     * True while a new item is being inserted. During that time onSelectedItemChanged ignores a
     * null selection instead of clearing the panels.
     */
    public boolean addingItem;

    public TattooCutEditViewModel viewModel;
    public TattooCutEditPrintViewModel printViewModel;
    /**
     * Read from the "is_share_entry" extra. It decides whether confirming quit opens the main
     * screen or returns the item paths to the caller.
     */
    public boolean isShareEntry = false;

    public TattooPreviewImagePanelFragment imagePanelFragment;

    /**
     * The extra keys here must match the ones initParams reads. "is_share_entry" is not set, so
     * screens opened through this factory default to false.
     */
    public static Intent newIntent(Context context, String imagePath, RectF cropRect) {
        return IntentFactory.newIntent(context, TattooCutPreviewActivity.class, "imagePath", imagePath)
                .putExtra("imageCropRect", cropRect);
    }

    @Override
    public void initParams() {
        String path = getIntent().getStringExtra("imagePath");
        cropRatioRect = getIntent().getParcelableExtra("imageCropRect");
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);

        viewModel = getViewModel(TattooCutEditViewModel.class);
        // Without a path, no default items are created and sourceBitmap stays null, so initViews
        // skips the background setup and applyRatio returns early.
        if (path != null) {
            viewModel.initItemsIfEmpty(DEFAULT_RATIO);
            sourceBitmap = PrintImageUtils.loadForPrint(path);
        }

        printViewModel = getViewModel(TattooCutEditPrintViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after restoreItems, so the whole creation
        // is measured.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        /*注册事件监听一次选择多张照片的回调结果*/
        Consumer<ArrayList<String>> callback = this::onImagesPicked;
        // Picked image paths come back through onImagesPicked. onImportLocalClick sets the
        // selection limit before each start.
        imagePicker = new AlbumPicker(this, callback).setTattoo(true).setCaptureEnable(true);

        // The helper exists only below Android 13. checkStoragePermissionAndSave saves directly on
        // 13 and above, so the null helper is never reached there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }

        // Order matters: initViews creates the saveButton, imagePanelFragment, sizePicker and
        // quitDialog that bindListeners wires up, and restoreItems runs last so saved items are
        // laid out with listeners already attached.
        initViews();
        bindListeners();
        observeItems();
        restoreItems();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // Example: a scale of 2.0 and a preview width of 210 give a screenWidth of 420.
        Size paperSize = printViewModel.getPreviewSize();
        screenWidth = (int) (PrinterManager.getInstance().getScale() * paperSize.getWidth());
        screenHeight = (int) (PrinterManager.INSTANCE.getScale() * paperSize.getHeight());

        saveButton = binding.toolbar.addMenuIcon(R.drawable.ic_save);

        binding.tattooEdit.setRemoveEnable(true);
        binding.tattooEdit.setOverturnEnable(true);
        binding.tattooEdit.setCopyEnable(true);
        binding.toolbar.setTitle(R.string.tattoo_preview_title);

        FragmentManager fm = getSupportFragmentManager();
        pickerDialog = TattooMaterialPanelFragment.create(fm, binding.fragmentContainer);
        quitDialog = new MessageDialog.Builder(fm, "QuitConfirm")
                .setContentText(R.string.quit_edit_confirm)
                .getDialog();
        sizePicker = TattooChangeSizeDialog.show(getSupportFragmentManager());

        // The loading shown here is dismissed in refreshBackground. A full-frame rectangle goes
        // straight to applyRatio; any other rectangle is cropped asynchronously first and
        // continues through onSourceCropped.
        if (sourceBitmap != null && cropRatioRect != null) {
            showDefaultLoading();
            if (cropRatioRect.left == 0f
                    && cropRatioRect.top == 0f
                    && cropRatioRect.right == 1f
                    && cropRatioRect.bottom == 1f) {
                applyRatio();
            } else {
                BitmapOps.cropBitmapAsync(this, cropRatioRect, sourceBitmap, false, false,
                        bitmap -> onSourceCropped(bitmap));
            }
        }

        viewModel.loadFreeItemsFromDataSource();
        // Items are drawn with MULTIPLY blending, so they darken the background they sit on.
        binding.tattooEdit.setChildItemPorterDuffXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        binding.tattooEdit.setIsNeedShowReferenceLine(false);

        // The adjust panel takes crop input from the view model's original bitmap, the rub pair
        // from getDefaultSize, and previews and adjust values from the view model. It is shown
        // only when isCopiedFromSource is true.
        imagePanelFragment = TattooPreviewImagePanelFragment.create(fm, binding.fragmentContainer);
        imagePanelFragment.setRestoreEnabled(false);
        imagePanelFragment.setLastKey("ac_Tattoo_TattooPreview_adjust");
        imagePanelFragment.setPendingAdjustPath("ac_Tattoo_TattooPreview_rotate");
        imagePanelFragment.setCropTarget(() -> viewModel.getOriginalBitmap());
        imagePanelFragment.setRubGenerator(() -> getDefaultSize());
        imagePanelFragment.setAdjustTarget(new ImagePanelFragment.ImageSource2() {
            @Override
            public Bitmap getSourceBitmap() {
                return null;
            }

            @Override
            public Bitmap getPreviewBitmap() {
                return viewModel.getPreviewBitmap();
            }

            @Override
            public AdjustValueEntity getAdjustValues() {
                return viewModel.getAdjustValues();
            }
        });
        imagePanelFragment.setPanelVisibility(viewModel.isCopiedFromSource() ? View.VISIBLE : View.GONE);
    }

    /**
     * Crop callback for the background. It swaps in the cropped bitmap and continues the same path
     * as the uncropped case.
     */
    public final void onSourceCropped(Bitmap bitmap) {
        sourceBitmap = bitmap;
        applyRatio();
    }

    /**
     * Supplies the rub generator with the view model's original and preview bitmaps as one pair.
     */
    public final Pair getDefaultSize() {
        return new Pair(viewModel.getOriginalBitmap(), viewModel.getPreviewBitmap());
    }

    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        saveButton.setOnClickListener(this::onConfirmClick);
        // Tapping the frame around the editor acts as a reset: every item is cleared and the
        // material panel is closed.
        binding.frameContainer.setOnClickListener(this::onResetClick);
        // Each gesture is mirrored into the view model by item id so that its item list matches
        // what the edit view shows.
        binding.tattooEdit.setOnItemEventListener(new FreeEditTattooView.OnItemEventListener() {
            @Override
            public void onItemSelected(int itemId) {
                viewModel.selectItem(itemId);
            }

            @Override
            public void onItemRemoved(int itemId) {
                viewModel.removeItem(itemId);
            }

            @Override
            public void onItemMoved(int itemId, float cx, float cy) {
                viewModel.setItemCenter(itemId, cx, cy);
            }

            @Override
            public void onItemResized(int itemId, float width, float heightRatio) {
                viewModel.setItemSize(itemId, width, heightRatio);
            }

            @Override
            public void onItemRotated(int itemId, float degree) {
                // Negative angles are shifted into positive range, for example -30 becomes 330.
                // Only one 360 is added, so an angle below -360 stays negative.
                if (degree < 0) {
                    degree += 360;
                }
                viewModel.setItemDegree(itemId, degree);
            }

            // A tap flips the selected item horizontally in the view model. The resulting rotation
            // is read from the selected item, not looked up by itemId, and pushed to the view.
            @Override
            public void onItemTapped(int itemId) {
                viewModel.applyRotateEvent(RotateEvent.FLIP_X);
                Rotate rotate = viewModel.getSelectedItem().rotate;
                binding.tattooEdit.setItemRotate(itemId, rotate);
            }

            // Ending an edit duplicates the item if the cap allows. The copy is placed inside the
            // visible scroll range, added to the view, and selected 50 ms later, at which point
            // addingItem is cleared and loading dismissed.
            @Override
            public void onItemEditEnd(int itemId) {
                if (viewModel.getItemCount() >= MAX_ITEM_COUNT) {
                    TipViews.showTipText(String.format(getString(R.string.tattoo_count_limit), MAX_ITEM_COUNT));
                    return;
                }
                addingItem = true;
                showDefaultLoading();

                Pair<Float, Float> scrollRatio = computeScrollRatio();
                viewModel.copyItem(itemId, scrollRatio.first, scrollRatio.second);

                int size = viewModel.getFreeItems().size();
                // The copy is taken to be the last element of the item list after copyItem.
                FreeItem newItem = viewModel.getFreeItems().get(size - 1);
                binding.tattooEdit.addItemWithLayout(newItem);
                new Handler().postDelayed(() -> {
                    binding.tattooEdit.selectItemById(newItem.id);
                    addingItem = false;
                    dismissLoading();
                }, 50);
            }
        });
        binding.editPanelClose.setOnClickListener(this::onClearAllClick);
        imagePanelFragment.setCallback(new TattooPreviewImagePanelFragment.Callback() {

            @Override
            public void onRotate(RotateEvent event) {
                // -1 means nothing is selected, so a rotation has no target.
                int id = viewModel.getSelectedId();
                if (id == -1) {
                    return;
                }

                viewModel.applyRotateEvent(event);
                Rotate rotate = viewModel.getSelectedItem().rotate;
                binding.tattooEdit.setItemRotate(id, rotate);
            }

            // Only a rectangle that differs from full frame 0,0,1,1 triggers a crop. The analytics
            // event records whether a crop actually ran, including when the rectangle is null.
            @Override
            public void onCrop(RectF cropRatioRect) {
                boolean isCrop = false;
                if(cropRatioRect != null) {
                    if (cropRatioRect.left != 0f
                            || cropRatioRect.top != 0f
                            || cropRatioRect.right != 1f
                            || cropRatioRect.bottom != 1f) {
                        cropWithRatio(cropRatioRect);
                        isCrop = true;
                    }
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("Cropping", String.valueOf(isCrop));
                Analytics.reportEventWithParams("ac_Tattoo_TattooPreview_cropping", map);
            }

            // Replaces the selected item's image with the picked file. On success the view gets
            // the adjusted bitmap and the item's new width and height from the view model.
            @Override
            public void onPick(String path) {
                int id = viewModel.getSelectedId();
                if (id == -1) {
                    return;
                }

                if (path != null) {
                    showDefaultLoading();
                    viewModel.replaceImage(TattooCutPreviewActivity.this, path, false, succ -> {
                        dismissLoading();
                        if (succ) {
                            Image image = viewModel.getSelectedItem().image;
                            binding.tattooEdit.setItemImage(id, image.adjustBitmap);

                            binding.tattooEdit.setItemSize(id, viewModel.getSelectedItem().width, viewModel.getSelectedItem().height);
                        }
                    });
                }
            }

            // itemPair.first is used as a BitmapManager key. A missing or recycled bitmap ends the
            // call without loading.
            @Override
            public void onRub(Pair<String, String> itemPair) {
                Bitmap originalBitmap = BitmapManager.getBitmap(itemPair.first);
                if (originalBitmap != null && !originalBitmap.isRecycled()) {
                    showDefaultLoading();
                    viewModel.loadOriginalBitmap(TattooCutPreviewActivity.this, originalBitmap, succ -> {
                        dismissLoading();
                        if (succ) {
                            FreeItem item = viewModel.getSelectedItem();
                            Image image = item.image;

                            Rotate rotate = item.rotate;
                            // Flip flags are cleared on the shared Rotate object so the reloaded
                            // original is shown unmirrored in both axes.
                            rotate.isFlipX = false;
                            rotate.isFlipY = false;
                            binding.tattooEdit.setItemRotate(item.id, rotate);

                            binding.tattooEdit.setItemImage(viewModel.getSelectedItem().id, image.adjustBitmap);
                        }
                    });
                }
            }

            // CLEAR_TOP with SINGLE_TOP returns to an existing edit screen in the task and removes
            // the screens above it, rather than stacking a new one.
            @Override
            public void onDone() {
                Intent intent = TattooCutEditActivity.createIntent(TattooCutPreviewActivity.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onAdjust(AdjustValueEntity adjustValue) {
                int id = viewModel.getSelectedId();
                if (id == -1) {
                    return;
                }

                // The view model recomputes the selected image, and its adjustBitmap is then
                // pushed to the view under the same id.
                viewModel.applyAdjustValues(adjustValue);
                Image image = viewModel.getSelectedItem().image;
                binding.tattooEdit.setItemImage(id, image.adjustBitmap);
            }
        });
        // Size dialog results are validated and applied by onSizeChanged.
        sizePicker.setListener((width, height) -> onSizeChanged(width, height));
        quitDialog.setResultCallback(this::onQuitResult);

        // Back presses open the quit confirmation instead of closing. onBackClick also goes
        // through this dispatcher via onBackPressed.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitDialog.show();
            }
        });

        binding.addTattooText.setOnClickListener(this::onImportLocalClick);
        binding.tattooLibraryText.setOnClickListener(this::onTattooLibraryClick);
    }

    private void hideAddButton() {
        binding.editPanelClose.setVisibility(View.GONE);
    }

    /**
     * Passed as an end action to the panel so the label hides after the panel's pending work.
     */
    public final void hideSizeLabel() { binding.addImageLayout.setVisibility(View.GONE); }

    public final void hideSavingIndicator() { binding.editPanelClose.setVisibility(View.GONE); }

    private void observeItems() {
        viewModel.getSelectedItemLiveData().observe(this, this::onSelectedItemChanged);
    }

    /**
     * Three cases. An image item shows the image panel with its filter. A material item closes the
     * panel and shows the add layout. A null selection clears everything unless an insert is in
     * progress.
     */
    private void onSelectedItemChanged(FreeItem item) {
        if (item != null) {
            if (!item.isMaterial) {
                imagePanelFragment.postAction(this::hideSizeLabel);
                Image image = item.image;
                imagePanelFragment.setViewModelValue(image.filterId);
                binding.editPanelClose.setVisibility(View.VISIBLE);
            } else {
                imagePanelFragment.closeAnimated(this::hideSavingIndicator);
                binding.addImageLayout.setVisibility(View.VISIBLE);
            }
        } else if (!addingItem) {
            binding.tattooEdit.clearSelection();
            imagePanelFragment.closeAnimated(this::hideAddButton);
            binding.addImageLayout.setVisibility(View.VISIBLE);
            pickerDialog.close();
        }
    }

    /**
     * Returns the visible part of the scroll content as fractions of its height. Example: content
     * 2000, box 800, scroll 500 gives 0.25 and 0.65. A content height of 0 would produce Infinity
     * or NaN.
     */
    public final Pair<Float, Float> computeScrollRatio() {
        int contentHeight = binding.scrollContainer.getChildAt(0).getHeight();
        int scrollBoxHeight = binding.scrollContainer.getHeight();
        int scrollY = binding.scrollContainer.getScrollY();
        return new Pair<>((float) scrollY / contentHeight, (float) (scrollY + scrollBoxHeight) / contentHeight);
    }

    private void cropWithRatio(RectF cropRatioRect) {
        showDefaultLoading();
        // The crop result comes back in onCropResult, which dismisses the loading shown here.
        viewModel.cropSelectedAsync(this, cropRatioRect, true, this::onCropResult);
    }

    private Bitmap getCurrentBitmap() {
        return viewModel.getOriginalBitmap();
    }

    /**
     * Sets the edit view's height-to-width ratio from the background, for example 1000×1500 gives
     * 1.5. The refresh is posted so it runs after the requested layout.
     */
    public final void applyRatio() {
        if (sourceBitmap == null) {
            return;
        }
        binding.tattooEdit.setRatio((float) sourceBitmap.getHeight() / sourceBitmap.getWidth());
        binding.tattooEdit.requestLayout();
        postRefreshBackground();
    }

    public final void postRefreshBackground() {
        binding.tattooEdit.post(this::refreshBackground);
    }

    /**
     * The bitmap is refitted only once the view has a size. Loading is dismissed in both branches,
     * which ends the loading started in initViews.
     */
    public final void refreshBackground() {
        if (binding.tattooEdit.getWidth() > 0 && binding.tattooEdit.getHeight() > 0) {
            sourceBitmap = ImageUtils2.fitCenter(sourceBitmap, binding.tattooEdit.getWidth(), binding.tattooEdit.getHeight());
            binding.tattooEdit.setBgBitmap(sourceBitmap);
            binding.tattooEdit.invalidate();
        }
        dismissLoading();
    }

    private void restoreItems() {
        // Only a non-empty list from the view model, such as one kept from an earlier instance, is
        // laid out again.
        if (!viewModel.getFreeItems().isEmpty()) {
            showDefaultLoading();
            updateItems();
        }
    }

    /**
     * Reposts itself on the root view until the edit view has a width, because the items are
     * fitted to its size. The last-item fallback relies on restoreItems having checked that the
     * list is non-empty.
     */
    private void updateItems() {
        if (binding.tattooEdit.getWidth() == 0) {
            binding.rootView.post(this::updateItems);
            return;
        }

        viewModel.adjustItemsToLayout(binding.tattooEdit, MIN_EDIT_SIZE, TattooEditViewModel.AdjustType.TATTOO_PREVIEW_ADJUST, 1f);
        List<FreeItem> items = viewModel.getFreeItems();
        binding.tattooEdit.setItemList(items);

        int selectedId = viewModel.getSelectedId();
        if (selectedId != -1) {
            binding.tattooEdit.selectItemById(selectedId);
        } else {
            int defaultId = items.get(items.size() - 1).id;
            binding.tattooEdit.selectItemById(defaultId);
            viewModel.selectItem(defaultId);
        }
        dismissLoading();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTitleChanged(String imgUrl) {
        // Material path: checks the cap, loads the URL asynchronously, and continues in
        // onImageUrlSelected.
        int itemCount = viewModel.getItemCount();
        if (itemCount >= MAX_ITEM_COUNT) {
            TipViews.showTipText(String.format(getString(R.string.tattoo_count_limit), MAX_ITEM_COUNT));
            return;
        }
        showDefaultLoading();
        viewModel.loadImageUrl(this, imgUrl, this::onImageUrlSelected);
    }

    @Override
    public void onMaterialSelected(@NonNull TattooMaterial material, int position, @Nullable String tagId, @Nullable String tagName) {
        // Requests the material's details and then goes through the same cap check and URL load as
        // onTitleChanged.
        MaterialViewModel materialViewModel = getViewModel(MaterialViewModel.class);
        materialViewModel.loadMaterialDetail(material);
        onTitleChanged(material.url);
    }

    /**
     * In inch mode, values equal to a rounded limit snap back to the exact millimetre limit. If 26
     * mm rounded to 1.02 in, converting back would give 25.908 and fail the range check. Width is
     * converted by multiplying by 25.4, height through inchToMmRounded.
     */
    private void onSizeChanged(float widthMm, float heightMm) {
        float maxWidth = screenWidth * MAX_SIZE_SCALE;
        float maxHeight = screenHeight * MAX_SIZE_SCALE;

        if (!viewModel.isMillimeterUnit()) {
            if (widthMm == LengthUtils.mmToInchRounded(MIN_EDIT_SIZE, 2)) {
                widthMm = MIN_EDIT_SIZE;
            } else if (widthMm == LengthUtils.mmToInchRounded(maxWidth, 2)) {
                widthMm = maxWidth;
            } else {
                widthMm *= 25.4f;
            }

            if (heightMm == LengthUtils.mmToInchRounded(MIN_EDIT_SIZE, 2)) {
                heightMm = MIN_EDIT_SIZE;
            } else if (heightMm == LengthUtils.mmToInchRounded(maxHeight, 2)) {
                heightMm = maxHeight;
            } else {
                heightMm = LengthUtils.inchToMmRounded(heightMm, 2);
            }
        }

        // Both bounds apply to both axes: at least MIN_EDIT_SIZE, and at most twice the scaled
        // paper width or height. Out-of-range input shows a tip and keeps the dialog open.
        if (widthMm < MIN_EDIT_SIZE || widthMm > maxWidth || heightMm < MIN_EDIT_SIZE || heightMm > maxHeight) {
            TipViews.showTipRes(R.string.tattoo_size_out_of_range);
            return;
        }

        // Both ratios are relative to the scaled paper width
        float widthRatio = widthMm / screenWidth;
        // Example: 50 mm on a screenWidth of 500 gives 0.1.
        float heightRatio = heightMm / screenWidth;
        FreeItem item = viewModel.getSelectedItem();
        // The view model is written only when the size changed. The view is always updated and the
        // dialog closed.
        if (item.width != widthRatio || item.height != heightRatio) {
            viewModel.setItemSize(widthRatio, heightRatio);
        }
        binding.tattooEdit.setItemSize(item.id, widthRatio, heightRatio);
        sizePicker.dismiss();
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.onViewClicked(view);
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.onViewClicked(view);

        // The material panel is closed before the save flow starts.
        pickerDialog.close();
        checkStoragePermissionAndSave();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTattooLibraryClick(View view) {
        ClickUtil.onViewClicked(view);

        pickerDialog.open();
        Analytics.reportEvent("ac_Tattoo_TattooLibrary");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        ClickUtil.onViewClicked(view);

        // Clears every item. The resulting null selection closes the panels through
        // onSelectedItemChanged.
        viewModel.clearItems();
        pickerDialog.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onClearAllClick(View view) {
        ClickUtil.onViewClicked(view);

        viewModel.clearItems();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onImportLocalClick(View view) {
        ClickUtil.onViewClicked(view);

        int itemCount = viewModel.getItemCount();
        if (itemCount >= MAX_ITEM_COUNT) {
            TipViews.showTipText(String.format(getString(R.string.tattoo_count_limit), MAX_ITEM_COUNT));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The picker may return at most the remaining slots, so the total stays within
        // MAX_ITEM_COUNT.
        imagePicker.setMaxSelectCount(MAX_ITEM_COUNT - itemCount);
        imagePicker.start();
        Analytics.reportEvent("ac_Tattoo_LocalImport");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Marks an insert in progress, reloads the item's image asynchronously, and finishes in
     * onItemAdded.
     */
    public final void addFreeItem(FreeItem item) {
        addingItem = true;

        viewModel.reloadItemAsync(item, this, succ -> onItemAdded(item, succ));
    }

    /**
     * On failure the activity finishes after the tip. In both cases addingItem is reset and
     * loading dismissed.
     */
    public final void onItemAdded(FreeItem newItem, Boolean succ) {
        if (succ) {
            binding.tattooEdit.addItemWithLayout(newItem);
            int id = newItem.id;
            binding.tattooEdit.selectItemById(id);
        } else {
            TipViews.showTipRes(R.string.image_load_failed);
            finish();
        }
        addingItem = false;
        dismissLoading();
    }

    /**
     * itemCount is read before addMaterial, so get(itemCount) is the material just appended. An
     * empty path is treated as a load failure.
     */
    public final void onImageUrlSelected(String path) {
        if (!TextUtils.isEmpty(path)) {
            int itemCount = viewModel.getFreeItems().size();
            Pair<Float, Float> scrollRatio = computeScrollRatio();
            viewModel.addMaterial(path, scrollRatio.first, scrollRatio.second);
            addFreeItem(viewModel.getFreeItems().get(itemCount));
        } else {
            dismissLoading();
            TipViews.showTipRes(R.string.image_load_failed);
        }
    }

    /**
     * Null or empty picks do nothing. The new items are placed inside the currently visible scroll
     * range.
     */
    private void onImagesPicked(List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            Pair<Float, Float> scrollRatio = computeScrollRatio();
            List<FreeItem> items = viewModel.createItemsWithVisibleRange(
                    DEFAULT_RATIO, paths, 1f, scrollRatio.first, scrollRatio.second
            );
            if (items != null) {
                showDefaultLoading();
                loadFreeItems(items);
            }
        }
    }

    /**
     * Loads all picked images and continues in onItemsAdded.
     */
    public final void loadFreeItems(List<FreeItem> items) {
        viewModel.reloadItemsWhiteAsync(items, false, this, succ -> onItemsAdded(items, succ));
    }

    /**
     * Each height is derived from width and the original image's aspect ratio, for example 400×200
     * gives ratio 2, so a width of 0.3 gives a height of 0.15. The items are then appended to the
     * list from getFreeItems, and the last one is selected in both view and view model.
     */
    public final void loadFreeItemsSorted(List<FreeItem> items) {
        for (FreeItem item : items) {
            float ratio = (float) item.image.oriBitmap.getWidth() / item.image.oriBitmap.getHeight();
            item.height = item.width / ratio;
            binding.tattooEdit.addItemWithLayout(item);
        }

        List<FreeItem> allItems = viewModel.getFreeItems();
        allItems.addAll(items);
        int id = allItems.get(allItems.size() - 1).id;

        binding.tattooEdit.selectItemById(id);
        viewModel.selectItem(id);

        dismissLoading();
    }

    /**
     * Any failure abandons the whole batch and closes the activity.
     */
    public final void onItemsAdded(List<FreeItem> items, Boolean succ) {
        if (succ) {
            loadFreeItemsSorted(items);
        } else {
            dismissLoading();
            TipViews.showTipRes(R.string.image_load_failed);
            finish();
        }
    }

    /**
     * Android 13 and above save without asking. Older versions wait for the storage permission
     * result.
     */
    private void checkStoragePermissionAndSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveEdited();
        } else {
            permissionHelper.request(this::onStoragePermissionResult);
        }
    }

    /**
     * A denied permission simply leaves the screen unsaved.
     */
    private void onStoragePermissionResult(boolean granted, boolean permanent) {
        if (granted) {
            saveEdited();
        }
    }

    /**
     * Selection is cleared first so the edit view is handed to saveToPhotos with no item selected.
     */
    private void saveEdited() {
        binding.tattooEdit.clearSelection();
        showDefaultLoading();
        viewModel.saveToPhotos(this, binding.tattooEdit, this::onSaveFinished);
    }

    private void onSaveFinished(Boolean succ) {
        dismissLoading();
        TipViews.showTipRes(succ ? R.string.save_success : R.string.save_failed);
    }

    /**
     * Keeps the item's width and recomputes its height from the cropped original's aspect ratio
     * before showing the adjusted bitmap.
     */
    private void onCropResult(Boolean isSucc) {
        if (isSucc) {
            FreeItem item = viewModel.getSelectedItem();

            Image image = item.image;
            float ratio = (float) image.oriBitmap.getWidth() / image.oriBitmap.getHeight();
            binding.tattooEdit.setItemSize(item.id, item.width, item.width / ratio);
            binding.tattooEdit.setItemImage(item.id, image.adjustBitmap);
        } else {
            TipViews.showTipRes(R.string.crop_failed);
        }

        dismissLoading();
    }

    /**
     * This and the following lifecycle overrides only add performance tracing around the
     * superclass calls.
     */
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
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Cancelling does nothing. When confirmed from a share entry, the app opens the main screen
     * flagged for home and guide. Otherwise it returns every item's image path as "pathList" with
     * RESULT_OK, then finishes.
     */
    public final void onQuitResult(Boolean isConfirm) {
        if (isConfirm) {
            if (isShareEntry) {
                AppRouter.getInstance().build("/App/Main")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .withBoolean("args_switchToHome", true)
                        .withBoolean("args_launchGuided", true)
                        .navigation();
            } else {
                List<FreeItem> items = viewModel.getFreeItems();
                if (items != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (FreeItem item: items) {
                        paths.add(item.image.path);
                    }
                    Intent result = new Intent();
                    result.putStringArrayListExtra("pathList", paths);
                    setResult(RESULT_OK, result);
                }
            }
            finish();
        }
    }
}
