/*
 * Runs the tattoo cut editor screen: picked images are loaded as free items on a paper-sized
 * canvas, shown over a grid with rulers, and edited through the canvas view and an image panel
 * fragment. Layout is measured once the views have been laid out (setupLayout), which sets the
 * scale ratio that item placement, reference lines and rulers all rely on, and only then starts
 * loading items. Canvas events and panel events update the view model first and then push the
 * changed bitmap, size or rotation back to the canvas. Save, print and preview are gated by the
 * member check, and confirming the quit dialog returns the current image paths to the caller.
 */
package com.landarix.image.cut.view.activity;

import app.sensors.PageDataFactory;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import album.picker.AlbumPicker;

import app.dialog4.MessageDialog;
import imageres.R;
import androidx.core.content.ContextCompat;
import app.login.CreditHelper;
import com.landarix.basiclib.util.ConfigFlags;
import navigation.Router;
import app.pagecategory.PageCategoryEdit011;
import app.tattoo.dialog.TattooPreviewDialog;
import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;
import app.order.OrderRouter;
import tattoo3.TattooChangeSizeDialog;
import app.layout2.ThumbnailItem;
import app.image.TipViews;
import app.support.ConfigStore;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.cut.vm.TattooCutEditPrintViewModel;
import com.landarix.image.cut.vm.TattooCutEditViewModel;
import com.landarix.image.databinding.TattooCutEditActivityBinding;
import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemReferenceLineView;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.imgpanel.view.fragment.TattooImagePanelFragment;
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

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle order: initParams supplies the paths and view models, and onCreate builds the picker
 * and permission helper and then calls initViews, bindListeners and observeItems. A post on the
 * grid view then runs setupLayout after measurement. Most helpers read viewModel and binding, so
 * they assume this setup has already happened.
 */
