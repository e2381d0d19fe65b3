/*
 * Shows the material types of a theme, passed in the launch intent, as a group tree and returns
 * the group the user picks. ThemeResultContract is the launching side: it packs the theme in and
 * reads the chosen group id back. onCreate builds the views, then loads the types through the view
 * model behind a loading state. Depending on the outcome it shows the tree, an empty page or a
 * network-loss page. Picking a group sets RESULT_OK with its id and finishes.
 */
package com.landarix.education.enlightenment.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.education.databinding.MaterialThemeActivityBinding;
import com.landarix.education.enlightenment.model.entity.MaterialGroup;
import com.landarix.education.enlightenment.model.entity.MaterialTheme;
import com.landarix.education.enlightenment.model.entity.MaterialType;
import com.landarix.education.enlightenment.vm.MaterialThemeViewModel;
import com.landarix.yxslib.util.NetworkUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.result.contract.ActivityResultContract;

import app.material.adapter2.MaterialGroupTreeAdapter;

/**
 * 启蒙主题
 */
@QAPMInstrumented
public class MaterialThemeActivity extends BaseActivity<MaterialThemeActivityBinding> {

    public static final String EXTRA_THEME = "theme";

    /**
     * Callers launch this screen with a theme and receive the picked group id. The result is null
     * only when no result intent comes back, since resultCode is not checked.
     */
    public static class ThemeResultContract extends ActivityResultContract<MaterialTheme, String> {
        public ThemeResultContract() {
        }

        public ThemeResultContract(int i) {
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, MaterialTheme theme) {
            return new Intent(context, MaterialThemeActivity.class)
                    .putExtra(EXTRA_THEME, theme);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            return intent != null ? intent.getStringExtra(MaterialThemeActivity.EXTRA_GROUP_ID) : null;
        }
    }

    public static final String EXTRA_GROUP_ID = "groupId";

    public MaterialThemeViewModel viewModel;
    public MaterialGroupTreeAdapter themeAdapter;
    public DefaultPager defaultPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setupViews();
        setupCallbacks();
        // setupViews must run before loadData, because the load callback writes to defaultPager
        // and themeAdapter.
        loadData();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // The theme must be present, because setupViews reads its name straight away.
        MaterialTheme theme = intent.getParcelableExtra(EXTRA_THEME);

        viewModel = getViewModel(MaterialThemeViewModel.class);
        viewModel.setTheme(theme);
    }

    private void setupViews() {
        binding.toolbar.setTitle(viewModel.getTheme().name);

        themeAdapter = new MaterialGroupTreeAdapter();
        binding.recyclerView.setAdapter(themeAdapter);

        defaultPager = new DefaultPager(binding.recyclerView);
    }

    private void setupCallbacks() {
        themeAdapter.setListener(this::onGroupSelected);
    }

    private void loadData() {
        showDefaultLoading();
        viewModel.loadTypes(this, this::showThemeData);
    }

    /**
     * success is unboxed, so a null value would throw. On success the tree is filled and the
     * default pager reset; if no types came back, the empty page shows instead.
     */
    private void showThemeData(Boolean success) {
        if (success) {
            List<MaterialType> types = viewModel.getTypeList();
            if (!types.isEmpty()) {
                themeAdapter.setTypes(types);
                defaultPager.reset();
            } else {
                defaultPager.showEmptyData();
            }
        } else {
            // On failure the network-loss page shows. If the device is also offline, loadData is
            // registered to run again once a network becomes available; a failure while connected
            // is not retried here.
            defaultPager.showNetworkLoss();
            if (!NetworkUtil.isConnected()) {
                NetworkUtil.runOnNetworkCapabilityCallback(this, this, this::loadData);
            }
        }
        // Loading is dismissed on every path, matching showDefaultLoading in loadData.
        dismissLoading();
    }

    /**
     * Returns the group id under EXTRA_GROUP_ID, which ThemeResultContract.parseResult reads back.
     */
    public final void onGroupSelected(MaterialGroup group) {
        Intent data = new Intent();
        data.putExtra(EXTRA_GROUP_ID, group.id);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle overrides below wrap each super call in performance-tracing calls, so keep
        // the super call between them.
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
