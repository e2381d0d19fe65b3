/*
 * Runs a crop screen for one image whose path arrives in the launching intent. The view model
 * loads the image, and the crop view then shows one of three things: detected corner points, the
 * full image, or points passed in by the enhancement flow. On confirm, the chosen mode and
 * rotation are saved to preferences and the crop is cut out asynchronously. In text-extraction
 * mode the result is saved to a temp file and sent for OCR; otherwise it is saved and opens the
 * enhancement screen or is returned to the caller. A timestamp tag links each run to the view
 * model's cancel flag, and the VIP banner's visibility sets the crop view's bottom constraint.
 */
package com.landarix.scan.widesmartscan.view.activity;

import scan.callbacks.CropFlagConsumer;
import scan.callbacks.CropResultConsumer;
import scanres.R;
import mellator.MellaTorPrefs;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.login.CreditHelper;
import app.pagecategory.PageCategoryEditPho;
import app.scan.ScanDialogFactory;
import app.viewer.IntentFactory;
import router.AppRouter;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.CustomCropImageView;
import com.landarix.imgpanel.manager.RemoteFilterManager;
import com.landarix.scan.databinding.WideMellaTorImageCropActivityBinding;
import com.landarix.scan.model.entity.ScanDialogParams;
import com.landarix.scan.mellator.model.entity.SmartOcrLanguage;
import com.landarix.scan.widesmartscan.model.entity.ScanEnhanceParams;
import com.landarix.scan.widesmartscan.vm.WideMellaTorImageCropViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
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

import logging.Logger2;

import mellator.SmartLoadingDialog;

import scan.dialog.SmartLanguageSelectDialog;

import android.annotation.SuppressLint;

/**
 * setupViews reads isSmartTextMode and bindListeners reads titleView and loadingDialog, so
 * initParams must have filled the intent fields before onCreate calls setupViews, and setupViews
 * must run before bindListeners.
 */
@QAPMInstrumented
public class WideMellaTorImageCropActivity extends BaseActivity<WideMellaTorImageCropActivityBinding> implements ScreenTrackAction, PageCategoryEditPho {

    /**
     * Does the async load, point detection, crop, save and OCR work, and holds the per-tag cancel
     * flags and the free-use count that the confirm path checks.
     */
    public WideMellaTorImageCropViewModel viewModel;
    /**
     * Shown by startCropRequest for each crop run and dismissed on every failure, cancel and
     * finish path of that run.
     */
    public SmartLoadingDialog loadingDialog;
    public MessageDialog failDialog;
    public MessageDialog noTimesDialog;

    /**
     * Passed unchanged as the original-image path in the ScanEnhanceParams built after a crop.
     */
    public String imagePath;           // 原始图片路径
    /**
     * Millisecond timestamp of the latest confirm; cancelRequest cancels only this tag, and each
     * result checks the tag it was started with.
     */
    public String requestTag;          // 请求标识（时间戳）
    /**
     * Becomes true on the first point drag so later drags skip the deselect work; confirm, auto
     * and full-image clicks reset it.
     */
    public boolean isManualCrop;       // 是否手动拖动过裁剪点
    /**
     * When true, a finished crop is returned with setResult instead of opening the enhancement
     * screen.
     */
    public boolean isFromScanEnhance;  // 是否来自扫描增强页面
    /**
     * Together with non-empty enhanceParams crop points, makes onBitmapLoaded restore those points
     * instead of detecting new ones.
     */
    public boolean isFromCrop;         // 是否来自裁剪页面
    public ScanEnhanceParams enhanceParams;  // 扫描增强参数
    public SmartLanguageSelectDialog tipDialog;  // 识别语言选择弹窗
    /**
     * True only when the intent's smartActionType equals "smartText"; it chooses OCR over
     * enhancement, the loading texts, the tracking calls and the order entrance label.
     */
    public boolean isSmartTextMode;   // 是否为智能文字提取模式
    /**
     * Only assigned in text-extraction mode, so it stays null otherwise; bindListeners and
     * showLanguageName both check for that.
     */
    public TextView titleView;

