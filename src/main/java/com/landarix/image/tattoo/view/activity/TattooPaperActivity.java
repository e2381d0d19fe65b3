/*
 * Entry screen for tattoo paper, reached through the ARouter path /Image/Tattoo or through
 * createIntent. It lists example papers from the view model. Tapping one opens
 * TattooCutOrEditActivity with that example's string. The add panel opens an album picker that
 * leads to the same editor with no example. The quit button and system back both switch the paper
 * type to small roll and close the screen, and the help button routes to the tutorial page.
 */
package com.landarix.image.tattoo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.TattooPaperActivityBinding;
import com.landarix.image.tattoo.vm.TattooPaperViewModel;
import com.landarix.printer.paper.PaperType;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.tattoo.ui.TattooExampleAdapter;
import album.picker.AlbumPicker;
import app.config4.AppResources;
import paper.policy.PaperManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContract;

@Route(path = "/Image/Tattoo")
@QAPMInstrumented
public class TattooPaperActivity extends BaseActivity<TattooPaperActivityBinding> {
    public TattooExampleAdapter adapter;
    public TattooPaperViewModel viewModel;

    @Override
    public void initParams() {
        viewModel = getViewModel(TattooPaperViewModel.class);
    }

    private void initAdapter() {
        SystemBarUtils.setStatusBarColor2(this, getColor(AppResources.Colors.tattooPaperStatusBar));
        // The adapter shares the view model's paper list, so the positions it reports index the
        // same list in openCutOrEdit.
        adapter = new TattooExampleAdapter(viewModel.getPaperList());
        binding.exampleList.setAdapter(adapter);
    }

    /**
     * Needs the adapter created by initAdapter, which is why onCreate calls initAdapter first.
     */
    private void bindListeners() {
        binding.quitButton.setOnClickListener(this::onSmallRollClick);
        binding.addPanel.setOnClickListener(this::onAddPhotoClick);
        binding.printerOperateGuide.setOnClickListener(TattooPaperActivity::onHelpClick);
        adapter.setOnExampleListener(this::openCutOrEdit);
        // With this callback enabled, back goes through selectSmallRoll instead of the default
        // handling.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                TattooPaperActivity.accessSelectSmallRoll(TattooPaperActivity.this);
            }
        });
    }

    @SensorsDataInstrumented
    private void onSmallRollClick(View view) {
        ClickUtil.beforeClick(view);
        selectSmallRoll();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddPhotoClick(View view) {
        ClickUtil.beforeClick(view);
        // The editor Intent is built with a null example and passed to AlbumPicker together with
        // the key "args_pathList". Selection is limited to four, with capture and preview turned
        // on.
        Intent intent = TattooCutOrEditActivity.createIntentWithExample(this, null);
        new AlbumPicker(this, intent, "args_pathList")
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(4)
                .setTattoo(true)
                .start();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void onHelpClick(View view) {
        onTutorialClick(view);
    }

    public static void accessSelectSmallRoll(TattooPaperActivity activity) {
        activity.selectSmallRoll();
    }

    @SensorsDataInstrumented
    private static void onTutorialClick(View view) {
        ClickUtil.beforeClick(view);
        // Opens the tutorial through ARouter by path, so this screen does not refer to the
        // tutorial class.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/Help/Tutorial")
                .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void selectSmallRoll() {
        // The paper type is set to small roll before the screen closes, both from the quit button
        // and from back.
        PaperManager.setPaperType(PaperType.SMALL_ROLL);
        finish();
    }

    public final void openCutOrEdit(int position) {
        // The cast expects each entry of the paper list to be a String; the position comes from
        // the adapter's example listener.
        startActivity(TattooCutOrEditActivity.createIntentWithExample(this, (String) viewModel.getPaperList().get(position)));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TattooPaperActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // QAPM calls wrap each lifecycle callback around its super call for performance
        // monitoring.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initAdapter();
        bindListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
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

    /**
     * Launch-only contract: it takes no input, and parseResult returns null whatever the result
     * code or Intent.
     */
    public static class TattooPaperContract extends ActivityResultContract<Void, Void> {
        public TattooPaperContract() {}

        /**
         * The int argument is ignored.
         */
        public TattooPaperContract(int i) {}

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, TattooPaperActivity.class);
        }

        @Override
        public Void parseResult(int resultCode, @Nullable Intent intent) {
            return null;
        }
    }
}
