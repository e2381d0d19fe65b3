/*
 * Hosts the tattoo canvas on which the user lays out up to nine images, edits each one, and then
 * saves, previews or prints the result. It works in a free-edit mode and a cut mode. editViewModel
 * is assigned in initParams and read on the first line of onCreate after super.onCreate, so it
 * must exist by then. onCreate builds dialogs, views, listeners and LiveData observers in that
 * order, then posts initViews so that sizing runs once the layout has real dimensions. Edits from
 * the canvas view and the image panel are written to editViewModel and then redrawn on the canvas
 * by item id. isPrintLocked gates save, print and preview, and also drives the pro banner and
 * FLAG_SECURE.
 */
package com.landarix.image.tattoo.view.activity;

import analytics2.Analytics;
import app.core.AppContext;
import app.image.TipViews;
import app.callback.CancelCallback;
import app.dialog4.MessageDialog;
import app.dialogs.DialogFactory;
import app.viewer.IntentFactory;
import me.ProgressLoadingDialog;
import app.login.CreditHelper;
import app.pagecategory.PageCategoryEdit011;
import app.feedback.PageDataFiller;
import album.picker.AlbumPicker;
import app.matting.bridge.MattingLauncher;
import app.order.OrderRouter;
import preview.ItemPanelState;
import app.printer3.PrinterManager;
import printer.sdk.PrinterPreferences;
import app.power.PowerDialogManager;
import app.payment.dialog.AiExtraUsageBundleDialog;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import resources.R;
import router.RouterUtil;
import app.tattoo.dialog.TattooChangeSizeDialog;
import app.tattoo.dialog.TattooPreviewDialog;
import common.ToastUtils;
import app.printer2.DrawableFileSaver;
import app.support.ConfigStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.image.ai.miti.enums.MutilBzType;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.model.entity.VipResourceCollectResult;
import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.ai.common.enums.FailState;
import com.landarix.image.ai.common.vm.AITattooSettingViewModel;
import com.landarix.image.ai.iti.model.entity.TitTheme;
import com.landarix.image.ai.matting.view.IntelliJMattingActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.cut.view.activity.TattooCutCountActivity;
import com.landarix.image.cut.view.activity.TattooCutPrintActivity;
import com.landarix.image.databinding.TattooEditActivityBinding;
import com.landarix.image.tattoo.vm.TattooEditPrintViewModel;
import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemView;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.AdjustValueEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;
import com.landarix.imgpanel.view.activity.BaseCreditsActivity;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.imgpanel.view.fragment.ImagePanelFragment;
import com.landarix.imgpanel.view.fragment.TattooImagePanelFragment;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.printer.event.manage.PrinterWarningManager;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reached through the router path shown and through the static createIntent factories. The
 * activity acts as the static print-finish callback of TattooCutPrintActivity while it is alive,
 * and as the cancel callback that opens matting.
 */
@Route(path = "/Image/Tattoo/Edit")
public class TattooCutOrEditActivity extends BaseCreditsActivity<TattooEditActivityBinding> implements TattooCutPrintActivity.PrintFinishCallback, ScreenTrackAction, CancelCallback, PageCategoryEdit011 {
    /**
     * Extra key for the ArrayList of image paths. onQuitResult uses the same key to return the
     * current paths, and the album pickers use it to pass the selected paths to the next screen.
     */
    public static final String ARGS_PATH_LIST = "args_pathList";
    /**
     * Extra key for an example template. initParams passes its value to loadTemplate when no path
     * list is given, and a non-empty value is reported to printViewModel.bindEditViewModel.
     */
    public static final String ARGS_EXAMPLE = "args_example";
    /**
     * Width of a new item as a fraction of the canvas width. Picked, template and added images use
     * it, while material entries use MATERIAL_ITEM_WIDTH_RATIO in initParams.
     */
    public static final float DEFAULT_ITEM_WIDTH_RATIO = 0.44409937F;
    public static final float MATERIAL_ITEM_WIDTH_RATIO = 0.74F;
    /**
     * Margin handed to the view model's layout and size adjustment. initEditLayout caps it at
     * minCutSize.
     */
    public static final float ITEM_MARGIN = 26.0F;
    public static final float SMALL_SCALE_RATIO = 0.12F;
    public static final float HALF_DIVISOR = 2.0F;
    public static final int RULER_TICK_DIVISOR = 10;
    public static final int DEFAULT_ROW_COUNT = 5;
    public static final int DEFAULT_COLUMN_COUNT = 5;
    public static final int MIN_ITEM_COUNT = 1;
    /**
     * Cap on items on the canvas. It is enforced when duplicating, adding and picking images, and
     * it is the album picker's max selection in edit mode.
     */
    public static final int MAX_ITEM_COUNT = 9;
    /**
     * Smallest side length accepted by the size dialog, in the unit of canvasWidthPx. initCutSize
     * sets it, and initEditLayout also uses it as an upper bound for the layout margin.
     */
    public float minCutSize;
    public String materialId;
    /**
     * Paper width times PrinterManager's scale, computed in initCutSize. The size dialog divides
     * typed sizes by it to get item width ratios, and the rulers divide display pixels by it.
     */
    public int canvasWidthPx;
    public TattooImagePanelFragment imagePanelFragment;
    public int canvasHeightPx;
    public PrintPreviewFragment printPreviewFragment;
    public ThemePermissionHelper permissionHelper;
    /**
     * True between duplicating an item and selecting the copy 50 ms later. While it is true, a
     * null selection from the view model does not close the panel or hide the size label.
     */
    public boolean pendingAddItem;
    /**
     * Mirrors the panel's apply-to-all switch. When it is true, non-Runware line drafts go to
     * every item instead of only the selected one.
     */
    public boolean applyLineDraftToAll;
    public TattooEditViewModel editViewModel;
    public MessageDialog quitConfirmDialog;
    /**
     * Together with materialId, reported to editViewModel.reportMaterialUse after a successful
     * edit-mode print, but only when both are non-empty. Replacing any item's image clears both.
     */
    public String materialSerialId;
    public TattooEditPrintViewModel printViewModel;
    public TattooChangeSizeDialog toolPanel;
    public AlbumPicker imagePicker;
    public int leftMarginPx;
    public AiExtraUsageBundleDialog purchaseQuotaDialog;
    public PayResultDialog tipDialog;
    /**
     * The product last chosen in the quota dialog, kept so retryPay can buy it again.
     * handlePayResult clears it on success.
     */
    public ProductEntity selectedProduct;
    public MessageDialog expiredDialog;
    public AITattooSettingViewModel aiSettingViewModel;
    @Nullable
    public String sourceEntry;
    public ProgressLoadingDialog loadingDialog;
    public SubMemberViewModel subMemberViewModel;
    public String printTimestamp;
    public PaySuccessDialog vipDialog;
    public PayResultDialog networkDialog;
    /**
     * Toolbar icon created in setupViews. bindListeners attaches its click handler, so setupViews
     * must run first.
     */
    public ImageView saveButton;
    public boolean isShareEntry = false;
    public boolean isGuideEntry = false;
    public boolean isMaterialEntry = false;
    /**
     * Whether the material that opened this screen is VIP. It comes from the intent, and removing
     * or replacing the item with id 0 sets it to false. isPrintLocked and the VIP flag passed to
     * recordPrint both read it.
     */
    @NonNull
    public final AtomicBoolean materialVip = new AtomicBoolean(false);
    /**
     * Set when the banner's close icon is tapped, and it only hides the banner. isPrintLocked does
     * not read it, so save and print stay gated for non-members.
     */
    @NonNull
    public final AtomicBoolean adUnlocked = new AtomicBoolean(false);

    private void onClearClick(View view) {
        // preventDoubleClick runs before clearItems, matching the other toolbar handlers.
        ClickUtil.preventDoubleClick(view);
        editViewModel.clearItems();
    }

    private void showFirstPreview() {
        // The stored flag defaults to true, so with nothing stored the preview dialog is shown and
        // openCropPreview runs only when it is dismissed.
        if (SpUtils.get("TattooSP", "firstTattooPreview", Boolean.TRUE).booleanValue()) {
            TattooPreviewDialog dialog = TattooPreviewDialog.newInstance(getSupportFragmentManager());
            dialog.setDismissListener(this::openCropPreview);
            dialog.showIfNotShown();
        } else {
            openCropPreview();
        }
        // The preview event is tracked on both branches, whether or not the dialog was shown.
        Analytics.track("ac_Tattoo_FreeEdit_Preview");
    }

    private void updatePrintButtonVisibility() {
        // VISIBLE only when printing is locked and the banner has not been closed. INVISIBLE keeps
        // the banner's layout space, whereas onHideVipBar uses GONE.
        binding.proTips.clSubscribeProSlogan.setVisibility(isPrintLocked() && !adUnlocked.get() ? View.VISIBLE : View.INVISIBLE);
    }

    private void onAdUnlockClick(View view) {
        adUnlocked.set(true);
        updatePrintButtonVisibility();
    }

    private void onBuyMoreClick(View view) {
        // Order source 28 with entrance index 2; the expired-member dialog also reaches this
        // through performClick on the banner.
        openOrderPage(28, editViewModel.entryType, editViewModel.getEntrance(2));
    }

    private void onLoadingStart(Boolean start) {
        // Only a true value shows the AI loading dialog; runOnUiThread runs the action at once
        // when already on the main thread and posts it otherwise.
        if (start) {
            runOnUiThread(this::showAiLoading);
        }
    }

    private Pair getLineDraftInfo() {
        // Supplies the panel with the line-draft level and the selected item's strength, so a
        // selected item with a line draft must exist when the panel asks.
        return new Pair<>(editViewModel.getLineDraftLevel(), editViewModel.getSelectedItem().image.lineDraft.lineDraftStrength);
    }

    /**
     * Positions are stored as fractions of the canvas width on both axes. spacing is the icon size
     * in those units, and maxBottom is the canvas height in them; for a 1000×3000 view with a 50
     * px icon, spacing is 0.05 and maxBottom is 3.0.
     */
    private void placeNewItems(List<FreeItem> freeItemList) {
        float spacing = (float) FreeItemView.ICON_SIZE / binding.tattooEdit.getWidth();
        float maxBottom = (float) binding.tattooEdit.getHeight() / binding.tattooEdit.getWidth();
        float bottom = 0.0F;
        for (int i = 0; i < freeItemList.size(); i++) {
            FreeItem item = freeItemList.get(i);
            float ratio = (float) item.image.oriBitmap.getWidth() / item.image.oriBitmap.getHeight();
            // Height keeps the bitmap's aspect ratio. For example, width 0.44 with a 400×200
            // bitmap (ratio 2) gives height 0.22.
            item.height = item.width / ratio;
            // Only roll paper restacks items. On other paper the centres chosen when the items
            // were created are kept.
            if (editViewModel.isRollPaper()) {
                editViewModel.adjustItemSize(binding.tattooEdit, item, ITEM_MARGIN,
                        TattooEditViewModel.AdjustType.TATTOO_PREVIEW_ADJUST);
                item.centerX = 0.5F;
                // The lowest item is looked up once, before the new items are appended to the view
                // model list, so it is always an item that was already on the canvas.
                if (i == 0) {
                    FreeItem lowestItem = editViewModel.findBottommostItem();
                    bottom = (float) editViewModel.getItemHitRect(binding.tattooEdit.findItemById(lowestItem.id)).bottom
                            / binding.tattooEdit.getWidth();
                }
                float height;
                if (bottom + spacing >= maxBottom) {
                    // No room below the existing items: start again from the top
                    item.centerY = (item.height + spacing) / 2.0F;
                    if (freeItemList.size() == 1) {
                        Random random = new Random();
                        float centerY = item.centerY;
                        // A lone item placed at the top is pushed down by 0 to 199 pixels,
                        // converted to width units, so that it does not always land at the same
                        // spot.
                        item.centerY = (float) random.nextInt(200) / binding.tattooEdit.getWidth() + centerY;
                    }
                    height = item.height;
                } else {
                    float itemHeight = item.height;
                    // Stacks the item under the previous bottom. With bottom 0.5, spacing 0.05 and
                    // height 0.2, centerY is 0.625 and the next bottom is 0.75.
                    item.centerY = (itemHeight + spacing) / 2.0F + bottom;
                    height = bottom + itemHeight;
                }
                // In the wrap-to-top case the next bottom is item.height + spacing, so later items
                // stack from the top again.
                bottom = height + spacing;
            }
            binding.tattooEdit.addItemView(item);
            binding.scrollContainer.scrollTo(0, 0);
        }
        // The views are added first and the model list afterwards. The last new item is then
        // selected in both the view and the model, so the selection falls on the most recently
        // added image.
        List<FreeItem> list = editViewModel.getFreeItems();
        list.addAll(freeItemList);
        int id = list.get(list.size() - 1).id;
        binding.tattooEdit.selectItemById(id);
        editViewModel.selectItem(id);
        // Ends the loading that loadCroppedItems started; onItemsLoaded has already hidden it once
        // before calling here.
        hideLoading();
    }

