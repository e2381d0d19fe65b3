/*
 * Runs the camera home screen in two modes, text recognition and scan, held in a saved preference
 * that the mode buttons, swipes and guide dialogs all read and write. A photo taken or picked goes
 * to the crop screen. The exception is scan mode with auto crop on: there, corner points are
 * detected on the saved photo, and the image is cropped under a loading dialog, saved and handed
 * to the enhance screen. While auto crop is on, preview frames feed the home view model, and the
 * points it reports are drawn as a box on the camera view. In onCreate, initPage must run before
 * initCallbacks, since initPage creates the loading dialog that initCallbacks gives a cancel
 * listener.
 */
package com.landarix.scan.widesmartscan.view.activity;

import scan.callbacks.HomeFlagConsumer;
import scan.callbacks.HomeNoArgCallback;
import scan.callbacks.HomeScanFlagConsumer;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import album.picker.AlbumPicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.imgpanel.manager.RemoteFilterManager;
import com.landarix.imgpanel.model.entity.Params;
import com.landarix.photograph.camera.view.activity.BaseAutoCameraActivity;
import com.landarix.photograph.camera.view.widget.AutoCameraView;
import com.landarix.scan.databinding.WideMellaTorHomeActivityBinding;
import com.landarix.scan.widesmartscan.model.entity.ScanEnhanceParams;
import com.landarix.scan.widesmartscan.vm.WideMellaTorHomeViewModel;
import com.landarix.scan.widesmartscan.vm.WideMellaTorImageCropViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.FastClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import mellator.MellaTorPrefs;
import common.R;

import app.login.CreditHelper;

import scan.dialog.EnhanceGuideDialog;

import gesture.SwipeTouchListener;

import log.Logger;

import app.pagecategory.PageCategoryCore;

import app.feedback.PageDataFiller;

import app.panel.ParamsHolder;

import mellator.SmartLoadingDialog;
import mellator.MellaTorGuideDialog;

import app.image.TipViews;

import java.util.ArrayList;
import java.util.Arrays;