@QAPMInstrumented
public class TattooCutEditActivity extends BaseActivity<TattooCutEditActivityBinding>
        implements ScreenTrackAction, PageCategoryEdit011 {

    /**
     * Extra key for a list of image paths, used both for the picker result in startTattooCrop and
     * for the result intent set in onQuitConfirmed.
     */
    public static final String ARGS_PATH_LIST = "args_pathList";
    /**
     * Ratio passed to the view model for normal entries and for images added later through
     * onImagesChanged; material entries use MATERIAL_RATIO instead.
     */
    public static final float DEFAULT_CROP_RATIO = 0.44409937f;
    /**
     * Fraction of editWidthPx that becomes baseEditWidth, the smallest item size the size dialog
     * accepts.
     */
    public static final float EDGE_RATIO = 0.12f;
    /**
     * Upper limit factor in onSizeChanged: an item may reach twice editWidthPx in width and twice
     * editHeightPx in height.
     */
    public static final float MAX_SCALE_FACTOR = 2.0f;
    public static final float MATERIAL_RATIO = 0.74f;
    /**
     * Cap on canvas items, checked before copying an item and before adding images, and used to
     * tell the panel how many more images can be picked.
     */
    public static final int MAX_ITEM_COUNT = 9;

    //////////////////////////////////////////////////////////
    // Instance Fields Region
    //////////////////////////////////////////////////////////

    public TattooCutEditViewModel viewModel;

    /**
     * Holds a timestamp while printing starts, then the token that the export hands to
     * startPrintActivity.
     */
    public String printId;

    /**
     * Left margin of the grid view, read at the end of setupLayout; it is subtracted from the
     * grid's X when reference lines are placed.
     */
    public int leftMargin;

    public TattooCutEditPrintViewModel printViewModel;

    /**
     * Picker opened when the last item is removed on an entry that is neither material nor share;
     * it selects one image and then forwards to TattooCutCountActivity.
     */
    public AlbumPicker imageCutNavigator;

    public ImageView saveButton;

    /**
     * Created only below API 33; checkStoragePermission uses it under the same condition, so on
     * newer systems it stays null and is not touched.
     */
    public ThemePermissionHelper permissionHelper;

    /**
     * True from the moment a copied item is added until its delayed selection runs; it stops
     * onSelectedItemChanged from hiding the size label when the selection is briefly null.
     */
    public boolean isAddingItem;

    /**
     * Whether the last line-draft change applied to all items; later line-draft picks and newly
     * added images follow this mode.
     */
    public boolean isUsedAll;

    /**
     * Set once the member banner is closed, so updateBackVisibility keeps the banner hidden
     * afterwards.
     */
    public boolean cropClicked;

    // 编辑区域宽度 = 纸张宽度 * EDGE_RATIO
    public float baseEditWidth;

    /**
     * Bottom tool panel (rotate, crop, adjust, line draft, adding images); its listener is
     * attached in bindListeners.
     */
    public TattooImagePanelFragment imagePanelFragment;

    public List<String> pathList;

    /**
     * Vertical shift applied to the canvas in fitLayout; it is subtracted from item Y positions
     * before they are handed to the crop screen.
     */
    public int verticalOffset;

    public MessageDialog quitConfirmDialog;

    /**
     * editWidthPx and editHeightPx are the paper size multiplied by PrinterManager's
     * getMmPerPixel, set in setupSize; size limits, size ratios and ruler spacing are all measured
     * against them.
     */
    public int editWidthPx;

    public int editHeightPx;

    /**
     * Created once in initViews and reused; onChangeSize fills in the current size and the limits
     * before each show.
     */
    public TattooChangeSizeDialog printPanel; // 尺寸调整对话框

    /**
     * 是否从素材进入
     */
    public boolean isMaterialEntry = false;

    public boolean isShareEntry = false;

    /**
     * Set in fitLayout to the factor that fits the canvas into the container; item view
     * coordinates are multiplied by it to get on-screen positions.
     */
    public float scaleRatio = 1f; // 切割缩放比例

    //////////////////////////////////////////////////////////
    // Override Region
    //////////////////////////////////////////////////////////

    @Override
    @Nullable
    public PageData getPageData() {
        // Page identity reported for screen tracking.
        return PageDataFactory.create("ph00049", "tattoo_imagecut", "纹身-大图切割");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The picker is built here, before any item can be removed, because onItemRemoved may
        // start it when the canvas becomes empty.
        imageCutNavigator = AlbumPicker.createWithNextIntent(this, TattooCutCountActivity.createIntent(this), "imagePathList")
                .setMaxSelectCount(1)
                .setTattoo(true);
        // Storage permission is only needed below API 33; from that version on, saving goes
        // straight through in checkStoragePermission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        // initViews has to run before bindListeners, because it creates saveButton, the panel
        // fragment, the quit dialog and printPanel that the listeners attach to.
        initViews();
        bindListeners();
        observeItems();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Republishes the printer check on every resume, not only at creation, so the stored value
        // follows PrinterUtils each time the screen comes back.
        ConfigStore.putValue("tattoo_printer", PrinterUtils.isSpecialOrSimulated());
        binding.toolbar.resetPrintImage();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initParams() {
        // Paths arrive under "imagePathList", the key used by createIntentWithPaths and by the
        // picker built in onCreate.
        pathList = getIntent().getStringArrayListExtra("imagePathList");
        isMaterialEntry = getIntent().getBooleanExtra("args_materialEntry", false);
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        viewModel = getViewModel(TattooCutEditViewModel.class);
        // Material entries load with MATERIAL_RATIO and all others with DEFAULT_CROP_RATIO.
        viewModel.loadPaths(isMaterialEntry ? MATERIAL_RATIO : DEFAULT_CROP_RATIO, pathList);

        printViewModel = getViewModel(TattooCutEditPrintViewModel.class);
        // The print view model is given the same edit view model, so both work on one set of
        // items.
        printViewModel.setEditViewModel(viewModel);

        viewModel.trackCopies();
        viewModel.sourceName = "纹身编辑器";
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
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    //////////////////////////////////////////////////////////
    // Init Region
    //////////////////////////////////////////////////////////

    public static Intent createIntent(Context context) {
        return new Intent(context, TattooCutEditActivity.class);
    }

    /**
     * Adds the image paths and the share flag; the share flag later decides where onItemRemoved
     * sends the user once the last item is gone.
     */
    public static Intent createIntentWithPaths(Context context, ArrayList<String> pathList, boolean isShareEntry) {
        return new Intent(context, TattooCutEditActivity.class).putExtra("imagePathList", pathList)
                .putExtra("is_share_entry", isShareEntry);
    }

    private void initViews() {
        ConfigStore.putValue("tattoo_printer", PrinterUtils.isSpecialOrSimulated());
        binding.toolbar.setPrintImageBitmap(ContextCompat.getDrawable(this, printres.R.drawable.ic_print));
        binding.toolbar.setTitle(R.string.tattoo_cut_title);
        // setupSize runs first so that editWidthPx, editHeightPx and baseEditWidth are set before
        // anything reads them.
        setupSize();
        saveButton = binding.toolbar.addMenuIcon(R.drawable.ic_save);
        updateUnitButton(viewModel.isMillimeterUnit());
        binding.vTattooEdit.setRemoveEnable(true);
        binding.vTattooEdit.setOverturnEnable(true);
        binding.vTattooEdit.setCopyEnable(true);
        binding.vTattooEdit.setIsNeedShowReferenceLine(true);
        FragmentManager manager = getSupportFragmentManager();
        imagePanelFragment = TattooImagePanelFragment.newInstance(manager, binding.fcv);
        imagePanelFragment.setRotateEnabled(true);
        imagePanelFragment.setShowFilter(false);
        imagePanelFragment.setShowAdjust(true);
        imagePanelFragment.setCropEnabled(true);
        imagePanelFragment.setLineDraftEnabled(true);
        imagePanelFragment.setTattooPrinter(PrinterUtils.isSpecialOrSimulated());
        // Crop works from the view model's original bitmap, not from the adjusted preview.
        imagePanelFragment.setCropCallback(() -> viewModel.getOriginalBitmap());
        imagePanelFragment.setImageCallback(new ImagePanelFragment.ImageSource2() {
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
        // The supplier calls getLineDraftInfo, which reads the selected item, so it only works
        // while an item is selected.
        imagePanelFragment.setLineDraftInfoSupplier(this::getLineDraftInfo);
        quitConfirmDialog = new MessageDialog.Builder(manager, "QuitConfirm")
                .setContentText(R.string.quit_edit_confirm)
                .getDialog();
        // The size dialog is created up front and kept; bindListeners attaches onSizeChanged to
        // it.
        printPanel = TattooChangeSizeDialog.show(getSupportFragmentManager());
        // setupLayout is posted so it runs after measurement; fitSize reads the container's width
        // and height, which are still zero before layout.
        binding.vDivideLine.post(this::setupLayout);
    }

    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        saveButton.setOnClickListener(this::onSaveClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.btUnitType.setOnClickListener(this::onUnitClick);
        // Unit toggles go through the view model and come back here, where the button text, rulers
        // and size label are refreshed.
        viewModel.getUnitMmState().observe(this, this::onUnitChanged);
        binding.vTattooEdit.setOnItemEventListener(new FreeEditTattooView.OnItemEventListener() {
            @Override
            public void onEditStart() {
                binding.vReferenceLine.show();
            }

            @Override
            public void onEditEnd() {
                binding.vReferenceLine.hide();
            }

            @Override
            public void onItemRotated(int itemId, float degree) {
                // Maps negative angles into 0–360 before storing them; for example, -30 becomes
                // 330, and non-negative values pass through unchanged.
                float normalizedDegree = degree < 0.0f ? degree + 360.0f : degree;
                viewModel.setItemDegree(itemId, normalizedDegree);
            }

            @Override
            public void onItemSelected(int itemId) {
                viewModel.selectItem(itemId);
            }

            @Override
            public void onItemResized(int itemId, float widthRatio, float heightRatio) {
                // The size is stored first; the size label is refreshed only when the resized item
                // is the selected one.
                viewModel.setItemSize(itemId, widthRatio, heightRatio);
                FreeItem item = viewModel.findItemById(itemId);
                if (item == null) {
                    return;
                }
                if (item == viewModel.getSelectedItem()) {
                    updateSizeText();
                }
            }

            @Override
            public void onItemRemoved(int itemId) {
                // The cut bitmap and the item are removed together so the thumbnail list and the
                // item list stay in step.
                viewModel.removeCutBitmap(itemId);
                viewModel.removeItem(itemId);
                refreshUi();
                // When the last item goes, a material entry just closes. Otherwise the panel's
                // images are cleared and the user is sent either home (share entry) or back to the
                // one-image picker, and then this screen closes.
                if (viewModel.getFreeItems().isEmpty()) {
                    if (isMaterialEntry) {
                        finish();
                    } else {
                        imagePanelFragment.clearImages();
                        if (isShareEntry) {
                            Router.getInstance().build("/App/Main")
                                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .withBoolean("args_switchToHome", true)
                                    .withBoolean("args_launchGuided", true)
                                    .navigation();
                        } else {
                            imageCutNavigator.start();
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onItemMoved(int itemId, float centerX, float centerY) {
                viewModel.setItemCenter(itemId, centerX, centerY);
            }

            @Override
            public void onItemTapped(int itemId) {
                // A tap flips horizontally: the flip is applied in the view model to the selected
                // item, and that item's resulting rotate state is pushed to the tapped item's
                // view.
                viewModel.applyRotateEvent(RotateEvent.FLIP_X);
                Rotate rotate = viewModel.getSelectedItem().rotate;
                binding.vTattooEdit.setItemRotate(itemId, rotate);
            }

            @Override
            public void onItemOverlapOffsetChanged(FreeTattooItemView itemView, int buttonOverLapOffset) {
                if (itemView != null) {
                    // Grid bounds in the reference-line view's coordinates are the grid's X minus
                    // leftMargin, and that value plus the grid width for the right edge. Each
                    // side's guide line shows only while the selected view's edge stays inside
                    // these bounds.
                    int gridLeft = (int) (binding.vDivideLine.getX() - leftMargin);
                    int gridRight = (int) (binding.vDivideLine.getX() + binding.vDivideLine.getWidth() - leftMargin);
                    binding.vReferenceLine.setShowLeftLine(
                            binding.vReferenceLine.getCurrentSelectViewLeft() >= gridLeft);
                    binding.vReferenceLine.setShowRightLine(
                            binding.vReferenceLine.getCurrentSelectViewRight() <= gridRight);
                    FreeTattooItemReferenceLineView lineView = binding.vReferenceLine;
                    // Item view bounds are in unscaled canvas space, so they are multiplied by
                    // scaleRatio, and the horizontal ones are shifted by the grid offset. For
                    // example, left 100 with scaleRatio 1.5, grid X 40 and leftMargin 20 gives 40
                    // + 150 − 20 = 170.
                    int top = (int) (itemView.getTop() * scaleRatio);
                    int bottom = (int) (itemView.getBottom() * scaleRatio);
                    int left = (int) (binding.vDivideLine.getX() + itemView.getLeft() * scaleRatio - leftMargin);
                    int right = (int) (binding.vDivideLine.getX() + itemView.getRight() * scaleRatio - leftMargin);
                    lineView.updateBounds(top, bottom, left, right, itemView.getRotation());
                    binding.vReferenceLine.invalidate();
                }
            }

            @Override
            public void onItemEditEnd(int itemId) {
                // Finishing an edit gesture copies the item, and at MAX_ITEM_COUNT a tip is shown
                // instead. The copy is appended, so the last list entry is the new item.
                if (viewModel.getItemCount() >= MAX_ITEM_COUNT) {
                    TipViews.showTipText(String.format(getString(R.string.max_image_count_format), MAX_ITEM_COUNT));
                    return;
                }
                isAddingItem = true;
                viewModel.copyItem(itemId, binding.vTattooEdit.getWidth(), binding.vTattooEdit.getHeight());
                int lastIndex = viewModel.getFreeItems().size() - 1;
                FreeItem item = viewModel.getFreeItems().get(lastIndex);
                binding.vTattooEdit.addItemWithLayout(item);
                // The copy's original bitmap is registered as its cut thumbnail, so
                // updateLineDrafts can find it by id.
                viewModel.addCutBitmap(item.id, item.image.oriBitmap);
                updateLineDrafts();
                // 延迟选中新复制的图层
                new Handler().postDelayed(() -> {
                    // isAddingItem is cleared only after the delayed selection, which covers the
                    // gap during which the selection may be empty.
                    binding.vTattooEdit.selectItemById(item.id);
                    isAddingItem = false;
                }, 50L);
                if (viewModel.getSelectedItem() != null) {
                    updateSizeText();
                }
            }
        });
        imagePanelFragment.setListener(new TattooImagePanelFragment.Listener() {
            @Override
            public void onRotate(RotateEvent rotateEvent) {
                // Each panel action that edits an image returns early when nothing is selected (id
                // -1).
                int selectedId = viewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                viewModel.applyRotateEvent(rotateEvent);
                Rotate rotate = viewModel.getSelectedItem().rotate;
                binding.vTattooEdit.setItemRotate(selectedId, rotate);
            }

            @Override
            public void onCrop(RectF cropRatioRectF) {
                // A crop equal to the whole image, (0,0,1,1), is ignored; any other rectangle,
                // given as fractions of the image, crops the selected item.
                if (cropRatioRectF != null && (cropRatioRectF.left != 0.0f || cropRatioRectF.top != 0.0f
                        || cropRatioRectF.right != 1.0f || cropRatioRectF.bottom != 1.0f)) {
                    cropSelectedItem(cropRatioRectF);
                }
            }

            @Override
            public void onFilterSelected(FilterInfo filterInfo) {
                int selectedId = viewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                viewModel.applyFilter(filterInfo);
                Image image = viewModel.getSelectedItem().image;
                binding.vTattooEdit.setItemImage(selectedId, image.adjustBitmap);
            }

            @Override
            public void onStickerSelected(String path) {
                int selectedId = viewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                if (path != null) {
                    showDefaultLoading();
                    // One callback swaps the selected item's cut thumbnail, canvas bitmap and
                    // canvas size; the id captured before loading is used for the view.
                    viewModel.replaceImage(TattooCutEditActivity.this, path, false, success -> {
                        dismissLoading();
                        if (success) {
                            Image image = viewModel.getSelectedItem().image;
                            viewModel.updateCutBitmap(viewModel.getSelectedId(), image.oriBitmap);
                            binding.vTattooEdit.setItemImage(selectedId, image.adjustBitmap);
                            binding.vTattooEdit.setItemSize(selectedId, viewModel.getSelectedItem().width,
                                    viewModel.getSelectedItem().height);
                            updateLineDrafts();
                            // The panel's selection moves to the line draft that the new image
                            // carries.
                            imagePanelFragment.selectLineDraft(image.lineDraft.lineDraftId);
                        }
                    });
                }
            }

            @Override
            public void onLineDraftChanged(boolean usedAll, LineDraftEntity lineDraftEntity) {
                // The flag is stored even when false, so later line-draft picks and added images
                // return to per-item mode.
                isUsedAll = usedAll;
                if (usedAll) {
                    showDefaultLoading();
                    // Applying to all runs asynchronously behind a loading indicator. Each
                    // returned item gets its adjusted bitmap pushed to the canvas, and the panel's
                    // active state follows the selected item's line draft, staying inactive for id
                    // "0".
                    viewModel.applyLineDraftToAllAsync(TattooCutEditActivity.this, lineDraftEntity, items -> {
                        dismissLoading();
                        if (items != null) {
                            ((List<FreeItem>) items).forEach(item ->
                                    binding.vTattooEdit.setItemImage(item.id, item.image.adjustBitmap));
                        }
                        refreshUi();
                        FreeItem selectedItem = viewModel.getSelectedItem();
                        if (selectedItem != null) {
                            Image image = selectedItem.image;
                            if (image != null) {
                                imagePanelFragment.setLineDraftActive(
                                        !TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                            }
                        }
                    });
                }
            }

            @Override
            public void onChangeSize() {
                if (printPanel != null) {
                    // The dialog is filled with the selected item's size, the minimum
                    // baseEditWidth and the edit dimensions before showing, the same values
                    // onSizeChanged checks against.
                    SizeF itemSize = viewModel.getItemSizeF();
                    printPanel.setDefaultWidth(itemSize.getWidth());
                    printPanel.setDefaultHeight(itemSize.getHeight());
                    printPanel.setMinSizeMM(baseEditWidth);
                    printPanel.setPrintWidth(editWidthPx);
                    printPanel.setPrintHeight(editHeightPx);
                    printPanel.show();
                }
            }

            @Override
            public void onAdjustApplied(AdjustValueEntity adjustValue) {
                int selectedId = viewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                viewModel.applyAdjustValues(adjustValue);
                Image image = viewModel.getSelectedItem().image;
                binding.vTattooEdit.setItemImage(selectedId, image.adjustBitmap);
            }

            @Override
            public void onPreviewStart() {
                // Preview is gated by membership; locked users are sent to the order page instead.
                if (isVipLocked()) {
                    TattooEditViewModel model = viewModel;
                    openVipOrder(29, model.sourceName, model.getEntrance(3));
                    return;
                }
                showPreviewGuide();
            }

            @Override
            public void onAddImage() {
                // Tells the panel how many slots remain; for example, 7 items leave 2. At the cap,
                // a tip is shown as well.
                imagePanelFragment.setSelectedCount(MAX_ITEM_COUNT - viewModel.getItemCount());
                if (viewModel.getItemCount() >= MAX_ITEM_COUNT) {
                    TipViews.showTipText(String.format(getString(R.string.max_image_count_format), MAX_ITEM_COUNT));
                }
            }

            @Override
            public void onImagesChanged(List<String> pathList) {
                // New paths become items built with DEFAULT_CROP_RATIO and the current scaleRatio,
                // following isUsedAll for line drafts, and then load asynchronously through
                // loadNewItems.
                if (pathList != null && !pathList.isEmpty()) {
                    if (viewModel.getItemCount() >= MAX_ITEM_COUNT) {
                        TipViews.showTipText(String.format(getString(R.string.max_image_count_format), MAX_ITEM_COUNT));
                        return;
                    }
                    List<FreeItem> items = viewModel.createItemsFromPaths(DEFAULT_CROP_RATIO, pathList, scaleRatio,
                            binding.vTattooEdit.getWidth(), binding.vTattooEdit.getHeight(), isUsedAll);
                    if (items != null) {
                        loadNewItems(items);
                    }
                }
            }

            @Override
            public void onLineDraftSelected(LineDraftEntity lineDraftEntity, boolean manual) {
                if (lineDraftEntity == null) {
                    return;
                }
                viewModel.trackLineDraftEvent(lineDraftEntity, "从大图切割里点击");
                // With isUsedAll set, the pick is applied to every item and the per-item path
                // below is skipped.
                if (isUsedAll) {
                    showDefaultLoading();
                    viewModel.applyLineDraftToAllAsync(TattooCutEditActivity.this, lineDraftEntity, items -> {
                        dismissLoading();
                        if (items != null) {
                            refreshUi();
                            ((List<FreeItem>) items).forEach(item ->
                                    binding.vTattooEdit.setItemImage(item.id, item.image.adjustBitmap));
                            Image image = viewModel.getSelectedItem().image;
                            imagePanelFragment.setLineDraftActive(!TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                        }
                    });
                    return;
                }
                // Otherwise only the selected item changes, and nothing happens when no item is
                // selected.
                int selectedId = viewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                showDefaultLoading();
                viewModel.setLineDraftForSelected(TattooCutEditActivity.this, lineDraftEntity, success -> {
                    dismissLoading();
                    if (success) {
                        refreshUi();
                        Image image = viewModel.getSelectedItem().image;
                        binding.vTattooEdit.setItemImage(selectedId, image.adjustBitmap);
                        imagePanelFragment.setLineDraftActive(!TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                    }
                });
            }

            @Override
            public void onLineDraftOpen() {
                FreeItem item = viewModel.getSelectedItem();
                Image image = item.image;
                // Opening the line-draft tool on an item without one (id "0") first applies id
                // "101" at strength 0 and then syncs the canvas and panel; items that already have
                // a line draft keep it.
                if (TextUtils.equals("0", image.lineDraft.lineDraftId)) {
                    showDefaultLoading();
                    LineDraftEntity entity = new LineDraftEntity();
                    entity.setLineDraftId("101");
                    entity.setLineDraftStrength(0);
                    viewModel.setLineDraftForSelected(TattooCutEditActivity.this, entity, success -> {
                        dismissLoading();
                        if (success) {
                            binding.vTattooEdit.setItemImage(item.id, image.adjustBitmap);
                            imagePanelFragment.setLineDraftActive(!TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                            imagePanelFragment.selectLineDraft(image.lineDraft.lineDraftId);
                        }
                    });
                }
                // Runs in both cases right away, before any async apply returns, so the panel's
                // thumbnail matches the selected item.
                updateLineDrafts();
            }
        });
        printPanel.setListener(this::onSizeChanged);
        quitConfirmDialog.setResultCallback(this::onQuitConfirmed);
        // Every back press, including the toolbar back through onBackClick, shows the quit dialog
        // instead of closing the screen directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                quitConfirmDialog.show();
            }
        });
        binding.proTipsLayout.ivSubscribeProSloganClose.setOnClickListener(this::onCloseVipTipClick);
        binding.proTipsLayout.clSubscribeProSlogan.setOnClickListener(this::onOpenVipClick);
    }

    private void observeItems() {
        // Selection changes drive the size label, the panel's line-draft state and the opening of
        // the panel.
        viewModel.getSelectedItemLiveData().observe(this, this::onSelectedItemChanged);
    }

    //////////////////////////////////////////////////////////
    // Click Region
    //////////////////////////////////////////////////////////

    @SensorsDataInstrumented
    private void onCloseVipTipClick(View view) {
        // Closing the banner sets cropClicked, so updateBackVisibility keeps the banner hidden for
        // the rest of this screen.
        cropClicked = true;
        updateBackVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOpenVipClick(View view) {
        TattooEditViewModel model = viewModel;
        openVipOrder(28, model.sourceName, model.getEntrance(2));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.trackClick(view);
        // Goes through the back dispatcher, so it ends in the quit dialog.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        ClickUtil.trackClick(view);
        // Save, print and preview each pass their own order source and entrance index to
        // openVipOrder when locked.
        if (isVipLocked()) {
            TattooEditViewModel model = viewModel;
            openVipOrder(26, model.sourceName, model.getEntrance(0));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        checkStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPrintClick(View view) {
        ClickUtil.trackClick(view);
        if (isVipLocked()) {
            TattooEditViewModel model = viewModel;
            openVipOrder(27, model.sourceName, model.getEntrance(1));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showDefaultLoading();
        // Selection is cleared before export, as saveImage also does before saving.
        binding.vTattooEdit.clearSelection();
        // A timestamp serves as printId until the export's token replaces it in
        // startPrintActivity.
        printId = String.valueOf(System.currentTimeMillis());
        viewModel.exportCutImageAsync(this, binding.vTattooEdit, this::startPrintActivity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUnitClick(View view) {
        // Toggles between millimetres and inches; the screen updates when the change comes back
        // through onUnitChanged.
        boolean millimeterUnit = !viewModel.isMillimeterUnit();
        viewModel.setUnitMm(millimeterUnit);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //////////////////////////////////////////////////////////
    // Logic Region
    //////////////////////////////////////////////////////////

    private Bitmap getEditBitmap() {
        return viewModel.getOriginalBitmap();
    }

    private void onLoadResult(Boolean successStatus) {
        // On success the items are laid out; on failure a tip is shown and the screen closes,
        // since there is nothing to edit.
        if (successStatus) {
            applyItemsToView();
        } else {
            dismissLoading();
            TipViews.showTipRes(R.string.load_image_failed);
            finish();
        }
    }

    private void onSaveResult(Boolean success) {
        dismissLoading();
        TipViews.showTipRes(success.booleanValue() ? R.string.save_success : R.string.save_failed);
        // The download result is tracked whether or not saving succeeded.
        viewModel.trackDownloadResult(null, null, success);
    }

    private void onPermissionGranted(boolean granted, boolean deniedForever) {
        // A denied permission, permanent or not, means the save simply does not happen.
        if (granted) {
            saveImage();
        }
    }

    private void loadItems() {
        showDefaultLoading();
        // Reloads every item in the view model; onLoadResult continues from there.
        viewModel.reloadAllTattoo(this, true, this::onLoadResult);
    }

    private void openVipOrder(int orderSource, @NonNull String entryType, @NonNull String entrance) {
        // When ConfigFlags.isRussia() holds, purchasing is blocked with a tip and no order page
        // opens.
        if (ConfigFlags.isRussia()) {
            TipViews.showTipRes(R.string.purchase_blocked_tip);
            return;
        }
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.orderSource = orderSource;
        entity.entrance = entrance;
        entity.entryType = entryType;
        // The order page is started for a result with request code 1001.
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "material_editor_topbannervip", "createOrderParam", entity)
                .navigation(this, 1001);
    }

    private void saveImage() {
        // Selection is cleared before the canvas is handed to saveToPhotos; onSaveResult hides the
        // loading indicator.
        binding.vTattooEdit.clearSelection();
        showDefaultLoading();
        viewModel.saveToPhotos(this, binding.vTattooEdit, this::onSaveResult);
    }

    private void checkStoragePermission() {
        // permissionHelper exists only below API 33, matching onCreate; newer systems save
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.request(this::onPermissionGranted);
        } else {
            saveImage();
        }
    }

    private void applyItemsToView() {
        // Fits the items to the canvas using baseEditWidth and scaleRatio, with a separate adjust
        // type for material entries.
        viewModel.adjustItemsToLayout(binding.vTattooEdit, baseEditWidth,
                isMaterialEntry ? TattooEditViewModel.AdjustType.MATERIAL_TO_EDIT_ADJUST
                        : TattooEditViewModel.AdjustType.EDIT_ADJUST,
                scaleRatio);
        List<FreeItem> items = viewModel.getFreeItems();
        binding.vTattooEdit.setItemList(items);
        // Restores the previous selection; otherwise selects the last item, which requires the
        // list to be non-empty.
        int selectedId = viewModel.getSelectedId();
        if (selectedId != -1) {
            binding.vTattooEdit.selectItemById(selectedId);
        } else {
            int lastId = items.get(items.size() - 1).id;
            binding.vTattooEdit.selectItemById(lastId);
        }
        updateLineDrafts();
        dismissLoading();
    }

    private void cropSelectedItem(RectF cropRatioRectF) {
        showDefaultLoading();
        // The crop runs asynchronously; onImageLoaded then resizes the item to the new aspect
        // ratio.
        viewModel.cropSelectedAsync(this, cropRatioRectF, true, this::onImageLoaded);
    }

    private void onQuitConfirmed(Boolean confirmed) {
        if (confirmed) {
            // Confirming returns each item's imagePath under ARGS_PATH_LIST with RESULT_OK;
            // without an item list, the screen closes without setting a result.
            if (viewModel.getFreeItems() != null) {
                ArrayList<String> paths = new ArrayList<>();
                for (FreeItem item : viewModel.getFreeItems()) {
                    paths.add(item.imagePath);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra(ARGS_PATH_LIST, paths);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    private void onSelectedItemChanged(FreeItem item) {
        // A selected item shows the size label, syncs the panel to its line draft and opens the
        // panel if it is closed. A null selection hides the label and clears the canvas selection,
        // except while a copy is being added.
        if (item != null) {
            binding.tvItemSize.setVisibility(View.VISIBLE);
            updateSizeText();
            Image image = item.image;
            if (image != null) {
                LineDraftEntity lineDraft = image.lineDraft;
                if (lineDraft != null) {
                    imagePanelFragment.selectLineDraft(lineDraft.lineDraftId);
                    updateLineDrafts();
                    imagePanelFragment.setViewModelLineDraft(image.lineDraft);
                }
            }
            if (!imagePanelFragment.isOpened()) {
                imagePanelFragment.open();
            }
            if (image != null) {
                LineDraftEntity lineDraft = image.lineDraft;
                if (lineDraft != null) {
                    imagePanelFragment.setLineDraftActive(!TextUtils.equals(lineDraft.lineDraftId, "0"));
                }
            }
        } else if (!isAddingItem) {
            binding.tvItemSize.setVisibility(View.GONE);
            binding.vTattooEdit.clearSelection();
        }
    }

    public final Pair getLineDraftInfo() {
        // Pair of the view model's line-draft level and the selected item's line-draft strength;
        // requires a selected item.
        return new Pair<>(viewModel.getLineDraftLevel(), viewModel.getSelectedItem().image.lineDraft.lineDraftStrength);
    }

    public final void setupLayout() {
        // fitLayout runs first because it sets scaleRatio and verticalOffset, which item placement
        // needs; loadItems only starts the async load, and leftMargin is read once the grid has
        // its layout params.
        fitLayout();
        layoutGrid();
        layoutReferenceLine();
        postRefreshRuler();
        loadItems();
        leftMargin = ((ViewGroup.MarginLayoutParams) binding.vDivideLine.getLayoutParams()).leftMargin;
    }

    public final void onNewItemsLoaded(List<FreeItem> freeItemList, Boolean success) {
        // On success the items are appended and their original bitmaps registered as cut
        // thumbnails; on failure a tip is shown and the screen closes.
        dismissLoading();
        if (success) {
            appendItems(freeItemList);
            for (FreeItem item : freeItemList) {
                viewModel.addCutBitmap(item.id, item.image.oriBitmap);
                updateLineDrafts();
            }
        } else {
            dismissLoading();
            TipViews.showTipRes(R.string.load_image_failed);
            finish();
        }
    }

    public final void loadNewItems(List<FreeItem> freeItemList) {
        showDefaultLoading();
        // The callback captures the list so onNewItemsLoaded appends exactly these items.
        viewModel.reloadItemsAsync(freeItemList, this, true, success -> onNewItemsLoaded(freeItemList, success));
    }

    public final void layoutGrid() {
        binding.vDivideLine.clearDividerLines();
        // The grid takes the paper's aspect ratio fitted into the container and sits under the
        // horizontal ruler.
        Size printSize = viewModel.getPaperPrintSize();
        Size containerSize = fitSize(printSize);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.vDivideLine.getLayoutParams();
        params.width = containerSize.getWidth();
        params.height = containerSize.getHeight();
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.topToBottom = binding.vHorizontalRuler.getId();
        binding.vDivideLine.setLayoutParams(params);
        Pair<Integer, Integer> gridSize = viewModel.getGridSize();
        // The grid splits into gridSize.first columns and gridSize.second rows with integer cell
        // sizes. For example, a 1000×1500 grid with a 3×4 grid size gives 333×375 cells, vertical
        // lines at x 333 and 666, and horizontal lines at y 375, 750 and 1125; each line runs from
        // 1 to the far edge minus one.
        int edgeWidth = containerSize.getWidth() / gridSize.first;
        int edgeHeight = containerSize.getHeight() / gridSize.second;
        binding.vDivideLine.setDividerLineThickness(1.0f);
        for (int i = 1; i < gridSize.first; i++) {
            int len = containerSize.getHeight() - 1;
            float x = i * edgeWidth;
            binding.vDivideLine.addDividerLine(x, 1, x, len);
        }
        for (int i = 1; i < gridSize.second; i++) {
            int len = containerSize.getWidth() - 1;
            float y = i * edgeHeight;
            binding.vDivideLine.addDividerLine(1, y, len, y);
        }
    }

    public final void layoutReferenceLine() {
        Size printSize = viewModel.getPaperPrintSize();
        Size containerSize = fitSize(printSize);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.vReferenceLine.getLayoutParams();
        // Only the height is set; the reference-line view keeps its own width and, like the grid,
        // sits below the horizontal ruler.
        params.height = containerSize.getHeight();
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.topToBottom = binding.vHorizontalRuler.getId();
        binding.vReferenceLine.setLayoutParams(params);
    }

    public final void updateSizeText() {
        // Produces "W:<width><unit> H:<height><unit>", with both numbers passed through
        // viewModel.formatSize.
        SizeF itemSize = viewModel.getItemSizeF();
        String unitText = getString(viewModel.isMillimeterUnit() ? R.string.unit_mm : R.string.unit_inch);
        String sizeText = "W:" + viewModel.formatSize(itemSize.getWidth()) + unitText
                + " H:" + viewModel.formatSize(itemSize.getHeight()) + unitText;
        binding.tvItemSize.setText(sizeText);
    }

    public final void updateLineDrafts() {
        // Sends the selected item's cut thumbnail to the panel, but only while the panel's
        // line-draft tool is selected; thumbnails are matched by imageId against the selected id.
        if (imagePanelFragment.isLineDraftSelected() && viewModel.getSelectedItem() != null
                && !viewModel.getCutBitmaps().isEmpty()) {
            for (ThumbnailItem item : viewModel.getCutBitmaps()) {
                if (item.imageId == viewModel.getSelectedId()) {
                    imagePanelFragment.setViewModelBitmap(item.thumbnail);
                }
            }
        }
    }

    public final void fitLayout() {
        // The canvas keeps the paper's own pixel size and is scaled to the fitted container. For
        // example, 600×900 paper in a 1080×1500 container fits to 1000×1500, so the scale is
        // min(1000/600, 1500/900) ≈ 1.667.
        Size printSize = viewModel.getPaperPrintSize();
        Size containerSize = fitSize(printSize);
        float scale = Math.min(containerSize.getWidth() / (float) printSize.getWidth(),
                containerSize.getHeight() / (float) printSize.getHeight());
        scaleRatio = scale;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.vTattooEdit.getLayoutParams();
        params.width = printSize.getWidth();
        params.height = printSize.getHeight();
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = binding.vHorizontalRuler.getId();
        binding.vTattooEdit.setLayoutParams(params);
        binding.vTattooEdit.setScaleX(scale);
        binding.vTattooEdit.setScaleY(scale);
        int width = printSize.getWidth();
        int height = printSize.getHeight();
        int scaleWidth = containerSize.getWidth();
        // Scaling works about the view's centre, which moves its visible top. In the example, the
        // offset is (900 − 1500)/2 = −300, and translating by −offset = 300 puts the visible top
        // back under the ruler; verticalOffset keeps this value for startTattooCrop.
        int offset = (height - containerSize.getHeight()) / 2;
        binding.vTattooEdit.setTranslationY(-offset);
        verticalOffset = offset;
        viewModel.setAllScaleRatio(scaleRatio);
    }

    public final void updateUnitButton(boolean millimeterUnit) {
        if (millimeterUnit) {
            binding.btUnitType.setText(R.string.unit_mm);
        } else {
            binding.btUnitType.setText(R.string.unit_inch);
        }
    }

    public final void startTattooCrop() {
        // Hands the crop screen a copy of each item with its current on-canvas centre: Y has
        // verticalOffset removed and itemScaleRatio is reset to 1. Items whose position the view
        // cannot provide are copied unchanged.
        List<FreeItem> items = viewModel.getFreeItems();
        ArrayList<FreeItem> copies = new ArrayList<>();
        for (FreeItem item : items) {
            FreeItem copy = item.copyFreeItem();
            Pair<Integer, Integer> position = binding.vTattooEdit.getItemPosition(item.id);
            if (position != null) {
                copy.actualCenterX = position.first;
                copy.actualCenterY = position.second - verticalOffset;
                copy.itemScaleRatio = 1.0f;
            }
            copies.add(copy);
        }
        viewModel.copyFreeItems(this, copies);
        TipViews.showTipText(getString(R.string.tattoo_cut_saved_tip));
        // The crop screen is not started directly: the picker takes one image, with capture and
        // preview enabled, and then opens it with scaleRatio and a tattoo-cut flag as extras.
        Intent intent = ImgPanelCropActivity.createIntent(this);
        intent.putExtra("tattooCutScaleRatio", scaleRatio);
        intent.putExtra("isTattooCut", true);
        new AlbumPicker(this, intent, ARGS_PATH_LIST)
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(1)
                .start();
    }

    public final void showPreviewGuide() {
        // The guide dialog appears while the "firstTattooPreview" flag (default true) is set, and
        // dismissing it continues to the crop; otherwise the crop starts straight away.
        if (SpUtils.getBoolean("TattooSP", "firstTattooPreview", Boolean.TRUE).booleanValue()) {
            TattooPreviewDialog dialog = TattooPreviewDialog.newInstance(getSupportFragmentManager());
            dialog.setDismissListener(this::startTattooCrop);
            dialog.show();
        } else {
            startTattooCrop();
        }
    }

    public final void refreshUi() {
        // Both depend on isVipLocked, which follows the current items.
        updateBackVisibility();
        updateSecureFlag();
    }

    public final void updateBackVisibility() {
        // The banner shows only when the screen is locked and the banner has not been dismissed;
        // INVISIBLE keeps its space in the layout.
        binding.proTipsLayout.clSubscribeProSlogan.setVisibility(isVipLocked() && !cropClicked
                ? View.VISIBLE
                : View.INVISIBLE);
    }

    public final void appendItems(List<FreeItem> existingItems) {
        for (FreeItem freeItem : existingItems) {
            // The height is derived again from the bitmap's aspect ratio so the item keeps its
            // shape. For example, width 0.5 with a 400×200 bitmap gives scale 2 and height 0.25.
            float scale = (float) freeItem.image.oriBitmap.getWidth() / freeItem.image.oriBitmap.getHeight();
            freeItem.height = freeItem.width / scale;
            binding.vTattooEdit.addItemWithLayout(freeItem);
        }
        List<FreeItem> items = viewModel.getFreeItems();
        // The items are added to the view model's own list, and the last one added becomes
        // selected in both the view and the view model.
        items.addAll(existingItems);
        int newId = items.get(items.size() - 1).id;
        binding.vTattooEdit.selectItemById(newId);
        viewModel.selectItem(newId);
        dismissLoading();
    }

    public final boolean isVipLocked() {
        // Locked when any current item needs membership and the user is not a member.
        return viewModel.hasMemberItem() && !CreditHelper.isMember();
    }

    public final void setupSize() {
        Size paper = viewModel.getPaperPrintSize();
        // Both edit sizes multiply the paper size by getMmPerPixel, and baseEditWidth is 12% of
        // the width. For example, a factor of 0.1 on 2000 gives editWidthPx 200 and baseEditWidth
        // 24.
        editWidthPx = (int) (PrinterManager.getInstance().getMmPerPixel() * paper.getWidth());
        editHeightPx = (int) (PrinterManager.INSTANCE.getMmPerPixel() * paper.getHeight());
        // The canvas gets the paper's height-to-width ratio and width.
        binding.vTattooEdit.setRatio((float) paper.getHeight() / paper.getWidth());
        binding.vTattooEdit.setWidth(paper.getWidth());
        baseEditWidth = editWidthPx * EDGE_RATIO;
    }

    public final void onSizeChanged(float newWidth, float newHeight) {
        // Width must lie between baseEditWidth and twice editWidthPx, and height between
        // baseEditWidth and twice editHeightPx.
        float maxEditMm = editWidthPx * MAX_SCALE_FACTOR;
        float maxEditHeightMm = editHeightPx * MAX_SCALE_FACTOR;
        float minEditMm = baseEditWidth;
        // In inch mode, an entry equal to a limit as LengthUtils.mmToInchRounded shows it (2
        // decimals) snaps to the exact limit, because converting back would miss it. For example,
        // a 24 mm minimum shows as 0.94 in, and 0.94 × 25.4 = 23.876 would be rejected.
        if (!viewModel.isMillimeterUnit()) {
            if (newWidth == LengthUtils.mmToInchRounded(minEditMm, 2)) {
                newWidth = minEditMm;
            } else if (newWidth == LengthUtils.mmToInchRounded(maxEditMm, 2)) {
                newWidth = maxEditMm;
            } else {
                newWidth *= 25.4f;
            }
            if (newHeight == LengthUtils.mmToInchRounded(minEditMm, 2)) {
                newHeight = minEditMm;
            } else if (newHeight == LengthUtils.mmToInchRounded(maxEditHeightMm, 2)) {
                newHeight = maxEditHeightMm;
            } else {
                newHeight = LengthUtils.inchToMmRounded(newHeight, 2);
            }
        }
        // Any value outside the limits keeps the dialog open and shows a tip.
        if (newWidth < minEditMm || newWidth > maxEditMm
                || newHeight < minEditMm || newHeight > maxEditHeightMm) {
            TipViews.showTipRes(R.string.size_out_of_range);
            return;
        }
        // The view model and canvas take both sizes as fractions of editWidthPx; for example, 50
        // with editWidthPx 200 gives 0.25.
        float widthRatio = newWidth / editWidthPx;
        float heightRatio = newHeight / editWidthPx;
        FreeItem currentItem = viewModel.getSelectedItem();
        // The view model is updated only on an actual change, but the canvas is always resized and
        // the dialog closed.
        if (widthRatio != currentItem.width
                || heightRatio != currentItem.height) {
            viewModel.setItemSize(widthRatio, heightRatio);
        }
        binding.vTattooEdit.setItemSize(currentItem.id, widthRatio, heightRatio);
        printPanel.dismiss();
    }

    public final void updateSecureFlag() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while locked,
        // and is cleared once the screen is no longer locked.
        if (isVipLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public final Size fitSize(Size printSize) {
        // Finds the largest size with the paper's aspect ratio that fits the container, trying
        // width-led first and height-led if that is too tall. For example, 600×900 paper in
        // 1080×1500 gives 1080×1620, which is too tall, so the result is 1000×1500.
        float ar = (float) printSize.getWidth() / printSize.getHeight();
        int width = binding.clContainer.getWidth();
        int height = (int) (width / ar);
        if (height > binding.clContainer.getHeight()) {
            height = binding.clContainer.getHeight();
            width = (int) (height * ar);
        }
        return new Size(width, height);
    }

    public final void postRefreshRuler() {
        // Posted so the grid's new layout params take effect before the rulers read its position
        // and size.
        binding.vDivideLine.post(this::updateRulers);
        // The vertical ruler lays its ticks over the height it is given: the grid's, once updateRulers has scaled them.
        binding.vDivideLine.post(() -> binding.vVerticalRuler.setHeight(binding.vDivideLine.getHeight()));
    }

    public final void onImageLoaded(Boolean success) {
        if (success) {
            FreeItem item = viewModel.getSelectedItem();
            Image image = item.image;
            // After a crop, the item keeps its width and takes its height from the new bitmap's
            // aspect ratio.
            float scale = (float) image.oriBitmap.getWidth() / image.oriBitmap.getHeight();
            binding.vTattooEdit.setItemSize(item.id, item.width, item.width / scale);
            binding.vTattooEdit.setItemImage(item.id, image.adjustBitmap);
        } else {
            TipViews.showTipRes(R.string.crop_failed);
        }
        // Loading is dismissed on both outcomes.
        dismissLoading();
    }

    public final void startPrintActivity(String printToken) {
        dismissLoading();
        // The export token replaces the timestamp set in onPrintClick; the print screen receives
        // the items, the line-draft names and ids, and the share flag.
        this.printId = printToken;
        startActivity(TattooCutPrintActivity.createIntentWithFilters(this, printToken, isShareEntry,
                viewModel.getLineDraftNames(), viewModel.getLineDraftIds(), viewModel.getFreeItems()));
    }

    public final void onUnitChanged(Boolean millimeterUnit) {
        updateUnitButton(millimeterUnit);
        postRefreshRuler();
        // The size label is rewritten in the new unit only when an item is selected.
        if (viewModel.getSelectedItem() != null) {
            updateSizeText();
        }
    }

    public final void updateRulers() {
        if (viewModel.isMillimeterUnit()) {
            // In millimetres, numbers appear every getPrintLimit units with one short tick
            // between, and scaleWidth is the pixel span of one interval. For example, grid width
            // 1000, editWidthPx 200 and limit 10 give 50 px.
            binding.vHorizontalRuler.setNumberInterval(viewModel.getPrintLimit());
            binding.vHorizontalRuler.setNumberOfShortTicks(1);
            binding.vHorizontalRuler.setStartXPosition((int) binding.vDivideLine.getX());
            binding.vHorizontalRuler.setScaleWidth((float) binding.vDivideLine.getWidth() / editWidthPx * viewModel.getPrintLimit());

            binding.vVerticalRuler.setNumberInterval(viewModel.getPrintLimit());
            binding.vVerticalRuler.setNumberOfShortTicks(1);
            // The vertical ruler starts at its own top padding rather than at the grid's position.
            binding.vVerticalRuler.setStartYPosition(binding.vVerticalRuler.getPaddingTop());
            binding.vVerticalRuler.setScaleWidth((float) binding.vDivideLine.getHeight() / editHeightPx * viewModel.getPrintLimit());

            int width = binding.vDivideLine.getWidth();
            float interval = viewModel.getPrintLimit();
        } else {
            // In inches, the edit sizes are divided by 25.4 and nine short ticks are drawn per
            // interval; spacing uses the same grid-size-over-edit-size formula.
            float widthInch = editWidthPx / 25.4f;
            float heightInch = editHeightPx / 25.4f;

            binding.vHorizontalRuler.setNumberInterval(viewModel.getPrintLimit());
            binding.vHorizontalRuler.setNumberOfShortTicks(9);
            binding.vHorizontalRuler.setStartXPosition((int) binding.vDivideLine.getX());
            binding.vHorizontalRuler.setScaleWidth(binding.vDivideLine.getWidth() / widthInch * viewModel.getPrintLimit());

            binding.vVerticalRuler.setNumberInterval(viewModel.getPrintLimit());
            binding.vVerticalRuler.setNumberOfShortTicks(9);
            binding.vVerticalRuler.setStartYPosition(binding.vVerticalRuler.getPaddingTop());
            binding.vVerticalRuler.setScaleWidth(binding.vDivideLine.getHeight() / heightInch * viewModel.getPrintLimit());

            int width = binding.vDivideLine.getWidth();
            float interval = viewModel.getPrintLimit();
        }
    }
}
