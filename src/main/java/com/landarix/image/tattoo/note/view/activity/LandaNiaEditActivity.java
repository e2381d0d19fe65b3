package com.landarix.image.tattoo.note.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.model.entity.VipResourceCollectResult;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.LandaNiaEditActivityBinding;
import com.landarix.image.tattoo.note.vm.LandaNiaEditViewModel;
import com.landarix.image.tattoo.note.vm.LandaNiaPrintViewModel;
import com.landarix.printer.print.view.fragment.PrintPreviewFragment;
import com.landarix.yxslib.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import album.picker.AlbumPicker;
import panel.NoteTextPanelFragment;
import app.common.FragmentSwitcher;
import app.config4.AppResources;
import app.image.TipViews;
import app.login.CreditHelper;
import app.order.OrderRouter;
import imageres.R;

/**
 * The tattoo note editor (/Tattoo/Note/Home): the photos handed over by the album (extra "args_pathList") and texts
 * are laid out on the paper, then printed through the page print preview; each print is kept as a tattoo record.
 * Opened from the tattoo home's note entry, the tattoo records, the matting and preview screens and the deep links,
 * which may pass a line draft ("linedraw"), the tattoo mode ("isTattooEdit") and a font ("fontCategory", "fontId").
 * The material viewer passes its material too: id, series, info and whether it is VIP.
 */
@Route(path = "/Tattoo/Note/Home")
public class LandaNiaEditActivity extends BaseActivity<LandaNiaEditActivityBinding> {
    /**
     * Smallest width and height of an image element in millimetres.
     */
    public static final float ITEM_MIN_SIZE_MM = 26.0F;
    /**
     * Height of the text panel's pages.
     */
    private static final int TEXT_PANEL_HEIGHT_DP = 260;

    public LandaNiaEditViewModel editModel;
    public LandaNiaPrintViewModel printViewModel;
    public PrintPreviewFragment previewFragment;
    public AlbumPicker imagePicker;
    /**
     * Series of the material the note was opened with; reported with the VIP resource when printed.
     */
    public String materialSerialId;

    public static Intent createIntent(Context context) {
        return new Intent(context, LandaNiaEditActivity.class);
    }

    public static String getMaterialSerialId(LandaNiaEditActivity activity) {
        return activity.materialSerialId;
    }

    /**
     * The body of the screen's ignored-result callback (tattoo.note.callback.LandaNiaEditConsumer): the flag is not used.
     */
    public static void ignoreFlag(Boolean flag) {
    }

