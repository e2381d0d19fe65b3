/*
 * Shows a content's materials in a full-screen pager that opens at a chosen index and can send the
 * shown material to the print screen. initParams hands the intent extras to
 * CommunityViewingViewModel, which then holds the list and the current position. getItems turns
 * each material into a viewer item of its URL, setupViewPager jumps to the stored position, and
 * page changes update that position and reload. onDownloadAction reads the stored position back to
 * pick the material to print.
 */
package com.landarix.community.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.basicres.view.activity.ThemeMaterialViewingActivity;
import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.community.vm.CommunityViewingViewModel;
import com.landarix.yxslib.util.SystemBarUtils;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.viewer.IntentFactory;

import app.model2.OptionItem;

@QAPMInstrumented
public class MaterialViewingActivity extends ThemeMaterialViewingActivity {
    public static final String EXTRA_CONTENT_ID = "contentId";
    public static final String EXTRA_MATERIAL_LIST = "materialList";
    public static final String EXTRA_POSITION = "position";

    /**
     * The list is copied into an ArrayList for putParcelableArrayListExtra; position is the index
     * of the first material to show.
     */
    public static Intent createIntent(Context context, String contentId, List<ContentMaterial> materialList, int position) {
        return IntentFactory.newIntent(context, MaterialViewingActivity.class, EXTRA_CONTENT_ID, contentId)
                .putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, new ArrayList<>(materialList))
                .putExtra(EXTRA_POSITION, position);
    }

    public CommunityViewingViewModel viewModel;

    /**
     * Each viewer page is built from the material's URL alone.
     */
    public static OptionItem createViewerItem(ContentMaterial material) {
        return new OptionItem(false, material.url);
    }

    @Override
    public List<OptionItem> getItems() {
        return viewModel.getMaterials().stream().map(MaterialViewingActivity::createViewerItem).collect(Collectors.toList());
    }

    @Override
    public void setupViewPager() {
        super.setupViewPager();
        // Passing false jumps straight to the stored position without a scroll animation.
        binding.pager.setCurrentItem(viewModel.getPosition(), false);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Do nothing
    }

    @Override
    public void onPageChanged(int position) {
        // The check skips a reload when the reported page is the one already stored, such as the
        // starting position.
        if (position != viewModel.getPosition()) {
            viewModel.setPosition(position);
            viewModel.loadMaterials();
        }
    }

    @Override
    public void onDownloadAction() {
        // The material printed is the one at the stored position, which onPageChanged keeps
        // current, sent as a one-element list.
        final int position = viewModel.getPosition();
        final ContentMaterial material = viewModel.getMaterials().get(position);
        startActivity(CommunityPrintActivity.createIntent(this, viewModel.getCommunityId(), Collections.singletonList(material)));
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Full-screen mode is reapplied after super.onRestart each time the screen returns from
        // being stopped.
        SystemBarUtils.setImmersiveFullScreen(this);
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void initParams() {
        final Intent intent = getIntent();
        final String contentId = intent.getStringExtra(EXTRA_CONTENT_ID);
        final ArrayList<ContentMaterial> materialList = intent.getParcelableArrayListExtra(EXTRA_MATERIAL_LIST);
        // Defaults to the first material when the extra is absent.
        final int position = intent.getIntExtra(EXTRA_POSITION, 0);
        viewModel = getViewModel(CommunityViewingViewModel.class);
        viewModel.initialize(contentId, materialList, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This and the lifecycle overrides below report to the performance tracer around the base
     * call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
