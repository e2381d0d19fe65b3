/*
 * Loads an Instructions object through PCDriverInstructionsViewModel and shows it: onCreate builds
 * the pagers, wires the click handlers and calls loadData, whose callback showContent either fills
 * two cover images or shows a network-loss page. The Windows and Mac controls share two helpers,
 * copyDownloadUrl and playVideo, and each reads the Instructions object the view model holds. A
 * failed load is retried from the failure page, or automatically once connectivity returns if the
 * device was offline. Lifecycle overrides wrap their super calls with QAPM tracing.
 */
package com.landarix.phomemo.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.image.ImageLoader;
import app.image.TipViews;

import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.phomemo.R;
import com.landarix.phomemo.databinding.WideDriverInstructionsActivityBinding;
import com.landarix.phomemo.model.entity.Instructions;
import com.landarix.phomemo.view.defaultpage.LoadFailedDefaultPage;
import com.landarix.phomemo.vm.PCDriverInstructionsViewModel;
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

import androidx.annotation.Nullable;
import router.AppRouter;
import androidx.core.app.ActivityOptionsCompat;

@QAPMInstrumented
public class PCDriverInstructionsActivity extends BaseActivity<WideDriverInstructionsActivityBinding> {
    /**
     * Read by loadData and by every click handler through getInstructions, so it must be assigned
     * before loadData runs.
     */
    public PCDriverInstructionsViewModel viewModel;

    /**
     * Wraps the scroll view so its content can be swapped for the network-loss page.
     */
    public DefaultPager defaultPager;
    /**
     * Its retry button reruns loadData; it must exist before bindClickListeners sets that
     * callback.
     */
    public LoadFailedDefaultPage loadFailedPage;

    public static Intent createIntent(Context context) {
        return new Intent(context, PCDriverInstructionsActivity.class);
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(PCDriverInstructionsViewModel.class);
    }

    /**
     * The second image and third button act on the Windows fields, the first image and second
     * button act on the Mac fields, and the first button opens help.
     */
    private void bindClickListeners() {
        binding.thirdButton.setOnClickListener(this::onWindowsDownloadClick);
        binding.secondImage.setOnClickListener(this::onWindowsVideoClick);
        binding.secondButton.setOnClickListener(this::onMacDownloadClick);
        binding.firstImage.setOnClickListener(this::onMacVideoClick);
        binding.firstButton.setOnClickListener(PCDriverInstructionsActivity::onHelpClick);
        loadFailedPage.setRetryCallback(this::loadData);
    }

    private void initPagers() {
        defaultPager = new DefaultPager(binding.scrollView);
        loadFailedPage = new LoadFailedDefaultPage();
        defaultPager.setNetworkLossPage(loadFailedPage);
    }

    /**
     * Replaces whatever the clipboard held with plain text under the label "downloadUrl"; callers
     * show the copied tip themselves.
     */
    public final void copyDownloadUrl(String url) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("downloadUrl", url);
        clipboard.setPrimaryClip(clipData);
    }

    @SensorsDataInstrumented
    private void onWindowsDownloadClick(View v) {
        // Each handler calls preventDoubleClick first and records the click for analytics last.
        ClickUtil.preventDoubleClick(v);
        copyDownloadUrl(viewModel.getInstructions().windowsDownloadUrl);
        TipViews.showTipRes(R.string.already_copy_download_url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The sharedView is handed to the scene transition under the name "video", so the tapped cover
     * image animates into the player screen.
     */
    public final void playVideo(String videoUrl, View sharedView) {
        Intent intent = VideoPlayActivity.createIntent(PCDriverInstructionsActivity.this, videoUrl);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(PCDriverInstructionsActivity.this, sharedView, "video");
        ContextCompat.startActivity(PCDriverInstructionsActivity.this, intent, options.toBundle());
    }

    @SensorsDataInstrumented
    private void onWindowsVideoClick(View v) {
        ClickUtil.preventDoubleClick(v);
        playVideo(viewModel.getInstructions().windowsVideoUrl, binding.secondImage);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMacDownloadClick(View v) {
        ClickUtil.preventDoubleClick(v);
        copyDownloadUrl(viewModel.getInstructions().macDownloadUrl);
        TipViews.showTipRes(R.string.already_copy_download_url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMacVideoClick(View v) {
        ClickUtil.preventDoubleClick(v);
        playVideo(viewModel.getInstructions().macVideoUrl, binding.firstImage);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static because it uses no activity state; it only opens the "/Help/Manual" route through
     * AppRouter.
     */
    @SensorsDataInstrumented
    public static void onHelpClick(View v) {
        ClickUtil.preventDoubleClick(v);
        AppRouter.getInstance().build("/Help/Manual").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Callback of loadInstructions. On success it clears any failure page and loads both cover
     * thumbnails sized to the image views' current widths, with a placeholder shown meanwhile. On
     * failure it shows the network-loss page, and only when the device is offline it also
     * registers a connectivity callback that reruns loadData; a failure while online waits for the
     * retry button.
     */
    private void showContent(Boolean isSuccess) {
        if (isSuccess) {
            defaultPager.reset();
            Instructions instructions = viewModel.getInstructions();
            ImageLoader.loadWithPlaceholder(ImageUrlUtils.getThumbnailUrl(instructions.windowsCoverUrl, binding.secondImage.getWidth()), binding.secondImage, R.drawable.common_placeholder);
            ImageLoader.loadWithPlaceholder(ImageUrlUtils.getThumbnailUrl(instructions.macCoverUrl, binding.firstImage.getWidth()), binding.firstImage, R.drawable.common_placeholder);
        } else {
            defaultPager.showNetworkLoss();
            if (!NetworkUtil.isNetworkConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(PCDriverInstructionsActivity.this, PCDriverInstructionsActivity.this,
                        this::loadData);
            }
        }
        // Runs on both branches to close the indicator opened by loadData.
        dismissLoading();
    }

    private void loadData() {
        showDefaultLoading();
        viewModel.loadInstructions(this, this::showContent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initPagers must come before bindClickListeners, which would otherwise set the retry
        // callback on a null loadFailedPage.
        initPagers();
        bindClickListeners();
        loadData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end marks bracket super, so QAPM times only the framework callback.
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