@Route(path = "/WideScan/SmartHome")
@QAPMInstrumented
public class WideMellaTorHomeActivity extends BaseAutoCameraActivity<WideMellaTorHomeActivityBinding>
        implements ScreenTrackAction, PageCategoryCore {
    public static final String LOG_TAG = "MellaTorHomeActivity=";
    public WideMellaTorImageCropViewModel mCropViewModel;
    public WideMellaTorHomeViewModel mHomeViewModel;
    public ActivityResultLauncher<Intent> mActivityResultLaunch;
    public AlbumPicker mAlbumPicker;
    /**
     * True when detected corners are drawn and a captured photo is auto-cropped; forced false in
     * text mode and restored from its preference in scan mode.
     */
    public boolean autoCropFlag = false;
    public SmartLoadingDialog mLoadingDialog;
    /**
     * Timer that clears the tip text; replaced on each guide check and cancelled in onDestroy.
     */
    public IntervalTimer countDownTimer;
    /**
     * Id of the newest crop run, so cancelling the loading dialog cancels only that run.
     */
    public String realTaskId;
    public SwipeTouchListener touchListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initPage and initFileChooser both call into mHomeViewModel, so they rely on it being
        // assigned already.
        initPage();
        initClickListeners();
        initFileChooser();
        initCallbacks();
        initResultLauncher();
        observeBadgeCount();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public AutoCameraView getCameraView() {
        return binding.cvCamera;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public String getSaveDirPath() {
        return ImageFileUtil.generateImagePath();
    }

    @Override
    public void initParams() {
        mHomeViewModel = getViewModel(WideMellaTorHomeViewModel.class);
        mCropViewModel = getViewModel(WideMellaTorImageCropViewModel.class);
    }

    private void initFileChooser() {
        // The picker passes the chosen paths to onImagePicked, which uses only the first.
        mAlbumPicker = new AlbumPicker(this, this::onImagePicked);
        // 预加载
        loadFilterData();
    }

    private void initClickListeners() {
        binding.ivFlash.setOnClickListener(this::onTorchClick);
        binding.ivAuto.setOnClickListener(this::onAutoRecognizeClick);
        binding.ivClose.setOnClickListener(this::onBackClick);
        binding.llAlbum.setOnClickListener(this::onGalleryClick);
        binding.ivTakePhoto.setOnClickListener(this::onCaptureClick);
        binding.tvTextRecognize.setOnClickListener(this::onOcrClick);
        binding.tvImageEnhance.setOnClickListener(this::onScanClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initCallbacks() {
        // Posted so the swipe listener is attached after the root view's first layout pass.
        binding.rootView.post(this::initTouchListener);
        // Every preview frame reaches onFrameCallback, which drops frames unless auto crop is on
        // and the preview runs.
        binding.cvCamera.setFrameCallback(this::onFrameCallback);
        mHomeViewModel.getPointsLiveData().observe(this, this::showDetectedPoints);
        // Cancelling the loading dialog aborts the crop run named by realTaskId.
        mLoadingDialog.setCancelListener(this::cancelCropTask);
    }

    private void observeBadgeCount() {
        mHomeViewModel.getFreeCountLiveData().observe(this, this::updateBadge);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPage() {
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
        String functionFrom = getIntent().getStringExtra("function");
        String styleId = getIntent().getStringExtra("styleId");
        String removeHandwriting = getIntent().getStringExtra("removeHandwriting");
        // The style id and handwriting extras replace whatever ParamsHolder.params held before.
        ParamsHolder.params = new Params(styleId, removeHandwriting);
        boolean isText = TextUtils.equals(functionFrom, "1") || TextUtils.equals(functionFrom, "2");
        // function=1 扫描，function=2 OCR，其他则看缓存，缓存为空默认扫描
        boolean toText = isText ? TextUtils.equals(functionFrom, "2") : SpUtils.get("MellaTor", "isWideScanText", false);
        // Both branches persist the chosen mode and run the guide check, so the saved flag matches
        // the screen from here on.
        if (toText) {
            applyTextModeUi();
        } else {
            applyScanModeUi();
        }
        mHomeViewModel.setCameraView(binding.cvCamera);
        // Posted so clBottomBar has been measured; read before layout its height would be zero.
        binding.rootView.post(this::adjustOverlayOffsets);
        // initCallbacks, which runs next in onCreate, sets a listener on this dialog and needs it
        // to exist.
        mLoadingDialog = SmartLoadingDialog.obtain(getSupportFragmentManager(), "mLoadingDialog");
    }


    /**
     * Opens at most one guide, for the current mode, and only if that mode's guide has not been
     * marked shown; once both are marked it goes straight to the tip-clearing timer.
     */
    public final void showGuidesIfNeeded() {
        boolean textGuideShown = SpUtils.get("MellaTor", "isWideScanTextGuide", false);
        boolean imageGuideShown = SpUtils.get("MellaTor", "isWideScanImageGuide", false);
        if (textGuideShown && imageGuideShown) {
            // 显示计时器，隐藏文案
            initScanUiState();
            return;
        }

        // The other mode's guide waits until the user switches to it, since only the current mode
        // flag is checked here.
        if (SpUtils.get("MellaTor", "isWideScanText", false)) {
            if (!textGuideShown) {
                MellaTorGuideDialog dialog = MellaTorGuideDialog.obtain(getSupportFragmentManager(), "mMellaTorTextGuideDialog");
                dialog.setTitle(getString(R.string.home_text_guide_title2));
                dialog.setContent(getString(R.string.home_text_guide_content2));
                dialog.setAnimRes(R.raw.wide_smart_text_guide);
                dialog.showIfNotShown();
                // Dismissal starts the same tip-clearing timer used when no guide is needed.
                dialog.setDismissListener(l -> initScanUiState());
                // 仅显示一次ocr指南
                dialog.setConfirmListener(new HomeNoArgCallback());
            }
        } else {
            if (!imageGuideShown) {
                EnhanceGuideDialog dialog = EnhanceGuideDialog.showGuide(getSupportFragmentManager(), "mMellaTorImageGuideDialog");
                dialog.setTitleText(getString(R.string.wide_home_image_guide_title2));
                dialog.setContentText(getString(R.string.wide_home_image_guide_content2));
                dialog.setAnimGuideRes(R.raw.wide_smart_image_guide);
                dialog.showIfNotShown();
                dialog.setDismissListener(l -> initScanUiState());
                dialog.setListener(new EnhanceGuideDialog.EnhanceGuideListener() {
                    @Override
                    public void onCancel() {
                        // 仅显示一次智能图片指南
                        MellaTorPrefs.put("isWideScanImageGuide", true);
                    }

                    // Both buttons mark the guide shown; confirming also turns auto crop on and
                    // saves it, so the next applyScanModeUi restores it as on.
                    @Override
                    public void onConfirm() {
                        // 仅显示一次智能图片指南
                        MellaTorPrefs.put("isWideScanImageGuide", true);
                        // 顺带打开矩形框选开关
                        autoCropFlag = true;
                        binding.ivAuto.setSelected(true);
                        MellaTorPrefs.put("isWideScanAutoReco", true);
                        binding.cvCamera.setDetectionBoxVisible(autoCropFlag);
                    }
                });
            }
        }
    }

    /**
     * Marks the text guide as shown, which stops showGuidesIfNeeded from opening it again.
     */
    public static void markTextGuideShown() {
        MellaTorPrefs.put("isWideScanTextGuide", true);
    }

    /**
     * Reads the saved mode, not a field, so it reflects the latest applyTextModeUi or
     * applyScanModeUi call.
     */
    public final boolean isTextScanMode() {
        return SpUtils.get("MellaTor", "isWideScanText", false);
    }


    @Override
    public void onCaptureError(Throwable throwable) {
        TipViews.showTipRes(R.string.smart_scan_camera_capture_error);
        // Closes the loading dialog opened by onCaptureClick, since no photo path will arrive.
        dismissLoading();
    }

    @SensorsDataInstrumented
    private void onOcrClick(View source) {
        FastClickUtil.check(source);
        applyTextModeUi();
        SensorsClient.trackClickElementTypeButton("文字识别", "OCR");
        SensorsDataAutoTrackHelper.trackViewOnClick(source);
    }

    @SensorsDataInstrumented
    private void onScanClick(View source) {
        FastClickUtil.check(source);
        applyScanModeUi();
        SensorsClient.trackClickElementTypeButton("扫描", "scan");
        SensorsDataAutoTrackHelper.trackViewOnClick(source);
    }

    /**
     * Persists text mode, bolds and enlarges its label, hides the auto crop toggle and turns
     * detection off; the saved auto crop preference is left as it was, so scan mode can restore
     * it.
     */
    public final void applyTextModeUi() {
        MellaTorPrefs.put("isWideScanText", true);
        // 智能scan文本
        binding.tvTextRecognize.setTypeface(null, Typeface.BOLD);
        binding.tvTextRecognize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // 智能Image增强
        binding.tvImageEnhance.setTypeface(null, Typeface.NORMAL);
        binding.tvImageEnhance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        binding.tvTips.setText(R.string.wide_home_text_tips);
        binding.ivAuto.setVisibility(View.GONE);
        autoCropFlag = false;
        binding.cvCamera.setDetectionBoxVisible(autoCropFlag);
        //显示指南
        showGuidesIfNeeded();
    }

    /**
     * Persists scan mode, shows the auto crop toggle and restores auto crop from its preference,
     * which defaults to whether the user has any membership when never saved.
     */
    public final void applyScanModeUi() {
        MellaTorPrefs.put("isWideScanText", false);
        // 智能scan文本
        binding.tvTextRecognize.setTypeface(null, Typeface.NORMAL);
        binding.tvTextRecognize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // 智能Image增强
        binding.tvImageEnhance.setTypeface(null, Typeface.BOLD);
        binding.tvImageEnhance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        binding.tvTips.setText(R.string.wide_home_image_guide_content2);
        binding.ivAuto.setVisibility(View.VISIBLE);
        autoCropFlag = SpUtils.get("MellaTor", "isWideScanAutoReco", CreditHelper.hasAnyMembership());
        binding.ivAuto.setSelected(autoCropFlag);
        binding.cvCamera.setDetectionBoxVisible(autoCropFlag);
        //显示指南
        showGuidesIfNeeded();
    }

    @SensorsDataInstrumented
    private void onTorchClick(View source) {
        FastClickUtil.check(source);
        if (!isFlashOn()) {
            turnFlashOn();
        } else {
            turnFlashOff();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(source);
    }

    @SensorsDataInstrumented
    private void onAutoRecognizeClick(View source) {
        FastClickUtil.check(source);
        // Flips the flag and the icon's state together, then saves it so applyScanModeUi restores
        // this choice later.
        binding.ivAuto.setSelected(autoCropFlag = !autoCropFlag);
        MellaTorPrefs.put("isWideScanAutoReco", autoCropFlag);
        TipViews.showTipRes(autoCropFlag ? R.string.wide_auto_tips_open : R.string.wide_auto_tips_close);
        binding.cvCamera.setDetectionBoxVisible(autoCropFlag);
        SensorsClient.trackClickElementTypeButton("自动框选矫正", "AUTO_CROP");
        SensorsDataAutoTrackHelper.trackViewOnClick(source);
    }

    @SensorsDataInstrumented
    private void onBackClick(View source) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(source);
    }

    @SensorsDataInstrumented
    private void onGalleryClick(View source) {
        mAlbumPicker.start();
        SensorsDataAutoTrackHelper.trackViewOnClick(source);
    }

    @SensorsDataInstrumented
    private void onCaptureClick(View source) {
        // The loading dialog shown here is closed in onPhotoSaved or onCaptureError.
        FastClickUtil.check(source);
        showDefaultLoading();
        startCameraIfReady();
        SensorsDataAutoTrackHelper.trackViewOnClick(source);
    }

    @Override
    public void turnFlashOff() {
        super.turnFlashOff();
        binding.ivFlash.setSelected(false);
    }

    @Override
    public void turnFlashOn() {
        super.turnFlashOn();
        binding.ivFlash.setSelected(true);
    }

    /**
     * Called with the saved photo path; an empty path only closes the loading dialog.
     */
    @Override
    public void onPhotoSaved(String picPath) {
        Logger.withTag(LOG_TAG).log("picPath==" + picPath);
        dismissLoading();
        if (TextUtils.isEmpty(picPath)) {
            return;
        }

        // Auto crop runs only in scan mode with the toggle on; otherwise the photo path goes
        // unchanged to the crop screen.
        if (autoCropFlag && !isTextScanMode()) {
            // Pausing the preview also makes onFrameCallback stop forwarding frames while the
            // still photo is processed.
            binding.cvCamera.pausePreview();
            // The decoded bitmap, limited to the maximum texture size, is reused for both point
            // detection and cropping.
            Bitmap clipBitmap = ImageUtils2.decodeWithMaxTextureSize(picPath);
            Logger.COMMON.withTag(LOG_TAG).log("拍照照片==" + clipBitmap.getWidth() + "x" + clipBitmap.getHeight());
            mCropViewModel.detectPointsAsync(this, clipBitmap,
                    points -> onCropPointsReady(clipBitmap, picPath, points)
            );
        } else {
            openCropActivity(picPath);
        }
    }

    /**
     * Cancels any running timer before starting a new one, so repeated mode switches leave one
     * pending tip clear.
     */
    public final void initScanUiState() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new IntervalTimer();
        // After three seconds the first tick clears the tip text and cancels the timer, so it acts
        // once.
        countDownTimer.startSeconds(3L, new IntervalTimer.TickListener() {
            @Override
            public void onTick(Long aLong) {
                // 清空文案
                binding.tvTips.setText("");
                countDownTimer.cancel();
            }

            @Override
            public void onError2() {

            }
        });
    }

    public final void initTouchListener() {
        // A swipe must travel a quarter of the screen width to count, e.g. 270 px on a 1080 px
        // wide screen.
        touchListener = new SwipeTouchListener(SystemBarUtils.getScreenWidth() / 4);
        binding.cvCamera.setOnTouchListener(touchListener);
        touchListener.setListener(new ModeSwitchListener(this));
    }

    /**
     * Frames are forwarded only while auto crop is on and the preview runs; the format argument is
     * not passed on.
     */
    public final void onFrameCallback(byte[] data, int width, int height, int format, int rotation) {
        if (autoCropFlag && binding.cvCamera.isPreviewing()) {
            mHomeViewModel.onPreviewFrame(data, width, height, rotation);
        }
    }

    @Override
    public String getPageCategory() {
        return "page_category_core";
    }

    /**
     * A null result leaves the box from an earlier frame in place.
     */
    public final void showDetectedPoints(Point[] points) {
        if (points != null) {
            binding.cvCamera.setDetectionBox(points);
        }
    }

    /**
     * Dismisses first, then marks realTaskId cancelled; handleCroppedImage checks that mark before
     * saving.
     */
    public final void cancelCropTask() {
        mLoadingDialog.dismiss();
        mCropViewModel.cancelTask(realTaskId);
    }

    /**
     * 根据顶部栏和底部栏的高度设置相机视图的偏移
     */
    private void adjustOverlayOffsets() {
        // The top offset is a fixed 44 dp, while the bottom offset follows the measured bottom
        // bar.
        int netHeight = SystemBarUtils.dpToPx(44.0F);
        binding.cvCamera.setTopOffset(netHeight);
        int bottomOverlayBarHeight = binding.clBottomBar.getHeight();
        binding.cvCamera.setBottomOffset(bottomOverlayBarHeight);
        Logger.withTag(LOG_TAG).log("topBarHeight=%d, bottomBarHeight=%d",
                netHeight, bottomOverlayBarHeight);
    }

    public final void onImagePicked(ArrayList<String> pathList) {
        // Null or empty selections are ignored.
        if (pathList != null && !pathList.isEmpty()) openCropActivity(pathList.get(0));
    }

    private void initResultLauncher() {
        // The crop screen's result is passed to an empty callback and discarded.
        mActivityResultLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), WideMellaTorHomeActivity::ignoreActivityResult);
    }

    public static void ignoreActivityResult(ActivityResult c_) {

    }

    /**
     * 打开图片裁剪页面
     */
    public final void openCropActivity(String picPath) {
        Logger.withTag(LOG_TAG).log(
                "picPath==" + picPath);
        // The mode string comes from the saved flag at launch time, not from autoCropFlag.
        Intent intent = WideMellaTorImageCropActivity.createIntent(
                this, picPath, SpUtils.get("MellaTor", "isWideScanText", false)
                        ? "smartText" : "smartImage"
        );
        mActivityResultLaunch.launch(intent);
    }

    /**
     * Falls back to the whole image when detection gives null or fewer than four points; for a
     * 3000x4000 bitmap the corners become (0,0), (3000,0), (3000,4000) and (0,4000), clockwise
     * from top left.
     */
    public final void onCropPointsReady(Bitmap bitmap, String originalPath, Point[] detectedPoints) {
        if (detectedPoints == null || detectedPoints.length < 4) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            detectedPoints = new Point[]{
                    new Point(0, 0),
                    new Point(width, 0),
                    new Point(width, height),
                    new Point(0, height),
            };
        }
        prepareCropProcess(bitmap, detectedPoints, originalPath);
        Logger.withTag(LOG_TAG).log("srcPoints==" + Arrays.toString(detectedPoints));
    }

    /**
     * Each run gets a millisecond timestamp id, stored in realTaskId and marked not cancelled
     * before cropping starts, so a later cancel targets only the newest run.
     */
    public final void prepareCropProcess(Bitmap bitmap, Point[] detectedPoints, String originalPath) {
        mLoadingDialog.setProgressText(getString(R.string.wide_crop_in_progress));
        mLoadingDialog.setAnimGuideRes(R.raw.wide_crop_scan_animation);
        mLoadingDialog.setCancelVisible(false);
        mLoadingDialog.showIfNotShown();
        final String taskId = String.valueOf(System.currentTimeMillis());
        realTaskId = taskId;
        mCropViewModel.setCancelled(taskId, false);
        startCropping(taskId, originalPath, bitmap, detectedPoints);
    }

    public final void startCropping(String taskId, String originalPath,
                                    Bitmap bitmap, Point[] detectedPoints) {
        mCropViewModel.cropImageAsync(this, taskId, bitmap, detectedPoints,
                resultBitmap -> handleCroppedImage(taskId, originalPath, detectedPoints, bitmap, resultBitmap)
        );
    }

    public final void handleCroppedImage(String taskId, String originalPath,
                                         Point[] detectedPoints, Bitmap originalBitmap, Bitmap croppedBitmap) {
        // A null or zero-sized result shows a failure tip and closes the dialog.
        if (croppedBitmap == null || croppedBitmap.getWidth() <= 0 || croppedBitmap.getHeight() <= 0) {
            TipViews.showTipText(getString(R.string.wide_detect_error_crop_failed));
            mLoadingDialog.dismiss();
            return;
        }
        if (croppedBitmap != null) {
            mCropViewModel.trackImageEnhanceResult(true, null);
        } else {
            mLoadingDialog.dismiss();
            TipViews.showTipText(getString(R.string.wide_crop_file_save_failed));
            return;
        }
        // A run cancelled from the dialog stops here without saving; cancelCropTask has already
        // closed the dialog.
        if (mCropViewModel.isCancelled(taskId)) return;
        // True only when auto crop is on and the user has no membership, fixed at this point and
        // passed on to the enhance screen.
        boolean shouldCheckAuth = autoCropFlag && !CreditHelper.hasAnyMembership();
        mCropViewModel.saveBitmapAsync(this, croppedBitmap, enhancedPath -> {
            openEnhanceActivity(originalPath, shouldCheckAuth, detectedPoints, originalBitmap, croppedBitmap, enhancedPath);
        });
    }

    /**
     * An empty saved path ends the flow with a tip; otherwise the enhance screen gets the cropped
     * bitmap plus both paths, the points and the original bitmap size, and the dialog closes after
     * launch.
     */
    public final void openEnhanceActivity(String originalPath, boolean shouldCheckAuth, Point[] detectedPoints, Bitmap originalBitmap, Bitmap croppedBitmap, String enhancedPath) {
        if (TextUtils.isEmpty(enhancedPath)) {
            TipViews.showTipText(getString(R.string.wide_crop_file_save_failed));
            mLoadingDialog.dismiss();
            return;
        }
        ScanEnhanceParams params = new ScanEnhanceParams(enhancedPath, originalPath, shouldCheckAuth, detectedPoints,
                originalBitmap.getWidth(), originalBitmap.getHeight(), 0);
        startActivity(WideSmartImageEnhanceActivity.createIntent(this, croppedBitmap, params, false));
        mLoadingDialog.dismiss();
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // The OCR or scan set of page identifiers is chosen by the saved mode flag.
        PageData pageData = new PageData();
        boolean isHit = SpUtils.get("MellaTor", "isWideScanText", false);
        PageDataFiller.fill(pageData,
                isHit ? "ph00155" : "ph00154",
                isHit ? "mellatorA4_ocr" : "mellatorA4_scan",
                isHit ? "智能扫描A4OCR" : "智能扫描A4");
        return pageData;
    }

    /**
     * When offline, registers a network callback that retries through retryLoadFilters instead of
     * fetching now.
     */
    private void loadFilterData() {
        if (!NetworkUtil.isNetworkConnected()) {
            NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::retryLoadFilters);
            return;
        }
        RemoteFilterManager.getInstance().fetchRemoteFiltersDelayed();
        // 结果不使用
        mHomeViewModel.checkJudgment(new HomeFlagConsumer());
    }

    public final void updateBadge(Integer count) {
        // A null count is treated as zero; the badge is visible only for a positive count and a
        // user without membership, though its text is set either way.
        final int badgeCount = count == null ? 0 : count;
        boolean isVisible = badgeCount > 0 && !CreditHelper.hasAnyMembership();
        binding.tvFreeCount.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.tvFreeCount.setText(String.valueOf(badgeCount));
    }

    public final void retryLoadFilters() {
        // Skips the retry once the activity is finishing, so a late network callback loads
        // nothing.
        if (!isFinishing()) loadFilterData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending tip timer along with the activity.
        IntervalTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // 结果不使用
        mHomeViewModel.checkJudgment(new HomeScanFlagConsumer());
        // Resets the saved crop type and rotation preferences to -1 and 0 each time the screen
        // resumes.
        MellaTorPrefs.put("wideScanCropType", -1);
        MellaTorPrefs.put("rotateDegrees", 0);
        QAPMAppInstrumentation.activityResumeEndIns();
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


    /** The free-use check's result is not used when the filters load. */
    public static void onHomeFlagResult(Boolean free) {
    }

    /** The free-use check's result is not used on resume. */
    public static void onScanFlagResult(Boolean free) {
    }
}
