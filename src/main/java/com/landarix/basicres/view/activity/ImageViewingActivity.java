/*
 * Shows one image full screen from a file path passed in the launching intent, optionally in
 * secure mode where the window is flagged against capture. On create it reads the extras, switches
 * the system bars to a transparent, full-screen, immersive layout, shows a loading indicator and
 * decodes the bitmap through an RxJava Single. On success the bitmap goes into the image view and
 * the view gets the shared-element name; on failure only the loading indicator is hidden. Tapping
 * the image closes the page with the reverse transition, and the lifecycle overrides wrap the base
 * calls in performance-tracing hooks.
 */
package com.landarix.basicres.view.activity;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import app.rx.lifecycle.LifecycleObservables;
import app.viewer.IntentFactory;

import com.landarix.basicres.databinding.ImageViewingActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

/**
 * 图片查看页面
 */
@QAPMInstrumented
public class ImageViewingActivity extends BaseActivity<ImageViewingActivityBinding> {

    /**
     * Set on the image view once the bitmap is shown, so a caller using the same name can animate
     * a shared element into this page.
     */
    public static final String TRANSITION_IMAGE = "transition_image";
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    public static final String EXTRA_IS_SECURE = "isSecure";

    public static Intent newIntent(Context context, String imagePath) {
        return IntentFactory.newIntent(context, ImageViewingActivity.class, EXTRA_IMAGE_PATH, imagePath);
    }

    /**
     * Same as newIntent but also sets the secure extra to true, which makes onCreate add
     * FLAG_SECURE to the window.
     */
    public static Intent newSecureIntent(Context context, String imagePath) {
        return IntentFactory.newIntent(context, ImageViewingActivity.class, EXTRA_IMAGE_PATH, imagePath)
                .putExtra(EXTRA_IS_SECURE, true);
    }

    public String imagePath;
    public boolean isSecure;

    @Override
    public void initParams() {
        final Intent intent = getIntent();
        // A missing path extra leaves imagePath null, and that null is what loadBitmap hands to
        // the decoder.
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        isSecure = intent.getBooleanExtra(EXTRA_IS_SECURE, false);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // isSecure is only true here if initParams has already read the extras during
        // super.onCreate; FLAG_SECURE keeps the window out of screenshots and screen recordings.
        if (isSecure) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        loadImage();
        bindClickListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void bindClickListeners() {
        binding.image.setOnClickListener(this::onCloseClick);
    }


    @android.annotation.SuppressLint("CheckResult")
    private void loadImage() {
        SystemBarUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        SystemBarUtils.clearLightStatusBar(this);
        SystemBarUtils.setNavigationBarColor2(this, Color.BLACK);
        SystemBarUtils.setLayoutFullScreen(this);
        applyImmersiveMode(true);
        // Loading is shown before the decode starts; showBitmap and onLoadError both dismiss it,
        // so it is removed whichever way the Single ends.
        showDefaultLoading();

        // 异步解码图片，页面销毁时解除绑定
        Single.fromCallable(this::loadBitmap)
                .compose(LifecycleObservables.bindUntilDestroySingle(this))
                .subscribe(this::showBitmap, this::onLoadError);
    }

    /**
     * Runs as the Single's callable in loadImage; any exception thrown here is delivered to
     * onLoadError instead of propagating.
     */
    public final Bitmap loadBitmap() throws Exception {
        return ImageUtils2.decodeWithMaxTextureSize(imagePath);
    }

    public final void showBitmap(Bitmap bitmap) throws Throwable {
        binding.image.setImageBitmap(bitmap);
        // The transition name is assigned only after the bitmap has been set on the view.
        binding.image.setTransitionName(TRANSITION_IMAGE);
        dismissLoading();
    }

    /**
     * On failure the image view stays empty and no message is shown; only the loading indicator is
     * removed.
     */
    public final void onLoadError(Throwable throwable) throws Throwable {
        dismissLoading();
    }

    @SensorsDataInstrumented
    public final void onCloseClick(View view) {
        ClickUtil.checkClick(view);
        // Closes with the reverse shared-element transition rather than a plain finish; the click
        // is reported to tracking afterwards.
        finishAfterTransition();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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


    /** Hides the system bars over the full-screen image when on. */
    public void applyImmersiveMode(boolean on) {
        // Passing false does nothing, so bars hidden earlier are not brought back by this method.
        if (on) {
            SystemBarUtils.setImmersiveFullScreen(this);
        }
    }
}
