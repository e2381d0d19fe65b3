/*
 * Opens a print preview for one piece of content and prints its materials once their bitmaps are
 * ready. createIntent packs a content id and a material list into the launching intent, and
 * initParams reads them back into the view model. onCreate reads viewModel, which only initParams
 * assigns here, so initParams must have run by the time super.onCreate returns. The preview
 * fragment's print callback goes through requestPrint to onPrintReady, which either prints or
 * reports a load failure and closes the screen. Dismissing the preview also closes the screen.
 */
package com.landarix.community.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.util.Consumer;

import com.landarix.basicres.databinding.EmptyActivityBinding;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.community.vm.CommunityPrintViewModel;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

import common.R;

import app.viewer.IntentFactory;

import app.image.TipViews;

@QAPMInstrumented
public class CommunityPrintActivity extends BaseActivity<EmptyActivityBinding> {

    public static final String CONTENT_ID_KEY = "contentId";
    public static final String MATERIAL_LIST_KEY = "materialList";

    public CommunityPrintViewModel viewModel;

    /**
     * Copies the list into an ArrayList because putParcelableArrayListExtra only accepts that
     * type, so any List implementation can be passed in; a null list throws from the ArrayList
     * constructor.
     */
    public static Intent createIntent(Context context, String contentId, List<ContentMaterial> materials) {
        ArrayList<ContentMaterial> materialList = new ArrayList<>(materials);
        return IntentFactory.newIntent(context, CommunityPrintActivity.class, CONTENT_ID_KEY, contentId)
                .putParcelableArrayListExtra(MATERIAL_LIST_KEY, materialList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span includes the base class setup,
        // and the create-end mark at the bottom closes it.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        ImagePreviewFragment fragment = ImagePreviewFragment.findOrCreate(this, viewModel,
                onPrint -> CommunityPrintActivity.this.requestPrint(onPrint));
        fragment.setCloseOnRestored(false);
        // Ending the preview ends the activity, so closing the preview returns straight to the
        // previous screen.
        fragment.setPreviewListener(new PreviewFragment.PreviewListener() {
            @Override
            public void onPreviewDismissed() {
                finish();
            }
        });
        fragment.showPreview(this);
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The consumer comes from the preview fragment and is handed on unchanged, so printing only
     * begins after the view model reports whether the bitmaps loaded.
     */
    public final void requestPrint(Consumer r) {
        viewModel.ensureBitmapsLoaded(this, result -> onPrintReady(r, result));
    }

    public final void onPrintReady(Consumer r, Boolean result) {
        // The Boolean is unboxed here, so a null result would throw instead of taking the failure
        // branch.
        if (result) {
            viewModel.printBitmap(this, r);
        } else {
            // The callback still gets a value on failure, null, so the fragment's request is
            // answered before the tip is shown and the activity finishes.
            r.accept(null);
            TipViews.showTipText(getString(R.string.image_load_failed));
            finish();
        }
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        String contentId = intent.getStringExtra(CONTENT_ID_KEY);
        // Both extras are read without checks; a missing extra reaches setContent as null.
        ArrayList<ContentMaterial> materialList = intent.getParcelableArrayListExtra(MATERIAL_LIST_KEY);
        viewModel = getViewModel(CommunityPrintViewModel.class);
        viewModel.setContent(contentId, materialList);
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
