/*
 * Shows one switch row for the app's notification channel and sends each tap either to a runtime
 * permission request or to the system notification settings. The row's selected state is read
 * again from the channel on every resume, so changes made in system settings show up when the user
 * comes back. notificationEnabled keeps the state seen at the last tap or permission answer.
 * onDestroy compares it with the live channel state and stores a refuse time when notifications
 * went from on to off.
 */
package com.landarix.setting.view.activity;

import app.support.ConfigStore;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.util.NotificationUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.setting.databinding.NotificationSettingsActivityBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import androidx.annotation.Nullable;

/**
 * 通知设置页面
 *
 */
@QAPMInstrumented
@Route(path = "/Setting/NoticeSettings")
public class NotificationSettingsActivity extends BaseActivity<NotificationSettingsActivityBinding> {
    /**
     * Only created on API 33 and above and null on older devices; onSwitchClick reaches the
     * request call only on those newer versions.
     */
    public ThemePermissionHelper permissionHelper;
    /**
     * Channel state captured when the user last tapped the row or answered the permission prompt;
     * stays false until either happens.
     */
    public boolean notificationEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // PERF
        QAPMTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);

        // The runtime notification permission exists only from API 33, so older versions get no
        // helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.NOTIFICATIONS);
        }

        bindClickListener();

        // PERF
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores the refuse time only if notifications were on at the last tap or grant and are
        // off now. For example, the user taps with the channel on, opens system settings and
        // switches it off there.
        if (!NotificationUtils.isAppEssentialsChannelEnabled() && notificationEnabled) {
            ConfigStore.putValue("NoticeRefuseTime", System.currentTimeMillis());
        }
    }

    @Override
    public void onResume() {
        // PERF
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());

        super.onResume();
        //是首次权限,权限关闭时
        if (SpUtils.getValue("Config", "NoticeFirstEnabled", Boolean.FALSE) && !NotificationUtils.isAppEssentialsChannelEnabled()) {
            // Reached when the Config flag NoticeFirstEnabled is true and the channel is still
            // off; the refuse time is written again on every such resume, not just once.
            ConfigStore.putValue("NoticeRefuseTime", System.currentTimeMillis());
        }

        // Read on every resume so the switch matches any change made in system settings while the
        // page was in the background.
        binding.imageView.setSelected(NotificationUtils.isAppEssentialsChannelEnabled());

        // PERF
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    private void bindClickListener() {
        binding.linearLayout.setOnClickListener(this::onSwitchClick);
    }

    @SensorsDataInstrumented
    private void onSwitchClick(View view) {
        ClickUtil.onClick(view);
        // 如果已经被点选直接去打开通知管理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || binding.imageView.isSelected()) {
            // Below API 33, or when the switch already shows enabled, the current state is saved
            // and the system settings page is opened instead of a prompt.
            notificationEnabled = NotificationUtils.isAppEssentialsChannelEnabled();
            NotificationUtils.openNotificationSettings(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Only reached on API 33+ with the switch off, which is exactly when permissionHelper was
        // created; the answer arrives in onPermissionResult.
        permissionHelper.request(this::onPermissionResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * On a grant the switch turns on at once. On a denial, a positive NoticeRefuseTime read from
     * the Config preferences opens system settings. Otherwise, with a stored 0 or no entry, the
     * current time is stored instead. forever is not read.
     */
    public final void onPermissionResult(boolean granted, boolean forever) {
        if (granted) {
            binding.imageView.setSelected(true);
        } else {
            if (SpUtils.getValue("Config", "NoticeRefuseTime", 0L) > 0L) {
                NotificationUtils.openNotificationSettings(this);
            } else {
                ConfigStore.putValue("NoticeRefuseTime", System.currentTimeMillis());
            }
        }

        // Kept in step with the answer so onDestroy can tell whether notifications were later
        // turned off.
        notificationEnabled = granted;
    }

    @Override
    public void onStart() {
        //PERF
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();

        //PERF
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        //PERF
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }

    @Override
    public void onRestart() {
        //PERF
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());

        super.onRestart();

        //PERF
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //PERF
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());

        return super.onKeyDown(keyCode, event);
    }
}
