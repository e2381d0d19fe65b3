/*
 * Runs the tattoo free-edit screen. It reads launch extras into TattooEditViewModel and
 * MaterialViewModel, sizes the canvas and rulers from the material size scaled by the current
 * device's dot scale, and connects toolbar, panel, dialogs and view-model LiveData to listener
 * objects built with this activity. Material loading starts at the end of onCreate behind a
 * loading animation, and setupCanvas later attaches freeView to the view model once the view has a
 * width. Two atomic flags hold VIP and processing state; together they drive the VIP banner and
 * the secure window flag.
 */
package com.landarix.image.tattoo.view.activity;

import toast.ToastUtils;

import listener.BackClickListenerOne;
import listener.BackPressCallback;
import listener.ClickListener;
import listener.ClickListenerTwo;
import listener.CropListener;
import listener.DialogListener;
import listener.FragmentListener;
import listener.ItemEventListener;
import listener.ItemListener;
import listener.LoadListener;
import listener.PickerCallback;
import listener.PrintTipsListener;
import listener.ResultListener;
import listener.ScrollListener;
import listener.ViewStateListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.activity.m_2;
import androidx.appcompat.app.v_2;
import androidx.appcompat.widget.p0_2;
import androidx.fragment.app.b_2;

import tips.TipsHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.internal.measurement.e1_2;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.ai.matting.view.IntelliJMattingActivity;
import com.landarix.image.ai.matting.view.IntelliJMattingAlbumActivity;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.databinding.TattooEditActivityBinding;
import com.landarix.imgpanel.view.activity.ImgPanelCropActivity;
import com.landarix.imgpanel.view.fragment.PanelFragment;
import com.landarix.phomemo.R;
import com.landarix.sensors.Constants;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.sensors.model.TattooEditEvent;
import com.landarix.yxslib.util.ScreenUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import viewmodel.MaterialViewModel;
import viewmodel.TattooEditViewModel;

import picker.ImagePicker;

import collection.ListUtils;

import dialog.LoadingDialog;
import dialog.RecoveryDialog;

import click.PrintClickListener;
import click.ViewClickListener;

import confirm.ConfirmListener;

import device.DeviceManager;

import printer.PrinterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.AppHolder;

import container.FragmentContainerHelper;

import launcher.MattingLauncher;

import matting.MattingResult;

import util.ObjectUtils;

import member.MemberManager;

import preview.PreviewDialog;

import router.Router;

@Route(path = "/Image/Tattoo/Edit")
@QAPMInstrumented
public class TattooEditActivity extends BaseActivity<TattooEditActivityBinding> implements ScreenTrackAction, MattingLauncher {

    public static final int DEFAULT_VALUE = 0;

    public MaterialViewModel materialViewModel;
    public TattooEditViewModel viewModel;
    public PanelFragment panelFragment;
    public ImagePicker imagePicker;
    public RecoveryDialog quitDialog;
    public PreviewDialog previewDialog;
    public ThemePermissionHelper permissionHelper;
    public ImageView downloadButton;
    public TipsHelper tipsHelper;
    public String materialId;
    public int widthPx;
    public int heightPx;
    public float minOffset;

    public boolean isShareEntry = false;
    public boolean isMaterialEntry = false;
    public boolean isGuideEntry = false;
    public String materialSerialId;
    /**
     * Set from the launch extra in parseIntent; together with MemberManager.isMember() it decides
     * isVipLocked, which gates the banner and FLAG_SECURE.
     */
    public final AtomicBoolean isVip = new AtomicBoolean(false);
    /**
     * Read by updateWindowFlags: while true the VIP banner stays hidden even if the material is
     * locked, but FLAG_SECURE still follows isVipLocked alone.
     */
    public final AtomicBoolean isProcessing = new AtomicBoolean(false);
    public boolean pendingFlag;
    public boolean handledFlag;
    public String sourceEntry;

