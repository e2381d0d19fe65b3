/*
 * Shows a product manual as one zoomable image, with placeholder pages for no data and no network.
 * On creation the activity builds its default pager, shows a loading state and asks
 * ManualViewModel for the manual. The answer comes back in loadManual, which either downloads the
 * image by URL or picks a placeholder. When offline, it registers checkNetworkThenLoad to run
 * again once the network returns. A downloaded file is decoded only for its size so it opens
 * fitted to the view's width at the top. The lifecycle overrides pass QAPM timing events around
 * the normal calls.
 */
package com.landarix.help.view.activity;

import app.sensors.PageDataFactory;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.help.databinding.ManualActivityBinding;
import com.landarix.help.model.entity.Manual;
import com.landarix.help.vm.ManualViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.io.File;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

@QAPMInstrumented
@Route(path = "/Help/Manual")
public class ManualActivity extends BaseActivity<ManualActivityBinding> implements ScreenTrackAction {

    public DefaultPager defaultPager;
    public ManualViewModel manualViewModel;

    /**
     * Wraps the scale image view, so the empty and network-loss states are shown in place of the
     * manual.
     */
    private void initPager() {
        defaultPager = new DefaultPager(binding.scaleImage);
    }

    /**
     * View-model callback: a non-empty URL starts the download, a missing manual or URL shows the
     * empty page if connected, else the network-loss page. The loading indicator is dismissed here
     * on every branch, before any download finishes.
     */
    private void loadManual(Boolean isSuccess) {
        Manual manual = manualViewModel.getManual();
        if (manual != null && !TextUtils.isEmpty(manual.url)) {
            downloadManual(manual.url);
        } else {
            if (NetworkUtil.isNetworkConnected()) {
                defaultPager.showEmptyData();
            } else {
                defaultPager.showNetworkLoss();
                // Retries the whole load, with its loading indicator, once a network capability
                // callback fires.
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::checkNetworkThenLoad);
            }
        }

        dismissLoading();
    }

    /**
     * Used for the first load and as the network retry, so each attempt shows loading before
     * querying.
     */
    private void checkNetworkThenLoad() {
        showDefaultLoading();
        manualViewModel.loadManual(this, this::loadManual);
    }

    @Override
    public void initParams() {
        manualViewModel = getViewModel(ManualViewModel.class);
    }

    public final void downloadManual(String url) {
        ImageLoader.loadFile(this, url, this::onManualDownloaded);
    }

    /**
     * A null file means the download gave nothing and shows the empty page; otherwise the image is
     * set and the pager reset.
     */
    public final void onManualDownloaded(File file) {
        if (file != null) {
            showManualImage(file);
            defaultPager.reset();
        } else {
            defaultPager.showEmptyData();
        }
    }

    public final void showManualImage(File file) {
        // Read only the image bounds to fit its width to the view, anchored at the top.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        float screenWidth = binding.scaleImage.getWidth();
        // Fits image width to view width: a 1080-pixel-wide view and a 2160-pixel-wide image give
        // scale 0.5.
        float scale = screenWidth / options.outWidth;

        // Centres horizontally on the image's middle (2160 / 2 = 1080 in source pixels) at y 0 so
        // the top edge shows first, with no rotation.
        ImageViewState imageViewState = new ImageViewState(scale,
                                                           new PointF(options.outWidth / 2f, 0f),
                                                           0);
        binding.scaleImage.setImage(ImageSource.uri(Uri.fromFile(file)), imageViewState);
    }

    @Override
    @Nullable
    public PageData getPageData() {
        // Fixed screen-tracking data for this page.
        return PageDataFactory.create("ph00068", "manual", "产品说明书");
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(saveInstanceState);
        // The pager must exist before loading, since loadManual and onManualDownloaded use it.
        initPager();
        checkNetworkThenLoad();
        QAPMAppInstrumentation.activityCreateEndIns();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
