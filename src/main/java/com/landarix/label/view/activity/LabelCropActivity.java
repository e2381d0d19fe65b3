/*
 * Lets the user rotate and crop an image whose path arrives in the EXTRA_PATH extra, then returns
 * the saved crop's path under the same key. initParams hands the path to the view model, and
 * onCreate builds the toolbar rotate icon, binds clicks and starts loading the bitmap. Loading and
 * saving both go through the view model with callbacks, each behind a loading indicator that the
 * callback dismisses. A failed load closes the screen, while a failed save leaves it open for
 * another try.
 */
package com.landarix.label.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.image.TipViews;
import app.label.AppResources;
import app.pagecategory.PageCategoryEditPho;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.label.databinding.LabelCropActivityBinding;
import com.landarix.label.vm.LabelCropViewModel;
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

@QAPMInstrumented
public class LabelCropActivity extends BaseActivity<LabelCropActivityBinding>
        implements PageCategoryEditPho {

    /**
     * Key used both for the incoming source path and for the outgoing cropped path in the result
     * intent.
     */
    public static final String EXTRA_PATH = "path";

    public LabelCropViewModel viewModel;
    public ImageView rotateButton;

    private void bindClickListeners() {
        // rotateButton is created in initTitleBar, which therefore has to run before this.
        rotateButton.setOnClickListener(this::onRotateClick);
        binding.ivCancel.setOnClickListener(this::onBackClick);
        binding.ivConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void initTitleBar() {
        SystemBarUtils.setSystemBarsColor(this, -15000287);
        SystemBarUtils.clearLightStatusBar(this);

        rotateButton = binding.toolbar.addMenuIcon(AppResources.Icons.ROTATE);
    }

    @SensorsDataInstrumented
    private void onRotateClick(View view) {
        ClickUtil.checkClick(view);
        // Each tap rotates the crop view by a further 90.
        binding.civ.rotateImage(90);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.checkClick(view);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.checkClick(view);
        cropAndSave();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Callback from requestImage: a null bitmap means loading failed, so a tip is shown and the
     * screen finishes. Either way, the loading indicator from loadImage is dismissed.
     */
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            binding.civ.setImageBitmap(bitmap);
        } else {
            TipViews.showTipText(getString(AppResources.Strings.LOAD_FAILED));
            finish();
        }
        dismissLoading();
    }

    /**
     * Callback from saveBitmapAsync: a non-null path is returned to the caller with RESULT_OK and
     * the screen closes. A null path keeps the screen open with a failure tip so the user can
     * confirm again.
     */
    public final void onCropSaved(String path) {
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
            finish();
        } else {
            TipViews.showTipText(getString(AppResources.Strings.SAVE_FAILED));
        }
        dismissLoading();
    }

    public final void loadImage() {
        showDefaultLoading();
        // viewModel is assigned only in initParams, so this relies on that hook having run before
        // onCreate calls loadImage.
        viewModel.requestImage(this, this::onBitmapLoaded);
    }

    public final void cropAndSave() {
        showDefaultLoading();
        // The cropped bitmap is read from the view here, then passed to the view model to save
        // asynchronously, with onCropSaved as the callback.
        Bitmap cropedImage = binding.civ.getCroppedImage();
        viewModel.saveBitmapAsync(this, cropedImage, this::onCropSaved);
    }

    

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        initTitleBar();
        bindClickListeners();

        loadImage();

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        String path = getIntent().getStringExtra(EXTRA_PATH);

        viewModel = getViewModel(LabelCropViewModel.class);
        viewModel.setImagePath(path);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
