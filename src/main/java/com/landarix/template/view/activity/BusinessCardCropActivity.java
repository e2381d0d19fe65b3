/*
 * Lets the user crop an image and hands the crop back to the calling screen. initParams reads the
 * image path from the launching intent into the view model. onCreate styles the window, wires the
 * cancel and confirm buttons and starts loading with a loading indicator shown. onBitmapLoaded
 * either shows the image or finishes the screen. On confirm the cropped bitmap is stored in
 * BitmapManager, and the result intent carries only the key to look it up with.
 */
package com.landarix.template.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.template.databinding.BusinessCardCropActivityBinding;
import com.landarix.template.vm.BusinessCardCropViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import app.image.TipViews;

import res.AppRes;

@QAPMInstrumented
public class BusinessCardCropActivity extends BaseActivity<BusinessCardCropActivityBinding> {
    /**
     * Used both ways: the launching intent carries the image path under it, and the result intent
     * carries the BitmapManager key under it.
     */
    public static final String pathKey = "path";
    /**
     * A fixed key, the same for every crop, so the caller reads the result from BitmapManager with
     * this key.
     */
    public static final String resultBitmapKey = "resultBitmap";
    public BusinessCardCropViewModel viewModel;

    /**
     * Carries no extras, so the caller must add the image path under pathKey before starting the
     * activity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BusinessCardCropActivity.class);
    }

    private void bindClickListeners() {
        binding.firstText.setOnClickListener(this::onCancelClicked);
        binding.secondText.setOnClickListener(this::onConfirmClicked);
    }

    private void setupWindow() {
        SystemBarUtils.setStatusBarColor2(this, 0);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setNavigationBarColor2(this, 0xFF1B1D21);
        SystemBarUtils.setLayoutFullScreen(this);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        ClickUtil.debounce(view);
        setResult(RESULT_CANCELED);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        ClickUtil.debounce(view);
        // The bitmap goes through BitmapManager rather than the intent extras, and only its key is
        // returned.
        BitmapManager.putBitmap(resultBitmapKey, binding.cropImage.getCroppedImage());
        setResult(RESULT_OK, new Intent().putExtra(pathKey, resultBitmapKey));
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadBitmap() {
        showDefaultLoading();
        // loadBitmap uses viewModel, which only initParams assigns, so the path must already be
        // set when this runs.
        viewModel.loadImage(this, this::onBitmapLoaded);
    }

    /**
     * A null bitmap means the load failed, so the screen finishes without calling setResult.
     * dismissLoading runs on both paths so the indicator opened in loadBitmap is always closed.
     */
    public final void onBitmapLoaded(Bitmap data) {
        if (data != null) {
            binding.cropImage.setImageBitmap(data);
        } else {
            TipViews.showTipText(getString(AppRes.StringRes.loadFailedMessage));
            finish();
        }
        dismissLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after all setup, so the trace covers the
        // whole creation.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setupWindow();
        bindClickListeners();
        loadBitmap();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String path = intent.getStringExtra(pathKey);
        viewModel = getViewModel(BusinessCardCropViewModel.class);
        viewModel.setPath(path);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
