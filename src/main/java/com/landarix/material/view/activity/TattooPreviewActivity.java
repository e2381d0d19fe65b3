/*
 * Shows the AI tattoo images passed in the launching intent in the base viewing activity's pager
 * and offers them for download through a PreviewDialog. onCreate reads the selected position and
 * the image list before calling super. initData sets the resource type, moves the pager and
 * creates the dialog, and bindListeners then wires the dialog and the download button to it. Each
 * finished download is reported as a DownloadResultEvent. setResultPosition returns the current
 * page to the caller. The remaining lifecycle overrides wrap the base calls with QAPM tracing
 * calls.
 */
package com.landarix.material.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.v_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;
import com.landarix.sensors.Constants;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.sensors.model.PageData;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import dialog.BaseDialog;
import dialog.PreviewDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import media.Image;

import viewmodel.ResourceViewModel;
import viewmodel.TrackViewModel;

@Route(path = "/material/tattoo/preview")
@QAPMInstrumented
public class TattooPreviewActivity extends ThemeMaterialViewingActivity implements ScreenTrackAction {

    public TrackViewModel analyticsTracker;
    public ResourceViewModel resourceViewModel;
    public PreviewDialog presenter;
    /**
     * Image strings from the image_list extra; onCreate replaces a missing list with an empty one,
     * so this is not null afterwards.
     */
    public ArrayList<String> imageList;
    public String funcType;
    public String resourceType;
    @Override
    public final void initViewModels() {
        analyticsTracker = getViewModel(TrackViewModel.class);
        resourceViewModel = getViewModel(ResourceViewModel.class);
    }

    @Override
    public final List<Image> getImageItems() {
        // Each string becomes one Image in the same order, so pager positions equal list indices.
        // An empty list yields no pages.
        return imageList.stream()
                .map(image -> new Image(image))
                .collect(Collectors.toList());
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // presenter is created in initData, so this line needs the base class to run initData
        // before bindListeners.
        presenter.listener = new BaseDialog.OnActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                com.landarix.yxslib.util.LaunchUtils.launch(TattooPreviewActivity.this);
            }
        };
        // Download completion in the dialog is routed to onDownloadFinished, which reports the
        // result.
        presenter.downloadListener = this::onDownloadFinished;
        binding.btnDownload.setOnClickListener(view -> onDownloadClick());
    }

    @Override
    public final void initData() {
        super.initData();
        // funcType and resourceType set here are shared by the dialog, the resource view model and
        // the download event.
        funcType = "AI纹身";
        resourceType = Constants.RESOURCE_TYPE_AI_TATTOO;
        resourceViewModel.resourceType = resourceType;
        // selectedPosition was read in onCreate; false jumps straight to that page without a
        // scroll animation.
        binding.viewPager.setCurrentItem(selectedPosition, false);
        presenter = PreviewDialog.newInstance(this, resourceViewModel, this::guideProduct);
        presenter.funcType = funcType;
    }

    @Override
    public final void onDownloadFinished(boolean isSuccess) {
        super.onDownloadFinished(isSuccess);
        ArrayList<String> resourceTypes = new ArrayList<>();
        resourceTypes.add(resourceType);
        ArrayList<String> resourceIds = new ArrayList<>();
        // One null id is paired with the single resource type, so both lists have one entry each;
        // no resource id is sent for these images.
        resourceIds.add(null);
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType(funcType);
        event.setSuccess(isSuccess);
        event.setResourceTypes(resourceTypes);
        event.setResourceIds(resourceIds);
        DownloadResultEvent.trackEvent(event);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void setResultPosition() {
        int currentPosition = binding.viewPager.getCurrentItem();
        Intent intent = new Intent();
        // For example, leaving while the third page is shown puts 2 under result_itemPosition.
        intent.putExtra("result_itemPosition", currentPosition);
        setResult(RESULT_OK, intent);
    }

    @Override
    public final void onDownloadClick() {
        // Downloading goes through the dialog; the actual download and its result callback are
        // wired in bindListeners.
        presenter.show(this);
    }

    @Override
    public final PageData getPageData() {
        return v_2.a("ph00088", "tattoo_library_detail", "纹身库详情页");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        QAPMTraceEngine.startTracing(getClass().getName());
        // The selection and the images are read before the base class builds the pager.
        Intent intent = getIntent();
        // A missing selected_position extra yields 0, the first image.
        selectedPosition = intent.getIntExtra("selected_position", 0);
        imageList = intent.getStringArrayListExtra("image_list");
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        super.onCreate(bundle);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Same value that onCreate passes as the default for a missing selected_position extra.
     */
    public static final int DEFAULT_SELECTED_POSITION = 0;

}
