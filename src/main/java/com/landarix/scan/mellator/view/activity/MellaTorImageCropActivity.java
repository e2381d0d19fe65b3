/*
 * Lets the user set a crop area on one image and send it either for text recognition or for scan
 * enhancement; the mode is fixed from the launching intent's smartActionType. On creation the
 * image loads through the view model and is shown full-frame in the crop view. While the auto
 * button is selected, auto-detected corners are applied; the auto button, the full button and
 * manual dragging share one selection state. The confirm button starts a timestamp-tagged task
 * that runs cropToFile, submitOcr and processOcrResult, then enhanceImage and onEnhanceBitmap for
 * enhancement, each stage continuing from the previous one's callback. A loading dialog covers the
 * task, its cancel calls cancelTask on the current tag, and success paths check isCancelled before
 * opening a result screen.
 */
package com.landarix.scan.mellator.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.pagecategory.PageCategoryEditPho;
import app.viewer.IntentFactory;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.CustomCropImageView;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.scan.databinding.MellaTorImageCropActivityBinding;
import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;
import com.landarix.scan.mellator.vm.MellaTorImageCropViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import res.R;

import mellator.SmartLanguageSelectDialog;
import mellator.SmartLoadingDialog;

import editNoteInsertQrCode.AppRouter;

@QAPMInstrumented
public class MellaTorImageCropActivity extends BaseActivity<MellaTorImageCropActivityBinding> implements PageCategoryEditPho {

    /**
     * Obtained in initParams; it performs the loading, rotation, corner detection, cropping,
     * recognition and tracking, and hands results back through the callbacks passed to it.
     */
    public MellaTorImageCropViewModel viewModel;

    /**
     * 当前智能扫描模式
     * 是否为智能文字（true：文字识别  false：扫描增强）
     */
    public boolean smartTextMode;

    /**
     * Read from the "path" extra and passed both to the view model and, on enhancement success, to
     * SmartImageEnhanceActivity.
     */
    public String imagePath;

    // --------------------------------- 裁剪区域 start ---------------------------------

    /**
     * 裁剪区域是否有修改
     */
    public boolean cropPointsChanged;

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 选择语言弹窗
     */
    public SmartLanguageSelectDialog tipPopup;

    // --------------------------------- 裁剪区域  end  ---------------------------------

    // --------------------------------- OCR区域 start ---------------------------------

    /**
     * 加载弹窗
     */
    public SmartLoadingDialog loadingDialog;

    /**
     * 任务Tag
     */
    public String requestTag;

    // --------------------------------- OCR区域  end  ---------------------------------

    public MessageDialog failThemeDialog;

