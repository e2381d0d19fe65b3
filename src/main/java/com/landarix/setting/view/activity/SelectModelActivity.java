/*
 * Shows the list of printer models, marks the one the view model reports as selected, and reacts
 * when the user picks a different one. A pick flows from the adapter's select listener into
 * onModelSelected, which saves the choice in the view model, notifies the shared change listeners,
 * and then hands exitOrGoHome to a TimeoutGuard. How the page leaves depends on an intent flag: it
 * either routes back to the main screen or returns RESULT_OK to whoever started it.
 */
package com.landarix.setting.view.activity;

import app.sensors.PageDataFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.guard.TimeoutGuard;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.ChangeListenerManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.setting.databinding.SelectModelActivityBinding;
import com.landarix.setting.vm.SelectModelViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import setting.adapter.SelectModelAdapter;

import router.AppRouter;

/**
 * SelectModelActivity
 * <br/>
 * 选择机型页
 */
@Route(path = "/Setting/SelectModel")
@QAPMInstrumented
public class SelectModelActivity extends BaseActivity<SelectModelActivityBinding> implements ScreenTrackAction {

    /**
     * Intent extra key, read in initParams and passed on again when routing to the main screen.
     */
    private static final String IS_OUTSIDE_LINK_SELECT_MODEL_KEY = "is_outside_link_select_model";

    public SelectModelViewModel viewModel;
    public SelectModelAdapter modelAdapter;
    /**
     * True when the caller asked for a result instead of a return to the main screen; stays false
     * when the extra is absent.
     */
    public boolean isOutsideLink = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, SelectModelActivity.class);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed page code, name and title that this screen reports to screen tracking.
        return PageDataFactory.create("ph00076", "select_model", "\u9009\u62e9\u673a\u578b");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace started here is closed by activityCreateEndIns at the end of onCreate, so the
        // setup calls between them are timed as part of creation.
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and relies on initParams having already assigned viewModel.
        // The adapter must also exist before setupListeners attaches the select listener to it.
        setupRecyclerView();
        setupListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        this.viewModel = getViewModel(SelectModelViewModel.class);
        this.isOutsideLink = getIntent().getBooleanExtra(IS_OUTSIDE_LINK_SELECT_MODEL_KEY, false);
    }

    private void setupRecyclerView() {
        modelAdapter = new SelectModelAdapter(viewModel.getModels());
        binding.list.setAdapter(modelAdapter);

        // Highlights the stored model as soon as the list first appears.
        int selectedModelIndex = viewModel.getSelectedModelIndex();
        modelAdapter.setSelectedPosition(selectedModelIndex);
    }

    private void setupListeners() {
        modelAdapter.setOnItemSelectListener(this::onModelSelected);
    }

    private void onModelSelected(int index) {
        // An index of -1 means no row was chosen, so nothing is saved, no listener is notified and
        // the page stays open.
        if (index == -1) return;

        viewModel.selectModel(index);

        // Lets other screens that registered with the shared manager react to the new model.
        ChangeListenerManager.getInstance().notifyListeners();

        TimeoutGuard guard = new TimeoutGuard();
        // The exit step is run through the guard and not called directly.
        guard.start(this::exitOrGoHome);
    }

    private void exitOrGoHome() {
        // In the normal case the main screen is brought to the front with CLEAR_TOP and SINGLE_TOP
        // and asked to switch to its home tab. The outside-link flag passed along is always false
        // in this branch.
        if (!isOutsideLink) {
            AppRouter.getRouter().build("/App/Main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withBoolean("args_switchToHome", true)
                    .withBoolean(IS_OUTSIDE_LINK_SELECT_MODEL_KEY, isOutsideLink)
                    .navigation(this);
        } else {
            // When opened through the outside link, the caller receives RESULT_OK, and this page
            // closes without any navigation.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides below only wrap the superclass calls with
        // performance-monitoring hooks.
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
