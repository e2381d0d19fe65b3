/*
 * Shows the signed-in user's account security screen: linked third-party identities, the bound
 * email, and entry points to change the password or to create an account so an email can be bound.
 * initParams reads the user from LoginUserStore into the view model. Each change of the view
 * model's loginUser triggers updateAccountInfo, which rereads the store and sets item visibility
 * and texts. A "bind succeeded" flag arrives through onNewIntent, which also reloads the user;
 * onResume then shows the prepared confirm dialog once and clears the flag.
 */
package com.landarix.personal.view.activity;

import app.sensors.PageDataFactory;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.appevents.AppEventsLogger;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.login.model.entity.User;
import com.landarix.personal.databinding.AccountSecurityActivityBinding;
import com.landarix.personal.vm.AccountSecurityViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import analytics2.Analytics;

import resources.R;

import app.dialog4.ConfirmDialog;

import app.image.TipViews;

import app.login.LoginUserStore;

import router.AppRouter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Route(path = "/Personal/AccountSecurity")
@QAPMInstrumented
public class AccountSecurityActivity extends BaseActivity<AccountSecurityActivityBinding> implements ScreenTrackAction {
    public AccountSecurityViewModel viewModel;
    /**
     * Set from the intent in onNewIntent and consumed in onResume, so the success dialog appears
     * once per delivered intent rather than on every resume.
     */
    public boolean accountBindSucceed = false;
    /**
     * Built once in onCreate; onResume calls showIfNotShown on it, so it must exist before the
     * first resume.
     */
    public ConfirmDialog accountDialog;

    @android.annotation.SuppressLint("UseCompatLoadingForDrawables")
    private void setupViews() {
        binding.fourthItemLayout.setOnClickListener(this::onChangePasswordClick);
        binding.firstItemLayout.setOnClickListener(this::onEmailClick);
        String contactUsTip = getString(R.string.account_security_tip);
        String specialTip = getString(R.string.account_security_tip_highlight);
        // The highlight must occur inside the tip text, or start is -1 and the range given to
        // setSpan is out of bounds; lastIndexOf picks the final occurrence when there are several.
        int start = contactUsTip.lastIndexOf(specialTip);
        int end = start + specialTip.length();
        SpannableString spannableString = new SpannableString(contactUsTip);
        // This span's own click only records instrumentation; the span makes that part of the text
        // tappable and draws it in the highlight colour.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                QAPMActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.tip_highlight));
                // Drops the default link underline so only the colour marks the highlighted part.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.ninthTitleText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.ninthTitleText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.fifthItemLayout.setOnClickListener(v -> onEmailBindClick(v));
    }

    private void observeAccount() {
        // updateAccountInfo ignores the emitted value and rereads the stored user, so any emission
        // triggers a full refresh.
        viewModel.loginUser.observe(this, this::updateAccountInfo);
    }

