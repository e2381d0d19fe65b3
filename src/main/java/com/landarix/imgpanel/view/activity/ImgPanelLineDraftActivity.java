/*
 * Shows a screen where the user picks a line-draft strength from 1 to 9 for a bitmap, previews it,
 * and returns the choice to the caller. LineDraftContract puts the bitmap into BitmapManager and
 * the starting strength into the intent; initParams clamps that strength, and onCreate then builds
 * the views, wires the listeners and loads the bitmap. Each strength change goes to applyStrength,
 * which renders a preview asynchronously through BitmapRotator. The shared previewGeneration
 * counter makes sure only the newest result is shown. Apply packs the strength (or -1 in full
 * mode) and the apply-all flag into a LineDraftInfo result.
 */
package com.landarix.imgpanel.view.activity;

import colorres.R;
import app.panel.BitmapRotator;
import app.panel.PanelPrefs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.databinding.ImgPanelLineDraftActivityBinding;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@QAPMInstrumented
public class ImgPanelLineDraftActivity extends BaseActivity<ImgPanelLineDraftActivityBinding> {
    public static final String STRENGTH_KEY = "lineDraftStrength";
    public static final String INFO_KEY = "lineDraftInfo";
    public static final String BITMAP_KEY = "lineDraftBitmap";

    /**
     * The seek-bar level, kept in 1..9 by initParams; applyStrength never writes to it.
     */
    public int strength;
    /**
     * The source image loaded in loadState; every preview is made from it, and full mode shows it
     * unchanged.
     */
    public Bitmap bitmap;
    /**
     * Goes up by one for each preview job and on each switch to full mode; an async result is
     * shown only if its job number still equals this value.
     */
    private int previewGeneration;

