/*
 * Lists the permissions supplied by the view model and lets the user request each one or, once it
 * is granted, open the app's system settings page. Each PermissionItem gets its own
 * ThemePermissionHelper. The helper list keeps the same order as the item list, so one row
 * position indexes both. onCreate must build the helpers before the adapter, which receives both
 * lists, and the adapter before its click listener is set. A granted request redraws only its own
 * row, while returning through onRestart redraws every row.
 */
package com.landarix.setting.view.activity;

import app.sensors.PageDataFactory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.setting.databinding.PermissionManageActivityBinding;
import com.landarix.setting.model.entity.PermissionItem;
import com.landarix.setting.vm.PermissionManageViewModel;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import setting.adapter.PermissionGroupAdapter;

/**
 * 权限管理页面
 *
 */
@QAPMInstrumented
public class PermissionManageActivity extends BaseActivity<PermissionManageActivityBinding> implements ScreenTrackAction {
    /**
     * Set in initParams; loadPermissions and setupRecyclerView read it, so it must be assigned
     * before they run.
     */
    public PermissionManageViewModel viewModel;
    //权限item列表数据
    public PermissionGroupAdapter adapter;
    //权限请求对象列表
    public List<ThemePermissionHelper> permissionHelpers;

    @Override
    public void initParams() {
        viewModel = getViewModel(PermissionManageViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // PERF MQC
        QAPMTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);

        // Must run first: setupRecyclerView passes permissionHelpers to the adapter and
        // onItemClick indexes into it.
        loadPermissions();

        setupRecyclerView();

        // Needs the adapter created by setupRecyclerView on the line above.
        bindItemClick();

        // PERF MQC
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        //PERF MQC
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();
        // Permissions may have changed in system settings while the page was away, so every row is
        // redrawn, not just one.
        adapter.refreshAll();

        //PERF MQC
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void setupRecyclerView() {
        adapter = new PermissionGroupAdapter(viewModel.getPermissions(), permissionHelpers);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, the row redraws from refreshItem happen without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
    }

    /**
     * position is used directly as an index into permissionHelpers, which holds one helper per
     * adapter item in the same order.
     */
    private void onItemClick(View view, int position) {
        ThemePermissionHelper helper = permissionHelpers.get(position);
        // A granted permission cannot be taken back from inside the app, so the settings page is
        // opened instead of asking again.
        if (helper.allGranted()) {
            helper.openAppSettings();
        } else {
            requestPermission(position);
        }
    }

    /**
     * 加载已定义的权限
     */
    public final void loadPermissions() {
        List<PermissionItem> permissionItems = viewModel.getPermissions();

        // Sized to the item count, and helper i belongs to item i: the click and result handlers
        // rely on this. An empty item list gives an empty helper list and no rows.
        permissionHelpers = new ArrayList<>(permissionItems.size());
        for (PermissionItem item : permissionItems) {
            ThemePermissionHelper helper = new ThemePermissionHelper(this, true, item.type);
            permissionHelpers.add(helper);
        }
    }

    /**
     * Only a grant redraws the row; a denial, permanent or not, leaves it as it was. forever is
     * not read.
     */
    public final void onPermissionChanged(int index, boolean enabled, boolean forever) {
        if (enabled) {
            adapter.refreshItem(index);
        }
    }

    public final void requestPermission(int index) {
        // The lambda captures index, so the answer, which arrives later, updates the row that was
        // tapped.
        permissionHelpers.get(index).request((enabled, forever)
                -> onPermissionChanged(index, enabled, forever));
    }

    @Nullable
    @Override
    public PageData getPageData() {
        return PageDataFactory.create("ph00079", "authority_manage", "系统权限管理");
    }

    @Override
    public void onStart() {
        //PERF MQC
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();

        //PERF MQC
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        //PERF MQC
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();

        //PERF MQC
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        //PERF MQC
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //PERF MQC
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

    public static Intent createIntent(Context context) {
        // Carries no extras; the page builds its list from its view model.
        return new Intent(context, PermissionManageActivity.class);
    }
}
