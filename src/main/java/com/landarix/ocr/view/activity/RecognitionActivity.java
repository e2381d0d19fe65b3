/*
 * Shows the chosen image in a crop view and lets the user rotate it and pick a recognition
 * language. After the user crops, it runs recognition and opens the result screen. On create it
 * loads the image at the launch path into the crop view asynchronously, and finishes if no bitmap
 * comes back. Recognising crops the current view, encodes the crop asynchronously to a path, then
 * runs recognition on that path; the loading indicator stays up across both steps and is cleared
 * on success or on either failure. The result goes onto forwardIntent, which is the caller's
 * intent if one was passed and otherwise a new OcrResultActivity intent.
 */
package com.landarix.ocr.view.activity;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ocr.dialog.LanguageSelectDialog;

import app.viewer.IntentFactory;

import app.ocr.OcrLog;
import ocr.R;

import app.pagecategory.PageCategoryEditPho;

import app.image.TipViews;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.TextPopupWindow;
import com.landarix.ocr.databinding.RecognitionActivityBinding;
import com.landarix.ocr.model.entity.OcrLanguage;
import com.landarix.ocr.vm.RecognitionViewModel;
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

@QAPMInstrumented
public class RecognitionActivity extends BaseActivity<RecognitionActivityBinding>
        implements ScreenTrackAction, PageCategoryEditPho {

    /**
     * These two keys match the extras that OcrResultActivity.initParams reads.
     */
    public static final String IMAGE_PATH_KEY = "imagePath";
    public static final String RESULT_KEY = "result";
    public static final String PATH_KEY = "path";
    /**
     * Same string as OcrCameraActivity.RESULT_INTENT_KEY, so the camera screen's result intent
     * passes straight through.
     */
    public static final String RESULT_INTENT_KEY = "resultIntent";

    public RecognitionViewModel viewModel;
    /**
     * Intent started when recognition succeeds; null until initParams sets it or the first success
     * creates it, then reused with its extras overwritten on each later success.
     */
    public Intent forwardIntent;

    public TextView languageText;
    public ImageView imageView;

    /**
     * Language picker attached in initViews; onLanguageClick drives it.
     */
    public LanguageSelectDialog bubblePresenter;

    public static Intent getForwardIntent(RecognitionActivity activity) {
        return activity.forwardIntent;
    }

    /**
     * Assigns and returns the same intent.
     */
    public static Intent setForwardIntent(RecognitionActivity activity, Intent forwardIntent) {
        activity.forwardIntent = forwardIntent;
        return forwardIntent;
    }

    /**
     * Puts the image path under PATH_KEY and nests the caller's result intent, which may be null.
     */
    public static Intent createIntent(Context context, String path, Intent resultIntent) {
        return IntentFactory.newIntent(context, RecognitionActivity.class, PATH_KEY, path)
                .putExtra(RESULT_INTENT_KEY, resultIntent);
    }

    private void bindClicks() {
        languageText.setOnClickListener(this::onLanguageClick);
        imageView.setOnClickListener(this::onRotateClick);
        // The rotate icon is the toolbar menu imageView field, while the binding's own imageView
        // starts recognition.
        binding.imageView.setOnClickListener(this::onRecognizeClick);
    }

    private void observeLanguage() {
        // Bound to this activity's lifecycle, so showLanguage runs only while the screen is at
        // least started.
        viewModel.getLanguageLiveData().observe(this, this::showLanguage);
    }

    private void initViews() {
        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        SystemBarUtils.setNavigationBarColor2(this, 0xff1b1d21);
        SystemBarUtils.clearLightStatusBar(this);
        // The toolbar title doubles as the language picker trigger, with an arrow drawable on its
        // right.
        languageText = (TextView) binding.toolbar.getTitleView();
        languageText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_language_arrow, 0);
        languageText.setCompoundDrawablePadding(SystemBarUtils.dpToPx(5.0F));
        imageView = binding.toolbar.addMenuIcon(R.drawable.ic_rotate);
        bubblePresenter = LanguageSelectDialog.showIn(getSupportFragmentManager());
    }

    @SensorsDataInstrumented
    private void onLanguageClick(View view) {
        ClickUtil.onViewClick(view);
        // Passes the toolbar's height in pixels, which is zero if the toolbar has not been laid
        // out yet.
        bubblePresenter.setSelectedIndex(binding.toolbar.getHeight());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRotateClick(View v) {
        ClickUtil.onViewClick(v);
        // Each tap rotates the crop image a further 90 degrees.
        binding.cropImageView.rotateImage(90);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRecognizeClick(View v) {
        ClickUtil.onViewClick(v);
        cropAndRecognize();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadImage() {
        showDefaultLoading();
        // Loading stays visible until showImage runs.
        viewModel.recognizeAsync(this, this::showImage);
    }

    public final void showLanguage(OcrLanguage ocrLanguage) {
        // nameRid is a string resource id, so the TextView resolves it to the localised name.
        languageText.setText(ocrLanguage.nameRid);
    }

    public final void showImage(Bitmap bitmap) {
        // A null bitmap means the image could not be loaded, so the screen shows a tip and closes
        // itself; hideLoading still runs in both branches.
        if (bitmap != null) {
            binding.cropImageView.setImageBitmap(bitmap);
        } else {
            TipViews.showTipText(getString(R.string.image_load_failed));
            finish();
        }
        hideLoading();
    }

    public final void handleRecognitionResult(String path) {
        // On a non-null path, loading stays up through recognizeText; only the failure branch
        // clears it here.
        if (path != null) {
            recognizeText(path);
        } else {
            TipViews.showTipRes(R.string.ocr_recognize_failed);
            hideLoading();
        }
    }

    public final void showLanguageBubble() {
        TextPopupWindow bubble = new TextPopupWindow(this, R.string.ocr_select_language_tip, Gravity.BOTTOM);
        bubble.dismissDelay = 3000L;
        // Centered on the toolbar, which must already be laid out; maybeShowLanguageTip posts this
        // call for that reason.
        bubble.showCentered(binding.toolbar);
    }

    public final void recognizeText(String path) {
        viewModel.recognize(this, path, new RecognitionViewModel.RecognitionCallback() {
            @Override
            public void onSuccess(String imagePath, String result) {
                // Falls back to the result screen when no forward intent was passed in.
                if (forwardIntent == null) {
                    forwardIntent = OcrResultActivity.createIntent(RecognitionActivity.this);
                }
                // putExtra replaces earlier values under the same key, so a reused intent always
                // carries the latest image path and text.
                forwardIntent.putExtra(IMAGE_PATH_KEY, imagePath)
                        .putExtra(RESULT_KEY, result);
                startActivity(forwardIntent);
                hideLoading();
            }

            @Override
            public void onFailure() {
                // Views are touched only on the UI thread, so the failure path posts its work
                // there.
                runOnUiThread(() -> {
                    TipViews.showTipRes(R.string.ocr_recognize_failed);
                    hideLoading();
                });
            }
        });
    }

    public final void cropAndRecognize() {
        showDefaultLoading();
        // Crops with whatever rotation and crop window the user has set.
        Bitmap bitmap = binding.cropImageView.getCroppedImage();
        // The encoded path arrives in handleRecognitionResult, null on failure.
        viewModel.encodeBitmapAsync(this, bitmap, this::handleRecognitionResult);
    }

    // The language tip bubble is shown only once
    public final void maybeShowLanguageTip() {
        // Defaults to true, so the tip is shown until the stored flag reads false.
        if (SpUtils.get("Ocr", "showSelectLanguageBubble", true)) {
            OcrLog.uploadLog("showSelectLanguageBubble", false);
            // Posted so the bubble appears after the toolbar has been laid out.
            binding.toolbar.post(this::showLanguageBubble);
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00042", "ocr_deal", "ocr图片处理");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews runs first because bindClicks and observeLanguage use languageText and
        // imageView, which it creates.
        initViews();
        bindClicks();
        observeLanguage();
        // Image loading and the tip bubble come last, after the views and listeners exist.
        loadImage();
        maybeShowLanguageTip();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String path = intent.getStringExtra(PATH_KEY);
        forwardIntent = intent.getParcelableExtra(RESULT_INTENT_KEY);
        viewModel = getViewModel(RecognitionViewModel.class);
        // Null if the launch intent lacked a path; passed to the view model as-is.
        viewModel.setImagePath(path);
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