    // ----------------------------- init params/listener -----------------------------
    @Override
    public void initParams() {
        // The mode is decided here and never changes afterwards: only the exact value "smartText"
        // selects text mode. Any other value, including a missing extra (TextUtils.equals handles
        // null), selects enhancement mode.
        viewModel = getViewModel(MellaTorImageCropViewModel.class);
        imagePath = getIntent().getStringExtra("path");
        String actionType = getIntent().getStringExtra("smartActionType");
        smartTextMode = TextUtils.equals(actionType, "smartText");
        viewModel.setImagePath(imagePath);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create span closes only after all setup, so
        // the measured span includes view setup and the start of image loading.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run first: it creates loadingDialog and, in text mode, titleView, and
        // initListeners dereferences both. initViews in turn reads smartTextMode, which initParams
        // sets from the intent.
        initViews();
        loadImage();
        initListeners();
        observeLanguage();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Repeats the creation-time load, so the loading indicator is shown and auto detection runs
     * again if the auto button is selected.
     */
    private void reloadImage() {
        loadImage();
    }

    private void initListeners() {
        binding.tvConfirm.setOnClickListener(this::onSmartTextClick);
        binding.tvAuto.setOnClickListener(this::onAutoCropClick);
        binding.tvAll.setOnClickListener(this::onManualCropClick);

        // Cancelling from the loading dialog routes to onLoadingCancel, which cancels only the
        // task stored in requestTag.
        loadingDialog.setCancelListener(this::onLoadingCancel);

        // This callback is enabled from creation, so it consumes every back press through the
        // dispatcher. It dismisses the loading dialog and then finishes the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                loadingDialog.dismissDialog();
                finish();
            }
        });
        binding.tvRotate.setOnClickListener(this::onRotateClick);
        // titleView is assigned only in text mode, so the language title is clickable only there.
        if (titleView != null) {
            titleView.setOnClickListener(this::onTitleClick);
        }
        binding.civCrop.setOnCropPointsListener(new CustomCropImageView.OnCropPointsListener() {
            @Override
            public void onCropPointsMoved() {
                // Only the first drag after a button click clears both buttons; the buttons reset
                // the flag to false, so a later drag clears them again.
                if (cropPointsChanged) {
                    return;
                }
                binding.tvAll.setSelected(false);
                binding.tvAuto.setSelected(false);
                cropPointsChanged = true;
            }

            @Override
            public void onCropPointsChanged(Point[] points) {
            }
        });
    }

    private void observeLanguage() {
        // applyLanguageTitle returns early outside text mode or without titleView, so observing in
        // both modes is harmless.
        viewModel.getSelectedLanguageLiveData().observe(this, this::applyLanguageTitle);
    }

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
        // Auto is the starting selection, which is why onImageLoaded runs corner detection on the
        // first load.
        binding.tvAuto.setSelected(true);

        loadingDialog = SmartLoadingDialog.obtain(getSupportFragmentManager(), "mLoadingDialog");

        if (smartTextMode) {
            binding.toolbar.setTitle(R.string.smart_text_title);
            binding.toolbar.setTitleTextColor(getColor(R.color.smart_text_title_color));
            titleView = (TextView) binding.toolbar.getTitleView();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
            titleView.setPadding(SystemBarUtils.dpToPx(8.0F), SystemBarUtils.dpToPx(5.0F), SystemBarUtils.dpToPx(8.0F), SystemBarUtils.dpToPx(5.0F));
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_smart_title_arrow, 0);
            titleView.setCompoundDrawablePadding(SystemBarUtils.dpToPx(5.0F));
            titleView.setBackground(getDrawable(R.drawable.bg_smart_title));
        }

        // The language popup and the failure dialog are created in both modes. The failure dialog
        // is non-cancelable, and showFailDialog replaces its content text before each show.
        tipPopup = SmartLanguageSelectDialog.showDialog(getSupportFragmentManager());
        MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "mFailThemeDialog");
        String content = getString(R.string.smart_scan_fail_content);
        builder.dialog.contentText = content;
        builder.setCancelable(false);
        String rightText = getString(R.string.smart_scan_fail_confirm);
        builder.dialog.rightButtonText = rightText;
        failThemeDialog = builder.dialog;

        binding.civCrop.setAutoScanEnable(false);
    }

    // ----------------------------- view event -----------------------------
    @SensorsDataInstrumented
    private void onSmartTextClick(View view) {
        // Each button click resets cropPointsChanged first, so a later manual drag clears the
        // selection again.
        ClickUtil.recordClick(view);
        cropPointsChanged = false;
        // With no network the task is never created and the loading dialog is not shown; the
        // analytics call is repeated before each early return because the trailing one would be
        // skipped.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // 展示加载弹窗
        loadingDialog.setProgressText(getString(smartTextMode ? R.string.smart_text_loading : R.string.smart_enhance_loading));
        loadingDialog.setAnimGuideRes(smartTextMode ? R.raw.smart_text_loading_anim : R.raw.smart_enhance_loading_anim);
        loadingDialog.showDialog();
        // 创建任务
        String tag = String.valueOf(System.currentTimeMillis());
        requestTag = tag;
        viewModel.setCancelled(tag, false);
        cropAndRecognize(tag);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAutoCropClick(View view) {
        ClickUtil.recordClick(view);
        cropPointsChanged = false;
        // Clicking an already selected auto button does nothing, which avoids a second detection
        // and a loading indicator with no new result.
        if (binding.tvAuto.isSelected()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        binding.tvAuto.setSelected(true);
        binding.tvAll.setSelected(false);
        showDefaultLoading();
        // The result goes to applyAutoCropPoints rather than applyCropPoints because this path
        // showed a loading indicator that must be dismissed.
        viewModel.detectCropPoints(this, binding.civCrop.getBitmap(), this::applyAutoCropPoints);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onManualCropClick(View view) {
        ClickUtil.recordClick(view);
        cropPointsChanged = false;
        if (binding.tvAll.isSelected()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        binding.tvAll.setSelected(true);
        binding.tvAuto.setSelected(false);
        // Full mode resets the crop area to the whole image without calling the view model.
        binding.civCrop.setFullCropPoints();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRotateClick(View view) {
        ClickUtil.recordClick(view);
        binding.civCrop.rotate(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTitleClick(View view) {
        ClickUtil.recordClick(view);
        // Gives the language popup the toolbar height.
        tipPopup.setTitleBarHeight(binding.toolbar.getHeight());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // ----------------------------- logic -----------------------------
    private void loadImage() {
        showDefaultLoading();
        // Rotation by 0 loads the image unrotated; the bitmap, or null on failure, comes back in
        // onImageLoaded.
        viewModel.rotateImage(this, 0, this::onImageLoaded);
    }

    public final void onImageLoaded(Bitmap bitmap) {
        dismissLoading();
        if (bitmap != null) {
            binding.civCrop.setImageToCrop(bitmap);
            // The full frame is set before detection, so the crop area is usable even before
            // detected corners arrive.
            binding.civCrop.setFullCropPoints();
            if (binding.tvAuto.isSelected()) {
                // Detection starts only after dismissLoading, and applyCropPoints does not touch
                // the loading state.
                viewModel.detectCropPoints(this, binding.civCrop.getBitmap(), this::applyCropPoints);
            }
        } else {
            TipViews.showTipText(getString(R.string.image_load_failed));
            finish();
        }
    }

    public final void applyCropPoints(Point[] points) {
        binding.civCrop.setCropPoints(points);
    }

    public final void applyAutoCropPoints(Point[] points) {
        dismissLoading();
        binding.civCrop.setCropPoints(points);
    }

    public final void cropAndRecognize(String tag) {
        // In text mode outPath is the saved crop file. In enhancement mode cropToFile passes null
        // without cropping, and the crop happens only after a 2000 response, in enhanceImage.
        cropToFile(tag, outPath -> submitOcr(tag, outPath));
    }

    public final void cropToFile(String tag, Consumer<String> callback) {
        if (!smartTextMode) {
            callback.accept(null);
            return;
        }
        // On an empty or failed crop, saveBitmapToFile shows a tip and dismisses loading, so the
        // callback, and with it submitOcr, never runs.
        viewModel.cropImage(this, tag, binding.civCrop, bitmap ->
                saveBitmapToFile(callback, bitmap));
    }

    public final void submitOcr(String tag, String outPath) {
        viewModel.recognizeText(this, tag, outPath, pair ->
                processOcrResult(pair, tag, outPath));
    }

    public final void processOcrResult(Pair<Integer, String> pair, String tag, String outPath) {
        // Enhancement with code 2000 keeps the loading dialog open because enhanceImage still has
        // to crop. Every other outcome dismisses it here, and any non-2000 or null code is tracked
        // as a failure for the current mode.
        if (!smartTextMode && pair.first != null && pair.first == 2000) {
            // 扫描增强成功
        } else {
            loadingDialog.dismissDialog();
            if (pair.first == null || pair.first != 2000) {
                // 失败了，代表错误
                if (smartTextMode) {
                    viewModel.trackAiOcrResult(false, viewModel.formatErrorCode(pair.first));
                } else {
                    viewModel.trackImageEnhanceResult(false, viewModel.formatErrorCode(pair.first));
                }
            }
        }
        // A null code has already been tracked as a failure and only shows the generic tip; the
        // check also keeps the switch from unboxing null.
        if (pair.first == null) {
            TipViews.showTipRes(R.string.smart_scan_failed);
            return;
        }
        switch (pair.first) {
            case 2000:
                if (!smartTextMode) {
                    // 智能扫描增强成功
                    enhanceImage(tag);
                } else {
                    // 智能文字识别成功
                    viewModel.trackAiOcrResult(true, null);
                    // The success is tracked even when the task was cancelled, but the result
                    // screen is not opened. This return also skips requestJudgment.
                    if (viewModel.isCancelled(tag)) {
                        return;
                    }
                    // The result screen receives the cropped file path and the text from
                    // pair.second.
                    Intent intent = MellaTorOcrResultActivity.createIntent(this, outPath, pair.second);
                    startActivity(intent);
                }
                viewModel.requestJudgment(this, 1);
                break;
            // 60046 and 60045 reuse the same failure dialog with different content strings; 60047
            // requests judgment with 0 and then opens the member order page.
            case 60046:
                showFailDialog(getString(R.string.smart_scan_fail_content));
                break;
            case 60047:
                viewModel.requestJudgment(this, 0);
                navigateToMemberOrder();
                break;
            case 60045:
                showFailDialog(getString(R.string.smart_scan_error_content));
                break;
            default:
                // Any unlisted code shows the mode-specific failure tip.
                TipViews.showTipRes(smartTextMode ? R.string.smart_text_failed : R.string.smart_enhance_failed);
                break;
        }
    }

    public final void enhanceImage(String tag) {
        viewModel.cropImage(this, tag, binding.civCrop, bitmap ->
                onEnhanceBitmap(tag, bitmap));
    }

    public final void onEnhanceBitmap(String tag, Bitmap bitmap) {
        // An empty or zero-sized crop ends the task with a tip and closes the loading dialog
        // opened by onSmartTextClick.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            TipViews.showTipText(getString(R.string.smart_scan_failed));
            loadingDialog.dismissDialog();
            return;
        }
        if (bitmap != null) {
            bitmap = XNvUtil.removeBg(bitmap);
            viewModel.trackImageEnhanceResult(true, null);
            // The success is already tracked at this point. The return leaves the dialog as it is;
            // onLoadingCancel dismisses it before cancelling the task.
            if (viewModel.isCancelled(tag)) {
                return;
            }
            Intent intent = SmartImageEnhanceActivity.createIntent(this, bitmap, imagePath);
            startActivity(intent);
            // The dialog is dismissed after startActivity, so it stays visible until the next
            // screen is launched.
            loadingDialog.dismissDialog();
        } else {
            loadingDialog.dismissDialog();
            TipViews.showTipText(getString(R.string.image_load_failed));
        }
    }

    public final void saveBitmapToFile(Consumer callback, Bitmap bitmap) {
        // 保存为文件
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The file name is the millisecond count plus ".png"; a clock reading of 12345 gives
            // "12345.png". An empty returned path is treated as a save failure.
            String outPath = ImageFileUtil.saveBitmapToTemp(System.currentTimeMillis() + ".png", bitmap);
            if (TextUtils.isEmpty(outPath)) {
                TipViews.showTipText(getString(R.string.smart_scan_failed));
                loadingDialog.dismissDialog();
                return;
            }
            callback.accept(outPath);
        } else {
            TipViews.showTipText(getString(R.string.smart_scan_failed));
            loadingDialog.dismissDialog();
        }
    }

    public final void showFailDialog(String content) {
        failThemeDialog.setContentText(content);
        failThemeDialog.showDialog();
    }

    public final void navigateToMemberOrder() {
        CreateOrderEntity entity = new CreateOrderEntity();
        // The order source and entrance label differ by mode; the result comes back under request
        // code 1001.
        entity.orderSource = smartTextMode ? 37 : 38;
        entity.entrance = smartTextMode ? "智能扫描文字识别" : "智能扫描扫描增强";
        entity.entryType = "智能扫描";
        AppRouter.getInstance().build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", entity)
                .navigation(this, 1001);
    }

    public final void applyLanguageTitle(SmartOcrLanguage language) {
        if (!smartTextMode || titleView == null) {
            return;
        }
        // A non-zero nameRid is used as a string resource. Otherwise the raw name is shown, so a
        // language with nameRid 0 displays its name field.
        if (language.nameRid != 0) {
            titleView.setText(language.nameRid);
        } else {
            titleView.setText(language.name);
        }
    }

    public final void onLoadingCancel() {
        loadingDialog.dismissDialog();
        // requestTag is the tag of the latest confirm click; before any click it is still null.
        viewModel.cancelTask(requestTag);
    }

    public static Intent createIntent(Context context, String path, String smartActionType) {
        // Builds the intent read by initParams: path under "path", and the mode under
        // "smartActionType", where "smartText" selects text mode.
        return IntentFactory.newIntent(context, MellaTorImageCropActivity.class,
                        "smartActionType", smartActionType)
                .putExtra("path", path);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, resume and start overrides wrap super with the performance monitor's begin
        // and end hooks, so each measured span covers only the framework call.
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

}