    private void initEditLayout() {
        // Until layout gives the canvas a width, position maths would divide by zero, so the
        // method reposts itself on the container until the width is non-zero.
        if (binding.tattooEdit.getWidth() == 0) {
            binding.container.post(this::initEditLayout);
            return;
        }
        // For example, if minCutSize is 4 the margin is 4; if minCutSize is 40 the margin stays
        // 26.
        float margin = Math.min(ITEM_MARGIN, minCutSize);
        // Material entries use the material-to-edit adjustment; every other entry uses the cut
        // adjustment.
        editViewModel.layoutItems(binding.tattooEdit, margin,
                isMaterialEntry ? TattooEditViewModel.AdjustType.MATERIAL_TO_EDIT_ADJUST : TattooEditViewModel.AdjustType.TATTOO_CUT);
        List<FreeItem> freeItemList = editViewModel.getFreeItems();
        binding.tattooEdit.setItemList(freeItemList);
        int selectedId = editViewModel.getSelectedId();
        // Keeps the view model's selection if there is one, otherwise selects the last item. The
        // list must therefore be non-empty by the time loading succeeds.
        if (selectedId != -1) {
            binding.tattooEdit.selectItemById(selectedId);
        } else {
            int lastItemId = freeItemList.get(freeItemList.size() - 1).id;
            binding.tattooEdit.selectItemById(lastItemId);
        }
        syncLineDraftSelection();
        hideLoading();
    }

    private void retryIfOnline() {
        // Runs from the network callback registered in checkAndRequestSetting, and does nothing
        // once the activity is finishing.
        if (!isFinishing()) {
            checkAndRequestSetting();
        }
    }

    /**
     * Members are never locked. A non-member is locked when the view model reports a VIP material,
     * when the starting material is VIP, or when any member-only item is present; both branches
     * reduce to that rule.
     */
    private boolean isPrintLocked() {
        boolean hasVipOnly = editViewModel.hasVipMaterial();
        if (hasVipOnly) return !CreditHelper.isMember();
        return (materialVip.get() || editViewModel.hasMemberItem()) && !CreditHelper.isMember();
    }

    public static void onNoop(Boolean ok) {
    }

    /**
     * Canvas size in millimetres is the paper size in dots times the printer's mm per dot. The
     * source is the pixel size in edit mode and the print size in cut mode. The grid row count
     * sets the cell width, and minCutSize is derived from that. The canvas view keeps the width its
     * layout gives it, the display size of calcCanvasSize; only its height ratio is set here.
     */
    private void initCutSize() {
        Size paperSize;
        // Edit mode sizes the canvas from the paper's pixel size and cut mode from its print size;
        // calcCanvasSize makes the same choice.
        if (editViewModel.isTattooEditMode()) {
            paperSize = editViewModel.getPaperPixelSize();
        } else {
            paperSize = editViewModel.getPaperPrintSize();
        }
        float paperWidth = paperSize.getWidth();
        canvasWidthPx = (int) (PrinterManager.getInstance().getScale() * paperWidth);
        float paperHeight = paperSize.getHeight();
        canvasHeightPx = (int) (PrinterManager.getInstance().getScale() * paperHeight);
        // The view keeps its width and takes height = width × this ratio. A 1600×800 paper gives
        // 0.5.
        binding.tattooEdit.setRatio(((float) paperSize.getHeight()) / paperSize.getWidth());
        int rows = editViewModel.getGridSize().first;
        // Example: canvasWidthPx 400 and 5 rows give a cell of 80 mm. minCutSize then becomes 11
        // for TP31 (80 × 0.14 = 11.2, truncated) and 4.0 for other models.
        int fullGridSize = canvasWidthPx / rows;
        String printerModel = PrinterManager.getInstance().getCurrentDeviceName();
        String modelCode = PrinterManager.getModelCode(printerModel);
        // Model code TP31 truncates the minimum to a whole number through the int cast, while
        // other models keep the fraction.
        if (TextUtils.equals(modelCode, "TP31")) {
            minCutSize = (int) (fullGridSize * 0.14f);
        } else {
            minCutSize = fullGridSize * 0.05f;
        }
        // The view is told the row count from the grid size; the column count is not passed here.
        binding.tattooEdit.setCutRowCount(rows);
    }

    private Pair<Float, Float> getScrollRatio() {
        // All three values are in pixels of the scroll content. For content 2000, viewport 800 and
        // scrollY 500, the pair is (0.25, 0.65).
        int scrollHeight = binding.scrollContainer.getChildAt(0).getHeight();
        int scrollInnerHeight = binding.scrollContainer.getHeight();
        int scrollTop = binding.scrollContainer.getScrollY();
        Float startY = (float) scrollTop / scrollHeight;
        Float endY = (float) (scrollTop + scrollInnerHeight) / scrollHeight;
        // onImagesChanged passes this pair to createItemsWithLineDraft as the vertical band for
        // new items.
        return new Pair<>(startY, endY);
    }

    private void initViews() {
        // Runs posted after layout, because calcCanvasSize reads the edit container's measured
        // height. The grid sizes divideLine first; the ruler update is then posted again so it
        // reads divideLine's position after that resize.
        setupGridLines();
        layoutCanvasRuler();
        postRulerUpdate();
        loadEditImage();
        // divideLine's left margin is later subtracted to turn view coordinates into
        // reference-line coordinates in onItemOverlapOffsetChanged.
        leftMarginPx = ((ViewGroup.MarginLayoutParams) binding.divideLine.getLayoutParams()).leftMargin;
    }

    private void onSizeConfirmed(float editWidth, float editHeight) {
        // Sizes may go up to twice the canvas on each side and down to minCutSize; onChangeSize
        // hands the dialog the same canvas sizes.
        float maxWidth = canvasWidthPx * 2.0F;
        float maxHeight = canvasHeightPx * 2.0F;
        float minSize = minCutSize;
        // In inch mode, an entry that equals a bound after rounding to two decimals snaps back to
        // the exact millimetre bound. A 400 mm canvas gives a max of 800 mm, shown as 31.50 in;
        // 31.50 × 25.4 = 800.1 would fail the range check without the snap.
        if (!editViewModel.isMillimeterUnit()) {
            if (editWidth == LengthUtils.mmToInchRounded(minCutSize, 2)) {
                editWidth = minCutSize;
            } else if (editWidth == LengthUtils.mmToInchRounded(maxWidth, 2)) {
                editWidth = maxWidth;
            } else {
                // Width is converted by plain multiplication, while height goes through
                // inchToMmRounded, so the two sides may round differently.
                editWidth *= 25.4F;
            }
            if (editHeight == LengthUtils.mmToInchRounded(minCutSize, 2)) {
                editHeight = minCutSize;
            } else if (editHeight == LengthUtils.mmToInchRounded(maxHeight, 2)) {
                editHeight = maxHeight;
            } else {
                editHeight = LengthUtils.inchToMmRounded(editHeight, 2);
            }
        }
        // Any side outside the range keeps the dialog open and shows a toast instead.
        if (!(editWidth < minSize) && !(editWidth > maxWidth) && !(editHeight < minSize) && !(editHeight > maxHeight)) {
            int canvasWidth = canvasWidthPx;
            // Both sides are divided by the canvas width, matching how item heights are stored.
            // Example: on a 400 mm canvas, 100 × 200 becomes 0.25 × 0.5.
            float widthRatio = editWidth / canvasWidth;
            float heightRatio = editHeight / canvasWidth;
            FreeItem item = editViewModel.getSelectedItem();
            String changed;
            // changed is recorded only for analytics. The view is resized on both branches, so the
            // canvas follows the stored ratios either way.
            if (item.width == widthRatio && item.height == heightRatio) {
                changed = "false";
            } else {
                editViewModel.setItemSize(widthRatio, heightRatio);
                changed = "true";
            }
            binding.tattooEdit.setItemSize(item.id, widthRatio, heightRatio);
            FreeTattooItemView selectedItemView = binding.tattooEdit.getSelectedItemView();
            if (selectedItemView != null && selectedItemView.getImage() != null) {
                // The button offset is reset to 0 and recomputed after the image view has laid out
                // at its new size; adjustButtonOffset then restores half the button size for tiny
                // items.
                selectedItemView.setButtonOverLapOffset(0);
                selectedItemView.getImage().post(() -> adjustButtonOffset(selectedItemView));
            }
            toolPanel.dismiss();
            HashMap<String, String> map = new HashMap<>();
            map.put("ChangeSize", changed);
            Analytics.trackWithProperties("ac_Tattoo_FreeEdit_changesize", map);
            return;
        }
        ToastUtils.show(R.string.tattoo_size_out_of_range);
    }

    private void resetAdUnlocked() {
        // A non-member who closed the banner sees it again on the next
        // updatePrintButtonVisibility.
        if (!CreditHelper.isMember() && adUnlocked.get()) {
            adUnlocked.set(false);
        }
    }

    private void requestPrint() {
        // Used on the guide path after the power dialog. onPrintImagesReady routes the first
        // bitmap to the print result screen and closes this activity.
        printViewModel.loadPrintBitmaps(this, binding.tattooEdit, this::onPrintImagesReady);
    }

    private void openCropper(RectF cropRatioRectF) {
        // The rect holds fractions of the image from the panel. onCropResult hides the loading and
        // resizes the item to the cropped aspect ratio.
        showDefaultLoading();
        editViewModel.cropSelectedAsync(this, cropRatioRectF, true, this::onCropResult);
    }

