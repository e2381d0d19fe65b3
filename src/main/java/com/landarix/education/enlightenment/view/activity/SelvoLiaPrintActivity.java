/*
 * Hosts a print preview for a list of materials from one group. createIntent packs the group id
 * and the materials as extras, and initParams loads them into SelvoLiaPrintViewModel. onCreate
 * hands that view model and a print-check callback to a PagePreviewFragment and finishes the
 * activity when the preview is dismissed. The check calls ensureBitmaps first. If that is granted,
 * it loads the bitmaps into the fragment's callback; otherwise it passes null, shows a
 * storage-permission hint and finishes.
 */
package com.landarix.education.enlightenment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.landarix.basicres.databinding.EmptyActivityBinding;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.education.R;
import com.landarix.education.enlightenment.model.entity.Material;
import com.landarix.education.enlightenment.vm.SelvoLiaPrintViewModel;
import com.landarix.printer.print.view.fragment.PagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.viewer.IntentFactory;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.image.TipViews;

/**
 * 卡纸打印的预览
 */
@QAPMInstrumented
public class SelvoLiaPrintActivity extends BaseActivity<EmptyActivityBinding> {

    /**
     * Extra keys shared by createIntent and initParams.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_MATERIAL_LIST = "materialList";

    public SelvoLiaPrintViewModel selvoLiaPrintViewModel;

    /**
     * create intent
     *
     * @param context      context
     * @param groupId      groupId
     * @param materialList materialList
     */
    public static Intent createIntent(Context context, String groupId, List<Material> materialList) {
        // materialList is copied into an ArrayList because the extra requires one; a null list
        // throws NullPointerException here.
        return IntentFactory.newIntent(context, SelvoLiaPrintActivity.class, EXTRA_GROUP_ID, groupId)
                .putParcelableArrayListExtra(EXTRA_MATERIAL_LIST, new ArrayList<>(materialList));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The window is made secure here, and setActivitySecure below also tells the fragment.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // selvoLiaPrintViewModel is assigned only in initParams, so initParams must already have
        // run by this point. Otherwise the fragment receives null.
        PagePreviewFragment previewFragment = PagePreviewFragment.findOrCreate(this, selvoLiaPrintViewModel, this::checkPrintPermission);
        previewFragment.setCloseOnRestored(false);
        previewFragment.setActivitySecure(true);
        previewFragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                // Dismissing the preview ends this activity.
                finish();
            }
        });
        previewFragment.showPreview(this);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        // getParcelableArrayListExtra returns null when the extra is absent, and that null passes
        // straight to setMaterials.
        ArrayList<Material> materialList = intent.getParcelableArrayListExtra(EXTRA_MATERIAL_LIST);

        selvoLiaPrintViewModel = getViewModel(SelvoLiaPrintViewModel.class);
        selvoLiaPrintViewModel.setMaterials(groupId, materialList);
    }

    private void checkPrintPermission(Consumer resultCallback) {
        // The fragment's callback travels through ensureBitmaps so that the result handler can
        // complete it.
        selvoLiaPrintViewModel.ensureBitmaps(this, (granted) -> onPrintCheckResult(resultCallback, granted));
    }

    private void onPrintCheckResult(Consumer resultCallback, Boolean granted) {
        if (granted) {
            // On granted, loadBitmaps receives the fragment's callback, which is then completed
            // with the loaded bitmaps.
            selvoLiaPrintViewModel.loadBitmaps(this, resultCallback);
        } else {
            // Completes the fragment's callback with null before the hint is shown and the
            // activity finishes.
            resultCallback.accept(null);
            TipViews.showTipText(getString(R.string.storage_permission_hint));
            finish();
        }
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