    @Override
    public void initParams() {
        // A missing extra gives 1, and values outside the range are clamped, so 0 becomes 1 and 12
        // becomes 9.
        strength = getIntent().getIntExtra(STRENGTH_KEY, 1);
        if (strength < 1) strength = 1;
        else if (strength > 9) strength = 9;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These QAPM calls record tracing and app-state timing, and each lifecycle override keeps
        // its super call between the begin and end marks.
        QAPMTraceEngine.startTracing(getClass().getName());
        // setupViews and loadState both set the seek bar from the strength field, so the field
        // must already hold its clamped value when this line runs.
        super.onCreate(savedInstanceState); setupViews(); bindListeners(); loadState();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    private void setupViews() {
        SystemBarUtils.setStatusBarColor2(this, 0xFF000000);
        SystemBarUtils.clearLightStatusBar(this);
        // Strength mode is the starting mode, which matches the seek bar being visible.
        binding.progressSeconds.setSelected(true);
        // the seek bar works in steps of 10 per strength level
        binding.lineDraftSeekBar.setProgress(strength * 10);
    }

    private void bindListeners() {
        // The seek bar's strength listener feeds applyStrength directly, and applyStrength clamps
        // whatever value it gets; the two tabs only switch modes.
        binding.cropBottomCancelBtn.setOnClickListener(this::onBackClick);
        binding.cropBottomActionBtn.setOnClickListener(this::onApplyClick);
        binding.progressSeconds.setOnClickListener(this::onStrengthModeClick);
        binding.lineDraftShowSeconds.setOnClickListener(this::onFullModeClick);
        binding.lineDraftSeekBar.setStrengthListener(this::applyStrength);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        ClickUtil.handleClick(view);
        // No setResult happens on this path, so the caller gets a cancelled result with no intent,
        // and LineDraftContract.parseResult returns null.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onApplyClick(View view) {
        ClickUtil.handleClick(view);
        boolean applyAll = binding.checkBox.isChecked();
        // The choice is stored so the check box can be preset next time; loadState reads the flag
        // under the same name through SpUtils.
        PanelPrefs.putPref("lineDraftApplyAll", applyAll);
        // The strength is progress / 10, truncated, so progress 57 gives 5. It is clamped to 1..9
        // as in applyStrength. When the seek bar is hidden (full mode), -1 is sent instead of a
        // strength.
        LineDraftInfo info = new LineDraftInfo(binding.lineDraftSeekBar.getVisibility() == View.VISIBLE ? Math.max(1, Math.min(9, binding.lineDraftSeekBar.getProgress() / 10)) : -1, applyAll);
        Intent intent = new Intent().putExtra(INFO_KEY, info);
        // setResult comes before finish so the caller receives RESULT_OK together with the info.
        setResult(RESULT_OK, intent); finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onStrengthModeClick(View view) {
        switchMode(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFullModeClick(View view) {
        switchMode(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadState() {
        // The bitmap is fetched for this activity under BITMAP_KEY; it feeds both image views and
        // all previews.
        bitmap = BitmapManager.getBitmapForActivity(this, BITMAP_KEY);
        binding.lineDraftSeekBar.setProgress(strength * 10);
        // Starts the first preview job; until that job finishes, imageView shows the plain bitmap
        // set below.
        applyStrength(strength);
        binding.checkBox.setChecked(SpUtils.getValue("ImgPanelSP", "lineDraftApplyAll", Boolean.FALSE).booleanValue());
        // cropImageView always keeps the original, while showPreview later swaps imageView for the
        // previews.
        binding.cropImageView.setImageBitmap(bitmap); binding.imageView.setImageBitmap(bitmap);
    }

    /**
     * modeA true selects strength mode: its tab is selected, bold and given the selected colour,
     * and the seek bar is shown; false does the reverse for the full-mode tab and hides the seek
     * bar.
     */
    private void switchMode(boolean modeA) {
        binding.progressSeconds.setSelected(modeA);
        binding.lineDraftShowSeconds.setSelected(!modeA);
        binding.progressSeconds.setTypeface(null, modeA ? Typeface.BOLD : Typeface.NORMAL);
        binding.lineDraftShowSeconds.setTypeface(null,  !modeA ? Typeface.BOLD : Typeface.NORMAL);
        int colorA = getColor(R.color.text_selected), colorB = getColor(R.color.text_unselected);
        binding.progressSeconds.setTextColor(modeA ? colorA : colorB);
        binding.lineDraftShowSeconds.setTextColor(modeA ? colorB : colorA);
        binding.lineDraftSeekBar.setVisibility(modeA ? View.VISIBLE : View.GONE);
        // Going back to strength mode rebuilds the preview from the current progress; progress 5
        // gives 0, which applyStrength raises to 1.
        if (modeA) applyStrength(binding.lineDraftSeekBar.getProgress() / 10);
        else {
            // Raising the counter makes any preview still in flight fail its job check, so it
            // cannot replace the unmodified image set next.
            previewGeneration++;
            binding.imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The parameter shadows the field, so the strength field is never updated here. Each call
     * starts a new async job, and only the latest job's result goes to showPreview.
     */
    private void applyStrength(int strength) {
        // clamp to the supported strength range 1..9
        strength = strength < 1 ? 1 : (strength > 9 ? 9 : strength);
        // Example: two quick calls get jobs 4 and 5; if job 4's bitmap arrives after job 5 has
        // started, 4 != 5 and that bitmap is dropped.
        final int job = ++previewGeneration;
        BitmapRotator.copyRotatedAsync(this, bitmap, strength, result -> {
            if (job == previewGeneration) showPreview(result);
        });
    }

    private void showPreview(Bitmap result) {
        binding.imageView.setImageBitmap(result);
    }

    /**
     * The input pair is the source bitmap and the starting strength; the output is the
     * LineDraftInfo from the apply button, or null.
     */
    public static class LineDraftContract extends ActivityResultContract<Pair<Bitmap, Integer>, LineDraftInfo> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Pair<Bitmap, Integer> input) {
            Intent intent = new Intent(context, ImgPanelLineDraftActivity.class);
            // With null input, neither the bitmap nor the strength is passed, so the screen starts
            // at strength 1.
            if (input != null) {
                BitmapManager.putBitmap(BITMAP_KEY, input.first);
                intent.putExtra(STRENGTH_KEY, input.second);
            }
            return intent;
        }
        @Override
        public LineDraftInfo parseResult(int resultCode, @Nullable Intent intent) {
            // resultCode is not checked; a missing intent, as after back, gives null.
            return intent != null ? intent.getParcelableExtra(INFO_KEY) : null;
        }
    }
}