    private void loadCroppedItems(List<FreeItem> freeItemList) {
        showDefaultLoading();
        // The loading is hidden in onItemsLoaded. On failure the activity finishes, and on success
        // the items are placed.
        editViewModel.reloadItemsAsync(freeItemList, this, true, ok -> onItemsLoaded(freeItemList, ok));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TattooCutOrEditActivity.class);
    }

    private void checkAndRequestSetting() {
        // When offline, shows a toast and registers a network callback that retries through
        // retryIfOnline once connectivity returns.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtils.show(R.string.network_unavailable);
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryIfOnline);
            return;
        }
        // The credit check result is ignored here; the view model's state reaches the activity
        // through its observers.
        aiSettingViewModel.checkCredits(ok -> { });
    }

    public static Intent createIntentWithExample(Context context, String example) {
        return IntentFactory.newIntent(context, TattooCutOrEditActivity.class, ARGS_EXAMPLE, example);
    }

    private void loadEditImage() {
        // Reloads every item image asynchronously; onEditLoaded lays them out or finishes the
        // activity if loading failed.
        showDefaultLoading();
        editViewModel.reloadAllTattoo(this, true, this::onEditLoaded);
    }

    /**
     * is_share_entry makes a confirmed quit go back to the main screen instead of returning paths
     * as a result.
     */
    public static Intent createIntentWithPaths(Context context, ArrayList<String> pathList, boolean isShareEntry) {
        return new Intent(context, TattooCutOrEditActivity.class)
                .putExtra(ARGS_PATH_LIST, pathList)
                .putExtra("is_share_entry", isShareEntry);
    }

    private void setupGridLines() {
        // Existing lines are cleared first because this also runs when layout changes.
        binding.divideLine.clearDividerLines();
        Size picSize = calcCanvasSize();
        ViewGroup.MarginLayoutParams marginLp = (ConstraintLayout.LayoutParams) binding.divideLine.getLayoutParams();
        marginLp.width = picSize.getWidth();
        marginLp.height = picSize.getHeight();
        binding.divideLine.setLayoutParams(marginLp);
        Pair<Integer, Integer> gridSize = editViewModel.getGridSize();
        // Despite the names, rowHeight is the spacing between vertical lines (width / first) and
        // colWidth is the spacing between horizontal lines (height / second). A 1000×500 canvas on
        // a 5×5 grid gets vertical lines at x 200, 400, 600, 800 and horizontal lines at y 100,
        // 200, 300, 400.
        int rowHeight = picSize.getWidth() / gridSize.first;
        int colWidth = picSize.getHeight() / gridSize.second;
        binding.divideLine.setDividerLineThickness(1f);
        for (int col = 1; col < gridSize.first; col++) {
            // Lines run from 1 to size − 1, so they stay inside the one-pixel border.
            int totalHeight = picSize.getHeight() - 1;
            float x = col * rowHeight;
            binding.divideLine.addDividerLine(x, 1, x, totalHeight);
        }
        for (int row = 1; row < gridSize.second; row++) {
            int totalWidth = picSize.getWidth() - 1;
            float y = row * colWidth;
            binding.divideLine.addDividerLine(1, y, totalWidth, y);
        }
    }

    public static Intent createIntentForEdit(Context context, boolean isTattooEdit) {
        return new Intent(context, TattooCutOrEditActivity.class).putExtra("isTattooEdit", isTattooEdit);
    }

    private void layoutCanvasRuler() {
        // The reference line gets the canvas display height and is anchored below the horizontal
        // ruler instead of to the parent's top.
        Size picSize = calcCanvasSize();
        ConstraintLayout.LayoutParams marginLp = (ConstraintLayout.LayoutParams) binding.referenceLine.getLayoutParams();
        marginLp.height = picSize.getHeight();
        marginLp.topToTop = ConstraintLayout.LayoutParams.UNSET;
        marginLp.topToBottom = binding.horizontalRuler.getId();
        binding.referenceLine.setLayoutParams(marginLp);
    }

    private TitTheme buildTheme() {
        // Only the loading animation of this theme is read, in initDialogs.
        TitTheme theme = new TitTheme();
        theme.setBackground(R.color.tattoo_background);
        theme.setResGuideLottie(R.raw.tattoo_guide);
        theme.setResLoadingLottie(R.raw.tattoo_loading);
        theme.setAddButtonLeftIcon(R.drawable.ic_add_left);
        theme.setGenerateIcon(R.drawable.ic_generate);
        theme.setButtonTextColor(R.color.button_text);
        theme.setGenerateButtonBackground(R.drawable.bg_generate_button);
        theme.setAddButtonBackground(R.drawable.bg_add_button);
        return theme;
    }

    private void refreshSecureFlag() {
        updatePrintButtonVisibility();
        // Locked content must not be captured in screenshots
        if (isPrintLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private Size calcCanvasSize() {
        // Paper size is chosen by mode, as in initCutSize.
        Size paperSize;
        if (editViewModel.isTattooEditMode()) {
            paperSize = editViewModel.getPaperPixelSize();
        } else {
            paperSize = editViewModel.getPaperPrintSize();
        }
        float ratio = ((float) paperSize.getWidth()) / paperSize.getHeight();
        int maxCanvasWidth = ScreenUtils.getScreenWidth()
                - binding.editContainer.getPaddingStart()
                - binding.editContainer.getPaddingEnd();
        int maxCanvasHeight = (int) (maxCanvasWidth / ratio);
        // The scale ratio is display pixels per paper unit. Every call overwrites it, including
        // the ones from the grid, ruler-line and ruler code.
        editViewModel.setScaleRatio((float) maxCanvasWidth / paperSize.getWidth());
        // Only sheet paper in cut mode is shrunk to fit the container's height. Example: paper
        // 800×1200 on a 1040 px wide area gives height 1560; with a 1200 px container this becomes
        // height 1200, scale 1.0 and width 800.
        if (!editViewModel.isRollPaper() && !editViewModel.isTattooEditMode() && maxCanvasHeight > binding.editContainer.getHeight()) {
            maxCanvasHeight = binding.editContainer.getHeight();
            editViewModel.setScaleRatio((float) maxCanvasHeight / paperSize.getHeight());
            maxCanvasWidth = (int) (ratio * maxCanvasHeight);
        }
        return new Size(maxCanvasWidth, maxCanvasHeight);
    }

    private void openOrderPage(int orderSource, @NonNull String entryType, @NonNull String entrance) {
        // When ConfigFlags.isRussia() is true, purchases are not offered; a toast is shown and no
        // order is built.
        if (ConfigFlags.isRussia()) {
            ToastUtils.show(R.string.purchase_unavailable);
            return;
        }
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.orderSource = orderSource;
        entity.entrance = entrance;
        entity.entryType = entryType;
        // A null collect result sends the order without resource data. Each list field is set only
        // when its formatted value is non-empty.
        VipResourceCollectResult collectResult = editViewModel.buildVipCollectResult();
        if (collectResult != null) {
            String ids = entity.getListFormatString(collectResult.resourceIds);
            if (!TextUtils.isEmpty(ids)) {
                entity.resourceIdList = ids;
            }
            String entryPoints = entity.getListFormatString(collectResult.entryPoints);
            if (!TextUtils.isEmpty(entryPoints)) {
                entity.entryPoint = entryPoints;
            }
            String tagResourceList = collectResult.toTagResourceListJson();
            if (!TextUtils.isEmpty(tagResourceList)) {
                entity.tagResourceList = tagResourceList;
            }
        }
        // Opens the subscription page for a result with request code 1001. The order entity
        // travels under createOrderParam.
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "material_editor_topbannervip", "createOrderParam", entity)
                .navigation(this, 1001);
    }

    public static void onNoop2(Boolean ok) {
    }

    private void initDialogs() {
        // The AI loading dialog uses the theme's loading animation. onLoadingStart shows it, and
        // onLoadingDone, handleFailState and its own timeout close it.
        loadingDialog = ProgressLoadingDialog.newInstance(getSupportFragmentManager(), "mTattooEditItiLoadingDialog");
        loadingDialog.setAnimGuideRes(buildTheme().getResLoadingLottie());
        loadingDialog.setContent(getString(R.string.ai_generating));
        MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "memberExpiredDialog");
        builder.setContentText(getString(R.string.member_expired_content));
        builder.dialog.rightButtonColor = ContextCompat.getColor(AppContext.appContext, R.color.dialog_right_button);
        builder.setLeftButtonColor(ContextCompat.getColor(AppContext.appContext, R.color.dialog_left_button));
        // A confirmed result on this dialog goes through onExpiredDialogResult, which clicks the
        // pro banner and opens the order page.
        expiredDialog = builder
                .setLeftButtonText(R.string.member_expired_cancel)
                .setRightButtonText(getString(R.string.member_expired_renew))
                .getDialog();
        expiredDialog.setResultCallback(this::onExpiredDialogResult);
        purchaseQuotaDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "mPurQuaPacksDialog");
        // A chosen bundle is remembered for retryPay. The loading message is shown while the order
        // is created, and the payment result is passed back through onPayResult.
        purchaseQuotaDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity product) {
                selectedProduct = product;
                showLoadingMessage(180);
                CreateOrderEntity order = new CreateOrderEntity();
                order.productId = product.getIdAsLong();
                subMemberViewModel.createOrder(TattooCutOrEditActivity.this, product.getGoogleProductId(), null, order,
                        result -> onPayResult(result));
            }

            @Override
            public void onRetry() {
                checkAndRequestSetting();
            }
        });
        vipDialog = DialogFactory.getInstance().showAltOptionDialog(getSupportFragmentManager());
        tipDialog = DialogFactory.getInstance().showRePayDialog(getSupportFragmentManager());
        // Both the re-pay dialog and the payment-failure dialog retry through retryPay with the
        // remembered product.
        tipDialog.setListener(this::retryPay);
        networkDialog = DialogFactory.getInstance().showPayFailDialog(getSupportFragmentManager());
        networkDialog.setListener(this::retryPay);
    }

    private void handlePathList(List<String> pathList) {
        // With paths, the items are laid out at the default width ratio and reloaded. Otherwise
        // the printer model decides where to go: M03 and TP31 open the paper screen, and every
        // other model returns to the main screen.
        if (pathList != null && !pathList.isEmpty()) {
            editViewModel.setLayoutPaths(DEFAULT_ITEM_WIDTH_RATIO, pathList);
            loadEditImage();
        } else {
            String printerId = PrinterManager.getInstance().getCurrentDeviceName();
            String modelCode = PrinterManager.getModelCode(printerId);
            if (!TextUtils.equals(modelCode, "M03") && !TextUtils.equals(modelCode, "TP31")) {
                RouterUtil.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
            } else {
                startActivity(TattooPaperActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }
    }

    /**
     * Relies on saveButton, imagePanelFragment, toolPanel, quitConfirmDialog and, in edit mode,
     * printPreviewFragment from setupViews, and on loadingDialog from initDialogs. onCreate
     * therefore calls this after both of them.
     */
    private void bindListeners() {
        binding.toolbar.setOnBackClickListener(this::onBackClick);
        saveButton.setOnClickListener(this::onSaveClick);
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.unitType.setOnClickListener(this::onToggleUnit);
        binding.clearButton.setOnClickListener(this::onClearClick);
        binding.tattooEdit.setOnItemEventListener(new FreeEditTattooView.OnItemEventListener() {
            // Runs 50 ms after a duplicate is added, and ends the pendingAddItem window.
            private void selectAndScroll(FreeItem item) {
                binding.tattooEdit.selectItemById(item.id);
                pendingAddItem = false;
            }

            @Override
            public void onEditStart() {
                binding.referenceLine.show();
            }

            @Override
            public void onEditEnd() {
                binding.referenceLine.hide();
            }

            @Override
            public void onItemRotated(int itemId, float rotation) {
                // Angles are stored in 0–360. A reported −90 becomes 270.
                float deltaRotate = rotation < 0.0F ? rotation + 360.0F : rotation;
                editViewModel.setItemDegree(itemId, deltaRotate);
            }

            @Override
            public void onItemSelected(int itemId) {
                editViewModel.selectItem(itemId);
            }

            @Override
            public void onItemResized(int itemId, float scaleX, float scaleY) {
                // The size is stored even when the id is not found; the size label is refreshed
                // only when the resized item is the selected one.
                editViewModel.setItemSize(itemId, scaleX, scaleY);
                FreeItem item = editViewModel.findItemById(itemId);
                if (item == null) {
                    return;
                }
                if (item == editViewModel.getSelectedItem()) {
                    updateSizeText();
                }
            }

            @Override
            public void onItemRemoved(int itemId) {
                // Item id 0 is the item whose material VIP flag came from the intent, so removing
                // it clears materialVip before the lock is rechecked.
                if (itemId == 0) {
                    materialVip.set(false);
                }
                editViewModel.removeItem(itemId);
                refreshSecureFlag();
                // Once the last item is gone, a guide entry opens image selection, a material
                // entry just closes, and any other entry clears the panel and reopens the album
                // picker set up in onCreate.
                if (editViewModel.getFreeItems().isEmpty()) {
                    if (isGuideEntry) {
                        ARouter.getInstance().build("/Printer/SelectImage").navigation();
                        finish();
                        return;
                    }
                    if (isMaterialEntry) {
                        finish();
                    } else {
                        imagePanelFragment.clearImages();
                        imagePicker.start();
                    }
                }
            }

            @Override
            public void onItemMoved(int itemId, float locationX, float locationY) {
                editViewModel.setItemCenter(itemId, locationX, locationY);
            }

            @Override
            public void onItemTapped(int itemId) {
                // A tap flips the selected item horizontally. The selected item's rotate is then
                // applied to the tapped id, so the two are expected to be the same item.
                editViewModel.applyRotateEvent(RotateEvent.FLIP_X);
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.tattooEdit.setItemRotate(itemId, rotate);
            }

            @Override
            public void onItemOverlapOffsetChanged(final FreeTattooItemView itemView, int zoomOffset) {
                if (itemView != null) {
                    FreeItem item = editViewModel.getSelectedItem();
                    if (item != null) item.buttonOverLapOffset = zoomOffset;
                    // Canvas bounds are moved into reference-line coordinates by taking
                    // divideLine's x minus its left margin. The side guide lines are drawn only
                    // while the item's edge is inside those bounds.
                    int leftBounds = (int) (binding.divideLine.getX() - leftMarginPx);
                    int rightBounds = (int) (binding.divideLine.getX() + binding.divideLine.getWidth() - leftMarginPx);
                    binding.referenceLine.setShowLeftLine(binding.referenceLine.getCurrentSelectViewLeft() >= leftBounds);
                    binding.referenceLine.setShowRightLine(binding.referenceLine.getCurrentSelectViewRight() <= rightBounds);
                    // zoomOffset shrinks the item's box on every side, so the guides follow the
                    // image rather than the overlapping buttons.
                    binding.referenceLine.updateBounds(
                            (itemView.getTop() + zoomOffset),
                            (itemView.getBottom() - zoomOffset),
                            (int) (binding.divideLine.getX() + itemView.getLeft() - leftMarginPx + zoomOffset),
                            (int) (binding.divideLine.getX() + itemView.getRight() - leftMarginPx - zoomOffset),
                            itemView.getRotation()
                    );
                    binding.referenceLine.invalidate();
                }
            }

            @Override
            public void onItemEditEnd(int fromItemId) {
                // Duplicates are refused at nine items, with a tip.
                if (editViewModel.getItemCount() >= MAX_ITEM_COUNT) {
                    TipViews.showTipText(String.format(getString(R.string.max_item_count_format), MAX_ITEM_COUNT));
                    return;
                }
                pendingAddItem = true;
                editViewModel.duplicateItemInView(fromItemId, binding.tattooEdit);
                // This is an index, not an id: the duplicate is appended, so it is the last
                // element of the list.
                int toItemId = editViewModel.getFreeItems().size() - 1;
                FreeItem item = editViewModel.getFreeItems().get(toItemId);
                binding.tattooEdit.addItemView(item);
                editViewModel.addCutBitmap(item.id, item.image.oriBitmap);
                syncLineDraftSelection();
                // Selection is delayed so the new view is attached first. pendingAddItem stops a
                // null selection in the meantime from closing the panel.
                new Handler().postDelayed(() -> selectAndScroll(item), 50L);
                if (editViewModel.getSelectedItem() != null) {
                    updateSizeText();
                }
            }

            @Override
            public void onScrollOutOfBounds(int dy) {
                // Scrolls the container while a dragged item is pushed past the visible edge;
                // scrollEditBy keeps the item under the finger.
                scrollEditBy(dy);
            }
        });
        imagePanelFragment.setListener(new TattooImagePanelFragment.Listener() {
            private void onLineDraftApplied(int selectedId, LineDraftEntity lineDraft, Boolean result) {
                // Hides the loading that was shown for line draft 9, then posts the UI update to
                // run after the current frame.
                hideLoading();
                binding.container.post(() -> applyLineDraftResult(result, selectedId, lineDraft));
            }

            private void onLineDraftAppliedToAll(LineDraftEntity lineDraft, List<FreeItem> items) {
                // A null list means the apply-to-all did not complete, and nothing is redrawn.
                if (items != null) {
                    updatePrintButtonVisibility();
                    refreshSecureFlag();
                    items.forEach(item -> binding.tattooEdit.setItemImage(item.id, item.image.adjustBitmap));
                    // For line draft 9, the shared detail and thickness values are copied onto
                    // every item, so selecting any item later restores them.
                    if (TextUtils.equals("9", lineDraft.lineDraftId)) {
                        for (FreeItem item : items) {
                            Image image = item.image;
                            if (image != null) {
                                image.smartBetaDetailValue = lineDraft.detailValue;
                                image.smartBetaThicknessValue = lineDraft.thicknessValue;
                            }
                        }
                    }
                    Image image = editViewModel.getSelectedItem().image;
                    // The panel's line-draft switch is on unless the selected item is on id 0, the
                    // original image.
                    imagePanelFragment.setLineDraftActive(!TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                }
            }

            private void applyLineDraftResult(Boolean result, int selectedId, LineDraftEntity lineDraft) {
                if (result) {
                    updatePrintButtonVisibility();
                    refreshSecureFlag();
                    Image image = editViewModel.getSelectedItem().image;
                    binding.tattooEdit.setItemImage(selectedId, image.adjustBitmap);
                    imagePanelFragment.setLineDraftActive(!TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                    imagePanelFragment.selectLineDraft(lineDraft.lineDraftId);
                    // Recording the id here is what later lets rollbackLineDraft return to this
                    // draft if a following draft fails.
                    image.mLastSelectLineDraftId = lineDraft.lineDraftId;
                    binding.container.post(TattooCutOrEditActivity.this::refreshSelectedBitmap);
                } else {
                    FreeItem item = editViewModel.getSelectedItem();
                    if (item != null) {
                        Image image = item.image;
                        if (image != null) {
                            rollbackLineDraft(image.mLastSelectLineDraftId);
                        }
                    }
                }
            }

            private void onDefaultLineDraftAppliedToAll(List<FreeItem> items) {
                if (items != null) {
                    updatePrintButtonVisibility();
                    refreshSecureFlag();
                    items.forEach(item -> binding.tattooEdit.setItemImage(item.id, item.image.adjustBitmap));
                    Image image = editViewModel.getSelectedItem().image;
                    imagePanelFragment.setLineDraftActive(!TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                }
            }

            private void onDefaultLineDraftApplied(FreeItem item, Image image, String selectedLineDraftId, Boolean result) {
                if (result) {
                    binding.tattooEdit.setItemImage(item.id, image.adjustBitmap);
                    imagePanelFragment.setLineDraftActive(!TextUtils.equals(selectedLineDraftId, "0"));
                    imagePanelFragment.selectLineDraft(selectedLineDraftId);
                    item.image.mLastSelectLineDraftId = selectedLineDraftId;
                    updatePrintButtonVisibility();
                    refreshSecureFlag();
                    binding.container.post(TattooCutOrEditActivity.this::refreshSelectedBitmap);
                } else {
                    // Falls back to the id saved in onLineDraftOpen, which was the item's draft
                    // before the default draft was tried.
                    rollbackLineDraft(item.image.mLastSelectLineDraftId);
                }
            }

            private void onApplyToAllResult(List<FreeItem> items) {
                // Unlike the other apply-to-all callbacks, the lock and secure flag are refreshed
                // even when items is null.
                hideLoading();
                if (items != null) {
                    items.forEach(item -> binding.tattooEdit.setItemImage(item.id, item.image.adjustBitmap));
                }
                refreshSecureFlag();
                FreeItem item = editViewModel.getSelectedItem();
                if (item != null) {
                    Image image = item.image;
                    if (image != null) {
                        imagePanelFragment.setLineDraftActive(!TextUtils.equals(image.lineDraft.lineDraftId, "0"));
                    }
                }
            }

            private void onImageReplaced(Boolean result, int selectedId) {
                if (result) {
                    Image image = editViewModel.getSelectedItem().image;
                    // The cut bitmap is updated from the new original, and the item's stored size
                    // is pushed to the view, because the replacement may change the aspect ratio.
                    editViewModel.updateCutBitmap(editViewModel.getSelectedId(), image.oriBitmap);
                    binding.tattooEdit.setItemImage(selectedId, image.adjustBitmap);
                    binding.tattooEdit.setItemSize(selectedId, editViewModel.getSelectedItem().width, editViewModel.getSelectedItem().height);
                    syncLineDraftSelection();
                    imagePanelFragment.selectLineDraft(image.lineDraft.lineDraftId);
                    // A replaced image is no longer the material, so the material ids are dropped
                    // and printViewModel forgets the material id. Only item 0 also loses
                    // materialVip.
                    materialSerialId = null;
                    materialId = null;
                    printViewModel.setMaterialId(null);
                    if (selectedId == 0) {
                        materialVip.set(false);
                        refreshSecureFlag();
                    }
                }
            }

            private void onReplaceResult(int selectedId, Boolean result) {
                hideLoading();
                binding.container.post(() -> onImageReplaced(result, selectedId));
            }

            @Override
            public void onRotate(RotateEvent type) {
                int selectedId = editViewModel.getSelectedId();
                // Each panel action checks the selection; −1 means no item is selected and the
                // action is ignored.
                if (selectedId == -1) {
                    return;
                }
                editViewModel.applyRotateEvent(type);
                Rotate rotate = editViewModel.getSelectedItem().rotate;
                binding.tattooEdit.setItemRotate(selectedId, rotate);
            }

            @Override
            public void onCrop(RectF crop) {
                String verify;
                // A null rect or the full rect 0,0,1,1 means no crop. Only the analytics event is
                // sent, with false.
                if (crop != null && (crop.left != 0.0F || crop.top != 0.0F || crop.right != 1.0F || crop.bottom != 1.0F)) {
                    openCropper(crop);
                    verify = "true";
                } else {
                    verify = "false";
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("Cropping", verify);
                Analytics.trackWithProperties("ac_Tattoo_FreeEdit_cropping", map);
            }

            @Override
            public void onFilterSelected(FilterInfo filter) {
                int selectedId = editViewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                editViewModel.applyFilter(filter);
                Image image = editViewModel.getSelectedItem().image;
                binding.tattooEdit.setItemImage(selectedId, image.adjustBitmap);
                HashMap<String, String> map = new HashMap<>();
                String filterSelection;
                // Filter ids 1 to 10 are reported as IN1 to IN10; any other id is reported as
                // Original.
                switch (filter.id) {
                    case 1:
                        filterSelection = "IN1";
                        break;
                    case 2:
                        filterSelection = "IN2";
                        break;
                    case 3:
                        filterSelection = "IN3";
                        break;
                    case 4:
                        filterSelection = "IN4";
                        break;
                    case 5:
                        filterSelection = "IN5";
                        break;
                    case 6:
                        filterSelection = "IN6";
                        break;
                    case 7:
                        filterSelection = "IN7";
                        break;
                    case 8:
                        filterSelection = "IN8";
                        break;
                    case 9:
                        filterSelection = "IN9";
                        break;
                    case 10:
                        filterSelection = "IN10";
                        break;
                    default:
                        filterSelection = "Original";
                }
                map.put("FilterSelection", filterSelection);
                Analytics.trackWithProperties("ac_Tattoo_FreeEdit_filter", map);
            }

            @Override
            public void onLineDraftSelected(LineDraftEntity lineDraft, boolean manual) {
                // Choosing a draft makes a non-member's closed banner show again.
                resetAdUnlocked();
                FreeItem item = editViewModel.getSelectedItem();
                Integer id = item == null ? null : item.id;
                if (id != null && TextUtils.equals("9", lineDraft.lineDraftId)) {
                    // Draft 9 carries per-item detail and thickness values. When the selection was
                    // not manual, the entity is deep-copied and given the item's stored values, so
                    // the shared entity is not changed. The result is then written back to the
                    // item and to the panel.
                    if (!manual && item.image != null) {
                        lineDraft = LineDraftEntity.deepCopy(lineDraft);
                        lineDraft.detailValue = item.image.smartBetaDetailValue;
                        lineDraft.thicknessValue = item.image.smartBetaThicknessValue;
                    }
                    if (item.image != null) {
                        item.image.smartBetaDetailValue = lineDraft.detailValue;
                        item.image.smartBetaThicknessValue = lineDraft.thicknessValue;
                    }
                    imagePanelFragment.setSmartLineDraft(lineDraft);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("Line", String.valueOf(lineDraft.lineDraftStrength > 0));
                if (lineDraft.lineDraftStrength > 0) {
                    map.put("LineSelection", String.valueOf(lineDraft.lineDraftStrength));
                    map.put("IfApplyToAll", String.valueOf(applyLineDraftToAll));
                }
                Analytics.trackWithProperties("ac_Tattoo_FreeEdit_line", map);
                editViewModel.trackLineDraftEvent(lineDraft, "从纹身编辑里点击");
                // A final copy is kept for the lambdas because lineDraft may have been reassigned
                // above.
                final LineDraftEntity selectedLineDraft = lineDraft;
                // Runware drafts never take the apply-to-all path, and fall through to the
                // single-item path below.
                if (applyLineDraftToAll && !lineDraft.isRunwareLineDraft()) {
                    editViewModel.applyLineDraftToAllAsync(TattooCutOrEditActivity.this, lineDraft, items -> onLineDraftAppliedToAll(selectedLineDraft, items));
                    return;
                }
                int selectedId = editViewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                // Only draft 9 shows the loading here; onLineDraftApplied hides it.
                if (TextUtils.equals(lineDraft.lineDraftId, "9")) {
                    showDefaultLoading();
                }
                editViewModel.setLineDraftForSelected(TattooCutOrEditActivity.this, lineDraft, result -> onLineDraftApplied(selectedId, selectedLineDraft, result));
            }

            @Override
            public void onStickerSelected(String path) {
                int selectedId = editViewModel.getSelectedId();
                if (selectedId != -1 && path != null) {
                    showDefaultLoading();
                    // Loading stays up until onReplaceResult. A null path or no selection does
                    // nothing.
                    editViewModel.replaceImage(TattooCutOrEditActivity.this, path, false, result -> onReplaceResult(selectedId, result));
                }
            }

            @Override
            public void onLineDraftChanged(boolean applyAll, LineDraftEntity lineDraft) {
                applyLineDraftToAll = applyAll;
                // Turning apply-all on immediately spreads the current non-Runware draft to every
                // item.
                if (applyAll && lineDraft != null && !lineDraft.isRunwareLineDraft()) {
                    editViewModel.applyLineDraftToAllAsync(TattooCutOrEditActivity.this, lineDraft, this::onApplyToAllResult);
                }
            }

            @Override
            public void onChangeSize() {
                if (toolPanel != null) {
                    // The dialog gets the selected item's size together with the minimum and the
                    // canvas sizes. onSizeConfirmed later checks against twice the canvas size.
                    SizeF size = editViewModel.getItemSizeF();
                    toolPanel.setDefaultWidth(size.getWidth());
                    toolPanel.setDefaultHeight(size.getHeight());
                    toolPanel.setMinSizeMM(minCutSize);
                    toolPanel.setPrintWidth(canvasWidthPx);
                    toolPanel.setPrintHeight(canvasHeightPx);
                    toolPanel.showDialog();
                }
            }

            @Override
            public void onAdjustApplied(AdjustValueEntity ads) {
                int selectedId = editViewModel.getSelectedId();
                if (selectedId == -1) {
                    return;
                }
                editViewModel.applyAdjustValues(ads);
                Image image = editViewModel.getSelectedItem().image;
                binding.tattooEdit.setItemImage(selectedId, image.adjustBitmap);
            }

            @Override
            public void onPreviewStart() {
                // Preview goes to the order page with source 29 and entrance index 3 while locked.
                if (isPrintLocked()) {
                    openOrderPage(29, editViewModel.entryType, editViewModel.getEntrance(3));
                } else {
                    showFirstPreview();
                }
            }

            @Override
            public void onAddImage() {
                // Tells the panel how many images may still be added; at 6 items it allows 3. At
                // the cap it sets 0 and also shows the tip.
                imagePanelFragment.setSelectedCount(MAX_ITEM_COUNT - editViewModel.getItemCount());
                if (editViewModel.getItemCount() >= MAX_ITEM_COUNT) {
                    TipViews.showTipText(String.format(getString(R.string.max_item_count_format), MAX_ITEM_COUNT));
                }
            }

            @Override
            public void onImagesChanged(List<String> pathList) {
                if (pathList == null || pathList.isEmpty()) return;
                if (editViewModel.getItemCount() >= MAX_ITEM_COUNT) {
                    TipViews.showTipText(String.format(getString(R.string.max_item_count_format), MAX_ITEM_COUNT));
                    return;
                }
                // New items are placed within the part of the canvas currently scrolled into view.
                Pair<Float, Float> range = getScrollRatio();
                List<FreeItem> items = editViewModel.createItemsWithLineDraft(DEFAULT_ITEM_WIDTH_RATIO, pathList, range.first, range.second, applyLineDraftToAll);
                if (items != null) {
                    loadCroppedItems(items);
                }
            }

            @Override
            public void onLineDraftOpen() {
                FreeItem item = editViewModel.getSelectedItem();
                Image image = item.image;
                if (image == null) return;
                LineDraftEntity ld = image.lineDraft;
                if (ld == null) return;
                // Opening the panel on an item that shows the original (id 0) applies the default
                // draft straight away. The previous id is saved first so a failure can roll back
                // to it.
                if (TextUtils.equals("0", ld.lineDraftId)) {
                    LineDraftEntity lineDraft = LineDraftDataSource.getInstance().getDefaultDraft();
                    // When apply-all is on and the default draft is not Runware, the draft is
                    // applied to all items and the panel is updated at once, without waiting for
                    // the result.
                    if (applyLineDraftToAll && !lineDraft.isRunwareLineDraft()) {
                        editViewModel.applyLineDraftToAllAsync(TattooCutOrEditActivity.this, lineDraft, this::onDefaultLineDraftAppliedToAll);
                        imagePanelFragment.setLineDraftActive(!TextUtils.equals(lineDraft.lineDraftId, "0"));
                        imagePanelFragment.selectLineDraft(lineDraft.lineDraftId);
                        updatePrintButtonVisibility();
                        refreshSecureFlag();
                        syncLineDraftSelection();
                        return;
                    }
                    String selectLineDraftId = lineDraft.lineDraftId;
                    String originLineDraftId = image.lineDraft.lineDraftId;
                    imagePanelFragment.setLineDraftActive(!TextUtils.equals(selectLineDraftId, "0"));
                    imagePanelFragment.selectLineDraft(selectLineDraftId);
                    item.image.mLastSelectLineDraftId = originLineDraftId;
                    editViewModel.setLineDraftForSelected(TattooCutOrEditActivity.this, lineDraft, result -> onDefaultLineDraftApplied(item, image, selectLineDraftId, result));
                }
                syncLineDraftSelection();
            }
        });
        toolPanel.setListener(this::onSizeConfirmed);
        quitConfirmDialog.setResultCallback(this::onQuitResult);
        if (editViewModel.isTattooEditMode()) {
            // Only edit mode creates printPreviewFragment, so the listener is attached only in
            // that mode.
            printPreviewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
                public boolean onBackHome() {
                    RouterUtil.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
                    return true;
                }

                @Override
                public void onPrintResult(boolean isSuccess) {
                    if (isSuccess) {
                        onPrintComplete();
                    }
                }

                @Override
                public void onPrintStarted() {
                    editViewModel.trackPrint(printViewModel.getFunctionName(), printViewModel.getPrintTypeCode());
                }

                public void onPrintComplete() {
                    // Material use is reported only when both ids are still set, meaning no image
                    // was replaced, and it is reported before the print is recorded.
                    if (!TextUtils.isEmpty(materialSerialId) && !TextUtils.isEmpty(materialId)) {
                        editViewModel.reportMaterialUse(materialSerialId, materialId);
                    }
                    recordPrint(materialVip.get() || editViewModel.hasMemberItem());
                }
            });
        }
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Guide entries leave straight to the main screen; every other entry asks for
                // confirmation through onQuitResult.
                if (isGuideEntry) {
                    RouterUtil.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
                    finish();
                    return;
                }
                quitConfirmDialog.show();
            }
        });
        binding.proTips.ivSubscribeProSloganClose.setOnClickListener(this::onAdUnlockClick);
        binding.proTips.clSubscribeProSlogan.setOnClickListener(this::onBuyMoreClick);
        // On timeout the pending AI work is disposed and the draft is rolled back in onAiTimeout.
        loadingDialog.setTimeoutCallback(this::onAiTimeout);
    }

    private void reselectImages() {
        // Opens the album picker so that its next intent is a fresh instance of this activity in
        // the same mode, then closes this one. Material entries instead return to the material
        // preview route.
        if (!isMaterialEntry) {
            Intent intent = createIntent(this);
            intent.putExtra("isTattooEdit", editViewModel.isTattooEditMode());
            AlbumPicker.createWithNextIntentClearing(this, intent, ARGS_PATH_LIST, true).setCaptureEnable(true).setMaxSelectCount(MAX_ITEM_COUNT)
                    .setSelectedList(new ArrayList<>()).start();
            finish();
        } else {
            ARouter.getInstance().build("/material/tattoo/preview")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
            finish();
        }
    }

    private void observeViewModel() {
        editViewModel.getUnitMmState().observe(this, this::onUnitChanged);
        editViewModel.getSelectedItemLiveData().observe(this, this::onSelectedItemChanged);
        editViewModel.getPrintReadyLiveData().observe(this, this::onPrintReadyChanged);
        editViewModel.getFailStateLiveData().observe(this, this::onFailState);
        editViewModel.getLoadingDoneLiveData().observe(this, this::onLoadingDone);
        editViewModel.getLoadingStartLiveData().observe(this, this::onLoadingStart);
        editViewModel.getHideVipBarLiveData().observe(this, this::onHideVipBar);
    }

    private void onPayResult(int result) {
        // Moves the payment result onto the main thread before any dialog is shown.
        runOnUiThread(() -> handlePayResult(result));
    }

    private void postRulerUpdate() {
        // Posted so the rulers read divideLine's position and size after the pending layout pass.
        binding.divideLine.post(this::updateRulers);
    }

    private void setupViews() {
        if (editViewModel.isTattooEditMode()) {
            binding.toolbar.setTitle(R.string.tattoo_free_edit_title);
        } else {
            binding.toolbar.setTitle(R.string.tattoo_cut_title);
        }
        // The tattoo-printer flag is written here and again in onResume, so it matches the printer
        // connected at each resume.
        ConfigStore.putValue("tattoo_printer", PrinterManager.isTattooPrinter());
        binding.toolbar.setPrintImageBitmap(ContextCompat.getDrawable(this, printres.R.drawable.ic_print));
        // Must run before the rulers and the size dialog, which read canvasWidthPx, canvasHeightPx
        // and minCutSize.
        initCutSize();
        saveButton = binding.toolbar.addMenuIcon(R.drawable.ic_save);
        updateUnitText(editViewModel.isMillimeterUnit());
        binding.tattooEdit.setRemoveEnable(true);
        binding.tattooEdit.setOverturnEnable(true);
        binding.tattooEdit.setCopyEnable(true);
        binding.tattooEdit.setIsNeedShowReferenceLine(true);
        postRulerUpdate();
        FragmentManager manager = getSupportFragmentManager();
        (imagePanelFragment = TattooImagePanelFragment.newInstance(manager, binding.fragmentContainer)).setLineDraftEnabled(true);
        imagePanelFragment.setShowFilter(true);
        imagePanelFragment.setPageInfo("ph00049", "tattoo_imagecut", "\u7eb9\u8eab-\u5927\u56fe\u5207\u5272");
        imagePanelFragment.setCutEnabled(false);
        imagePanelFragment.setShowAdjust(true);
        imagePanelFragment.setRotateEnabled(true);
        imagePanelFragment.setCropEnabled(true);
        imagePanelFragment.setTattooPrinter(PrinterManager.isTattooPrinter());
        imagePanelFragment.setShowMatting(false);
        imagePanelFragment.setShowReplace(true);
        imagePanelFragment.setRotateEventName("ac_Tattoo_FreeEdit_rotate");
        // The crop screen gets the view model's original bitmap. getSourceBitmap returns null, and
        // the preview bitmap and adjust values come from the view model.
        imagePanelFragment.setCropCallback(() -> editViewModel.getOriginalBitmap());
        imagePanelFragment.setImageSizeSupplier(this::getImageSize);
        imagePanelFragment.setImageCallback(new ImagePanelFragment.ImageSource2() {
            @Override
            public Bitmap getSourceBitmap() {
                return null;
            }

            @Override
            public Bitmap getPreviewBitmap() {
                return editViewModel.getPreviewBitmap();
            }

            @Override
            public AdjustValueEntity getAdjustValues() {
                return editViewModel.getAdjustValues();
            }
        });
        imagePanelFragment.setLineDraftInfoSupplier(this::getLineDraftInfo);
        if (editViewModel.isTattooEditMode()) {
            (printPreviewFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, printViewModel, this::renderPreviewImages))
                    .setContinueListener(this::reselectImages);
            printPreviewFragment.setFunctionCode("021");
            printPreviewFragment.setFunctionName("\u7eb9\u8eab\u7f16\u8f91\u5668");
        }
        quitConfirmDialog = new MessageDialog.Builder(manager, "QuitConfirm").setContentText(R.string.quit_edit_confirm).getDialog();
        toolPanel = TattooChangeSizeDialog.show(getSupportFragmentManager());
        binding.toolbar.setLottiePrint(isGuideEntry);
        imagePanelFragment.setGuideEntry(isGuideEntry);
    }

    private void updateSizeText() {
        // The label reads W:<width><unit> H:<height><unit>, with the unit switched between mm and
        // inch by the view model's unit state.
        SizeF size = editViewModel.getItemSizeF();
        String unit = getString(editViewModel.isMillimeterUnit() ? R.string.unit_mm : R.string.unit_inch);
        StringBuilder builder = new StringBuilder("W:").append(editViewModel.formatSize(size.getWidth())).append(unit)
                .append(" H:").append(editViewModel.formatSize(size.getHeight())).append(unit);
        binding.itemSize.setText(builder);
    }

    public static void adjustButtonOffset(FreeTattooItemView view) {
        // If either side of the image is at most BUTTON_SIZE, the buttons get an overlap offset of
        // half the button size. Larger images keep the offset they already have, which is 0 after
        // onSizeConfirmed.
        int width = view.getImage().getWidth();
        int minSize = FreeTattooItemView.BUTTON_SIZE;
        if (width <= minSize || view.getImage().getHeight() <= minSize) {
            view.setButtonOverLapOffset(minSize / 2);
        }
    }

    private void syncLineDraftSelection() {
        // The panel state stored for the selected item's id is applied to the panel. Nothing
        // happens until the panel is ready and a selection exists.
        if (imagePanelFragment.isPanelReady() && editViewModel.getSelectedItem() != null && !editViewModel.getItemStates().isEmpty()) {
            for (ItemPanelState state : editViewModel.getItemStates()) {
                if (state.itemId == editViewModel.getSelectedId()) {
                    imagePanelFragment.applyItemState(state.panelState);
                }
            }
        }
    }

    private void retryPay() {
        ProductEntity product = this.selectedProduct;
        if (product != null) {
            showLoadingMessage(180);
            // An order that is still valid is paid again directly. Otherwise a new order is
            // created with order source 19.
            if (subMemberViewModel.getOrderIfValid() == null) {
                CreateOrderEntity entity = new CreateOrderEntity();
                entity.productId = product.getIdAsLong();
                entity.orderSource = 19;
                subMemberViewModel.createOrder(this, product.getGoogleProductId(), null, entity, result -> onPayResult((int) result));
            } else {
                subMemberViewModel.launchGooglePay(subMemberViewModel.getOrderIfValid(), product.getGoogleProductId(), this, null,
                        result -> onPayResult((int) result));
            }
        }
    }

    private void rollbackLineDraft(@Nullable String rollbackLineDraftId) {
        FreeItem item = editViewModel.getSelectedItem();
        if (item != null) {
            Image image = item.image;
            if (image != null) {
                // An empty id, or one the data source does not know, falls back to id 0 with a
                // newly built original entity.
                if (TextUtils.isEmpty(rollbackLineDraftId)) {
                    rollbackLineDraftId = "0";
                }
                LineDraftEntity entity = LineDraftDataSource.getInstance().findDraftById(rollbackLineDraftId);
                if (entity == null) {
                    entity = LineDraftEntity.createLineDraft("0", 0, getString(config.R.string.original_image), "\u539f\u56fe");
                    rollbackLineDraftId = "0";
                }
                LineDraftEntity lineDraft = image.lineDraft;
                // The entity is swapped only when the ids differ. The view is redrawn from the
                // image's current adjustBitmap, and this method does not recompute that bitmap.
                if (lineDraft == null || !TextUtils.equals(lineDraft.lineDraftId, rollbackLineDraftId)) {
                    image.lineDraft = entity;
                }
                image.mLastSelectLineDraftId = rollbackLineDraftId;
                imagePanelFragment.setLineDraftActive(!TextUtils.equals(rollbackLineDraftId, "0"));
                imagePanelFragment.restoreLineDraft(rollbackLineDraftId);
                binding.tattooEdit.setItemImage(item.id, image.adjustBitmap);
            }
        }
    }

    private void saveToAlbum() {
        // Selection is cleared before the export, as on the print path.
        binding.tattooEdit.clearSelection();
        editViewModel.saveToPhotos(this, binding.tattooEdit, this::onSaveResult);
    }

    private void onBackClick(View view) {
        ClickUtil.preventDoubleClick(view);
        onBackPressed();
    }

    private void recordPrint(boolean isVip) {
        // Exports the canvas with the VIP flag; when that succeeds, onPrintRecorded reloads the
        // view model's data source.
        editViewModel.exportImage(this, isVip, binding.tattooEdit, this::onPrintRecorded);
    }

    private void onSaveClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // Saving goes to the order page with source 26 and entrance index 0 while locked.
        if (isPrintLocked()) {
            openOrderPage(26, editViewModel.entryType, editViewModel.getEntrance(0));
        } else {
            requestSave();
        }
    }

    private void requestSave() {
        // Below API 33 the storage permission is requested first. permissionHelper is created in
        // onCreate only for those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.requestPermission(this::onPermissionResult);
        } else {
            saveToAlbum();
        }
    }

    private void scrollToSelected() {
        View selectedItemView = binding.tattooEdit.getSelectedItemView();
        if (selectedItemView == null) {
            return;
        }
        int height = binding.scrollContainer.getHeight();
        // visibleTop and visibleBottom describe the viewport in content coordinates, with top
        // padding removed.
        int visibleTop = binding.scrollContainer.getScrollY() - binding.scrollContainer.getPaddingTop();
        int visibleBottom = visibleTop + height;
        Rect rect = new Rect();
        selectedItemView.getHitRect(rect);
        double ceil;
        // An item shorter than the viewport scrolls to show its top when it is above the view, or
        // its bottom when it is below. A taller item aligns its top when that top is lower than
        // the view's top, or its bottom when that bottom is higher than the view's bottom.
        // Example: visibleTop 100 and an item top of 50 give a scroll of −50.
        if (rect.height() < height && rect.top < visibleTop || rect.height() >= height && rect.top > visibleTop) {
            ceil = Math.ceil(rect.top - visibleTop);
        } else {
            if ((rect.height() >= height || rect.bottom <= visibleBottom) && (rect.height() < height || rect.bottom >= visibleBottom)) {
                return;
            }
            ceil = Math.ceil(rect.bottom - visibleBottom);
        }
        int dy = (int) ceil;
        binding.scrollContainer.smoothScrollBy(0, dy);
    }

    private void updateUnitText(boolean isMM) {
        if (isMM) {
            binding.unitType.setText(R.string.unit_mm);
        } else {
            binding.unitType.setText(R.string.unit_inch);
        }
    }

    private void onPrintClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // Printing goes to the order page with source 27 while locked. The click itself is tracked
        // in every case.
        if (isPrintLocked()) {
            openOrderPage(27, editViewModel.entryType, editViewModel.getEntrance(1));
        } else {
            binding.tattooEdit.clearSelection();
            Analytics.track("ac_Tattoo_FreeEdit_print");
            if (!isGuideEntry) {
                // An entry from the matting flow, identified by a fixed label in sourceEntry, uses
                // the matting print preview. Edit mode uses its own preview, and cut mode exports
                // the canvas and continues in onCutExported.
                if ("\u7eb9\u8eab\u667a\u80fd\u62a0\u56fe".equals(sourceEntry)) {
                    app.matting.bridge.PrintPreviewFragment fragment = app.matting.bridge.PrintPreviewFragment.obtain(this, printViewModel, this::createPrintImages);
                    fragment.setFunctionName("\u7eb9\u8eab\u667a\u80fd\u62a0\u56fe");
                    fragment.showPreview(this);
                    fragment.setPreviewListener(new MattingPrintCallback());
                } else if (editViewModel.isTattooEditMode()) {
                    showPrintPreview();
                } else {
                    showDefaultLoading();
                    printTimestamp = String.valueOf(System.currentTimeMillis());
                    editViewModel.saveBitmapAsync(this, binding.tattooEdit, this::onCutExported);
                }
            } else if (PrinterManager.isReadyToPrint()) {
                PowerDialogManager.getInstance().show(this, getSupportFragmentManager(), this::requestPrint);
            } else if (PrinterManager.isConnected()) {
                PrinterWarningManager.checkPrinterStatus(this);
            } else {
                editViewModel.getPrintReadyLiveData().setValue(Boolean.FALSE);
            }
        }
        SensorsClient.trackClick("\u4e0b\u8f7d");
    }

    private void onToggleUnit(View view) {
        boolean isMm = !editViewModel.isMillimeterUnit();
        // Only the view model state changes here; onUnitChanged updates the label, the rulers and
        // the size text.
        editViewModel.setUnitMm(isMm);
    }

    private void openCropPreview() {
        List<FreeItem> list = editViewModel.getFreeItems();
        ArrayList<FreeItem> copies = new ArrayList<>();
        for (FreeItem item : list) {
            // Each copy carries the item's current centre from the view, so the crop preview can
            // place items where they appear on the canvas.
            FreeItem copy = item.copyFreeItem();
            Pair<Integer, Integer> center = binding.tattooEdit.getItemPosition(item.id);
            if (center != null) {
                copy.actualCenterX = center.first;
                copy.actualCenterY = center.second;
            }
            copies.add(copy);
        }
        editViewModel.copyFreeItems(this, copies);
        TipViews.showTipText(getString(R.string.preview_tip));
        Intent intent = ImgPanelCropActivity.createIntent(this);
        new AlbumPicker(this, intent, ARGS_PATH_LIST).setCaptureEnableAndPreview(true, true).setMaxSelectCount(1).setTattooEdit(true).start();
    }

    public final void onQuitResult(Boolean confirmed) {
        if (confirmed) {
            // A share entry returns to the main screen. Otherwise the current image paths go back
            // to the caller as RESULT_OK; a null list finishes with no result set.
            if (isShareEntry) {
                RouterUtil.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
            } else if (editViewModel.getFreeItems() != null) {
                ArrayList<String> list = new ArrayList<>();
                for (FreeItem item : editViewModel.getFreeItems()) {
                    list.add(item.imagePath);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra(ARGS_PATH_LIST, list);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    public final void onAiTimeout() {
        ToastUtils.show(R.string.ai_process_failed);
        // Pending view-model work is disposed before the selected item's draft is rolled back.
        editViewModel.disposeAll();
        FreeItem item = editViewModel.getSelectedItem();
        if (item != null) {
            Image image = item.image;
            if (image != null) {
                rollbackLineDraft(image.mLastSelectLineDraftId);
            }
        }
    }

    public final void onUnitChanged(Boolean isMm) {
        updateUnitText(isMm);
        postRulerUpdate();
        if (editViewModel.getSelectedItem() != null) {
            updateSizeText();
        }
    }

    public final void onSelectedItemChanged(FreeItem item) {
        if (item != null) {
            binding.itemSize.setVisibility(View.VISIBLE);
            updateSizeText();
            Image image = item.image;
            if (image != null) {
                LineDraftEntity lineDraft = image.lineDraft;
                if (lineDraft != null) {
                    imagePanelFragment.selectLineDraft(lineDraft.lineDraftId);
                    syncLineDraftSelection();
                    // Draft 9 stores its values on the image. Any other draft still gives the
                    // panel a draft 9 built from the image's stored values, so the smart controls
                    // show this item's settings.
                    if (TextUtils.equals("9", image.lineDraft.lineDraftId)) {
                        LineDraftEntity smartLineDraft = image.lineDraft;
                        image.smartBetaDetailValue = smartLineDraft.detailValue;
                        image.smartBetaThicknessValue = smartLineDraft.thicknessValue;
                        imagePanelFragment.setSmartLineDraft(smartLineDraft);
                    } else {
                        LineDraftEntity entity = LineDraftEntity.deepCopy(image.lineDraft);
                        entity.lineDraftId = "9";
                        entity.detailValue = image.smartBetaDetailValue;
                        entity.thicknessValue = image.smartBetaThicknessValue;
                        imagePanelFragment.setSmartLineDraft(entity);
                    }
                }
            }
            // Selecting an item always opens the panel if it is closed.
            if (!imagePanelFragment.isOpened()) {
                imagePanelFragment.open();
            }
            if (image != null) {
                LineDraftEntity lineDraft = image.lineDraft;
                if (lineDraft != null) {
                    imagePanelFragment.setLineDraftActive(!TextUtils.equals(lineDraft.lineDraftId, "0"));
                }
            }
            // Posted so the scroll is measured after the selection has been laid out.
            binding.tattooEdit.post(this::scrollToSelected);
        } else if (!pendingAddItem) {
            binding.itemSize.setVisibility(View.GONE);
            binding.tattooEdit.clearSelection();
            TattooImagePanelFragment panel = imagePanelFragment;
            if (panel != null && panel.isOpened()) {
                imagePanelFragment.closeWith(true);
            }
        }
    }

    public final void openGuidedHome() {
        // Runs 500 ms after the toast, and is skipped if the activity is already finishing.
        if (!isFinishing()) {
            ARouter.getInstance().build("/App/Main").withBoolean("args_launchGuided", true)
                    .withBoolean("args_launchPairedGuided", false).navigation(this);
            finish();
        }
    }

    public final void onPrintReadyChanged(Boolean ready) {
        // Only guide entries react to a printer that is not ready; they are sent to the guided
        // home flow.
        if (!ready && isGuideEntry) {
            ToastUtils.show(R.string.printer_not_connected);
            new Handler(Looper.getMainLooper()).postDelayed(this::openGuidedHome, 500L);
        }
    }

    @Override
    public void onCancel() {
        // Opens a single-image picker that leads into the matting screen.
        new MattingLauncher(this, IntelliJMattingActivity.createIntent(this), "mattingImagePathList").setCaptureEnable(true).setMaxSelectCount(1).start();
    }

    public final void handleFailState(FailState state) {
        loadingDialog.dismiss();
        switch (state) {
            case FAIL:
                ToastUtils.show(R.string.ai_process_failed);
                break;
            case NETWORK_AVAILABLE:
                ToastUtils.show(R.string.network_error);
                break;
            case EXPIRE:
                expiredDialog.show();
                break;
            // A member out of free uses is offered extra usage bundles; a non-member goes to the
            // order page with source 0.
            case EXCEED_FREE_TIMES:
                if (CreditHelper.isMember()) {
                    purchaseQuotaDialog.show();
                    break;
                }
                openOrderPage(0, editViewModel.entryType, editViewModel.getEntrance(0));
                break;
            case VIOLATION:
                ToastUtils.show(R.string.content_violation);
                break;
            default:
                break;
        }
        // Every failure, including unknown states, rolls the selected item back to its last
        // successful draft.
        FreeItem item = editViewModel.getSelectedItem();
        if (item != null) {
            Image image = item.image;
            if (image != null) {
                rollbackLineDraft(image.mLastSelectLineDraftId);
            }
        }
    }

    public final void onFailState(FailState state) {
        runOnUiThread(() -> handleFailState(state));
    }

    public final void dismissAiLoading() {
        loadingDialog.dismiss();
    }

    public final void onLoadingDone(Boolean done) {
        if (done) {
            runOnUiThread(this::dismissAiLoading);
        }
    }

    public final void showAiLoading() {
        // The default loading is hidden first so that only the AI loading dialog remains.
        hideLoading();
        loadingDialog.show();
    }

    public final void onHideVipBar(Boolean hide) {
        // Uses GONE, so the banner loses its space until updatePrintButtonVisibility sets it
        // again.
        if (hide != null && hide) {
            binding.proTips.clSubscribeProSlogan.setVisibility(View.GONE);
        }
    }

    public final void updateRulers() {
        Size size = calcCanvasSize();
        if (editViewModel.isMillimeterUnit()) {
            // In mm mode, scaleWidth is display pixels per ruler interval. A 1000 px canvas for
            // 400 units with interval 10 gives 25 px, and the background grid uses half of that,
            // 12.5.
            binding.horizontalRuler.setNumberInterval(editViewModel.getRulerInterval());
            binding.horizontalRuler.setNumberOfShortTicks(1);
            binding.horizontalRuler.setStartXPosition((int) binding.divideLine.getX());
            binding.horizontalRuler.setScaleWidth((float) size.getWidth() / canvasWidthPx * editViewModel.getRulerInterval());
            binding.verticalRuler.setNumberInterval(editViewModel.getRulerInterval());
            binding.verticalRuler.setNumberOfShortTicks(1);
            binding.verticalRuler.setStartYPosition((int) binding.divideLine.getY());
            binding.verticalRuler.setScaleWidth((float) size.getHeight() / canvasHeightPx * editViewModel.getRulerInterval());
            float spacing = (float) size.getWidth() / canvasWidthPx * editViewModel.getRulerInterval() / 2.0F;
            binding.tattooEdit.setBgGridLineSpacing(spacing);
        } else {
            // In inch mode the canvas size is turned into inches. 400 / 25.4 ≈ 15.75, so a 1000 px
            // canvas gives about 63.5 px per inch times the interval, with 9 short ticks and a
            // grid of a tenth of that.
            float widthUnit = canvasWidthPx / 25.4F;
            float heightUnit = canvasHeightPx / 25.4F;
            binding.horizontalRuler.setNumberInterval(editViewModel.getRulerInterval());
            binding.horizontalRuler.setNumberOfShortTicks(9);
            binding.horizontalRuler.setStartXPosition((int) binding.divideLine.getX());
            binding.horizontalRuler.setScaleWidth(size.getWidth() / widthUnit * editViewModel.getRulerInterval());
            binding.verticalRuler.setNumberInterval(editViewModel.getRulerInterval());
            binding.verticalRuler.setNumberOfShortTicks(9);
            // The vertical ruler starts at its top padding in inch mode, but at divideLine's y in
            // mm mode.
            binding.verticalRuler.setStartYPosition(binding.verticalRuler.getPaddingTop());
            binding.verticalRuler.setScaleWidth(size.getHeight() / heightUnit * editViewModel.getRulerInterval());
            float spacing = binding.divideLine.getWidth() / widthUnit * editViewModel.getRulerInterval() / 10.0F;
            binding.tattooEdit.setBgGridLineSpacing(spacing);
        }
        binding.horizontalRuler.requestLayout();
        binding.verticalRuler.setHeight(size.getHeight());
    }

    public final Pair getImageSize() {
        return new Pair<>(editViewModel.getImageWidth(), editViewModel.getImageHeight());
    }

    public final void renderPreviewImages(Consumer consumer) {
        editViewModel.renderPreviewBitmaps(this, binding.tattooEdit, consumer);
    }

    public final void onItemsLoaded(List<FreeItem> list, Boolean ok) {
        // A failed load hides the loading, shows a toast and closes the activity.
        hideLoading();
        if (ok) {
            placeNewItems(list);
            // Each new item gets its cut bitmap registered. The panel state is synced after each
            // one.
            for (FreeItem item : list) {
                editViewModel.addCutBitmap(item.id, item.image.oriBitmap);
                syncLineDraftSelection();
            }
        } else {
            hideLoading();
            ToastUtils.show(R.string.image_load_failed);
            finish();
        }
    }

    public final void onEditLoaded(Boolean result) {
        if (result) {
            initEditLayout();
        } else {
            hideLoading();
            ToastUtils.show(R.string.image_load_failed);
            finish();
        }
    }

    public final void handlePayResult(int result) {
        hideLoading();
        // 0 shows the success dialog, forgets the product and checks credits again; 1 shows the
        // payment-failure dialog; 2 shows the re-pay dialog. Any other code only hides the
        // loading.
        if (result != 0) {
            if (result != 1) {
                if (result == 2) {
                    tipDialog.show();
                }
            } else {
                networkDialog.show();
            }
        } else {
            vipDialog.show();
            selectedProduct = null;
            checkAndRequestSetting();
        }
    }

    public final void onSaveResult(Boolean ok) {
        ToastUtils.show(ok.booleanValue() ? R.string.save_success : R.string.save_failed);
        String savedMaterialId;
        String category;
        // Only material entries report a category and the material id with the save; other saves
        // report both as null.
        if (isMaterialEntry) {
            savedMaterialId = materialId;
            category = "\u7eb9\u8eab\u7d20\u6750";
        } else {
            savedMaterialId = null;
            category = null;
        }
        editViewModel.trackSave(category, savedMaterialId, ok);
    }

    public final void onPrintRecorded(Boolean ok) {
        if (ok) {
            editViewModel.loadDataSource(this);
        }
    }

    public final void onPermissionResult(boolean granted, boolean permanentlyDenied) {
        if (granted) {
            saveToAlbum();
        }
    }

    public final void scrollEditBy(int scrollDistance) {
        // The dragged item is moved by the same distance the container scrolls, so it stays under
        // the finger. For example, centerY 300 and dy 40 give 340.
        binding.scrollContainer.scrollBy(0, scrollDistance);
        CenterPointLayout.CenterPointLayoutParams layoutParams = (CenterPointLayout.CenterPointLayoutParams) binding.tattooEdit
                .getTouchItemView().getLayoutParams();
        layoutParams.centerY = Math.max(0, Math.round(layoutParams.centerY + scrollDistance));
        int scrollY = binding.scrollContainer.getScrollY();
        // At the end of the content, scrolling down pins the item's centre to the canvas height.
        if (binding.scrollContainer.getHeight() + scrollY >= binding.scrollContainer.getChildAt(0).getHeight() && scrollDistance > 0) {
            layoutParams.centerY = binding.tattooEdit.getHeight();
        }
        binding.tattooEdit.getTouchItemView().setLayoutParams(layoutParams);
    }

    @Override
    public void onPrintFinished() {
        // Called by TattooCutPrintActivity through the static callback registered in onCreate,
        // onRestart and onCutExported.
        recordPrint(materialVip.get() || editViewModel.hasMemberItem());
    }

    @Override
    @Nullable
    public PageData getPageData() {
        PageData data = new PageData();
        // The page data depends on mode and entry: guided edit, free edit, or cut.
        if (editViewModel.isTattooEditMode()) {
            if (isGuideEntry) {
                PageDataFiller.fill(data, "ph00126", "60s_tattoo_edit", "60s\u7eb9\u8eab\u7f16\u8f91\u9875");
            } else {
                PageDataFiller.fill(data, "ph00045", "tattoo_freestyle", "\u7eb9\u8eab-\u81ea\u7531\u7f16\u8f91");
            }
        } else {
            PageDataFiller.fill(data, "ph00049", "tattoo_imagecut", "\u7eb9\u8eab-\u5927\u56fe\u5207\u5272");
        }
        return data;
    }

    public final void refreshSelectedBitmap() {
        FreeItem item = editViewModel.getSelectedItem();
        if (item != null) {
            Image image = item.image;
            if (image != null) {
                Bitmap oriBitmap = image.oriBitmap;
                // Bitmaps that are missing or recycled are skipped, so the cut bitmap is never
                // replaced with an unusable one.
                if (oriBitmap != null && !oriBitmap.isRecycled()) {
                    editViewModel.updateCutBitmap(item.id, oriBitmap);
                    syncLineDraftSelection();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This picker is started when the last item is removed. In edit mode it reopens this
        // activity for up to nine images; in cut mode it opens the count screen with one image.
        if (editViewModel.isTattooEditMode()) {
            imagePicker = AlbumPicker.createWithNextIntentClearing(this, createIntentForEdit(this, editViewModel.isTattooEditMode()), ARGS_PATH_LIST, true)
                    .setMaxSelectCount(MAX_ITEM_COUNT);
        } else {
            imagePicker = AlbumPicker.createWithNextIntentClearing(this, TattooCutCountActivity.createIntent(this), "imagePathList", true).setMaxSelectCount(1);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        }
        initDialogs();
        setupViews();
        bindListeners();
        observeViewModel();
        // initViews is posted because the canvas sizing needs the edit container's measured size.
        binding.editContainer.post(this::initViews);
        editViewModel.trackEdit(sourceEntry);
        TattooCutPrintActivity.printFinishCallback = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep pointing at this destroyed activity.
        TattooCutPrintActivity.printFinishCallback = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Registers again, since another instance may have replaced or cleared the static
        // reference while this one was stopped.
        TattooCutPrintActivity.printFinishCallback = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        ConfigStore.putValue("tattoo_printer", PrinterManager.isTattooPrinter());
        binding.toolbar.resetPrintImage();
        // Membership may change while the user is on another screen, so the lock banner and the
        // secure flag are rechecked on every resume.
        refreshSecureFlag();
    }

    public final void onPrintImagesReady(List<Bitmap> list) {
        // Only the first bitmap is sent to the result screen; a null or empty list sends null. The
        // print is recorded as non-VIP and the activity closes.
        byte[] bytes = list != null && !list.isEmpty() ? DrawableFileSaver.toByteArray(list.get(0)) : null;
        ARouter.getInstance().build("/Printer/PrintResult").withByteArray("args_key_image", bytes).navigation();
        recordPrint(false);
        finish();
    }

    public final void onCropResult(Boolean ok) {
        if (ok) {
            FreeItem item = editViewModel.getSelectedItem();
            Image image = item.image;
            // The item keeps its width and takes its height from the cropped bitmap. Width 0.4
            // with a 300×600 bitmap (ratio 0.5) gives height 0.8.
            float ratio = (float) image.oriBitmap.getWidth() / image.oriBitmap.getHeight();
            float width = item.width;
            binding.tattooEdit.setItemSize(item.id, width, width / ratio);
            binding.tattooEdit.setItemImage(item.id, image.adjustBitmap);
        } else {
            ToastUtils.show(R.string.crop_failed);
        }
        hideLoading();
    }

    public final void onExpiredDialogResult(Boolean confirmed) {
        if (confirmed) {
            // Reuses the banner's click handler, so renewing opens the order page with source 28.
            binding.proTips.clSubscribeProSlogan.performClick();
        }
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        ArrayList<String> pathList = getIntent().getStringArrayListExtra(ARGS_PATH_LIST);
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        boolean isTattooEdit = getIntent().getBooleanExtra("isTattooEdit", false);
        isMaterialEntry = getIntent().getBooleanExtra("args_materialEntry", false);
        materialSerialId = getIntent().getStringExtra("args_materialSerialId");
        materialId = getIntent().getStringExtra("args_MaterialId");
        // The VIP flag from the intent seeds materialVip and is also copied into the view model
        // below.
        materialVip.set(getIntent().getBooleanExtra("args_MaterialIsVip", false));
        int cutRow = getIntent().getIntExtra("tattooCutRow", 0);
        int cutColumn = getIntent().getIntExtra("tattooCutColumn", 0);
        String example = intent.getStringExtra(ARGS_EXAMPLE);
        isGuideEntry = getIntent().getBooleanExtra("is_guide_entry", false);
        sourceEntry = getIntent().getStringExtra("args_source_entry");
        TattooEditViewModel model = getViewModel(TattooEditViewModel.class);
        editViewModel = model;
        float widthRatio = DEFAULT_ITEM_WIDTH_RATIO;
        if (pathList != null) {
            // Material entries use the wider item ratio. The grid size from the intent is applied
            // only when both the row and column counts are non-zero.
            model.setPathsAndLayout(isMaterialEntry ? MATERIAL_ITEM_WIDTH_RATIO : widthRatio, pathList, isTattooEdit);
            if (cutRow != 0 && cutColumn != 0) {
                editViewModel.setGridSize(cutRow, cutColumn);
            }
        } else {
            // With no path list, the items come from the example template.
            model.loadTemplate(DEFAULT_ITEM_WIDTH_RATIO, example);
        }
        (printViewModel = getViewModel(TattooEditPrintViewModel.class)).bindEditViewModel(editViewModel, !TextUtils.isEmpty(example));
        // printViewModel is bound to editViewModel and told whether an example was given; the AI
        // view model is set to business type 021.
        aiSettingViewModel = getViewModel(AITattooSettingViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
        aiSettingViewModel.setBizType(MutilBzType.TYPE_021.getCode());
        editViewModel.loadConfig();
        printViewModel.setMaterialId(materialId);
        editViewModel.isMaterialVip = materialVip.get();
        editViewModel.materialId = materialId;
        editViewModel.setMaterialSerialId(materialSerialId);
        // Every order and print event from this screen carries this fixed entry type.
        editViewModel.entryType = "\u7eb9\u8eab\u7f16\u8f91\u5668";
        observeCredits(editViewModel);
    }

    public boolean isGuideMode() {
        return isGuideEntry;
    }

    public final void createPrintImages(Consumer consumer) {
        printViewModel.loadPrintBitmaps(this, binding.tattooEdit, consumer);
    }

    public final void onCutExported(String timestamp) {
        hideLoading();
        // An empty timestamp means the export failed, and the flow stops after hiding the loading.
        if (TextUtils.isEmpty(timestamp)) {
            return;
        }
        TattooCutPrintActivity.printFinishCallback = this;
        this.printTimestamp = timestamp;
        // Opens the cut print screen with the grid size and share flag. That screen calls
        // onPrintFinished through the static callback registered just before.
        startActivity(TattooCutPrintActivity.createIntent(this, timestamp, editViewModel.getGridSize().first,
                editViewModel.getGridSize().second, isShareEntry, false));
    }

    public final void showPrintPreview() {
        PrintPreviewFragment fragment = printPreviewFragment;
        // Does nothing in cut mode, where no print preview fragment was created.
        if (fragment == null) {
            return;
        }
        fragment.showPreview(this);
    }

    /**
     * Print-preview listener for the matting entry. It works like the edit-mode listener but does
     * not report material use.
     */
    private class MattingPrintCallback implements PreviewFragment.PreviewListener {
        public boolean onBackHome() {
            RouterUtil.navigate("/App/Main", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, "args_switchToHome", true);
            return true;
        }

        @Override
        public void onPrintResult(boolean isSuccess) {
            if (isSuccess) {
                onPrintComplete();
            }
        }

        @Override
        public void onPrintStarted() {
            editViewModel.trackPrint(printViewModel.getFunctionName(), printViewModel.getPrintTypeCode());
        }

        public void onPrintComplete() {
            recordPrint(materialVip.get() || editViewModel.hasMemberItem());
        }
    }
}