    /**
     * Returns the visible part of the scroll content as start and end fractions of its height.
     */
    public static Pair getVisibleScrollRange(TattooEditActivity activity) {
        // The scroll view's first child holds all the content, so its height is the full
        // scrollable height. Example: content 2000, viewport 500, scrollY 300 gives start 300/2000
        // = 0.15 and end 800/2000 = 0.4.
        int contentHeight = activity.binding.scrollView.getChildAt(0).getHeight();
        int viewportHeight = activity.binding.scrollView.getHeight();
        int scrollY = activity.binding.scrollView.getScrollY();
        // Converting to float before dividing keeps the fractions from truncating to 0; with a
        // zero content height the float division yields NaN or Infinity instead of throwing.
        float total = contentHeight;
        Float start = scrollY / total;
        Float end = (scrollY + viewportHeight) / total;
        return new Pair<>(start, end);
    }

    /**
     * Only the example extra is set, so parseIntent finds no path list and takes the
     * initWithExample branch.
     */
    public static Intent createIntent(Context context, String example) {
        return new Intent(context, TattooEditActivity.class)
                .putExtra("args_example", example);
    }

    @Override
    public final void parseIntent() {
        Intent intent = getIntent();
        ArrayList<String> pathList = getIntent().getStringArrayListExtra("args_pathList");
        isShareEntry = getIntent().getBooleanExtra("is_share_entry", false);
        isMaterialEntry = getIntent().getBooleanExtra("args_materialEntry", false);
        materialSerialId = getIntent().getStringExtra("args_materialSerialId");
        materialId = getIntent().getStringExtra("args_MaterialId");
        isVip.set(getIntent().getBooleanExtra("args_MaterialIsVip", false));
        String example = intent.getStringExtra("args_example");
        isGuideEntry = getIntent().getBooleanExtra("is_guide_entry", false);
        sourceEntry = getIntent().getStringExtra("args_source_entry");

        // The edit view model must exist before either init call below and before it is handed to
        // MaterialViewModel.
        viewModel = getViewModel(TattooEditViewModel.class);

        // A path list takes priority over the example: initWithExample runs only when no path list
        // was passed. The ratio passed with the paths depends only on whether the screen was
        // opened from a material.
        if (pathList != null) {
            float ratio = isMaterialEntry ? 0.74f : 0.444099378882f;
            viewModel.initWithPaths(pathList, ratio);
        } else {
            viewModel.initWithExample(example);
        }

        materialViewModel = getViewModel(MaterialViewModel.class);
        // MaterialViewModel is linked to the edit view model before initData runs. hasExample is
        // false both for a missing extra and for an empty string, since TextUtils.isEmpty treats
        // null as empty.
        materialViewModel.editViewModel = viewModel;
        materialViewModel.hasExample = !TextUtils.isEmpty(example);
        viewModel.initData();

        materialViewModel.materialId = materialId;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The activity-level picker allows camera capture, cropping and up to nine images;
        // openPreview builds a separate single-image picker.
        imagePicker = new ImagePicker(this, new PickerCallback(this, 0));
        imagePicker.setCaptureEnable(true);
        imagePicker.enableCrop();
        imagePicker.setMaxSelectCount(9);
        // The storage permission helper is created only below Android 13 (TIRAMISU); on newer
        // versions the field stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.PermissionType.STORAGE);
        }

        binding.toolbar.setPrintImageBitmap(e1_2.o(this, R.drawable.theme_icon_toolbar_tattoo_print));

        // materialViewModel is read here, so parseIntent must already have set it. Example: a 50
        // by 30 material with dotScale 8 gives widthPx 400, heightPx 240 and minOffset 48.
        Size materialSize = materialViewModel.materialSize;
        widthPx = (int) (materialSize.getWidth() * DeviceManager.current.printConfig.dotScale);
        heightPx = (int) (materialSize.getHeight() * DeviceManager.current.printConfig.dotScale);
        minOffset = widthPx * 0.12F;