    /**
     * The body of the screen's empty task (tattoo.note.callback.LandaNiaEditRunnable): there is nothing to do.
     */
    public static void noOpStatic() {
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        editModel = getViewModel(LandaNiaEditViewModel.class);
        printViewModel = getViewModel(LandaNiaPrintViewModel.class);
        printViewModel.setEditViewModel(editModel);
        editModel.setTattooEdit(intent.getBooleanExtra("isTattooEdit", false));
        materialSerialId = intent.getStringExtra("args_materialSerialId");
        editModel.setMaterialGroupId(materialSerialId);
        editModel.setMaterialInfoJson(intent.getStringExtra("args_Material_Info_json"));
        editModel.vipMaterialResourceId = intent.getStringExtra("args_MaterialId");
        String lineDraftId = intent.getStringExtra("linedraw");
        if (!TextUtils.isEmpty(lineDraftId)) {
            editModel.setLineDraftId(lineDraftId);
        }
        if (intent.hasExtra("fontCategory")) {
            editModel.setFontCategory(intent.getStringExtra("fontCategory"));
            editModel.setFontId(intent.getStringExtra("fontId"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.vEditArea.setIsTattooRoller(editModel.isPaperRoll());
        // On sheet paper the note has the sheet's shape (setRatio had no caller: the empty note was 0 tall, so the
        // photos fitted to it got a height limit of 0 and were clipped to a strip).
        if (!editModel.isPaperRoll()) {
            binding.vEditArea.setRatio((float) editModel.getPaperSize().getHeight() / editModel.getPaperSize().getWidth());
        }
        editModel.observeElements(this, element -> binding.vEditArea.addElementSafely(element));
        editModel.observeSelection(this, element -> binding.vEditArea.selectElement(element));
        imagePicker = new AlbumPicker(this, this::addImages).setCaptureEnable(true).setTattoo(true);
        binding.tvTabImage.setOnClickListener(this::onImageTabClick);
        binding.tvTabFont.setOnClickListener(this::onTextTabClick);
        binding.toolbar.setOnBackClickListener(view -> onBackPressed());
        binding.toolbar.setOnPrintClickListener(this::onPrintClick);
        binding.proTipsLayout.clSubscribeProSlogan.setOnClickListener(view -> openOrderPage(34));
        previewFragment = PrintPreviewFragment.findOrCreatePrintPreview(this, printViewModel, this::loadPrintBitmaps);
        previewFragment.setPreviewListener(new LandaNiaEditActivity$PreviewListener(this));
        previewFragment.setContinueListener(this::closeWithResult);
        // The album's photos are laid out once the edit area has its width; a VIP material from the viewer is the first.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("args_pathList");
        if (savedInstanceState == null && paths != null && !paths.isEmpty()) {
            editModel.setVipMaterialFlag(getIntent().getBooleanExtra("args_MaterialIsVip", false));
            binding.vEditArea.post(() -> addImages(paths));
        }
        refreshVipState();
    }

    private void addImages(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        int room = editModel.getElementCount();
        if (room <= 0) {
            TipViews.showTipRes(AppResources.ErrorMessages.item_limit_tip);
            return;
        }
        List<String> added = paths.size() > room ? new ArrayList<>(paths.subList(0, room)) : paths;
        showDefaultLoading();
        editModel.addImages(this, binding.vEditArea, added, true, ITEM_MIN_SIZE_MM, false, ok -> {
            dismissLoading();
            if (!ok) {
                TipViews.showTipRes(AppResources.ErrorMessages.load_image_failed);
            }
            refreshVipState();
        });
    }

    private void onImageTabClick(View view) {
        ClickUtil.preventDoubleClick(view);
        int room = editModel.getElementCount();
        if (room <= 0) {
            TipViews.showTipRes(AppResources.ErrorMessages.item_limit_tip);
            return;
        }
        imagePicker.setMaxSelectCount(room).start();
    }

    private void onTextTabClick(View view) {
        ClickUtil.preventDoubleClick(view);
        editModel.addTextElement(null);
        openTextPanel();
    }

    /**
     * The text panel (keyboard, font, style and bubble pages, {@link NoteTextPanelFragment}) opens above the tab bar for
     * the selected text; its pages are as tall as the edit model's panel height.
     */
    private void openTextPanel() {
        if (editModel.getSelectedFontCount() == 0) {
            editModel.setKeyboardHeight((int) (TEXT_PANEL_HEIGHT_DP * getResources().getDisplayMetrics().density));
        }
        NoteTextPanelFragment panel = NoteTextPanelFragment.create(
                new FragmentSwitcher(getSupportFragmentManager(), binding.fcvPanelContainer));
        if (panel.isOpened()) {
            panel.refresh();
        } else {
            panel.open();
        }
    }

    private void onPrintClick(View view) {
        ClickUtil.preventDoubleClick(view);
        if (editModel.isElementListEmpty()) {
            return;
        }
        if (isPrintLocked()) {
            openOrderPage(10);
            return;
        }
        binding.vEditArea.clearSelectedEditing();
        editModel.trackPrintClick();
        // the texts' typefaces are counted as printed
        editModel.loadTextTypefaces();
        previewFragment.showPreview(this);
    }

    /**
     * Printing is locked for a non-member while the note holds VIP content or a VIP material.
     */
    private boolean isPrintLocked() {
        return editModel.needsPrintUpdate() || editModel.hasMemberItem() && !CreditHelper.isMember();
    }

    /**
     * Opens the VIP order page with the note's VIP resources, or only shows a tip when purchase is blocked.
     */
    private void openOrderPage(int orderSource) {
        if (ConfigFlags.isRussia()) {
            TipViews.showTipRes(R.string.purchase_blocked_tip);
            return;
        }
        CreateOrderEntity entity = new CreateOrderEntity();
        entity.orderSource = orderSource;
        entity.entrance = editModel.getOrderSourceName(orderSource);
        VipResourceCollectResult collectResult = editModel.collectVipResources();
        if (collectResult != null) {
            entity.resourceIdList = entity.getListFormatString(collectResult.resourceIds);
            entity.entryPoint = entity.getListFormatString(collectResult.entryPoints);
            String tagResourceList = collectResult.toTagResourceListJson();
            entity.tagResourceList = TextUtils.isEmpty(tagResourceList) ? null : tagResourceList;
        }
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember", "vipEntrance", "material_editor_topbannervip", "createOrderParam", entity)
                .navigation(this, 1001);
    }

    /**
     * After a print in the voice-to-painting flow the editor closes with "isClose", which the voice page (back to
     * recording) and the tattoo preview (closing too) read.
     */
    private void closeWithResult() {
        if (TextUtils.equals(getIntent().getStringExtra("func_type"), "语音成画")) {
            setResult(RESULT_OK, new Intent().putExtra("isClose", true));
            finish();
        }
    }

    private void loadPrintBitmaps(Consumer<List<Bitmap>> callback) {
        printViewModel.loadPrintBitmaps(this, binding.vEditArea, callback);
    }

    /**
     * Called as a print starts: keeps the printed note as a tattoo record (VIP when it holds VIP texts, materials or
     * line drafts) and refreshes the VIP bar.
     */
    public void refreshPrintState(boolean isVip) {
        editModel.printNote(this, isVip, printViewModel, binding.vEditArea, saved -> refreshVipState());
    }

    /**
     * Without membership, VIP content shows the membership bar and keeps the screen from being captured.
     */
    public void refreshVipState() {
        boolean locked = isPrintLocked();
        binding.proTipsLayout.clSubscribeProSlogan.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
        if (locked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
