/*
 * Hosts an embedded ZXing barcode scanner for connecting to a printer by scanning a code. onCreate
 * works out a square scan frame from the screen size, then creates a CaptureManager that reads its
 * options from the launching intent and starts decoding. Every later lifecycle, permission and
 * state-saving callback is forwarded to that manager, so captureManager must be created in
 * onCreate before any of them run. The key handler gives the scanner view the first chance at each
 * key.
 */
package com.landarix.printer.connect.view.activity;

import app.sensors.PageDataFactory;

import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.Size;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.ScanQrCodeActivityBinding;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class ScanQRCodeActivity extends BaseActivity<ScanQrCodeActivityBinding> implements ScreenTrackAction {

    /**
     * Pixel bounds used to clamp each side of the scan frame before the smaller side is taken.
     */
    public static final int MAX_FRAME_WIDTH = 1200;
    public static final int MAX_FRAME_HEIGHT = 675;
    public static final int MIN_FRAME_WIDTH = 240;
    public static final int MIN_FRAME_HEIGHT = 240;

    public CaptureManager captureManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        int screenWidth = SystemBarUtils.getScreenWidth();
        int screenHeight = SystemBarUtils.getScreenHeight();

        // Each side is five eighths of the screen, clamped to its bounds; multiplying before
        // dividing keeps integer precision. For 1080x2340: width 675 stays 675, height 1462 is cut
        // to 675, so the frame is 675x675. For 320x480: width 200 rises to 240, height 300 stays
        // 300, so the frame is 240x240.
        int frameWidth = Math.max(MIN_FRAME_WIDTH, screenWidth * 5 / 8);
        frameWidth = Math.min(frameWidth, MAX_FRAME_WIDTH);
        int frameHeight = Math.max(MIN_FRAME_HEIGHT, screenHeight * 5 / 8);
        frameHeight = Math.min(frameHeight, MAX_FRAME_HEIGHT);
        // The smaller side is used for both sides, so the frame is square and fits within both
        // limits.
        int frameSize = Math.min(frameWidth, frameHeight);

        binding.zxingBarcodeScanner.getBarcodeView()
                .setFramingRectSize(new Size(frameSize, frameSize));

        captureManager = new CaptureManager(this, binding.zxingBarcodeScanner);
        // The saved state lets the scanner restore what it stored in onSaveInstanceState after the
        // activity is recreated.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Decoding starts here; the result is then handled by CaptureManager.
        captureManager.decode();

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The scanner view handles the key first, and super runs only when the view returns false.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is released after super.onDestroy.
        captureManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is forwarded so the manager can react to the camera permission
        // request.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The camera is resumed after super.onResume and before the tracing end hook.
        captureManager.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager adds its own state to the same bundle that initializeFromIntent reads on
        // recreation.
        captureManager.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Page code, name and display title used for screen tracking.
        return PageDataFactory.create("ph00093", "scan_connect", "扫码连接");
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
}
