/*
 * Builds the settings screen. It reads stored preferences to decide which rows are visible and
 * checked, wires each row to its handler, and saves changes back through preferences, config
 * storage and analytics. The order in onCreate matters: initViews creates the dialogs before
 * bindClicks attaches callbacks to them, and the update check started in refreshSettings reports
 * back through the LiveData observed in observeUpdate. Several actions need confirmation first.
 * These are turning off remote print, switching the launcher icon and logging out: each puts the
 * checkbox back and waits for a dialog result before making the change. Logout ends in a callback
 * that either goes to the login page after clearing the activity stack or, after a short delay,
 * shows a failure tip.
 */
package com.landarix.setting.view.activity;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.basiclib.util.ActivityStack;
import com.landarix.basiclib.util.ComponentUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.MarketUtils;
import com.landarix.basiclib.util.VersionUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.vm.LoginViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.AppElementClickEvent;
import com.landarix.sensors.model.PageData;
import com.landarix.setting.databinding.SettingActivityBinding;
import com.landarix.phomemo.model.entity.AppUpdateModel;
import com.landarix.setting.vm.SettingViewModel;
import com.landarix.yxslib.util.CacheUtils;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer2.PrinterUtils;

import app.printer3.PrinterManager;

import analytics2.Analytics;

import app.support.ConfigStore;

import app.dialog4.BaseDialogFragment;
import app.dialog4.MessageDialog;
import app.dialog4.UpdateDialog;

import app.dialog5.DefaultDialog;

import app.image.TipViews;

import app.login.InputValidator;

import baseres.BaseResources;

import resources.ResourceIds;

import login2.LoginPrompt;

import router.AppRouter;

import signin.GoogleSignInHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;
import printer.sdk.PrinterPreferences;

import java.util.HashMap;

/**
 * SettingActivity
 * <br/>
 * 设置页面
 * <p>
 */
@Route(path = "/Setting/Home")
@QAPMInstrumented
public class SettingActivity extends BaseActivity<SettingActivityBinding> implements ScreenTrackAction {

    public SettingViewModel settingViewModel;

    public LoginViewModel loginViewModel;

    /**
     * Main-looper handler used only to delay the logout-failure tip. onDestroy removes everything
     * still queued on it.
     */
    public Handler handler;

    /**
     * Set while a cache clear is waiting to run, so repeated taps in that window do nothing.
     */
    public boolean isTapLocked;

    /**
     * Set only by a manual check-update tap. It decides whether an update result should also show
     * a dialog or tip.
     */
    public boolean checkUpdateRequested;

    /**
     * Confirmation dialog shown when the user tries to turn remote print off.
     */
    public DefaultDialog remotePrintDialog;

    public MessageDialog logoutDialog;