    /**
     * Missing boolean extras default to false and a missing enhanceParams is null, so an intent
     * from createIntent gives a plain enhancement or OCR run with no restored points.
     */
    @Override
    public void initParams() {
        // ViewModel
        viewModel = getViewModel(WideMellaTorImageCropViewModel.class);

        // 原始图片路径
        imagePath = getIntent().getStringExtra("path");

        // 扫描增强参数
        enhanceParams = getIntent().getParcelableExtra("enhanceParams");

        // 操作类型（smartText = 智能文字提取）
        String smartActionType = getIntent().getStringExtra("smartActionType");

        // 入口标记
        isFromScanEnhance = getIntent().getBooleanExtra("isFromScanEnhance", false);
        isFromCrop = getIntent().getBooleanExtra("isFromCrop", false);

        Logger2.e("isFromScanEnhance==%s", isFromScanEnhance);
        Logger2.e("isFromCrop==%s", isFromCrop);

        // TextUtils.equals accepts null, so an intent without smartActionType yields false instead
        // of throwing.
        isSmartTextMode = TextUtils.equals(smartActionType, "smartText");

        // 设置原始图片路径
        viewModel.setImagePath(imagePath);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // 初始化所有 UI 组件
        setupViews();
        // 从文件路径加载原始图片
        loadBitmapFromPath();
        // 绑定事件监听
        bindListeners();
        // 订阅 OCR 语言选择变化
        observeOcrLanguage();
        // 加载远程滤镜配置
        loadRemoteFilterData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupViews() {
        // 沉浸式状态栏设置
        SystemBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        SystemBarUtils.setLayoutFullScreen(this);
        SystemBarUtils.setNavigationBarColor(this, Color.BLACK);

        // 恢复上次使用的裁剪模式选择状态
        switch (getCropType()) {
            // Mode 0 highlights auto crop, 1 highlights full image; mode 2, which
            // setManualCropFlagState stores after a drag, falls to default and leaves both buttons
            // unselected.
            case 0:
                binding.tvAuto.setSelected(true);   // 自动裁剪
                binding.tvAll.setSelected(false);   // 全图
                break;
            case 1:
                binding.tvAll.setSelected(true);    // 全图
                binding.tvAuto.setSelected(false);  // 自动裁剪
                break;
            default:
                binding.tvAuto.setSelected(false);
                binding.tvAll.setSelected(false);
                break;
        }

        // VIP 引导按钮：非会员且为初始自动模式时展示
        binding.clVipSub.setVisibility(
                !CreditHelper.hasAnyMembership() && getCropType() == 0
                        ? View.VISIBLE
                        : View.GONE
        );

        // 根据 VIP 图层可见性同步裁剪区域约束
        binding.rootView.post(this::updateCropConstraints);

        // 加载弹窗
        loadingDialog = SmartLoadingDialog.obtain(getSupportFragmentManager(), "mLoadingDialog");
        // The dialog's cancel button is hidden here; cancelRequest is still wired to its cancel
        // listener in bindListeners.
        loadingDialog.setCancelVisible(false);

        // 智能文字识别模式样式
        if (isSmartTextMode) {
            // Turns the toolbar title into a small padded chip with an arrow; bindListeners makes
            // it open language selection via onTitleViewClick.
            binding.toolbar.setTitle(R.string.ocr_language_title);
            binding.toolbar.setTitleTextColor(getColor(R.color.ocr_language_title_text));
            titleView = (TextView) binding.toolbar.getTitleView();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            titleView.setPadding(SystemBarUtils.dp2px(8f), SystemBarUtils.dp2px(5f), SystemBarUtils.dp2px(8f), SystemBarUtils.dp2px(5f));
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ocr_language_arrow, 0);
            titleView.setCompoundDrawablePadding(SystemBarUtils.dp2px(5f));
            titleView.setBackground(getDrawable(R.drawable.bg_ocr_language_title));
        }
        tipDialog = SmartLanguageSelectDialog.show(getSupportFragmentManager());

        // 识别失败提示弹窗
        MessageDialog.Builder builder = new MessageDialog.Builder(getSupportFragmentManager(), "mFailThemeDialog");
        // Content text is overwritten by showFailDialog before each display; the dialog cannot be
        // dismissed by cancel.
        builder.dialog.contentText = getString(R.string.ocr_fail_tip);
        builder.setCancelable(false);
        builder.dialog.rightButtonText = getString(R.string.ocr_fail_confirm);
        failDialog = builder.dialog;

        // 关闭自动扫描
        binding.civCrop.setAutoScanEnable(false);

        // 次数不足提示
        noTimesDialog = ScanDialogFactory.getInstance().createSimpleDialog(
                getSupportFragmentManager(),
                "mOcrNoTimesDialog",
                new ScanDialogParams(getString(R.string.ocr_no_times_tip))
        );
    }

