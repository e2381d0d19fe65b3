/*
 * Runs a camera screen with two scan modes, text recognition and image enhancement, and hands each
 * captured photo or the first gallery pick to the crop screen, tagged with the current mode. The
 * mode lives in the "isScanText" flag. MellaTorPrefs writes it, and SpUtils reads it back under
 * "MellaTor" when deciding the mode tag, the swipe direction and the tracking codes. onCreate
 * wires the listeners and then picks the starting mode. Every mode switch restyles the two labels,
 * sets the tip text and calls showGuideDialogs. That method either shows a one-time guide for the
 * mode or starts the three-second countdown that clears the tip.
 */
package com.landarix.scan.mellator.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.core.util.Consumer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.cameraview.CameraView;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basiclib.manager.IntervalTimer;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.photograph.camera.view.activity.BaseCameraActivity;
import com.landarix.scan.databinding.MellaTorHomeActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;

import album.picker.AlbumPicker;
import mellator.MellaTorGuideDialog;
import gesture.SwipeTouchHelper;
import app.pagecategory.PageCategoryCore;
import mellator.R;
import mellator.MellaTorPrefs;
import app.image.TipViews;
import app.feedback.PageDataFiller;

@Route(path = "/Scan/SmartHome")
@QAPMInstrumented
public class MellaTorHomeActivity extends BaseCameraActivity<MellaTorHomeActivityBinding>
        implements ScreenTrackAction, PageCategoryCore {

    /**
     * Holds at most one pending tip-clearing timer; resetCountdown cancels the old one before
     * creating the next, and onDestroy cancels whatever is left.
     */
    public IntervalTimer countdownTimer;
    public AlbumPicker galleryPicker;
    /**
     * Registered in onCreate; launchImageCrop relies on it being non-null by the time a photo or
     * gallery pick arrives.
     */
    public ActivityResultLauncher<Intent> imageCropLauncher;
    /**
     * Stays null until the runnable posted in initListener has run.
     */
    public SwipeTouchHelper swipeTouchHelper;

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Posting defers the swipe setup to a later pass of the UI thread's queue, after onCreate
        // has returned.
        binding.rootView.post(this::initSwipeListener);
        binding.ivClose.setOnClickListener(this::onBackClick);
        binding.llAlbum.setOnClickListener(this::onGalleryClick);
        binding.ivTakePhoto.setOnClickListener(this::onShutterClick);
        binding.ivFlash.setOnClickListener(MellaTorHomeActivity::trackFlashClick);
        binding.tvTextRecognize.setOnClickListener(this::onTextModeClick);
        binding.tvImageEnhance.setOnClickListener(this::onImageModeClick);

        // 判断默认打开的模式，需要结合外部的数据，以及本地最后一次保存的数据进行判断
        String scan_func = getIntent().getStringExtra("function");
        boolean isScanTextMode = SpUtils.get("MellaTor", "isScanText", false);
        boolean isTextFirst = false;
        // Example: "2" forces text mode and "1" forces image mode (isTextFirst stays false, saved
        // flag ignored); null or any other value falls back to the saved isScanText flag.
        if (!TextUtils.equals(scan_func, "1") && !TextUtils.equals(scan_func, "2")) {
            isTextFirst = isScanTextMode;
        } else if (TextUtils.equals(scan_func, "2")) {
            isTextFirst = true;
        }

        if (isTextFirst) {
            selectTextMode();
        } else {
            selectImageMode();
        }
    }

    private void initSwipeListener() {
        // A swipe must travel a quarter of the screen width to count, e.g. 270 on a 1080-wide
        // screen.
        swipeTouchHelper = new SwipeTouchHelper(SystemBarUtils.getScreenWidth() / 4);
        binding.cvCamera.setOnTouchListener(swipeTouchHelper);
        swipeTouchHelper.setSwipeListener(new ModeSwitchListener(this));
    }

    private void initCaptureButton() {
        // Must run after initListener, because it overwrites the tracking-only listener set there,
        // leaving ivFlash to toggle the flash.
        binding.ivFlash.setOnClickListener(this::onCaptureClick);
    }

    private void initGalleryPicker() {
        galleryPicker = new AlbumPicker(this,
                (Consumer<ArrayList<String>>) paths -> onImagesPicked(paths));
    }

    private void registerCropLauncher() {
        // Called from onCreate because Android only allows result launchers to be registered
        // before the activity reaches STARTED.
        imageCropLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                MellaTorHomeActivity::handleCropResult);
    }

    private void showGuideDialogs() {
        boolean textGuideShown = SpUtils.get("MellaTor", "isScanTextGuide", false);
        boolean imageGuideShown = SpUtils.get("MellaTor", "isScanImageGuide", false);

        // With both guides already seen, no dialog is needed, so the tip countdown starts right
        // away.
        if (textGuideShown && imageGuideShown) {
            resetCountdown();
            return;
        }

        boolean isScanTextMode = SpUtils.get("MellaTor", "isScanText", false);
        // Only the current mode's guide is considered; if it was already seen but the other one
        // was not, this method starts neither a dialog nor a countdown.
        if (isScanTextMode) {
            if (!textGuideShown) {
                MellaTorGuideDialog dialog = MellaTorGuideDialog.obtain(getSupportFragmentManager(), "mMellaTorTextGuideDialog");
                dialog.setTitle(getString(R.string.smart_scan_text_guide_title));
                dialog.setContent(getString(R.string.smart_scan_text_guide_content));
                dialog.setAnimRes(R.raw.smart_scan_text_guide);
                dialog.showIfNotShown();
                // Dismissing the guide starts the tip countdown, while confirming it records the
                // guide as seen so it is not offered again.
                dialog.setDismissListener(d -> resetCountdown());
                dialog.setConfirmListener(MellaTorHomeActivity::markTextGuideShown);
            }
        } else {
            if (!imageGuideShown) {
                MellaTorGuideDialog dialog = MellaTorGuideDialog.obtain(getSupportFragmentManager(), "mMellaTorImageGuideDialog");
                dialog.setTitle(getString(R.string.smart_scan_image_guide_title));
                dialog.setContent(getString(R.string.smart_scan_image_tip));
                dialog.setAnimRes(R.raw.smart_scan_image_guide);
                dialog.showIfNotShown();
                dialog.setDismissListener(d -> resetCountdown());
                dialog.setConfirmListener(MellaTorHomeActivity::markImageGuideShown);
            }
        }
    }

    public static void markTextGuideShown() {
        MellaTorPrefs.put("isScanTextGuide", true);
    }

    public static void markImageGuideShown() {
        MellaTorPrefs.put("isScanImageGuide", true);
    }

    private void resetCountdown() {
        // Cancelling first keeps rapid mode switches from leaving several timers that would clear
        // the tip at different times.
        IntervalTimer timer = countdownTimer;
        if (timer != null) {
            timer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new IntervalTimer();
        // Clears the tip text after three seconds
        countdownTimer.startSeconds(3L, new IntervalTimer.TickListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(Long aLong) {
                // The tip is cleared on the first tick delivered, and the timer is then cancelled,
                // so clearing happens once per reset.
                binding.tvTips.setText("");
                countdownTimer.cancel();
            }
        });
    }

    private void selectTextMode() {
        // Saving here is what later launchImageCrop, getPageData and the swipe listener read to
        // learn the active mode.
        MellaTorPrefs.put("isScanText", true);
        binding.tvTextRecognize.setTypeface(null, Typeface.BOLD);
        binding.tvTextRecognize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        binding.tvImageEnhance.setTypeface(null, Typeface.NORMAL);
        binding.tvImageEnhance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        binding.tvTips.setText(R.string.smart_scan_text_tip);
        // Called on every switch, so switching modes can bring up that mode's guide the first
        // time.
        showGuideDialogs();
    }

    private void selectImageMode() {
        MellaTorPrefs.put("isScanText", false);
        binding.tvTextRecognize.setTypeface(null, Typeface.NORMAL);
        binding.tvTextRecognize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        binding.tvImageEnhance.setTypeface(null, Typeface.BOLD);
        binding.tvImageEnhance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        binding.tvTips.setText(R.string.smart_scan_image_tip);
        showGuideDialogs();
    }

    // Used by ModeSwitchListener to reach the private mode switches
    static void selectTextModeOf(MellaTorHomeActivity activity) {
        activity.selectTextMode();
    }

    static void selectImageModeOf(MellaTorHomeActivity activity) {
        activity.selectImageMode();
    }

    public final void launchImageCrop(String imagePath) {
        Intent intent = MellaTorImageCropActivity.createIntent(this, imagePath,
                SpUtils.get("MellaTor", "isScanText", false) ? "smartText" : "smartImage");
        imageCropLauncher.launch(intent);
    }

    public static void handleCropResult(ActivityResult result) {
    }

    // --- click handlers ---

    // Placeholder listener, replaced by initCaptureButton
    @SensorsDataInstrumented
    public static void trackFlashClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public final void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onGalleryClick(View v) {
        galleryPicker.start();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onShutterClick(View v) {
        ClickUtil.guard(v);
        // The loading shown here is dismissed in onPhotoSaved on success or onCaptureError on
        // failure.
        showDefaultLoading();
        startCameraIfReady();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCaptureClick(View v) {
        ClickUtil.guard(v);
        // Toggles on the current flash state; the turnFlashOn/turnFlashOff overrides keep the
        // button's selected look in step.
        if (isFlashOn()) {
            turnFlashOff();
        } else {
            turnFlashOn();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onTextModeClick(View v) {
        ClickUtil.guard(v);
        selectTextMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onImageModeClick(View v) {
        ClickUtil.guard(v);
        selectImageMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onImagesPicked(ArrayList<String> paths) {
        // Null or empty results are ignored; only the first path is sent to the crop screen even
        // when several are picked.
        if (paths != null && !paths.isEmpty()) {
            launchImageCrop(paths.get(0));
        }
    }

    // --- BaseCameraActivity overrides ---

    @Override
    public CameraView getCameraView() {
        return binding.cvCamera;
    }

    @Override
    public String getSaveDirPath() {
        return ImageFileUtil.generateImagePath();
    }

    @Override
    public void onPhotoSaved(String filePath) {
        // Loading is dismissed before the crop screen is launched, so it is not left showing
        // behind it.
        dismissLoading();
        launchImageCrop(filePath);
    }

    @Override
    public void onCaptureError(Throwable t) {
        // A failed capture shows an error tip and clears the loading started by onShutterClick,
        // leaving the screen ready for another shot.
        TipViews.showTipRes(R.string.smart_scan_take_photo_failed);
        dismissLoading();
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void turnFlashOff() {
        super.turnFlashOff();
        // The selected state of ivFlash mirrors the flash so its drawable can show on/off.
        binding.ivFlash.setSelected(false);
    }

    @Override
    public void turnFlashOn() {
        super.turnFlashOn();
        binding.ivFlash.setSelected(true);
    }

    // --- page tracking ---

    @Override
    public String getPageCategory() {
        return "page_category_core";
    }

    @Nullable
    @Override
    public PageData getPageData() {
        PageData data = new PageData();
        // Page codes and names follow the saved mode at call time, so tracking reports whichever
        // mode is active when asked.
        boolean isTextMode = SpUtils.get("MellaTor", "isScanText", false);
        PageDataFiller.fill(data,
                isTextMode ? "ph00111" : "ph00114",
                isTextMode ? "aiorc_take" : "image_enhance_take",
                isTextMode ? "文字识别拍摄页" : "扫描增强拍摄页");
        return data;
    }

    // --- Lifecycle ---

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Listeners and mode selection run after super.onCreate, which is where binding is
        // expected to be ready for use.
        initListener();
        initCaptureButton();
        initGalleryPicker();
        registerCropLauncher();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending tick from writing to the tips view after the screen is
        // destroyed.
        IntervalTimer timer = countdownTimer;
        if (timer != null) {
            timer.cancel();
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
    public void onResume() {
        // The QAPM begin/end calls bracket the super call so the monitor can time this lifecycle
        // step.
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
