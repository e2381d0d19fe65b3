/*
 * Lack-of-paper help screen. The step texts are resources chosen from the printer model saved in
 * preferences. The view model loads a tutorial video; on success its cover is shown, and tapping
 * the cover opens a video player with a shared-element transition. If loading fails while offline,
 * a network callback retries the load. The lifecycle overrides wrap the super calls with QAPM
 * tracing, and clicks are tracked by SensorsData.
 */
package com.landarix.printer.event.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.printer.databinding.LackPaperSolutionActivityBinding;
import com.landarix.printer.event.vm.LackPaperSolutionViewModel;
import com.landarix.video.view.activity.VideoPlayActivity;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.image.ImageLoader;
import printer.sdk.PrinterPreferences;
import androidx.core.app.ActivityOptionsCompat;
import app.printer2.PrinterUtils;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class LackPaperSolutionActivity extends BaseActivity<LackPaperSolutionActivityBinding> {

    public LackPaperSolutionViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, LackPaperSolutionActivity.class);
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(LackPaperSolutionViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Texts and click handler are set before the cover load starts.
        bindSolutionText();
        bindClickListeners();
        loadCover();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void bindSolutionText() {
        // The model is read once at creation, so the texts do not follow a later printer change on
        // this screen.
        String model = PrinterPreferences.getCurrentModel();
        int messageResId = PrinterUtils.getLackPaperMessageResId(model);
        binding.tvDescribe.setText(messageResId);
        binding.tvSteps1.setText(PrinterUtils.getLackPaperTitleResId(model));
        binding.tvSteps2.setText(PrinterUtils.getLackPaperSubtitleResId(model));
        binding.tvSteps3.setText(PrinterUtils.getLackPaperHintResId(model));
        binding.tvSteps4.setText(PrinterUtils.getLackPaperActionResId(model));
    }

    private void bindClickListeners() {
        // The handler reads the loaded video, and the cover is made visible only after a
        // successful load in showCover.
        binding.ivVideoCover.setOnClickListener(this::onVideoClick);
    }

    @SensorsDataInstrumented
    private void onVideoClick(View view) {
        ClickUtil.preventDoubleClick(view);
        // The transition name "video" pairs the cover with the matching shared element in the
        // player screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, binding.ivVideoCover, "video");
        startActivity(VideoPlayActivity.createIntent(
                this, viewModel.getCurrentVideo().videoUrl), options.toBundle());
        // Reports the click to SensorsData after the player has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadCover() {
        viewModel.loadSolutionVideo(this, this::showCover);
    }

    private void showCover(Boolean loaded) {
        // On success, loads the cover image and shows the label and the cover.
        if (loaded) {
            ImageLoader.load(viewModel.getCurrentVideo().coverUrl, binding.ivVideoCover);
            binding.tvVideoLabel.setVisibility(View.VISIBLE);
            binding.ivVideoCover.setVisibility(View.VISIBLE);
        } else {
            // A failure while online leaves the cover hidden and does not retry.
            if (!NetworkUtil.isNetworkConnected()) {
                // 网络恢复后重新加载
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadCover);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // QAPM records each key press with the class name before normal handling.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // QAPM begin and end calls surround super so the restart time is measured.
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
        // Start and stop are reported to QAPM's application state monitor before super runs.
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