    private void bindListeners() {
        // 底部工具栏事件
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvAuto.setOnClickListener(this::onAutoCropClick);
        binding.tvAll.setOnClickListener(this::onManualCropClick);

        // 取消按钮
        loadingDialog.setCancelListener(this::cancelRequest);

        // 系统返回键：关闭加载弹窗
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) {
                    // This callback is always enabled, so back presses land here instead of the
                    // default finish. It dismisses the loading dialog and then finishes the screen.
                    @Override
                    public void handleOnBackPressed() {
                        loadingDialog.dismiss();
                        finish();
                    }
                }
        );

        // 右上角操作：旋转裁剪图
        binding.tvRotate.setOnClickListener(this::onRotateClick);

        // 智能文字识别模式下的标题：点击切换识别语言
        if (titleView != null) {
            // Only in text-extraction mode does the title get a click handler, because titleView
            // is null in other modes.
            titleView.setOnClickListener(this::onTitleViewClick);
        }

        // 裁剪控制点拖动回调
        binding.civCrop.setOnCropPointsListener(
                new CustomCropImageView.OnCropPointsListener() {
                    @Override
                    public void onCropPointsMoved() {
                        // 首次拖动时标记为手动模式并取消双按钮高亮
                        if (isManualCrop) return;
                        // On the first drag, both mode buttons are cleared and the VIP banner is
                        // hidden. After that, confirm stores crop type 2, and the next visit opens
                        // with neither button selected.
                        binding.tvAll.setSelected(false);
                        binding.tvAuto.setSelected(false);
                        isManualCrop = true;
                        binding.clVipSub.setVisibility(View.GONE);
                        updateCropConstraints();
                    }

                    @Override
                    public void onCropPointsChanged(Point[] points) {
                    }
                }
        );

        // VIP 引导按钮：跳转会员购买页
        binding.clVipSub.setOnClickListener(this::onVipClick);
    }

    // ========== 观察者方法 ==========

    // 智能识别语言标签显示
    private void observeOcrLanguage() {
        // Observer is bound to this activity's lifecycle, so language updates reach
        // showLanguageName only while the screen is active.
        viewModel.getSelectedLanguageLiveData().observe(this, this::showLanguageName);
    }

    // ========== 业务方法组 ==========

    public final void applyCropPoints(Point[] points) {
        // 自动裁剪的点回调：应用到裁剪视图
        binding.civCrop.setCropPoints(points);
    }

    private void reloadImage() {
        // 从文件重新加载原始图片
        loadBitmapFromPath();
    }

    private void loadBitmapFromPath() {
        // 显示加载中并读取原始图片
        showDefaultLoading();
        // A zero-degree rotation serves as the load step; the resulting bitmap, or null on
        // failure, arrives in onBitmapLoaded, which also dismisses the default loading.
        viewModel.rotateImageAsync(this, 0, this::onBitmapLoaded);
    }

    public final void showLanguageName(SmartOcrLanguage language) {
        // 更新标题栏的语言标签
        if (isSmartTextMode && titleView != null) {
            // A non-zero resource id is preferred so the name follows the app language; zero means
            // no resource exists and the raw name string is shown.
            if (language.nameRid != 0) {
                titleView.setText(language.nameRid);
            } else {
                titleView.setText(language.name);
            }
        }
    }

    private void retryLoadIfAlive() {
        // Activity 存活时重试加载远程配置
        if (!isFinishing()) {
            loadRemoteFilterData();
        }
    }

    /**
     * Adapts the tag, path and result argument order to handleOcrResult's parameter order.
     */
    public final void onOcrResponse(String tag, String path, Pair<Integer, String> result) {
        // OCR 响应回调包装
        handleOcrResult(result, tag, path);
    }

    private void loadRemoteFilterData() {
        // When offline, nothing is fetched now; retryLoadIfAlive is registered to run once
        // connectivity returns.
        if (!NetworkUtil.isNetworkConnected()) {
            // 无网络时交由 NetworkUtil 处理，稍后重试
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryLoadIfAlive);
            return;
        }
        // 加载远程滤镜配置，并预加载剩余次数（结果无需处理）
        RemoteFilterManager.getInstance().fetchRemoteFiltersDelayed();
        viewModel.refreshFreeCount(new CropFlagConsumer());
    }

    /**
     * The same tag and path are captured for handleOcrResult, so its cancel check and the result
     * page refer to this run's file.
     */
    public final void requestOcr(String tag, String path) {
        // 发起在线 OCR 识别请求
        viewModel.recognizeFile(
                this,
                tag,
                path,
                result -> handleOcrResult(result, tag, path)
        );
    }

    public final void applyInitialCropPoints() {
        // 应用外部传入的初始裁剪点
        binding.civCrop.setCropPoints(getInitialCropPoints());
    }

    public final void setCropPoints(Point[] points) {
        // 设置裁剪点
        binding.civCrop.setCropPoints(points);
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        // 原始图片加载完成回调

        dismissLoading();
        // A load failure ends the screen, since there is no image to crop.
        if (bitmap == null) {
            TipViews.showTipText(getString(R.string.image_process_failed));
            finish();
            return;
        }
        binding.civCrop.setImageToCrop(bitmap);
        // Selecting the full image first guarantees a crop region even when neither restored nor
        // detected points follow.
        binding.civCrop.selectFullImage();

        // The default 0 leaves the image unrotated. A stored 90, for example, rotates the view to
        // 90 degrees and writes 90 back through MellaTorPrefs.
        Integer rotateDegrees = SpUtils.get("MellaTor", "rotateDegrees", 0);
        if (rotateDegrees > 0) {
            binding.civCrop.rotateTo(rotateDegrees, true);
            MellaTorPrefs.put("rotateDegrees", rotateDegrees);
            Logger2.e("旋转角度：%s", rotateDegrees);
        }

        // 优先使用外部传入的裁剪点
        if (getInitialCropPoints() != null && isFromCrop) {
            // Returning here skips auto detection so the restored points are not overwritten. The
            // post defers applying them until after the bitmap has been set on the crop view.
            binding.rootView.post(this::applyInitialCropPoints);
            return;
        }
        // 自动裁剪模式下检测裁剪点
        if (binding.tvAuto.isSelected()) {
            // In full-image or manual mode, no detection runs and the full-image points stay in
            // place.
            viewModel.detectPointsAsync(
                    this,
                    binding.civCrop.getBitmap(),
                    this::setCropPoints
            );
        }
    }

    private void startRecognition(String tag) {
        // 开始识别流程

        // 非文字提取模式：裁剪后进入增强流程
        if (!isSmartTextMode) {
            // Enhancement path: crop, save, then open or return to enhancement, with no OCR
            // request.
            cropAndRecognize(tag);
            return;
        }
        // 先裁剪保存图片，再执行 OCR 识别
        cropAndRecognizeWithCallback(tag, targetPath -> requestOcr(tag, targetPath));
    }

    /**
     * Each confirm gets a fresh timestamp tag whose cancel flag is cleared before any work starts,
     * so only a cancelRequest during this run can stop it.
     */
    public final void startCropRequest() {
        // 展示加载弹窗并发起裁剪+识别
        loadingDialog.setProgressText(getString(isSmartTextMode ? R.string.ocr_loading : R.string.enhance_loading));
        loadingDialog.setAnimGuideRes(isSmartTextMode ? R.raw.ocr_loading_anim : R.raw.enhance_loading_anim);
        loadingDialog.showLoading();
        // 生成本次请求标识
        requestTag = String.valueOf(System.currentTimeMillis());
        viewModel.setCancelled(requestTag, false);
        startRecognition(requestTag);
    }

    public final void startCropOrOrder() {
        // 剩余次数为 0 时跳转购买页，否则继续裁剪识别流程
        if (viewModel.getFreeCount() != null && viewModel.getFreeCount() == 0) {
            navigateToVipOrder();
        } else {
            startCropRequest();
        }
    }

    private void handleOcrResult(Pair<Integer, String> result, String tag, String path) {
        // 处理 OCR 返回结果
        // 关闭加载弹窗
        if (isSmartTextMode || result.first == null || result.first != 2000) {
            // In text mode the dialog is closed for every result. In other modes it is closed only
            // on failure, because onCropped closes it on success.
            loadingDialog.dismiss();
            // 上报失败结果
            if (result.first == null || result.first != 2000) {
                if (isSmartTextMode) {
                    // Failures are tracked under the current mode with the mapped code; a null
                    // code is passed to mapErrorCode as is.
                    viewModel.trackAiOcrResult(false, viewModel.mapErrorCode(result.first));
                } else {
                    viewModel.trackImageEnhanceResult(false, viewModel.mapErrorCode(result.first));
                }
            }
        }

        // 根据错误码展示对应提示
        if (result.first == null) {
            // A null code means no usable response, so only a generic tip is shown and no code
            // branch runs.
            TipViews.showTipRes(R.string.request_failed);
            return;
        }
        switch (result.first) {
            // Each server code maps to its own reaction. For example, 60045 in text mode dismisses
            // the dialog, tracks a failure and shows the error-tip dialog.
            case 60056:
                // 次数不足提示
                noTimesDialog.showIfNotShown();
                break;
            case 60047:
                // 跳转购买
                navigateToVipOrder();
                break;
            case 2000:
                // 识别成功
                // 上报成功结果
                viewModel.trackAiOcrResult(true, null);
                // 请求已取消时不再跳转
                if (viewModel.isCancelled(tag)) {
                    // A cancelled run still counts as a tracked success but does not navigate or
                    // refresh the count.
                    return;
                }
                // 跳转至识别结果页
                startActivity(WideMellaTorOcrResultActivity.createIntent(this, path, result.second));
                // The free count is refreshed after success so that the next confirm sees the use
                // this run consumed.
                viewModel.submitSilently();
                // 刷新剩余次数（结果无需处理）
                viewModel.refreshFreeCount(new CropResultConsumer());
                break;
            case 60046:
                // 识别失败提示
                showFailDialog(getString(R.string.ocr_fail_tip));
                break;
            case 60045:
                // 识别失败提示
                showFailDialog(getString(R.string.ocr_error_tip));
                break;
            default:
                // 其他错误码统一提示
                TipViews.showTipRes(isSmartTextMode ? R.string.ocr_failed : R.string.enhance_failed);
                break;
        }
    }

    private void navigateToVipOrder() {
        // 发起购买页面跳转（使用路由框架）
        CreateOrderEntity entity = new CreateOrderEntity();
        // Request code 1001 is matched in onActivityResult to hide the VIP banner after a
        // successful purchase.
        entity.entrance = isSmartTextMode ? "文字提取" : "扫描增强";
        entity.entryType = "A4智能扫描";
        AppRouter.getInstance().build("/Advert/WebSubMember")
                .withParcelable("createOrderParam", entity)
                .navigation(this, 1001);
    }

    private void cropAndRecognize(String tag) {
        // 裁剪后进入增强流程
        viewModel.cropImageAsync(
                this,
                tag,
                binding.civCrop.getBitmap(),
                binding.civCrop.getCropPoints(),
                bitmap -> onCropResult(tag, bitmap)
        );
    }

    private void cropAndRecognizeWithCallback(String tag, Consumer<String> callback) {
        // 裁剪并保存图片后使用回调通知识别执行

        if (!isSmartTextMode) {
            // Without text mode, the callback receives null at once, with no crop or save.
            callback.accept(null);
            return;
        }
        // Text mode: the cropped bitmap goes to saveBitmapAndCallback, which passes the temp path
        // on to requestOcr.
        viewModel.cropImageAsync(
                this,
                tag,
                binding.civCrop.getBitmap(),
                binding.civCrop.getCropPoints(),
                bitmap -> saveBitmapAndCallback(callback, bitmap)
        );
    }

    public final void onCropResult(String tag, Bitmap bitmap) {
        // 裁剪结果回调
        // 判断裁剪结果是否有效
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            // A null or zero-sized crop ends the run with a tip and closes the loading dialog.
            TipViews.showTipText(getString(R.string.request_failed));
            loadingDialog.dismiss();
            return;
        }
        // The enhancement success is tracked once a valid crop exists, before the cancel check.
        if (bitmap != null) {
            // 上报成功结果
            viewModel.trackImageEnhanceResult(true, null);
            // 请求已取消时不再继续
            if (viewModel.isCancelled(tag)) {
                // On cancel, cancelRequest has already closed the dialog, so returning here leaves
                // nothing open.
                return;
            }
            // 保存到本地后获取图片路径
            viewModel.saveBitmapAsync(this, bitmap, targetPath -> onCropped(bitmap, targetPath));
        } else {
            loadingDialog.dismiss();
            TipViews.showTipText(getString(R.string.image_process_failed));
        }
    }

    public final void saveBitmapAndCallback(Consumer callback, Bitmap bitmap) {
        // 保存裁剪图片后通知回调

        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            TipViews.showTipText(getString(R.string.request_failed));
            loadingDialog.dismiss();
            return;
        }

        // The save runs synchronously in the crop callback; a timestamp name such as
        // 1700000000000.png avoids clashing with earlier saves.
        String targetPath = ImageFileUtil.saveBitmapToTemp(System.currentTimeMillis() + ".png", bitmap);
        // An empty path means the save failed, so OCR is never requested with it.
        if (TextUtils.isEmpty(targetPath)) {
            TipViews.showTipText(getString(R.string.request_failed));
            loadingDialog.dismiss();
            return;
        }
        callback.accept(targetPath);
    }

    public final void onCropped(Bitmap bitmap, String targetPath) {
        // 裁剪完成（已保存图片）后分发跳转

        loadingDialog.dismiss();
        // onCropped has already closed the dialog, so an empty saved path only needs a tip.
        if (TextUtils.isEmpty(targetPath)) {
            TipViews.showTipText(getString(R.string.image_process_failed));
            return;
        }
        // When opened from enhancement, the crop goes back to that screen instead of stacking a
        // new one.
        if (isFromScanEnhance) {
            returnCroppedResult(bitmap, targetPath, imagePath);
            return;
        }

        // Params describe the current view state: mode, points, source bitmap size, and the
        // rotation setManualCropFlagState saved at confirm.
        Intent intent = WideSmartImageEnhanceActivity.createIntent(
                this,
                bitmap,
                new ScanEnhanceParams(
                        // 裁剪图路径
                        targetPath,
                        // 原图路径
                        imagePath,
                        // 是否为自动裁剪
                        isAutoCropSelected(),
                        // 裁剪控制点
                        binding.civCrop.getCropPoints(),
                        // 原图宽度
                        binding.civCrop.getBitmap().getWidth(),
                        // 原图高度
                        binding.civCrop.getBitmap().getHeight(),
                        // 旋转角度
                        SpUtils.get("MellaTor", "rotateDegrees", 0)
                ),
                true
        );
        Logger2.e("crop==: 555555==");
        startActivity(intent);
    }

    public final void returnCroppedResult(
            Bitmap bitmap, String targetPath,
            String originalImagePath
    ) {
        // 编辑扫描增强场景下的裁剪完成：回传结果并关闭当前页面

        // 将裁剪图片写入 BitmapManager 缓存供增强页读取
        String bitmapKey = String.valueOf(System.currentTimeMillis());
        // Only the key is put in the result intent; the caller reads the bitmap from BitmapManager
        // with it.
        BitmapManager.put(bitmapKey, bitmap);
        // 回传裁剪结果参数
        ScanEnhanceParams params = new ScanEnhanceParams(
                // 裁剪图路径
                targetPath,
                // 原图路径
                originalImagePath,
                // 是否为自动裁剪
                isAutoCropSelected(),
                // 裁剪控制点
                binding.civCrop.getCropPoints(),
                // 原图宽度
                binding.civCrop.getBitmap().getWidth(),
                // 原图高度
                binding.civCrop.getBitmap().getHeight(),
                // 旋转角度
                SpUtils.get("MellaTor", "rotateDegrees", 0)
        );
        Intent intent = new Intent();
        intent.putExtra("bitmapKey", bitmapKey);
        intent.putExtra("enhanceParams", params);
        intent.putExtra("isFromCrop", true);
        // RESULT_OK plus the key, params and isFromCrop flag reach the caller that opened this
        // screen for a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    // ========== 生命周期 ==========

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 处理从 VIP 页面返回的结果
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed purchase keeps the banner; only a successful return from request
        // 1001 hides it.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            // VIP 购买页返回成功：隐藏 VIP 引导
            binding.clVipSub.setVisibility(View.GONE);
            // With the banner gone, the crop view's bottom is reattached to the toolbar.
            updateCropConstraints();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // ========== 点击事件处理 ==========

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // 开始执行裁剪识别流程
        ClickUtil.trackClick(view);
        // Mode and rotation are saved first, so the enhance params and the next visit's
        // getCropType see this confirm's state.
        setManualCropFlagState();
        // Reset so the next drag after this run re-enters manual mode handling.
        this.isManualCrop = false;

        // 文字提取需要网络
        if (!NetworkUtil.isNetworkConnected() && isSmartTextMode) {
            // Only text extraction needs the network check here; enhancement continues offline.
            TipViews.showTipRes(R.string.network_unavailable);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Members and enhancement runs skip the count check. A non-member in text mode with an
        // unknown count loads it first; with a known count, startCropOrOrder decides.
        if (!isSmartTextMode || CreditHelper.hasAnyMembership()) {
            // 扫描增强或文字提取（有VIP）：直接开始裁剪和识别
            startCropRequest();
        } else if (viewModel.getFreeCount() == null) {
            // 文字提取（免费路径）：免费次数未加载，先请求再决定
            showDefaultLoading();
            // onCheckResult continues the flow once the count request answers and closes the
            // default loading.
            viewModel.refreshFreeCount(this::onCheckResult);
        } else {
            // 文字提取（免费路径）：按剩余次数继续或跳转购买
            startCropOrOrder();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void cancelRequest() {
        // 取消正在进行的请求
        loadingDialog.dismiss();
        // Marks only the current tag as cancelled; handleOcrResult and onCropResult check this
        // flag before navigating.
        viewModel.cancelTask(requestTag);
    }

    @SensorsDataInstrumented
    private void onAutoCropClick(View view) {
        // 执行自动裁剪算法并应用控制点
        ClickUtil.trackClick(view);
        this.isManualCrop = false;

        // 选中互斥：禁止重复选择
        if (binding.tvAuto.isSelected()) {
            // A repeat click on an already selected auto mode does nothing apart from tracking.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        binding.tvAuto.setSelected(true);
        binding.tvAll.setSelected(false);

        // VIP 图层显隐控制
        binding.clVipSub.setVisibility(CreditHelper.hasAnyMembership() ? View.GONE : View.VISIBLE);
        // The banner shows for non-members, and the crop view's bottom follows it.
        updateCropConstraints();

        // 执行自动裁剪
        viewModel.detectPointsAsync(this, binding.civCrop.getBitmap(), this::applyCropPoints);
        // Detection runs on the view's current bitmap, and the found points replace the existing
        // ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onManualCropClick(View view) {
        // 切换为全图裁剪模式
        ClickUtil.trackClick(view);
        // Full-image mode selects the whole bitmap and always hides the banner, whatever the
        // membership.
        this.isManualCrop = false;
        // 选中互斥：禁止重复选择
        if (binding.tvAll.isSelected()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // 全图裁剪
        binding.tvAll.setSelected(true);
        binding.tvAuto.setSelected(false);
        binding.civCrop.selectFullImage();

        // VIP 图层显隐控制
        binding.clVipSub.setVisibility(View.GONE);
        updateCropConstraints();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRotateClick(View view) {
        // 旋转裁剪图
        ClickUtil.trackClick(view);
        // Rotation stays in the view until confirm, where getReverseRotateDegrees is stored.
        binding.civCrop.rotate(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTitleViewClick(View view) {
        // 显示智能文字识别语言选择弹窗
        ClickUtil.trackClick(view);
        // Passes the toolbar height to the language dialog for its layout.
        tipDialog.setTitleBarHeight(binding.toolbar.getHeight());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onVipClick(View view) {
        // 导航到会员购买页面
        ClickUtil.trackClick(view);
        navigateToVipOrder();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCheckResult(Boolean hasFreeCount) {
        // 剩余次数加载结果回调

        dismissLoading();
        // true continues to startCropOrOrder, which still opens the purchase page when the loaded
        // count is 0.
        if (hasFreeCount) {
            startCropOrOrder();
        } else {
            // 加载失败提示
            TipViews.showTipRes(R.string.request_failed);
        }
    }

    private void showFailDialog(String content) {
        // 显示识别失败提示弹窗
        failDialog.setContentText(content);
        // Reuses one dialog instance and only shows it if it is not already shown, so quick
        // repeated failures don't stack dialogs.
        failDialog.showIfNotShown();
    }

    public final void updateCropConstraints() {
        // 根据 VIP 图层可见性同步裁剪区域约束
        boolean vipVisible = binding.clVipSub.getVisibility() == View.VISIBLE;
        // The crop view's bottom is attached to the banner when visible, else to the bottom
        // toolbar, so the image never sits under the banner.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.civCrop.getLayoutParams();
        layoutParams.bottomToTop = (vipVisible ? binding.clVipSub : binding.clBottomToolbar).getId();
        binding.civCrop.setLayoutParams(layoutParams);
    }

    public final void setManualCropFlagState() {
        // 保存当前裁剪模式与旋转角度
        if (binding.tvAuto.isSelected()) {
            // Stored types: 0 auto, 1 full image, 2 neither (after a manual drag). getCropType
            // returns them on the next visit.
            MellaTorPrefs.put("wideScanCropType", 0);
        } else if (binding.tvAll.isSelected()) {
            MellaTorPrefs.put("wideScanCropType", 1);
        } else {
            MellaTorPrefs.put("wideScanCropType", 2);
        }
        MellaTorPrefs.put("rotateDegrees", binding.civCrop.getReverseRotateDegrees());
    }

    // ========== 辅助属性读取 ==========

    public final int getCropType() {
        // 读取上次使用的裁剪模式：-1 表示尚未持久化
        int cropType = SpUtils.get("MellaTor", "wideScanCropType", -1);
        // -1 means no confirm has stored a type yet.
        if (cropType != -1){
            return cropType;
        }

        // 首次使用：未开启自动识别且非 VIP → 全图模式
        return !SpUtils.get("MellaTor", "isWideScanAutoReco", Boolean.FALSE)
                && !CreditHelper.hasAnyMembership()
                ? 1 : 0;
    }

    /**
     * Members always report false, so their enhance params never mark the crop as automatic.
     */
    public final boolean isAutoCropSelected() {
        // 是否处于自动裁剪模式（非会员）
        return binding.tvAuto.isSelected() && !CreditHelper.hasAnyMembership();
    }

    /**
     * An empty point array is treated like no points, so onBitmapLoaded falls back to detection or
     * the full image.
     */
    private Point[] getInitialCropPoints() {
        // 获取初始裁剪点
        return (enhanceParams != null && enhanceParams.cropPoints != null && enhanceParams.cropPoints.length > 0)
                ? enhanceParams.cropPoints
                : null;
    }

    // ========== Intent 工厂方法 ==========

    public static Intent createIntent(Context context, String imagePath, String defaultMode) {
        // 创建仅需 path 的裁剪页 Intent
        return IntentFactory.newIntent(context, WideMellaTorImageCropActivity.class, "smartActionType", defaultMode)
                .putExtra("path", imagePath);
    }

    /**
     * Carries the enhancement flags and params so the crop can be restored and the result returned
     * instead of opening a new enhancement screen.
     */
    public static Intent createEnhanceIntent(
            Context context, String imagePath,
            String smartActionType, boolean isFromScanEnhance,
            ScanEnhanceParams params, boolean isFromCrop
    ) {
        // 编辑扫描增强路径的裁剪页 Intent
        return IntentFactory.newIntent(context, WideMellaTorImageCropActivity.class, "smartActionType", smartActionType)
                .putExtra("isFromScanEnhance", isFromScanEnhance)
                .putExtra("isFromCrop", isFromCrop)
                .putExtra("path", imagePath)
                .putExtra("enhanceParams", params);
    }

    // ========== 数据收集方法 ==========

    @Override
    @Nullable
    public PageData getPageData() {
        // 页面埋点数据
        PageData pageData = new PageData();
        // Fixed tracking identifiers for this page, reported through ScreenTrackAction.
        pageData.setPageCode("ph00165");
        pageData.setPageName("mellatorA4_cut");
        pageData.setTitle("智能扫描A4裁剪页");
        pageData.setPageTitle("智能扫描A4裁剪页");
        return pageData;
    }

    /** The free count is only warmed when the filters load; the result is not used. */
    public static void onFlagUpdate(Boolean loaded) {
    }

    /** The free count is refreshed after a recognition; the result is not used. */
    public static void onStateChanged(Boolean loaded) {
    }
}
