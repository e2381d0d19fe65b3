/*
 * Lists the languages from MoreLanguageViewModel, marks the current one, and applies a new choice
 * across the app. A selection is stored in the view model and announced through
 * ChangeListenerManager. The main screen is then opened again with a flag saying the language
 * changed. initParams must set the view model before setupAdapter runs in onCreate, because the
 * adapter is built from the view model's list.
 */
package com.landarix.setting.view.activity;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.landarix.basiclib.manager.ChangeListenerManager;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.setting.databinding.MoreLanguageActivityBinding;
import com.landarix.setting.model.entity.Language;
import com.landarix.setting.vm.MoreLanguageViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import app.guard.TimeoutGuard;

import setting.adapter.MoreLanguageAdapter;

import router.AppRouter;

import androidx.annotation.Nullable;

@QAPMInstrumented
public class MoreLanguageActivity extends BaseActivity<MoreLanguageActivityBinding> implements ScreenTrackAction {

    public MoreLanguageAdapter adapter;
    public MoreLanguageViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, MoreLanguageActivity.class);
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00077", "langauge", "多语言选择");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setupAdapter();
        setupListeners();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(MoreLanguageViewModel.class);
    }

    private void setupListeners() {
        adapter.setOnItemSelectListener(this::onLanguageSelected);
    }

    private void setupAdapter() {
        List<Language> languages = viewModel.getLanguages();
        adapter = new MoreLanguageAdapter(languages);
        binding.recyclerView.setAdapter(adapter);
        // Language does not override equals, so indexOf finds the current language only if
        // getSelectedLanguage returns the same instance held in the list; otherwise the adapter
        // receives -1.
        adapter.setSelectedPosition(languages.indexOf(viewModel.getSelectedLanguage()));
    }

    private void onLanguageSelected(int position) {
        // A -1 position is ignored, so nothing is saved, announced or navigated.
        if (position != -1) {
            viewModel.selectLanguage(position);
            // 通知其他页面修改语言
            ChangeListenerManager.getInstance().notifyListeners();
            // The navigation is passed to TimeoutGuard as a callback. The callback is static, so
            // it holds no reference to this activity.
            new TimeoutGuard().start(MoreLanguageActivity::navigateToMainForLanguageChange);
        }
    }

    private static void navigateToMainForLanguageChange() {
        // CLEAR_TASK asks for the current task to be cleared, and args_changLanguage set to true
        // marks the launch as a language change.
        AppRouter.getInstance().build("/App/Main")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withBoolean("args_changLanguage", true)
                .navigation();
    }

    /**
     * Public entry that lets other classes trigger the same navigation to the main screen without
     * a selection on this screen.
     */
    public static void navigateToMainForLanguage() {
        navigateToMainForLanguageChange();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key and lifecycle overrides add only tracing around the framework calls.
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