        downloadButton = binding.toolbar.addMenuIcon(R.drawable.theme_icon_toolbar_download);
        if (viewModel.isMetric()) {
            binding.unitText.setText(R.string.unit_mm);
        } else {
            binding.unitText.setText(R.string.unit_in);
        }

        binding.freeView.setRemoveEnable(true);
        binding.freeView.setOverturnEnable(true);
        binding.freeView.setCopyEnable(true);
        Size ratioSize = materialViewModel.materialSize;
        // The canvas aspect ratio is height over width, so a 50 by 30 material gives 0.6.
        // updateRulers uses the same size so that rulers and canvas agree.
        binding.freeView.setRatio((float) ratioSize.getHeight() / ratioSize.getWidth());
        updateRulers(ratioSize);

        androidx.fragment.app.z_2 fragmentManager = getSupportFragmentManager();
        FragmentContainerHelper providers = new FragmentContainerHelper(binding.panelContainer, fragmentManager);
        // firstNonNull chooses between the PanelFragment that findFragment locates in the
        // container and a newly built one. Every flag and listener below is then set on whichever
        // instance is chosen.
        panelFragment = (PanelFragment) ObjectUtils.firstNonNull((PanelFragment) providers.findFragment(PanelFragment.class), new PanelFragment());
        panelFragment.containerHelper = providers;
        panelFragment.showPrint = true;
        panelFragment.showTemplate = false;
        panelFragment.showText = true;
        panelFragment.showImage = true;
        // The material tab is hidden in guide mode, and drafts are offered only on the domestic
        // channel.
        panelFragment.showMaterial = !isGuideEntry;
        panelFragment.showDraft = DeviceManager.isDomesticChannel();
        panelFragment.onItemSelectListener = new FragmentListener(this);
        panelFragment.onPrintTipsListener = new PrintTipsListener(this);

        // The dialog is looked up by the "QuitConfirm" tag, and dialogTag is set to the same
        // string so later shows use that tag.
        quitDialog = (RecoveryDialog) m_2.b(fragmentManager.C("QuitConfirm"));
        quitDialog.fragmentManager = fragmentManager;
        quitDialog.dialogTag = "QuitConfirm";
        quitDialog.confirmText = AppHolder.getContext().getString(R.string.Key_Discard);

        previewDialog = PreviewDialog.newInstance(this, materialViewModel, new DialogListener(this));
        previewDialog.onResultListener = new ResultListener(this);
        previewDialog.pageId = "021";
        previewDialog.pageName = "纹身自由编辑";

        tipsHelper = TipsHelper.newInstance(getSupportFragmentManager());

        binding.toolbar.setLottiePrint(isGuideEntry);

        panelFragment.isGuideMode = isGuideEntry;

        // region 点击事件相关
        binding.toolbar.setOnBackClickListener(new ClickListener(this, 0));
        // Several listener classes are shared, and the integer argument selects which action each
        // instance performs for its view.
        downloadButton.setOnClickListener(new ViewClickListener(this, 8));
        binding.toolbar.setOnPrintClickListener(new PrintClickListener(this, 9));
        binding.unitText.setOnClickListener(new BackClickListenerOne(this, 0));
        binding.addButton.setOnClickListener(new ClickListenerTwo(this, 0));
        binding.freeView.setOnItemEventListener(new ItemListener(this));
        binding.sizeLayout.setOnClickListener(new ClickListener(this, 1));

        // endregion

        // region 添加监听
        panelFragment.onScrollListener = new ScrollListener(this);
        tipsHelper.onCropListener = new CropListener(this);
        quitDialog.onConfirmListener = new ConfirmListener(this, 16);
        previewDialog.onItemEventListener = new ItemEventListener(this);

        h.b(new BackPressCallback(this));

        // endregion

        // region 其他点击事件
        binding.unitLayout.setOnClickListener(new BackClickListenerOne(this, 1));
        binding.vipLayout.setOnClickListener(new ClickListenerTwo(this, 1));
        // endregion