    @Nullable
    @Override
    public PageData getPageData() {
        // Fixed page code, name and title that this screen reports to screen tracking.
        return PageDataFactory.create("ph00075", "setting", "\u8bbe\u7f6e");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run before bindClicks, because bindClicks sets the result callback on
        // remotePrintDialog, which initViews creates.
        initViews();
        bindClicks();
        refreshSettings();
        observeUpdate();
        refreshCacheSize();
        // Created last. It is used only from the logout callback, which needs a user action first
        // and so runs after onCreate.
        handler = new Handler(Looper.getMainLooper());
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed failure tip that is still pending, so it cannot run after the page is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        // Recomputes the cache size on return, because other pages may have written files in the
        // meantime.
        refreshCacheSize();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    private void refreshSettings() {
        // Automatic check on open. Since checkUpdateRequested is still false, the result only
        // changes the version row text.
        settingViewModel.checkUpdate();
    }

    public final void initData() {
    }

    private void bindClicks() {
        // Each row or checkbox in the binding is tied to its handler here. Most handlers mark the
        // click, act, and then report the click to autotracking.
        binding.settingBar9.setOnClickListener(this::onSelectModelClick);
        binding.settingBar5.setOnClickListener(this::onMoreLanguageClick);
        binding.checkBox2.setOnClickListener(this::onRemotePrintClick);
        binding.settingBar7.setOnClickListener(this::onPrivacyPolicyClick);
        binding.settingBar11.setOnClickListener(this::onPermissionManageClick);
        binding.settingBar2.setOnClickListener(this::onClearCacheClick);
        binding.text.setOnClickListener(this::onLogoutClick);
        binding.settingBar3.setOnClickListener(this::onAccountCloseClick);
        binding.settingBar1.setOnClickListener(this::onCheckUpdateClick);
        // A positive answer in the remote-print dialog is the only path that turns the feature
        // off. It unchecks the box and saves false.
        remotePrintDialog.setResultCallback(isPositive -> {
            if (isPositive) {
                binding.checkBox2.setChecked(false);
                setRemotePrintEnabled(false);
            }
        });
        binding.settingBar6.setOnClickListener(SettingActivity::onNoticeClick);
        binding.checkBox4.setOnClickListener(this::onDesktopIconClick);
        binding.checkBox1.setOnClickListener(this::onPlaceholderClick);
        // Unlike the other checkboxes, this one reacts to checked-state changes, so changes made
        // in code also persist the setting.
        binding.checkBox3.setOnCheckedChangeListener(SettingActivity::setSensorsEnabled);
        // The title view uses the double-tap listener defined at the bottom of this file.
        binding.toolbar.getTitleView().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });
    }

    private void observeUpdate() {
        // Bound to this activity's lifecycle, so results arrive only while the page is active,
        // whether they come from the automatic or the manual check.
        settingViewModel.getUpdateResult().observe(this, this::onUpdateModelLoaded);
    }

    public final void initObservers() {
    }

    private void initViews() {
        // The remote-print row shows only when the stored flag is true and the printer is not the
        // G100 model. If the flag is false, the row is hidden whatever the model.
        boolean isRemoteEnable = SpUtils.getBoolean("Printer", "isRemoteEnable");
        if (isRemoteEnable) {
            binding.settingBar8.setVisibility(PrinterUtils.isG100Model() ? View.GONE : View.VISIBLE);
            binding.checkBox2.setChecked(SpUtils.get("Printer", "isRemoteEnable", Boolean.FALSE));
        } else {
            binding.settingBar8.setVisibility(View.GONE);
        }
        binding.checkBox3.setChecked(SpUtils.getBoolean("Config", "sensors_enabled", false));
        // Created here so that bindClicks can attach its result callback.
        remotePrintDialog = DefaultDialog.newInstance(getSupportFragmentManager());
        MessageDialog.Builder logoutBuilder = new MessageDialog.Builder(getSupportFragmentManager(), "Logout");
        logoutBuilder.dialog.titleText = "";
        logoutBuilder.dialog.contentText = getString(ResourceIds.Strings.logoutContent);
        logoutBuilder.dialog.rightButtonColor = getColor(ResourceIds.Colors.logoutConfirmColor);
        logoutBuilder.dialog.rightButtonText = getString(ResourceIds.Strings.logoutConfirm);
        logoutDialog = logoutBuilder.dialog;
        // On confirmation, logout goes ahead only with a network connection. Otherwise a tip is
        // shown and no loading indicator appears. The result comes back through onLoginCheck.
        logoutDialog.setResultCallback(isPositive -> {
            if (isPositive) {
                if (!NetworkUtil.isNetworkConnected()) {
                    TipViews.showTipRes(BaseResources.Strings.networkUnavailable);
                    return;
                }
                showDefaultLoading();
                settingViewModel.logout(this, this::onLoginCheck);
            }
        });
        // With no stored token, the user is treated as logged out, so the logout and account-close
        // rows are hidden.
        String token = SpUtils.get("Config", "token", null);
        binding.settingBar3.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
        binding.text.setVisibility(TextUtils.isEmpty(token) ? View.GONE : View.VISIBLE);
        // The desktop-icon row appears only in the normal working mode. Its checkbox reflects
        // which launcher component is currently enabled, and that state is saved to config so the
        // two stay in step.
        boolean isNormalMode = PrinterUtils.isNormalWorkingMode();
        binding.settingBar12.setVisibility(isNormalMode ? View.VISIBLE : View.GONE);
        if (isNormalMode) {
            String enabledComponent = ComponentUtils.getEnabledComponent(this);
            String tattooCls = "com.landarix.phomemo.SplashActivityTattoo";
            boolean isTattooIcon = TextUtils.equals(tattooCls, enabledComponent);
            binding.checkBox4.setChecked(isTattooIcon);
            ConfigStore.putValue("tattoo_desktop_icon_enabled", isTattooIcon);
        }
        // Starts with the plain version text until an update result says otherwise.
        updateVersionText(false);
    }

    public final void restartMain() {
        // All activities are closed before main is relaunched. NEW_TASK is needed because the
        // navigation starts from the application context, not from an activity.
        ActivityStack.getInstance().finishAll();
        AppRouter.getRouter().build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(getApplicationContext());
    }

    /**
     * With true, the row shows the badge icon and a new-version label. With false, it hides the
     * icon and shows "V" followed by the installed version name.
     */
    public final void updateVersionText(boolean haveNewVersion) {
        if (haveNewVersion) {
            binding.settingBar1.iconView.setVisibility(View.VISIBLE);
            binding.settingBar1.setRightText(getString(ResourceIds.Strings.newVersionAvailable));
        } else {
            binding.settingBar1.iconView.setVisibility(View.GONE);
            String version = "V" + VersionUtils.getVersionName();
            binding.settingBar1.setRightText(version);
        }
    }

    public final void refreshCacheSize() {
        long cacheSize = CacheUtils.getCacheSize(this);
        binding.settingBar2.setRightText(formatCacheSize(cacheSize));
    }

    /**
     * Divides by 1024 at each step and returns the first unit whose value is at least 1. For
     * example, 500 gives "500B", 1536 gives "1.50KB", and 3145728 gives "3.00MB". Exactly 1024
     * gives "1.00KB", because the kb value 1 is not below 1. Anything from 1024 GB upward is shown
     * in TB.
     */
    public final String formatCacheSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return String.format(LocaleHelper.getLocale(), "%.0fB", size);
        }

        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(LocaleHelper.getLocale(), "%.2fKB", kb);
        }

        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(LocaleHelper.getLocale(), "%.2fMB", mb);
        }

        double tb = gb / 1024;
        if (tb < 1) {
            return String.format(LocaleHelper.getLocale(), "%.2fGB", gb);
        }

        return String.format(LocaleHelper.getLocale(), "%.2fTB", tb);
    }

    private void onCacheCleared() {
        // Runs on the main thread after the one-second delay set in onClearCacheClick. It clears
        // the cache, shows the new size, releases the tap lock and hides the loading indicator.
        CacheUtils.clearCache(this);
        refreshCacheSize();
        isTapLocked = false;
        dismissLoading();
        TipViews.showTipRes(ResourceIds.Strings.cacheCleared);
    }

    public final void onUpdateModelLoaded(AppUpdateModel model) {
        // A non-null model means a newer version exists. The version row is updated on every
        // result, whether the check was automatic or manual.
        updateVersionText(model != null);
        if (checkUpdateRequested) {
            if (model != null) {
                // A dialog or tip appears only for a check the user started. The flag is reset
                // only on the path that shows the update dialog.
                showUpdateDialog(model);
                checkUpdateRequested = false;
            } else {
                TipViews.showTipText(getString(ResourceIds.Strings.noNewVersion));
            }
        }
    }

    /**
     * 点击更多语言
     */
    @SensorsDataInstrumented
    private void onMoreLanguageClick(View view) {
        ClickUtil.markClick(view);
        startActivity(MoreLanguageActivity.createIntent(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setRemotePrintEnabled(boolean isEnabled) {
        // Saves the choice, applies it to the printer manager, and reports it as "Agree" or
        // "Refuse" under the remote-print analytics event.
        PrinterPreferences.put("isRemoteEnable", isEnabled);
        PrinterManager.setRemotePrint(isEnabled);
        HashMap<String, String> params = new HashMap<>();
        params.put("SetRemotePrint", isEnabled ? "Agree" : "Refuse");
        Analytics.reportEventWithParams("ac_Set_RemotePrint", params);
    }

    /**
     * 点击远程打印
     */
    @SensorsDataInstrumented
    private void onRemotePrintClick(View view) {
        ClickUtil.markClick(view);
        // The checkbox has already toggled when this runs, so isChecked is the new state. Turning
        // it on takes effect at once. Turning it off is reversed on screen and left to the
        // confirmation dialog.
        if (binding.checkBox2.isChecked()) {
            setRemotePrintEnabled(true);
        } else {
            binding.checkBox2.setChecked(true);
            remotePrintDialog.showIfNotShown();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击隐私政策
     */
    @SensorsDataInstrumented
    private void onPrivacyPolicyClick(View view) {
        ClickUtil.markClick(view);
        startActivity(PrivacyPolicyActivity.createIntent(this, 1));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击权限管理
     */
    @SensorsDataInstrumented
    private void onPermissionManageClick(View view) {
        ClickUtil.markClick(view);
        startActivity(PermissionManageActivity.createIntent(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击清除缓存
     */
    @SensorsDataInstrumented
    private void onClearCacheClick(View view) {
        ClickUtil.markClick(view);
        // A tap during the pending clear is still reported to autotracking, but it does not
        // schedule a second clear.
        if (isTapLocked) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        isTapLocked = true;
        // The clear is posted on the row view with a one-second delay, and the loading indicator
        // shows in the meantime.
        binding.settingBar2.postDelayed(this::onCacheCleared, 1000);
        showDefaultLoading();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击注销
     */
    @SensorsDataInstrumented
    private void onLogoutClick(View view) {
        // This handler shows the dialog without calling markClick. The actual logout happens in
        // the dialog callback set up in initViews.
        logoutDialog.showIfNotShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击账号注销
     */
    @SensorsDataInstrumented
    private void onAccountCloseClick(View view) {
        ClickUtil.markClick(view);
        startActivity(new Intent(this, AccountCloseActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击检查更新
     */
    @SensorsDataInstrumented
    private void onCheckUpdateClick(View view) {
        ClickUtil.markClick(view);
        // Setting the flag before the request makes the result show either the update dialog or a
        // no-new-version tip.
        checkUpdateRequested = true;
        settingViewModel.checkUpdate();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showUpdateDialog(@NonNull AppUpdateModel model) {
        UpdateDialog dialog = UpdateDialog.newInstance(getSupportFragmentManager());
        // Falls back to the default title text when the model has an empty title.
        String title = TextUtils.isEmpty(model.getTitle()) ? getString(ResourceIds.Strings.updateTitle) : model.getTitle();
        dialog.setTitle(title);
        dialog.setContent(model.getDescription());
        dialog.setImageUrl(model.getImage());
        dialog.setPlaceholder(ResourceIds.Drawables.updateDialogImage);
        // A push type of 1 hides the cancel button, leaving only the confirm action, which opens
        // the app market.
        dialog.setHideCancel(model.getPushTyp() == 1);
        dialog.setConfirmListener(() -> {
            MarketUtils.openMarket(this);
            dialog.dismiss();
        });
        dialog.showIfNotShown();
    }

    /**
     * 点击通知管理
     */
    @SensorsDataInstrumented
    private static void onNoticeClick(View view) {
        ClickUtil.markClick(view);
        AppRouter.getRouter().build("/Setting/NoticeSettings").navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Saves the choice to config and turns the visual analytics mode on or off to match.
     */
    public static void setSensorsEnabled(CompoundButton buttonView, boolean isChecked) {
        ConfigStore.putValue("sensors_enabled", isChecked);
        SensorsClient.analyticsVisualEnable(isChecked);
    }

    /**
     * 点击桌面图标
     */
    @SensorsDataInstrumented
    private void onDesktopIconClick(View view) {
        ClickUtil.markClick(view);
        trackDesktopIconClick();
        // The checkbox has already toggled, so isEnable is the requested state. The box is put
        // back until the restart dialog is confirmed. Cancelling leaves both the icon and the
        // checkbox unchanged.
        boolean isEnable = binding.checkBox4.isChecked();
        binding.checkBox4.setChecked(!isEnable);
        showTattooRestartDialog(isEnable);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showTattooRestartDialog(boolean isEnable) {
        MessageDialog dialog = new MessageDialog.Builder(getSupportFragmentManager(), "SettingTattooIconRestartTipDialog")
                .setContentText(AppResources.Strings.tattooIconRestartTip)
                .setTwoButtonMode(false)
                .setRightButtonBold(true)
                .setRightButtonText(AppResources.Strings.restartConfirm)
                .getDialog();
        dialog.setResultCallback(isPositive -> {
            // Skipped if the page is already finishing. Otherwise the checked state is saved, the
            // chosen launcher component is enabled, and the app restarts so the change shows.
            if (isPositive && !isFinishing()) {
                binding.checkBox4.setChecked(isEnable);
                ConfigStore.putValue("tattoo_desktop_icon_enabled", isEnable);
                String targetComponent = isEnable ? "com.landarix.phomemo.SplashActivityTattoo" : "com.landarix.phomemo.SplashActivityDefault";
                ComponentUtils.setEnabledComponent(this, targetComponent);
                restartMain();
            }
        });
        dialog.showIfNotShown();
    }

    public final void trackDesktopIconClick() {
        // Reports a button click on the desktop-icon element, using the same page code and name as
        // getPageData.
        AppElementClickEvent event = new AppElementClickEvent();
        event.setPageCode("ph00075");
        event.setPageName("setting");
        event.setPageTitle("\u8bbe\u7f6e");
        event.setElementType("button");
        event.setElementName("desktop_icon");
        event.setElementTitle("\u684c\u9762\u56fe\u6807");
        AppElementClickEvent.trackEvent(event);
    }

    /**
     * 点击占位
     */
    @SensorsDataInstrumented
    private void onPlaceholderClick(View view) {
        ClickUtil.markClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSelectModelClick(View view) {
        ClickUtil.markClick(view);
        startActivity(SelectModelActivity.createIntent(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 退出登录结果回调
     */
    private void onLoginCheck(Boolean isLoggedIn) throws Throwable {
        // Called with the logout result. True leads to the login page. False shows the failure tip
        // after 500 ms.
        dismissLoading();
        if (isLoggedIn) {
            String pathIdValue = SpUtils.get("LoginSP", "last_login", "");
            // The stored last-login value picks the path. With the first value, navigation waits
            // for the login view model's callback. With the second, the third-party session is
            // logged out before navigating. Any other value navigates at once.
            if (TextUtils.equals(pathIdValue, "google")) {
                loginViewModel.registerCallback(this::gotoLogin);
            } else if (TextUtils.equals(pathIdValue, "facebook")) {
                loginViewModel.logoutThirdParty();
                gotoLogin();
            } else {
                gotoLogin();
            }
        } else {
            handler.postDelayed(this::showErrorToast, 500);
        }
    }

    private void showErrorToast() {
        BaseDialogFragment dialogFragment = LoginPrompt.dialog;
        // The tip is skipped when the login prompt dialog is already showing or when this page is
        // finishing.
        if (dialogFragment == null || !dialogFragment.isShowing()) {
            if (isFinishing()) {
                return;
            }
            TipViews.showTipText(getString(ResourceIds.Strings.logoutFailed));
        }
    }

    public final void gotoLogin() {
        // Stored auth data is cleared and every activity except this one is closed. Then the login
        // page opens and this page finishes, so only the login page remains.
        InputValidator.clearAuthData();
        ActivityStack.getInstance().finishAllExcept(SettingActivity.class);

        AppRouter.getRouter().build("/Login/Login")
                .withBoolean("is_60s", false)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
        finish();
    }

    @Override
    public void initParams() {
        settingViewModel = getViewModel(SettingViewModel.class);
        loginViewModel = getViewModel(LoginViewModel.class);
        // The client ID is read from the app's manifest metadata and passed with a new sign-in
        // helper to the login view model, which logout uses later.
        String clientId = InputValidator.getMetaDataString(getApplicationContext(), "GOOGLE_CLIENT_ID");
        GoogleSignInHelper helper = GoogleSignInHelper.Factory.build();
        loginViewModel.init(clientId, this, helper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides below wrap the superclass calls with
        // performance-monitoring hooks.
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

    /**
     * 两次点击间隔小于 DEBOUNCE_INTERVAL 时触发 onDebouncedClick
     */
    @QAPMInstrumented
    public static abstract class DebouncedClickListener implements View.OnClickListener {

        /**
         * Two taps less than 300 ms apart count as a double tap.
         */
        public static final long DEBOUNCE_INTERVAL = 300L;

        /**
         * Starts at 0, so a first tap only records its time. It is reset to 0 after each trigger.
         */
        public long lastClickTime = 0L;

        public abstract void onDebouncedClick(View v);

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            long currentTime = System.currentTimeMillis();
            // For example, taps at 1000 ms and 1200 ms differ by 200, which fires the callback and
            // resets the time to 0. A third tap at 1250 is then 1250 ms after 0, so it only
            // records the time. Three quick taps therefore fire once.
            if (currentTime - lastClickTime < DEBOUNCE_INTERVAL) {
                onDebouncedClick(v);
                lastClickTime = 0L;
            } else {
                lastClickTime = currentTime;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            QAPMActionInstrumentation.onClickEventExit();
        }
    }
}