    private void initDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getSupportFragmentManager());
        builder.title(getString(R.string.bind_succeed_title));
        builder.confirmText(getString(R.string.bind_succeed_confirm));
        builder.message(getString(R.string.bind_succeed_message));
        accountDialog = builder.getDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The dialog is created before views and observers so it exists by the first onResume.
        initDialog();

        // 初始化界面
        setupViews();
        // Needs viewModel, which only initParams assigns.
        observeAccount();
        AppEventsLogger.activateApp(getApplication());

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as false, so no dialog appears on the next resume.
        accountBindSucceed = intent.getBooleanExtra("account_bing_succeed", false);

        // 刷新账号绑定
        viewModel.loadUser(this);
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // 账号绑定成功
        if (accountBindSucceed) {
            accountDialog.showIfNotShown();
            this.accountBindSucceed = false;
        }

        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initParams() {
        viewModel = getViewModel(AccountSecurityViewModel.class);
        // Seeds the view model with the stored user so getUser is populated before any click
        // handler checks the email.
        viewModel.setUser(LoginUserStore.loadLoginUser());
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
     * 密码设置
     */
    @SensorsDataInstrumented
    private void onChangePasswordClick(View view) {
        ClickUtil.handleClick(view);
        // 埋点
        Analytics.reportEvent("ac_Profile_Accountsecurity_changepassword");
        startActivity(new Intent(this, EditPasswordActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 邮箱点击
     */
    @SensorsDataInstrumented
    private void onEmailClick(View view) {
        ClickUtil.handleClick(view);
        // 埋点
        Analytics.reportEvent("ac_Profile_Accountsecurity_email");
        // Offline, the tip is shown and the click is still tracked before returning, so nothing
        // navigates.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(common.R.string.network_error);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Only a missing user or an empty email leads to account creation; with an email already
        // bound the click does nothing beyond analytics.
        if (viewModel.getUser() == null || TextUtils.isEmpty(viewModel.getUser().getEmail())) {
            navigateToCreateAccount();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 邮箱绑定
     */
    @SensorsDataInstrumented
    private void onEmailBindClick(View view) {
        // Same checks and event name as onEmailClick; it serves the fifth item, which
        // updateAccountInfo hides and disables once an email is bound.
        ClickUtil.handleClick(view);
        // 埋点
        Analytics.reportEvent("ac_Profile_Accountsecurity_email");
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(common.R.string.network_error);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (viewModel.getUser() == null || TextUtils.isEmpty(viewModel.getUser().getEmail())) {
            navigateToCreateAccount();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 创建账号
     */
    public final void navigateToCreateAccount() {
        // Source value 3 identifies this entry point to the create-account route; the
        // forget-password path in EditPasswordActivity sends 2.
        AppRouter.getInstance().build("/Login/createAccount")
                .withInt("source_email_check", 3).navigation();
    }

    /**
     * 根据当前登录用户刷新账号信息
     */
    private void updateAccountInfo(String s) {
        // 获取一次账号信息
        User user = LoginUserStore.loadLoginUser();
        // With no stored user only the change-password item is hidden; other rows keep whatever
        // state they had.
        if (user == null) {
            binding.fourthItemLayout.setVisibility(View.GONE);
            return;
        }
        // Null ids become empty strings so the emptiness checks below treat null and "" alike.
        String facebookEmail = user.getFacebookUserId() == null ?
                "" : user.getFacebookUserId();
        String googleEmail = user.getGoogleUserId() == null ?
                "" : user.getGoogleUserId();
        String thirdPartyEmail = user.getThirdPartyEmail() == null ?
                "" : user.getThirdPartyEmail();
        binding.fifthTitleText.setText(googleEmail);
        // An identity counts as linked only when its id and the third-party email are both
        // present.
        boolean fb = !TextUtils.isEmpty(facebookEmail) && !TextUtils.isEmpty(thirdPartyEmail);
        boolean gg = !TextUtils.isEmpty(googleEmail) && !TextUtils.isEmpty(thirdPartyEmail);
        binding.thirdTitleText.setText(thirdPartyEmail);
        // This overwrites the Google id set just above, so the fifth title ends up showing the
        // third-party email.
        binding.fifthTitleText.setText(thirdPartyEmail);
        binding.secondItemLayout.setVisibility(fb ? View.VISIBLE : View.GONE);
        binding.thirdItemLayout.setVisibility(gg ? View.VISIBLE : View.GONE);
        // The condition reduces to fb && gg, so the divider shows only when both linked rows do.
        // Example: fb true and gg false show the second row and hide the third row and the
        // divider, while the seventh title stays visible.
        binding.secondDivider.setVisibility((fb || gg) && fb && gg ?
                View.VISIBLE : View.GONE);
        binding.seventhTitleText.setVisibility(!fb && !gg ? View.GONE : View.VISIBLE);
        // 邮箱
        if (!TextUtils.isEmpty(user.getEmail())) {
            binding.fifthItemLayout.setVisibility(View.GONE);
            binding.firstTitleText.setText(user.getEmail());
            binding.firstIconView.setVisibility(View.GONE);
            binding.fourthItemLayout.setVisibility(View.VISIBLE);
            binding.fifthItemLayout.setEnabled(false);
            binding.firstItemLayout.setEnabled(false);
        } else {
            binding.fourthItemLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public PageData getPageData() {
        // Identifies this screen to the analytics layer through ScreenTrackAction.
        return PageDataFactory.create("ph00065",
                "account_security", "账号安全");
    }
}