        viewModel.dialogData.observe(this, new DialogListener(this));
        viewModel.resultData.observe(this, new ResultListener(this));
        viewModel.viewStateData.observe(this, new ViewStateListener(this));

        // The loading dialog comes from the base class and may be null, in which case loading
        // proceeds without the animation.
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.showLoading(R.raw.tattoo_loading, null, false);
        }
        viewModel.loadMaterial(this, true, new LoadListener(this, 0));
        new TattooEditEvent(sourceEntry).trackEvent();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Canvas setup needs a measured freeView. It attaches the canvas, loads the items, selects
     * one, then refreshes the matting preview and the window flags.
     */
    public final void setupCanvas() {
        // A width of 0 means freeView has not been laid out yet, so a runnable is posted to
        // rootLayout and nothing is attached on this pass.
        if (binding.freeView.getWidth() == 0) {
            binding.rootLayout.post(new p0_2(this, 22));
            return;
        }

        // The offset is capped at 26. Example: widthPx 100 gives minOffset 12 and an offset of 12,
        // while widthPx 400 gives 48, capped to 26.
        float offset = Math.min(26.0F, minOffset);

        TattooEditViewModel.EditMode editMode = isMaterialEntry ? TattooEditViewModel.EditMode.MATERIAL_TO_EDIT_ADJUST : TattooEditViewModel.EditMode.EDIT_ADJUST;
        viewModel.attachCanvas(binding.freeView, offset, editMode);
        List<FreeItem> data = viewModel.freeItems;
        binding.freeView.setItems(data);
        // An existing selection from the view model is restored. Otherwise the item that
        // ListUtils.getAt returns for index -1 is selected.
        int index = viewModel.getSelectedItemId();
        if (index != -1) {
            binding.freeView.selectItem(index);
        } else {
            FreeItem item = (FreeItem) ListUtils.getAt(data, -1);
            int itemId = item.id;
            binding.freeView.selectItem(itemId);
        }
        refreshBitmapPreview();
        updateWindowFlags();
    }

    /**
     * True only when the material is flagged VIP and the user is not a member. A VIP material
     * viewed by a member is not locked.
     */
    public final boolean isVipLocked() {
        return isVip.get() && !MemberManager.isMember();
    }

    @Override
    public final void onResume() {
        // Each lifecycle override wraps the super call in instrumentation: the begin marks come
        // before super and the end marks after it.
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Membership can change while the activity is paused, so the banner and secure flag are
        // re-evaluated on every resume.
        updateWindowFlags();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * FLAG_SECURE blocks screenshots and display on non-secure screens. It is added while the
     * material is locked and cleared otherwise, so unlocking lifts the restriction right away.
     */
    public final void updateWindowFlags() {
        binding.vipLayout.setVisibility(isVipLocked() && !isProcessing.get() ? View.VISIBLE : View.GONE);
        if (isVipLocked()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public final void openMembershipPage(int orderSource, String entrance, String entryType) {
        // When MemberManager reports a membership code error, only a toast is shown and no route
        // is opened.
        if (MemberManager.hasMembershipCodeError()) {
            ToastUtils.showRes(R.string.Key_MembershipCodeError);
            return;
        }
        Router
                .getInstance()
                .getClass();
        // The payment route receives a fixed vipEntrance, the caller's order source and tracking
        // fields, and 1001 is passed with the activity to navigation.
        Router
                .build("/Payment/SubMember")
                .withString("vipEntrance", "material_editor_topbannervip")
                .withInt("orderSource", orderSource)
                .withString(Constants.SA_KEY_ENTRANCE, entrance)
                .withString(Constants.SA_KEY_ENTRY_TYPE, entryType)
                .navigation(this, 1001);
    }

    /**
     * Tick spacing, unit lengths, ranges and grid spacing are set the same way on both rulers. The
     * vertical unit length is scaled by the material's height-over-width ratio, so both rulers
     * span the canvas's displayed size.
     */
    public final void updateRulers(Size size) {
        int rulerWidth = ScreenUtils.getScreenWidth() - binding.horizontalRuler.getPaddingStart() - binding.horizontalRuler.getPaddingEnd();
        float ratio = (float) size.getHeight() / size.getWidth();
        if (viewModel.isMetric()) {
            // 毫米相关
            if (PrinterHelper.isLargeFormat(DeviceManager.current)) {
                binding.horizontalRuler.setLongSpace(10);
                binding.verticalRuler.setLongSpace(10);

                binding.horizontalRuler.setShortSpace(5);
                binding.verticalRuler.setShortSpace(5);

                binding.horizontalRuler.setTextSpace(10);
                binding.verticalRuler.setTextSpace(10);
            } else {
                binding.horizontalRuler.setLongSpace(5);
                binding.verticalRuler.setLongSpace(5);

                binding.horizontalRuler.setShortSpace(1);
                binding.verticalRuler.setShortSpace(1);

                binding.horizontalRuler.setTextSpace(10);
                binding.verticalRuler.setTextSpace(10);
            }
            binding.horizontalRuler.setUnitValue(1f);
            binding.verticalRuler.setUnitValue(1f);

            float rulerLength = rulerWidth;
            // Horizontal screen pixels per unit equal rulerWidth / widthPx. Example: rulerWidth
            // 1000, widthPx 400 and heightPx 240 with ratio 0.6 give 2.5 for both rulers, because
            // 1000 * 0.6 / 240 = 2.5.
            binding.horizontalRuler.setUnitLength(rulerLength / widthPx);
            binding.verticalRuler.setUnitLength(rulerLength * ratio / heightPx);

            binding.horizontalRuler.widthRange = widthPx;
            binding.horizontalRuler.heightRange = heightPx;
            binding.horizontalRuler.requestLayout();
            binding.verticalRuler.widthRange = widthPx;
            binding.verticalRuler.heightRange = heightPx;
            binding.verticalRuler.requestLayout();

            // In metric mode the background grid line falls every five ruler units, which is 12.5
            // pixels in the example above.
            binding.freeView.setBgGridLineSpacing(binding.horizontalRuler.getUnitLength() * 5f);
        } else {
            binding.horizontalRuler.setLongSpace(5);
            binding.verticalRuler.setLongSpace(5);

            binding.horizontalRuler.setShortSpace(1);
            binding.verticalRuler.setShortSpace(1);

            binding.horizontalRuler.setTextSpace(10);
            binding.verticalRuler.setTextSpace(10);

            binding.horizontalRuler.setUnitValue(0.1f);
            binding.verticalRuler.setUnitValue(0.1f);

            // Dividing by 25.4 and multiplying by 10 sets the tick count. Example: widthPx 254
            // gives 10, so 100 ticks of 0.1 each; with rulerWidth 1000 each tick is 10 pixels, and
            // widthRange becomes 100.
            float pixelsPerInch1 = (float) widthPx / 25.4f;
            float pixelsPerInch2 = (float) heightPx / 25.4f;

            binding.horizontalRuler.setUnitLength(rulerWidth / (pixelsPerInch1 * 10f));
            binding.verticalRuler.setUnitLength(rulerWidth * ratio / (pixelsPerInch2 * 10f));

            int widthRange = (int) (pixelsPerInch1 * 10f);
            int heightRange = (int) (pixelsPerInch2 * 10f);
            binding.horizontalRuler.widthRange = widthRange;
            binding.horizontalRuler.heightRange = heightRange;
            binding.horizontalRuler.requestLayout();
            binding.verticalRuler.widthRange = widthRange;
            binding.verticalRuler.heightRange = heightRange;
            binding.verticalRuler.requestLayout();

            // In this branch the grid spacing equals one ruler unit rather than five.
            binding.freeView.setBgGridLineSpacing(binding.horizontalRuler.getUnitLength());
        }
    }

    public final void updateSizeLabel() {
        // The label has the form "W:<width><unit> H:<height><unit>"; the numbers come from
        // formatLength and the unit follows isMetric.
        SizeF size = viewModel.getPrintSize();
        String unit = getString(viewModel.isMetric()
                ? R.string.unit_mm
                : R.string.unit_in);
        StringBuilder builder = b_2.d("W:");
        builder.append(viewModel.formatLength(size.getWidth()));
        builder.append(unit);
        builder.append(" H:");
        builder.append(viewModel.formatLength(size.getHeight()));
        builder.append(unit);
        binding.sizeText.setText(builder);
    }

    public final void refreshBitmapPreview() {
        // The preview updates only while the panel's child fragment is visible, an item is
        // selected and matting results exist.
        boolean isCutoutPanelShowing = panelFragment.childFragment != null && panelFragment.childFragment.isVisible();
        if (isCutoutPanelShowing && viewModel.getSelectedItem() != null && !viewModel.getMattingResults().isEmpty()) {
            // Every result whose itemId matches the selected id is shown in turn, so if several
            // match, the last one in the list stays visible.
            for (MattingResult item : viewModel.getMattingResults()) {
                if (item.itemId == viewModel.getSelectedItemId()) {
                    PanelFragment fragment = panelFragment;
                    Bitmap bitmap = item.bitmap;
                    // mattingPanel is checked for null before its preview view is used, because
                    // the child fragment can be visible without it.
                    if (fragment.mattingPanel != null && fragment.childFragment.isVisible()) {
                        fragment.mattingPanel.previewView.showBitmap(bitmap);
                    }
                }
            }
        }
    }

    public final void openPreview() {
        List<FreeItem> freeItems = viewModel.freeItems;
        ArrayList<FreeItem> resultItems = new ArrayList<>();
        // Each item is copied, and only the copy receives the on-canvas center, so the view
        // model's own items stay unchanged. Items for which freeView returns no center keep the
        // copy's existing values.
        for (FreeItem item : freeItems) {
            FreeItem copyFreeItem = item.copyFreeItem();
            Pair result = binding.freeView.getActualCenter(item.id);
            if (result != null) {
                copyFreeItem.actualCenterX = (Integer) result.first;
                copyFreeItem.actualCenterY = (Integer) result.second;
            }
            resultItems.add(copyFreeItem);
        }
        viewModel.savePreviewItems(this, resultItems);
        ToastUtils.showText(getString(R.string.Key_PreviewPopuptips));
        // This picker targets ImgPanelCropActivity under the key "args_pathList", the same key
        // parseIntent reads. It allows camera capture, cropping and one image.
        ImagePicker picker = ImagePicker.create(this, new Intent(this, ImgPanelCropActivity.class), "args_pathList");
        picker.setCaptureEnable(true);
        picker.setMaxSelectCount(1);
        picker.enableCrop();
        picker.start();
    }

    @Override
    public final PageData getPageData() {
        // These are the page identifiers this activity reports through ScreenTrackAction.
        return v_2.a("ph00045", "tattoo_freestyle", "纹身-自由编辑");
    }

    @Override
    public final void openMatting() {
        // The album activity receives the matting intent and the extra key for the chosen paths.
        // With CLEAR_TOP and SINGLE_TOP, an album instance already in the task is reused and the
        // activities above it are closed.
        Intent targetIntent = new Intent(this, IntelliJMattingActivity.class);
        Intent tempIntent = new Intent(this, IntelliJMattingAlbumActivity.class)
                .putExtra("nexIntent", targetIntent)
                .putExtra("nexArgsKey", "mattingImagePathList");
        tempIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        tempIntent.putExtra("captureEnable", true);
        tempIntent.putExtra("maxSelectCount", 1);
        startActivity(tempIntent);
    }
}
