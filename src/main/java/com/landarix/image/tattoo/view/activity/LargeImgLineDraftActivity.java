/*
 * Lets the user switch a line-draft effect on or off for a bitmap and pick its strength, then
 * returns the choice to the caller as a LineDraftInfo. LineDraftContract hands the bitmap over
 * through BitmapManager and the strength as an Intent extra. initData reads both back, clamps the
 * strength to 1..9 and shows it on the slider as strength*10. Each slider change or mode switch
 * goes through applyStrength, which starts an asynchronous BitmapRotator call. The result reaches
 * the preview only if it comes from the newest request and the slider is still visible.
 */
package com.landarix.image.tattoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.LargeImgLineDraftActivityBinding;
import com.landarix.imgpanel.model.entity.LineDraftInfo;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.panel.BitmapRotator;
import androidx.activity.result.contract.ActivityResultContract;

@QAPMInstrumented
public class LargeImgLineDraftActivity extends BaseActivity<LargeImgLineDraftActivityBinding> {
    /**
     * Key under which the bitmap is kept in BitmapManager rather than in the Intent; createIntent
     * and initData must use the same key.
     */
    public static final String EXTRA_BITMAP = "lineDraftBitmap";
    public static final String EXTRA_STRENGTH = "lineDraftStrength";
    public static final String EXTRA_INFO = "lineDraftInfo";

    public Bitmap sourceBitmap;
    public int strength;
    /**
     * Counts preview requests; applyStrength bumps it so a callback can tell whether a newer
     * request has started since.
     */
    private int previewGeneration;

    private void initSystemBar() {
        SystemBarUtils.setStatusBarColor2(this, Color.BLACK);
        SystemBarUtils.clearLightStatusBar(this);
        binding.tvOpenLineDraft.setSelected(true);
    }

    private void bindListeners() {
        binding.cancelImage.setOnClickListener(this::onBackClick);
        binding.confirmImage.setOnClickListener(this::onConfirmClick);
        binding.tvOpenLineDraft.setOnClickListener(this::onEnableClick);
        binding.tvCloseLineDraft.setOnClickListener(this::onDisableClick);
        binding.sbLineDraftStrength.setStrengthListener(this::applyStrength);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.beforeClick(view);
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        ClickUtil.beforeClick(view);
        // The slider is visible only in enabled mode, so its visibility stands for the on/off
        // state.
        boolean enable = binding.sbLineDraftStrength.getVisibility() == View.VISIBLE;
        // When enabled, progress is divided by 10 and clamped to 1..9, so 47 gives 4 and 5 gives
        // 0, which is raised to 1. When disabled, the strength is sent as -1.
        LineDraftInfo info = new LineDraftInfo(
                enable ? Math.max(1, Math.min(9, binding.sbLineDraftStrength.getProgress() / 10)) : -1, true);
        // The result travels in the returned Intent, and parseResult reads it back under
        // EXTRA_INFO.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_INFO, info));
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEnableClick(View view) {
        switchMode(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDisableClick(View view) {
        switchMode(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initData() {
        // A missing extra gives 1, and out-of-range values are clamped, so 12 becomes 9 and 0
        // becomes 1.
        strength = getIntent().getIntExtra(EXTRA_STRENGTH, 1);
        if (strength < 1) {
            strength = 1;
        } else if (strength > 9) {
            strength = 9;
        }

        // 获取底图
        sourceBitmap = BitmapManager.getBitmapForActivity(this, EXTRA_BITMAP);
        // 初始化线稿之前的值和裁剪view
        binding.sbLineDraftStrength.setProgress(strength * 10);
        applyStrength(strength);
        binding.ivCrop.setImageBitmap(sourceBitmap);
        binding.ivPreview.setImageBitmap(sourceBitmap);
    }

    public final void showPreview(Bitmap bitmap) {
        // Drops results that arrive after the effect was switched off. switchMode(false) hides the
        // slider and restores the source image but leaves pending requests running.
        if (binding.sbLineDraftStrength.getVisibility() != View.VISIBLE) {
            return;
        }
        binding.ivPreview.setImageBitmap(bitmap);
    }

    public final void applyStrength(int strength) {
        if (strength < 1) {
            strength = 1;
        } else if (strength > 9) {
            strength = 9;
        }

        // Each request captures its own number. If requests 1 and 2 are in flight and 1 finishes
        // last, 1 != 2 and its result is ignored, so the preview follows the latest strength.
        final int job = ++previewGeneration;
        BitmapRotator.copyRotatedAsync(this, sourceBitmap, strength, result -> {
            if (job == previewGeneration) showPreview(result);
        });
    }

    public final void switchMode(boolean enable) {
        binding.tvOpenLineDraft.setSelected(enable);
        binding.tvCloseLineDraft.setSelected(!enable);
        binding.tvOpenLineDraft.setTypeface(null, enable ? Typeface.BOLD : Typeface.NORMAL);
        binding.tvCloseLineDraft.setTypeface(null, !enable ? Typeface.BOLD : Typeface.NORMAL);

        int selectedColor = getColor(MessageResources.Colors.selectedText);
        int unselectedColor = getColor(MessageResources.Colors.unselectedText);
        binding.tvOpenLineDraft.setTextColor(enable ? selectedColor : unselectedColor);
        binding.tvCloseLineDraft.setTextColor(enable ? unselectedColor : selectedColor);

        // true 打开线条强弱调节条
        binding.sbLineDraftStrength.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            // Renders again from the slider's current position, so a strength chosen before the
            // effect was disabled is kept.
            applyStrength(binding.sbLineDraftStrength.getProgress() / 10);
        } else {
            // Disabled mode shows the unmodified source bitmap.
            binding.ivPreview.setImageBitmap(sourceBitmap);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // The helpers below all reach views through binding, so they run after super.onCreate.
        // Listeners are bound before initData sets the slider and images.
        super.onCreate(savedInstanceState);
        initSystemBar();
        bindListeners();
        initData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // QAPM calls wrap each lifecycle callback around its super call to report it to
        // performance monitoring.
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

    public static class LineDraftContract extends ActivityResultContract<Pair<Bitmap, Integer>, LineDraftInfo> {
        public LineDraftContract() {}

        /**
         * The int argument is ignored; this behaves like the no-argument constructor.
         */
        public LineDraftContract(int i) {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Pair<Bitmap, Integer> input) {
            // The bitmap goes into BitmapManager instead of the Intent. With a null input nothing
            // is stored or added, and initData then falls back to strength 1.
            Intent intent = new Intent(context, LargeImgLineDraftActivity.class);
            if (input != null) {
                BitmapManager.putBitmap(LargeImgLineDraftActivity.EXTRA_BITMAP, input.first);
                intent.putExtra(LargeImgLineDraftActivity.EXTRA_STRENGTH, input.second);
            }
            return intent;
        }

        @Override
        public LineDraftInfo parseResult(int resultCode, @Nullable Intent intent) {
            // resultCode is not checked: any returned Intent is parsed, and no Intent gives null.
            if (intent != null) {
                return intent.getParcelableExtra(LargeImgLineDraftActivity.EXTRA_INFO);
            }
            return null;
        }
    }
}
